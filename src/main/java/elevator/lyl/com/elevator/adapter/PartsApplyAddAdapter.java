/*
 * Binds StParts entries to rows inflated from parts_apply_add_item, each showing the name and the
 * count with a 个 suffix.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.bean.StParts;

import java.util.List;

/**
 * RecyclerView adapter of the parts being requested: name and requested quantity (num). A null list
 * shows nothing.
 */
public class PartsApplyAddAdapter extends RecyclerView.Adapter<PartsApplyAddAdapter.ItemViewHolder> {
    /**
     * Stored by reference, so changes made by the caller appear after the adapter is told to
     * refresh.
     */
    private List<StParts> list;
    /**
     * Created once from the constructor's context and shared by every row.
     */
    private LayoutInflater inflater;

    public PartsApplyAddAdapter(Context context, List<StParts> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ItemViewHolder(inflater.inflate(R.layout.parts_apply_add_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int i) {
        StParts stParts = list.get(i);
        holder.name.setText(stParts.getItemName());
        // String concatenation converts the count to text, e.g. 3 becomes "3个".
        holder.num.setText(stParts.getNum() + "个");
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Finds the name and count views once per inflated row, so binding only sets text.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView num;

        ItemViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.parts_apply_add_item_name);
            num = (TextView) itemView.findViewById(R.id.parts_apply_add_item_num);
        }
    }
}
