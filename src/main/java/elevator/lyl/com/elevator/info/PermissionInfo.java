package elevator.lyl.com.elevator.info;

/**
 * A permission as permission/list.do and permission/rolePermissions.do send it; click marks it
 * checked in the list.
 */
public class PermissionInfo {
    private String permissionId;
    private String permissionName;
    private boolean click;

    public String getPermissionId() {
        return permissionId;
    }

    public void setPermissionId(String permissionId) {
        this.permissionId = permissionId;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
