/*
 * Pairs each page fragment with a tab title by index: the fragment list goes to FragmentAdapter,
 * and titles.get(position) names the tab. The two lists must have the same length and order, or a
 * tab gets another page's title or an index error.
 */
package elevator.lyl.com.elevator.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import elevator.lyl.com.elevator.fragment.FragmentAdapter;

import java.util.List;

/**
 * The pages of the person management screen with their tab titles.
 */
public class PersonManagerPagerAdapter extends FragmentAdapter {
    private List<String> titles;

    public PersonManagerPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
