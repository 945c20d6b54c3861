/*
 * Shows RecordInfo rows in two kinds: id 1 gives a header and id 2 an item row, and the chosen
 * layout id doubles as the RecyclerView view type so onCreateViewHolder inflates it directly.
 * Headers here use the personnel_management_headline_item layout and show only the name, while
 * item rows show the name and pianqu value. No click handling is attached to either kind of row.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.info.RecordInfo;

import java.util.List;

public class FragmentViewPagerAdapter1 extends RecyclerView.Adapter {
    Context context;
    List<RecordInfo> list;
    LayoutInflater inflater;
    public FragmentViewPagerAdapter1(Context context, List<RecordInfo> list) {
        this.context = context;
        this.list=list;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder=null;
        // The view type is the layout resource returned by getItemViewType, so it is inflated
        // without any lookup.
        View v=inflater.inflate(i,viewGroup,false);
        switch (i){
            case R.layout.personnel_management_headline_item:
                holder=new HeadlineViewHolder(v);
                break;
            case R.layout.grouping_item_item:
                holder=new ItemViewHolder(v);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecordInfo userInfo=list.get(position);
        // Binding switches on the same id as getItemViewType, which keeps each cast in line with
        // the holder created for that type.
        switch (userInfo.getId()){
            case 1://标题
                HeadlineViewHolder viewHolder=(HeadlineViewHolder)holder;
                viewHolder.id_name.setText(userInfo.getName());
                break;
            case 2://内容
                ItemViewHolder itemViewHolder=(ItemViewHolder) holder;
                // Item rows put the name into id_user and the pianqu value into id_name.
                itemViewHolder.id_user.setText(userInfo.getName());
                itemViewHolder.id_name.setText(userInfo.getPianqu());
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list==null?0:list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a record with id 2 yields R.layout.grouping_item_item, which onCreateViewHolder
        // turns into an ItemViewHolder.
        RecordInfo userInfo=list.get(position);
        int kind=0;
        switch (userInfo.getId()){
            case 1:
                kind=R.layout.personnel_management_headline_item;
                break;
            case 2:
                kind=R.layout.grouping_item_item;
                break;
        }
        return kind;
    }

    class HeadlineViewHolder extends RecyclerView.ViewHolder{
        /**
         * Headers in this adapter hold only the name view.
         */
        TextView id_name;
        public HeadlineViewHolder(View itemView) {
            super(itemView);
            id_name=(TextView)itemView.findViewById(R.id.id_name);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{
        TextView id_user,id_name;
        public ItemViewHolder(View itemView) {
            super(itemView);
            id_user=(TextView)itemView.findViewById(R.id.id_user);
            id_name=(TextView)itemView.findViewById(R.id.id_name);
        }
    }
}
