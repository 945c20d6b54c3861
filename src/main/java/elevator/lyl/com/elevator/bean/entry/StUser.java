package elevator.lyl.com.elevator.bean.entry;

/**
 * @Description: 人员信息实体类 (an area's people, StArea.stUsers); nothing reads its fields.
 */
public class StUser {
}
