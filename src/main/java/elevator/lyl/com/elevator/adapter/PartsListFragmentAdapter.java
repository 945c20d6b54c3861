/*
 * Feeds a ListView with the parts in stPartsList, one row per StParts in list order. getView
 * inflates parts_list_fragment_item only when there is no row to recycle and keeps its four
 * TextViews in a ViewHolder stored as the row's tag, so later binds only set text. The list
 * reference is shared with the caller, so the rows show whatever that list holds when the ListView
 * next asks.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.bean.StParts;

import java.util.List;

/**
 * ListView adapter of the parts catalogue: one part per row with its code, description and stock.
 */
public class PartsListFragmentAdapter extends BaseAdapter {
    private List<StParts> stPartsList;
    private LayoutInflater layoutInflater;

    public PartsListFragmentAdapter(Context context, List<StParts> stPartsList) {
        this.stPartsList = stPartsList;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the reference; the ListView shows the new rows once notifyDataSetChanged is
     * called on this adapter.
     */
    public void setStPartsList(List<StParts> stPartsList) {
        this.stPartsList = stPartsList;
    }

    @Override
    public int getCount() {
        // The list must be non-null here, as its size is read directly.
        return stPartsList.size();
    }

    @Override
    public Object getItem(int position) {
        return stPartsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position doubles as its id, so an id follows the position, not the part, when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StParts stParts = stPartsList.get(position);
        ViewHolder viewHolder;
        // A null convertView means there is no row to recycle, so one is inflated and its views
        // cached in the tag; otherwise the tag set below is read back.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.parts_list_fragment_item, parent, false);
            viewHolder.name = (TextView) convertView.findViewById(R.id.parts_list_item_name);
            viewHolder.code = (TextView) convertView.findViewById(R.id.parts_list_item_code);
            viewHolder.specifications = (TextView) convertView.findViewById(R.id.parts_list_item_specifications);
            viewHolder.quantity = (TextView) convertView.findViewById(R.id.parts_list_item_quantity);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.name.setText(stParts.getItemName());
        viewHolder.code.setText("编码:" + stParts.getItemCode());
        viewHolder.specifications.setText("描述:" + stParts.getSpecifications());
        // The stock number is turned into text with String.valueOf and passed through
        // StorageListAdapter.subZeroAndDot before the label is put in front.
        viewHolder.quantity.setText("库存:" + StorageListAdapter.subZeroAndDot(String.valueOf(stParts.getInventoryQuantity())));
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView code;
        TextView specifications;
        TextView quantity;
    }
}
