/*
 * Shows a two-level RecyclerView list in which each RecordInfo picks its row layout by getId(). Id
 * 1 binds a UnitInfo header with its name, expand icon and checkbox. Id 2 binds an EquipmentInfo
 * task row with its use code, start date and task type. The checked state lives on each record's
 * isClick(), and the click handlers come from helpers inherited from CheckAllAdapter, which also
 * supplies list, inflater and myOnClickListener. getTaskId later reads those isClick() flags to
 * turn the checked task rows into a JSON request body.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.base.CheckAllAdapter;
import elevator.lyl.com.elevator.info.EquipmentInfo;
import elevator.lyl.com.elevator.info.RecordInfo;
import elevator.lyl.com.elevator.info.TaskInfoHttp;
import elevator.lyl.com.elevator.info.UnitInfo;

import java.util.ArrayList;
import java.util.List;

public class TaskingItemAdapter extends CheckAllAdapter {

    public TaskingItemAdapter(Context context, List list) {
        super(context, list);
    }

    /**
     * Only view types 1 and 2 get a holder, and getItemViewType returns the record's id, so every
     * record in the list must have id 1 or 2.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.tasking_item, parent, false);
                holder = new TouViewHolder(view);
                break;
            case 2:
                view = inflater.inflate(R.layout.tasking_item_item, parent, false);
                holder = new ItemViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final RecordInfo info = list.get(position);
        // The casts below rely on id 1 records being UnitInfo and id 2 records being
        // EquipmentInfo.
        switch (info.getId()) {
            case 1:
                TouViewHolder hold = (TouViewHolder) holder;
                UnitInfo unitInfo = (UnitInfo) info;
                hold.id_name.setText(unitInfo.getOrgName());
                hold.id_name.setOnClickListener(click(info, position));

                hold.id_unfold.setOnClickListener(click(info, position));

                hold.id_box.setOnClickListener(titleLinkage(info, position));
                // The checkbox state is reapplied from the record on every bind because holders
                // are reused across positions.
                hold.id_box.setChecked(info.isClick());

                break;
            case 2:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                EquipmentInfo equipmentInfo = (EquipmentInfo) info;
                setParams(info, itemViewHolder.itemView);

                itemViewHolder.id_cardId.setText("使用证号：" + equipmentInfo.getUseCode());
                itemViewHolder.id_date.setText(equipmentInfo.getTaskStartDate());

                // Maps the numeric task type to its label: 0 is half-month, 1 quarterly, 2
                // half-year and 3 annual; any other value leaves the label text as it was.
                switch (equipmentInfo.getTaskType()) {
                    case 0:
                        itemViewHolder.model.setText("任务类型：半月");
                        break;
                    case 1:
                        itemViewHolder.model.setText("任务类型：季度");
                        break;

                    case 2:
                        itemViewHolder.model.setText("任务类型：半年");
                        break;

                    case 3:
                        itemViewHolder.model.setText("任务类型：年度");
                        break;

                }


                itemViewHolder.id_box.setOnClickListener(getChildLinkage(info, position, true));

                itemViewHolder.itemView.setOnClickListener(getChildLinkage(info, position, false));

                // Each time an unchecked child row is bound, it reports false to the listener's
                // isAll; checked rows report nothing here.
                if (!info.isClick()) {
                    myOnClickListener.isAll(false);
                }

                itemViewHolder.id_box.setChecked(info.isClick());

                itemViewHolder.id_box.setOnClickListener(childLinkage(info, position));
                setWire(position, 2, itemViewHolder.id_bottom);
                break;

        }

    }


    @Override
    public int getItemViewType(int position) {
        RecordInfo info = list.get(position);
        return info.getId();
    }

    private View.OnClickListener getTitleLinkage(RecordInfo info, int position) {
        // Picks the title checkbox linkage or a plain item click, depending on the inherited bool
        // field.
        return bool ? titleLinkage(info, position) : itemClick("");
    }

    private View.OnClickListener getChildLinkage(RecordInfo info, int position, boolean bool) {
        // true gives the checkbox linkage for this child, false gives a row click that carries the
        // record.
        return bool ? childLinkage(info, position) : itemClick(info);
    }


    class TouViewHolder extends RecyclerView.ViewHolder {

        TextView id_name;
        CheckBox id_box;
        ImageView id_unfold;

        public TouViewHolder(View itemView) {
            super(itemView);
            id_box = (CheckBox) itemView.findViewById(R.id.id_box);
            id_name = (TextView) itemView.findViewById(R.id.id_name);
            id_unfold = (ImageView) itemView.findViewById(R.id.id_unfold);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        CheckBox id_box;
        TextView id_cardId, id_date, id_bottom, model;

        public ItemViewHolder(View itemView) {
            super(itemView);
            id_box = (CheckBox) itemView.findViewById(R.id.id_box);
            id_cardId = (TextView) itemView.findViewById(R.id.id_cardID);
            id_date = (TextView) itemView.findViewById(R.id.id_date);
            id_bottom = (TextView) itemView.findViewById(R.id.id_bottom);
            model = (TextView) itemView.findViewById(R.id.tasking_model);
        }
    }

    /**
     * Builds a JSON array with one TaskInfoHttp for each checked row of id 2, holding only its
     * task id; header rows are skipped even when checked. Returns null when the list is null or
     * nothing is checked, so callers must treat null as no selection. Example: a header plus two
     * task rows, with only the second row checked, yields a one-element array.
     */
    public String getTaskId(){
        if (list==null) return null;
        List<TaskInfoHttp> list1 = new ArrayList<TaskInfoHttp>();
        for (RecordInfo recordInfo : list) {
            if (recordInfo.getId()==2&&recordInfo.isClick()) {
                EquipmentInfo equipmentInfo = (EquipmentInfo) recordInfo;
                TaskInfoHttp taskInfoHttp = new TaskInfoHttp();
                taskInfoHttp.setTaskId(equipmentInfo.getTaskId());
                list1.add(taskInfoHttp);
            }
        }
        if(list1.size()==0) return null;
        String s = JSON.toJSONString(list1);
        return s;
    }
}
