package elevator.lyl.com.elevator.update;

/**
 * A release read from the update description: version, download address and what changed.
 */
public class UpdataInfo {
    private String version;
    private String url;
    private String description;

    public void setVersion(String version) {
        this.version = version;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
