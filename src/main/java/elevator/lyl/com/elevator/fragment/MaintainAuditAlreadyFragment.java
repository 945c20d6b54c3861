/*
 * Shows audited maintenance tasks in a RecyclerView. On view creation it sets up the adapter and a
 * dialog, then requests the task list from the server using the login data stored in preferences.
 * The reply arrives through the HttpCallBack methods: setMsg parses the JSON data into
 * MaintenanceTaskInfo objects, appends them to the inherited list and refreshes the adapter.
 * Tapping an item opens the task details activity, and the archive and return actions are handed
 * to the adapter.
 */
package elevator.lyl.com.elevator.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.MaintainTaskingParticularsActivity;
import elevator.lyl.com.elevator.adapter.MaintainAuditAlreadyAdapter;
import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.info.MaintenanceTaskInfo;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.BaseFragment;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.PreferencesUtils;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：已审核fragment
 */

public class MaintainAuditAlreadyFragment extends BaseFragment implements HttpDemo.HttpCallBack {
    View view;
    Constant constant;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.maintain_audit_already_fragment, container, false);
        // setInfo runs before doGet so the adapter and Constant instance exist when the reply is
        // handled.
        this.setInfo();
        this.doGet();
        return view;
    }

    private void setInfo() {
        constant = new Constant();
        recyclerView = (RecyclerView) view.findViewById(R.id.already_audit_recycler);
        adapter = new MaintainAuditAlreadyAdapter(context, list);
        adapter.setClick(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // The dialog is shown on the same Constant instance that setMsg and setFalse call
        // setThread on.
        constant.showdialog(context);
    }

    /**
     * 从网络加载数据
     */
    public void doGet() {
        HttpDemo httpDemo = new HttpDemo(this, context);
        // User id, token and organisation id come from the login result stored under "LOGINNAME"
        // and are sent as query parameters.
        LoginResult loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        Map<String, String> map = new HashMap<>();
        map.put("myUid", loginResult.getUid());
        map.put("tokenId", loginResult.getTokenId());
        map.put("maintenanceOrgId", loginResult.getOrgId());
        map.put("taskStatus", "6");
        // Request code 100 is passed along, but setMsg does not check it.
        httpDemo.doHttpGet(Constant.baseUrl + "servicing/list.do", map, 100);
    }

    //点击条目的方法
    @Override
    public void itemClick(View view, Object object) {
        MaintenanceTaskInfo info = (MaintenanceTaskInfo) object;
        Intent intent = new Intent(context, MaintainTaskingParticularsActivity.class);
        intent.putExtra("info", info);
        // The extras carry the tapped task and the source tag "auditAlready".
        intent.putExtra("id", "auditAlready");
        startActivity(intent);
    }

    @Override
    public void setMsg(ResultVO vo, int requestCode) {
        constant.setThread();
        if (vo != null) {
            if (!vo.getStatus()) {
                Toast.makeText(context, vo.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                List<MaintenanceTaskInfo> list1 = JSON.parseArray(vo.getData(), MaintenanceTaskInfo.class);
                // Tasks are appended rather than replacing the list, so each successful call adds
                // its results after existing entries.
                if (list == null) list = new ArrayList<>();
                if (list1 == null) {
                    adapter.setList(null);
                    adapter.renovate();
                } else {
                    for (MaintenanceTaskInfo i : list1) {
                        // Every returned task gets id 2 before being added.
                        i.setId(2);
                        list.add(i);
                    }
                    adapter.setList(list);
                    adapter.renovate();
                }
            }
        } else {
            // A null reply shows a data error toast, and the list stays unchanged.
            Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setFalse() {
        constant.setThread();
        Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
    }

    //归档
    public void guidang() {
        ((MaintainAuditAlreadyAdapter) adapter).guidang(this);
    }

    //退回
    public void tuihui(String msg) {
        ((MaintainAuditAlreadyAdapter) adapter).tuihui1(this, msg);
    }
}
