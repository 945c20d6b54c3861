/*
 * Lists maintenance tasks fetched with taskStatus "1" in a RecyclerView and opens a detail screen
 * when one is tapped. onCreateView inflates the layout, setInfo binds an adapter to the inherited
 * list, then doGet sends the request. The reply comes back through setMsg or setFalse, each of
 * which first calls constant.setThread() to pair with the showdialog call made in doGet. paigong
 * and tuihui forward to the adapter with this fragment.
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

public class MaintainAuditAwaitFragment extends BaseFragment implements HttpDemo.HttpCallBack {
    /**
     * Created in setInfo and used by doGet and both callbacks, so setInfo has to run before doGet.
     */
    Constant constant;
    View view;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.maintain_audit_already_fragment,container,false);

        // setInfo runs first because doGet needs constant, and setMsg needs the adapter in place
        // when the reply arrives.
        setInfo();
        doGet();
        return view;
    }

    private void setInfo() {
        constant= new Constant();
        recyclerView= view.findViewById(R.id.already_audit_recycler);
        adapter=new MaintainAuditAlreadyAdapter(context,list);
        adapter.setClick(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    public void doGet() {
        constant.showdialog(context);
        HttpDemo httpDemo = new HttpDemo(this,context);
        // The uid, token and org id for the request come from the login JSON saved under
        // "LOGINNAME".
        LoginResult loginResult= JSON.parseObject(PreferencesUtils.getString(context,"LOGINNAME"),LoginResult.class);
        Map<String, String> map = new HashMap<>();
        map.put("myUid",loginResult.getUid());
        map.put("tokenId",loginResult.getTokenId());
        map.put("maintenanceOrgId",loginResult.getOrgId());
        map.put("taskStatus","1");
        // setMsg does not check request code 101.
        httpDemo.doHttpGet(Constant.baseUrl+"servicing/list.do", map,101);
    }

    @Override
    public void itemClick(View view, Object object) {
        // The clicked object must be a MaintenanceTaskInfo or the cast throws. It is sent whole
        // with the marker "auditAwait" under the key "id".
        MaintenanceTaskInfo info = (MaintenanceTaskInfo) object;
        Intent intent = new Intent(context, MaintainTaskingParticularsActivity.class);
        intent.putExtra("info", info);
        intent.putExtra("id", "auditAwait");
        startActivity(intent);
    }

    @Override
    public void setMsg(ResultVO vo, int requestCode) {
        constant.setThread();
        if (vo != null) {
            if(!vo.getStatus()){
                Toast.makeText(context,vo.getMsg(),Toast.LENGTH_SHORT).show();
            }else{
                // Each parsed task gets id 2 and is appended to the existing list rather than
                // replacing it. For example, 3 entries already shown plus a reply of 2 gives 5.
                List<MaintenanceTaskInfo> tasks= JSON.parseArray(vo.getData(),MaintenanceTaskInfo.class);
                if(list==null){
                    list=new ArrayList<>();
                }
                if(tasks==null){
                    // A null data array gives the adapter a null list.
                    adapter.setList(null);
                    adapter.renovate();
                }else{
                    for(MaintenanceTaskInfo t:tasks){
                        t.setId(2);
                        list.add(t);
                    }
                    adapter.setList(list);
                    adapter.renovate();
                }
            }
        } else {
            Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setFalse() {
        constant.setThread();
        Toast.makeText(context,"网络异常",Toast.LENGTH_SHORT).show();
    }

    /**
     * The cast holds because setInfo always installs a MaintainAuditAlreadyAdapter.
     */
    public void paigong() {
        ((MaintainAuditAlreadyAdapter) adapter).paigong(this);
    }

    /**
     * Forwards the given uuid together with this fragment.
     */
    public void tuihui(String uuid) {
        ((MaintainAuditAlreadyAdapter) adapter).tuihui(this,uuid);
    }
}
