package elevator.lyl.com.elevator.bean;

/**
 * One elevator id, serialised into the equipmentIds list.
 */
public class ElevatorEquipmentUpdate {
    private String equipmentId;

    public ElevatorEquipmentUpdate(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getEquipmentId() {
        return equipmentId;
    }
}
