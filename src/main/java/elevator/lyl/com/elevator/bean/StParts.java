/*
 * Describes one spare part and lets it be passed between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and the protected Parcel constructor, reached
 * through CREATOR, must read them back in exactly that order. The boxed Double and Integer fields
 * go through writeValue and readValue, while num and isChecked, which the public field constructor
 * never sets, are parcelled first.
 */
package elevator.lyl.com.elevator.bean;

import android.os.Parcel;
import android.os.Parcelable;

//备件
public class StParts implements Parcelable {
  private       String itemId;  //备件Id
  private       String itemCode;  //备件编码
  private       String itemName ; //备件名称
  /**
   * num and isChecked are package-private, are not set by the 20-argument constructor and start at
   * 0 and false, yet they are still parcelled as the first two entries.
   */
  int num;//设备中配件数量
  private String specifications; //备件描述
  private String company;  //单位
  private String category;//类别
  /**
   * Boxed Double. writeToParcel writes it through writeValue, so it may be null when the object is
   * parcelled.
   */
  private Double inventoryLimit;//批准额
  /**
   * Parcelled as one byte, 1 for true and 0 for false; on reading, any nonzero byte counts as
   * true.
   */
  boolean  isChecked=false;
  private String remarks;
  /**
   * Same rule as inventoryLimit: it may be null when the object is parcelled.
   */
  private Double inventoryQuantity;
  private String model;
  private String storageLocation;
  private String manufactor;
  private String manufacturerMaterialCode;
  private String brand;
  private String applicableElevatorModel;
  private String placeOfOrigin;
  private String domesticImport;
  /**
   * guideUnitPrice and version are written and read at the end of the parcel, as boxed values.
   */
  private Double guideUnitPrice;
  private String partsOrgId;  //所属单位id
  private Integer version;

  /**
   * Leaves every object field null, num at 0 and isChecked false.
   */
  public StParts() {
  }

  /**
   * Reads in the same order writeToParcel writes: a byte, an int, six strings, a boxed value, a
   * string, a boxed value, nine strings, then two boxed values; adding, dropping or moving a field
   * here without the same change there shifts every later read into the wrong field or makes the
   * read fail.
   */
  protected StParts(Parcel in) {
    isChecked = in.readByte() != 0;
    num = in.readInt();
    itemId = in.readString();
    itemCode = in.readString();
    itemName = in.readString();
    specifications = in.readString();
    company = in.readString();
    category = in.readString();
    // readValue returns an Object that is cast back to Double; a null that writeValue wrote comes
    // back as null.
    inventoryLimit = (Double) in.readValue(Double.class.getClassLoader());
    remarks = in.readString();
    inventoryQuantity = (Double) in.readValue(Double.class.getClassLoader());
    model = in.readString();
    storageLocation = in.readString();
    manufactor = in.readString();
    manufacturerMaterialCode = in.readString();
    brand = in.readString();
    applicableElevatorModel = in.readString();
    placeOfOrigin = in.readString();
    domesticImport = in.readString();
    // partsOrgId is read before guideUnitPrice, matching the write side, even though
    // guideUnitPrice is declared first and comes first in the public constructor.
    partsOrgId = in.readString();
    guideUnitPrice = (Double) in.readValue(Double.class.getClassLoader());
    version = (Integer) in.readValue(Integer.class.getClassLoader());
  }



  /**
   * Sets 20 fields; num and isChecked are not parameters and keep 0 and false. Its argument order
   * places guideUnitPrice before partsOrgId, which differs from the parcel order.
   */
  public StParts(String itemId, String itemCode, String itemName, String specifications, String company, String category, Double inventoryLimit,
                 String remarks, Double inventoryQuantity, String model, String storageLocation, String manufactor, String manufacturerMaterialCode,
                 String brand, String applicableElevatorModel, String placeOfOrigin, String domesticImport, Double guideUnitPrice, String partsOrgId, Integer version) {
    this.itemId = itemId;
    this.itemCode = itemCode;
    this.itemName = itemName;
    this.specifications = specifications;
    this.company = company;
    this.category = category;
    this.inventoryLimit = inventoryLimit;
    this.remarks = remarks;
    this.inventoryQuantity = inventoryQuantity;
    this.model = model;
    this.storageLocation = storageLocation;
    this.manufactor = manufactor;
    this.manufacturerMaterialCode = manufacturerMaterialCode;
    this.brand = brand;
    this.applicableElevatorModel = applicableElevatorModel;
    this.placeOfOrigin = placeOfOrigin;
    this.domesticImport = domesticImport;
    this.guideUnitPrice = guideUnitPrice;
    this.partsOrgId = partsOrgId;
    this.version = version;
  }


    /**
     * Used by the Android framework to rebuild a StParts from a Parcel; createFromParcel hands the
     * parcel to the protected constructor.
     */
    public static final Creator<StParts> CREATOR = new Creator<StParts>() {
        @Override
        public StParts createFromParcel(Parcel in) {
            return new StParts(in);
        }

        @Override
        public StParts[] newArray(int size) {
            // The array comes back with every element null; the framework fills it.
            return new StParts[size];
        }
    };

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * May return null, so unboxing the result straight into a double throws NullPointerException;
     * the same holds for getInventoryQuantity, getGuideUnitPrice and getVersion.
     */
    public Double getInventoryLimit() {
        return inventoryLimit;
    }

    public void setInventoryLimit(Double inventoryLimit) {
        this.inventoryLimit = inventoryLimit;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The parameter is named checked, so assigning isChecked without this still reaches the field.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Double getInventoryQuantity() {
        return inventoryQuantity;
    }

    public void setInventoryQuantity(Double inventoryQuantity) {
        this.inventoryQuantity = inventoryQuantity;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getStorageLocation() {
        return storageLocation;
    }

    public void setStorageLocation(String storageLocation) {
        this.storageLocation = storageLocation;
    }

    public String getManufactor() {
        return manufactor;
    }

    public void setManufactor(String manufactor) {
        this.manufactor = manufactor;
    }

    public String getManufacturerMaterialCode() {
        return manufacturerMaterialCode;
    }

    public void setManufacturerMaterialCode(String manufacturerMaterialCode) {
        this.manufacturerMaterialCode = manufacturerMaterialCode;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getApplicableElevatorModel() {
        return applicableElevatorModel;
    }

    public void setApplicableElevatorModel(String applicableElevatorModel) {
        this.applicableElevatorModel = applicableElevatorModel;
    }

    public String getPlaceOfOrigin() {
        return placeOfOrigin;
    }

    public void setPlaceOfOrigin(String placeOfOrigin) {
        this.placeOfOrigin = placeOfOrigin;
    }

    public String getDomesticImport() {
        return domesticImport;
    }

    public void setDomesticImport(String domesticImport) {
        this.domesticImport = domesticImport;
    }

    public Double getGuideUnitPrice() {
        return guideUnitPrice;
    }

    public void setGuideUnitPrice(Double guideUnitPrice) {
        this.guideUnitPrice = guideUnitPrice;
    }

    public String getPartsOrgId() {
        return partsOrgId;
    }

    public void setPartsOrgId(String partsOrgId) {
        this.partsOrgId = partsOrgId;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    @Override
  public int describeContents() {
    // Zero means the parcelled form carries no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    // Write order from here to the end defines the parcel layout that StParts(Parcel) reads back.
    parcel.writeByte((byte) (isChecked ? 1 : 0));
    parcel.writeInt(num);
    parcel.writeString(itemId);
    parcel.writeString(itemCode);
    parcel.writeString(itemName);
    parcel.writeString(specifications);
    parcel.writeString(company);
    parcel.writeString(category);
    // Written as a boxed value, so a null inventoryLimit is kept.
    parcel.writeValue(inventoryLimit);
    parcel.writeString(remarks);
    // Written as a boxed value as well, so a null inventoryQuantity is kept.
    parcel.writeValue(inventoryQuantity);
    parcel.writeString(model);
    parcel.writeString(storageLocation);
    parcel.writeString(manufactor);
    parcel.writeString(manufacturerMaterialCode);
    parcel.writeString(brand);
    parcel.writeString(applicableElevatorModel);
    parcel.writeString(placeOfOrigin);
    parcel.writeString(domesticImport);
    // Written before the two boxed values to match the read order, not the declaration order.
    parcel.writeString(partsOrgId);
    parcel.writeValue(guideUnitPrice);
    // version goes last as a boxed Integer, so a null version survives the round trip.
    parcel.writeValue(version);
  }
}
