/*
 * Holds one operation record for a piece of equipment as a mutable bean. It links the record to a
 * task, two organizations, an uploading user and a list of WbResource objects. The accessors store
 * and return values directly with no checks, and toString joins every field into one line.
 */
package elevator.lyl.com.elevator.bean.entry;

import java.util.Date;
import java.util.List;

/**
 * 电梯操作记录实体类
 */
@SuppressWarnings("serial")
public class WbRecord {

    // 电梯操作记录id
    private String recordId;

    // 电梯设备id
    private String equipmentId;

    // 电梯任务id
    private String taskId;

    // 使用单位
    private String useComId;

    // 维保单位
    private String maintenanceComId;

    // 0:启动任务记录，1：完成任务记录
    private Integer taskType;

    // 上传提交记录时间（以年月日时分秒毫秒记录）
    private Date recordCreateDate;

    // 用户Id（上传用户id）
    private String uid;

    /**
     * Starts null. setWbResources replaces the list reference and getWbResources hands back that
     * same instance, so changes made through either side are shared.
     */
    private List<WbResource> wbResources;

    /**
     * Concatenates the fields in declaration order. Nulls print as null, and the resource list
     * uses each element's own toString.
     */
    @Override
    public String toString() {
        return "WbRecord [recordId=" + recordId + ", equipmentId=" + equipmentId + ", taskId=" + taskId + ", useComId="
                + useComId + ", maintenanceComId=" + maintenanceComId + ", taskType=" + taskType + ", recordCreateDate="
                + recordCreateDate + ", uid=" + uid + ", wbResources=" + wbResources + "]";
    }

    public List<WbResource> getWbResources() {
        return wbResources;
    }

    public void setWbResources(List<WbResource> wbResources) {
        this.wbResources = wbResources;
    }

    /**
     * A no-argument constructor that only calls Object's constructor, so every field stays null
     * until it is set.
     */
    public WbRecord() {
        super();
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getUseComId() {
        return useComId;
    }

    public void setUseComId(String useComId) {
        this.useComId = useComId;
    }

    public String getMaintenanceComId() {
        return maintenanceComId;
    }

    public void setMaintenanceComId(String maintenanceComId) {
        this.maintenanceComId = maintenanceComId;
    }

    public Integer getTaskType() {
        return taskType;
    }

    public void setTaskType(Integer taskType) {
        this.taskType = taskType;
    }

    /**
     * Returns the stored Date instance, not a copy, so mutating it changes this record.
     */
    public Date getRecordCreateDate() {
        return recordCreateDate;
    }

    public void setRecordCreateDate(Date recordCreateDate) {
        this.recordCreateDate = recordCreateDate;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
