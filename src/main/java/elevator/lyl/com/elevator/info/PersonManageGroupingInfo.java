/*
 * Holds a user group's name and id plus a stUsers string, and extends RecordInfo.
 */
package elevator.lyl.com.elevator.info;

public class PersonManageGroupingInfo extends RecordInfo {
    String userGroupName;
    String userGroupId;
    String stUsers;

    public PersonManageGroupingInfo() {
    }

    /**
     * Takes the group name before the group id. Both are Strings, so swapping them compiles and
     * stores each value in the other's field.
     */
    public PersonManageGroupingInfo(String userGroupName, String userGroupId, String stUsers) {
        this.userGroupName = userGroupName;
        this.userGroupId = userGroupId;
        this.stUsers = stUsers;
    }

    public String getUserGroupName() {
        return userGroupName;
    }

    public void setUserGroupName(String userGroupName) {
        this.userGroupName = userGroupName;
    }

    /**
     * stUsers is a single String; any per-user entries inside it are for callers to handle.
     */
    public String getStUsers() {
        return stUsers;
    }

    public void setStUsers(String stUsers) {
        this.stUsers = stUsers;
    }

    public String getUserGroupId() {
        return userGroupId;
    }

    public void setUserGroupId(String userGroupId) {
        this.userGroupId = userGroupId;
    }
}
