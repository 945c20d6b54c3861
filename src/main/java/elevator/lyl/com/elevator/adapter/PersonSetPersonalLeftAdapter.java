/*
 * Shows one single-line row per list element, labelled with a fixed word and the row number
 * counted from 1; the elements are only counted, never read. The public constructor uses the role
 * label. Subclasses pass their own label through the protected constructor, which takes List<?> so
 * that any bean list fits.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import elevator.lyl.com.elevator.bean.PersonRoleBean;

import java.util.List;

/**
 * The roles to choose from, numbered; the sample rows carry no names yet.
 */
public class PersonSetPersonalLeftAdapter extends BaseAdapter {
    private Context context;
    private List<?> list;
    private String label;

    public PersonSetPersonalLeftAdapter(Context context, List<PersonRoleBean> list) {
        this(context, list, "角色");
    }

    protected PersonSetPersonalLeftAdapter(Context context, List<?> list, String label) {
        this.context = context;
        this.list = list;
        this.label = label;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row 0 shows label + "1" and row 4 shows label + "5"; a recycled simple_list_item_1
        // TextView is just given its new text.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(label + (position + 1));
        return convertView;
    }
}
