/*
 * Holds one maintenance task record of ten String fields and lets Android pass it between
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, and the protected
 * Parcel constructor, reached through CREATOR.createFromParcel, reads them back in that same
 * order. The class extends RecordInfo, and getUrl/setUrl act as a second name for the
 * registerImage field.
 */
package elevator.lyl.com.elevator.info;

import android.os.Parcel;
import android.os.Parcelable;

public class MaintenanceTaskInfo extends RecordInfo implements Parcelable {

    String maintenanceTaskId;
    String equipmentId;
    String useOrgId;
    String mainenanceOrgId;
    String faultDescription;
    String entryMan;
    String entryTime;
    String stEquipment;
    String registerImage;
    String maintenanceOpinion;

    public MaintenanceTaskInfo() {
    }

    public MaintenanceTaskInfo(String maintenanceTaskId, String equipmentId, String useOrgId, String mainenanceOrgId, String faultDescription, String entryMan, String entryTime, String stEquipment, String registerImage, String maintenanceOpinion) {
        this.maintenanceTaskId = maintenanceTaskId;
        this.equipmentId = equipmentId;
        this.useOrgId = useOrgId;
        this.mainenanceOrgId = mainenanceOrgId;
        this.faultDescription = faultDescription;
        this.entryMan = entryMan;
        this.entryTime = entryTime;
        this.stEquipment = stEquipment;
        this.registerImage = registerImage;
        this.maintenanceOpinion = maintenanceOpinion;
    }

    /**
     * Reads the ten strings in exactly the order writeToParcel writes them. A Parcel stores no
     * field names, so reordering or adding a field on only one side shifts every later value into
     * the wrong field; for example, reading entryTime before entryMan would swap those two values.
     */
    protected MaintenanceTaskInfo(Parcel in) {
        maintenanceTaskId = in.readString();
        equipmentId = in.readString();
        useOrgId = in.readString();
        mainenanceOrgId = in.readString();
        faultDescription = in.readString();
        entryMan = in.readString();
        entryTime = in.readString();
        stEquipment = in.readString();
        registerImage = in.readString();
        maintenanceOpinion = in.readString();
    }

    public String getRegisterImage() {
        return registerImage;
    }

    public void setRegisterImage(String registerImage) {
        this.registerImage = registerImage;
    }

    public String getMaintenanceOpinion() {
        return maintenanceOpinion;
    }

    public void setMaintenanceOpinion(String maintenanceOpinion) {
        this.maintenanceOpinion = maintenanceOpinion;
    }

    /**
     * Returns registerImage, the same value getRegisterImage gives; there is no separate url
     * field.
     */
    public String getUrl() {
        return registerImage;
    }

    /**
     * Writes registerImage, so it overwrites whatever setRegisterImage stored, and the reverse.
     */
    public void setUrl(String url) {
        this.registerImage = url;
    }

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances from a
     * Parcel, so its name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<MaintenanceTaskInfo> CREATOR = new Parcelable.Creator<MaintenanceTaskInfo>() {
        @Override
        public MaintenanceTaskInfo createFromParcel(Parcel in) {
            return new MaintenanceTaskInfo(in);
        }

        // Returns an array of nulls of the requested size, which Android then fills.
        @Override
        public MaintenanceTaskInfo[] newArray(int size) {
            return new MaintenanceTaskInfo[size];
        }
    };

    /**
     * Returns the same static CREATOR instance on every call.
     */
    public static Creator<MaintenanceTaskInfo> getCREATOR() {
        return CREATOR;
    }

    public String getStEquipment() {
        return stEquipment;
    }

    public void setStEquipment(String stEquipment) {
        this.stEquipment = stEquipment;
    }

    public String getMaintenanceTaskId() {
        return maintenanceTaskId;
    }

    public void setMaintenanceTaskId(String maintenanceTaskId) {
        this.maintenanceTaskId = maintenanceTaskId;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getUseOrgId() {
        return useOrgId;
    }

    public void setUseOrgId(String useOrgId) {
        this.useOrgId = useOrgId;
    }

    public String getMainenanceOrgId() {
        return mainenanceOrgId;
    }

    public void setMainenanceOrgId(String mainenanceOrgId) {
        this.mainenanceOrgId = mainenanceOrgId;
    }

    public String getFaultDescription() {
        return faultDescription;
    }

    public void setFaultDescription(String faultDescription) {
        this.faultDescription = faultDescription;
    }

    public String getEntryMan() {
        return entryMan;
    }

    public void setEntryMan(String entryMan) {
        this.entryMan = entryMan;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    /**
     * Writes the strings in declaration order; a null field is written as null and comes back
     * null. The flags argument i is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(maintenanceTaskId);
        parcel.writeString(equipmentId);
        parcel.writeString(useOrgId);
        parcel.writeString(mainenanceOrgId);
        parcel.writeString(faultDescription);
        parcel.writeString(entryMan);
        parcel.writeString(entryTime);
        parcel.writeString(stEquipment);
        parcel.writeString(registerImage);
        parcel.writeString(maintenanceOpinion);
    }
}
