/*
 * Lists maintenance tasks fetched from the servicing list endpoint with task status 3, and lets
 * the user select rows and pick users in a dialog for paigong. doGet sends the request through
 * HttpDemo, which reports back to setMsg with a request code, or to setFalse on failure. setMsg
 * fills list and refreshes the adapter. The adapter reports row taps through itemClick, and
 * MaintainTaskingDialogFragment returns the chosen users through dialogClick.
 */
package elevator.lyl.com.elevator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.androidnetworking.AndroidNetworking;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.MaintainTaskingAdapter;
import elevator.lyl.com.elevator.base.BaseActivity;
import elevator.lyl.com.elevator.base.BaseAdapter;
import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.fragment.MaintainTaskingDialogFragment;
import elevator.lyl.com.elevator.info.MaintenanceTaskInfo;
import elevator.lyl.com.elevator.info.RecordInfo;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.BaseFragment;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.PreferencesUtils;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MaintainTaskingActivity extends BaseActivity implements HttpDemo.HttpCallBack, BaseAdapter.MyOnClickListener,MaintainTaskingDialogFragment.DialogCallBack {
    @BindView(R.id.maintain_tasking_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.edit_select)
    EditText select;

    /**
     * Collects rows across code 18 responses. It starts out null and is set to null again before
     * the refetch after code 19.
     */
    List<RecordInfo> list;
    MaintainTaskingAdapter adapter;
    TextView btn_compile;
    BaseFragment fragment;
    Constant constant;

    @Override
    protected int setResId() {
        return R.layout.maintain_tasking_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up the networking library before doGet below sends a request.
        AndroidNetworking.initialize(getApplicationContext());
        ButterKnife.bind(this);
        // setInfo has to run before doGet, because doGet uses constant and setMsg uses adapter.
        setInfo();
        doGet();
        select.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (select.getCompoundDrawables()[2] != null) {
                    boolean touchable = event.getX() > (select.getWidth() - select.getTotalPaddingRight())
                            && (event.getX() < ((select.getWidth() - select.getPaddingRight())));
                    if (touchable) {
                        select.setText("");
                    }
                }
                return false;
            }
        });
    }

    public void setInfo() {

        // The adapter starts with a null list; rows arrive later through setList.
        adapter = new MaintainTaskingAdapter(this, list);
        adapter.setClick(this);
        constant = new Constant();
        btn_compile = (TextView) findViewById(R.id.btn_compile);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.btn_back, R.id.id_all, R.id.id_pran})
    void submit(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.id_pran:
                // The dialog fragment calls back dialogClick with the users that were chosen.
                MaintainTaskingDialogFragment fragment = new MaintainTaskingDialogFragment();
                fragment.setCallBack(this);
                fragment.show(getSupportFragmentManager(),"login_ialog");
                break;
            case R.id.id_all:
                // adapter.bool tells whether all rows are selected; the button flips that state
                // through setEndAll or setAll.
                if (adapter.bool){
                    adapter.setEndAll();
                }else {
                    adapter.setAll();
                }
                break;
        }
    }

    public void doGet() {
        // Shows a dialog here; setMsg calls setThread on every response.
        constant.showdialog(this);
        HttpDemo httpDemo = new HttpDemo(this, this);
        // Session fields come from the JSON stored under LOGINNAME, and its uid, token and org id
        // go into the request.
        LoginResult loginResult = JSON.parseObject(PreferencesUtils.getString(this, "LOGINNAME"), LoginResult.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("myUid", loginResult.getUid());
        map.put("tokenId", loginResult.getTokenId());
        map.put("maintenanceOrgId", loginResult.getOrgId());
        // Asks only for tasks with status 3; request code 18 tags this call for setMsg.
        map.put("taskStatus", "3");
        map.put("maintenanceOrgId", loginResult.getOrgId());
        httpDemo.doHttpGet(Constant.baseUrl + "servicing/list.do", map, 18);
    }

    @Override
    public void setMsg(ResultVO vo, int requestCode) {
        // Runs first for every response, pairing with showdialog in doGet.
        constant.setThread();
        if (vo != null) {
            // A false status shows the server's message and changes nothing else.
            if (!vo.getStatus()) {
                Toast.makeText(MaintainTaskingActivity.this, vo.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                switch (requestCode) {
                    case 18:
                        // MaintenanceTaskInfo rows go into a list of RecordInfo, so
                        // MaintenanceTaskInfo must be a RecordInfo subtype. New rows are appended
                        // to whatever list already holds.
                        List<MaintenanceTaskInfo> infoList = JSON.parseArray(vo.getData(), MaintenanceTaskInfo.class);
                        if (list == null){
                            list = new ArrayList<>();
                        }
                        // A null parse result clears the adapter but leaves list as it was.
                        if (infoList == null){
                            adapter.setList(null);
                            adapter.renovate();
                            break;
                        }
                        for (MaintenanceTaskInfo info:
                             infoList) {
                            list.add(info);
                        }
                        adapter.setList(list);
                        adapter.renovate();
                        break;
                    case 19:
                        // Code 19 shows the message, then drops list so that the refetch through
                        // doGet rebuilds it instead of appending to it.
                        Toast.makeText(MaintainTaskingActivity.this, vo.getMsg(), Toast.LENGTH_SHORT).show();
                        list = null;
                        doGet();
                        break;
                }
            }
        } else {
            Toast.makeText(MaintainTaskingActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setFalse() {
        constant.setThread();
        Toast.makeText(MaintainTaskingActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
    }

    /**
     * getList, isCompile and isAll belong to the adapter listener and do nothing here.
     */
    @Override
    public void getList(List<RecordInfo> list) {

    }

    @Override
    public void isCompile(boolean bool) {

    }

    @Override
    public void isAll(boolean bool) {

    }

    @Override
    public void itemClick(View view, Object object) {
        // The adapter passes the row as an Object, so it is cast back and sent to the particulars
        // screen under the extra key info. putExtra takes such an object only if it is
        // Serializable or Parcelable.
        MaintenanceTaskInfo info = (MaintenanceTaskInfo) object;
        Intent intent = new Intent(this, MaintainTaskingParticularsActivity.class);
        intent.putExtra("info", info);
        startActivity(intent);
    }

    @Override
    public void dialogClick(String users, String usersName) {
        // Forwards the user ids and names chosen in the dialog to the adapter's paigong, along
        // with this activity.
        adapter.paigong(users, usersName, this);
    }
}
