/*
 * Shows a fixed grouping list built locally without any request: three group rows, each followed
 * by three account rows, for twelve rows in all.
 */
package elevator.lyl.com.elevator.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.GroupingAdapter;
import elevator.lyl.com.elevator.info.RecordInfo;

import java.util.ArrayList;
import java.util.List;

public class GroupingFragment extends Fragment {
    RecyclerView recyclerView;
    Context context;
    View view;
    List<RecordInfo> list;
    GroupingAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.grouping_fragment, container, false);
        // The rows are built before the adapter so it starts with the full list.
        setList();
        recyclerView=(RecyclerView)view.findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter=new GroupingAdapter(context,list);
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Group rows get id 1 and account rows id 2; for example, pass 0 adds "组0" with "南城0", then
     * "登录账号0" to "登录账号2" with "姓名0" to "姓名2".
     */
    public void setList(){
        list=new ArrayList<>();
        for (int i=0;i<3;i++){
            RecordInfo recordInfo=new RecordInfo();
            recordInfo.setId(1);
            recordInfo.setName("组"+i);
            recordInfo.setPianqu("南城"+i);
            list.add(recordInfo);
            for (int j=0;j<3;j++){
                recordInfo=new RecordInfo();
                recordInfo.setId(2);
                recordInfo.setName("登录账号"+j);
                recordInfo.setPianqu("姓名"+j);
                list.add(recordInfo);
            }
        }
    }
}
