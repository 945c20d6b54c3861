package elevator.lyl.com.elevator.adapter;

import android.content.Context;

import elevator.lyl.com.elevator.bean.ManagerRoleBean;

import java.util.List;

/**
 * The roles, numbered; the sample rows carry no names yet.
 */
public class ManagerRoleAdapter extends PersonSetPersonalLeftAdapter {
    public ManagerRoleAdapter(Context context, List<ManagerRoleBean> list) {
        super(context, list, "角色");
    }
}
