/*
 * Shows repair tasks for review in a ListView and supports batch deletion. onAttach requires the
 * host activity to implement MaintenanceAuditFragmentResult. onCreateView starts a load through
 * RepairModel. The list reply (mode 11126) rebuilds the adapter in init. setBool switches batch
 * mode and shows the delete bar. The delete bar sends the returned tasks' ids back through
 * TaskSBack, and the reply (mode 1112788) tells the host, leaves batch mode and reloads. Tapping a
 * row opens the detail screen for a result, and RESULT_OK triggers another reload.
 */
package elevator.lyl.com.elevator.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.camera.AuditFragmentDetailsActivity;
import elevator.lyl.com.elevator.adapter.AuditWXAdapter;
import elevator.lyl.com.elevator.bean.ElevatorEquipment;
import elevator.lyl.com.elevator.bean.ImageUrl;
import elevator.lyl.com.elevator.bean.WXRWQD;
import elevator.lyl.com.elevator.bean.WXRWQD_deleteAll;
import elevator.lyl.com.elevator.model.RepairModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceAuditFragment extends Fragment implements HttpDemo.HttpCallBack {

    /**
     * Assigned in onAttach. After a delete reply it is called with true and "编辑".
     */
    public MaintenanceAuditFragmentResult mCallback;
    //已审核1页 更改
    public static final int MaintenanceAuditFragment_2 = 789;
    private LayoutInflater layoutInflater;
    private View chatView;

    private RepairModel repairModel;

    private Toast toast;


    private CheckBox  radioButton;

    private LinearLayout linearLayoutnclude, linearLayout_shanchu;//修改参数 更改参数

    private ListView listView;


    /**
     * Replaced wholesale by each list reply, and a fresh adapter is built around it.
     */
    private List<WXRWQD> wxrwqdList = new ArrayList<>();


    private AuditWXAdapter auditWXAdapter;


    /**
     * Reused across deletes and cleared before each one is filled.
     */
    private List<WXRWQD_deleteAll> stringList = new ArrayList<>();


    private Constant constant = new Constant();


    public interface MaintenanceAuditFragmentResult {
        public void setMaintenanceAuditFragmentResult(Boolean i, String s);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails here with a ClassCastException.
            mCallback = (MaintenanceAuditFragmentResult) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        layoutInflater = inflater;

        chatView = layoutInflater.inflate(R.layout.fragment_maintenance_audit, container, false);

        // This fragment is passed as the HTTP callback, so every RepairModel reply arrives in
        // setMsg or setFalse.
        repairModel = new RepairModel(this, getActivity());

        repairModel.renwuselect();

        listView = (ListView) chatView.findViewById(R.id.fragment_maintenance_audit_listview);

        linearLayoutnclude = (LinearLayout) chatView.findViewById(R.id.fragment_maintenance_audit_include_linear);
        linearLayout_shanchu = (LinearLayout) chatView.findViewById(R.id.fragment_maintenance_audit_include_1);
        //维修任务审核删除
        linearLayout_shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each task returned by setCheckBoxes is wrapped by its maintenanceTaskId. For
                // example, two returned tasks give two WXRWQD_deleteAll entries.
                List<WXRWQD> list = auditWXAdapter.setCheckBoxes();
                stringList.clear();
                for (WXRWQD wxrwqd : list) {
                    WXRWQD_deleteAll wxrwqd_deleteAll = new WXRWQD_deleteAll(wxrwqd.getMaintenanceTaskId());
                    stringList.add(wxrwqd_deleteAll);
                }
                // The reply comes back as mode 1112788.
                repairModel.TaskSBack(stringList);

            }
        });


        //子项点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListView listView = (ListView) parent;
                WXRWQD wxrwqd = (WXRWQD) listView.getItemAtPosition(position);
                Intent intent = new Intent(MaintenanceAuditFragment.this.getActivity(), AuditFragmentDetailsActivity.class);
                intent.putExtra("wxrwqd", wxrwqd);
                // Uses MaintenanceAuditFragment_2 so onActivityResult knows to reload the list.
                startActivityForResult(intent, MaintenanceAuditFragment_2);
            }
        });


        return chatView;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK causes a reload. Cancelling the detail screen leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //已审核  维修任务详情页
                case MaintenanceAuditFragment_2:
                    repairModel.renwuselect();
                    break;
            }
        }
    }

    public void init() {
        // A new adapter is created on each list reply, so any batch-mode check state is reset.
        auditWXAdapter = new AuditWXAdapter(getActivity(), wxrwqdList);
        listView.setAdapter(auditWXAdapter);
    }


    //批量删除 修改界面
    public void setBool(boolean bool) {
        // Does nothing until the first list reply has created the adapter.
        if (auditWXAdapter == null) return;
        auditWXAdapter.setActivityCheck(bool);
        if (bool) {
            linearLayoutnclude.setVisibility(View.VISIBLE);
        } else {
            linearLayoutnclude.setVisibility(View.GONE);
        }
    }

    /**
     * @param moshi  模式 11126 任务列表
     *               1112788 批量删除
     */
    @Override
    public void setMsg(ResultVO vo, int moshi) {
        // Replies that arrive after the fragment has left its activity are ignored, which avoids
        // using a null context for toasts.
        if (getActivity() == null) return;
        if (vo != null) {
            if (vo.getData() != null) {
                switch (moshi) {
                    case 11126:
                        List<WXRWQD> wxrwqds = JSON.parseArray(vo.getData(), WXRWQD.class);
                        this.wxrwqdList = wxrwqds;
                        for (WXRWQD wxrwqd : this.wxrwqdList) {
                            // registerImage is parsed into an ImageUrl list and stEquipment into
                            // an ElevatorEquipment object.
                            wxrwqd.setImageUrlList(JSON.parseArray(wxrwqd.getRegisterImage(), ImageUrl.class));
                            wxrwqd.setElevatorEquipment(JSON.parseObject(wxrwqd.getStEquipment(), ElevatorEquipment.class));
                        }
                        this.init();
                        break;
                    case 1112788:
                        showToast(vo.getMsg());
                        // After a delete, the host is told, batch mode is turned off and the task
                        // list is requested again.
                        auditWXAdapter.notifyDataSetInvalidated();
                        mCallback.setMaintenanceAuditFragmentResult(true, "编辑");
                        setBool(false);
                        repairModel.renwuselect();
                        break;
                    default:
                        break;
                }
            } else {
                // A reply without data shows only its message.
                showToast(vo.getMsg());
            }

        } else {
            showToast("信息异常");
        }

    }

    @Override
    public void setFalse() {
        if (getActivity() == null) return;
        showToast("网络异常");
    }


    private void showToast(String str) {
        // A single Toast is reused, so a new message replaces the text on screen instead of
        // queueing another toast.
        if (toast == null) {
            toast = Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT);
        } else {
            toast.setText(str);
        }
        toast.show();
    }
}
