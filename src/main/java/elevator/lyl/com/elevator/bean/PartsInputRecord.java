/*
 * Represents a stock-in receipt header together with its lines. The lines are held both as a
 * string, partsInputs, and as a list of PartsInput. As a Parcelable, writeToParcel emits twelve
 * strings and then the list. The Parcel constructor reads them back in the same sequence and
 * rebuilds each line through PartsInput.CREATOR. The accessors store and return values without
 * validation.
 */
package elevator.lyl.com.elevator.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PartsInputRecord implements Parcelable {

    // 入库单编号
    private String receiptIdIn;
    // 入库单号
    private String receiptNumberIn;
    // 入库单类型
    private String receiptType;
    // 经手人
    private String touchingMan;
    // 保管人
    private String managerMan;
    // 原单号
    private String originalNumber;
    // 入库时间
    private String storageTime;
    // 入库原因
    private String storageReason;
    // 供应商-个人/单位
    private String supplier;
    // 是否含税
    private String hasTax;
    // 机构编号id外键
    private String inputOrgId;

    /**
     * Nothing in this class derives this string from partsInputList or the reverse, so setting one
     * leaves the other unchanged.
     */
    private String partsInputs;

    /**
     * Leaves every field null, the line list included.
     */
    public PartsInputRecord() {

    }

    /**
     * Must mirror writeToParcel field for field; inserting or moving a read without the matching
     * write misaligns all later values.
     */
    protected PartsInputRecord(Parcel in) {
        receiptIdIn = in.readString();
        receiptNumberIn = in.readString();
        receiptType = in.readString();
        touchingMan = in.readString();
        managerMan = in.readString();
        originalNumber = in.readString();
        storageTime = in.readString();
        storageReason = in.readString();
        supplier = in.readString();
        hasTax = in.readString();
        inputOrgId = in.readString();
        partsInputs = in.readString();
        // Reads the element count written by writeTypedList; a count of -1 yields a null list
        // rather than an empty one. Each element is built by PartsInput.CREATOR, which in turn
        // restores its nested StParts.
        partsInputList=in.createTypedArrayList(PartsInput.CREATOR);
    }

    public String getPartsInputs() {
        return partsInputs;
    }

    public void setPartsInputs(String partsInputs) {
        this.partsInputs = partsInputs;
    }

    /**
     * Returns the stored list itself, so edits made through it change this record.
     */
    public List<PartsInput> getPartsInputList() {
        return partsInputList;
    }

    public void setPartsInputList(List<PartsInput> partsInputList) {
        this.partsInputList = partsInputList;
    }

    /**
     * Where the field sits in the class has no effect on parceling, which follows only the
     * explicit read and write sequence.
     */
    private List<PartsInput> partsInputList;
    public String getReceiptIdIn() {
        return receiptIdIn;
    }

    public void setReceiptIdIn(String receiptIdIn) {
        this.receiptIdIn = receiptIdIn;
    }

    public String getReceiptNumberIn() {
        return receiptNumberIn;
    }

    public void setReceiptNumberIn(String receiptNumberIn) {
        this.receiptNumberIn = receiptNumberIn;
    }

    public String getReceiptType() {
        return receiptType;
    }

    public void setReceiptType(String receiptType) {
        this.receiptType = receiptType;
    }

    public String getTouchingMan() {
        return touchingMan;
    }

    public void setTouchingMan(String touchingMan) {
        this.touchingMan = touchingMan;
    }

    public String getManagerMan() {
        return managerMan;
    }

    public void setManagerMan(String managerMan) {
        this.managerMan = managerMan;
    }

    public String getOriginalNumber() {
        return originalNumber;
    }

    public void setOriginalNumber(String originalNumber) {
        this.originalNumber = originalNumber;
    }

    public String getStorageTime() {
        return storageTime;
    }

    public void setStorageTime(String storageTime) {
        this.storageTime = storageTime;
    }

    public String getStorageReason() {
        return storageReason;
    }

    public void setStorageReason(String storageReason) {
        this.storageReason = storageReason;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getHasTax() {
        return hasTax;
    }

    public void setHasTax(String hasTax) {
        this.hasTax = hasTax;
    }

    public String getInputOrgId() {
        return inputOrgId;
    }

    public void setInputOrgId(String inputOrgId) {
        this.inputOrgId = inputOrgId;
    }

    /**
     * Parcel finds this creator by the name CREATOR when rebuilding a record or an array of
     * records.
     */
    public static final Creator<PartsInputRecord> CREATOR = new Creator<PartsInputRecord>() {

        @Override
        public PartsInputRecord createFromParcel(Parcel in) {
            return new PartsInputRecord(in);
        }

        @Override
        public PartsInputRecord[] newArray(int size) {
            return new PartsInputRecord[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(receiptIdIn);
        parcel.writeString(receiptNumberIn);
        parcel.writeString(receiptType);
        parcel.writeString(touchingMan);
        parcel.writeString(managerMan);
        parcel.writeString(originalNumber);
        parcel.writeString(storageTime);
        parcel.writeString(storageReason);
        parcel.writeString(supplier);
        parcel.writeString(hasTax);
        parcel.writeString(inputOrgId);
        parcel.writeString(partsInputs);
        // writeTypedList writes no class name per element, so every line is restored as a plain
        // PartsInput.
        parcel.writeTypedList(partsInputList);
    }

}
