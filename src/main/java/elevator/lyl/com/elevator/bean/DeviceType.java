/*
 * Pairs a device type id with its name; unlike Area it does not implement Serializable.
 */
package elevator.lyl.com.elevator.bean;

public class DeviceType {
    private String DeviceTypeId;
    private String TypeName;
    public DeviceType(){

    }

    public String getDeviceTypeId() {
        return DeviceTypeId;
    }

    /**
     * The field name is capitalised and the parameter is not, so this bare assignment writes the
     * field.
     */
    public void setDeviceTypeId(String deviceTypeId) {
        DeviceTypeId = deviceTypeId;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public DeviceType(String deviceTypeId, String typeName) {
        DeviceTypeId = deviceTypeId;
        TypeName = typeName;
    }
}
