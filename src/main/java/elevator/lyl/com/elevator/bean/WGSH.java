/*
 * Holds one task record, keyed by maintenanceTaskId, as mutable fields. These cover identifiers
 * and status, fault details, entry and audit data, sign-in and sign-out records with coordinates
 * and address, image strings, an ElevatorEquipment object and a list of ImageUrl items. Each field
 * is read and replaced through its own getter and setter, with no checks or derived values. The
 * no-argument constructor leaves everything null; the 26-argument constructor fills every field
 * except the eleven sign-in and sign-out ones.
 */
package elevator.lyl.com.elevator.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The nested ElevatorEquipment and the ImageUrl list are non-transient fields. Serializing an
 * instance therefore also writes those objects, and throws NotSerializableException if either
 * cannot be serialized.
 */
public class WGSH implements Serializable{
    /**
     * These fields are package-private, while the sign fields below are private. Code in this
     * package can change the former without going through their setters.
     */
    String maintenanceTaskId;
    String equipmentId;
    String useOrgId;
    String maintenanceOrgId;
    String uid;
    /**
     * Status and all times are plain Strings and nothing parses them, so ordering or comparing
     * them depends on the text format the caller stores.
     */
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

    /**
     * A boxed Integer, so it can be null. It is null after either constructor, and unboxing it
     * then throws NullPointerException.
     */
    private Integer signStatus;
    private String signDate;

    /**
     * Coordinates are kept as Strings, so no numeric range is checked and they must be parsed
     * before any arithmetic.
     */
    private String signLongitude;

    private String signLatitude;

    /**
     * The spelling signAdress carries into getSignAdress and setSignAdress; callers must use it as
     * written.
     */
    private String signAdress;

    private String signMan;

    /**
     * The sign-out group mirrors the sign-in group field for field, with its own person, date,
     * coordinates and address. Nothing ties a sign-out to an earlier sign-in.
     */
    private String signOutMan;

    private String signOutDate;

    private String signOutLongitude;

    private String signOutLatitude;

    private String signOutAdress;

    /**
     * May return null, since neither constructor sets signStatus.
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
     * Leaves every field null. The private sign fields can then only be filled through their
     * setters.
     */
    public WGSH() {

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
     * Any string is accepted; no set of allowed statuses is enforced here.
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

    /**
     * Reads a field declared further down the class. Java lets a method use a field declared after
     * it, so declaration order has no effect here.
     */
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

    public String getSendMan() {
        return sendMan;
    }

    public void setSendMan(String sendMan) {
        this.sendMan = sendMan;
    }

    public String getExamineMan() {
        return examineMan;
    }

    public void setExamineMan(String examineMan) {
        this.examineMan = examineMan;
    }

    /**
     * stEquipment is a String kept apart from the elevatorEquipment object; no code keeps the two
     * consistent.
     */
    public String getStEquipment() {
        return stEquipment;
    }

    public void setStEquipment(String stEquipment) {
        this.stEquipment = stEquipment;
    }

    /**
     * registerImage and sendImage are single Strings stored separately from imageUrlList; setting
     * one does not change the others.
     */
    public String getRegisterImage() {
        return registerImage;
    }

    public void setRegisterImage(String registerImage) {
        this.registerImage = registerImage;
    }

    public String getSendImage() {
        return sendImage;
    }

    public void setSendImage(String sendImage) {
        this.sendImage = sendImage;
    }

    /**
     * Returns the stored object itself, so changes to it are seen by every holder of this record.
     */
    public ElevatorEquipment getElevatorEquipment() {
        return elevatorEquipment;
    }

    public void setElevatorEquipment(ElevatorEquipment elevatorEquipment) {
        this.elevatorEquipment = elevatorEquipment;
    }

    /**
     * Returns the stored list itself, not a copy; it is null unless a constructor or setter stored
     * one.
     */
    public List<ImageUrl> getImageUrlList() {
        return imageUrlList;
    }

    /**
     * Keeps the caller's list by reference, so later changes by the caller show through
     * getImageUrlList.
     */
    public void setImageUrlList(List<ImageUrl> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    /**
     * These fields come after the methods but are ordinary object state, filled by the 26-argument
     * constructor.
     */
    String registerAuditOpinion;
    String recordOverDate;
    String usersName;

    String sendMan;
    String examineMan;

    String stEquipment;
    String registerImage;
    String sendImage;

    ElevatorEquipment elevatorEquipment;
    List<ImageUrl> imageUrlList;


    /**
     * Copies 26 arguments into the fields of the same names in declaration order. The first 24 are
     * all Strings, so two swapped arguments still compile and land in the wrong fields. The eleven
     * sign fields are not parameters: signStatus and the sign-in and sign-out strings stay null
     * until their setters run.
     */
    public WGSH(String maintenanceTaskId, String equipmentId, String useOrgId, String maintenanceOrgId, String uid, String taskStatus, String taskAcceptanceTime, String taskDispatchTime, String auditOpinion, String failureCause, String faultDescription, String faultLevel, String entryMan, String entryTime, String projectLeader, String cooperativeMan, String registerAuditOpinion, String recordOverDate, String usersName, String sendMan, String examineMan, String stEquipment, String registerImage, String sendImage, ElevatorEquipment elevatorEquipment, List<ImageUrl> imageUrlList) {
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
        this.sendMan = sendMan;
        this.examineMan = examineMan;
        this.stEquipment = stEquipment;
        this.registerImage = registerImage;
        this.sendImage = sendImage;
        // Stores the object and the list by reference, so later changes by the caller show through
        // the getters.
        this.elevatorEquipment = elevatorEquipment;
        this.imageUrlList = imageUrlList;
    }
}
