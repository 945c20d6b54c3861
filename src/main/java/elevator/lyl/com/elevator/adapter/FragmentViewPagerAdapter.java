/*
 * Shows a list of RecordInfo rows as a grouped list, where each row's id picks either a header or
 * an item layout, and forwards row clicks to an optional listener. getItemViewType returns the
 * layout resource itself as the view type, so onCreateViewHolder can inflate the type number
 * directly and then choose the holder class from it. onBindViewHolder switches on the same id
 * again, so a position's id must stay the same between the two calls for the cast to match the
 * holder that was built.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.info.RecordInfo;

import java.util.List;

public class FragmentViewPagerAdapter extends RecyclerView.Adapter {
    Context context;
    List<RecordInfo> list;
    LayoutInflater inflater;

    public FragmentViewPagerAdapter(Context context, List<RecordInfo> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Optional receiver of row clicks; it is read at click time, so setClick may be called before
     * or after holders exist.
     */
    private MyOnClickListener myOnClickListener;

    public void setClick(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;
        // i is a layout resource id produced by getItemViewType, so it can be inflated as is;
        // attachToRoot is false because RecyclerView adds the view itself.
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
        RecordInfo userInfo = list.get(position);
        // Id 1 marks a header row and id 2 an item row, matching the holder chosen in
        // onCreateViewHolder.
        switch (userInfo.getId()) {
            case 1://标题
                HeadlineViewHolder viewHolder = (HeadlineViewHolder) holder;
                viewHolder.id_name.setText(userInfo.getName());
                viewHolder.id_pianqu.setText(userInfo.getPianqu());
                break;
            case 2://内容
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // In item rows the name goes into id_user and the pianqu value into id_name.
                itemViewHolder.id_user.setText(userInfo.getName());
                itemViewHolder.id_name.setText(userInfo.getPianqu());
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as having no rows.
        return list==null?0:list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a record with id 1 yields R.layout.grouping_item, which onCreateViewHolder
        // then inflates and wraps in a HeadlineViewHolder.
        RecordInfo userInfo = list.get(position);
        int kind = 0;
        switch (userInfo.getId()) {
            case 1:
                kind = R.layout.grouping_item;
                break;
            case 2:
                kind = R.layout.grouping_item_item;
                break;
        }
        return kind;
    }

    class HeadlineViewHolder extends RecyclerView.ViewHolder {
        TextView id_name, id_pianqu;

        public HeadlineViewHolder(View itemView) {
            super(itemView);
            id_name = (TextView) itemView.findViewById(R.id.id_name);
            id_pianqu = (TextView) itemView.findViewById(R.id.id_pianqu);
            // Header and item views all report to the one shared listener, so a click carries the
            // view but no record position.
            itemView.setOnClickListener(onClickListener);
        }

    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView id_user, id_name;

        public ItemViewHolder(View itemView) {
            super(itemView);
            id_user = (TextView) itemView.findViewById(R.id.id_user);
            id_name = (TextView) itemView.findViewById(R.id.id_name);
            itemView.setOnClickListener(onClickListener);
        }


    }

    /**
     * Logs each click and passes the clicked view with the fixed string "a" to myOnClickListener,
     * and does nothing more when none is set.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.i("res", "viewclick");
            if (myOnClickListener != null) {
                myOnClickListener.itemClick(v, "a");
            }
        }
    };

    /**
     * Callback installed through setClick; only itemClick is invoked from this adapter.
     */
    public interface MyOnClickListener {
        void itemClick(View view, String s);

        void getList(List<RecordInfo> l);
    }
}
