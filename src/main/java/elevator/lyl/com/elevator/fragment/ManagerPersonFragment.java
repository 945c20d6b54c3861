/*
 * Shows the same kind of fixed expandable list, with two group titles that each get four
 * ManagerPersonBean children, every group expanded and collapsing disabled. onActivityCreated
 * calls init, which clears and fills mGroup and mChildren and attaches the adapter. It then calls
 * setListener, which makes a tap on any child open PersonSetPersonalPermissionActivity. The class
 * also implements item-click and XListView refresh callbacks and declares an onClick method, all
 * with empty bodies. The expandable view is given its own anonymous listener rather than this
 * fragment.
 */
package elevator.lyl.com.elevator.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.liicon.xexpandablelistview.XExpandableListView;
import com.liicon.xlistview.view.XListView;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.PersonSetPersonalPermissionActivity;
import elevator.lyl.com.elevator.adapter.ManagerPersonAdapter;
import elevator.lyl.com.elevator.base.BaseFragment;
import elevator.lyl.com.elevator.bean.ManagerPersonBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManagerPersonFragment extends BaseFragment implements AdapterView.OnItemClickListener, XListView.IXListViewListener {

    private static final String TAG = ManagerPersonFragment.class.getCanonicalName();
    private String[] groupName = {"组1", "组2"};
    private String[] childName = {"张三","李四","王五","找刘"};

    private ArrayList<String> mGroup = new ArrayList<String>();
    /**
     * Maps each group title to its children; the titles in mGroup are the only link between the
     * two collections.
     */
    private Map<String , List<ManagerPersonBean>> mChildren = new HashMap<String , List<ManagerPersonBean>>();
    private ManagerPersonAdapter mAdapter;
    @BindView(R.id.xeListView)
    XExpandableListView xeListView;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_manager_person;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        System.out.println("hbh--ManagerPersonFragment--onActivityCreated");
        init();
        setListener();
    }

    private void setListener(){
        xeListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                System.out.println("hbh--i-i1:"+i+":"+i1);
                PersonSetPersonalPermissionActivity.launch(getActivity());
                return true;
            }
        });
    }

    private void init(){
        // Clearing before refilling keeps a repeated init from adding a second set of headers to
        // mGroup.
        mGroup.clear();
        mChildren.clear();
        xeListView.setGroupIndicator(null);
        //为了在加载完成后不显示最下面的加载条
        xeListView.setPullLoadEnable(false);
        // The view calls this anonymous listener when pulled, not the fragment's own onRefresh and
        // onLoadMore below.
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
            // A fresh list is built for each group, so the two groups hold separate bean objects
            // even though they use the same names: 2 titles × 4 names = 8 beans.
            List<ManagerPersonBean> list = new ArrayList<ManagerPersonBean>();
            for (int j = 0; j < childName.length; j++) {
                list.add(new ManagerPersonBean(childName[j]));
            }
            mChildren.put(groupName[i], list);
        }
        mAdapter = new ManagerPersonAdapter(getActivity(),mGroup,mChildren);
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
                // Consuming the header click stops the default collapse, so children stay visible
                // and clickable.
                return true;
            }
        });
        System.out.println("hbh:"+mGroup.size());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * No annotation or setOnClickListener in this class targets this method, and its switch has
     * only a default branch.
     */
    public void onClick(View v){
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
