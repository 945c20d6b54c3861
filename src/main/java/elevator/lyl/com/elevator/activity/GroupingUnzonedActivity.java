/*
 * Lists users who belong to no group and lets the user assign the selected ones to a group.
 * onCreate binds the views, sets up the adapter, then doGet requests userGroup/noUserList.do under
 * code 79, and the returned users are pushed into the adapter. The button requests
 * userGroup/list.do under code 80. If the adapter reports selected users, a GroupingUnzonedDialog
 * opens with the groups, those users and this activity as its MyGet callback. Each request opens
 * constant's dialog with showdialog, and both callbacks call setThread first.
 */
package elevator.lyl.com.elevator.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.GroupingUnzonedAdapter;
import elevator.lyl.com.elevator.adapter.GroupingUnzonedDialog;
import elevator.lyl.com.elevator.base.BaseActivity;
import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.fragment.TaskingDialogFragment;
import elevator.lyl.com.elevator.info.PersonManageGroupingInfo;
import elevator.lyl.com.elevator.info.UserInfo;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.PreferencesUtils;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupingUnzonedActivity extends BaseActivity implements HttpDemo.HttpCallBack, TaskingDialogFragment.MyGet {

    @BindView(R.id.text_button)
    TextView text_button;
    @BindView(R.id.list_recycler)
    RecyclerView recyclerView;

    GroupingUnzonedAdapter adapter;
    Constant constant;
    /**
     * Handed to the adapter before any data exists; users arrive later through renovate.
     */
    List list;
    /**
     * Groups from the code-80 reply, passed to the assignment dialog.
     */
    List<PersonManageGroupingInfo> listGrouping;
    @Override
    protected int setResId() {
        // On API 19 and later the status bar is made translucent before the layout id is returned.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.grouping_unzoned_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before setInfo uses recyclerView, and setInfo must create constant
        // before doGet calls showdialog.
        ButterKnife.bind(this);
        setInfo();
        doGet();
    }
    private void setInfo(){
        constant = new Constant();
        adapter = new GroupingUnzonedAdapter(this,list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.text_button)
    void submit(View view){
        updata();

    }



    /**
     * Returns result code 4 with an empty Intent to the calling screen and closes this one.
     */
    public void click(View v){
        Intent intent = new Intent();
        setResult(4,intent);
        finish();
    }

    /**
     * Also serves as the MyGet callback. Sends the stored login's uid, token and org id; code 79
     * routes the reply in setMsg.
     */
    @Override
    public void doGet() {
        constant.showdialog(this);
        HttpDemo httpDemo = new HttpDemo(this,this);
        LoginResult login = JSON.parseObject(PreferencesUtils.getString(this,"LOGINNAME"), LoginResult.class);
        Map<String,String> map = new HashMap<>();
        map.put("myUid",login.getUid());
        map.put("tokenId",login.getTokenId());
        map.put("orgId",login.getOrgId());
        httpDemo.doHttpGet(Constant.baseUrl+"userGroup/noUserList.do",map,79);
    }

    @Override
    public void nullList() {

    }

    /**
     * Uses the same parameters as doGet but fetches groups under code 80. The dialog opens only
     * from this reply, so it always shows freshly loaded groups.
     */
    private void updata(){
        constant.showdialog(this);
        HttpDemo httpDemo = new HttpDemo(this,this);
        LoginResult login = JSON.parseObject(PreferencesUtils.getString(this,"LOGINNAME"), LoginResult.class);
        Map<String,String> map = new HashMap<>();
        map.put("myUid",login.getUid());
        map.put("tokenId",login.getTokenId());
        map.put("orgId",login.getOrgId());
        httpDemo.doHttpGet(Constant.baseUrl+"userGroup/list.do",map,80);
    }

    @Override
    public void setMsg(ResultVO vo, int requestCode) {
        // Runs first on every reply, success or not, to close the dialog opened by the request.
        constant.setThread();
        if (vo!=null){
            switch (requestCode){
                case 79:
                    List<UserInfo> listUsers = JSON.parseArray(vo.getData(),UserInfo.class);
                    // If the data does not parse into a list, the adapter keeps its current users.
                    if (listUsers!=null){

                        adapter.renovate(listUsers);
                    }
                    break;
                case 80:
                    listGrouping = JSON.parseArray(vo.getData(),PersonManageGroupingInfo.class);
                    // A null from getUsers leads to a toast asking for a selection instead of
                    // opening the dialog.
                    String users = adapter.getUsers();
                    if (users!=null){
                        GroupingUnzonedDialog dialog = new GroupingUnzonedDialog();
                        dialog.renovate(listGrouping);
                        dialog.setUsers(users);
                        dialog.setGet(this);
                        dialog.show(getSupportFragmentManager(),"aaaa");
                    }else {
                        Toast.makeText(this, "请选择人员", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }else {
            // A null reply for either code shows "数据异常".
            Toast.makeText(this, "数据异常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setFalse() {
        constant.setThread();
        Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
    }




}
