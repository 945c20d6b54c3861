/*
 * Describes one equipment record as a flat data holder: ids (equipmentId, orgId, contractId),
 * useCom and maintenanceCom contact details, several codes, location fields, manufacture details,
 * technical measurements, a delete sign and an areaId. Each getter returns the stored value and
 * each setter replaces it, with no validation or conversion between fields. Numeric values are
 * boxed (Integer, Double) so each can be null when unknown, while some measurement-like values
 * such as lineSpeed and loadWeight are kept as text. toString joins every field into one line.
 */
package elevator.lyl.com.elevator.bean.entry;

/**
 * Does not implement Serializable, so passing an instance to ObjectOutputStream.writeObject throws
 * NotSerializableException.
 */
public class StEquipment {
    /**
     * Identifier as text; this class enforces no format and no uniqueness.
     */
    private String equipmentId;
    private String orgId;
    private String contractId;
    private String useComName;
    /**
     * Contact details are free text; phone numbers are Strings, so leading zeros and symbols are
     * kept as given.
     */
    private String useComPerson;
    private String useComPhone;
    private String useComAddress;
    private String maintenanceComName;
    /**
     * Kept alongside maintenanceComName as a separate String; the two are not cross-checked.
     */
    private String maintenanceOrg;
    private String maintenanceComType;
    private String maintenanceComRelationPerson;
    private String maintenanceComPhone;
    /**
     * equipmentCode, useCode and useComEquipmentCode are independent Strings; none is derived from
     * another here.
     */
    private String equipmentCode;
    private String createUserId;
    /**
     * java.util.Date is mutable and is stored and returned by reference, so a caller that calls
     * setTime on the returned value changes this record.
     */
    private java.util.Date createDate;
    private String equipmentDirectory;
    /**
     * Boxed Integer code; null when not set, and unboxing a null to int throws
     * NullPointerException. No set of allowed codes is checked here.
     */
    private Integer equipmentType;
    /**
     * Also a boxed code, independent of equipmentType; nothing here checks that a variety fits its
     * type.
     */
    private Integer equipmentVariety;
    private String useCode;
    private String useComEquipmentCode;
    /**
     * Location is split into several independent Strings; nothing keeps them consistent with each
     * other or with useComAddress.
     */
    private String equipmentAddress;
    private String equipmentArena;
    private String equipmentCity;
    private String equipmentTown;
    private String productNumber;
    /**
     * Same by-reference Date handling as createDate.
     */
    private java.util.Date madeDate;
    private String madeCom;
    private String specificationModel;
    private String equipmentPattern;
    private String samplingMechanism;
    /**
     * Speed and load are text, so any unit or format the source supplies is kept as is; parse them
     * before comparing or computing.
     */
    private String lineSpeed;
    private String loadWeight;
    /**
     * Counts as boxed Integers; null means no value was set, which is distinct from zero.
     */
    private Integer layerNumber;
    private Integer stationsNumber;
    /**
     * Boxed Doubles, null until set; arithmetic on them unboxes and throws NullPointerException on
     * null.
     */
    private Double inclinationAngle;
    private Double ladderWidth;
    private Double liftingHeight;
    private String equipmentDomain;
    /**
     * Stored as a boxed Integer rather than a boolean, so null is possible besides any numeric
     * code; nothing here interprets the value.
     */
    private Integer equipmentDeleteSign;
    /**
     * Plain String key; nothing here links it to an StArea object or checks that one exists.
     */
    private String areaId;

    public String getEquipmentId() {
        return equipmentId;
    }

    /**
     * Replaces the id without any check; a null or duplicate id is accepted.
     */
    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getUseComName() {
        return useComName;
    }

    public void setUseComName(String useComName) {
        this.useComName = useComName;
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

    public String getUseComAddress() {
        return useComAddress;
    }

    public void setUseComAddress(String useComAddress) {
        this.useComAddress = useComAddress;
    }

    public String getMaintenanceComName() {
        return maintenanceComName;
    }

    public void setMaintenanceComName(String maintenanceComName) {
        this.maintenanceComName = maintenanceComName;
    }

    public String getMaintenanceOrg() {
        return maintenanceOrg;
    }

    public void setMaintenanceOrg(String maintenanceOrg) {
        this.maintenanceOrg = maintenanceOrg;
    }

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

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    /**
     * Returns the stored Date object, not a copy.
     */
    public java.util.Date getCreateDate() {
        return createDate;
    }

    /**
     * Keeps the caller's Date instance; later changes the caller makes to it show up here.
     */
    public void setCreateDate(java.util.Date createDate) {
        this.createDate = createDate;
    }

    public String getEquipmentDirectory() {
        return equipmentDirectory;
    }

    public void setEquipmentDirectory(String equipmentDirectory) {
        this.equipmentDirectory = equipmentDirectory;
    }

    public Integer getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(Integer equipmentType) {
        this.equipmentType = equipmentType;
    }

    public Integer getEquipmentVariety() {
        return equipmentVariety;
    }

    public void setEquipmentVariety(Integer equipmentVariety) {
        this.equipmentVariety = equipmentVariety;
    }

    public String getUseCode() {
        return useCode;
    }

    public void setUseCode(String useCode) {
        this.useCode = useCode;
    }

    public String getUseComEquipmentCode() {
        return useComEquipmentCode;
    }

    public void setUseComEquipmentCode(String useComEquipmentCode) {
        this.useComEquipmentCode = useComEquipmentCode;
    }

    public String getEquipmentAddress() {
        return equipmentAddress;
    }

    public void setEquipmentAddress(String equipmentAddress) {
        this.equipmentAddress = equipmentAddress;
    }

    public String getEquipmentArena() {
        return equipmentArena;
    }

    public void setEquipmentArena(String equipmentArena) {
        this.equipmentArena = equipmentArena;
    }

    public String getEquipmentCity() {
        return equipmentCity;
    }

    public void setEquipmentCity(String equipmentCity) {
        this.equipmentCity = equipmentCity;
    }

    public String getEquipmentTown() {
        return equipmentTown;
    }

    public void setEquipmentTown(String equipmentTown) {
        this.equipmentTown = equipmentTown;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    /**
     * Returns the live Date instance, as getCreateDate does.
     */
    public java.util.Date getMadeDate() {
        return madeDate;
    }

    /**
     * Keeps the caller's instance; copy it first if the caller goes on to reuse that Date.
     */
    public void setMadeDate(java.util.Date madeDate) {
        this.madeDate = madeDate;
    }

    public String getMadeCom() {
        return madeCom;
    }

    public void setMadeCom(String madeCom) {
        this.madeCom = madeCom;
    }

    public String getSpecificationModel() {
        return specificationModel;
    }

    public void setSpecificationModel(String specificationModel) {
        this.specificationModel = specificationModel;
    }

    public String getEquipmentPattern() {
        return equipmentPattern;
    }

    public void setEquipmentPattern(String equipmentPattern) {
        this.equipmentPattern = equipmentPattern;
    }

    public String getSamplingMechanism() {
        return samplingMechanism;
    }

    public void setSamplingMechanism(String samplingMechanism) {
        this.samplingMechanism = samplingMechanism;
    }

    public String getLineSpeed() {
        return lineSpeed;
    }

    public void setLineSpeed(String lineSpeed) {
        this.lineSpeed = lineSpeed;
    }

    public String getLoadWeight() {
        return loadWeight;
    }

    public void setLoadWeight(String loadWeight) {
        this.loadWeight = loadWeight;
    }

    /**
     * May return null; callers assigning the result to an int must check first.
     */
    public Integer getLayerNumber() {
        return layerNumber;
    }

    public void setLayerNumber(Integer layerNumber) {
        this.layerNumber = layerNumber;
    }

    public Integer getStationsNumber() {
        return stationsNumber;
    }

    public void setStationsNumber(Integer stationsNumber) {
        this.stationsNumber = stationsNumber;
    }

    /**
     * May return null; no unit or range is enforced.
     */
    public Double getInclinationAngle() {
        return inclinationAngle;
    }

    public void setInclinationAngle(Double inclinationAngle) {
        this.inclinationAngle = inclinationAngle;
    }

    public Double getLadderWidth() {
        return ladderWidth;
    }

    public void setLadderWidth(Double ladderWidth) {
        this.ladderWidth = ladderWidth;
    }

    public Double getLiftingHeight() {
        return liftingHeight;
    }

    public void setLiftingHeight(Double liftingHeight) {
        this.liftingHeight = liftingHeight;
    }

    public String getEquipmentDomain() {
        return equipmentDomain;
    }

    public void setEquipmentDomain(String equipmentDomain) {
        this.equipmentDomain = equipmentDomain;
    }

    public Integer getEquipmentDeleteSign() {
        return equipmentDeleteSign;
    }

    public void setEquipmentDeleteSign(Integer equipmentDeleteSign) {
        this.equipmentDeleteSign = equipmentDeleteSign;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    /**
     * Builds the text by string concatenation in field order; null fields appear as null, and
     * Dates print through Date.toString in the JVM's default time zone, so the same record can
     * print differently on machines set to different zones.
     */
    @Override
    public String toString() {
        return "StEquipment [equipmentId=" + equipmentId + ", orgId=" + orgId + ", contractId=" + contractId
                + ", useComName=" + useComName + ", useComPerson=" + useComPerson + ", useComPhone=" + useComPhone
                + ", useComAddress=" + useComAddress + ", maintenanceComName=" + maintenanceComName
                + ", maintenanceOrg=" + maintenanceOrg + ", maintenanceComType=" + maintenanceComType
                + ", maintenanceComRelationPerson=" + maintenanceComRelationPerson + ", maintenanceComPhone="
                + maintenanceComPhone + ", equipmentCode=" + equipmentCode + ", createUserId=" + createUserId
                + ", createDate=" + createDate + ", equipmentDirectory=" + equipmentDirectory + ", equipmentType="
                + equipmentType + ", equipmentVariety=" + equipmentVariety + ", useCode=" + useCode
                + ", useComEquipmentCode=" + useComEquipmentCode + ", equipmentAddress=" + equipmentAddress
                + ", equipmentArena=" + equipmentArena + ", equipmentCity=" + equipmentCity + ", equipmentTown="
                + equipmentTown + ", productNumber=" + productNumber + ", madeDate=" + madeDate + ", madeCom=" + madeCom
                + ", specificationModel=" + specificationModel + ", equipmentPattern=" + equipmentPattern
                + ", samplingMechanism=" + samplingMechanism + ", lineSpeed=" + lineSpeed + ", loadWeight=" + loadWeight
                + ", layerNumber=" + layerNumber + ", stationsNumber=" + stationsNumber + ", inclinationAngle="
                + inclinationAngle + ", ladderWidth=" + ladderWidth + ", liftingHeight=" + liftingHeight
                + ", equipmentDomain=" + equipmentDomain + ", equipmentDeleteSign=" + equipmentDeleteSign + ", areaId="
                + areaId + "]";
    }


}
