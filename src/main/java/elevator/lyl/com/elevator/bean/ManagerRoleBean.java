package elevator.lyl.com.elevator.bean;

/**
 * A row of a sample list; it holds nothing yet.
 */
public class ManagerRoleBean {
}
