/*
 * Holds one organization record as string fields (identity, contacts, legal person, registration,
 * capital, a group of company-kind flags, a safety contact and monitoring data), plus equipment
 * data kept three separate ways: a string, an int count and a list of ShenHeEquipment. Every field
 * has no access modifier, so code in the same package can read or write it directly without the
 * getters and setters. An instance is built either empty and filled through setters, or all at
 * once through the full constructor. No method checks, converts or cross-links any value, and
 * nothing keeps the three equipment fields in step.
 */
package elevator.lyl.com.elevator.bean;

import java.util.List;

public class ShenHeWai {

    String orgId;
    /**
     * maintenanceComType and the two contact fields after it are free strings; no method checks a
     * type code or a phone format, so whatever a caller passes is stored as is.
     */
    String maintenanceComType;
    String maintenanceComRelationPerson;
    String maintenanceComPhone;
    String useComPerson;
    String useComPhone;
    /**
     * createUserId and createOrgId get no default, so they stay null unless a setter or the full
     * constructor supplies them.
     */
    String createUserId;
    /**
     * createDate is a String, not a date type, so parsing, formatting and comparison are left to
     * callers; comBuildDate and comStartDate follow the same rule.
     */
    String createDate;
    /**
     * orgName is set only by setOrgName or the constructor; nothing derives it from orgId or keeps
     * the two in agreement.
     */
    String orgName	;
    String juridicalPerson;
    /**
     * juridicalPersonCard, like every other identity or phone field here, is stored exactly as
     * given, with no trimming or format check.
     */
    String juridicalPersonCard;
    String areaCode;
    String unitAddress;
    String postcode;
    String telephone;
    String fax;
    String telecomMailbox;
    String website;
    String economyType;
    String ownedIndustry;
    String businessRegistrationOrg;
    String businessRegistrationCard;
    String comBuildDate;
    String comStartDate;
    /**
     * registeredCapital, fixedAssets and comPersonCount are Strings, so any sum or comparison
     * needs parsing by the caller, and a non-numeric value is stored without complaint.
     */
    String registeredCapital;
    String fixedAssets;
    String comPersonCount;
    String managementRepresentative;
    String managementRepresentativeCareer;
    String qualityMan;
    /**
     * The nine fields from deletionComFlag to useComFlag are Strings, not booleans; the class sets
     * no allowed values, so readers and writers must agree on the encoding, and an unset flag
     * reads as null rather than false.
     */
    String deletionComFlag;
    String installationComFlag;
    String maintenanceComFlag;
    String reformComFlag;
    String makeComFlag;
    String designComFlag;
    String repairComFlag;
    String fullComFlag;
    String useComFlag;
    /**
     * makeRecordUrl is kept as a plain String; it is not parsed or checked as a URL.
     */
    String makeRecordUrl;
    String juridicalPersonPosition;
    String juridicalPersonPhone;
    String checkCom;
    String safePersonCom;
    String safePersonName;
    String safePersonPhone;
    /**
     * monitorSystemUp is a String and not a boolean, so an unset value is null and the class
     * defines no true or false form.
     */
    String monitorSystemUp;
    String monitorSystemId;
    String createOrgId;
    /**
     * stEquipments, stEquipmentNumber and stEquipmentsList are set independently; changing one
     * leaves the other two as they were, so the count need not match the list size.
     */
    String stEquipments;
    /**
     * The only primitive field: an unset instance reads 0 here, while every other field reads
     * null.
     */
    int stEquipmentNumber;
    /**
     * Holds the exact list reference handed in, null until set.
     */
    List<ShenHeEquipment> stEquipmentsList;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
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

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getJuridicalPerson() {
        return juridicalPerson;
    }

    public void setJuridicalPerson(String juridicalPerson) {
        this.juridicalPerson = juridicalPerson;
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

    public String getUnitAddress() {
        return unitAddress;
    }

    public void setUnitAddress(String unitAddress) {
        this.unitAddress = unitAddress;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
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

    public String getOwnedIndustry() {
        return ownedIndustry;
    }

    public void setOwnedIndustry(String ownedIndustry) {
        this.ownedIndustry = ownedIndustry;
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

    public String getRegisteredCapital() {
        return registeredCapital;
    }

    public void setRegisteredCapital(String registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    public String getFixedAssets() {
        return fixedAssets;
    }

    public void setFixedAssets(String fixedAssets) {
        this.fixedAssets = fixedAssets;
    }

    public String getComPersonCount() {
        return comPersonCount;
    }

    public void setComPersonCount(String comPersonCount) {
        this.comPersonCount = comPersonCount;
    }

    public String getManagementRepresentative() {
        return managementRepresentative;
    }

    public void setManagementRepresentative(String managementRepresentative) {
        this.managementRepresentative = managementRepresentative;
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

    public String getDeletionComFlag() {
        return deletionComFlag;
    }

    public void setDeletionComFlag(String deletionComFlag) {
        this.deletionComFlag = deletionComFlag;
    }

    public String getInstallationComFlag() {
        return installationComFlag;
    }

    public void setInstallationComFlag(String installationComFlag) {
        this.installationComFlag = installationComFlag;
    }

    public String getMaintenanceComFlag() {
        return maintenanceComFlag;
    }

    public void setMaintenanceComFlag(String maintenanceComFlag) {
        this.maintenanceComFlag = maintenanceComFlag;
    }

    public String getReformComFlag() {
        return reformComFlag;
    }

    public void setReformComFlag(String reformComFlag) {
        this.reformComFlag = reformComFlag;
    }

    public String getMakeComFlag() {
        return makeComFlag;
    }

    public void setMakeComFlag(String makeComFlag) {
        this.makeComFlag = makeComFlag;
    }

    public String getDesignComFlag() {
        return designComFlag;
    }

    public void setDesignComFlag(String designComFlag) {
        this.designComFlag = designComFlag;
    }

    public String getRepairComFlag() {
        return repairComFlag;
    }

    public void setRepairComFlag(String repairComFlag) {
        this.repairComFlag = repairComFlag;
    }

    public String getFullComFlag() {
        return fullComFlag;
    }

    public void setFullComFlag(String fullComFlag) {
        this.fullComFlag = fullComFlag;
    }

    public String getUseComFlag() {
        return useComFlag;
    }

    public void setUseComFlag(String useComFlag) {
        this.useComFlag = useComFlag;
    }

    public String getMakeRecordUrl() {
        return makeRecordUrl;
    }

    public void setMakeRecordUrl(String makeRecordUrl) {
        this.makeRecordUrl = makeRecordUrl;
    }

    public String getJuridicalPersonPosition() {
        return juridicalPersonPosition;
    }

    public void setJuridicalPersonPosition(String juridicalPersonPosition) {
        this.juridicalPersonPosition = juridicalPersonPosition;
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

    public String getMonitorSystemUp() {
        return monitorSystemUp;
    }

    public void setMonitorSystemUp(String monitorSystemUp) {
        this.monitorSystemUp = monitorSystemUp;
    }

    public String getMonitorSystemId() {
        return monitorSystemId;
    }

    public void setMonitorSystemId(String monitorSystemId) {
        this.monitorSystemId = monitorSystemId;
    }

    public String getCreateOrgId() {
        return createOrgId;
    }

    public void setCreateOrgId(String createOrgId) {
        this.createOrgId = createOrgId;
    }

    public String getStEquipments() {
        return stEquipments;
    }

    /**
     * Replaces only the string form of the equipment data; the count and the list are untouched.
     */
    public void setStEquipments(String stEquipments) {
        this.stEquipments = stEquipments;
    }

    public int getStEquipmentNumber() {
        return stEquipmentNumber;
    }

    /**
     * Sets only the count; with three items in stEquipmentsList and a call of
     * setStEquipmentNumber(5), getStEquipmentNumber returns 5 while the list still holds three.
     */
    public void setStEquipmentNumber(int stEquipmentNumber) {
        this.stEquipmentNumber = stEquipmentNumber;
    }

    /**
     * Returns the stored list object itself, so adding to or removing from the returned list
     * changes what this record holds.
     */
    public List<ShenHeEquipment> getStEquipmentsList() {
        return stEquipmentsList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are seen
     * through this object too.
     */
    public void setStEquipmentsList(List<ShenHeEquipment> stEquipmentsList) {
        this.stEquipmentsList = stEquipmentsList;
    }
    /**
     * Leaves every String field and the list null and stEquipmentNumber at 0; callers then fill
     * values through the setters.
     */
    public ShenHeWai() {
    }

    /**
     * Takes 52 arguments in field declaration order, and all but the last two are Strings, so
     * swapping two neighbouring arguments still compiles and silently puts values in the wrong
     * fields; for example the 9th argument becomes orgName and the 51st stEquipmentNumber.
     */
    public ShenHeWai(String orgId, String maintenanceComType, String maintenanceComRelationPerson, String maintenanceComPhone, String useComPerson, String useComPhone, String createUserId, String createDate, String orgName, String juridicalPerson, String juridicalPersonCard, String areaCode, String unitAddress, String postcode, String telephone, String fax, String telecomMailbox, String website, String economyType, String ownedIndustry, String businessRegistrationOrg, String businessRegistrationCard, String comBuildDate, String comStartDate, String registeredCapital, String fixedAssets, String comPersonCount, String managementRepresentative, String managementRepresentativeCareer, String qualityMan, String deletionComFlag, String installationComFlag, String maintenanceComFlag, String reformComFlag, String makeComFlag, String designComFlag, String repairComFlag, String fullComFlag, String useComFlag, String makeRecordUrl, String juridicalPersonPosition, String juridicalPersonPhone, String checkCom, String safePersonCom, String safePersonName, String safePersonPhone, String monitorSystemUp, String monitorSystemId, String createOrgId, String stEquipments, int stEquipmentNumber, List<ShenHeEquipment> stEquipmentsList) {
        this.orgId = orgId;
        this.maintenanceComType = maintenanceComType;
        this.maintenanceComRelationPerson = maintenanceComRelationPerson;
        this.maintenanceComPhone = maintenanceComPhone;
        this.useComPerson = useComPerson;
        this.useComPhone = useComPhone;
        this.createUserId = createUserId;
        this.createDate = createDate;
        this.orgName = orgName;
        this.juridicalPerson = juridicalPerson;
        this.juridicalPersonCard = juridicalPersonCard;
        this.areaCode = areaCode;
        this.unitAddress = unitAddress;
        this.postcode = postcode;
        this.telephone = telephone;
        this.fax = fax;
        this.telecomMailbox = telecomMailbox;
        this.website = website;
        this.economyType = economyType;
        this.ownedIndustry = ownedIndustry;
        this.businessRegistrationOrg = businessRegistrationOrg;
        this.businessRegistrationCard = businessRegistrationCard;
        this.comBuildDate = comBuildDate;
        this.comStartDate = comStartDate;
        this.registeredCapital = registeredCapital;
        this.fixedAssets = fixedAssets;
        this.comPersonCount = comPersonCount;
        this.managementRepresentative = managementRepresentative;
        this.managementRepresentativeCareer = managementRepresentativeCareer;
        this.qualityMan = qualityMan;
        this.deletionComFlag = deletionComFlag;
        this.installationComFlag = installationComFlag;
        this.maintenanceComFlag = maintenanceComFlag;
        this.reformComFlag = reformComFlag;
        this.makeComFlag = makeComFlag;
        this.designComFlag = designComFlag;
        this.repairComFlag = repairComFlag;
        this.fullComFlag = fullComFlag;
        this.useComFlag = useComFlag;
        this.makeRecordUrl = makeRecordUrl;
        this.juridicalPersonPosition = juridicalPersonPosition;
        this.juridicalPersonPhone = juridicalPersonPhone;
        this.checkCom = checkCom;
        this.safePersonCom = safePersonCom;
        this.safePersonName = safePersonName;
        this.safePersonPhone = safePersonPhone;
        this.monitorSystemUp = monitorSystemUp;
        this.monitorSystemId = monitorSystemId;
        this.createOrgId = createOrgId;
        this.stEquipments = stEquipments;
        // The 51st parameter is the only int and the 52nd the only List; these are the positions
        // where the compiler will catch a wrong argument type.
        this.stEquipmentNumber = stEquipmentNumber;
        // Stores the list reference as passed, the same as setStEquipmentsList.
        this.stEquipmentsList = stEquipmentsList;
    }
}
