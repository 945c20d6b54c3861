/*
 * Carries a single roleId string, null until setRoleId is called.
 */
package elevator.lyl.com.elevator.info;

public class RoleInfoHttp {
    String roleId;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }
}
