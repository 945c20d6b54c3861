/*
 * Shows a paged list of maintenance units and their equipment for the logged-in user's area,
 * loaded from the taskEquipment endpoint. onCreateView builds the RecyclerView and adapter and
 * then calls doGet, which sends the request for the current page; HttpDemo answers through setMsg
 * or setFalse. setMsg flattens each unit and its equipment into the shared list, hands it to the
 * adapter and installs a scroll listener that calls doGet for the next page. The header buttons
 * toggle select-all on the adapter or open TaskingDialogFragment for the chosen task, and select
 * filters the shown equipment by use code.
 */
package elevator.lyl.com.elevator.fragment;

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

import com.alibaba.fastjson.JSON;
import com.androidnetworking.AndroidNetworking;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.DeviceParameters;
import elevator.lyl.com.elevator.adapter.FragmentViewPagerAdapter;
import elevator.lyl.com.elevator.adapter.TaskingItemAdapter;
import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.info.EquipmentInfo;
import elevator.lyl.com.elevator.info.RecordInfo;
import elevator.lyl.com.elevator.info.UnitInfo;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.BaseFragment;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.PreferencesUtils;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaskingFragment extends BaseFragment implements FragmentViewPagerAdapter.MyOnClickListener, HttpDemo.HttpCallBack, TaskingDialogFragment.MyGet {
    View view;
    String id;
    TextView id_all, id_pran;
    public Constant constant;
    /**
     * Page number sent as pageNum. It starts at 1, grows as the user scrolls to the end, and
     * nullList sets it back to 1 before a reload.
     */
    public int position = 1;
    /**
     * Set to false after the end-of-list toast and back to true by a background thread five
     * seconds later, so the toast cannot repeat while the flag is down.
     */
    boolean buttom = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tasking_fragment, container, false);
        AndroidNetworking.initialize(context);
        // setList must run first because it creates constant, which is used below before doGet.
        setList();
        recyclerView = (RecyclerView) view.findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new TaskingItemAdapter(context, list);
        adapter.setClick(this);
        recyclerView.setAdapter(adapter);
        // Each way a load can finish (missing area in doGet, setMsg, setFalse) calls
        // constant.setThread, pairing with this call.
        constant.showdialog(context);
        doGet();
        return view;
    }

    public void setList() {
        constant = new Constant();
        id_all = (TextView) view.findViewById(R.id.id_all);
        id_all.setOnClickListener(onClickListener);
        id_pran = (TextView) view.findViewById(R.id.id_pran);
        id_pran.setOnClickListener(onClickListener);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.id_all:
                    // bool is inherited toggle state: setting it calls adapter.setAll and turns
                    // the button blue, clearing it calls setEndAll and turns it white.
                    if (bool) {
                        bool = false;
                        ((TaskingItemAdapter) adapter).setEndAll();
                        id_all.setBackgroundColor(getResources().getColor(R.color.white));
                    } else {
                        bool = true;
                        ((TaskingItemAdapter) adapter).setAll();
                        id_all.setBackgroundColor(getResources().getColor(R.color.blue));
                    }
                    break;
                case R.id.id_pran:
                    // A null or empty task id from the adapter means nothing was picked, so a
                    // toast asks for an elevator and no dialog opens.
                    String id = ((TaskingItemAdapter) adapter).getTaskId();
                    if (id == null || id.equals("")) {
                        Toast.makeText(context, "请选择电梯", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    TaskingDialogFragment dialogFragment = new TaskingDialogFragment();
                    dialogFragment.setTaskId(id);
                    // The dialog calls back into this fragment through the MyGet interface.
                    dialogFragment.setMyGet(TaskingFragment.this);
                    dialogFragment.show(getFragmentManager(), "loginDialog");
                    break;
            }
        }
    };


    @Override
    public void doGet() {
        HttpDemo httpDemo = new HttpDemo(this, context);
        // Login data is stored as JSON under LOGINNAME; the request needs its uid, token, area id
        // and org id.
        LoginResult loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        // Without an area id nothing is requested; setThread still runs so the earlier showdialog
        // is matched.
        if (loginResult.getAreaId() == null || loginResult.getAreaId().equals("")) {
            Toast.makeText(context, "未分配片区", Toast.LENGTH_SHORT).show();
            constant.setThread();
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("myUid", loginResult.getUid());
        map.put("tokenId", loginResult.getTokenId());
        map.put("areaId", loginResult.getAreaId());
        map.put("taskSendStatus", "0");
        // Pages of 10; pageNum is the current position, e.g. after two end-of-list loads position
        // is 3 and the third page is requested.
        map.put("pageSize", "10");
        map.put("pageNum", position + "");
        map.put("maintenanceOrgId", loginResult.getOrgId());
        // Request code 18 comes back to setMsg, which does not check it.
        httpDemo.doHttpGet(Constant.baseUrl + "equipment/taskEquipment.do", map, 18);
    }

    @Override
    public void nullList() {
        // Dropping the list makes the next setMsg start a fresh list instead of appending to
        // earlier pages.
        this.list = null;
        position = 1;
    }


    @Override
    public void isAll(boolean bool) {
        super.isAll(bool);
        // Only the off state is mirrored, so the select-all button turns white whenever
        // isAll(false) is called.
        if (!bool) {
            id_all.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void itemClick(View view, String code) {

    }

    @Override
    public void itemClick(View view, Object object) {
        // Rows passed here are expected to be EquipmentInfo; any other type would throw
        // ClassCastException.
        EquipmentInfo equipmentInfo = (EquipmentInfo) object;
        Intent intent = new Intent(context, DeviceParameters.class);
        intent.putExtra("info", equipmentInfo);
        startActivity(intent);
    }

    @Override
    public void getList(List<RecordInfo> list) {

    }

    public void setAreaId(String id) {
        this.id = id;
    }

    @Override
    public void setMsg(ResultVO vo, int requestCode) {
        constant.setThread();
        if (vo != null) {
            // data holds a JSON array of units, each carrying its equipment as a nested JSON
            // string in stEquipments.
            List<UnitInfo> infoList = JSON.parseArray(vo.getData(), UnitInfo.class);
            if (list == null) {
                list = new ArrayList<>();
            }
            // With no units parsed, the adapter just redraws the list it already holds.
            if (infoList == null) {
                adapter.setList(list);
                adapter.renovate();
                return;
            }
            // Flatten into one list: each unit is tagged id 1 and followed by its equipment tagged
            // id 2, so two units with three devices each add eight rows; select relies on these
            // tags.
            for (UnitInfo info : infoList) {
                info.setId(1);
                list.add(info);
                List<EquipmentInfo> infoList1 = JSON.parseArray(info.getStEquipments(), EquipmentInfo.class);
                if (infoList1 == null) {
                    continue;
                }
                for (EquipmentInfo info1 : infoList1) {
                    info1.setId(2);
                    list.add(info1);
                }
            }
            adapter.setList(list);
            adapter.renovate();

            // Load the next page once the last item becomes visible
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        // Fires only when scrolling stops with the final row visible, e.g. with 25
                        // rows the last visible position must be 24.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && list != null && list.size() - 1 == linearManager.findLastVisibleItemPosition()) {
                            // A successful last response leads to fetching the next page; an
                            // unsuccessful one is treated as the end of the data.
                            if (vo.isSuccess()) {
                                position++;
                                doGet();
                            } else {
                                if (buttom) {
                                    Toast.makeText(context, "到最后了", Toast.LENGTH_SHORT).show();
                                    buttom = false;
                                    // Resets buttom after five seconds on a separate thread so the
                                    // UI thread is not blocked.
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            try {
                                                sleep(5000);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            buttom = true;
                                        }
                                    }.start();
                                }

                            }
                        }
                    }
                }
            });

        } else {
            // A null result only shows a toast; list, position and the scroll listener stay as
            // they were.
            Toast.makeText(context, "信息异常", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void setFalse() {
        // On network failure list and position are unchanged, so scrolling to the end again
        // retries the same page through the existing listener.
        constant.setThread();
        Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
    }

    public void select(String select) {
        // Nothing to filter before the first response or after nullList.
        if (adapter == null || list == null) {
            return;
        }
        // An empty query restores the full list, unit rows included.
        if (select.equals("")) {
            adapter.setList(list);
            adapter.renovate();
        } else {
            List<RecordInfo> list1 = new ArrayList<>();
            for (RecordInfo info : list) {
                // Only equipment rows (id 2) are matched, so unit rows drop out of filtered
                // results; e.g. "A1" keeps devices whose use code contains A1.
                if (info.getId() == 2) {
                    EquipmentInfo equipmentInfo = (EquipmentInfo) info;
                    if (equipmentInfo.getUseCode().contains(select)) {
                        list1.add(equipmentInfo);
                    }
                }
            }
            // The filtered copy is shown while list stays intact, so clearing the query brings
            // every row back.
            adapter.setList(list1);
            adapter.renovate();
        }
    }

}
