/*
 * ManagerPersonAdapter with ManagerGroupBean children under each heading string. Child rows
 * display String.valueOf of each bean.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;

import elevator.lyl.com.elevator.bean.ManagerGroupBean;

import java.util.List;
import java.util.Map;

/**
 * The groups with their members.
 */
public class ManagerGroupAdapter extends ManagerPersonAdapter<ManagerGroupBean> {
    public ManagerGroupAdapter(Context context, List<String> groups, Map<String, List<ManagerGroupBean>> children) {
        super(context, groups, children);
    }
}
