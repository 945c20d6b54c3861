/*
 * Shows one user's profile in editable text fields and lets the user switch into an edit mode and
 * submit changes. When the intent extra "info" carries a UserInfo, the fields are filled at once.
 * Otherwise the profile is requested through PersonnelManageModel, and the reply comes back to
 * this activity through the HttpDemo.HttpCallBack methods setMsg and setFalse. The isModify flag
 * and the modify button's label together hold the two-step edit state that submit and setMsg
 * share.
 */
package elevator.lyl.com.elevator.activity;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.base.BaseActivity;
import elevator.lyl.com.elevator.info.UserInfo;
import elevator.lyl.com.elevator.model.PersonnelManageModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.ResultVO;

/**
 * 人员管理
 * 个人信息修改
 */

public class PersonnelParticularsActivity extends BaseActivity implements HttpDemo.HttpCallBack{

    @BindView(R.id.edit_user) EditText user;
    @BindView(R.id.edit_name) EditText name;
    @BindView(R.id.edit_phone) EditText phone;
    @BindView(R.id.edit_pianqu) EditText pianqu;
    @BindView(R.id.edit_grouping) EditText grouping;
    @BindView(R.id.edit_QQ) EditText qq;
    @BindView(R.id.edit_email) EditText email;
    @BindView(R.id.edit_address) EditText address;
    @BindView(R.id.personnel_modify) Button modify;
    @BindView(R.id.id_home)TextView home;
    /**
     * Profile being shown. Its uid is sent with every update, so an update needs it to be
     * non-null.
     */
    UserInfo userInfo;
    Constant constant;
    /**
     * False while viewing. True after the first press of the modify button has enabled the fields,
     * so that the next press asks for confirmation.
     */
    boolean isModify = false;

    @Override
    protected int setResId() {
        // From API 19 the status bar is made translucent; the flag is added to the window before
        // the layout id is returned.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.personnel_particulars_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        userInfo = getIntent().getParcelableExtra("info");
        constant = new Constant();
        // Passed-in info fills the fields without a request. Without it, a loading dialog is
        // shown, the title becomes the personal-info text, and selectUser asks for the data that
        // setMsg later parses.
        if(userInfo != null) {
            setEdit();
        } else {
            constant.showdialog(PersonnelParticularsActivity.this);
            home.setText("个人信息");
            PersonnelManageModel manageModel = new PersonnelManageModel(PersonnelParticularsActivity.this,PersonnelParticularsActivity.this);
            manageModel.selectUser();
        }
    }

    /**
     * 设置
     */
    private void setEdit() {
        // Reads every getter of userInfo, so userInfo must not be null when this runs.
        user.setText(userInfo.getUname());
        name.setText(userInfo.getName());
        phone.setText(userInfo.getTelephone());
        pianqu.setText(userInfo.getAreaName());
        grouping.setText(userInfo.getGrouping());
        qq.setText(userInfo.getQq());
        email.setText(userInfo.getEmail());
        address.setText(userInfo.getAddress());
    }

    /**
     * Closes the screen; the view parameter is there only so it can serve as a click handler.
     */
    public void click(View view){
        finish();
    }

    @OnClick(R.id.personnel_modify)
    void submit(final View view){
        if(isModify){  //修改
            // isModify stays set until the update succeeds, so a cancel or a failed request keeps
            // the save step.
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("修改确认");
            dialog.setMessage("是否确认修改信息");
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() { //完成

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (userInfo == null) {
                        Toast.makeText(PersonnelParticularsActivity.this,"信息异常",Toast.LENGTH_SHORT).show();
                        return;
                    }
                  constant.showdialog(PersonnelParticularsActivity.this);
                    PersonnelManageModel manageModel = new PersonnelManageModel(PersonnelParticularsActivity.this,PersonnelParticularsActivity.this);
                    // Sends the uid and the current text of user, name, phone, qq, email and
                    // address; pianqu and grouping are not part of the update. The loading dialog
                    // is shown before the request, and setMsg and setFalse both begin with
                    // constant.setThread().
                    manageModel.updataUser(userInfo.getUid(),user.getText().toString(), name.getText().toString(),
                            phone.getText().toString(),qq.getText().toString(),
                            email.getText().toString(),address.getText().toString());
                }
            });
            dialog.setNeutralButton("取消", null);
            dialog.show();
        } else {
            // First press: only name, phone, qq, email and address become editable, and the label
            // changes to save so that the next press takes the confirm branch.
            isModify = true;
            name.setEnabled(true);
            phone.setEnabled(true);
            qq.setEnabled(true);
            email.setEnabled(true);
            address.setEnabled(true);
            modify.setText("保存");
        }

    }

    /**
     * 请求成功后 相应方法
     * @param resultVO
     * @param requestCode
     */
    @Override
    public void setMsg(ResultVO resultVO,int requestCode) {
        // Runs for every reply before any branching, pairing it with the showdialog call made
        // before the request.
        constant.setThread();
        if(resultVO!=null) {
            if (resultVO.getStatus()) {  //成功
                switch (requestCode){
                    // Code 141 is the update reply: the screen returns to view mode by relabelling
                    // the button and disabling the five fields that submit enabled.
                    case 141:
                        Toast.makeText(PersonnelParticularsActivity.this, resultVO.getMsg(), Toast.LENGTH_SHORT).show();
                        modify.setText("修改");
                        isModify = false;
                        name.setEnabled(false);
                        phone.setEnabled(false);
                        qq.setEnabled(false);
                        email.setEnabled(false);
                        address.setEnabled(false);
                        break;
                    case 142:
                        // Code 142 carries the profile as JSON in getData; it replaces userInfo
                        // and refills the fields. Any other code is ignored.
                        userInfo = JSON.parseObject(resultVO.getData(),UserInfo.class);
                        setEdit();
                        break;
                }

            } else {
                // A reply with a false status shows the server's message and leaves the edit state
                // unchanged.
                Toast.makeText(PersonnelParticularsActivity.this, resultVO.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(PersonnelParticularsActivity.this,"信息异常",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 请求异常
     */
    @Override
    public void setFalse() {
        // Called when the request itself fails; no field and no edit state changes.
        constant.setThread();
        Toast.makeText(PersonnelParticularsActivity.this,"网络异常",Toast.LENGTH_SHORT).show();
    }
}
