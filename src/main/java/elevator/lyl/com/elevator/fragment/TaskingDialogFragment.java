/*
 * Dialog that loads the organisation's user groups with their users and lets the adapter's paigong
 * act on the chosen entries for taskId. onCreateView sizes the list, wires the button, and calls
 * doGet. setMsg flattens each group followed by its users into list, tagged 1 and 2. The caller
 * supplies taskId through setTaskId and a MyGet host through setMyGet, which renovate uses to make
 * the host clear and reload its own data.
 */
package elevator.lyl.com.elevator.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.TaskingDialogAdapter;
import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.info.PersonManageGroupingInfo;
import elevator.lyl.com.elevator.info.RecordInfo;
import elevator.lyl.com.elevator.info.UserInfo;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.PreferencesUtils;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskingDialogFragment extends DialogFragment implements HttpDemo.HttpCallBack {
    Context context;
    View view;
    RecyclerView recyclerView;
    Button button;
    TaskingDialogAdapter adapter;
    String taskId;
    List<RecordInfo> list;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken in onCreate so it is set before onCreateView and doGet use it.
        context=getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.tasking_dialog,container,false);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.alertdialog);
        // Called in onCreateView, before the dialog content is attached, which is when
        // requestWindowFeature must run.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Despite its name, this only finds the button and attaches the click listener.
        setList();
        recyclerView=(RecyclerView)view.findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The cast requires the RecyclerView's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)recyclerView.getLayoutParams();
        // Two thirds of the screen width and one third of the height; a 1080x1920 screen gives
        // 720x640.
        params.width=getResources().getDisplayMetrics().widthPixels*2/3;
        params.height=getResources().getDisplayMetrics().heightPixels/3;
        recyclerView.setLayoutParams(params);
        // list is still null here; the adapter gets real rows only when setMsg runs.
        adapter=new TaskingDialogAdapter(context,list);
        recyclerView.setAdapter(adapter);
        doGet();
        return view;
    }
    public void setList(){
        button=(Button)view.findViewById(R.id.btn);
        button.setOnClickListener(onClickListener);
    }
    public void doGet(){
        HttpDemo httpDemo=new HttpDemo(this,context);
        LoginResult loginResult=JSON.parseObject(PreferencesUtils.getString(context,"LOGINNAME"),LoginResult.class);
        Map<String ,String > map=new HashMap<>();
        map.put("myUid",loginResult.getUid());
        map.put("tokenId",loginResult.getTokenId());
        map.put("orgId",loginResult.getOrgId());
        // Request code 12 is not checked in setMsg, which treats any reply as the user list.
        httpDemo.doHttpGet(Constant.baseUrl+"userGroup/userList.do",map,12);
    }
    @Override
    public void setMsg(ResultVO vo, int requestCode) {
        if (vo!=null){
            List<PersonManageGroupingInfo> infoList= JSON.parseArray(vo.getData(),PersonManageGroupingInfo.class);
            // Missing or unparsable data becomes an empty list, so the adapter is cleared instead
            // of keeping old rows.
            if (infoList==null) infoList=new ArrayList<>();
            list=new ArrayList<>();
            List<UserInfo>userInfos;
            for (PersonManageGroupingInfo info: infoList) {
                // Id 1 marks a group header and id 2 a user row; a group with no users adds only
                // its header.
                info.setId(1);
                list.add(info);
                userInfos=JSON.parseArray(info.getStUsers(),UserInfo.class);
                if (userInfos==null) userInfos=new ArrayList<>();
                for (UserInfo userInfo: userInfos) {
                    userInfo.setId(2);
                    list.add(userInfo);
                }
            }
            adapter.setList(list);
            adapter.renovate();
        }else {
            Toast.makeText(context,"信息异常",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setFalse() {
        Toast.makeText(context,"网络异常",Toast.LENGTH_SHORT).show();
    }

    View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // taskId is whatever setTaskId last set, and null if it was never called.
            adapter.paigong(taskId,TaskingDialogFragment.this);
        }
    };

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    private MyGet myGet;
    public void setMyGet(MyGet myGet){
        this.myGet=myGet;
    }
    /**
     * Needs setMyGet to have been called first. The host's list is cleared before the reload is
     * requested.
     */
    public void renovate(){
        myGet.nullList();
        myGet.doGet();
    }
    /**
     * Implemented by the host, so the dialog can make it drop its list and fetch again.
     */
    public interface MyGet{
        void nullList();
        void doGet();
    }
}
