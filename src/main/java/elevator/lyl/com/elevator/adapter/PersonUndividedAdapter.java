package elevator.lyl.com.elevator.adapter;

import android.content.Context;

import elevator.lyl.com.elevator.bean.PersonUndividedBean;

import java.util.List;

/**
 * The people in no group, numbered; the sample rows carry no names yet.
 */
public class PersonUndividedAdapter extends PersonSetPersonalLeftAdapter {
    public PersonUndividedAdapter(Context context, List<PersonUndividedBean> list) {
        super(context, list, "人员");
    }
}
