/*
 * Feeds an ExpandableListView from an ordered list of headings and a map from heading to child
 * items. Each heading and each child's String.valueOf text go into stock Android single-text rows.
 * Group positions index the list, and children are found by looking up the heading at that
 * position in the map, so each heading should appear once.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * Group headings with the people under each, shown by name.
 */
public class ManagerPersonAdapter<B> extends BaseExpandableListAdapter {
    private Context context;
    private List<String> groups;
    /**
     * Keyed by the heading strings in groups; the order of the children in each list is the
     * display order.
     */
    private Map<String, List<B>> children;

    public ManagerPersonAdapter(Context context, List<String> groups, Map<String, List<B>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A heading with no map entry has zero children. Example: groups [A, B] with only A mapped
        // gives B no rows.
        List<B> list = children.get(groups.get(groupPosition));
        return list == null ? 0 : list.size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public B getChild(int groupPosition, int childPosition) {
        return children.get(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; hasStableIds returns false, so the list does not depend
        // on them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_expandable_list_item_1, getGroup(groupPosition), convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // String.valueOf uses the child's toString, or the text "null" for a null child.
        return row(android.R.layout.simple_list_item_1, String.valueOf(getChild(groupPosition, childPosition)), convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // true lets taps on child rows reach the list's child click listener.
        return true;
    }

    /**
     * Casts the row root to TextView; both android.R layouts used here are single TextViews. A
     * recycled row is reused as is, and only its text changes.
     */
    private View row(int layout, String text, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) convertView).setText(text);
        return convertView;
    }
}
