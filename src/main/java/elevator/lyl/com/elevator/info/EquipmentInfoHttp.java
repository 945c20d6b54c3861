package elevator.lyl.com.elevator.info;

/**
 * An elevator moved to an area; serialised as {"equipmentId", "areaId"}.
 */
public class EquipmentInfoHttp {
    private String equipmentId;
    private String areaId;

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
