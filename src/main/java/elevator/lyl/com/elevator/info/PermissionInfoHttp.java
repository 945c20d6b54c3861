/*
 * Carries a single permissionId string, null until setPermissionId is called.
 */
package elevator.lyl.com.elevator.info;

public class PermissionInfoHttp {
    String permissionId;

    public String getPermissionId() {
        return permissionId;
    }

    public void setPermissionId(String permissionId) {
        this.permissionId = permissionId;
    }
}
