/*
 * Carries one task of the audit list as plain String fields with getters and setters: the task,
 * equipment and template ids, the task start date, the equipment and use codes, and the names of
 * the maintenance company and the using company. Nothing is parsed or checked, so every field
 * keeps the text form the reply used, and any of them can be null.
 */
package elevator.lyl.com.elevator.bean;

/**
 * One task awaiting audit inside a client's stEquipments (equipment/taskEquipment.do).
 */
public class ShenHeEquipment {
    private String taskId;
    private String equipmentId;
    private String templateId;
    private String taskStartDate;
    private String equipmentCode;
    private String useCode;
    private String maintenanceComName;
    private String useComName;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    /**
     * Returned as text, so sorting or comparing start dates needs parsing by the caller.
     */
    public String getTaskStartDate() {
        return taskStartDate;
    }

    public void setTaskStartDate(String taskStartDate) {
        this.taskStartDate = taskStartDate;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public String getUseCode() {
        return useCode;
    }

    public void setUseCode(String useCode) {
        this.useCode = useCode;
    }

    public String getMaintenanceComName() {
        return maintenanceComName;
    }

    public void setMaintenanceComName(String maintenanceComName) {
        this.maintenanceComName = maintenanceComName;
    }

    public String getUseComName() {
        return useComName;
    }

    public void setUseComName(String useComName) {
        this.useComName = useComName;
    }
}
