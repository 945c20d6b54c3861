package elevator.lyl.com.elevator.bean;

/**
 * A geocoded point, latitude and longitude as decimal text.
 */
public class BaiduMapResponseDiliLocation {
    private String lat;
    private String lng;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
