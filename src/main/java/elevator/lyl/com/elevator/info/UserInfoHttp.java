package elevator.lyl.com.elevator.info;

/**
 * A user to change; serialised as {"uid", "areaId"} (areaId left out while unset).
 */
public class UserInfoHttp {
    private String uid;
    private String areaId;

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
}
