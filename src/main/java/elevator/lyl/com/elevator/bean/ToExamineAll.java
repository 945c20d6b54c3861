package elevator.lyl.com.elevator.bean;

/**
 * A task id as sent in taskIds ([{"taskId":..}]).
 */
public class ToExamineAll {
    private String taskId;

    public ToExamineAll(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }
}
