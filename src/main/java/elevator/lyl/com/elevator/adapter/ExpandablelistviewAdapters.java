/*
 * Expandable list adapter over ShenHeWai groups, each group's children coming from its
 * getStEquipmentsList. Group rows show the org name with an image button; child rows show the use
 * company name and the equipment code. A new view is inflated only when none is handed in, and
 * recycled views just get their texts reset. Ids are plain positions and hasStableIds returns
 * false.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.bean.ShenHeEquipment;
import elevator.lyl.com.elevator.bean.ShenHeWai;

import java.util.ArrayList;
import java.util.List;

public class ExpandablelistviewAdapters extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<ShenHeWai> regularMaintenances = new ArrayList<>();

    public ExpandablelistviewAdapters(Context context, List<ShenHeWai> regularMaintenances) {

        this.regularMaintenances = regularMaintenances;
        // from is a static method, so calling it through the null field works and equals
        // LayoutInflater.from(context).
        this.layoutInflater = this.layoutInflater.from(context);
        this.context = context;
    }


    @Override
    public int getGroupCount() {
        return regularMaintenances.size();
    }

    @Override
    public int getChildrenCount(int i) {
        return regularMaintenances.get(i).getStEquipmentsList().size();


    }

    @Override
    public Object getGroup(int i) {
        return regularMaintenances.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return regularMaintenances.get(i).getStEquipmentsList().get(i1);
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
    public View getGroupView(final int groupPosition, boolean b, View convertView, ViewGroup group) {

        ShenHeWai regularMaintenance = (ShenHeWai) getGroup(groupPosition);

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.maintenance_template_admin_viewpager_banyue_titlelayout, null);

        }

        ImageButton imageButton = (ImageButton) convertView.findViewById(R.id.maintenance_template_admin_viewpager_banyue_titlelayout_imagebutton);

        // A focusable child inside a list row takes the touch focus, which would stop the group
        // row from receiving clicks and expanding; making the button non-focusable keeps the whole
        // row clickable.
        imageButton.setFocusable(false);
        TextView textView = (TextView) convertView.findViewById(R.id.maintenance_template_admin_viewpager_banyue_titlelayout_text);
        textView.setText(regularMaintenance.getOrgName());
        return convertView;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, final ViewGroup viewGroup) {

        // Looks the child up directly, giving the same entry that getChild returns for these
        // positions.
        ShenHeEquipment regularMaintenance = regularMaintenances.get(i).getStEquipmentsList().get(i1);

        if (view == null) {

            // Inflates through a fresh LayoutInflater for the same context, which matches the
            // cached field.
            view = LayoutInflater.from(context).inflate(R.layout.maintenance_template_admin_viewpager_banyue_contentlayout, null);
        }

        TextView textView = (TextView) view.findViewById(R.id.maintenance_template_admin_viewpager_banyue_contentlayout_text1);
        textView.setText(regularMaintenance.getUseComName());
        TextView textView1 = (TextView) view.findViewById(R.id.maintenance_template_admin_viewpager_banyue_contentlayout_text2);
        textView1.setText(regularMaintenance.getEquipmentCode());
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }
}
