/*
 * Records one failure entry for an elevator: the reporting details (description, who entered it
 * and when, audit opinion, images), a flat copy of equipment fields, and an optional nested
 * ElevatorEquipment. It is filled either through setters after the empty constructor or through
 * the constructor that takes every field. The flat fields and the nested record are stored
 * independently, so nothing here keeps them in agreement.
 */
package elevator.lyl.com.elevator.bean;

import java.io.Serializable;
import java.util.List;

/**
 *电梯维保工程登记表中，故障管理留下的备案信息
 */
public class FailedEquipment implements Serializable {

    private String maintenanceComName;//维保单位名称


    private String equipmentAddress;//地址
    private String equipmentId;//设备id
    private String deviceName;//电梯名称
    private String equipmentType;//设备类型
    private String equipmentCode;//设备代码
    private String useCode;//使用单位编号
    private String faultDescription;//故障描述
    private String entryMan;//登记人
    /**
     * The list is kept by reference, not copied, and getUrllist returns that same list, so adding
     * to it changes this entry.
     */
    private List<ImageUrl> urllist;
    private String entryTime;//登记时间
    private String registerAuditOpinion;//登记审核意见
    /**
     * registerImage is a single string held apart from urllist, and neither is filled from the
     * other.
     */
    private String registerImage;//登记图片
    /**
     * Here madeDate is a String, while ElevatorEquipment uses a Long, so moving the value between
     * the two needs an explicit conversion.
     */
    private String madeDate;

    private String useComName;//使用单位名称
    /**
     * Despite sharing its name with Area's field, this is one String, not a list of equipment, and
     * it is separate from both equipmentId and elevatorEquipment.
     */
    private String stEquipment;//设备id
    /**
     * May stay null. Its own fields, such as deviceName, are not copied into or from the flat
     * fields above.
     */
    private ElevatorEquipment elevatorEquipment;
    public FailedEquipment(){

    }

    /**
     * Assigns each argument to the matching field without checks or copies. Many adjacent
     * parameters are Strings, so swapping two still compiles but stores them in the wrong fields.
     */
    public FailedEquipment(String maintenanceComName,  String equipmentAddress, String equipmentId, String deviceName, String equipmentType, String equipmentCode, String useCode, String faultDescription, String entryMan, List<ImageUrl> urllist,  String entryTime, String registerAuditOpinion, String registerImage, String madeDate, String useComName, String stEquipment, ElevatorEquipment elevatorEquipment) {
        this.maintenanceComName = maintenanceComName;

        this.equipmentAddress = equipmentAddress;
        this.equipmentId = equipmentId;
        this.deviceName = deviceName;
        this.equipmentType = equipmentType;
        this.equipmentCode = equipmentCode;
        this.useCode = useCode;
        this.faultDescription = faultDescription;
        this.entryMan = entryMan;
        this.urllist = urllist;
        this.entryTime = entryTime;
        this.registerAuditOpinion = registerAuditOpinion;
        this.registerImage = registerImage;
        this.madeDate = madeDate;
        this.useComName = useComName;
        this.stEquipment = stEquipment;
        this.elevatorEquipment = elevatorEquipment;
    }

    public String getMaintenanceComName() {
        return maintenanceComName;
    }

    public void setMaintenanceComName(String maintenanceComName) {
        this.maintenanceComName = maintenanceComName;
    }



    public String getEquipmentAddress() {
        return equipmentAddress;
    }

    public void setEquipmentAddress(String equipmentAddress) {
        this.equipmentAddress = equipmentAddress;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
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



    public String getFaultDescription() {
        return faultDescription;
    }

    public void setFaultDescription(String faultDescription) {
        this.faultDescription = faultDescription;
    }

    public String getEntryMan() {
        return entryMan;
    }

    public void setEntryMan(String entryMan) {
        this.entryMan = entryMan;
    }

    public List<ImageUrl> getUrllist() {
        return urllist;
    }

    public void setUrllist(List<ImageUrl> urllist) {
        this.urllist = urllist;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    public String getRegisterAuditOpinion() {
        return registerAuditOpinion;
    }

    public void setRegisterAuditOpinion(String registerAuditOpinion) {
        this.registerAuditOpinion = registerAuditOpinion;
    }

    public String getRegisterImage() {
        return registerImage;
    }

    public void setRegisterImage(String registerImage) {
        this.registerImage = registerImage;
    }

    public String getMadeDate() {
        return madeDate;
    }

    public void setMadeDate(String madeDate) {
        this.madeDate = madeDate;
    }

    public String getUseComName() {
        return useComName;
    }

    public void setUseComName(String useComName) {
        this.useComName = useComName;
    }

    public String getStEquipment() {
        return stEquipment;
    }

    public void setStEquipment(String stEquipment) {
        this.stEquipment = stEquipment;
    }

    /**
     * Returns the nested record or null, so callers must check before reading its fields.
     */
    public ElevatorEquipment getElevatorEquipment() {
        return elevatorEquipment;
    }

    public void setElevatorEquipment(ElevatorEquipment elevatorEquipment) {
        this.elevatorEquipment = elevatorEquipment;
    }



}
