package elevator.lyl.com.elevator.bean;

/**
 * Result of a geocode: location is the JSON text of the point ({"lat", "lng"}).
 */
public class BaiduMapResponseDili {
    private String location;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
