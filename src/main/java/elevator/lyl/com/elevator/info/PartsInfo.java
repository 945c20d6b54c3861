/*
 * Holds one spare part's catalogue and stock data, with a getter and setter for each field. The
 * fields cover identity and naming, classification, supplier details, stock level and limit,
 * reference price, owning org id, a version number, an outbound quantity, a partsInputs string and
 * a state. It extends RecordInfo and is not Parcelable. The numeric fields use the Double and
 * Integer wrappers, so each may be null and must be checked before unboxing.
 */
package elevator.lyl.com.elevator.info;

public class PartsInfo extends RecordInfo {
    private String itemId;
    private String itemCode;
    private String itemName;
    private String specifications;
    private String company;
    private String category;
    /**
     * A nullable Double, like inventoryQuantity. An expression such as inventoryQuantity <
     * inventoryLimit unboxes both and throws NullPointerException if either is null.
     */
    private Double inventoryLimit;
    private String remarks;
    private Double inventoryQuantity;   //库存数量
    private String model;
    private String storageLocation;     //存放位置
    private String manufactor;          //厂商
    private String manufacturerMaterialCode;    //厂商编码
    private String brand;
    private String applicableElevatorModel;
    private String placeOfOrigin;
    private String domesticImport;
    /**
     * A nullable Double. Multiplying it by a quantity, for example 12.5 times 4.0 giving 50.0,
     * unboxes it and fails if it is null.
     */
    private Double guideUnitPrice;      //参考单价
    private String partsOrgId;          //部门id
    /**
     * An Integer that stays null unless it is set through the full constructor or setVersion.
     */
    private Integer version;
    /**
     * Held as a String here, while PartsApplyAddInfo keeps the same name as a double. Moving a
     * value between them needs a conversion such as Double.parseDouble, which throws
     * NumberFormatException on text like "abc" and NullPointerException on null.
     */
    private String outboundNumber;          //出库数量
    /**
     * Package-private like state, unlike the private fields above, so code in the same package can
     * reach it directly.
     */
    String partsInputs;     //进出库表
    /**
     * Not a constructor parameter; it can only be set through setState, so it is null after either
     * constructor until then.
     */
    String state;

    public PartsInfo() {
    }

    /**
     * Takes 22 arguments in field declaration order up to partsInputs. Several neighbouring
     * arguments share a type, such as the runs of Strings and the Doubles inventoryLimit,
     * inventoryQuantity and guideUnitPrice, so misordered arguments of the same type compile
     * without complaint.
     */
    public PartsInfo(String itemId, String itemCode, String itemName, String specifications, String company, String category, Double inventoryLimit, String remarks, Double inventoryQuantity, String model, String storageLocation, String manufactor, String manufacturerMaterialCode, String brand, String applicableElevatorModel, String placeOfOrigin, String domesticImport, Double guideUnitPrice, String partsOrgId, Integer version, String outboundNumber, String partsInputs) {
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
        this.outboundNumber = outboundNumber;
        this.partsInputs = partsInputs;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Returns the String as stored; callers that need a number must parse it.
     */
    public String getOutboundNumber() {
        return outboundNumber;
    }

    public void setOutboundNumber(String outboundNumber) {
        this.outboundNumber = outboundNumber;
    }

    public String getPartsInputs() {
        return partsInputs;
    }

    public void setPartsInputs(String partsInputs) {
        this.partsInputs = partsInputs;
    }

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

    public Double getInventoryLimit() {
        return inventoryLimit;
    }

    public void setInventoryLimit(Double inventoryLimit) {
        this.inventoryLimit = inventoryLimit;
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

    /**
     * Returns the boxed Integer, which is null when never set; assigning it to an int throws
     * NullPointerException in that case.
     */
    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
