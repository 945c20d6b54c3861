package elevator.lyl.com.elevator.info;

/**
 * One entry of the equipments= list that equipment/updateList.do takes: the elevator and the area to
 * move it to.
 */
public class EquipmentInfoHttp {
    private String equipmentId;
    private String areaId;

    public EquipmentInfoHttp() {
    }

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
