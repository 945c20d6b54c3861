/*
 * Shows a two-list screen, roles on one side and permissions on the other, each list view fed by
 * its own adapter over a list field. onCreate binds the views, builds both adapters over the empty
 * lists, and then fills the lists and notifies the adapters, so init must run before addData. The
 * only toolbar action handled is back, which closes the screen; the static launch method starts it
 * from any Context.
 */
package elevator.lyl.com.elevator.activity;

import android.content.Context;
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
import elevator.lyl.com.elevator.adapter.PersonSetRoleLeftAdapter;
import elevator.lyl.com.elevator.adapter.PersonSetRoleRightAdapter;
import elevator.lyl.com.elevator.base.BaseActivity;
import elevator.lyl.com.elevator.bean.PersonPermissionBean;
import elevator.lyl.com.elevator.bean.PersonRoleBean;

import java.util.ArrayList;
import java.util.List;

public class PersonSetRolePermissionActivity extends BaseActivity {
    @BindView(R.id.roleList)
    ListView roleListView;
    @BindView(R.id.permissionList)
    ListView permissionListView;
    @BindView(R.id.role_left)
    TextView role_left;
    @BindView(R.id.toolbar_back)
    ImageView toolbar_back;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_save)
    TextView toolbar_save;


    private PersonSetRoleLeftAdapter leftAdapter;
    private PersonSetRoleRightAdapter rightAdapter;
    private List<PersonRoleBean> roleList = new ArrayList<>();
    private List<PersonPermissionBean> permissionList = new ArrayList<>();

    @Override
    protected int setResId() {
        return R.layout.activity_person_set_role_permission;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate because nothing in this class sets a content view, so
        // the views being looked up must already exist by then.
        ButterKnife.bind(this);

        init();
        addData();

        toolbar_title.setText("设置权限");
    }

    private void init() {
        // The lists are cleared before the adapters are built over them, so a repeated call would
        // not stack old rows onto new ones.
        roleList.clear();
        permissionList.clear();
        leftAdapter = new PersonSetRoleLeftAdapter(this, roleList);
        rightAdapter = new PersonSetRoleRightAdapter(this, permissionList);

        roleListView.setAdapter(leftAdapter);
        permissionListView.setAdapter(rightAdapter);
    }

    private void addData() {
        // Each list gets ten default-constructed beans, and no fields are set here, so what a row
        // shows depends only on the bean defaults and the adapters.
        for (int i = 0; i < 10; i++) {
            PersonRoleBean bean = new PersonRoleBean();
            roleList.add(bean);
        }

        for (int i = 0; i < 10; i++) {
            PersonPermissionBean bean = new PersonPermissionBean();
            permissionList.add(bean);
        }
        // Both adapters were given these same list fields in init, so once each list holds its ten
        // rows the views are told to re-read them.
        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.toolbar_back)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public static void launch(Context mContext){
        Intent intent = new Intent(mContext, PersonSetRolePermissionActivity.class);
        mContext.startActivity(intent);
    }
}
