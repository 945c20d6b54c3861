/*
 * Pairs a resource id with an int hasMaintenance value.
 */
package elevator.lyl.com.elevator.info;

public class MaintenanceCommitInfo {
    String resourceId;
    int hasMaintenance;

    /**
     * This is the only constructor, so both values must be given to create an instance; Java adds
     * no no-argument constructor once one is declared.
     */
    public MaintenanceCommitInfo(String resourceId, int hasMaintenance) {
        this.resourceId = resourceId;
        this.hasMaintenance = hasMaintenance;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public int getHasMaintenance() {
        return hasMaintenance;
    }

    public void setHasMaintenance(int hasMaintenance) {
        this.hasMaintenance = hasMaintenance;
    }
}
