/*
 * Loads maintenance tasks with taskStatus "3" into the list inherited from TaskingFragment and
 * opens the task detail screen when an item is tapped. doGet builds the query from the saved login
 * and sends it. The reply arrives in setMsg, which calls constant.setThread() and then hands the
 * parsed tasks to the inherited adapter.
 */
package elevator.lyl.com.elevator.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.activity.MaintainTaskingParticularsActivity;
import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.info.MaintenanceTaskInfo;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.PreferencesUtils;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MaintainTaskingFragment extends TaskingFragment {
    @Override
    public void itemClick(View view, Object object) {
        // Unlike the audit-await list, no task or marker is attached to the intent.
        Intent intent=new Intent(context,MaintainTaskingParticularsActivity.class);
        startActivity(intent);
    }

    @Override
    public void doGet() {
        HttpDemo httpDemo = new HttpDemo(this,context);
        LoginResult loginResult= JSON.parseObject(PreferencesUtils.getString(context,"LOGINNAME"),LoginResult.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("myUid",loginResult.getUid());
        map.put("tokenId",loginResult.getTokenId());
        map.put("maintenanceOrgId",loginResult.getOrgId());
        map.put("taskStatus","3");
        // Putting the same key again only overwrites it in the HashMap, so the request carries
        // four parameters.
        map.put("maintenanceOrgId",loginResult.getOrgId());
        // setMsg does not check request code 18.
        httpDemo.doHttpGet(Constant.baseUrl+"servicing/list.do", map,18);
    }

    @Override
    public void setMsg(ResultVO vo, int requestCode) {
        constant.setThread();
        if (vo != null) {
            if(!vo.getStatus()){
                Toast.makeText(context,vo.getMsg(),Toast.LENGTH_SHORT).show();
            }else{
                // Each parsed task gets id 2 and is appended to whatever list already holds. A
                // null data array gives the adapter a null list.
                List<MaintenanceTaskInfo> tasks= JSON.parseArray(vo.getData(),MaintenanceTaskInfo.class);
                if(list==null){
                    list=new ArrayList<>();
                }
                if(tasks==null){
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
}
