package elevator.lyl.com.elevator.info;

/**
 * One entry of user/update.do's "users" JSON: the user, and the area or the position to give them.
 */
public class UserInfoHttp {
    private String uid;
    private String areaId;
    private Double latitude;
    private Double longitude;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
