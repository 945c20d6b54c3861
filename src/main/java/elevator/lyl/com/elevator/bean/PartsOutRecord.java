/*
 * Represents a stock-out receipt header with its list of PartsOut lines, plus a separate string,
 * partsOuts. As a Parcelable it writes eight header strings, then the typed list, then partsOuts,
 * and the Parcel constructor reads in that same sequence. Here the list comes before the string,
 * the reverse of PartsInputRecord, so the two parcel layouts are not interchangeable.
 */
package elevator.lyl.com.elevator.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PartsOutRecord implements Parcelable {

    // 出库单编号
    private String receiptIdOut;
    // 出库单号
    private String receiptNumberOut;
    // 出库单类型
    private String receiptType;
    // 领料人
    private String pickingMan;
    // 出库时间
    private String outboundTime;
    // 出库原因
    private String outboundReasons;
    // 是否已收费
    private String hasCharge;
    // 机构编号id外键
    private String outOrgId;

    // 关联查询配件出库表
    private List<PartsOut> partsOutList;


    // 配件出聚集
    private String partsOuts;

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
     * Returns the stored list itself rather than a copy, so changes through it affect this record.
     */
    public List<PartsOut> getPartsOutList() {
        return partsOutList;
    }

    public void setPartsOutList(List<PartsOut> partsOutList) {
        this.partsOutList = partsOutList;
    }

    public String getPartsOuts() {
        return partsOuts;
    }

    public void setPartsOuts(String partsOuts) {
        this.partsOuts = partsOuts;
    }

    /**
     * Parcel uses this creator, found by the name CREATOR, to rebuild records and arrays of
     * records.
     */
    public static final Creator<PartsOutRecord> CREATOR = new Creator<PartsOutRecord>() {
        @Override
        public PartsOutRecord createFromParcel(Parcel in) {
            return new PartsOutRecord(in);
        }

        @Override
        public PartsOutRecord[] newArray(int size) {
            return new PartsOutRecord[size];
        }

    };

    /**
     * super() only runs Object's constructor, so every field, the list included, starts as null.
     */
    public PartsOutRecord() {
        super();
    }

    /**
     * Must stay in step with writeToParcel: eight strings, then the list, then partsOuts.
     */
    protected PartsOutRecord(Parcel in) {
        receiptIdOut = in.readString();
        receiptNumberOut = in.readString();
        receiptType = in.readString();
        pickingMan = in.readString();
        outboundTime = in.readString();
        outboundReasons = in.readString();
        hasCharge = in.readString();
        outOrgId = in.readString();
        // A list written as null (count -1) is read back as null, not as an empty list; each
        // element comes from PartsOut.CREATOR.
        partsOutList=in.createTypedArrayList(PartsOut.CREATOR);
        partsOuts = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(receiptIdOut);
        dest.writeString(receiptNumberOut);
        dest.writeString(receiptType);
        dest.writeString(pickingMan);
        dest.writeString(outboundTime);
        dest.writeString(outboundReasons);
        dest.writeString(hasCharge);
        dest.writeString(outOrgId);
        // Each PartsOut element is written through PartsOut.writeToParcel; a null outboundNumber
        // is kept as null.
        dest.writeTypedList(partsOutList);
        // Written after the list, so the reader must consume the list before reading this string.
        dest.writeString(partsOuts);
    }

}
