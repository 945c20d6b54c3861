package elevator.lyl.com.elevator.bean;

/**
 * One item of a checklist template, as project/projectCode.do sends it.
 */
public class RecordProject {
    private String projectId;
    private String projectText;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectText() {
        return projectText;
    }

    public void setProjectText(String projectText) {
        this.projectText = projectText;
    }
}
