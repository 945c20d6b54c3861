/*
 * Holds one organization record as a plain mutable bean. Every field is private and is reached
 * only through a getter that returns the stored value and a setter that stores the argument, with
 * no checks, defaults or conversion. Besides the organization's descriptive data, it carries a
 * list of StEquipment objects and a separate equipment count, and nothing in the class keeps those
 * two in step. The only behavior beyond the accessors is toString, which joins every field into
 * one bracketed line. No call order is required, and any getter returns null until its setter has
 * run.
 */
package elevator.lyl.com.elevator.bean.entry;

import java.util.Date;
import java.util.List;

//使用单位实体类
@SuppressWarnings("serial")
public class StOrg {
    // 组织机构id
    private String orgId;
    // 保养单位类型
    private String maintenanceComType;

    // 保养单位：维保单位的联系人
    private String maintenanceComRelationPerson;

    // 保养单位：维保单位的联系人联系方式
    private String maintenanceComPhone;

    // 使用单位：使用单位安全生产管理人员
    private String useComPerson;

    // 使用单位：使用单位安全生产管理人员联系方式
    private String useComPhone;

    // 登记人uid
    private String createUserId;

    // 登记时间
    private Date createDate;

    // 单位名称
    private String orgName;

    // 单位地址中文简体法人
    private String juridicalPerson;

    // 单位地址中文简体行政许可证
    private String juridicalPersonCard;

    // 单位地址中文简体行政code
    private String areaCode;

    // 单位地址中文简体单位地址
    private String unitAddress;

    // 单位地址中文简体邮编
    private String postcode;

    // 电话
    private String telephone;

    // 传真
    private String fax;

    // 通讯信箱
    private String telecomMailbox;

    // 网址
    private String website;

    // 经济类型
    private String economyType;

    // 所属行业
    private String ownedIndustry;

    // 营业执照发证机关
    private String businessRegistrationOrg;

    // 营业执照代码
    private String businessRegistrationCard;

    // 企业成立日期
    private Date comBuildDate;

    // 企业开业日期
    private Date comStartDate;

    // 注册资本（万元）
    private Double registeredCapital;

    // 固定资产（万元）
    private Double fixedAssets;

    // 企业职工数
    private Integer comPersonCount;

    // 法定代表人（主要负责人）
    private String managementRepresentative;

    // 安全负责人
    private String managementRepresentativeCareer;

    // 质量负责人
    private String qualityMan;

    // 业务范围单一电梯首次定期检验
    private Integer deletionComFlag;

    // 入库电梯安装改造项目
    private Integer installationComFlag;

    // 维保电梯
    private Integer maintenanceComFlag;

    // 故障修理

    private Integer reformComFlag;
    /**
     * These five flags, like the other ComFlag fields above, are boxed Integer, so a new object
     * holds null rather than 0. A caller that unboxes one into an int without a null check gets a
     * NullPointerException, and the class gives no meaning to any particular number.
     */
    private Integer makeComFlag;
    private Integer designComFlag;
    private Integer repairComFlag;
    private Integer fullComFlag;
    private Integer useComFlag;
    // 制造资质附件存储地址
    private String makeRecordUrl;
    // 站主工职务
    private String juridicalPersonPosition;
    // 法人手机号
    private String juridicalPersonPhone;
    // 使用单位联系人
    private String checkCom;
    // 维保安全生管人员职务
    private String safePersonCom;
    // 维保安全生管人员
    private String safePersonName;
    // 维保安全生管人员联系电话
    private String safePersonPhone;
    // 是否人工监控系统
    private Integer monitorSystemUp;
    // 所属监控平台ID
    private String monitorSystemId;
    // 监控平台所属组织ID
    private String createOrgId;

    /**
     * Equipment list for this organization. It starts null and is only replaced as a whole through
     * setStEquipments; this class never creates it or adds to it.
     */
    private List<StEquipment> stEquipments;
    /**
     * The count is stored apart from stEquipments. Setting the list does not update it, and
     * setting it does not resize the list, so a list of 3 items can sit beside a count of null or
     * 5. A caller that fills both must keep them consistent itself.
     */
    private Integer stEquipmentNumber;

    /**
     * Returns the same List instance that was set, not a copy, so adding or removing elements
     * through the returned reference changes this object's list as well.
     */
    public List<StEquipment> getStEquipments() {
        return stEquipments;
    }

    /**
     * Stores the caller's reference directly, so later changes the caller makes to that list show
     * up here and in toString. Passing null clears the list without touching stEquipmentNumber.
     */
    public void setStEquipments(List<StEquipment> stEquipments) {
        this.stEquipments = stEquipments;
    }

    /**
     * Returns null when no count was set, so callers that unbox it to int must check for null
     * first.
     */
    public Integer getStEquipmentNumber() {
        return stEquipmentNumber;
    }

    /**
     * Accepts any value, including null, zero or a negative number, and never compares it with the
     * size of stEquipments.
     */
    public void setStEquipmentNumber(Integer stEquipmentNumber) {
        this.stEquipmentNumber = stEquipmentNumber;
    }

    /**
     * Builds the text by plain string concatenation in field declaration order, with stEquipments
     * and stEquipmentNumber appended last. Null fields print as the word null, and Date fields use
     * Date's own toString. The list delegates to each element's toString, so the output grows with
     * the equipment list. A field added to the class is not printed until it is added here by
     * hand.
     */
    @Override
    public String toString() {
        return "StOrg [orgId=" + orgId + ", maintenanceComType=" + maintenanceComType
                + ", maintenanceComRelationPerson=" + maintenanceComRelationPerson + ", maintenanceComPhone="
                + maintenanceComPhone + ", useComPerson=" + useComPerson + ", useComPhone=" + useComPhone
                + ", createUserId=" + createUserId + ", createDate=" + createDate + ", orgName=" + orgName
                + ", juridicalPerson=" + juridicalPerson + ", juridicalPersonCard=" + juridicalPersonCard + ", areaCode="
                + areaCode + ", unitAddress=" + unitAddress + ", postcode=" + postcode + ", telephone=" + telephone
                + ", fax=" + fax + ", telecomMailbox=" + telecomMailbox + ", website=" + website + ", economyType="
                + economyType + ", ownedIndustry=" + ownedIndustry + ", businessRegistrationOrg="
                + businessRegistrationOrg + ", businessRegistrationCard=" + businessRegistrationCard + ", comBuildDate="
                + comBuildDate + ", comStartDate=" + comStartDate + ", registeredCapital=" + registeredCapital
                + ", fixedAssets=" + fixedAssets + ", comPersonCount=" + comPersonCount + ", managementRepresentative="
                + managementRepresentative + ", managementRepresentativeCareer=" + managementRepresentativeCareer
                + ", qualityMan=" + qualityMan + ", deletionComFlag=" + deletionComFlag + ", installationComFlag="
                + installationComFlag + ", maintenanceComFlag=" + maintenanceComFlag + ", reformComFlag="
                + reformComFlag + ", makeComFlag=" + makeComFlag + ", designComFlag=" + designComFlag
                + ", repairComFlag=" + repairComFlag + ", fullComFlag=" + fullComFlag + ", useComFlag=" + useComFlag
                + ", makeRecordUrl=" + makeRecordUrl + ", juridicalPersonPosition=" + juridicalPersonPosition
                + ", juridicalPersonPhone=" + juridicalPersonPhone + ", checkCom=" + checkCom + ", safePersonCom="
                + safePersonCom + ", safePersonName=" + safePersonName + ", safePersonPhone=" + safePersonPhone
                + ", monitorSystemUp=" + monitorSystemUp + ", monitorSystemId=" + monitorSystemId + ", createOrgId="
                + createOrgId + ", stEquipments=" + stEquipments + ", stEquipmentNumber=" + stEquipmentNumber + "]";
    }

    /**
     * The class overrides neither equals nor hashCode, so two instances with the same orgId are
     * still different objects under equals and in hash-based collections.
     */
    public String getOrgId() {
        return orgId;
    }

    /**
     * No null or blank check is made, so an empty string is stored as it is.
     */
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

    /**
     * Phone numbers in this class are kept as String, so leading zeros and separators survive
     * unchanged. Nothing checks their format or length.
     */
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

    /**
     * Returns the stored Date instance itself, not a copy, so calling setTime on the result
     * changes this object's createDate. The same holds for comBuildDate and comStartDate.
     */
    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Keeps the caller's Date instance, so if the caller later mutates that instance, this field
     * changes too.
     */
    public void setCreateDate(Date createDate) {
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

    /**
     * Stored as free text, with no lookup or format check against any list of codes.
     */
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

    /**
     * Kept as a String, so a postcode that begins with 0 does not lose that digit. Nothing checks
     * its length.
     */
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

    /**
     * The two company dates are independent fields, and no check orders them, so a start date
     * earlier than the build date is accepted.
     */
    public Date getComBuildDate() {
        return comBuildDate;
    }

    public void setComBuildDate(Date comBuildDate) {
        this.comBuildDate = comBuildDate;
    }

    public Date getComStartDate() {
        return comStartDate;
    }

    public void setComStartDate(Date comStartDate) {
        this.comStartDate = comStartDate;
    }

    /**
     * Boxed Double, so null means unset and differs from 0.0; unboxing a null into a double throws
     * NullPointerException. The value is stored as given, with no rounding or scale.
     */
    public Double getRegisteredCapital() {
        return registeredCapital;
    }

    public void setRegisteredCapital(Double registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    /**
     * Follows the same rules as registeredCapital: null is allowed and there is no range check, so
     * a negative amount passes through unchanged.
     */
    public Double getFixedAssets() {
        return fixedAssets;
    }

    public void setFixedAssets(Double fixedAssets) {
        this.fixedAssets = fixedAssets;
    }

    /**
     * Returned as a boxed Integer, which is null when unset; no lower bound is enforced.
     */
    public Integer getComPersonCount() {
        return comPersonCount;
    }

    public void setComPersonCount(Integer comPersonCount) {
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

    /**
     * The flag accessors from here down to useComFlag neither check nor normalize their values.
     * Any Integer, including null and numbers outside whatever set callers expect, is stored and
     * returned unchanged.
     */
    public Integer getDeletionComFlag() {
        return deletionComFlag;
    }

    public void setDeletionComFlag(Integer deletionComFlag) {
        this.deletionComFlag = deletionComFlag;
    }

    public Integer getInstallationComFlag() {
        return installationComFlag;
    }

    public void setInstallationComFlag(Integer installationComFlag) {
        this.installationComFlag = installationComFlag;
    }

    public Integer getMaintenanceComFlag() {
        return maintenanceComFlag;
    }

    public void setMaintenanceComFlag(Integer maintenanceComFlag) {
        this.maintenanceComFlag = maintenanceComFlag;
    }

    public Integer getReformComFlag() {
        return reformComFlag;
    }

    public void setReformComFlag(Integer reformComFlag) {
        this.reformComFlag = reformComFlag;
    }

    public Integer getMakeComFlag() {
        return makeComFlag;
    }

    public void setMakeComFlag(Integer makeComFlag) {
        this.makeComFlag = makeComFlag;
    }

    public Integer getDesignComFlag() {
        return designComFlag;
    }

    public void setDesignComFlag(Integer designComFlag) {
        this.designComFlag = designComFlag;
    }

    public Integer getRepairComFlag() {
        return repairComFlag;
    }

    public void setRepairComFlag(Integer repairComFlag) {
        this.repairComFlag = repairComFlag;
    }

    public Integer getFullComFlag() {
        return fullComFlag;
    }

    public void setFullComFlag(Integer fullComFlag) {
        this.fullComFlag = fullComFlag;
    }

    public Integer getUseComFlag() {
        return useComFlag;
    }

    public void setUseComFlag(Integer useComFlag) {
        this.useComFlag = useComFlag;
    }

    /**
     * Stored as plain text, with no URL or path check when it is set.
     */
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

    /**
     * This is an Integer rather than a boolean, so it can hold null or any number. The class
     * itself gives no meaning to particular values.
     */
    public Integer getMonitorSystemUp() {
        return monitorSystemUp;
    }

    public void setMonitorSystemUp(Integer monitorSystemUp) {
        this.monitorSystemUp = monitorSystemUp;
    }

    /**
     * Kept as a bare id string; no link to any other object is resolved here.
     */
    public String getMonitorSystemId() {
        return monitorSystemId;
    }

    public void setMonitorSystemId(String monitorSystemId) {
        this.monitorSystemId = monitorSystemId;
    }

    /**
     * This is a separate field from orgId, so setting one never changes the other.
     */
    public String getCreateOrgId() {
        return createOrgId;
    }

    public void setCreateOrgId(String createOrgId) {
        this.createOrgId = createOrgId;
    }

}
