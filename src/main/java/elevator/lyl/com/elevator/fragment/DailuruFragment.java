/*
 * Shows a paged list of units, each followed by its equipment rows, loaded from the taskEquipment
 * endpoint with taskSendStatus 1, and lets the user open an equipment row, filter by code, toggle
 * a select-all mode and confirm a rollback. onResume resets the page to 1, shows the spinner
 * dialog and calls doGet, and the HTTP helper answers through setMsg or setFalse, which both
 * dismiss the dialog and clear loading. setMsg tags unit rows with id 1 and equipment rows with id
 * 2, then installs a scroll listener that asks for the next page when the last row is visible.
 * Touches on the back button go through a GestureDetector whose onDown opens a confirmation dialog
 * while isCompile is set.
 */
package elevator.lyl.com.elevator.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import dmax.dialog.SpotsDialog;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.MaintenanceRecordActivity;
import elevator.lyl.com.elevator.adapter.RecordAdapter;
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
import java.util.Map;

/**
 * 待录入
 */
public class DailuruFragment extends BaseFragment implements HttpDemo.HttpCallBack, GestureDetector.OnGestureListener {
    /**
     * Page number sent as pageNum: rows are replaced when it is 1 and appended for higher pages,
     * onResume resets it and the scroll listener raises it.
     */
    public int position = 1;
    TextView btn_all;
    View view;
    public AlertDialog spotsDialog;
    /**
     * Turns raw touches on btn_back_item into the OnGestureListener calls this fragment
     * implements.
     */
    private GestureDetector gestureDetector;
    TextView btn_back_item;
    /**
     * Lets the end-of-list toast show at most once per five seconds: it is cleared when the toast
     * shows and set back by a background thread.
     */
    boolean buttom= true;
    /**
     * Set while a later page is being requested from the scroll listener, so only one such
     * request runs at a time.
     */
    boolean loading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must exist before any touch reaches btn_back_item, because info() installs a touch
        // listener that forwards to it.
        gestureDetector = new GestureDetector(getContext(),this);
        view = inflater.inflate(R.layout.fragment_dailuru, container, false);
        // info() looks its buttons up in view, so it has to run after the inflate.
        info();
        recyclerView = (RecyclerView) view.findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts over the current list; each setMsg hands it the rebuilt list later.
        adapter = new RecordAdapter(context, list);
        // Registers this fragment as the adapter's click target, so row taps arrive in itemClick.
        adapter.setClick(this);
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Creates the spinner dialog used by onResume and the callbacks, and wires both buttons; it
     * needs view to be inflated.
     */
    public void info() {
        spotsDialog = new SpotsDialog(context);
        btn_all = (TextView) view.findViewById(R.id.btn_all);
        btn_back_item = (TextView) view.findViewById(R.id.btn_back_item);
        btn_all.setOnClickListener(onClickListener);
        btn_back_item.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning the detector's result, which is true on the down event, keeps the rest
                // of the gesture coming here, so onSingleTapUp can restore the colours.
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    public DailuruFragment() {
    }

    /**
     * The select-all button flips bool and isCompile together, passes the new state to setAll, and
     * styles itself royalblue on white text when on, ghostwhite with skyblue text when off.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_all:
                    if (bool) {
                        bool = false;
                        isCompile = false;
                        setAll(bool);
                        btn_all.setBackground(getResources().getDrawable(R.color.ghostwhite));
                        btn_all.setTextColor(getResources().getColor(R.color.skyblue));
                    } else {
                        bool = true;
                        isCompile = true;
                        setAll(bool);
                        btn_all.setBackground(getResources().getDrawable(R.color.royalblue));
                        btn_all.setTextColor(getResources().getColor(R.color.white));
                    }
                    break;
            }
        }
    };

    /**
     * 获取数据
     */
    public void doGet() {
        String url = Constant.baseUrl + "equipment/taskEquipment.do";
        Map<String, String> map = new HashMap<>();
        // Login data is kept as JSON under LOGINNAME; its uid is sent both as myUid and as uid.
        LoginResult loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        map.put("myUid", loginResult.getUid());
        map.put("tokenId", loginResult.getTokenId());
        map.put("uid", loginResult.getUid());
        map.put("maintenanceOrgId", loginResult.getOrgId());
        // Ten rows per page, so position 3 asks for the third block of ten.
        map.put("pageSize", "10");
        map.put("pageNum", position + "");
        map.put("taskSendStatus", "1");
        // Request number 1 comes back to setMsg as netAsyncTaskNumber, which this class does not
        // branch on.
        new HttpDemo(this, context).doHttpGet(url, map, 1);
    }

    @Override
    public void isAll(boolean bool) {
        // After the base handling, only the button background goes back to ghostwhite when the
        // state is off; the text colour is left as it was.
        super.isAll(bool);
        if (!bool)
            btn_all.setBackground(getResources().getDrawable(R.color.ghostwhite));
    }

    @Override
    public void setMsg(ResultVO result, int netAsyncTaskNumber) {
        // Dismissing the dialog and clearing loading first makes both happen on every response,
        // whatever branch follows.
        spotsDialog.dismiss();
        loading = false;
        if (result != null) {
            // A failed response shows its message, except on a later page, where it means no
            // more rows and is read as data, so its listener shows the end of the list.
            if (result.getStatus() || position > 1) {
                List<UnitInfo> unitInfoList = JSON.parseArray(result.getData(), UnitInfo.class);
                // A first-page response starts a new list; later pages append to the existing one.
                if (position == 1) {
                    list = new ArrayList<>();
                }
                // No parsable data: the list gathered so far is shown and the scroll listener is
                // removed, so no further pages are requested.
                if (unitInfoList == null) {
                    adapter.setList(list);
                    adapter.renovate();
                    recyclerView.setOnScrollListener(null);
                } else {
                    for (UnitInfo unitInfo : unitInfoList) {
                        // Id 1 marks a unit row and id 2 an equipment row; select relies on id 2
                        // meaning the row is an EquipmentInfo.
                        unitInfo.setId(1);
                        list.add(unitInfo);
                        // Each unit carries its equipment as a nested JSON string that is parsed
                        // separately; a unit without one adds only its own row.
                        List<EquipmentInfo> equipmentInfoList = JSON.parseArray(unitInfo.getStEquipments(), EquipmentInfo.class);
                        if (equipmentInfoList == null) continue;
                        for (EquipmentInfo equipmentInfo : equipmentInfoList) {
                            equipmentInfo.setId(2);
                            list.add(equipmentInfo);
                        }
                    }
                    adapter.setList(list);
                    adapter.renovate();
                    // Each response installs a new listener that replaces the previous one and
                    // keeps this response, so the next-page decision follows the latest page.
                    recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                            if (layoutManager instanceof LinearLayoutManager) {
                                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

                                // Fires when the last row is in view and no later page is
                                // loading.
                                if (list != null && !loading && (list.size() - 1 == linearLayoutManager.findLastVisibleItemPosition())) {
                                    // The page is raised and fetched only when this response
                                    // reports success; loading blocks a second request until
                                    // setMsg or setFalse runs.
                                    if (result.isSuccess()) {
                                        loading = true;
                                        position++;
                                        doGet();
                                    } else if (buttom) {
                                        Toast.makeText(context, "到最后了", Toast.LENGTH_SHORT).show();
                                        buttom = false;
                                        // The five-second wait runs off the main thread, so
                                        // scrolling stays responsive while the toast is held back.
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
                    });
                }
            } else
                Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(context, "信息异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setFalse() {
        spotsDialog.dismiss();
        // Clearing loading here lets a later scroll try again after a network failure.
        loading = false;
        Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
    }


    /**
     * Every press highlights the back button; only while isCompile is set does it also ask for
     * confirmation, where OK hands this fragment to the adapter's huitui and the neutral button
     * just reports the cancel.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        btn_back_item.setTextColor(getResources().getColor(R.color.white));
        btn_back_item.setBackground(getResources().getDrawable(R.color.royalblue));
        if (isCompile) {
            // A support-library dialog is built, but the button constants are the DialogInterface
            // values that both AlertDialog classes share.
            final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(context).create();
            dialog.setTitle("回退确认");
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((RecordAdapter) adapter).huitui(DailuruFragment.this);
                    dialog.dismiss();
                }
            });
            dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(context, "已取消", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

        // True claims the down event, which the detector needs to go on reporting the tap.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }


    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A completed tap puts the back button back in its idle colours.
        btn_back_item.setTextColor(getResources().getColor(R.color.skyblue));
        btn_back_item.setBackground(getResources().getDrawable(R.color.ghostwhite));
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Reloads from page 1 each time the fragment resumes, including the return from the record
     * screen opened in itemClick; spotsDialog already exists because onCreateView runs first.
     */
    @Override
    public void onResume() {
        super.onResume();
        list = new ArrayList<>();
        position = 1;
        spotsDialog.show();
        doGet();
    }

    public interface OnIsCompile {
        void setCompile(boolean bool);

        void setBool(boolean isBool, boolean isCompile, View v);

        void setViewPager(boolean isPager);
    }

    @Override
    public void itemClick(View v, Object o) {
        Intent intent = new Intent(context, MaintenanceRecordActivity.class);
        // The tapped row is cast to EquipmentInfo, so row clicks must come from equipment rows;
        // its task start date travels under the key data.
        EquipmentInfo info = (EquipmentInfo) o;
        intent.putExtra("id", "1");
        intent.putExtra("equipmentId", info.getEquipmentId());
        intent.putExtra("taskId", info.getTaskId());
        intent.putExtra("templateId", info.getTemplateId());
        intent.putExtra("data", info.getTaskStartDate());
        intent.putExtra("taskType", info.getTaskType());
        // Request code 1 identifies this launch if a result comes back.
        startActivityForResult(intent, 1);
    }

    /**
     * An empty text restores the full list; any other text keeps only equipment rows whose
     * equipment code or use code contains it, dropping every unit row. The stored list is not
     * changed, so clearing the filter brings every row back.
     */
    public void select(String Strings) {
        if (adapter != null && list != null) {
            if (Strings.equals("")) {
                adapter.setList(list);
                adapter.renovate();
            } else {
                List<RecordInfo> infos = new ArrayList<>();
                for (RecordInfo info : list) {
                    if (info.getId() == 2) {
                        EquipmentInfo equipmentInfo = (EquipmentInfo) info;
                        // For example, the text "A1" keeps equipment with code "A12" and drops one
                        // with code "B7", unless its use code contains "A1".
                        if (equipmentInfo.getEquipmentCode().contains(Strings) || equipmentInfo.getUseCode().contains(Strings))
                            infos.add(equipmentInfo);
                    }
                }
                adapter.setList(infos);
                adapter.renovate();
            }
        }
    }
}
