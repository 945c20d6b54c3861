/*
 * RecyclerView adapter over the inherited mixed list, where each record's getId() is also its view
 * type: 1 binds an area header (PianQuInfo) and 2 an equipment task row (EquipmentInfo). Equipment
 * rows show a checkbox only while the inherited bool flag is set, and their clicks go to the
 * inherited childLinkage or itemClick handlers. Tapping a row's date opens a picker dialog;
 * confirming posts the task id and new start date with the stored login's uid and token through
 * HttpDemo, with this adapter as the callback. The record and date are parked in pendingInfo and
 * pendingDate and written into the record only in setMsg, which then calls renovate. getListClick
 * collects the checked equipment rows.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.base.CheckAllAdapter;
import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.info.EquipmentInfo;
import elevator.lyl.com.elevator.info.PianQuInfo;
import elevator.lyl.com.elevator.info.RecordInfo;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.PreferencesUtils;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EquipentAdapter extends CheckAllAdapter implements HttpDemo.HttpCallBack {

    /**
     * Last date picked in the open dialog; reset to null whenever a dialog opens, so confirming
     * without picking shows a prompt instead of sending a request.
     */
    String data;
    /**
     * Record whose date change awaits the server reply; these two fields hold a single pending
     * change at a time.
     */
    EquipmentInfo pendingInfo;
    String pendingDate;
    /**
     * showdialog is called just before each post, and setThread in both callbacks once the request
     * has ended.
     */
    Constant constant = new Constant();

    public EquipentAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Any view type other than 1 or 2 returns a null holder.
        switch (viewType) {
            case 1:
                View v1 = inflater.inflate(R.layout.equipment_item, parent, false);
                holder = new TouViewHolder(v1);
                break;
            case 2:
                View v2 = inflater.inflate(R.layout.equipment_item_item, parent, false);
                holder = new ItemViewHolder(v2);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RecordInfo info = list.get(position);
        switch (info.getId()) {
            case 1:
                TouViewHolder holder1 = (TouViewHolder) holder;
                PianQuInfo unit = (PianQuInfo) info;
                holder1.id_name.setText(unit.getAreaName());
                holder1.itemView.setOnClickListener(itemClick(info));
                break;
            case 2:
                final ItemViewHolder holder2 = (ItemViewHolder) holder;
                final EquipmentInfo equipmentInfo = (EquipmentInfo) info;
                setParams(info, holder2.itemView);
                holder2.id_equipment.setText("使用证号:" + equipmentInfo.getUseCode());
                holder2.id_pianqu.setText(equipmentInfo.getAreaName());
                holder2.id_date.setText(equipmentInfo.getTaskStartDate());
                holder2.id_box.setOnClickListener(getChildLinkage(info, position));
                holder2.itemView.setOnClickListener(getChildLinkage(info, position));
                // Must run before the checked state is restored: outside selection mode it clears
                // the record's click flag, so the box below is set unchecked and leaving the mode
                // drops earlier selections.
                setGone(holder2.id_box, info);
                holder2.id_box.setChecked(info.isClick());
                setWire(position, 2, holder2.id_bottom);
                holder2.id_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        data = null;
                        // The layout is set on the window after show(), since the dialog installs
                        // its own content when shown and would replace a layout set earlier.
                        final android.support.v7.app.AlertDialog alertDialog = new android.support.v7.app.AlertDialog.Builder(context).create();
                        alertDialog.show();
                        Window window = alertDialog.getWindow();
                        window.setContentView(R.layout.equipment_date_dialog);
                        Button button  = (Button) window.findViewById(R.id.id_enter);
                        DatePicker dp  = (DatePicker) window.findViewById(R.id.id_dp);
                        dp.setDate(2017, 1);
                        dp.setMode(DPMode.SINGLE);
                        dp.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
                            @Override
                            public void onDatePicked(String s) {
                                data = s;
                                // The picked date is kept here and written into the bean only
                                // after the server confirms the change.
                            }
                        });
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                HttpDemo httpDemo = new HttpDemo(EquipentAdapter.this,context);
                                // The stored login JSON under LOGINNAME is parsed on each
                                // confirmation to supply the uid and token.
                                LoginResult loginResult = JSON.parseObject(PreferencesUtils.getString(context,
                                        "LOGINNAME"), LoginResult.class);
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("myUid", loginResult.getUid());
                                map.put("tokenId", loginResult.getTokenId());
                                map.put("taskId", equipmentInfo.getTaskId());
                                map.put("taskStartDate", data);
                                if (data == null){
                                    Toast.makeText(context, "请选择新的日期", Toast.LENGTH_SHORT).show();
                                }else {
                                    constant.showdialog(context);
                                    pendingInfo = equipmentInfo;
                                    pendingDate = data;
                                    // Request code 66 is passed along, but setMsg does not branch
                                    // on it.
                                    httpDemo.doHttpPost(Constant.baseUrl + "task/updateStartDate.do", map, 66);
                                    alertDialog.dismiss();
                                }
                            }
                        });
                    }
                });
        }
    }

    @Override
    public int getItemViewType(int position) {
        RecordInfo info = list.get(position);
        return info.getId();
    }

    class TouViewHolder extends RecyclerView.ViewHolder {

        TextView id_name;

        public TouViewHolder(View itemView) {
            super(itemView);
            id_name = (TextView) itemView.findViewById(R.id.id_name);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        CheckBox id_box;
        TextView id_equipment, id_pianqu, id_bottom, id_date;

        public ItemViewHolder(View itemView) {
            super(itemView);
            id_equipment = (TextView) itemView.findViewById(R.id.id_equipment);
            id_pianqu = (TextView) itemView.findViewById(R.id.id_pianqu);
            id_bottom = (TextView) itemView.findViewById(R.id.id_bottom);
            id_date = (TextView) itemView.findViewById(R.id.id_date);
            id_box = (CheckBox) itemView.findViewById(R.id.id_box);
        }
    }

    private void setGone(CheckBox id_box, RecordInfo info) {
        if (bool) {
            id_box.setVisibility(View.VISIBLE);
        } else {
            info.setClick(false);
            id_box.setVisibility(View.GONE);
        }
    }

    /**
     * 得到点击回调事件
     *
     * @param info
     * @param position
     * @return
     */
    private View.OnClickListener getTitleLinkage(RecordInfo info, int position) {
        return titleLinkage(info, position);
    }

    /**
     * In selection mode a click toggles the record through childLinkage; otherwise it goes to
     * itemClick.
     */
    private View.OnClickListener getChildLinkage(RecordInfo info, int position) {
        return bool ? childLinkage(info, position) : itemClick(info);
    }

    @Override
    public void setMsg(final ResultVO msg, int index) {
        constant.setThread();
        if (msg != null) {
            Toast.makeText(context,"修改成功",Toast.LENGTH_SHORT).show();
            if (pendingInfo != null) {
                pendingInfo.setTaskStartDate(pendingDate);
                pendingInfo = null;
            }
            renovate();
        } else {
            Toast.makeText(context,"数据异常",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setFalse() {
        constant.setThread();
        Toast.makeText(context,"网络异常",Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a new list of records that are flagged as clicked and have id 2, so area headers are
     * left out even when flagged; the list is empty when nothing is checked.
     */
    public List<RecordInfo> getListClick(){
        List<RecordInfo> listClick = new ArrayList<RecordInfo>();
        if (listClick == null) {
            listClick = null;
        } else {
            for (RecordInfo recordInfo : list) {
                if (recordInfo.isClick() && recordInfo.getId() == 2) {
                    listClick.add(recordInfo);
                }
            }
        }
        return listClick;
    }

}
