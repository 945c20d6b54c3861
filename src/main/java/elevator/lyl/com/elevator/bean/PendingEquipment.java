/*
 * Carries the details of one piece of equipment awaiting handling: address, identifiers, type,
 * name, registration code, fault description, who entered it, attached images, companies,
 * manufacture date, model and a nested ElevatorEquipment. It uses Java Serializable rather than
 * Parcelable, so Java serialization writes every non-transient field automatically. There is
 * therefore no hand-kept read/write order to maintain. Instances are built either empty and filled
 * through setters, or all at once through the fifteen-argument constructor.
 */
package elevator.lyl.com.elevator.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization walks every non-null field. If the runtime class of urllist, of any element in it,
 * or of elevatorEquipment is not Serializable, writing throws NotSerializableException. With no
 * serialVersionUID declared, Java derives one from the class structure, so adding or removing
 * fields changes it.
 */
public class PendingEquipment implements Serializable{
    // 设备地址
    private String equipmentAddress;
    // 设备编号
    private String equipmentId;
    // 设备类型
    private String equipmentType;
    // 设备名称
    private String deviceName;
    // 电梯编码
    private String equipmentCode;
    // 设备使用登记证号
    private String useCode;
    // 故障描述
    private String faultDescription;
    // 录入人
    private String entryMan;
    // 图片
    private List<ImageUrl> urllist;
    // 维保单位
    private String maintenanceComName;
    // 注册信息
    private String registerImage;
    // 制造日期
    private String madeDate;
    // 使用单位
    private String useComName;
    // 型号
    private String stEquipment;

    /**
     * Serialized as part of this object's graph, so it needs to be serializable whenever it is
     * set.
     */
    private ElevatorEquipment elevatorEquipment;

    /**
     * Leaves every field null; callers fill the object through the setters.
     */
    public PendingEquipment() {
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

    public String getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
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

    /**
     * Returns the stored list itself, so changes made through it affect this object.
     */
    public List<ImageUrl> getUrllist() {
        return urllist;
    }

    /**
     * Keeps the caller's list reference as is; later edits to that list show up here.
     */
    public void setUrllist(List<ImageUrl> urllist) {
        this.urllist = urllist;
    }

    public String getMaintenanceComName() {
        return maintenanceComName;
    }

    public void setMaintenanceComName(String maintenanceComName) {
        this.maintenanceComName = maintenanceComName;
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

    public ElevatorEquipment getElevatorEquipment() {
        return elevatorEquipment;
    }

    public void setElevatorEquipment(ElevatorEquipment elevatorEquipment) {
        this.elevatorEquipment = elevatorEquipment;
    }

    /**
     * Parameters are positional and thirteen of them are Strings, so swapping two arguments still
     * compiles and silently stores values in the wrong fields. The parameter order follows the
     * order the fields are declared in.
     */
    public PendingEquipment(String equipmentAddress, String equipmentId, String equipmentType, String deviceName, String equipmentCode, String useCode, String faultDescription, String entryMan, List<ImageUrl> urllist, String maintenanceComName, String registerImage, String madeDate, String useComName, String stEquipment, ElevatorEquipment elevatorEquipment) {
        this.equipmentAddress = equipmentAddress;
        this.equipmentId = equipmentId;
        this.equipmentType = equipmentType;
        this.deviceName = deviceName;
        this.equipmentCode = equipmentCode;
        this.useCode = useCode;
        this.faultDescription = faultDescription;
        this.entryMan = entryMan;
        // Stores the reference without copying, so the caller and this object share the same list.
        this.urllist = urllist;
        this.maintenanceComName = maintenanceComName;
        this.registerImage = registerImage;
        this.madeDate = madeDate;
        this.useComName = useComName;
        this.stEquipment = stEquipment;
        this.elevatorEquipment = elevatorEquipment;
    }
}
