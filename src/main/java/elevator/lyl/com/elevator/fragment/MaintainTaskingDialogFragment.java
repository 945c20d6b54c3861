/*
 * A dialog that lists user groups and their members and returns the chosen users to a caller.
 * onCreate keeps the host activity as the context. onCreateView styles the window, wires the
 * confirm button, sizes the list and creates the adapter, then doGet requests the group list.
 * setMsg flattens the reply into group rows and user rows for the adapter. Pressing the button
 * reads the selected ids and names from the adapter, passes them to the DialogCallBack and
 * dismisses the dialog.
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

public class MaintainTaskingDialogFragment extends DialogFragment implements HttpDemo.HttpCallBack {
    View view;
    TaskingDialogAdapter adapter;
    RecyclerView recyclerView;
    Button button;
    Context context;
    List<RecordInfo> list;
    /**
     * Must be set through setCallBack before the button is pressed. If it is null, the button
     * neither reports anything nor dismisses the dialog.
     */
    private DialogCallBack callBack;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity, used by the adapter, the HTTP helper and every toast.
        context=getActivity();
    }

    public void setCallBack(DialogCallBack callBack) {
        this.callBack = callBack;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.tasking_dialog,container,false);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.alertdialog);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Despite its name, setList only finds the button and attaches the click listener.
        setList();
        recyclerView= view.findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.width=(getResources().getDisplayMetrics().widthPixels * 2) / 3; // 宽度为屏幕的2/3
        // Height is a third of the screen, so a 1080x1920 display gives a list 720 px wide and 640
        // px tall.
        layoutParams.height=getResources().getDisplayMetrics().heightPixels/3;
        recyclerView.setLayoutParams(layoutParams);
        // list is still null at this point. Rows reach the adapter only through setList in setMsg.
        adapter=new TaskingDialogAdapter(context,list);
        recyclerView.setAdapter(adapter);
        // The request is sent last so the adapter already exists when the reply is handled.
        doGet();
        return view;
    }

    public void setList() {
        button=view.findViewById(R.id.btn);
        button.setOnClickListener(onClickListener);
    }

    View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (callBack != null) {
                String users = adapter.getListUsers();
                // The names are derived from the id string. The callback fires only for a non-null
                // id string, but the dialog is dismissed in either case.
                String name = adapter.getListUsersName(users);
                if (users != null) {
                    callBack.dialogClick(users, name);
                }
                dismiss();
            }
        }
    };

    public void doGet() {
        HttpDemo httpDemo = new HttpDemo(this,context);
        // The credentials for the request come from the login JSON saved under "LOGINNAME".
        LoginResult loginResult= JSON.parseObject(PreferencesUtils.getString(context,"LOGINNAME"),LoginResult.class);
        Map<String, String> map = new HashMap<>();
        map.put("myUid",loginResult.getUid());
        map.put("tokenId",loginResult.getTokenId());
        map.put("orgId",loginResult.getOrgId());
        // setMsg does not check request code 12.
        httpDemo.doHttpGet(Constant.baseUrl+"userGroup/userList.do", map,12);
    }
    /**
     * Flattens groups into a single list: each group row has id 1 and is followed by its users
     * with id 2, each tagged with the group name. A null data value shows an error toast, and a
     * group with null stUsers is listed without users.
     */
    @Override
    public void setMsg(ResultVO vo, int requestCode) {
        if (vo != null) {
            List<PersonManageGroupingInfo> personManages= JSON.parseArray(vo.getData(),PersonManageGroupingInfo.class);
            if (personManages == null) {
                Toast.makeText(context, "信息异常", Toast.LENGTH_SHORT).show();
                return;
            }
            // A new list is built on each reply, so rows are replaced, not added. Example: group A
            // with two users and group B with null stUsers gives four rows: A, user, user, B.
            list=new ArrayList<>();
            for(PersonManageGroupingInfo p:personManages){
                p.setId(1);
                list.add(p);
                List<UserInfo> userInfos=JSON.parseArray(p.getStUsers(),UserInfo.class);
                if (userInfos == null) {
                    continue;
                }
                for(UserInfo u:userInfos){
                    u.setId(2);
                    u.setGrouping(p.getUserGroupName());
                    list.add(u);
                }
            }
            adapter.setList(list);
            adapter.renovate();
        } else {
            Toast.makeText(context, "信息异常", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void setFalse() {
        Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
    }
    /**
     * Receives the id string and name string that the adapter builds from the current selection.
     */
    public interface DialogCallBack {
        public void dialogClick(String id,String name);
    }
}
