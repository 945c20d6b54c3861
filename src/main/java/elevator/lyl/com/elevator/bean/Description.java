package elevator.lyl.com.elevator.bean;

/**
 * One checklist item of a maintenance template: its name and what it should be like.
 */
public class Description {
    private String name;
    private String description;

    public Description(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
