/*
 * Shows the equipment of one area, fetched page by page and grouped under their units, so the user
 * can pick devices to change a maintenance cycle or to reassign through a dialog. onResume shows a
 * loading dialog and calls doGet, and the reply comes back through setMsg with the request code
 * given in doGet. Each page is appended to the shared list, which the adapter displays. A scroll
 * listener requests the next page when the last row becomes visible. onRestart and the 101/102
 * replies reset the page counter and the list, so the next load starts again from page one.
 */
package elevator.lyl.com.elevator.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.PlanAreaEquimentAdapter;
import elevator.lyl.com.elevator.base.BaseActivity;
import elevator.lyl.com.elevator.base.BaseAdapter;
import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.fragment.EquipmentDialogFragment;
import elevator.lyl.com.elevator.fragment.TaskingDialogFragment;
import elevator.lyl.com.elevator.info.EquipmentInfo;
import elevator.lyl.com.elevator.info.RecordInfo;
import elevator.lyl.com.elevator.info.UnitInfo;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.PreferencesUtils;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//片区设备列表
public class PlanAreaEquipmentActivity extends BaseActivity implements HttpDemo.HttpCallBack, BaseAdapter.MyOnClickListener, TaskingDialogFragment.MyGet {


    /**
     * Page number sent as pageNum. It starts at 1, goes up by one for each further page, and is
     * reset to 1 before a full reload.
     */
    int position = 1;
    PlanAreaEquimentAdapter adapter;
    @BindView(R.id.plan_area_recycler)
    RecyclerView recyclerView;
    Constant constant;
    /**
     * Stays null until the first reply arrives. It is created lazily in setMsg, and setting it
     * back to null makes the next reply start a fresh list instead of appending.
     */
    List<RecordInfo> list;
    String areaId;//片区Id
    /**
     * Limits the "end reached" toast to once every five seconds. A background thread sets it back
     * to true.
     */
    boolean buttom = true;
    /**
     * False once a page reply brings no data, so scrolling to the end stops requesting pages.
     */
    boolean more = true;

    @Override
    protected int setResId() {
        // On API 19 and above the status bar is made translucent before the layout id is returned.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.plan_area_equipment_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        areaId = getIntent().getStringExtra("areaId");
        constant = new Constant();
        // The list is still null here, so the adapter starts empty and is filled later by setList
        // in setMsg.
        adapter = new PlanAreaEquimentAdapter(this, list);
        adapter.setClick(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void doGet() {
        // Reads the login result stored under LOGINNAME and sends its uid, token and org id along
        // with the area. The request asks for two units per page and the current page number. Code
        // 89 sends the reply to the matching case in setMsg.
        HttpDemo httpDemo = new HttpDemo(this, this);
        LoginResult loginName = JSON.parseObject(PreferencesUtils.getString(this, "LOGINNAME"), LoginResult.class);
        Map<String, String> map = new HashMap<>();
        map.put("myUid", loginName.getUid());
        map.put("tokenId", loginName.getTokenId());
        map.put("maintenanceOrgId", loginName.getOrgId());
        map.put("areaId", areaId);
        map.put("pageSize", "2");
        map.put("pageNum", position + "");
        map.put("taskSendStatus", "0");
        httpDemo.doHttpGet(Constant.baseUrl + "equipment/taskEquipment.do", map, 89);
    }

    @Override
    public void nullList() {
        // Clears the list and goes back to page 1, so the next reply for code 89 builds a new list.
        list = null;
        position = 1;
    }

    public void click(View view) {
        finish();
    }


    @OnClick({R.id.plan_area_cycle, R.id.plan_area_pianqu})
    void submit(View view) {
        //获取点击的list
        List<RecordInfo> listInfo = adapter.getListClick();
        //没有点击则 提醒
        if (listInfo.size() == 0) {
            Toast.makeText(this, "请选择设备", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.plan_area_cycle:
                //只有一台设备才能修改维保周期
                if (listInfo.size() > 1) {
                    Toast.makeText(this, "只能选择一台设备", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(this, UpdateEquipmentCycleActivity.class);
                intent.putExtra("taskId", ((EquipmentInfo) listInfo.get(0)).getTaskId());
                intent.putExtra("data", ((EquipmentInfo) listInfo.get(0)).getTaskStartDate());
                intent.putExtra("day", ((EquipmentInfo) listInfo.get(0)).getMaintenanceCycle() + "");
                startActivity(intent);
                break;
            case R.id.plan_area_pianqu:
                EquipmentDialogFragment dialogFragment = new EquipmentDialogFragment();
                //有选中的设备则弹出对话框
                if (listInfo.size() != 0 && listInfo != null) {
                    // The dialog receives the selected rows and this activity as its MyGet
                    // callback. The second argument is null.
                    dialogFragment.setListUid(listInfo);
                    dialogFragment.setMyGet(this, null);
                    dialogFragment.show(getSupportFragmentManager(), "loginDialog");
                } else {
                    Toast.makeText(this, "请选择设备", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setMsg(ResultVO vo, int requestCode) {
        // Called first on every reply, just as setFalse calls it on a network failure.
        constant.setThread();
        if (vo != null) {
            switch (requestCode) {
                case 89:
                    //拿到单位列表 然后再拿每个单位的设备列表
                    List<UnitInfo> infoList = JSON.parseArray(vo.getData(), UnitInfo.class);
                    more = infoList != null;
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    //为空则直接通知刷新
                    if (infoList == null) {
                        adapter.setList(list.isEmpty() ? null : list);
                        adapter.renovate();
                    } else {
                        //单位条目id为1 设备条目id为2
                        int id = 1;
                        for (UnitInfo info : infoList) {
                            info.setId(id);
                            list.add(info);
                            int idNext = id + 1;
                            //解析单位下的设备列表
                            List<EquipmentInfo> infoList1 = JSON.parseArray(info.getStEquipments(), EquipmentInfo.class);
                            if (infoList1 == null) {
                                continue;
                            }
                            for (EquipmentInfo info1 : infoList1) {
                                info1.setId(idNext);
                                list.add(info1);
                            }
                        }
                        adapter.setList(list);
                        adapter.renovate();
                        //分页显示
                        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                                RecyclerView.LayoutManager layoutmanger = recyclerView.getLayoutManager();
                                if (layoutmanger instanceof LinearLayoutManager) {
                                    LinearLayoutManager linearmanager = (LinearLayoutManager) layoutmanger;//如果是线性布局则获取他的布局
                                    // Fires when scrolling stops while the last
                                    // list row is visible. If list.size() is 5 and
                                    // findLastVisibleItemPosition() returns 4, the next page is
                                    // requested.
                                    if (newState == RecyclerView.SCROLL_STATE_IDLE && list != null && list.size() - 1 == linearmanager.findLastVisibleItemPosition()) {
                                        //如果最后一个没查到数据则提醒
                                        if (vo.isSuccess() && more) {
                                            position++;//计数器+1再调取请求
                                            doGet();
                                        } else {
                                            if (buttom) {
                                                Toast.makeText(PlanAreaEquipmentActivity.this, "到最后了", Toast.LENGTH_SHORT).show();
                                                buttom = false;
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
                    }
                    break;
                // Shows the server message, then reloads from page 1 with an empty list so the
                // changed data replaces the old rows.
                case 101:
                    Toast.makeText(this, vo.getMsg(), Toast.LENGTH_SHORT).show();
                    position=1;
                    list=null;
                    doGet();//重新请求
                    break;
                case 102:
                    Toast.makeText(this, vo.getMsg(), Toast.LENGTH_SHORT).show();
                    position=1;
                    list=null;
                    doGet();
                    break;
                default:
                    break;
            }
        } else {
            Toast.makeText(this, "信息异常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setFalse() {
        constant.setThread();
        Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void itemClick(View view, Object object) {
        // Only device rows can be opened. The row is passed whole as the "info" extra.
        EquipmentInfo equipmentInfo= (EquipmentInfo) object;
        Intent intent = new Intent(this, DeviceParameters.class);
        intent.putExtra("info",equipmentInfo);
        startActivity(intent);
    }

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
    protected void onRestart() {
        super.onRestart();
        position = 1;
        list=null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen shows the loading dialog and fetches the current page.
        constant.showdialog(this);
        doGet();
    }
}
