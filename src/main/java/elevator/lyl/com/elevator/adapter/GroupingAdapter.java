/*
 * Renders RecordInfo records as group headers and member rows, with no click handling: id 1 gives
 * a header showing name and pianqu, and id 2 gives an item row showing the same two values.
 * getItemViewType returns the layout resource id, onCreateViewHolder inflates that id and picks
 * the holder from it, and onBindViewHolder casts by the record id again, so all three methods must
 * keep the same id-to-layout mapping.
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

public class GroupingAdapter extends RecyclerView.Adapter {
    Context context;
    List<RecordInfo> list;
    LayoutInflater inflater;
    public GroupingAdapter(Context context, List<RecordInfo> list) {
        this.context = context;
        this.list=list;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder=null;
        // i is the layout resource chosen in getItemViewType, so it is inflated directly; it is
        // not attached to the parent because RecyclerView attaches it.
        View v=inflater.inflate(i,viewGroup,false);
        switch (i){
            case R.layout.grouping_item:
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
        switch (userInfo.getId()){
            case 1://标题
                HeadlineViewHolder viewHolder=(HeadlineViewHolder) holder;
                viewHolder.id_name.setText(userInfo.getName());
                viewHolder.id_pianqu.setText(userInfo.getPianqu());
                break;
            case 2://内容
                ItemViewHolder itemViewHolder=(ItemViewHolder)holder;
                // Item rows show the name in id_user and the pianqu value in id_name, while header
                // rows use id_name for the name.
                itemViewHolder.id_user.setText(userInfo.getName());
                itemViewHolder.id_name.setText(userInfo.getPianqu());
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, id 1 maps to R.layout.grouping_item and so to a HeadlineViewHolder in
        // onCreateViewHolder.
        RecordInfo userInfo=list.get(position);
        int kind=0;
        switch (userInfo.getId()){
            case 1:
                kind=R.layout.grouping_item;
                break;
            case 2:
                kind=R.layout.grouping_item_item;
                break;
        }
        return kind;
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return list==null?0:list.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{
       TextView id_user,id_name;
        public ItemViewHolder(View itemView) {
            super(itemView);
            id_user=(TextView)itemView.findViewById(R.id.id_user);
            id_name=(TextView)itemView.findViewById(R.id.id_name);
        }
    }
    class HeadlineViewHolder extends RecyclerView.ViewHolder{
        TextView id_name,id_pianqu;
        public HeadlineViewHolder(View itemView) {
            super(itemView);
            id_name=(TextView)itemView.findViewById(R.id.id_name);
            id_pianqu=(TextView)itemView.findViewById(R.id.id_pianqu);
        }
    }
}
