package elevator.lyl.com.elevator.bean;

import java.io.Serializable;

/**
 * One stored photo of a repair task: the small-image addresses (relative to the base URL) of a
 * registration photo or of a completion photo.
 */
public class ImageUrl implements Serializable {
    private String registerSmallUrl;
    private String sendSmallUrl;

    public String getRegisterSmallUrl() {
        return registerSmallUrl;
    }

    public void setRegisterSmallUrl(String registerSmallUrl) {
        this.registerSmallUrl = registerSmallUrl;
    }

    public String getSendSmallUrl() {
        return sendSmallUrl;
    }

    public void setSendSmallUrl(String sendSmallUrl) {
        this.sendSmallUrl = sendSmallUrl;
    }
}
