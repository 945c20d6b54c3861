/*
 * Lists the maintenance areas of the logged-in user's organisation from area/list.do, opens an
 * area's equipment screen on a tap, and filters areas by name. It also acts as the MyGet owner for
 * EquipmentDialogFragment, whose renovate calls nullList and then doGet to reload. A loading
 * dialog from Constant is shown before the first request and closed by setThread in both setMsg
 * and setFalse. Responses append to list while it exists, so a reload must clear it first.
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
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.PlanAreaEquipmentActivity;
import elevator.lyl.com.elevator.adapter.EquipentAdapter;
import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.info.EquipmentInfo;
import elevator.lyl.com.elevator.info.PianQuInfo;
import elevator.lyl.com.elevator.info.RecordInfo;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.BaseFragment;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.PreferencesUtils;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EquipmentFragment extends BaseFragment implements HttpDemo.HttpCallBack, TaskingDialogFragment.MyGet {
    RecyclerView recyclerView;
    Context context;
    /**
     * Holds the loading dialog; it is created in setInfo, which therefore must run before
     * showdialog.
     */
    Constant constant;
    View view;
    RecordInfo info;
    boolean buttom=true;
    int position = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.equipment_fragment, container, false);
        // setInfo builds constant and the adapter, so it comes before showdialog and the first
        // request.
        setInfo();
        constant.showdialog(context);
        doGet();
        return view;
    }

    private void setInfo() {
        constant = new Constant();
        recyclerView = (RecyclerView) view.findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts over the current list; setMsg hands it the filled one.
        adapter = new EquipentAdapter(context, list);
        adapter.setClick(this);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void doGet() {
        HttpDemo http = new HttpDemo(this, context);
        // Login JSON from LOGINNAME supplies the user, token and organisation; the organisation id
        // is sent as orgAreaId.
        LoginResult loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        Map<String, String> map = new HashMap<>();
        map.put("myUid", loginResult.getUid());
        map.put("tokenId", loginResult.getTokenId());
        map.put("orgAreaId", loginResult.getOrgId());
        // Request number 19 is passed back to setMsg, which does not branch on it.
        http.doHttpGet(Constant.baseUrl + "area/list.do", map, 19);
    }

    @Override
    public void nullList() {
        // Clearing the list makes the next setMsg start a new one instead of appending; the dialog
        // calls this just before doGet.
        list=null;
    }

    @Override
    public void itemClick(View v, Object o) {
        // Rows here are areas, so the tapped object is read as PianQuInfo and only its area id is
        // passed on.
        PianQuInfo pianQuInfo = (PianQuInfo) o;
        Intent intent = new Intent(context, PlanAreaEquipmentActivity.class);
        intent.putExtra("areaId", pianQuInfo.getAreaId());
        startActivity(intent);
    }

    @Override
    public void setMsg(ResultVO result, int netAsyncTaskNumber) {
        // Closes the loading dialog first, whatever the response holds.
        constant.setThread();
        if (result != null) {
            List<PianQuInfo> pianQuInfoList = JSON.parseArray(result.getData(), PianQuInfo.class);
            // An existing list is appended to: two loads of four areas without nullList in between
            // would give eight rows.
            if (list == null)
                list = new ArrayList<>();

            if (pianQuInfoList == null) {
                // No parsable data clears the adapter's view but leaves list as it was.
                adapter.setList(null);
                adapter.renovate();
            } else {
                for (PianQuInfo pianQuInfo : pianQuInfoList) {
                    pianQuInfo.setId(1);
                    list.add(pianQuInfo);
                }
                adapter.setList(list);
                adapter.renovate();
            }
        } else
            Toast.makeText(context, "信息异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setFalse() {
        constant.setThread();
        Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
    }


    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EquipmentDialogFragment dialogFragment = new EquipmentDialogFragment();
            // The adapter's current selection decides the outcome: none or an empty list only
            // shows a prompt, any other selection opens the dialog.
            List<RecordInfo> equipment = ((EquipentAdapter) adapter).getListClick();
            if (equipment == null || equipment.size() == 0) {
                Toast.makeText(context, "请选择设备", Toast.LENGTH_SHORT).show();
            } else {
                dialogFragment.setListUid(equipment);
                // This fragment is both the MyGet that the dialog reloads and the fragment it
                // keeps.
                dialogFragment.setMyGet(EquipmentFragment.this, EquipmentFragment.this);
                dialogFragment.show(getFragmentManager(), "loginDialog");
            }
        }
    };

    /**
     * Keeps the area rows (id 1) whose name contains the text.
     */
    public void select(String selectString) {
        if (adapter != null && list != null) {
            // An empty text restores the full list; the stored list is never changed, so clearing
            // the filter brings every area back.
            if (selectString.equals("")) {
                adapter.setList(list);
                adapter.renovate();
            } else {
                List<RecordInfo> permissionInfos = new ArrayList<>();
                for (RecordInfo permissionInfo : list) {
                    if (permissionInfo.getId() == 1) {
                        PianQuInfo pianQuInfo = (PianQuInfo) permissionInfo;
                        if (pianQuInfo.getAreaName().contains(selectString))
                            permissionInfos.add(pianQuInfo);
                    }
                }
                adapter.setList(permissionInfos);
                adapter.renovate();
            }
        }
    }
}
