/*
 * Holds one stock-in line: the item and receipt keys, quantity, unit price, total, and a part kept
 * both as a key string and as a nested StParts object. It implements Android's Parcelable so it
 * can be passed between components. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, and CREATOR is what the platform uses to rebuild instances. The
 * setters do no checks, so any field may be null.
 */
package elevator.lyl.com.elevator.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PartsInput implements Parcelable{

    private String id;
    private String itemId;
    // 入库单编号
    private String receiptIdIn;
    // 入库数
    private Double number;
    // 单价
    private Double unitPrice;
    // 总价
    private Double total;
    // 外键
    private  String stParts;

    // 多对一查询
    private StParts stPartsList;

    public String getStParts() {
        return stParts;
    }

    public void setStParts(String stParts) {
        this.stParts = stParts;
    }

    public StParts getStPartsList() {
        return stPartsList;
    }

    public void setStPartsList(StParts stPartsList) {
        this.stPartsList = stPartsList;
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

    public String getReceiptIdIn() {
        return receiptIdIn;
    }

    public void setReceiptIdIn(String receiptIdIn) {
        this.receiptIdIn = receiptIdIn;
    }

    public Double getNumber() {
        return number;
    }

    public void setNumber(Double number) {
        this.number = number;
    }

    public Double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(Double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    /**
     * Lists every scalar field but leaves out the nested stPartsList object.
     */
    @Override
    public String toString() {
        return "PartsInput [id=" + id + ", itemId=" + itemId
                + ", receiptIdIn=" + receiptIdIn + ", number=" + number + ", unitPrice=" + unitPrice + ", total=" + total
                + ", stParts=" + stParts + "]";
    }

    /**
     * Must stay public static final and be named CREATOR, because Parcel looks the creator up by
     * that name when unmarshalling.
     */
    public static final Creator<PartsInput> CREATOR = new Creator<PartsInput>() {
        @Override
        public PartsInput createFromParcel(Parcel in) {
            return new PartsInput(in);
        }

        @Override
        public PartsInput[] newArray(int size) {
            return new PartsInput[size];
        }
    };

    public PartsInput() {

    }

    /**
     * Parcel is a flat stream with no field names. Here number is read before receiptIdIn, which
     * matches writeToParcel but not the order the fields are declared in, so reordering either
     * side alone shifts every later value.
     */
    protected PartsInput(Parcel in) {
        id = in.readString();
        itemId = in.readString();
        // readValue gives back null when null was written, so an unset number survives the round
        // trip.
        number = (Double) in.readValue(Double.class.getClassLoader());
        receiptIdIn = in.readString();
        unitPrice=(Double) in.readValue(Double.class.getClassLoader());
        total=(Double) in.readValue(Double.class.getClassLoader());
        stParts=in.readString();
        // Reads the class name written by writeParcelable and then that class's creator; a null
        // stPartsList comes back as null.
        stPartsList = in.readParcelable(StParts.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(itemId);
        // writeValue tags the value with its type, so null Doubles can be written where
        // writeDouble would fail on unboxing.
        parcel.writeValue(number);
        parcel.writeString(receiptIdIn);
        parcel.writeValue(unitPrice);
        parcel.writeValue(total);
        parcel.writeString(stParts);
        parcel.writeParcelable(stPartsList, i);

    }
}
