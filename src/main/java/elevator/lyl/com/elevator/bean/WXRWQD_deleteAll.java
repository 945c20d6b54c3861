/*
 * Carries a single maintenanceTaskId as a plain holder; both constructors and the setter store the
 * value unchecked, so null is allowed.
 */
package elevator.lyl.com.elevator.bean;

public class WXRWQD_deleteAll {

    String maintenanceTaskId;


    public WXRWQD_deleteAll() {
    }

    public WXRWQD_deleteAll(String maintenanceTaskId) {
        this.maintenanceTaskId = maintenanceTaskId;

    }

    public String getMaintenanceTaskId() {
        return maintenanceTaskId;
    }

    public void setMaintenanceTaskId(String maintenanceTaskId) {
        this.maintenanceTaskId = maintenanceTaskId;
    }
}
