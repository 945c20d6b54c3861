/*
 * Role row that can travel in an Intent or Bundle as a Parcelable. writeToParcel writes roleId,
 * roleName and click in that order, and the Parcel constructor reads them back in the same order.
 * CREATOR is the entry point Android uses to rebuild a RoleInfo.
 */
package elevator.lyl.com.elevator.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A role as role/list.do and role/userRoles.do send it; click marks it checked in the lists.
 */
public class RoleInfo implements Parcelable {
    private String roleId;
    private String roleName;
    private boolean click;

    public RoleInfo() {
    }

    protected RoleInfo(Parcel in) {
        roleId = in.readString();
        roleName = in.readString();
        // click travels as a single byte, 1 or 0, and any non-zero byte reads back as true.
        click = in.readByte() != 0;
    }

    public static final Creator<RoleInfo> CREATOR = new Creator<RoleInfo>() {
        @Override
        public RoleInfo createFromParcel(Parcel in) {
            return new RoleInfo(in);
        }

        @Override
        public RoleInfo[] newArray(int size) {
            return new RoleInfo[size];
        }
    };

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roleId);
        dest.writeString(roleName);
        dest.writeByte((byte) (click ? 1 : 0));
    }
}
