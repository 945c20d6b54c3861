package elevator.lyl.com.elevator.bean;

/**
 * One elevator id, serialised into the equipmentIds list.
 */
public class ElevatorEquipment_DeleteAll {
    private String equipmentId;

    public ElevatorEquipment_DeleteAll(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getEquipmentId() {
        return equipmentId;
    }
}
