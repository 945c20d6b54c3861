/*
 * Expandable list adapter over ShenHeWai groups, whose children are the entries of each group's
 * getStEquipmentsList. Group rows inflate a layout once per new view and show the group's org
 * name, while child rows hand back the view they were given. Group and child ids are their
 * positions, and hasStableIds returns false, so ids follow list order only.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.bean.ShenHeEquipment;
import elevator.lyl.com.elevator.bean.ShenHeWai;

import java.util.ArrayList;
import java.util.List;

public class ExpandableListViewAdapter extends BaseExpandableListAdapter {

    private LayoutInflater layoutInflater;
    private Context context;
    private List<ShenHeWai> shenHeWaiList = new ArrayList<ShenHeWai>();


    public ExpandableListViewAdapter(Context context, List<ShenHeWai> shenHeWaiList) {
        // from is a static method, so calling it through the still-null field does not dereference
        // the field; it amounts to LayoutInflater.from(context).
        this.layoutInflater = this.layoutInflater.from(context);
        this.context = context;
        this.shenHeWaiList = shenHeWaiList;

    }


    @Override
    public int getGroupCount() {
        return shenHeWaiList.size();
    }

    @Override
    public int getChildrenCount(int i) {

        // The child count is read from the group's list on each call, so it follows changes to
        // that list.
        return shenHeWaiList.get(i).getStEquipmentsList().size();
    }

    @Override
    public Object getGroup(int i) {
        return shenHeWaiList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return shenHeWaiList.get(i).getStEquipmentsList().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View convertView, ViewGroup group) {
        ShenHeWai shenHeWai = (ShenHeWai) getGroup(groupPosition);
        // A recycled group view keeps its inflated layout; only the org name text is reset on each
        // bind.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.maintenance_to_examine_nest_layout, null);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.maintenance_to_examine_nest_layout_textview2);
        textView.setText(shenHeWai.getOrgName());

        int groupCount = getGroupCount();
        int childrenCount = getChildrenCount(groupPosition);
        return convertView;

    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View convertView, final ViewGroup group) {


        ShenHeEquipment shenHeEquipment = (ShenHeEquipment) getChild(groupPosition, childPosition);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Children are reported selectable so that child clicks reach the list's child click
        // listener.
        return true;
    }
}
