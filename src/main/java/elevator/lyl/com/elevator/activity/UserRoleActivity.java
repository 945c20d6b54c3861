/*
 * Lets an operator assign roles to a user: on creation it loads the user list and the role list
 * through UserRoleModel, each into its own RecyclerView adapter, and the confirm button posts the
 * chosen user with the chosen role ids. All three requests report back through setMsg, which tells
 * them apart by request code, or through setFalse on a network failure. A shared spotsDialog is
 * shown before each request and dismissed in either callback. Selections made in the left list
 * reach the right adapter through setList.
 */
package elevator.lyl.com.elevator.activity;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import dmax.dialog.SpotsDialog;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.RoleAllocationLeftAdapter;
import elevator.lyl.com.elevator.adapter.UserRoleLeftAdapter;
import elevator.lyl.com.elevator.adapter.UserRoleRightAdapter;
import elevator.lyl.com.elevator.base.BaseActivity;
import elevator.lyl.com.elevator.info.RoleInfo;
import elevator.lyl.com.elevator.info.UserInfo;
import elevator.lyl.com.elevator.model.UserRoleModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.List;

/**
 * 设定角色
 */
public class UserRoleActivity extends BaseActivity implements HttpDemo.HttpCallBack, RoleAllocationLeftAdapter.SetList {
    @BindView(R.id.id_home)TextView id_home;//标题
    @BindView(R.id.id_role)TextView id_role;//用户
    @BindView(R.id.id_jjj)TextView id_jjj;//角色
    @BindView(R.id.list_recycler1) RecyclerView leftRecyclerView;// 展示用户的列表
    UserRoleLeftAdapter leftAdapter;//用户列表的适配器
    @BindView(R.id.list_recycler2) RecyclerView rightRecyclerView;//展示角色的列表
    UserRoleRightAdapter rightAdapter;//角色列表的适配器
    public AlertDialog spotsDialog;//等待动画

    @Override
    protected int setResId() {
        //透明状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            // Added before the layout id is returned, so the status bar is translucent on API 19
            // and above, while older versions keep the default bar.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.role_allocation_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before setInfo, which writes to the bound TextViews and RecyclerViews,
        // and setInfo must come before the two requests because it creates the spotsDialog they
        // show.
        ButterKnife.bind(this);
        setInfo();
        doGetRole();
        doGetJurisdiction();
    }

    public void setInfo(){
        id_home.setText("设定角色");
        id_role.setText("用户");
        id_jjj.setText("角色");
        spotsDialog = new SpotsDialog(this);
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        rightRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters start with null data and are filled later by renovate when the responses
        // arrive; registering this activity lets the left adapter call setList.
        leftAdapter = new UserRoleLeftAdapter(this,null);
        leftAdapter.setMyList(this);
        leftRecyclerView.setAdapter(leftAdapter);
        rightAdapter = new UserRoleRightAdapter(this,null);
        rightRecyclerView.setAdapter(rightAdapter);
    }

    @OnClick(R.id.btn_enter)void submit (){
        doPostRoleJurisdiction();
    }

    public void doGetRole(){
        spotsDialog.show();
        UserRoleModel userRoleModel = new UserRoleModel(this,this);
        userRoleModel.selectUser();
    }

    public void doGetJurisdiction(){
        spotsDialog.show();
        UserRoleModel userRoleModel = new UserRoleModel(this,this);
        userRoleModel.selectRole();
    }

    public void doPostRoleJurisdiction(){
        String userId = leftAdapter.roleId();//用户的ID
        String roleIds = rightAdapter.roleIds();//角色的ID
        // A null user id means no user is selected, so nothing is sent; roleIds is passed on as
        // returned, whatever the right adapter holds.
        if (userId == null){
            Toast.makeText(this,"请选择用户",Toast.LENGTH_SHORT).show();
        }else{
            spotsDialog.show();
            UserRoleModel userRoleModel = new UserRoleModel(this,this);
            userRoleModel.updataUserRole(userId,roleIds);
        }

    }

    public void click(View view){
        finish();
    }

    //HttpCallBack接口中的回调函数
    @Override
    public void setMsg(ResultVO vo, int requestCode) {
        spotsDialog.dismiss();
        // A null result shows a generic data error toast and leaves both lists untouched.
        if(vo!=null){
            switch (requestCode){
                case 130: // 130 展示所有的用户
                    List<UserInfo> listInfo = JSON.parseArray(vo.getData(),UserInfo.class);
                    // If parsing yields null, the list keeps its current contents.
                    if(listInfo!=null){
                        leftAdapter.renovate(listInfo);
                    }
                    break;
                case 131: // 131 展示所有的角色
                    List<RoleInfo> listInfo1 = JSON.parseArray(vo.getData(),RoleInfo.class);
                    if(listInfo1!=null){
                        rightAdapter.renovate(listInfo1);
                    }
                    break;
                case 132: // 132 提交用户角色的结果
                    Toast.makeText(this,vo.getMsg(),Toast.LENGTH_SHORT).show();
                    break;
            }
        }else{
            Toast.makeText(this,"数据异常",Toast.LENGTH_SHORT).show();
        }
    }

    //HttpCallBack接口中的回调函数
    @Override
    public void setFalse() {
        spotsDialog.dismiss();
        Toast.makeText(this,"网络异常",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setList(List<String> lists) {
        // Called by the left adapter registered in setInfo; the list reference is handed straight
        // to the right adapter with no filtering.
        rightAdapter.setListClicked(lists);
    }
}
