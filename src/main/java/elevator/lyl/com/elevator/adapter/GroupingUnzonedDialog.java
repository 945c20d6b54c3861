/*
 * Dialog that lets the user pick one group from a list and sends a request adding a set of users
 * to it. The groups, the users string and the MyGet callback are passed in through renovate,
 * setUsers and setGet; the group list is handed to the adapter only once, in onCreateView.
 * Pressing the button reads the single selected group from GroupingUnzonedDialogAdapter and sends
 * a GET to userGroup/updateUsers.do with request code 77. Both HttpCallBack methods close the
 * dialog, whether the reply was good, empty or failed.
 */
package elevator.lyl.com.elevator.adapter;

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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.fragment.TaskingDialogFragment;
import elevator.lyl.com.elevator.info.PersonManageGroupingInfo;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.PreferencesUtils;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupingUnzonedDialog extends DialogFragment implements HttpDemo.HttpCallBack {
    Context context;
    @BindView(R.id.list_recycler)
    RecyclerView recyclerView;
    GroupingUnzonedDialogAdapter adapter;
    Constant constant;
    View view;
    List<PersonManageGroupingInfo> list;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is taken from the hosting activity here and reused later for Toasts and the
        // HTTP helper.
        context = getActivity();
        constant = new Constant();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.grouping_unzoned_dialog, container, false);
        ButterKnife.bind(this, view);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.alertdialog);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The recycler is sized from the screen: on a 1080x1920 display it becomes 720 pixels wide
        // (1080*2/3) and 640 high (1920/3); the cast requires its parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 3;
        recyclerView.setLayoutParams(layoutParams);
        // The adapter starts with no data and then receives the list stored by renovate; a
        // renovate call made after this point only stores a list and does not reach the adapter.
        adapter = new GroupingUnzonedDialogAdapter(context, null);
        recyclerView.setAdapter(adapter);
        adapter.renovate(list);
        return view;
    }

    TaskingDialogFragment.MyGet myGet;

    public void setGet(TaskingDialogFragment.MyGet myGet) {
        this.myGet = myGet;
    }

    public void setUsers(String users) {
        this.users = users;
    }

    String users;

    /**
     * Stores the groups for onCreateView, so it has to be called before the dialog's view is
     * built.
     */
    public void renovate(List<PersonManageGroupingInfo> list) {
        this.list = list;
    }

    @BindView(R.id.btn)
    TextView btn;

    @OnClick(R.id.btn)
    void simsub() {
        // getGroupingId returns null when no row is selected, which is the case reported to the
        // user here.
        String s = adapter.getGroupingId();
        if (s == null) {
            Toast.makeText(context, "请选择组", Toast.LENGTH_SHORT).show();
        } else {
            // The call to constant.showdialog here is paired with constant.setThread at the start
            // of both setMsg and setFalse.
            constant.showdialog(context);
            HttpDemo httpDemo = new HttpDemo(this, context);
            // The login record saved under LOGINNAME supplies the caller's uid and token for the
            // request.
            LoginResult loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
            Map<String, String> params = new HashMap<>();
            params.put("myUid", loginResult.getUid());
            params.put("tokenId", loginResult.getTokenId());
            // users is sent exactly as given to setUsers, alongside the selected group id.
            params.put("users", users);
            params.put("userGroupId", s);
            httpDemo.doHttpGet(Constant.baseUrl + "userGroup/updateUsers.do", params, 77);
        }

    }

    // 77加人
    @Override
    public void setMsg(ResultVO vo, int code) {
        constant.setThread();
        if (vo != null) {
            myGet.doGet();
            Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show();
        }
        GroupingUnzonedDialog.this.dismiss();
    }

    @Override
    public void setFalse() {
        constant.setThread();
        Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
        GroupingUnzonedDialog.this.dismiss();
    }
}
