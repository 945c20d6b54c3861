package elevator.lyl.com.elevator.bean;

/**
 * A person listed under a group heading; the list shows its name.
 */
public class ManagerAreaBean {
    private String name;

    public ManagerAreaBean(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
