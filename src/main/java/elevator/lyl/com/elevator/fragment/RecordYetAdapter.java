/*
 * Shows one text row per list item, using the inflater and list that BaseAdapter provides.
 */
package elevator.lyl.com.elevator.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import elevator.lyl.com.elevator.base.BaseAdapter;
import elevator.lyl.com.elevator.info.RecordInfo;

import java.util.List;

/**
 * The rows of the finished-records list, each showing its name.
 */
public class RecordYetAdapter extends BaseAdapter {

    public RecordYetAdapter(Context context, List<RecordInfo> list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of android.R.layout.simple_list_item_1 is itself a TextView, so
        // onBindViewHolder can cast itemView directly. attachToRoot is false because the
        // RecyclerView attaches the row itself.
        View view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract and the row
        // needs no extra fields.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(list.get(position).getName());
    }
}
