package elevator.lyl.com.elevator.adapter;

import android.content.Context;

import elevator.lyl.com.elevator.bean.PersonPermissionBean;

import java.util.List;

/**
 * The permissions to choose from, numbered; the sample rows carry no names yet.
 */
public class PersonSetPersonalRightAdapter extends PersonSetPersonalLeftAdapter {
    public PersonSetPersonalRightAdapter(Context context, List<PersonPermissionBean> list) {
        super(context, list, "权限");
    }
}
