package elevator.lyl.com.elevator.adapter;

import android.content.Context;

import elevator.lyl.com.elevator.bean.PersonRoleBean;

import java.util.List;

/**
 * The roles whose permissions are set, numbered; the sample rows carry no names yet.
 */
public class PersonSetRoleLeftAdapter extends PersonSetPersonalLeftAdapter {
    public PersonSetRoleLeftAdapter(Context context, List<PersonRoleBean> list) {
        super(context, list, "角色");
    }
}
