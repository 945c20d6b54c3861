/*
 * Extends BaseFragment and ignores item clicks; it adds nothing else.
 */
package elevator.lyl.com.elevator.fragment;

import android.view.View;

import elevator.lyl.com.elevator.utils.BaseFragment;

public class TijiaoshenheFragment extends BaseFragment {
    @Override
    public void itemClick(View view, Object object) {

    }
}
