/*
 * Holds one record as plain data: a block of sign-in and sign-out fields (time, longitude,
 * latitude, address, person and an Integer status) and a block of task fields with an attached
 * ElevatorEquipment and a list of ImageUrl entries. Nothing is computed or checked; each getter
 * returns the stored reference and each setter replaces it. The full constructor fills only the
 * task block, so the sign-in and sign-out fields start null and must be set through their setters.
 * The class is Serializable, so instances can be written with Java object serialization.
 */
package elevator.lyl.com.elevator.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks every non-transient field, so writing an instance also writes
 * elevatorEquipment and each element of imageUrlList; if either type or the list implementation is
 * not serializable, writeObject throws NotSerializableException. With no serialVersionUID
 * declared, the JVM derives one from the class structure, so adding or removing members makes
 * bytes written earlier fail to deserialize with InvalidClassException.
 */
public class WXRWQD implements Serializable {
    /**
     * Times, coordinates and addresses are kept as text exactly as given; nothing here parses or
     * range-checks them, so any string or null is accepted.
     */
    private String signDate;//签到时间
    private String signLongitude;//签到经度
    private String signLatitude;//签到纬度
    private String signAdress;//签到地点
    private String signMan;//签到人
    /**
     * Boxed, so it stays null until setSignStatus is called; unboxing it to int before then throws
     * NullPointerException.
     */
    private Integer signStatus;//签到状态
    private String signOutMan;//签出人
    private String signOutDate;//签出时间
    private String signOutLongitude;//签出经度
    private String signOutLatitude;//签出位置纬度
    private String signOutAdress;//签出地址

    /**
     * The task fields below are package-private, so other classes in this package can read and
     * write them directly without going through the accessors.
     */
    String maintenanceTaskId;
    String equipmentId;
    String useOrgId;
    String maintenanceOrgId;
    String uid;
    String taskStatus;
    String taskAcceptanceTime;

    String taskDispatchTime;
    String auditOpinion;
    String failureCause;
    String faultDescription;
    String faultLevel;
    String entryMan;
    String entryTime;
    String projectLeader;
    String cooperativeMan;
    String registerAuditOpinion;
    String recordOverDate;
    String usersName;
    String stEquipment;
    String registerImage;
    String sendMan;
    /**
     * Held by reference and never copied, so changes made to that ElevatorEquipment object
     * elsewhere are visible through this record.
     */
    ElevatorEquipment elevatorEquipment;

    /**
     * Returns null when no status has been set, since neither constructor assigns it.
     */
    public Integer getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(Integer signStatus) {
        this.signStatus = signStatus;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public String getSignLongitude() {
        return signLongitude;
    }

    public void setSignLongitude(String signLongitude) {
        this.signLongitude = signLongitude;
    }

    public String getSignLatitude() {
        return signLatitude;
    }

    public void setSignLatitude(String signLatitude) {
        this.signLatitude = signLatitude;
    }

    public String getSignAdress() {
        return signAdress;
    }

    public void setSignAdress(String signAdress) {
        this.signAdress = signAdress;
    }

    public String getSignMan() {
        return signMan;
    }

    public void setSignMan(String signMan) {
        this.signMan = signMan;
    }

    public String getSignOutMan() {
        return signOutMan;
    }

    public void setSignOutMan(String signOutMan) {
        this.signOutMan = signOutMan;
    }

    public String getSignOutDate() {
        return signOutDate;
    }

    public void setSignOutDate(String signOutDate) {
        this.signOutDate = signOutDate;
    }

    public String getSignOutLongitude() {
        return signOutLongitude;
    }

    public void setSignOutLongitude(String signOutLongitude) {
        this.signOutLongitude = signOutLongitude;
    }

    public String getSignOutLatitude() {
        return signOutLatitude;
    }

    public void setSignOutLatitude(String signOutLatitude) {
        this.signOutLatitude = signOutLatitude;
    }

    public String getSignOutAdress() {
        return signOutAdress;
    }

    public void setSignOutAdress(String signOutAdress) {
        this.signOutAdress = signOutAdress;
    }

    /**
     * Declared among the accessors but part of the same state; null until set by setImageUrlList
     * or the full constructor.
     */
    List<ImageUrl> imageUrlList;

    /**
     * Leaves every field null, so the record is populated entirely through the setters.
     */
    public WXRWQD() {
    }

    public String getMaintenanceTaskId() {
        return maintenanceTaskId;
    }

    public void setMaintenanceTaskId(String maintenanceTaskId) {
        this.maintenanceTaskId = maintenanceTaskId;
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

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Task status is a free String here, unlike signStatus, which is an Integer; no set of allowed
     * values is enforced.
     */
    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getTaskAcceptanceTime() {
        return taskAcceptanceTime;
    }

    public void setTaskAcceptanceTime(String taskAcceptanceTime) {
        this.taskAcceptanceTime = taskAcceptanceTime;
    }

    public String getTaskDispatchTime() {
        return taskDispatchTime;
    }

    public void setTaskDispatchTime(String taskDispatchTime) {
        this.taskDispatchTime = taskDispatchTime;
    }

    public String getAuditOpinion() {
        return auditOpinion;
    }

    public void setAuditOpinion(String auditOpinion) {
        this.auditOpinion = auditOpinion;
    }

    public String getFailureCause() {
        return failureCause;
    }

    public void setFailureCause(String failureCause) {
        this.failureCause = failureCause;
    }

    public String getFaultDescription() {
        return faultDescription;
    }

    public void setFaultDescription(String faultDescription) {
        this.faultDescription = faultDescription;
    }

    public String getFaultLevel() {
        return faultLevel;
    }

    public void setFaultLevel(String faultLevel) {
        this.faultLevel = faultLevel;
    }

    public String getEntryMan() {
        return entryMan;
    }

    public void setEntryMan(String entryMan) {
        this.entryMan = entryMan;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    public String getProjectLeader() {
        return projectLeader;
    }

    public void setProjectLeader(String projectLeader) {
        this.projectLeader = projectLeader;
    }

    public String getCooperativeMan() {
        return cooperativeMan;
    }

    public void setCooperativeMan(String cooperativeMan) {
        this.cooperativeMan = cooperativeMan;
    }

    public String getRegisterAuditOpinion() {
        return registerAuditOpinion;
    }

    public void setRegisterAuditOpinion(String registerAuditOpinion) {
        this.registerAuditOpinion = registerAuditOpinion;
    }

    public String getRecordOverDate() {
        return recordOverDate;
    }

    public void setRecordOverDate(String recordOverDate) {
        this.recordOverDate = recordOverDate;
    }

    public String getUsersName() {
        return usersName;
    }

    public void setUsersName(String usersName) {
        this.usersName = usersName;
    }

    public String getStEquipment() {
        return stEquipment;
    }

    public void setStEquipment(String stEquipment) {
        this.stEquipment = stEquipment;
    }

    public String getRegisterImage() {
        return registerImage;
    }

    public void setRegisterImage(String registerImage) {
        this.registerImage = registerImage;
    }

    public String getSendMan() {
        return sendMan;
    }

    public void setSendMan(String sendMan) {
        this.sendMan = sendMan;
    }

    public ElevatorEquipment getElevatorEquipment() {
        return elevatorEquipment;
    }

    public void setElevatorEquipment(ElevatorEquipment elevatorEquipment) {
        this.elevatorEquipment = elevatorEquipment;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it modifies this record.
     */
    public List<ImageUrl> getImageUrlList() {
        return imageUrlList;
    }

    /**
     * Stores the caller's list itself, not a copy, so later adds or removes on that list change
     * this record's images too; null is accepted.
     */
    public void setImageUrlList(List<ImageUrl> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    /**
     * Takes the 24 task values in field declaration order, from maintenanceTaskId through
     * imageUrlList, and assigns each unchanged; the 11 sign-in and sign-out fields are not
     * parameters and remain null. Because most parameters are Strings in one long positional list,
     * swapping two adjacent arguments still compiles, so call sites must match this order exactly.
     */
    public WXRWQD(String maintenanceTaskId, String equipmentId, String useOrgId, String maintenanceOrgId, String uid, String taskStatus, String taskAcceptanceTime, String taskDispatchTime, String auditOpinion, String failureCause, String faultDescription, String faultLevel, String entryMan, String entryTime, String projectLeader, String cooperativeMan, String registerAuditOpinion, String recordOverDate, String usersName, String stEquipment, String registerImage, String sendMan, ElevatorEquipment elevatorEquipment, List<ImageUrl> imageUrlList) {
        this.maintenanceTaskId = maintenanceTaskId;
        this.equipmentId = equipmentId;
        this.useOrgId = useOrgId;
        this.maintenanceOrgId = maintenanceOrgId;
        this.uid = uid;
        this.taskStatus = taskStatus;
        this.taskAcceptanceTime = taskAcceptanceTime;
        this.taskDispatchTime = taskDispatchTime;
        this.auditOpinion = auditOpinion;
        this.failureCause = failureCause;
        this.faultDescription = faultDescription;
        this.faultLevel = faultLevel;
        this.entryMan = entryMan;
        this.entryTime = entryTime;
        this.projectLeader = projectLeader;
        this.cooperativeMan = cooperativeMan;
        this.registerAuditOpinion = registerAuditOpinion;
        this.recordOverDate = recordOverDate;
        this.usersName = usersName;
        this.stEquipment = stEquipment;
        this.registerImage = registerImage;
        this.sendMan = sendMan;
        this.elevatorEquipment = elevatorEquipment;
        this.imageUrlList = imageUrlList;

    }

}
