package elevator.lyl.com.elevator.bean;

/**
 * One checklist entry of a maintenance record, sent in wbResources: the template item's projectId,
 * its text as content, and hasMaintenance (1 = done, 0 = not done).
 */
public class MaintenanceRecord {
    private String projectId;
    private String content;
    private int hasMaintenance;

    public MaintenanceRecord(String projectId, String content, int hasMaintenance) {
        this.projectId = projectId;
        this.content = content;
        this.hasMaintenance = hasMaintenance;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getContent() {
        return content;
    }

    public int getHasMaintenance() {
        return hasMaintenance;
    }
}
