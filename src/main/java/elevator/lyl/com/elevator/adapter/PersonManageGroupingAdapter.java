/*
 * Binds a mixed RecyclerView list of RecordInfo rows in which getId() picks the row kind: 1 is a
 * group heading (PersonManageGroupingInfo) and any other id a member (UserInfo). getItemViewType
 * returns that id, so onCreateViewHolder and onBindViewHolder choose the same holder class for
 * each position. Group rows pass their delete taps to myOnClickListener with the group's info.
 * Member rows store their tick in the RecordInfo itself through setClick, and getUserHttps later
 * reads those ticks to build the requests.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.base.BaseAdapter;
import elevator.lyl.com.elevator.info.PersonManageGroupingInfo;
import elevator.lyl.com.elevator.info.RecordInfo;
import elevator.lyl.com.elevator.info.UserInfo;
import elevator.lyl.com.elevator.info.UserInfoHttp;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups page: each group row (id 1) offers deleting the group through the host listener, and
 * its member rows (id 2) can be checked to take them out of their group.
 */
public class PersonManageGroupingAdapter extends BaseAdapter {

    public PersonManageGroupingAdapter(Context context, List<RecordInfo> list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 1 gets the heading layout; every other type, 2 included, gets the member
        // layout.
        if (viewType == 1) {
            return new GroupViewHolder(inflater.inflate(R.layout.personnel_management_headline_item, parent, false));
        }
        return new UserViewHolder(inflater.inflate(R.layout.personnel_management_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RecordInfo info = list.get(position);
        // The casts below rely on id 1 rows being PersonManageGroupingInfo and all others
        // UserInfo, which matches the holder chosen from the same id.
        if (info.getId() == 1) {
            final PersonManageGroupingInfo groupingInfo = (PersonManageGroupingInfo) info;
            GroupViewHolder groupHolder = (GroupViewHolder) holder;
            groupHolder.id_name.setText(groupingInfo.getUserGroupName());
            groupHolder.id_name.setOnClickListener(click(info, position));
            groupHolder.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myOnClickListener.itemClick(view, groupingInfo);
                }
            });
        } else {
            UserInfo userInfo = (UserInfo) info;
            UserViewHolder userHolder = (UserViewHolder) holder;
            setParams(info, userHolder.itemView);
            userHolder.id_name.setText(userInfo.getName());
            userHolder.id_grouping.setText(userInfo.getGrouping());
            // Clears any checked-change listener before setChecked restores this row's saved state
            // on a recycled holder, so restoring triggers no callback; the user's taps are caught
            // by a click listener, which setChecked does not fire.
            userHolder.id_box.setOnCheckedChangeListener(null);
            userHolder.id_box.setChecked(info.isClick());
            userHolder.id_box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tick is written into the item, not the holder, so it survives recycling
                    // and is what getUserHttps reads.
                    info.setClick(((CheckBox) view).isChecked());
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getId();
    }

    /**
     * The checked members, each sent with an empty group so that they leave it; null when none is
     * checked.
     */
    public List<UserInfoHttp> getUserHttps() {
        // Example: rows group (id 1), member A ticked (id 2), member B unticked (id 2) give one
        // entry with A's uid and group id ""; rows with any id other than 2 are not collected.
        List<UserInfoHttp> users = new ArrayList<>();
        if (list != null) {
            for (RecordInfo info : list) {
                if (info.getId() == 2 && info.isClick()) {
                    UserInfoHttp http = new UserInfoHttp();
                    http.setUid(((UserInfo) info).getUid());
                    http.setUserGroupId("");
                    users.add(http);
                }
            }
        }
        return users.size() == 0 ? null : users;
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView id_name;
        ImageView img_delete;

        GroupViewHolder(View itemView) {
            super(itemView);
            id_name = (TextView) itemView.findViewById(R.id.id_name);
            img_delete = (ImageView) itemView.findViewById(R.id.img_delete);
            // Heading rows share a layout with a management icon that this page hides.
            itemView.findViewById(R.id.manage_img).setVisibility(View.GONE);
        }
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        TextView id_name, id_grouping;
        CheckBox id_box;

        UserViewHolder(View itemView) {
            super(itemView);
            id_name = (TextView) itemView.findViewById(R.id.id_name);
            id_grouping = (TextView) itemView.findViewById(R.id.id_grouping);
            id_box = (CheckBox) itemView.findViewById(R.id.id_box);
        }
    }
}
