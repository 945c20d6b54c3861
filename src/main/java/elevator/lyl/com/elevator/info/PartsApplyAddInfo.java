/*
 * Holds an item id, an outbound receipt id and an outbound quantity.
 */
package elevator.lyl.com.elevator.info;

public class PartsApplyAddInfo {
    String itemId;
    String receiptIdOut;
    /**
     * This is a primitive double, so an instance whose quantity was never set reports 0.0 rather
     * than null, and fractional amounts such as 1.5 are kept.
     */
    double outboundNumber;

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

    public double getOutboundNumber() {
        return outboundNumber;
    }

    public void setOutboundNumber(double outboundNumber) {
        this.outboundNumber = outboundNumber;
    }
}
