package elevator.lyl.com.elevator.comm;

/**
 * The signed-in user of a SessionState, which only compares it.
 */
public class UserInfo {
}
