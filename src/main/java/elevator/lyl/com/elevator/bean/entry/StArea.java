/*
 * Groups an area's identifiers, name and description with two lists, one of StEquipment records
 * and one of StUser records. The accessors store and return the list references directly, without
 * copying. toString concatenates every field, so printing an area also prints each contained
 * equipment through its own toString.
 */
package elevator.lyl.com.elevator.bean.entry;

import java.util.List;

/**
 * @Description: 区域信息实体类
 * 
 */
public class StArea {

	private String areaId;// 区域ID
	
	private String orgAreaId;
	
	private String areaName;// 区域名称
	
	private String description;// 区域描述
	
	private List<StEquipment> stEquipment;// 设备列表

	private List<StUser> stUsers;//人员集合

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

	public List<StEquipment> getStEquipment() {
		return stEquipment;
	}

	public void setStEquipment(List<StEquipment> stEquipment) {
		this.stEquipment = stEquipment;
	}

	public List<StUser> getStUsers() {
		return stUsers;
	}

	public void setStUsers(List<StUser> stUsers) {
		this.stUsers = stUsers;
	}

	/**
	 * A null list prints as the text null, and a long equipment list makes this string very long.
	 */
	@Override
	public String toString() {
		return "StArea [areaId=" + areaId + ", orgAreaId=" + orgAreaId + ", areaName=" + areaName + ", description="
				+ description + ", stEquipment=" + stEquipment + ", stUsers=" + stUsers + "]";
	}


}
