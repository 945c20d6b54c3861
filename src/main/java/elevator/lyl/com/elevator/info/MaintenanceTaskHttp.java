/*
 * Carries a single maintenanceTaskId string; the default constructor leaves it null until it is
 * set.
 */
package elevator.lyl.com.elevator.info;

public class MaintenanceTaskHttp {
    String maintenanceTaskId;

    public String getMaintenanceTaskId() {
        return maintenanceTaskId;
    }

    public void setMaintenanceTaskId(String maintenanceTaskId) {
        this.maintenanceTaskId = maintenanceTaskId;
    }
}
