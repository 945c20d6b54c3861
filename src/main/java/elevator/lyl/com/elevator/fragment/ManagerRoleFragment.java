/*
 * Shows a flat list of role rows. onActivityCreated first runs init, which empties roleList,
 * attaches an adapter built on that same list object and sets the listeners. It then runs
 * addItemData, which appends ten default ManagerRoleBean objects and notifies the adapter. Tapping
 * any row opens PersonSetRolePermissionActivity.
 */
package elevator.lyl.com.elevator.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.liicon.xlistview.view.XListView;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.PersonSetRolePermissionActivity;
import elevator.lyl.com.elevator.adapter.ManagerRoleAdapter;
import elevator.lyl.com.elevator.base.BaseFragment;
import elevator.lyl.com.elevator.bean.ManagerRoleBean;

import java.util.ArrayList;
import java.util.List;

public class ManagerRoleFragment extends BaseFragment implements XListView.IXListViewListener {

    private static final String TAG = ManagerRoleFragment.class.getCanonicalName();
    /**
     * The adapter is given this very list object, so items added later show only after
     * notifyDataSetChanged.
     */
    private List<ManagerRoleBean> roleList = new ArrayList<>();
    private ManagerRoleAdapter mAdapter;
    @BindView(R.id.xListView)
    XListView xListView;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_manager_role;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        System.out.println("hbh--ManagerPersonFragment--onActivityCreated");
        init();
        addItemData();
    }

    private void init(){
        // Emptying first means each onActivityCreated starts from zero rows before the ten are
        // added.
        roleList.clear();
        mAdapter = new ManagerRoleAdapter(getActivity(),roleList);
        xListView.setAdapter(mAdapter);
        xListView.setPullLoadEnable(true);
        xListView.setXListViewListener(this);
        // The later call decides the setting: load-more ends up disabled, while the fragment stays
        // the refresh listener.
        xListView.setPullLoadEnable(false);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                PersonSetRolePermissionActivity.launch(getActivity());
            }
        });
    }

    private void addItemData(){
        // The row count is fixed at ten default beans, with nothing passed to their constructor.
        for (int i = 0; i < 10; i++) {
            ManagerRoleBean event = new ManagerRoleBean();
            roleList.add(event);
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
