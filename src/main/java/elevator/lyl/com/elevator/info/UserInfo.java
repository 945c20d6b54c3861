/*
 * User row that appears in RecordInfo-based lists and also crosses screens as a Parcelable.
 * writeToParcel writes three RecordInfo fields (id, name, pianqu) and then the eight fields of its
 * own. A Parcel carries no field names, so the writer and the reading constructor must change
 * together; one value out of place shifts every later value.
 */
package elevator.lyl.com.elevator.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user as user/select.do, user/list.do and the group lists give it (name and pianqu come from
 * RecordInfo); passed between screens as the Parcelable extra "info".
 */
public class UserInfo extends RecordInfo implements Parcelable {
    private String uid;
    private String uname;
    private String telephone;
    private String areaName;
    private String grouping;
    private String qq;
    private String email;
    private String address;

    public UserInfo() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected UserInfo(Parcel in) {
        // The inherited fields go through their setters because they are private in RecordInfo.
        setId(in.readInt());
        setName(in.readString());
        setPianqu(in.readString());
        uid = in.readString();
        uname = in.readString();
        telephone = in.readString();
        areaName = in.readString();
        grouping = in.readString();
        qq = in.readString();
        email = in.readString();
        address = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // RecordInfo's click and conceal are not written. A copy rebuilt from a Parcel therefore
        // starts unchecked and unfolded, whatever the sender's state.
        dest.writeInt(getId());
        dest.writeString(getName());
        dest.writeString(getPianqu());
        dest.writeString(uid);
        dest.writeString(uname);
        dest.writeString(telephone);
        dest.writeString(areaName);
        dest.writeString(grouping);
        dest.writeString(qq);
        dest.writeString(email);
        dest.writeString(address);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable: Android calls createFromParcel to rebuild a UserInfo and newArray to
     * make arrays of them.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getGrouping() {
        return grouping;
    }

    public void setGrouping(String grouping) {
        this.grouping = grouping;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
