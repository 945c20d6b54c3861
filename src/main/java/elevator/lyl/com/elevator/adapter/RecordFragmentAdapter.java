package elevator.lyl.com.elevator.adapter;

import android.support.v4.app.FragmentManager;

import elevator.lyl.com.elevator.fragment.FragmentAdapter;
import elevator.lyl.com.elevator.utils.BaseFragment;

import java.util.List;

/**
 * Pages of a tab screen, one fragment per page in list order.
 */
public class RecordFragmentAdapter extends FragmentAdapter {

    public RecordFragmentAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
        super(fm, fragmentList);
    }
}
