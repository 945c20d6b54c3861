/*
 * Carries one contract record as a mutable bean. Each private field is exposed through a getter
 * that returns the stored value and a setter that stores the argument without validation. Numeric
 * and date fields are boxed types or Date references, so any of them may be null until set. The
 * class has no toString, equals or hashCode override, so instances print and compare by identity.
 */
package elevator.lyl.com.elevator.bean.entry;

import java.util.Date;

/**
 * 合同实体类
 */
@SuppressWarnings("serial")
public class WbContract {
    // 合同id
    private String contractId;

    // 设备电梯id
    private String equipmentId;

    // 最新收费金额
    private Double chargeCount;

    // 收费状态
    private Integer chargeStatus;

    // 是否收费
    private Integer haveCharge;

    // 收费描述
    private String chargeDescribe;

    // 上传合同文件地址
    private String contractFile;

    // 合同类型
    private String contractType;

    // 上传合同扫描件
    private String contractUrl;

    // 使用单位组织id
    private String useComId;

    // 维保单位组织id
    private String maintenanceComId;

    // 合同创建时间
    private Date createDate;

    // 最新响应时间
    private Integer maintenanceTime;

    /**
     * This count sits beside a single equipmentId, and nothing here ties the two together, so a
     * count above 1 is not reflected in equipmentId. Callers must keep them consistent.
     */
    private Integer equipmentCount;
    // 最新响应时间描述信息
    private String maintenanceDescription;

    // 合同状态
    private Integer contractStatus;
    // 版本号
    private Integer version;

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    /**
     * Boxed Double, so null means unset rather than 0.0. The amount is stored exactly as given,
     * with no rounding or scale.
     */
    public Double getChargeCount() {
        return chargeCount;
    }

    public void setChargeCount(Double chargeCount) {
        this.chargeCount = chargeCount;
    }

    public Integer getChargeStatus() {
        return chargeStatus;
    }

    public void setChargeStatus(Integer chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public Integer getHaveCharge() {
        return haveCharge;
    }

    public void setHaveCharge(Integer haveCharge) {
        this.haveCharge = haveCharge;
    }

    public String getChargeDescribe() {
        return chargeDescribe;
    }

    public void setChargeDescribe(String chargeDescribe) {
        this.chargeDescribe = chargeDescribe;
    }

    public String getContractFile() {
        return contractFile;
    }

    public void setContractFile(String contractFile) {
        this.contractFile = contractFile;
    }

    public String getContractType() {
        return contractType;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public void setContractUrl(String contractUrl) {
        this.contractUrl = contractUrl;
    }

    public String getUseComId() {
        return useComId;
    }

    public void setUseComId(String useComId) {
        this.useComId = useComId;
    }

    public String getMaintenanceComId() {
        return maintenanceComId;
    }

    public void setMaintenanceComId(String maintenanceComId) {
        this.maintenanceComId = maintenanceComId;
    }

    /**
     * Returns the stored Date instance, not a copy, so mutating the result changes this contract's
     * creation time.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Integer getEquipmentCount() {
        return equipmentCount;
    }

    public void setEquipmentCount(Integer equipmentCount) {
        this.equipmentCount = equipmentCount;
    }

    /**
     * Integer with no unit conversion or range check, and null when unset.
     */
    public Integer getMaintenanceTime() {
        return maintenanceTime;
    }

    public void setMaintenanceTime(Integer maintenanceTime) {
        this.maintenanceTime = maintenanceTime;
    }

    public String getMaintenanceDescription() {
        return maintenanceDescription;
    }

    public void setMaintenanceDescription(String maintenanceDescription) {
        this.maintenanceDescription = maintenanceDescription;
    }

    public Integer getContractStatus() {
        return contractStatus;
    }

    public void setContractStatus(Integer contractStatus) {
        this.contractStatus = contractStatus;
    }

    /**
     * Nothing in this class increments version, so any change to it is up to the caller.
     */
    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
