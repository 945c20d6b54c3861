/*
 * Holds one task record that ties an equipment id to a use organization and a maintenance
 * organization, along with send status, task type, three dates and an examination opinion and
 * reason. It has only getters and setters; no method links or checks these fields.
 */
package elevator.lyl.com.elevator.bean;

import java.util.Date;

public class Task {

    private String taskId;

    private String uid;

    private String equipmentId;

    private String useOrgId;

    private String maintenanceOrgId;

    /**
     * taskSendStatus and taskType are boxed Integers, so they stay null until set, and unboxing a
     * null one throws NullPointerException; the class gives no meaning to their numbers.
     */
    private Integer  taskSendStatus;

    /**
     * java.util.Date is mutable and is stored by reference, so changing a Date returned by a
     * getter changes this task's value too.
     */
    private Date taskSendDate;

    private Date taskReceiveDate;

    private String  examineOpinion;

    private String  examineReason;

    private Date taskStartDate;

    private Integer  taskType;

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

    public Integer getTaskSendStatus() {
        return taskSendStatus;
    }

    public void setTaskSendStatus(Integer taskSendStatus) {
        this.taskSendStatus = taskSendStatus;
    }

    public Date getTaskSendDate() {
        return taskSendDate;
    }

    /**
     * Keeps the caller's Date object, so later changes the caller makes to that Date show up here.
     */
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

    public Integer getTaskType() {
        return taskType;
    }

    public void setTaskType(Integer taskType) {
        this.taskType = taskType;
    }
}
