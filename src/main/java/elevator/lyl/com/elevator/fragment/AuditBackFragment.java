/*
 * Shows a paged list fetched from equipment/taskEquipment.do with taskSendStatus 5, ten rows per
 * page. Each response is flattened into unit rows (id 1), each followed by its equipment rows (id
 * 2), in the shared list that the adapter displays. When scrolling stops on the last row, the next
 * page is requested only if the response that installed the scroll listener succeeded; otherwise
 * an end-of-list toast shows. onResume resets to page 1, and select filters equipment rows by code
 * text. Tapping an equipment row opens MaintenanceBackActivity with that row's task details.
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
import elevator.lyl.com.elevator.activity.MaintenanceBackActivity;
import elevator.lyl.com.elevator.adapter.AuditBackAdapter;
import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.info.EquipmentInfo;
import elevator.lyl.com.elevator.info.RecordInfo;
import elevator.lyl.com.elevator.info.UnitInfo;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.BaseFragment;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.PreferencesUtils;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuditBackFragment extends BaseFragment implements HttpDemo.HttpCallBack {
    public Constant constant;
    View view;
    /**
     * Guards the end-of-list toast; false while the 5-second cooldown runs.
     */
    boolean buttom=true;
    /**
     * One-based page number sent as pageNum; onResume resets it to 1.
     */
    public int position=1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.audit_back_fragment,container,false);
        constant=new Constant();
        adapter=new AuditBackAdapter(context,list);
        adapter.setClick(this);
        recyclerView=(RecyclerView) view.findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        doGet();
        return view;
    }

    public void doGet(){
        String url=Constant.baseUrl+"equipment/taskEquipment.do";
        Map<String,String> map=new HashMap<>();
        // Reads the logged-in user from the JSON stored under LOGINNAME, so this needs a prior
        // login.
        LoginResult info= JSON.parseObject(PreferencesUtils.getString(context,"LOGINNAME"),LoginResult.class);
        map.put("myUid", info.getUid());
        map.put("tokenId",info.getTokenId());
        map.put("uid", info.getUid());
        map.put("pageSize","10");
        // With position 3, pageNum is "3" and the server returns rows 21 to 30.
        map.put("pageNum",position+"");
        map.put("maintenanceOrgId",info.getOrgId());
        map.put("taskSendStatus","5");
        HttpDemo httpDemo=new HttpDemo(this,context);
        // Work code 88 comes back to setMsg.
        httpDemo.doHttpGet(url,map, 88);
    }

    @Override
    public void itemClick(View view, Object object) {
        Intent intent=new Intent(context,MaintenanceBackActivity.class);
        EquipmentInfo model= (EquipmentInfo) object;
        // Every extra is read from the tapped row, which is cast to EquipmentInfo.
        intent.putExtra("id","3");
        intent.putExtra("taskType",model.getTaskType());
        intent.putExtra("equipmentId",model.getEquipmentId());
        intent.putExtra("templateId",model.getTemplateId());
        intent.putExtra("taskId",model.getTaskId());
        intent.putExtra("dataA",model.getExamineOpinion());
        intent.putExtra("data",model.getTaskStartDate());
        startActivityForResult(intent,3);
    }

    @Override
    public void setMsg(ResultVO resultVO, int work) {
        // Called first in both callbacks, so success and failure take the same path here.
        constant.setThread();
        //处理json
        if (resultVO!=null) {
            // A failed later page means no more rows; it is read too, so its listener shows the end.
            if (resultVO.getStatus() || position>1) {
                List<UnitInfo> listN= JSON.parseArray(resultVO.getData(),UnitInfo.class);
                // Only page 1 starts a fresh list; later pages append to it.
                if (position==1){
                    list=new ArrayList<>();
                }
                // With null data, page 1 clears the adapter, and the scroll listener is removed so
                // no more pages are requested.
                if (listN==null){
                    if (position==1){
                        adapter.setList(null);
                    }
                    adapter.renovate();
                    recyclerView.setOnScrollListener(null);
                    return;
                }
                for (UnitInfo info:listN) {
                    // Ids mark the row type: 1 for a unit, 2 for each of its equipment rows added
                    // right after it.
                    info.setId(1);
                    list.add(info);
                    List<EquipmentInfo> listN1= JSON.parseArray(info.getStEquipments(), EquipmentInfo.class);
                    if (listN1==null) continue;
                    for (EquipmentInfo info1:listN1) {
                        info1.setId(2);
                        list.add(info1);
                    }
                }
                adapter.setList(list);
                adapter.renovate();
                // Each response replaces the listener, so it always holds the latest response.
                recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        //判断是否是 LinearLayoutManager
                        if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                            // Fires when scrolling stops with the last row visible; for example with
                            // 25 rows, reaching position 24 requests the next page.
                            if(newState == RecyclerView.SCROLL_STATE_IDLE && list!=null && list.size()-1 == linearManager.findLastVisibleItemPosition()){
                                // With a successful response the next page is fetched; a later
                                // failed page still installs a listener whose check takes the else
                                // branch.
                                if (resultVO.isSuccess()){
                                    position++;
                                    doGet();
                                }else {
                                    if (buttom){
                                        Toast.makeText(context,"到最后了",Toast.LENGTH_SHORT).show();
                                        buttom=false;
                                        // Resets buttom after 5 seconds on a background thread, so
                                        // the toast shows at most once per 5 seconds.
                                        Thread thread=new Thread(){
                                            @Override
                                            public void run() {
                                                try {
                                                    sleep(5000);
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                                buttom=true;
                                            }
                                        };
                                        thread.start();
                                    }

                                }
                            }
                        }
                    }
                });
            }else {
                Toast.makeText(context,resultVO.getMsg(),Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(context,"数据异常",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setFalse() {
        constant.setThread();
        Toast.makeText(context,"网络异常",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to this screen always reloads from page 1 with an empty list.
        list=new ArrayList();
        position=1;
        constant.showdialog(context);
        doGet();
    }

    public void select(String string){
        if(adapter!=null && list!=null) {
            // An empty query restores the full list.
            if (string.equals("")) {
                adapter.setList(list);
                adapter.renovate();
            } else {
                List<RecordInfo> listN = new ArrayList<>();
                for (RecordInfo info : list) {
                    // Only equipment rows are searched, and unit rows are dropped; for example,
                    // "12" keeps an equipment row whose equipmentCode is "A123".
                    if(info.getId()==2) {
                        EquipmentInfo equipmentInfo = (EquipmentInfo) info;
                        if (equipmentInfo.getEquipmentCode().contains(string) || equipmentInfo.getUseCode().contains(string))
                         {
                            listN.add(equipmentInfo);
                        }
                    }
                }
                adapter.setList(listN);
                adapter.renovate();
            }
        }
    }

}
