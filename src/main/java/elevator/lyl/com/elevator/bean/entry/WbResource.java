package elevator.lyl.com.elevator.bean.entry;

/**
 * @Description: 维保项目记录实体类 (a record's checklist entries, WbRecord.wbResources); nothing reads its fields.
 */
public class WbResource {
}
