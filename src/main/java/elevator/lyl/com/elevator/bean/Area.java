/*
 * Holds one area's identifiers, name and description, plus the list of ElevatorEquipment records
 * in it, as a Serializable bean filled through the empty constructor and the setters.
 */
package elevator.lyl.com.elevator.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户存储区域信息
 */
public class Area implements Serializable {
    private String areaId;//区域id
    private String orgAreaId;//监管机构标识
    private String areaName;//区域名称
    private String description;
    /**
     * The list is stored and returned as given, not copied, so later edits by the caller show
     * through getStEquipment. It stays null until the setter runs.
     */
    private List<ElevatorEquipment> stEquipment;

    public Area(){

    }

    public List<ElevatorEquipment> getStEquipment() {
        return stEquipment;
    }

    public void setStEquipment(List<ElevatorEquipment> stEquipment) {
        this.stEquipment = stEquipment;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getOrgAreaId() {
        return orgAreaId;
    }

    public void setOrgAreaId(String orgAreaId) {
        this.orgAreaId = orgAreaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
