/*
 * Serves a fixed list of fragments to a ViewPager: the page count is the list size, and page i is
 * element i.
 */
package elevator.lyl.com.elevator.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a tab screen, one fragment per page in list order.
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> fragmentList;

    public FragmentAdapter(FragmentManager fm, List<? extends Fragment> fragmentList) {
        super(fm);
        // The list is kept as given, so it must already hold every page when the pager asks for
        // one.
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
