/*
 * Specialises ManagerPersonAdapter with ManagerAreaBean children keyed by heading. Each child row
 * shows the bean's toString text.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;

import elevator.lyl.com.elevator.bean.ManagerAreaBean;

import java.util.List;
import java.util.Map;

/**
 * The user types with their people.
 */
public class ManagerAreaAdapter extends ManagerPersonAdapter<ManagerAreaBean> {
    public ManagerAreaAdapter(Context context, List<String> groups, Map<String, List<ManagerAreaBean>> children) {
        super(context, groups, children);
    }
}
