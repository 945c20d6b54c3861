package elevator.lyl.com.elevator.info;

/**
 * One entry of the users= list that user/update.do takes: the user and the area to move it to, the
 * position (GPS) that the location report gives it, or the group to put it in (empty: out of its
 * group).
 */
public class UserInfoHttp {
    private String uid;
    private String areaId;
    private Double latitude;
    private Double longitude;
    private String userGroupId;

    public UserInfoHttp() {
    }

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

    public String getUserGroupId() {
        return userGroupId;
    }

    public void setUserGroupId(String userGroupId) {
        this.userGroupId = userGroupId;
    }
}
