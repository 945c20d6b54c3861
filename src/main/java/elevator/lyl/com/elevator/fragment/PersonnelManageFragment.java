/*
 * Manages user groups in the same grouped layout, with most views wired by hand. onCreateView
 * calls getList, which creates constant and hooks up btn_pianqu. It then sets up the recycler and
 * adapter, opens the progress dialog and calls doGet. doGet sends the stored login values to
 * userGroup/userList.do with code 12. setMsg flattens groups (id 1) and their users (id 2) into
 * list, and select filters it to users by name. Tapping a group's manage_img opens
 * PersonManageAddActivity for that group; btn_pianqu opens the area dialog for the checked users.
 */
package elevator.lyl.com.elevator.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.PersonManageAddActivity;
import elevator.lyl.com.elevator.activity.UserRoleActivity;
import elevator.lyl.com.elevator.adapter.PersonnelManageAdapter;
import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.info.PersonManageGroupingInfo;
import elevator.lyl.com.elevator.info.RecordInfo;
import elevator.lyl.com.elevator.info.UserInfo;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.BaseFragment;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.PreferencesUtils;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonnelManageFragment extends BaseFragment implements HttpDemo.HttpCallBack, TaskingDialogFragment.MyGet {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    View view;
    Context context;
    RecyclerView recyclerView;
    RecordInfo info;
    /**
     * Created in getList and used to show the progress dialog and to close it in setMsg and
     * setFalse.
     */
    public Constant constant;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.personnel_fragment, container, false);
        ButterKnife.bind(this, view);
        // getList must run first and after the inflate: it creates constant, which showdialog
        // needs below, and it finds btn_pianqu inside view.
        getList();
        recyclerView = (RecyclerView) view.findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PersonnelManageAdapter(context, list);
        adapter.setClick(this);
        recyclerView.setAdapter(adapter);

        constant.showdialog(context);
        doGet();

        return view;
    }

    TextView btn_pianqu;
    /**
     * Same selection check as the grouping screen: with no checked rows a toast asks for a choice,
     * otherwise the area dialog opens with them.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PersonnelManageDialogFragment fragment = new PersonnelManageDialogFragment();
            List<RecordInfo> list = ((PersonnelManageAdapter) adapter).getListClick();
            if (list.size() == 0 || list == null) {
                Toast.makeText(context,"尚未选择要修改的人员，请选择",Toast.LENGTH_SHORT).show();
            } else {
                fragment.setListUid(list);
                // The outer class is named because inside the anonymous listener this means the
                // listener, and the dialog needs the fragment as MyGet.
                fragment.setMyGet(PersonnelManageFragment.this);
                fragment.show(getFragmentManager(), "loginDialog");
            }

        }
    };

    @OnClick(R.id.text_button)
    void submit(View view) {
        switch (view.getId()) {
            case R.id.text_button:
                Intent intent = new Intent(context, UserRoleActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void getList() {
        constant = new Constant();
        btn_pianqu = (TextView) view.findViewById(R.id.btn_pianqu);
        btn_pianqu.setOnClickListener(onClickListener);
    }

    @Override
    public void doGet() {
        HttpDemo http = new HttpDemo(this, context);
        // The stored login JSON is used without a null check, so a login must already be saved.
        LoginResult result = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        Map<String, String> map = new HashMap<>();
        map.put("myUid", result.getUid());
        map.put("tokenId", result.getTokenId());
        map.put("orgId", result.getOrgId());
        // Request code 12 reaches setMsg as number, which does not read it.
        http.doHttpGet(Constant.baseUrl + "userGroup/userList.do", map, 12);
    }

    @Override
    public void nullList() {

    }

    @Override
    public void itemClick(View v, Object object) {
        // Only clicks on manage_img act; clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.manage_img:
                PersonManageGroupingInfo info = (PersonManageGroupingInfo) object;
                Intent intent = new Intent(context, PersonManageAddActivity.class);
                // The group's id and name go to the add screen, which is started for a result with
                // request code 1.
                intent.putExtra("userGroupId", info.getUserGroupId());
                intent.putExtra("userGroupName",info.getUserGroupName());
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public void setMsg(ResultVO vo, int number) {
        constant.setThread();
        if (vo != null) {
            List<PersonManageGroupingInfo> list2 = JSON.parseArray(vo.getData(), PersonManageGroupingInfo.class);
            list = new ArrayList<>();
            // A reply that does not parse clears the adapter and leaves list empty.
            if (list2 == null) {
                adapter.setList(null);
                adapter.renovate();
            } else {
                for (PersonManageGroupingInfo info : list2) {
                    // Group rows get id 1 and their users get id 2 right after them; a group with
                    // three users adds four rows.
                    info.setId(1);
                    list.add(info);
                    List<UserInfo> userInfo = JSON.parseArray(info.getStUsers(), UserInfo.class);
                    // A group whose stUsers does not parse to a list adds no user rows.
                    if (userInfo == null) {
                        continue;
                    }
                    for (UserInfo info1 : userInfo) {
                        info1.setId(2);
                        // Users keep their group's name, which is still available after select
                        // drops the group rows.
                        info1.setGrouping(info.getUserGroupName());
                        list.add(info1);
                    }

                }


                adapter.setList(list);
                adapter.renovate();
            }
        } else {
            Toast.makeText(context, "信息异常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setFalse() {
        constant.setThread();
        Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
    }

    public void select(String text) {
        // Empty text restores the full grouped list, but only once the adapter exists.
        if (text.equals("")&&adapter!=null) {
            adapter.setList(list);
            adapter.renovate();
        } else {
            List<RecordInfo> list1 = new ArrayList<>();
            for (RecordInfo info : list) {
                // Only user rows are matched, by a case-sensitive substring test on the name, so
                // the result has no group headers.
                if (info.getId() == 2) {
                    UserInfo userInfo = (UserInfo) info;
                    if (userInfo.getName().contains(text)) {
                        list1.add(userInfo);
                    }
                }
            }
            adapter.setList(list1);
            adapter.renovate();

        }
    }

}
