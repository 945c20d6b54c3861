/*
 * Manages user groups. It loads groups from the server and shows each group and its members in one
 * flat RecyclerView. The user can delete a group, remove selected members from groups, filter
 * members by name, or open GroupingUnzonedActivity. onCreateView binds the views, builds the
 * adapter over the inherited list, shows the dialog and calls doGet. Every GroupingModel request
 * uses this fragment as its callback, and setMsg tells replies apart by requestCode: 12 carries
 * the group list, while 13 and 14 report a delete or change and trigger a reload. Rows are tagged
 * by id, 1 for a group header and 2 for a member, and select depends on these tags.
 */
package elevator.lyl.com.elevator.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.GroupingUnzonedActivity;
import elevator.lyl.com.elevator.adapter.PersonManageGroupingAdapter;
import elevator.lyl.com.elevator.info.PersonManageGroupingInfo;
import elevator.lyl.com.elevator.info.RecordInfo;
import elevator.lyl.com.elevator.info.UserInfo;
import elevator.lyl.com.elevator.info.UserInfoHttp;
import elevator.lyl.com.elevator.model.GroupingModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.BaseFragment;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.List;

public class PersonManageGroupingFragment extends BaseFragment implements HttpDemo.HttpCallBack {


    View view;

    /**
     * The dialog is shown on this helper before each load, and setMsg and setFalse call setThread
     * on the same instance.
     */
    public Constant constant;

    @BindView(R.id.text_button)
    TextView text_button;
    @BindView(R.id.text_button1)
    TextView text_button1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.person_manage_grouping_fragment, container, false);

        // Must run on the inflated view before the bound TextViews or the @OnClick handler are
        // used.
        ButterKnife.bind(this, view);

        constant = new Constant();

        recyclerView = (RecyclerView) view.findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PersonManageGroupingAdapter(context, list);
        adapter.setClick(this);
        recyclerView.setAdapter(adapter);
        // The dialog is shown by the caller, not inside doGet, so each reload path shows it first,
        // as cases 13 and 14 do.
        constant.showdialog(context);
        doGet();
        return view;
    }

    @OnClick({R.id.text_button, R.id.text_button1})
    void submit(View view) {
        switch (view.getId()) {
            case R.id.text_button:
                Intent intent = new Intent(context, GroupingUnzonedActivity.class);
                // Request code 3 identifies this launch to any result handler.
                startActivityForResult(intent, 3);
                break;
            case R.id.text_button1:   //删除
                AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                dialog.setTitle("删除确认");
                dialog.setMessage("是否从组中删除当前选中人员");
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        GroupingModel groupingModel = new GroupingModel(PersonManageGroupingFragment.this, context);
                        // The selected members come from the adapter. Only null is checked, so a
                        // null selection shows a prompt, while an empty list is still sent.
                        List<UserInfoHttp> list = ((PersonManageGroupingAdapter) adapter).getUserHttps();
                        if (list != null) {
                            groupingModel.deleteUserGrouping(list);
                        } else {
                            Toast.makeText(context, "请选择人员", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                dialog.setNegativeButton("取消", null);
                dialog.show();
                break;
        }
    }

    public void doGet() {
        GroupingModel groupingModel = new GroupingModel(this, context);
        // The reply is handled in setMsg, where case 12 is the branch that parses a group list.
        groupingModel.selectGrouping();
    }

    @Override
    public void itemClick(View view, Object object) {
        // Any clicked item is treated as a group; it is final so the dialog's listener can read
        // its id later.
        final PersonManageGroupingInfo groupingInfo = (PersonManageGroupingInfo) object;
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle("删除确认");
        dialog.setMessage("是否删除当前组");
        dialog.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                GroupingModel groupingModel = new GroupingModel(PersonManageGroupingFragment.this, context);
                groupingModel.deleteGrouping(groupingInfo.getUserGroupId());
            }
        });
        // Cancel sits in the neutral slot with a null listener, which only closes the dialog.
        dialog.setNeutralButton("取消", null);
        dialog.show();
    }

    @Override
    public void setMsg(ResultVO vo, int requestCode) {
        constant.setThread();
        if (vo != null) {
            switch (requestCode) {
                case 12:
                    List<PersonManageGroupingInfo> infoList = JSON.parseArray(vo.getData(), PersonManageGroupingInfo.class);
                    // A new list object is used for every load, and select later filters this
                    // list.
                    list = new ArrayList<>();
                    // With no parsable groups the adapter is given null and redrawn, while list
                    // stays empty.
                    if (infoList == null) {
                        adapter.setList(null);
                        adapter.renovate();
                        return;
                    }
                    for (PersonManageGroupingInfo info : infoList) {
                        // Headers and members share one list in order. For example, group A with
                        // three members and group B with none give A(1), three rows tagged 2, then
                        // B(1): five rows in all.
                        info.setId(1);
                        list.add(info);
                        // Members arrive as nested JSON text inside each group. Null means only
                        // the header is added for that group.
                        List<UserInfo> users = JSON.parseArray(info.getStUsers(), UserInfo.class);
                        if (users == null) {
                            continue;
                        }
                        for (UserInfo userInfo : users) {
                            userInfo.setId(2);
                            // Copies the group name onto each member row, so the row keeps it even
                            // when select shows it without its header.
                            userInfo.setGrouping(info.getUserGroupName());
                            list.add(userInfo);
                        }
                    }
                    adapter.setList(list);
                    adapter.renovate();
                    break;
                case 13://删除
                    // On success the dialog is reopened and the groups are fetched again. On
                    // failure the server's message is shown and the list is kept.
                    if (vo.isSuccess()) {
                        constant.showdialog(context);
                        doGet();
                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, vo.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 14: //修改
                    if (vo.isSuccess()) {
                        constant.showdialog(context);
                        doGet();
                        Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, vo.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } else {
            // A null result is shown as bad data for every request code.
            Toast.makeText(context, "信息异常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setFalse() {
        constant.setThread();
        Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
    }

    public void select(String select) {
        // Does nothing until a load has run, because adapter and list must both exist.
        if (adapter != null && list != null) {
            // select must be non-null. An empty string restores the full grouped list.
            if (select.equals("")) {
                adapter.setList(list);
                adapter.renovate();
            } else {
                List<RecordInfo> list1 = new ArrayList<>();
                for (RecordInfo info : list) {
                    // Only rows tagged 2 are searched, and headers are dropped. The cast relies on
                    // setMsg tagging only UserInfo rows with 2, so a search lists the matching
                    // members of all groups with no headers.
                    if (info.getId() == 2) {
                        UserInfo userInfo = (UserInfo) info;
                        if (userInfo.getName().contains(select)) {
                            list1.add(userInfo);
                        }
                    }
                }
                adapter.setList(list1);
                adapter.renovate();
            }
        }
    }
}
