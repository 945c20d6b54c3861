/*
 * Describes one outbound line: its own id, the item id, the receipt id it belongs to, a quantity
 * and a stParts string.
 */
package elevator.lyl.com.elevator.info;

public class PartsApplyOutInfo {
    private String id;
    private String itemId;
    private String receiptIdOut;
    /**
     * This is a Double wrapper, so it is null until set. Unboxing it into a double, as in
     * arithmetic, throws NullPointerException while it is null.
     */
    private Double outboundNumber;
    private String stParts;

    public PartsApplyOutInfo() {
    }

    /**
     * Takes the Double quantity as the fourth argument; a plain double argument such as 2.0 is
     * autoboxed.
     */
    public PartsApplyOutInfo(String id, String itemId, String receiptIdOut, Double outboundNumber, String stParts) {
        this.id = id;
        this.itemId = itemId;
        this.receiptIdOut = receiptIdOut;
        this.outboundNumber = outboundNumber;
        this.stParts = stParts;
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
}
