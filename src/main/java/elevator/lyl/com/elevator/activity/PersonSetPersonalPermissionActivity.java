/*
 * Shows a role list beside a permission list, each backed by its own adapter over a list field.
 * onCreate calls init, which clears both lists and attaches the adapters, and then addData, which
 * fills each list with ten default beans and notifies the adapters. The toolbar back button closes
 * the screen. createDialog builds a one-button dialog and keeps it in a field.
 */
package elevator.lyl.com.elevator.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.PersonSetPersonalLeftAdapter;
import elevator.lyl.com.elevator.adapter.PersonSetPersonalRightAdapter;
import elevator.lyl.com.elevator.base.BaseActivity;
import elevator.lyl.com.elevator.bean.PersonPermissionBean;
import elevator.lyl.com.elevator.bean.PersonRoleBean;
import elevator.lyl.com.elevator.view.CustomDialogEdit;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置角色
 */
public class PersonSetPersonalPermissionActivity extends BaseActivity {
    /**
     * The adapters are given these same list objects; addData adds to them and then calls
     * notifyDataSetChanged to update the views.
     */
    private List<PersonRoleBean> roleList = new ArrayList<>();
    private List<PersonPermissionBean> permissionList = new ArrayList<>();
    private PersonSetPersonalLeftAdapter leftAdapter;
    private PersonSetPersonalRightAdapter rightAdapter;
    @BindView(R.id.roleList)
    ListView roleListView;
    @BindView(R.id.permissionList)
    ListView permissionListView;
    @BindView(R.id.toolbar_back)
    ImageView toolbar_back;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_save)
    TextView toolbar_save;

    private CustomDialogEdit dialog;

    @Override
    protected int setResId() {
        return R.layout.activity_person_set_personal_permission;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // init must come before addData, because addData notifies the adapters that init creates.
        init();
        addData();
        toolbar_title.setText("设置角色");
    }

    private void init() {
        // The lists are fresh at this point; clearing them makes init always start from empty
        // lists, even if it is called again.
        roleList.clear();
        permissionList.clear();
        leftAdapter = new PersonSetPersonalLeftAdapter(this, roleList);
        rightAdapter = new PersonSetPersonalRightAdapter(this, permissionList);
        roleListView.setAdapter(leftAdapter);
        permissionListView.setAdapter(rightAdapter);
    }

    private void addData() {
        // Adds ten default-constructed beans to each list; what each row shows comes from the bean
        // constructors and the adapters.
        for (int i = 0; i < 10; i++) {
            roleList.add(new PersonRoleBean());
        }
        for (int i = 0; i < 10; i++) {
            permissionList.add(new PersonPermissionBean());
        }
        // Both adapters are notified only after both lists are filled.
        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a dialog with the given message and a positive button that only dismisses it; the
     * instance is kept in the dialog field.
     */
    private void createDialog(String content, String sure) {
        CustomDialogEdit.Builder customBuilder = new CustomDialogEdit.Builder(this);
        customBuilder.setMessage(content)
                .setNegativeButton(null, null)
                .setPositiveButton(sure, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialog = customBuilder.create();
        dialog.show();
    }

    /**
     * Only the back button is registered here; the default branch ignores any other id.
     */
    @OnClick({R.id.toolbar_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Lets any Context open this screen with a plain Intent that carries no extras.
     */
    public static void launch(Context mContext) {
        Intent intent = new Intent(mContext, PersonSetPersonalPermissionActivity.class);
        mContext.startActivity(intent);
    }


}
