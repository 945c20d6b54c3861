package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import elevator.lyl.com.elevator.fragment.DailuruFragment;
import elevator.lyl.com.elevator.fragment.TaskingFragment;
import elevator.lyl.com.elevator.info.PianQuInfo;
import elevator.lyl.com.elevator.utils.BaseFragment;

import java.util.List;

/**
 * 派工
 */

public class TaskingAdapter extends FragmentPagerAdapter {

    /**
     * The page now on screen, recorded in setPrimaryItem; it is null until the pager calls that
     * method.
     */
    BaseFragment fragment;
    Context context;
    List<PianQuInfo> list;

    public TaskingAdapter(FragmentManager fm, Context context, List<PianQuInfo> list) {
        super(fm);
        this.context = context;
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // A new TaskingFragment is built only when the pager has no cached one for this area,
        // so the area id it gets is fixed from then on.
        TaskingFragment test = new TaskingFragment();
        test.setAreaId(list.get(position).getAreaId());
        test.setOnIsCompile((DailuruFragment.OnIsCompile) context);
        return test;
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager; getItem and getPageTitle assume it is not null.
        return list == null ? 0 : list.size();
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        // The concatenation turns a null area name into the text "null".
        return "" + list.get(position).getAreaName();
    }

    @Override
    public long getItemId(int position) {
        // Cached fragments are keyed by area, so a reordered list reuses the matching page.
        return String.valueOf(list.get(position).getAreaId()).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void renovate(List<PianQuInfo> list) {
        this.list = list;
        // Pages are rebuilt after this refresh and looked up by area id.
        notifyDataSetChanged();
    }

    /**
     * 记录选中的fragment
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {

        // The cast throws if a page is not a BaseFragment.
        fragment = (BaseFragment) object;

        super.setPrimaryItem(container, position, object);

    }

    public BaseFragment getBaseFragment() {
        return fragment;
    }
}
