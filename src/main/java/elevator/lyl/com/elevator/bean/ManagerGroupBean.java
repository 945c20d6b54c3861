package elevator.lyl.com.elevator.bean;

/**
 * A person listed under a group heading; the list shows its name.
 */
public class ManagerGroupBean {
    private String name;

    public ManagerGroupBean(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
