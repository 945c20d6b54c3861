package elevator.lyl.com.elevator.bean;

/**
 * One saved checklist entry of a task's record, as resource/list.do sends it in wbResources.
 */
public class WbResources_toexamine {
    private String resourceId;
    private String content;
    private int hasMaintenance;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getHasMaintenance() {
        return hasMaintenance;
    }

    public void setHasMaintenance(int hasMaintenance) {
        this.hasMaintenance = hasMaintenance;
    }
}
