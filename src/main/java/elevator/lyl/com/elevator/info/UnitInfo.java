/*
 * Plain data holder for a unit record that extends RecordInfo. Its four string fields are set
 * either together through the four-argument constructor or one at a time through setters, and no
 * field is validated or converted.
 */
package elevator.lyl.com.elevator.info;

public class UnitInfo extends RecordInfo{
    private String orgId;            // 单位ID
    private String maintenanceComType;    // 维保公司性质
    private String orgName;     // 单位名称
    /**
     * Held as text rather than a number; this class never parses it.
     */
    private String stEquipments;      // 设备数量区间
    /**
     * The no-argument constructor leaves all four fields null, for callers that fill the object
     * through setters.
     */
    public UnitInfo(){

    }
    public UnitInfo(String orgId,String maintenanceComType,String orgName,String stEquipments){
        this.orgId=orgId;
        this.maintenanceComType=maintenanceComType;
        this.orgName=orgName;
        this.stEquipments=stEquipments;
    }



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

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getStEquipments() {
        return stEquipments;
    }

    public void setStEquipments(String stEquipments) {
        this.stEquipments = stEquipments;
    }
}
