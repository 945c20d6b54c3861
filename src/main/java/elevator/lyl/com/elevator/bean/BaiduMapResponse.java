package elevator.lyl.com.elevator.bean;

/**
 * Result of a reverse geocode: the address of the point.
 */
public class BaiduMapResponse {
    private String formatted_address;

    public String getFormatted_address() {
        return formatted_address;
    }

    public void setFormatted_address(String formatted_address) {
        this.formatted_address = formatted_address;
    }
}
