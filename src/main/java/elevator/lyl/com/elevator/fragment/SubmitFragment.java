/*
 * Shows a paged list of units and their equipment from the task-equipment endpoint, and lets the
 * user submit the selected items through the adapter. onResume resets to page 1 and calls doGet,
 * and the HTTP callback setMsg receives the result. setMsg flattens each UnitInfo followed by its
 * EquipmentInfo rows into the inherited list, refreshes the adapter, and installs a scroll
 * listener that requests the next page once the last row is visible. setFalse rolls back the page
 * counter after a network failure. select filters what the adapter shows without changing the
 * loaded list.
 */
package elevator.lyl.com.elevator.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import dmax.dialog.SpotsDialog;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.SubmitDetailsActivity;
import elevator.lyl.com.elevator.adapter.SubmitAdapter;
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

public class SubmitFragment extends BaseFragment implements HttpDemo.HttpCallBack {
    View view;
    @BindView(R.id.btn_submit)
    TextView submit;
    /**
     * One-based page number sent as pageNum; scrolling to the end increments it, and onResume
     * resets it to 1.
     */
    public int position=1;
    /**
     * Shown in onResume and dismissed by both setMsg and setFalse, so it closes whichever way the
     * request ends.
     */
    public AlertDialog spotsDialog;
    /**
     * Throttles the end-of-list toast: it is false for about five seconds after the toast is
     * shown.
     */
    boolean buttom=true;
    /**
     * True while a page request is pending, or once a page came back without data.
     */
    boolean loading=false;
    public SubmitFragment() {

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.submit_fragment,container,false);
        // Binding must happen before the @BindView field and @OnClick handler are used.
        ButterKnife.bind(this,view);
        // Created here because onResume shows it, and onResume runs after onCreateView.
        spotsDialog=new SpotsDialog(context);
        recyclerView=(RecyclerView)view.findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter=new SubmitAdapter(context,list);
        // Routes row clicks from the adapter to itemClick.
        adapter.setClick(this);
        recyclerView.setAdapter(adapter);
        return view;
    }
    /**
     * Asks for confirmation; only the positive button hands the fragment to the adapter's submit.
     */
    @OnClick(R.id.btn_submit) void submit(){
        android.support.v7.app.AlertDialog.Builder dialog=new android.support.v7.app.AlertDialog.Builder(context);
        dialog.setTitle("确认提交");
        dialog.setMessage("是否要提交选中项");
        dialog.setNegativeButton("取消", null);
        dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((SubmitAdapter)adapter).submit(SubmitFragment.this);
            }
        });
        dialog.show();
    }
    /**
     * Builds the query from the login JSON saved under "LOGINNAME": page `position` of size 10,
     * with taskSendStatus 2. The reply arrives as request code 1 in setMsg, or in setFalse if the
     * network fails.
     */
    public void doGet(){
        String url=Constant.baseUrl+"equipment/taskEquipment.do";
        Map<String, String> map=new HashMap<>();
        LoginResult loginResult=JSON.parseObject(PreferencesUtils.getString(context,"LOGINNAME"),LoginResult.class);
        map.put("myUid",loginResult.getUid());
        map.put("tokenId",loginResult.getTokenId());
        map.put("uid",loginResult.getUid());
        map.put("pageSize","10");
        map.put("pageNum",position+"");
        map.put("maintenanceOrgId",loginResult.getOrgId());
        map.put("taskSendStatus","2");
        HttpDemo httpDemo=new HttpDemo(this,context);
        httpDemo.doHttpGet(url,map,1);
    }

    /**
     * Rows are cast to EquipmentInfo, so only equipment rows are expected here. Coming back from
     * the details screen triggers onResume, which reloads from page 1.
     */
    @Override
    public void itemClick(View view, Object object) {
        EquipmentInfo info=(EquipmentInfo) object;
        Intent intent=new Intent(context,SubmitDetailsActivity.class);
        intent.putExtra("info",info);
        startActivityForResult(intent,2);
    }

    @Override
    public void setMsg(final ResultVO vo, int requestCode) {
        spotsDialog.dismiss();
        final List<UnitInfo>infoList;
        if (vo!=null){
            // The error is shown, and nothing is parsed, whenever status is false.
            if (!vo.getStatus()){
                Toast.makeText(context,vo.getMsg(),Toast.LENGTH_SHORT).show();
            }else {
                infoList= JSON.parseArray(vo.getData(),UnitInfo.class);
                // Page 1 starts a fresh list, so its rows replace the old content, while later
                // pages append to it.
                if (position==1){
                    list=new ArrayList<>();
                }
                // With no data, the first page clears the adapter, and later pages keep the rows
                // already loaded. loading is left unchanged, so it stays true and blocks further
                // page requests.
                if (infoList==null){
                    adapter.setList(position==1?null:list);
                    adapter.renovate();
                }else {
                    // Cleared so the scroll listener may ask for the following page.
                    loading=false;
                    List<EquipmentInfo> infoList1;
                    for (UnitInfo info:infoList) {
                        // Id 1 marks a unit header row and id 2 an equipment row. select relies on
                        // id 2 before it casts.
                        info.setId(1);
                        list.add(info);
                        infoList1=JSON.parseArray(info.getStEquipments(),EquipmentInfo.class);
                        // A unit whose equipment JSON does not parse adds only its header. For
                        // example, unit A with two devices and unit B with none gives the rows A,
                        // a1, a2, B.
                        if (infoList1==null) continue;
                        for (EquipmentInfo info1: infoList1) {
                            info1.setId(2);
                            list.add(info1);
                        }
                    }
                    adapter.setList(list);
                    adapter.renovate();
                    // Replaced on every successful page, so `vo` is always the latest page's
                    // result.
                    recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            RecyclerView.LayoutManager layoutManager=recyclerView.getLayoutManager();
                            if (layoutManager instanceof LinearLayoutManager){
                                LinearLayoutManager linearLayoutManager=(LinearLayoutManager)layoutManager;
                                // Fires only when the final row is the last visible one, for
                                // example 12 rows with visible position 11.
                                if (list!=null&&list.size()-1==linearLayoutManager.findLastVisibleItemPosition()){
                                    if (vo.isSuccess()){
                                        // Keeps repeated scroll events from sending duplicate
                                        // requests while a page is pending.
                                        if (!loading){
                                            loading=true;
                                            position++;
                                            doGet();
                                        }
                                    }else {
                                        if (buttom){
                                            Toast.makeText(context,"到最后了",Toast.LENGTH_SHORT).show();
                                            buttom=false;
                                            // Resets the toast flag after five seconds, so the
                                            // message can appear again.
                                            new Thread(){
                                                @Override
                                                public void run() {
                                                    try {
                                                        Thread.sleep(5000);
                                                    } catch (InterruptedException e) {
                                                        e.printStackTrace();
                                                    }
                                                    buttom=true;
                                                }
                                            }.start();
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }else {
            Toast.makeText(context,"信息异常",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Steps the page back so that the next scroll retries the same page. For example, a failed
     * page 3 returns position to 2, and the next scroll asks for 3 again. Page 1 is never
     * decremented.
     */
    @Override
    public void setFalse() {
        spotsDialog.dismiss();
        loading=false;
        if (position>1) position--;
        Toast.makeText(context,"网络异常",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        list=new ArrayList<>();
        position=1;
        // Set before the request so scrolling cannot fetch page 2 until page 1 has arrived.
        loading=true;
        spotsDialog.show();
        doGet();
    }
    /**
     * An empty string restores the full list. Any other text keeps only equipment rows whose
     * equipment code or use code contains it, dropping the unit headers; "A1" matches the code
     * "XA12", for example.
     */
    public void select(String select){
        if (adapter!=null&&list!=null){
            if (select.equals("")){
                adapter.setList(list);
                adapter.renovate();
            }else {
                List<RecordInfo> list1=new ArrayList<>();
                for (RecordInfo info: list) {
                    if (info.getId()==2) {
                        if (((EquipmentInfo)info).getEquipmentCode().contains(select)||((EquipmentInfo)info).getUseCode().contains(select)){
                            list1.add(((EquipmentInfo)info));
                        }
                    }
                }
                adapter.setList(list1);
                adapter.renovate();
            }
        }
    }
}
