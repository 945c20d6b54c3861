/*
 * Shows a fixed two-level list in an expandable list view: each entry of groupName becomes a group
 * header, and every group gets one ManagerGroupBean per entry of childName. onActivityCreated runs
 * init, which empties the two collections, configures the view, then calls addItemData to fill
 * them, attach the adapter, expand every group and block collapsing. Nothing is fetched from
 * elsewhere, and the refresh and load-more callbacks are empty. The btn_undivided button opens
 * PersonUndividedActivity.
 */
package elevator.lyl.com.elevator.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liicon.xexpandablelistview.XExpandableListView;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.PersonUndividedActivity;
import elevator.lyl.com.elevator.adapter.ManagerGroupAdapter;
import elevator.lyl.com.elevator.base.BaseFragment;
import elevator.lyl.com.elevator.bean.ManagerGroupBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManagerGroupFragment extends BaseFragment{

    private static final String TAG = ManagerGroupFragment.class.getCanonicalName();
    /**
     * Group titles, which are also the keys into mChildren; a repeated title would replace that
     * group's children in the map while mGroup would still list the title twice.
     */
    private String[] groupName = {"组1", "组2"};
    /**
     * Repeated under every group, so two titles and four names give eight child rows.
     */
    private String[] childName = {"张三","李四","王五","找刘"};

    /**
     * Holds header order for the adapter and is linked to mChildren only through the title
     * strings.
     */
    private ArrayList<String> mGroup = new ArrayList<String>();
    private Map<String , List<ManagerGroupBean>> mChildren = new HashMap<String , List<ManagerGroupBean>>();
    private ManagerGroupAdapter mAdapter;
    @BindView(R.id.xeListView)
    XExpandableListView xeListView;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_manager_group;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        System.out.println("hbh--ManagerPersonFragment--onActivityCreated");
        init();
    }

    private void init(){
        // Clearing first means that calling init again on the same instance rebuilds the headers
        // instead of appending a second copy.
        mGroup.clear();
        mChildren.clear();
        // Passing null removes the default expand or collapse arrow, which fits groups that can
        // never close.
        xeListView.setGroupIndicator(null);
        //为了在加载完成后不显示最下面的加载条
        xeListView.setPullLoadEnable(false);
        xeListView.setXListViewListener(new XExpandableListView.IXListViewListener() {
            @Override
            public void onRefresh() {
            }
            @Override
            public void onLoadMore() {
            }
        });
        addItemData();
    }

    private void addItemData(){
        for (int i = 0; i < groupName.length; i++) {
            mGroup.add(groupName[i]);
            List<ManagerGroupBean> list = new ArrayList<ManagerGroupBean>();
            for (int j = 0; j < childName.length; j++) {
                list.add(new ManagerGroupBean(childName[j]));
            }
            mChildren.put(groupName[i], list);
        }
        // The adapter must be attached before expandGroup runs, because expansion uses the group
        // positions that the adapter supplies.
        mAdapter = new ManagerGroupAdapter(getActivity(),mGroup,mChildren);
        xeListView.setAdapter(mAdapter);
        int groupCount = mGroup.size();
        //实现展开全部Item
        for (int i = 0; i < groupCount; i++) {
            xeListView.expandGroup(i);
        }
        //让Item不能被收缩
        xeListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the header click, so the default toggle never runs and
                // the groups expanded above stay open.
                return true;
            }
        });
        System.out.println("hbh:"+mGroup.size());
    }

    @OnClick({R.id.btn_undivided})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.btn_undivided:
                PersonUndividedActivity.launch(getActivity());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
