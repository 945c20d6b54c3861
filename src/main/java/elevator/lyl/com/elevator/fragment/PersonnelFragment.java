/*
 * Lists users under their groups and lets several be picked for an area change. doGet reads the
 * saved login JSON and sends its uid, token and org id to userGroup/userList.do with request code
 * 54. setMsg flattens the reply into one list in which each group row (id 1) is followed by its
 * user rows (id 2). select narrows that list to matching users. The btn_pianqu click passes the
 * adapter's checked rows to a PersonnelManageDialogFragment, which can call doGet back through
 * MyGet to reload.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.PersonnelParticularsActivity;
import elevator.lyl.com.elevator.activity.UserRoleActivity;
import elevator.lyl.com.elevator.adapter.PersonnelAdapter;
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

public class PersonnelFragment extends BaseFragment implements HttpDemo.HttpCallBack,TaskingDialogFragment.MyGet {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    View view;
    Context context;
    RecordInfo info;
    Constant constant;
    int position = 0;
    @BindView(R.id.list_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.text_button)
    TextView text_button;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.personnel_fragment, container, false);
        ButterKnife.bind(this, view);
        // text_button is hidden, so the click handler that opens UserRoleActivity does not fire
        // while it stays gone.
        text_button.setVisibility(View.GONE);
        constant = new Constant();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets list as it is now; setMsg later builds a new list and passes it through
        // setList, because the adapter does not see the field being reassigned.
        adapter = new PersonnelAdapter(context, list);
        adapter.setClick(this);
        recyclerView.setAdapter(adapter);
        constant.showdialog(context);
        doGet();
        return view;
    }

    @BindView(R.id.btn_pianqu)
    TextView btn_pianqu;
    @OnClick(R.id.btn_pianqu)
    void submit() {
        PersonnelManageDialogFragment fragment = new PersonnelManageDialogFragment();
        // getListClick returns the rows the user checked, which go to the dialog as listUid.
        List<RecordInfo> list = ((PersonnelAdapter)adapter).getListClick();
        // With nothing checked, only a toast is shown and no dialog opens.
        if (list.size() == 0||list==null){
            Toast.makeText(context,"请选择人员",Toast.LENGTH_SHORT).show();
        }else {
            fragment.setListUid(list);
            // Registering this fragment as MyGet lets the dialog's renovate trigger doGet and
            // refresh this list.
            fragment.setMyGet(this);
            fragment.show(getFragmentManager(), "loginDialog");
        }
    }

    @Override
    public void doGet() {
        HttpDemo http = new HttpDemo(this,context);
        // result is used without a null check, so the login JSON must already be stored under
        // "LOGINNAME".
        LoginResult result = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        Map<String,String> map = new HashMap<>();
        map.put("myUid",result.getUid());
        map.put("tokenId",result.getTokenId());
        map.put("orgId",result.getOrgId());
        // Request code 54 comes back as number in setMsg, which does not read it.
        http.doHttpGet(Constant.baseUrl+"userGroup/userList.do",map,54);
    }

    @Override
    public void nullList() {

    }

    @OnClick(R.id.text_button)
    void submit(View view) {
        switch (view.getId()) {
            case R.id.text_button:
                Intent intent = new Intent(context, UserRoleActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void itemClick(View v, Object object) {
        // Rows report UserInfo objects; the cast relies on that.
        UserInfo info = (UserInfo) object;
        Intent intent = new Intent(context, PersonnelParticularsActivity.class);
        intent.putExtra("info",info);
        startActivity(intent);
    }

    @Override
    public void setMsg(ResultVO vo, int number) {
        constant.setThread();
        if (vo != null) {
            List<PersonManageGroupingInfo> list1 = JSON.parseArray(vo.getData(),PersonManageGroupingInfo.class);
             // list is rebuilt on each response, and select filters from it.
             list = new ArrayList<>();
            if (list1==null){
                // If the data does not parse as an array, the adapter is cleared and list stays
                // empty.
                adapter.setList(null);
                adapter.renovate();
            }else {
                for (PersonManageGroupingInfo info:list1){
                    // The id marks the row kind, 1 for a group and 2 for a user. For example,
                    // groups A with two users and B with none give [A, user, user, B], which is
                    // four rows.
                    info.setId(1);
                    list.add(info);
                    List<UserInfo> userInfo = JSON.parseArray(info.getStUsers(),UserInfo.class);
                    // A group whose stUsers does not parse to a list keeps only its group row.
                    if (userInfo == null) continue;
                    for (UserInfo info1:userInfo){
                        info1.setId(2);
                        // Each user keeps its group's name, so the row still shows its group when
                        // select removes the group rows.
                        info1.setGrouping(info.getUserGroupName());
                        list.add(info1);
                    }
                }
                adapter.setList(list);
                adapter.renovate();
            }
        } else {
            Toast.makeText(context,"信息异常",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setFalse() {
        constant.setThread();
        Toast.makeText(context,"网络异常",Toast.LENGTH_SHORT).show();
    }

    public void select(String text) {
        if (text.equals("")) {
            adapter.setList(list);
            adapter.renovate();
        } else {
            List<RecordInfo> list1 = new ArrayList<>();
            for (RecordInfo info : list) {
                // Only user rows (id 2) are tested, so a filtered view is a flat list of users
                // with no group headers; the name match is case-sensitive.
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
