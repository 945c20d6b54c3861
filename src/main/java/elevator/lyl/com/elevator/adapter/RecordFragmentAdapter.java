package elevator.lyl.com.elevator.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import elevator.lyl.com.elevator.utils.BaseFragment;

import java.util.List;

/**
 * Pages of a tab screen, one fragment per page in list order.
 */
public class RecordFragmentAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragmentList;

    public RecordFragmentAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
