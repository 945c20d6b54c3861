/*
 * Carries a single taskId string, null until setTaskId is called.
 */
package elevator.lyl.com.elevator.info;

public class TaskInfoHttp {
    String taskId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
