/*
 * Pairs a device variety id with its name, set either through the two-argument constructor or
 * through the setters.
 */
package elevator.lyl.com.elevator.bean;

public class DeviceVariety {
    private String DeviceVarietyId;
    private String VarietyName;

    public DeviceVariety() {

    }

    public DeviceVariety(String deviceVarietyId, String varietyName) {
        DeviceVarietyId = deviceVarietyId;
        VarietyName = varietyName;
    }

    public String getDeviceVarietyId() {
        return DeviceVarietyId;
    }

    /**
     * Capitalised field names mean the lower-case parameter shadows nothing, so no this prefix is
     * needed.
     */
    public void setDeviceVarietyId(String deviceVarietyId) {
        DeviceVarietyId = deviceVarietyId;
    }

    public String getVarietyName() {
        return VarietyName;
    }

    public void setVarietyName(String varietyName) {
        VarietyName = varietyName;
    }
}
