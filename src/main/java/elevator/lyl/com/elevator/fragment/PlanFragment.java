/*
 * Shows a fixed list built locally, with no network request. onCreateView inflates
 * tasking_fragment and calls setList to build the rows. It then relabels the two header text views
 * and attaches a FragmentViewPagerAdapter1 over the list. The rows alternate one header (id 1)
 * followed by its detail rows (id 2).
 */
package elevator.lyl.com.elevator.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.FragmentViewPagerAdapter1;
import elevator.lyl.com.elevator.info.RecordInfo;

import java.util.ArrayList;
import java.util.List;

public class PlanFragment extends Fragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    View view;
    Context context;
    List list;
    RecyclerView recyclerView;
    FragmentViewPagerAdapter1 adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tasking_fragment, container, false);
        // setList must run before the adapter is built, because the adapter receives list.
        setList();
        TextView text = (TextView) view.findViewById(R.id.id_all);
        text.setText("设备");
        text = (TextView) view.findViewById(R.id.id_pran);
        text.setText("人员");
        recyclerView = (RecyclerView) view.findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FragmentViewPagerAdapter1(context, list);
        recyclerView.setAdapter(adapter);
        return view;
    }

    public void setList() {
        RecordInfo info;
        list = new ArrayList();
        // Three outer passes each add one header and three details, so the list has 3 × (1 + 3) =
        // 12 rows: 东莞0, then 注册代码:0 to 注册代码:2, then 东莞1, and so on.
        for (int i = 0; i < 3; i++) {
            info = new RecordInfo();
            info.setId(1);
            info.setName("东莞" + i);
            info.setPianqu("南城" + i);
            list.add(info);
            for (int n = 0; n < 3; n++) {
                info = new RecordInfo();
                // Detail rows use id 2, with name holding the code label and pianqu holding a
                // fixed date text.
                info.setId(2);
                info.setName("注册代码:" + n);
                info.setPianqu("2016/12/1");
                list.add(info);
            }
        }

    }
}
