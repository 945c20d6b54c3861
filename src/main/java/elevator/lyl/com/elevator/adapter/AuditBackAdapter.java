/*
 * Shows a RecyclerView list that mixes unit header rows and equipment rows. Each RecordInfo's
 * getId picks the row type: 1 is a header and 2 is an equipment entry. getItemViewType returns
 * that id, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the record
 * to UnitInfo or EquipmentInfo to fill the row. The list, the inflater and the helpers click,
 * itemClick, setParams and setWire come from CheckAllAdapter.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.base.CheckAllAdapter;
import elevator.lyl.com.elevator.info.EquipmentInfo;
import elevator.lyl.com.elevator.info.RecordInfo;
import elevator.lyl.com.elevator.info.UnitInfo;

import java.util.List;

public class AuditBackAdapter extends CheckAllAdapter {
    public AuditBackAdapter(Context context, List list)
    {
        super(context,list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // For any view type other than 1 or 2, no holder is created and null is returned.
        RecyclerView.ViewHolder viewHolder=null;
        switch (viewType)
        {
            case 1:
                View view=inflater.inflate(R.layout.audit_back_item,parent,false);
                viewHolder=new TouViewHolder(view);
                break;
            case 2:
                View view1=inflater.inflate(R.layout.audit_back_item_item,parent,false);
                viewHolder=new ItemViewHolder(view1);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The record's id decides both the holder cast and the record cast, so an id must match
        // the subclass: 1 with UnitInfo, 2 with EquipmentInfo.
        RecordInfo info=list.get(position);
        switch (info.getId())
        {
            case 1:
                TouViewHolder vh=(TouViewHolder)holder;
                UnitInfo unitInfo=(UnitInfo)info;
                vh.id_name.setText(unitInfo.getOrgName());
                // The header name and the unfold icon get listeners built from the same record and
                // position.
                vh.id_name.setOnClickListener(click(info,position));
                vh.id_unfold.setOnClickListener(click(info,position));
                break;
            case 2:
                ItemViewHolder viewHolder1=(ItemViewHolder)holder;
                EquipmentInfo equipmentInfo=(EquipmentInfo)info;
                // Receives the row's root view, the same view stored in ItemViewHolder.view.
                setParams(info,viewHolder1.view);
                viewHolder1.id_kind.setText("注册代码："+equipmentInfo.getEquipmentCode());
                viewHolder1.id_cardId.setText("使用证号："+equipmentInfo.getUseCode());
                viewHolder1.id_pianqu.setText("片区："+equipmentInfo.getAreaName());
                viewHolder1.id_date.setText(equipmentInfo.getTaskStartDate());
                // Task types 0 to 3 map to half-month, quarterly, half-year and yearly maintenance
                // labels. Any other value leaves id_model unchanged, so a recycled row keeps its
                // previous text.
                switch (equipmentInfo.getTaskType())
                {
                    case 0:
                        viewHolder1.id_model.setText("维保类型：半月型维保");
                        break;
                    case 1:
                        viewHolder1.id_model.setText("维保类型：季度型维保");
                        break;
                    case 2:
                        viewHolder1.id_model.setText("维保类型：半年型维保");
                        break;
                    case 3:
                        viewHolder1.id_model.setText("维保类型：年度型维保");
                        break;
                }
                // A tap on the whole row uses the listener that itemClick builds for this
                // equipment record.
                viewHolder1.itemView.setOnClickListener(itemClick(equipmentInfo));
                // Takes the position and row type together with the id_bottom view.
                setWire(position,info.getId(),viewHolder1.id_bottom);
                break;
        }
    }
    @Override
    public int getItemViewType(int position)
    {
        RecordInfo info=list.get(position);
        // Uses the record's id directly as the view type, which keeps onCreateViewHolder and
        // onBindViewHolder in step.
        return info.getId();
    }

    /**
     * Holder for type 1 rows, holding the unit name and the unfold icon.
     */
    class TouViewHolder extends RecyclerView.ViewHolder
    {
        TextView id_name;
        ImageView id_unfold;
        public TouViewHolder(View itemView)
        {
            super(itemView);
            id_name=(TextView)itemView.findViewById(R.id.id_name);
            id_unfold=(ImageView)itemView.findViewById(R.id.id_unfold);
        }
    }

    /**
     * Holder for type 2 rows; all fields are looked up once when the holder is created.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder
    {
        View view;
        TextView id_kind;
        TextView id_cardId;
        TextView id_pianqu;
        TextView id_date;
        TextView id_bottom;
        TextView id_model;
        public ItemViewHolder(View itemView)
        {
            super(itemView);
            view=itemView;
            id_kind=(TextView)itemView.findViewById(R.id.id_kind);
            id_cardId=(TextView)itemView.findViewById(R.id.id_cardID);
            id_pianqu=(TextView)itemView.findViewById(R.id.id_pianqu);
            id_date=(TextView)itemView.findViewById(R.id.id_date);
            id_bottom=(TextView)itemView.findViewById(R.id.id_bottom);
            id_model=(TextView)itemView.findViewById(R.id.id_model);
        }
    }
}
