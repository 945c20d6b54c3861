/*
 * Declares PersonRoleBean as an empty class with no fields or methods.
 */
package elevator.lyl.com.elevator.bean;

public class PersonRoleBean {
}
