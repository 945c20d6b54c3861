/*
 * Lets the user assign permissions to a role. A left list of roles and a right list of permissions
 * are loaded by two RoleModel requests fired together in onCreate. Both replies come back through
 * setMsg and are told apart by request code. When the screen is opened with a role in its intent
 * extra, that role is preselected once both lists have arrived. Picking a role in the left adapter
 * reports a list of strings through setList, which the right adapter uses to mark its entries. The
 * enter button posts the chosen role id together with the right adapter's permission string.
 */
package elevator.lyl.com.elevator.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.RoleAllocationLeftAdapter;
import elevator.lyl.com.elevator.adapter.RoleAllocationRightAdapter;
import elevator.lyl.com.elevator.base.BaseActivity;
import elevator.lyl.com.elevator.info.PermissionInfo;
import elevator.lyl.com.elevator.info.RoleInfo;
import elevator.lyl.com.elevator.model.RoleModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.List;

public class RoleAllocationActivity extends BaseActivity implements HttpDemo.HttpCallBack, RoleAllocationLeftAdapter.SetList {
    /**
     * Optional role passed in under the extra key "info". It is null when the caller sent none,
     * and then no preselection happens.
     */
    RoleInfo info;
    @BindView(R.id.list_recycler1)
    RecyclerView leftRecyclerView;
    RoleAllocationLeftAdapter leftAdapter;
    @BindView(R.id.list_recycler2)
    RecyclerView rightRecyclerView;
    RoleAllocationRightAdapter rightAdapter;
    /**
     * These hold the latest parsed replies. Preselection waits until both are non-null.
     */
    List<RoleInfo> listInfo = null;
    List<PermissionInfo> listInfo1 = null;
    Constant constant;

    @Override
    protected int setResId() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices keep an opaque status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.role_allocation_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before setInfo, which configures the bound RecyclerViews. setInfo in
        // turn creates constant, which the showdialog call below needs.
        ButterKnife.bind(this);
        setInfo();

        constant.showdialog(this);
        doGetRole();
        doGetJurisdiction();
    }

    private void setInfo() {
        info = getIntent().getParcelableExtra("info");
        constant = new Constant();
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        rightRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters start with no data and are filled later through renovate when the replies
        // arrive.
        leftAdapter = new RoleAllocationLeftAdapter(this, null);
        leftAdapter.setMyList(this);
        leftRecyclerView.setAdapter(leftAdapter);
        rightAdapter = new RoleAllocationRightAdapter(this, null);
        rightRecyclerView.setAdapter(rightAdapter);
    }

    @OnClick(R.id.btn_enter)
    void submit() {
        doPostRoleJurisdiction();
    }

    //跳转返回
    public void click(View view){
        finish();
    }

    public void doGetRole() {
        RoleModel roleModel = new RoleModel(this, this);
        roleModel.selectRole();
    }

    public void doGetJurisdiction() {
        RoleModel roleModel = new RoleModel(this, this);
        roleModel.selectJurisdiction();
    }

    public void doPostRoleJurisdiction() {
        // A null roleId means no role has been picked, so no request is sent and no dialog is
        // shown.
        String roleId = leftAdapter.roleId();
        String jurisdictions = rightAdapter.jurisdictions();
        if (roleId == null) {
            Toast.makeText(this, "请选择角色", Toast.LENGTH_SHORT).show();
        } else {
            constant.showdialog(this);
            RoleModel roleModel = new RoleModel(this, this);
            roleModel.updataRoleJurisdiction(roleId, jurisdictions);
        }
    }


    @Override
    public void setMsg(ResultVO vo, int requestCode) {
        // Runs first on every reply, pairing with the showdialog call made before each request.
        constant.setThread();
        if (vo != null) {
            switch (requestCode) {
                case 101:
                    listInfo = JSON.parseArray(vo.getData(), RoleInfo.class);
                    // A null parse result returns early, which also skips the preselection check
                    // below.
                    if (listInfo == null) {
                        return;
                    }
                    leftAdapter.renovate(listInfo);
                    break;
                case 103:
                    listInfo1 = JSON.parseArray(vo.getData(), PermissionInfo.class);
                    if (listInfo1 == null) {
                        return;
                    }
                    rightAdapter.renovate(listInfo1);
                    break;
                case 104:
                    Toast.makeText(this, vo.getMsg(), Toast.LENGTH_SHORT).show();
                    break;
            }
            // This is checked after every list reply because the role and permission lists can arrive
            // in either order, and whichever lands second triggers preselection. For example, if
            // 103 arrives after 101, the 103 pass finds both lists set and marks the matching
            // role.
            if (requestCode != 104 && info != null && listInfo != null && listInfo1 != null) {
                for (RoleInfo res : listInfo) {
                    if (info.getRoleId().equals(res.getRoleId())) {
                        res.setClick(true);
                    }
                }
                leftAdapter.setId(info.getRoleId());
                leftAdapter.renovate(listInfo);
            }
        } else {
            Toast.makeText(this, "数据异常", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void setFalse() {
        // On request failure, makes the same setThread call as setMsg, then shows a network-error
        // toast.
        constant.setThread();
        Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setList(List<String> list) {
        // The left adapter calls this through SetList, and the list is passed unchanged to the
        // right adapter to mark its entries.
        rightAdapter.setListClicked(list);
    }

}
