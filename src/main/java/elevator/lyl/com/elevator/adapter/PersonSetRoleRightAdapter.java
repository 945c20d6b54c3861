package elevator.lyl.com.elevator.adapter;

import android.content.Context;

import elevator.lyl.com.elevator.bean.PersonPermissionBean;

import java.util.List;

/**
 * The permissions of a role, numbered; the sample rows carry no names yet.
 */
public class PersonSetRoleRightAdapter extends PersonSetPersonalLeftAdapter {
    public PersonSetRoleRightAdapter(Context context, List<PersonPermissionBean> list) {
        super(context, list, "权限");
    }
}
