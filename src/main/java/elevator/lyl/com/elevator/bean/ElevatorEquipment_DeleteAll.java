package elevator.lyl.com.elevator.bean;

/**
 * One elevator id of a batch delete; serialised as {"equipmentId": ...}.
 */
public class ElevatorEquipment_DeleteAll {
    String equipmentId;

    public ElevatorEquipment_DeleteAll() {
    }

    public ElevatorEquipment_DeleteAll(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }
}
