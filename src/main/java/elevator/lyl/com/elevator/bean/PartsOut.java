/*
 * Holds one stock-out line: the item and receipt keys, the outbound quantity, and a part kept both
 * as a key string, stParts, and as a nested StParts object, mystParts. Parcelable support writes
 * and reads the six fields in declaration order, and CREATOR rebuilds instances from a Parcel.
 */
package elevator.lyl.com.elevator.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PartsOut implements Parcelable {

    // ID
    private String id;
    // 外键
    private String itemId;
    // 出库单编号id外键
    private String receiptIdOut;
    // 出库数量
    private Double outboundNumber;

    // 零件表
    private StParts mystParts;

    // 配件
    private String stParts;

    /**
     * Must keep this exact name and stay public static final so Parcel can locate it during
     * unmarshalling.
     */
    public static final Creator<PartsOut> CREATOR = new Creator<PartsOut>() {
        @Override
        public PartsOut createFromParcel(Parcel in) {
            return new PartsOut(in);
        }

        @Override
        public PartsOut[] newArray(int size) {
            return new PartsOut[size];
        }
    };

    public PartsOut() {

    }

    /**
     * Reads in the same order writeToParcel writes; any change on one side has to be mirrored on
     * the other.
     */
    protected PartsOut(Parcel in) {
        id = in.readString();
        itemId = in.readString();
        receiptIdOut = in.readString();
        // A null outboundNumber comes back as null, because writeValue records the null.
        outboundNumber = (Double) in.readValue(Double.class.getClassLoader());
        // Restores the nested part through the class name stored by writeParcelable; a null
        // mystParts stays null.
        mystParts = in.readParcelable(StParts.class.getClassLoader());
        stParts = in.readString();
    }

    public StParts getMystParts() {
        return mystParts;
    }

    public void setMystParts(StParts mystParts) {
        this.mystParts = mystParts;
    }

    public String getStParts() {
        return stParts;
    }

    public void setStParts(String stParts) {
        this.stParts = stParts;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getReceiptIdOut() {
        return receiptIdOut;
    }

    public void setReceiptIdOut(String receiptIdOut) {
        this.receiptIdOut = receiptIdOut;
    }

    public Double getOutboundNumber() {
        return outboundNumber;
    }

    public void setOutboundNumber(Double outboundNumber) {
        this.outboundNumber = outboundNumber;
    }

    /**
     * Omits the nested mystParts object and shows only the stParts key string.
     */
    @Override
    public String toString() {
        return "PartsOut [id=" + id + ", itemId=" + itemId
                + ", receiptIdOut=" + receiptIdOut + ", outboundNumber=" + outboundNumber + ", stParts=" + stParts
                + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(itemId);
        dest.writeString(receiptIdOut);
        dest.writeValue(outboundNumber);
        // Passes the caller's flags on to the nested part's own writeToParcel.
        dest.writeParcelable(mystParts,flags);
        dest.writeString(stParts);
    }
}
