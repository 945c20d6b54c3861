/*
 * Displays a list that mixes unit header rows (id 1) with equipment rows (id 2). Each equipment
 * row shows a use code, a maintenance cycle, a checkbox and a start date that can be rescheduled.
 * Tapping the date opens a single-date picker dialog. Confirming writes the new date into the row
 * at once, saves the old date in previousDates under the row's position, and posts the change to
 * task/updateStartDate.do with the stored login uid and token. The HttpDemo callbacks setMsg and
 * setFalse then either keep the new date or put the saved one back, and getListClick returns the
 * checked equipment rows.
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
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.base.BaseAdapter;
import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.info.EquipmentInfo;
import elevator.lyl.com.elevator.info.RecordInfo;
import elevator.lyl.com.elevator.info.UnitInfo;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.PreferencesUtils;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlanAreaEquimentAdapter extends BaseAdapter implements HttpDemo.HttpCallBack{
    /**
     * Each confirmed date change calls showdialog on this instance before posting, and both HTTP
     * callbacks call its setThread first.
     */
    Constant constant =new Constant();
    public PlanAreaEquimentAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder stays null for any view type other than 1 or 2, so the list must hold only
        // items with those ids.
        RecyclerView.ViewHolder holder = null;
        switch (viewType){
            case 1:
                View view1 = inflater.inflate(R.layout.equipment_item,parent,false);
                holder = new TouViewHolder(view1);
                break;
            case 2:
                View view2 = inflater.inflate(R.layout.equipment_item_item,parent,false);
                holder = new ItemViewHolder(view2);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The item's id chooses the layout through getItemViewType and also the cast below: id 1
        // must be a UnitInfo and id 2 an EquipmentInfo, or the cast throws.
        final RecordInfo info = list.get(position);
        switch (info.getId()){
            case 1:
                TouViewHolder holder1 = (TouViewHolder) holder;
                UnitInfo unitInfo = (UnitInfo) info;
                holder1.id_name.setText(unitInfo.getOrgName());
                holder1.itemView.setOnClickListener(click(info,position));
                break;
            case 2:
                final ItemViewHolder holder2 = (ItemViewHolder) holder;
                final EquipmentInfo equipmentInfo = (EquipmentInfo) info;
                setParams(info,holder2.itemView);
                holder2.id_equipment.setText("使用证号:"+equipmentInfo.getUseCode());
                holder2.id_pianqu.setText("下次维保时间");
                holder2.id_cycle.setText("维保周期:"+equipmentInfo.getMaintenanceCycle());
                holder2.id_date.setText(equipmentInfo.getTaskStartDate());
                // The old listener is removed before setChecked, so restoring a recycled row's
                // state does not fire the previous row's listener and overwrite another item's
                // click flag.
                holder2.id_box.setOnCheckedChangeListener(null);
                holder2.id_box.setChecked(info.isClick());
                holder2.id_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        info.setClick(isChecked);
                    }
                });
                holder2.itemView.setOnClickListener(itemClick(info));
                setWire(position,2,holder2.id_bottom);
                holder2.id_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                        alertDialog.show();
                        Window window = alertDialog.getWindow();
                        window.setContentView(R.layout.equipment_date_dialog);
                        final Button button = (Button) window.findViewById(R.id.id_enter);
                        DatePicker datePicker = (DatePicker) window.findViewById(R.id.id_dp);
                        // This is a one-element array so the anonymous date listener can store the
                        // pick; captured locals must be effectively final.
                        final String[] picked = new String[1];
                        Calendar c = Calendar.getInstance();
                        int year = c.get(Calendar.YEAR);
                        // Calendar.MONTH is zero-based, so March gives 2 and becomes 3. The picker
                        // therefore opens on the current year and month.
                        int month = c.get(Calendar.MONTH)+1;
                        datePicker.setDate(year,month);
                        datePicker.setMode(DPMode.SINGLE);
                        datePicker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
                            @Override
                            public void onDatePicked(String date) {
                                // keep the picked date until it is confirmed
                                picked[0] = date;
                            }
                        });
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HttpDemo demo = new HttpDemo(PlanAreaEquimentAdapter.this,context);
                                // The LOGINNAME preference holds the login result as JSON, and its
                                // uid and token go into every request.
                                LoginResult result = JSON.parseObject(PreferencesUtils.getString(context,"LOGINNAME"),LoginResult.class);
                                Map<String,String> map = new HashMap<>();
                                map.put("myUid",result.getUid());
                                map.put("tokenId",result.getTokenId());
                                map.put("taskId",equipmentInfo.getTaskId());
                                // The map is filled before the null check. When no date was
                                // picked, the map is simply dropped.
                                map.put("taskStartDate",picked[0]);
                                // picked stays null until a date is picked, so confirming without
                                // picking only shows a toast and leaves the dialog open.
                                if (picked[0]==null){
                                    Toast.makeText(context,"请选择新的日期",Toast.LENGTH_SHORT).show();
                                }else {
                                    // The old date is saved before it is overwritten, so that
                                    // setMsg or setFalse can restore it if the update does not
                                    // succeed.
                                    previousDates.put(position, equipmentInfo.getTaskStartDate());
                                    // This is an optimistic update: the row shows the new date
                                    // before the server answers.
                                    equipmentInfo.setTaskStartDate(picked[0]);
                                    constant.showdialog(context);
                                    // setMsg finds the saved date by the position it receives, so
                                    // it relies on this position value coming back with the
                                    // result.
                                    demo.doHttpPost(Constant.baseUrl+"task/updateStartDate.do",map,position);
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
        TextView id_equipment,id_pianqu,id_cycle,id_date;
        TextView id_bottom;
        CheckBox id_box;
        public ItemViewHolder(View itemView) {
            super(itemView);

            id_equipment = (TextView) itemView.findViewById(R.id.id_equipment);
            id_pianqu = (TextView) itemView.findViewById(R.id.id_pianqu);
            id_bottom = (TextView) itemView.findViewById(R.id.id_bottom);
            id_date = (TextView) itemView.findViewById(R.id.id_date);
            id_box = (CheckBox) itemView.findViewById(R.id.id_box);
            id_cycle = (TextView) itemView.findViewById(R.id.id_cycle);
        }
    }
    /**
     * The date in effect before each pending row's confirmed change, by position.
     */
    private final Map<Integer,String> previousDates = new HashMap<>();
    @Override
    public void setMsg(ResultVO vo,int position) {
        constant.setThread();
        String previous = previousDates.remove(position);
        if (vo!=null){
            Toast.makeText(context,vo.getMsg(),Toast.LENGTH_SHORT).show();
            notifyItemChanged(position);
        }else {
            Toast.makeText(context,"数据异常",Toast.LENGTH_SHORT).show();
            ((EquipmentInfo)list.get(position)).setTaskStartDate(previous);
            notifyItemChanged(position);
        }
    }

    @Override
    public void setFalse() {
        constant.setThread();
        Toast.makeText(context,"网络异常",Toast.LENGTH_SHORT).show();
        for (Map.Entry<Integer,String> entry : previousDates.entrySet()) {
            ((EquipmentInfo)list.get(entry.getKey())).setTaskStartDate(entry.getValue());
            notifyItemChanged(entry.getKey());
        }
        previousDates.clear();
    }
    /**
     * Collects the checked equipment rows (id 2) in list order, ignoring header checkboxes. It
     * returns an empty list, not null, when nothing is checked.
     */
    public List<RecordInfo> getListClick(){

        List<RecordInfo> list1 = new ArrayList<>();
        if (list1==null){
            list1 =null;
        }else {
            for (RecordInfo info:list){
                if (info.isClick()&&info.getId()==2){
                    list1.add(info);
                }
            }
        }
        return list1;
    }
}
