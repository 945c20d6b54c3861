package elevator.lyl.com.elevator.bean;

/**
 * One elevator id of a batch area or cycle change; serialised as {"equipmentId": ...}.
 */
public class ElevatorEquipmentUpdate {
    String equipmentId;

    public ElevatorEquipmentUpdate() {
    }

    public ElevatorEquipmentUpdate(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }
}
