/*
 * Shows the role list and lets the user filter it or open a role for allocation. onCreateView
 * builds the adapter with no data, opens a progress dialog and calls doGet, which asks a RoleModel
 * to select roles with this fragment as the callback. setMsg or setFalse then closes the dialog
 * and either refills the adapter or shows a toast. listInfo keeps the last parsed roles, so select
 * can filter by name without another request.
 */
package elevator.lyl.com.elevator.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.RoleAllocationActivity;
import elevator.lyl.com.elevator.adapter.ManageRoleAdapter;
import elevator.lyl.com.elevator.info.RoleInfo;
import elevator.lyl.com.elevator.model.RoleModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.BaseFragment;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.List;

public class PersonManageRoleFragment extends BaseFragment implements HttpDemo.HttpCallBack {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is captured here, before onCreateView uses it for the layout manager, the
        // adapter, the dialog and the toasts.
        context = getActivity();
    }

    View view;
    Context context;
    @BindView(R.id.list_recycler)
    RecyclerView recyclerView;

    ManageRoleAdapter adapter;

    Constant constant;
    /**
     * Starts empty, so calling select before the first response shows an empty list.
     */
    List<RoleInfo> listInfo = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.role_fragment, container, false);
        ButterKnife.bind(this, view);
        constant = new Constant();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with null data and this fragment as its listener; setMsg supplies the
        // roles later.
        adapter = new ManageRoleAdapter(context, null , this);
        adapter.myClick(this);
        recyclerView.setAdapter(adapter);
        // The dialog opened here is closed by constant.setThread in both setMsg and setFalse, so
        // each request should end in one of those callbacks.
        constant.showdialog(context);
        doGet();
        return view;
    }

    @OnClick({R.id.text_button})
    void submit(View view) {
        switch (view.getId()) {
            case R.id.text_button:
                Intent intent = new Intent(context, RoleAllocationActivity.class);
                startActivity(intent);
                break;
        }
    }

    public void doGet() {
        RoleModel m = new RoleModel(this, context);
        m.selectRole();
    }

    @Override
    public void setMsg(ResultVO vo, int number) {
        // The dialog is closed first, whatever the response holds.
        constant.setThread();
        if (vo != null) {
            // A parse that returns null keeps the previously loaded listInfo for a later select.
            List<RoleInfo> parsed = JSON.parseArray(vo.getData(), RoleInfo.class);
            if (parsed != null) {
                listInfo = parsed;
                adapter.renovate(listInfo);
            }
        } else {
            Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setFalse() {
        constant.setThread();
        Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void itemClick(View v, Object roleInfo) {
        // The cast assumes the adapter only reports RoleInfo rows.
        RoleInfo info = (RoleInfo) roleInfo;
        Intent intent = new Intent(context, RoleAllocationActivity.class);
        // putExtra accepts an object only as Serializable or Parcelable, so RoleInfo must be one
        // of them for this to compile.
        intent.putExtra("info", info);
        startActivity(intent);
    }

    public void select(String text) {
        // text must not be null. Empty text restores the full list; otherwise the match is a
        // case-sensitive substring test, so "adm" keeps "admin" but not "Admin".
        if (text.equals("")) {
            adapter.renovate(listInfo);
        } else {
            List<RoleInfo> lists = new ArrayList<>();
            for (RoleInfo info : listInfo) {
                if (info.getRoleName().contains(text))
                    lists.add(info);
            }
            adapter.renovate(lists);
        }
    }
}
