/*
 * Lists groups with a checkbox and allows at most one to be selected at a time, remembering the
 * selected row index in position1. The click listener clears the old selection before marking the
 * new one. getGroupingId turns the remembered index into that group's id for the dialog that sends
 * the request.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.info.PersonManageGroupingInfo;

import java.util.List;

public class GroupingUnzonedDialogAdapter extends RecyclerView.Adapter {
    Context context;
    List<PersonManageGroupingInfo> list;
    LayoutInflater inflater;
    /**
     * Index of the selected row, or -1 when none is selected.
     */
    int position1 = -1;

    public GroupingUnzonedDialogAdapter(Context context, List<PersonManageGroupingInfo> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = inflater.inflate(R.layout.personnel_manage_dialog_item, viewGroup, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PersonManageGroupingInfo info = list.get(position);
        MyViewHolder viewHolder = (MyViewHolder) holder;
        viewHolder.id_name.setText(info.getUserGroupName());
        // The box mirrors each record's click flag, so a row cleared through notifyItemChanged
        // redraws unchecked.
        viewHolder.id_box.setChecked(info.isClick());
        viewHolder.id_box.setOnClickListener(click(info, position, viewHolder.id_box));
        viewHolder.itemView.setOnClickListener(click(info, position, viewHolder.id_box));

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    private View.OnClickListener click(final PersonManageGroupingInfo info, final int position, final CheckBox checkBox) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Worked case: with row 2 selected, tapping row 4 clears row 2's flag and redraws
                // it, then sets position1 to 4 and checks row 4; tapping row 4 again clears and
                // redraws it and resets position1 to -1, leaving nothing selected.
                if (position1 != -1) {
                    list.get(position1).setClick(false);
                    notifyItemChanged(position1);
                }
                if (position1 != position) {
                    position1 = position;
                    info.setClick(true);
                    checkBox.setChecked(true);
                } else {
                    position1 = -1;
                }
            }
        };
    }

    /**
     * Swaps in the new list and redraws every row; position1 keeps its current value.
     */
    public void renovate(List<PersonManageGroupingInfo> list1) {
        list = list1;
        notifyDataSetChanged();
    }

    //得到组ID
    public String getGroupingId() {
        // Returns null when nothing is selected, which the dialog treats as no group chosen.
        return position1 != -1 ? list.get(position1).getUserGroupId() : null;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView id_name;        //分组名称
        CheckBox id_box;

        public MyViewHolder(View itemView) {
            super(itemView);
            id_box = (CheckBox) itemView.findViewById(R.id.id_box);
            id_name = (TextView) itemView.findViewById(R.id.id_name);
        }
    }
}
