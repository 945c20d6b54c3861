/*
 * Binds a list of group header rows and user rows into a RecyclerView, with an edit mode for
 * picking users. Each RecordInfo's getId() decides the row kind: 1 is a PersonManageGroupingInfo
 * header and 2 is a UserInfo row. The inherited flag bool holds edit mode. A long press on either
 * row kind turns it on, reports it through myOnClickListener.isCompile and refreshes the list.
 * While bool is false, binding hides the checkboxes and clears each bound row's selection.
 * Checkbox and row clicks are routed to the inherited titleLinkage, childLinkage, itemClick and
 * click listeners, and getListClick collects the checked user rows.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.base.CheckAllAdapter;
import elevator.lyl.com.elevator.info.PersonManageGroupingInfo;
import elevator.lyl.com.elevator.info.RecordInfo;
import elevator.lyl.com.elevator.info.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class PersonnelAdapter extends CheckAllAdapter {

    public PersonnelAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder stays null for any view type other than 1 or 2, so getItemViewType must only
        // yield those ids.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.personnel_item, parent, false);
                holder = new TouViewHolder(view);
                break;
            case 2:
                view = inflater.inflate(R.layout.personnel_item_item, parent, false);
                holder = new ItemViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RecordInfo info = (RecordInfo) list.get(position);
        // This switches on the same getId() that getItemViewType returned for this position, so
        // the holder created for the row matches the casts below.
        switch (info.getId()) {
            case 1:
                TouViewHolder touViewHolder = (TouViewHolder) holder;
                final PersonManageGroupingInfo groupingInfo = (PersonManageGroupingInfo) info;
                touViewHolder.id_name.setText(groupingInfo.getUserGroupName());
                // The header checkbox and the header name get separate inherited listeners, both
                // given this row's position.
                touViewHolder.id_box.setOnClickListener(getTitleLinkage(info, position));
                touViewHolder.id_name.setOnClickListener(click(groupingInfo, position));
                // setGone runs before setChecked, so outside edit mode the box is both hidden and
                // unchecked, because setGone has just cleared the flag.
                setGone(touViewHolder.id_box, info);
                touViewHolder.id_box.setChecked(info.isClick());
                break;
            case 2:
                final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                final UserInfo userInfo = (UserInfo) info;
                setParams(userInfo, itemViewHolder.itemView);
                itemViewHolder.id_user.setText(userInfo.getUname());
                itemViewHolder.id_name.setText(userInfo.getName());
                itemViewHolder.id_pianqu.setText(userInfo.getAreaName());
                // The listener is chosen from bool at bind time, so after bool changes the row
                // must be rebound to switch between childLinkage and itemClick; the long press
                // does this through renovate().
                itemViewHolder.id_box.setOnClickListener(getChildLinkage(info, position));
                itemViewHolder.itemView.setOnClickListener(getChildLinkage(info, position));
                setGone(itemViewHolder.id_box, info);
                itemViewHolder.id_box.setChecked(info.isClick());
                setWire(position, 2, itemViewHolder.id_bottom);
                break;
        }
    }

    //决定封装的ViewHolder的类型
    @Override
    public int getItemViewType(int position) {
        RecordInfo info = (RecordInfo) list.get(position);
        return info.getId();
    }

    /**
     * 该方法决定CheckBox显示与隐藏
     */
    private void setGone(CheckBox id_box, RecordInfo info) {
        // Outside edit mode this clears the click flag of each row as it is bound, so leaving edit
        // mode drops the selection of rebound rows. Rows that are not rebound keep their flag.
        if (bool) {
            id_box.setVisibility(View.VISIBLE);
        } else {
            info.setClick(false);
            id_box.setVisibility(View.GONE);
        }

    }

    /**
     * 该方法决定分组CheckBox的联动
     */
    private View.OnClickListener getTitleLinkage(RecordInfo info, int position) {
        return titleLinkage(info, position);
    }

    /**
     * 该方法决定子控件CheckBox的联动
     */
    private View.OnClickListener getChildLinkage(RecordInfo info, int position) {
        if (bool) {
            return childLinkage(info, position);
        } else {
            return itemClick(info);
        }
    }

    /**
     * 得到被选中的对象集合
     */
    public List<RecordInfo> getListClick() {
        List<RecordInfo> list = new ArrayList<>();

        // Header rows (id 1) are skipped even when checked, so only user rows come back; with
        // nothing checked the result is an empty list.
        for (RecordInfo info : this.list) {
            if (info.isClick()) {
                if (info.getId() == 2) {
                    list.add(info);
                }
            }
        }
        return list;
    }

    /**
     * 以下为实体类的ViewHolder
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView id_user, id_name, id_pianqu;
        TextView id_bottom;
        CheckBox id_box;

        public ItemViewHolder(View itemView) {
            super(itemView);
            id_user = (TextView) itemView.findViewById(R.id.id_user);
            id_name = (TextView) itemView.findViewById(R.id.id_name);
            id_pianqu = (TextView) itemView.findViewById(R.id.id_pianqu);
            id_bottom = (TextView) itemView.findViewById(R.id.id_bottom);
            id_box = (CheckBox) itemView.findViewById(R.id.id_box);
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // A long press on a user row enters edit mode, notifies the listener and
                    // refreshes so every row rebinds with a visible checkbox. Returning false
                    // leaves the long click unconsumed.
                    bool = true;
                    myOnClickListener.isCompile(bool);
                    renovate();
                    return false;
                }
            });
        }


    }

    class TouViewHolder extends RecyclerView.ViewHolder {

        TextView id_name;
        CheckBox id_box;

        public TouViewHolder(View itemView) {
            super(itemView);
            id_name = (TextView) itemView.findViewById(R.id.id_name);
            id_box = (CheckBox) itemView.findViewById(R.id.id_box);
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // This is the same edit-mode switch as on user rows, so a long press on a
                    // group header also enters edit mode.
                    bool = true;
                    myOnClickListener.isCompile(bool);
                    renovate();
                    return false;
                }
            });
        }

    }
}
