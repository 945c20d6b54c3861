package elevator.lyl.com.elevator.info;

/**
 * An area (片区) as area/list.do gives it; shown as a header row (id 1) of the grouped lists.
 */
public class PianQuInfo extends RecordInfo {
    private String areaId;
    private String areaName;

    public PianQuInfo() {
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
