/*
 * Holds one task record as a mutable bean. It has ids for the task, the uploader, the equipment
 * and the two organizations, plus a send status, several Date timestamps, review text and a task
 * type. Each field has a getter that returns the stored value and a setter that stores the
 * argument without validation, so any field may be null.
 */
package elevator.lyl.com.elevator.bean.entry;

import java.util.Date;

/**
 * 任务实体类
 */
@SuppressWarnings("serial")
public class WbTask {
    // 任务id
    private String taskId;

    // 上传提交人uid
    private String uid;

    // 电梯id
    private String equipmentId;

    // 使用单位
    private String useOrgId;

    // 维保单位
    private String maintenanceOrgId;

    // 发送任务状态,0:待接，1：已接
    private Integer taskSendStatus;

    // 任务发送时间（系统以年月日时分记录）
    private Date taskSendDate;

    // 任务接收时间（以年月日时分记录）
    private Date taskReceiveDate;

    // 任务审查意见
    private String examineOpinion;

    // 任务审查原因
    private String examineReason;
    // 任务开始时间
    private Date taskStartDate;
    // 任务类型
    private Integer taskType;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getUseOrgId() {
        return useOrgId;
    }

    public void setUseOrgId(String useOrgId) {
        this.useOrgId = useOrgId;
    }

    public String getMaintenanceOrgId() {
        return maintenanceOrgId;
    }

    public void setMaintenanceOrgId(String maintenanceOrgId) {
        this.maintenanceOrgId = maintenanceOrgId;
    }

    /**
     * Boxed Integer with no check, so null, or a value outside those the field comment lists, is
     * stored unchanged.
     */
    public Integer getTaskSendStatus() {
        return taskSendStatus;
    }

    public void setTaskSendStatus(Integer taskSendStatus) {
        this.taskSendStatus = taskSendStatus;
    }

    /**
     * The Date getters in this class return the stored instance, not a copy, so mutating it
     * changes this task. Nothing here orders taskSendDate, taskReceiveDate and taskStartDate, so a
     * receive time earlier than the send time is accepted.
     */
    public Date getTaskSendDate() {
        return taskSendDate;
    }

    public void setTaskSendDate(Date taskSendDate) {
        this.taskSendDate = taskSendDate;
    }

    public Date getTaskReceiveDate() {
        return taskReceiveDate;
    }

    public void setTaskReceiveDate(Date taskReceiveDate) {
        this.taskReceiveDate = taskReceiveDate;
    }

    public String getExamineOpinion() {
        return examineOpinion;
    }

    public void setExamineOpinion(String examineOpinion) {
        this.examineOpinion = examineOpinion;
    }

    public String getExamineReason() {
        return examineReason;
    }

    public void setExamineReason(String examineReason) {
        this.examineReason = examineReason;
    }

    public Date getTaskStartDate() {
        return taskStartDate;
    }

    public void setTaskStartDate(Date taskStartDate) {
        this.taskStartDate = taskStartDate;
    }

    /**
     * This field is independent of taskSendStatus, so setting one never changes the other.
     */
    public Integer getTaskType() {
        return taskType;
    }

    public void setTaskType(Integer taskType) {
        this.taskType = taskType;
    }
}
