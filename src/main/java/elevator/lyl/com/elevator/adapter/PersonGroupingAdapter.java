/*
 * Shows a list of strings as single-line rows, each row being the platform's simple_list_item_1
 * view with the string as its text. renovate swaps in a new list and redraws, and a null list
 * shows no rows.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * A plain list of names (the groups or the areas to choose from when adding a person).
 */
public class PersonGroupingAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public PersonGroupingAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the reference, then notifyDataSetChanged makes the list view call getCount and
     * getView again.
     */
    public void renovate(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of simple_list_item_1 is itself a TextView, which is why the cast below
            // works; a recycled row is reused as it is.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(getItem(position));
        return convertView;
    }
}
