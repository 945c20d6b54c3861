/*
 * Holds the data of the login reply for the logged-in user: the ids of the user, organisation,
 * area and group, the token, the two names, the user type and the permissions. Every field is a
 * String with a plain getter and setter and no checks, so each one reads null until it is set.
 * Nothing here derives one field from another; each value is kept just as it was given.
 */
package elevator.lyl.com.elevator.bean;

/**
 * The login reply's data, kept as JSON under the preference "LOGINNAME".
 */
public class LoginResult {
    private String uid;
    /**
     * Kept as text exactly as given; nothing here checks or renews it.
     */
    private String tokenId;
    private String orgId;
    private String areaId;
    private String name;
    private String uname;
    private String userType;
    private String userGroupId;
    /**
     * Names of the permissions of the user's roles; the home screen matches tiles with contains().
     */
    private String permissions;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserGroupId() {
        return userGroupId;
    }

    public void setUserGroupId(String userGroupId) {
        this.userGroupId = userGroupId;
    }

    /**
     * Returns the whole permission text as one String; any splitting or matching is left to the
     * caller.
     */
    public String getPermissions() {
        return permissions;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }
}
