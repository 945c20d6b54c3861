package elevator.lyl.com.elevator.comm;

/**
 * The user held by a SessionState; nothing reads its fields.
 */
public class UserInfo {
}
