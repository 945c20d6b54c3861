/*
 * Holds the details of one using unit as mutable fields: identity and contact data,
 * legal-representative and safety-officer data, company figures, nine int flags, and a
 * monitoring-system switch with its ID. It also holds an equipment string, an equipment list and
 * an equipment count. Each field is read and written only through its own getter and setter, and
 * no method checks, converts or derives a value. There are two constructors: an empty one, and a
 * 46-argument one that fills every field except the two equipment fields.
 */
package elevator.lyl.com.elevator.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 电梯单位
 */

public class UseUnit implements Serializable {

    /**
     * Kept apart from stEquipmentsList and stEquipmentNumber. No code here fills one from another,
     * so a caller that sets one must set the others itself if they are to agree.
     */
    String stEquipments;
    /**
     * Serialized with the object because the class is Serializable and the field is not transient.
     * If the list or any element cannot be serialized, writing the object throws
     * NotSerializableException.
     */
    List<ElevatorEquipment> stEquipmentsList;


    /**
     * Returns null unless the setter has stored a value, since neither constructor sets this
     * field.
     */
    public String getStEquipments() {
        return stEquipments;
    }

    public void setStEquipments(String stEquipments) {
        this.stEquipments = stEquipments;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result change this
     * object's state. It is null until setStEquipmentsList stores one.
     */
    public List<ElevatorEquipment> getStEquipmentsList() {
        return stEquipmentsList;
    }

    /**
     * Stores the caller's list by reference. Passing null is accepted and clears the field.
     */
    public void setStEquipmentsList(List<ElevatorEquipment> stEquipmentsList) {
        this.stEquipmentsList = stEquipmentsList;
    }

    /**
     * Leaves every String, Double and List field null and every int field 0, so an unset flag or
     * count reads the same as an explicit 0.
     */
    public UseUnit() {}
    /**
     * Every field from here on is package-private, so classes in this package can read or change
     * it without going through its setter.
     */
    String maintenanceComType;//维保合同类型
    String maintenanceComRelationPerson;//维保合同联系人
    String maintenanceComPhone;//维保合同电话
    String useComPerson;//使用单位联系人
    String useComPhone;//使用单位联系电话
    String juridicalPersonCard;//法人身份证号码
    String areaCode;
    String website;
    String economyType;
    String businessRegistrationOrg;
    String businessRegistrationCard;
    /**
     * Dates here are plain Strings; no format is parsed or checked, so any text is stored exactly
     * as given.
     */
    String comBuildDate;//单位设立日期
    String comStartDate;//使用期限起始日期
    /**
     * A boxed Double, so it may be null. Unboxing it, as in double d = getRegisteredCapital(),
     * throws NullPointerException when no value was set.
     */
    Double registeredCapital;//注册资金（万元）
    Double fixedAssets;//固定资产（万元）
    /**
     * A primitive int, so it cannot hold null and defaults to 0. A negative count is accepted,
     * since nothing checks the range.
     */
    int comPersonCount;//总人数
    String managementRepresentativeCareer;//管理代表从业关系
    String qualityMan;//质量负责人
    /**
     * These nine flags are plain ints with no range check. The code attaches no meaning to any
     * value, so which numbers mean on or off is decided by whoever fills the object, and an unset
     * flag reads 0.
     */
    int deletionComFlag;//控制拆除维保
    int installationComFlag;//安装维保
    int maintenanceComFlag;//维修维保
    int reformComFlag;//改造维保
    int makeComFlag;//制造维保
    int designComFlag;//设计维保
    int repairComFlag;//修理维保
    int fullComFlag;//整梯维保
    int useComFlag;//使用维保
    /**
     * The doubled j is part of the name and carries into getJjuridicalPersonPosition,
     * setJjuridicalPersonPosition and the constructor parameter, so callers must use this
     * spelling.
     */
    String jjuridicalPersonPosition;//法人代表职务
    String juridicalPersonPhone;//法人代表电话
    String checkCom;//定检单位
    String safePersonCom;//安全责任人所属单位
    String safePersonName;//安全责任人姓名
    String safePersonPhone;//安全责任人电话
    /**
     * The comment names 0 and 1, but the field is an int and setMonitorSystemUp stores any number,
     * for example 2, unchanged.
     */
    int monitorSystemUp;//是否安装安全监控系统（0：否，1：是）
    /**
     * Stored independently of monitorSystemUp; nothing clears or checks it when the switch reads
     * 0.
     */
    String monitorSystemId;//安全监控系统IP地址或ID
    String orgId;//单位id
    String orgName;//单位名称
    String unitAddress;//单位地址
    String telephone;//联系电话
    String fax;//传真
    String telecomMailbox;//电子邮箱
    String ownedIndustry;//国民经济所属行业
    String juridicalPerson;//法人代表
    String postcode;//邮政编码
    String managementRepresentative;
    /**
     * A stored count, not a computed one. After setStEquipmentsList with three elements,
     * getStEquipmentNumber still returns the earlier value (0 on a fresh object) until
     * setStEquipmentNumber is called.
     */
    int stEquipmentNumber;

    /**
     * Each getter and setter from here on reads or writes exactly one field; none of them
     * validates, trims or copies the value.
     */
    public String getMaintenanceComType() {
        return maintenanceComType;
    }

    public void setMaintenanceComType(String maintenanceComType) {
        this.maintenanceComType = maintenanceComType;
    }

    public String getMaintenanceComRelationPerson() {
        return maintenanceComRelationPerson;
    }

    public void setMaintenanceComRelationPerson(String maintenanceComRelationPerson) {
        this.maintenanceComRelationPerson = maintenanceComRelationPerson;
    }

    public String getMaintenanceComPhone() {
        return maintenanceComPhone;
    }

    public void setMaintenanceComPhone(String maintenanceComPhone) {
        this.maintenanceComPhone = maintenanceComPhone;
    }

    public String getUseComPerson() {
        return useComPerson;
    }

    public void setUseComPerson(String useComPerson) {
        this.useComPerson = useComPerson;
    }

    public String getUseComPhone() {
        return useComPhone;
    }

    public void setUseComPhone(String useComPhone) {
        this.useComPhone = useComPhone;
    }

    public String getJuridicalPersonCard() {
        return juridicalPersonCard;
    }

    public void setJuridicalPersonCard(String juridicalPersonCard) {
        this.juridicalPersonCard = juridicalPersonCard;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getEconomyType() {
        return economyType;
    }

    public void setEconomyType(String economyType) {
        this.economyType = economyType;
    }

    public String getBusinessRegistrationOrg() {
        return businessRegistrationOrg;
    }

    public void setBusinessRegistrationOrg(String businessRegistrationOrg) {
        this.businessRegistrationOrg = businessRegistrationOrg;
    }

    public String getBusinessRegistrationCard() {
        return businessRegistrationCard;
    }

    public void setBusinessRegistrationCard(String businessRegistrationCard) {
        this.businessRegistrationCard = businessRegistrationCard;
    }

    public String getComBuildDate() {
        return comBuildDate;
    }

    public void setComBuildDate(String comBuildDate) {
        this.comBuildDate = comBuildDate;
    }

    public String getComStartDate() {
        return comStartDate;
    }

    public void setComStartDate(String comStartDate) {
        this.comStartDate = comStartDate;
    }

    public Double getRegisteredCapital() {
        return registeredCapital;
    }

    public void setRegisteredCapital(Double registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    /**
     * Returns null when no value was set, like getRegisteredCapital, so callers doing arithmetic
     * must check for null first.
     */
    public Double getFixedAssets() {
        return fixedAssets;
    }

    public void setFixedAssets(Double fixedAssets) {
        this.fixedAssets = fixedAssets;
    }

    /**
     * Returns 0 both when the count was never set and when it was set to 0.
     */
    public int getComPersonCount() {
        return comPersonCount;
    }

    public void setComPersonCount(int comPersonCount) {
        this.comPersonCount = comPersonCount;
    }

    public String getManagementRepresentativeCareer() {
        return managementRepresentativeCareer;
    }

    public void setManagementRepresentativeCareer(String managementRepresentativeCareer) {
        this.managementRepresentativeCareer = managementRepresentativeCareer;
    }

    public String getQualityMan() {
        return qualityMan;
    }

    public void setQualityMan(String qualityMan) {
        this.qualityMan = qualityMan;
    }

    public int getDeletionComFlag() {
        return deletionComFlag;
    }

    public void setDeletionComFlag(int deletionComFlag) {
        this.deletionComFlag = deletionComFlag;
    }

    public int getInstallationComFlag() {
        return installationComFlag;
    }

    public void setInstallationComFlag(int installationComFlag) {
        this.installationComFlag = installationComFlag;
    }

    public int getMaintenanceComFlag() {
        return maintenanceComFlag;
    }

    public void setMaintenanceComFlag(int maintenanceComFlag) {
        this.maintenanceComFlag = maintenanceComFlag;
    }

    public int getReformComFlag() {
        return reformComFlag;
    }

    public void setReformComFlag(int reformComFlag) {
        this.reformComFlag = reformComFlag;
    }

    public int getMakeComFlag() {
        return makeComFlag;
    }

    public void setMakeComFlag(int makeComFlag) {
        this.makeComFlag = makeComFlag;
    }

    public int getDesignComFlag() {
        return designComFlag;
    }

    public void setDesignComFlag(int designComFlag) {
        this.designComFlag = designComFlag;
    }

    public int getRepairComFlag() {
        return repairComFlag;
    }

    public void setRepairComFlag(int repairComFlag) {
        this.repairComFlag = repairComFlag;
    }

    public int getFullComFlag() {
        return fullComFlag;
    }

    public void setFullComFlag(int fullComFlag) {
        this.fullComFlag = fullComFlag;
    }

    public int getUseComFlag() {
        return useComFlag;
    }

    public void setUseComFlag(int useComFlag) {
        this.useComFlag = useComFlag;
    }

    public String getJjuridicalPersonPosition() {
        return jjuridicalPersonPosition;
    }

    public void setJjuridicalPersonPosition(String jjuridicalPersonPosition) {
        this.jjuridicalPersonPosition = jjuridicalPersonPosition;
    }

    public String getJuridicalPersonPhone() {
        return juridicalPersonPhone;
    }

    public void setJuridicalPersonPhone(String juridicalPersonPhone) {
        this.juridicalPersonPhone = juridicalPersonPhone;
    }

    public String getCheckCom() {
        return checkCom;
    }

    public void setCheckCom(String checkCom) {
        this.checkCom = checkCom;
    }

    public String getSafePersonCom() {
        return safePersonCom;
    }

    public void setSafePersonCom(String safePersonCom) {
        this.safePersonCom = safePersonCom;
    }

    public String getSafePersonName() {
        return safePersonName;
    }

    public void setSafePersonName(String safePersonName) {
        this.safePersonName = safePersonName;
    }

    public String getSafePersonPhone() {
        return safePersonPhone;
    }

    public void setSafePersonPhone(String safePersonPhone) {
        this.safePersonPhone = safePersonPhone;
    }

    /**
     * Returns 0 on a fresh object, the value the field comment gives for "no".
     */
    public int getMonitorSystemUp() {
        return monitorSystemUp;
    }

    public void setMonitorSystemUp(int monitorSystemUp) {
        this.monitorSystemUp = monitorSystemUp;
    }

    public String getMonitorSystemId() {
        return monitorSystemId;
    }

    public void setMonitorSystemId(String monitorSystemId) {
        this.monitorSystemId = monitorSystemId;
    }

    /**
     * orgId and orgName are set independently; nothing checks that they describe the same unit.
     */
    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getUnitAddress() {
        return unitAddress;
    }

    public void setUnitAddress(String unitAddress) {
        this.unitAddress = unitAddress;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getTelecomMailbox() {
        return telecomMailbox;
    }

    public void setTelecomMailbox(String telecomMailbox) {
        this.telecomMailbox = telecomMailbox;
    }

    public String getOwnedIndustry() {
        return ownedIndustry;
    }

    public void setOwnedIndustry(String ownedIndustry) {
        this.ownedIndustry = ownedIndustry;
    }

    public String getJuridicalPerson() {
        return juridicalPerson;
    }

    public void setJuridicalPerson(String juridicalPerson) {
        this.juridicalPerson = juridicalPerson;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getManagementRepresentative() {
        return managementRepresentative;
    }

    public void setManagementRepresentative(String managementRepresentative) {
        this.managementRepresentative = managementRepresentative;
    }

    /**
     * Returns the stored count, which may differ from the size of getStEquipmentsList().
     */
    public int getStEquipmentNumber() {
        return stEquipmentNumber;
    }

    public void setStEquipmentNumber(int stEquipmentNumber) {
        this.stEquipmentNumber = stEquipmentNumber;
    }

    /**
     * Copies its 46 arguments one-to-one into the fields of the same names, in the order those
     * fields are declared from maintenanceComType to stEquipmentNumber. Most arguments are
     * consecutive Strings, so swapping two of them still compiles and silently stores values in
     * the wrong fields. stEquipments and stEquipmentsList are not parameters and stay null after
     * this constructor.
     */
    public UseUnit(String maintenanceComType, String maintenanceComRelationPerson, String maintenanceComPhone, String useComPerson, String useComPhone, String juridicalPersonCard, String areaCode, String website, String economyType, String businessRegistrationOrg, String businessRegistrationCard, String comBuildDate, String comStartDate, Double registeredCapital, Double fixedAssets, int comPersonCount, String managementRepresentativeCareer, String qualityMan, int deletionComFlag, int installationComFlag, int maintenanceComFlag, int reformComFlag, int makeComFlag, int designComFlag, int repairComFlag, int fullComFlag, int useComFlag, String jjuridicalPersonPosition, String juridicalPersonPhone, String checkCom, String safePersonCom, String safePersonName, String safePersonPhone, int monitorSystemUp, String monitorSystemId, String orgId, String orgName, String unitAddress, String telephone, String fax, String telecomMailbox, String ownedIndustry, String juridicalPerson, String postcode, String managementRepresentative, int stEquipmentNumber) {
        this.maintenanceComType = maintenanceComType;
        this.maintenanceComRelationPerson = maintenanceComRelationPerson;
        this.maintenanceComPhone = maintenanceComPhone;
        this.useComPerson = useComPerson;
        this.useComPhone = useComPhone;
        this.juridicalPersonCard = juridicalPersonCard;
        this.areaCode = areaCode;
        this.website = website;
        this.economyType = economyType;
        this.businessRegistrationOrg = businessRegistrationOrg;
        this.businessRegistrationCard = businessRegistrationCard;
        this.comBuildDate = comBuildDate;
        this.comStartDate = comStartDate;
        // The Double arguments may be passed as null, unlike the int arguments, which must be
        // given as numbers.
        this.registeredCapital = registeredCapital;
        this.fixedAssets = fixedAssets;
        this.comPersonCount = comPersonCount;
        this.managementRepresentativeCareer = managementRepresentativeCareer;
        this.qualityMan = qualityMan;
        // The nine flag arguments are stored in this order: deletion, installation, maintenance,
        // reform, make, design, repair, full, use. A caller must match that positional order.
        this.deletionComFlag = deletionComFlag;
        this.installationComFlag = installationComFlag;
        this.maintenanceComFlag = maintenanceComFlag;
        this.reformComFlag = reformComFlag;
        this.makeComFlag = makeComFlag;
        this.designComFlag = designComFlag;
        this.repairComFlag = repairComFlag;
        this.fullComFlag = fullComFlag;
        this.useComFlag = useComFlag;
        this.jjuridicalPersonPosition = jjuridicalPersonPosition;
        this.juridicalPersonPhone = juridicalPersonPhone;
        this.checkCom = checkCom;
        this.safePersonCom = safePersonCom;
        this.safePersonName = safePersonName;
        this.safePersonPhone = safePersonPhone;
        this.monitorSystemUp = monitorSystemUp;
        this.monitorSystemId = monitorSystemId;
        this.orgId = orgId;
        this.orgName = orgName;
        this.unitAddress = unitAddress;
        this.telephone = telephone;
        this.fax = fax;
        this.telecomMailbox = telecomMailbox;
        this.ownedIndustry = ownedIndustry;
        this.juridicalPerson = juridicalPerson;
        this.postcode = postcode;
        this.managementRepresentative = managementRepresentative;
        // The count is stored as given and is not tied to any list, which this constructor leaves
        // unset.
        this.stEquipmentNumber = stEquipmentNumber;
    }

}
