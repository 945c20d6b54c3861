/*
 * Shows a fixed expandable list of two groups, each holding the same four child names. The layout
 * comes from getLayoutResource, and xeListView is bound through the generated binding class.
 * onActivityCreated calls init, which resets the data, configures the list and fills it through
 * addItemData. All groups are expanded and group clicks are swallowed.
 */
package elevator.lyl.com.elevator.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.liicon.xexpandablelistview.XExpandableListView;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.ManagerAreaAdapter;
import elevator.lyl.com.elevator.base.BaseFragment;
import elevator.lyl.com.elevator.bean.ManagerAreaBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分配区域
 */

public class ManagerAreaFragment extends BaseFragment {

    private static final String TAG = ManagerAreaFragment.class.getCanonicalName();

    @BindView(R.id.xeListView)
    XExpandableListView xeListView;

    /**
     * Every group receives all child names, so 2 groups × 4 names gives 8 ManagerAreaBean rows.
     */
    private String[] groupName = {"管理员", "维保人员"};
    private String[] childName = {"张三", "李四", "王五", "找刘"};
    //Key值
    private ArrayList<String> mGroup = new ArrayList<>();
    //Key值对应子集数据
    private Map<String, List<ManagerAreaBean>> mChildren = new HashMap<>();
    private ManagerAreaAdapter mAdapter;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_manager_area;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        System.out.println("dbg--ManagerPersonFragment--onActivityCreated");
        // init() 已经加载过数据
        init();

    }

    private void init() {
        // Clearing first means a repeated onActivityCreated rebuilds the data instead of
        // duplicating it.
        mGroup.clear();
        mChildren.clear();
        //设置图标为空
        xeListView.setGroupIndicator(null);
        //关闭下拉加载
        xeListView.setPullLoadEnable(false);
        // Both listener callbacks are empty, so refresh and load-more gestures change nothing.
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

    private void addItemData() {
        //设置Key值
        for (int i = 0; i < groupName.length; i++) {
            mGroup.add(groupName[i]);
            List<ManagerAreaBean> list = new ArrayList<>();
            //子集List
            for (int j = 0; j < childName.length; j++) {
                // A new bean is created for each group, so the two groups never share child
                // objects.
                ManagerAreaBean managerAreaBean = new ManagerAreaBean(childName[j]);
                list.add(managerAreaBean);
            }
            //Key值对应子集数据
            mChildren.put(groupName[i], list);
        }
        // The adapter is created only after both collections are complete, so it sees all 8
        // children.
        mAdapter = new ManagerAreaAdapter(getActivity(), mGroup, mChildren);
        xeListView.setAdapter(mAdapter);

        // With two group names, count is 2 and both groups are expanded.
        int count = mGroup.size();
        //循环展开群组项
        for (int i = 0; i < count; i++) {
            xeListView.expandGroup(i);
        }
        //拦截群组点击，保持展开
        xeListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        System.out.println("dbg:" + mGroup.size());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
