/*
 * Holds one outbound parts receipt as ten Strings: receipt id and number, type, picking person,
 * outbound time and reason, charge flag, org id, a partsOuts string and a status. It extends
 * RecordInfo and implements Parcelable. writeToParcel and the protected Parcel constructor move
 * the ten fields through a Parcel in one shared order, and CREATOR lets Android rebuild the
 * object.
 */
package elevator.lyl.com.elevator.info;

import android.os.Parcel;
import android.os.Parcelable;

public class PartsApplyInfo extends RecordInfo implements Parcelable{

    private String receiptIdOut;
    private String receiptNumberOut;
    private String receiptType;
    private String pickingMan;       //领料人
    private String outboundTime;     //出库时间
    private String outboundReasons;     //出库原因
    /**
     * Stored as a String, not a boolean, so it holds whatever text the caller puts in.
     */
    private String hasCharge;          //是否收费
    private String outOrgId;
    /**
     * Kept as one String even though the name is plural; any structure inside it is left to
     * callers.
     */
    private String partsOuts;
    private String status;

    public PartsApplyInfo() {
    }

    /**
     * All ten parameters are Strings in field order, so passing them out of order compiles and
     * silently stores values in the wrong fields.
     */
    public PartsApplyInfo(String receiptIdOut, String receiptNumberOut, String receiptType, String pickingMan, String outboundTime, String outboundReasons, String hasCharge ,String outOrgId, String partsOuts, String status) {
        this.receiptIdOut = receiptIdOut;
        this.receiptNumberOut = receiptNumberOut;
        this.receiptType = receiptType;
        this.pickingMan = pickingMan;
        this.outboundTime = outboundTime;
        this.outboundReasons = outboundReasons;
        this.hasCharge = hasCharge;
        this.outOrgId = outOrgId;
        this.partsOuts = partsOuts;
        this.status = status;
    }

    /**
     * Must read the fields in the same order writeToParcel writes them. With ten Strings in a row,
     * a mismatch raises no error but shifts values: if the receiptType read were dropped,
     * pickingMan would get the receiptType value, and each later field would get its predecessor's
     * value.
     */
    protected PartsApplyInfo(Parcel in) {
        receiptIdOut = in.readString();
        receiptNumberOut = in.readString();
        receiptType = in.readString();
        pickingMan = in.readString();
        outboundTime = in.readString();
        outboundReasons = in.readString();
        hasCharge = in.readString();
        outOrgId = in.readString();
        partsOuts = in.readString();
        status = in.readString();
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPartsOuts() {
        return partsOuts;
    }

    public void setPartsOuts(String partsOuts) {
        this.partsOuts = partsOuts;
    }

    public String getReceiptIdOut() {
        return receiptIdOut;
    }

    public void setReceiptIdOut(String receiptIdOut) {
        this.receiptIdOut = receiptIdOut;
    }

    public String getReceiptNumberOut() {
        return receiptNumberOut;
    }

    public void setReceiptNumberOut(String receiptNumberOut) {
        this.receiptNumberOut = receiptNumberOut;
    }

    public String getReceiptType() {
        return receiptType;
    }

    public void setReceiptType(String receiptType) {
        this.receiptType = receiptType;
    }

    public String getPickingMan() {
        return pickingMan;
    }

    public void setPickingMan(String pickingMan) {
        this.pickingMan = pickingMan;
    }

    public String getOutboundTime() {
        return outboundTime;
    }

    public void setOutboundTime(String outboundTime) {
        this.outboundTime = outboundTime;
    }

    public String getOutboundReasons() {
        return outboundReasons;
    }

    public void setOutboundReasons(String outboundReasons) {
        this.outboundReasons = outboundReasons;
    }

    public String getHasCharge() {
        return hasCharge;
    }

    public void setHasCharge(String hasCharge) {
        this.hasCharge = hasCharge;
    }

    public String getOutOrgId() {
        return outOrgId;
    }

    public void setOutOrgId(String outOrgId) {
        this.outOrgId = outOrgId;
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This public static CREATOR is the field Android reads to turn a Parcel back into a
     * PartsApplyInfo through the Parcel constructor.
     */
    public static final Creator<PartsApplyInfo> CREATOR = new Creator<PartsApplyInfo>() {
        @Override
        public PartsApplyInfo createFromParcel(Parcel in) {
            return new PartsApplyInfo(in);
        }

        @Override
        public PartsApplyInfo[] newArray(int size) {
            return new PartsApplyInfo[size];
        }
    };


    /**
     * Writes the ten fields in declaration order, which is the order the Parcel constructor reads
     * them; null fields round-trip as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(receiptIdOut);
        parcel.writeString(receiptNumberOut);
        parcel.writeString(receiptType);
        parcel.writeString(pickingMan);
        parcel.writeString(outboundTime);
        parcel.writeString(outboundReasons);
        parcel.writeString(hasCharge);
        parcel.writeString(outOrgId);
        parcel.writeString(partsOuts);
        parcel.writeString(status);
    }
}
