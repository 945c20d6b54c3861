/*
 * Lists people not yet assigned to a group and offers a single-choice dialog of group names.
 * onCreate binds the views and fills the adapter with twenty default beans. The set-group button
 * builds the choices and shows them through AlertHelperUtil, and the callback here only prints a
 * line. Back closes the screen.
 */
package elevator.lyl.com.elevator.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liicon.xlistview.view.XListView;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.PersonUndividedAdapter;
import elevator.lyl.com.elevator.base.BaseActivity;
import elevator.lyl.com.elevator.bean.PersonUndividedBean;
import elevator.lyl.com.elevator.utils.AlertHelperUtil;

import java.util.ArrayList;
import java.util.List;

public class PersonUndividedActivity extends BaseActivity {
    private PersonUndividedAdapter mAdapter;
    @BindView(R.id.xListView)
    XListView xListView;
    @BindView(R.id.toolbar_back)
    ImageView toolbar_back;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.btn_setGroup)
    TextView btn_setGroup;

    private List<PersonUndividedBean> list = new ArrayList<>();
    private List<String> groupList = new ArrayList<>();

    @Override
    protected int setResId() {
        return R.layout.activity_person_management_undivided;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        init();

        toolbar_title.setText("未划分组人员");
    }

    private void init() {
        // The list is cleared before the twenty beans are added and the adapter is built over it,
        // so every call ends with exactly twenty rows.
        list.clear();
        for (int i = 0; i < 20; i++) {
            PersonUndividedBean bean = new PersonUndividedBean();
            list.add(bean);
        }

        mAdapter = new PersonUndividedAdapter(this, list);
        xListView.setAdapter(mAdapter);
    }

    @OnClick({R.id.toolbar_back, R.id.btn_setGroup})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.btn_setGroup:
                // 弹出设置组窗口
                groupDialog();
                break;
        }
    }

    private void groupDialog() {
        // Cleared on each press, so repeated presses rebuild the same ten names, 组1 through 组10,
        // rather than growing to 20, 30 and so on.
        groupList.clear();
        for (int i = 1; i <= 10; i++) {
            groupList.add("组" + i);
        }
        AlertHelperUtil.showSingleChoice(this, groupList, new AlertHelperUtil.OnSingleChoiceListener() {
            @Override
            public void onSingleChoice(int position, String value) {
                System.out.println("hbh---OnSingleChoiceListener");
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Static entry point: a caller needs only a Context to open this screen, and no extras are
     * passed.
     */
    public static void launch(Context mContext) {
        Intent intent = new Intent(mContext, PersonUndividedActivity.class);
        mContext.startActivity(intent);
    }
}
