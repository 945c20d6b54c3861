/*
 * Wraps a single projectText string; the only constructor requires it, so every instance starts
 * with a caller-given value.
 */
package elevator.lyl.com.elevator.bean;

public class Templet {
    String projectText;

    public String getProjectText() {
        return projectText;
    }

    public Templet(String projectText) {
        this.projectText = projectText;
    }

    public void setProjectText(String projectText) {
        this.projectText = projectText;
    }
}
