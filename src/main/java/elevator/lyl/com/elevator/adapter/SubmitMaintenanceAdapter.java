/*
 * Shows FailedEquipment records as ListView rows and opens an image preview from any row. getView
 * inflates a row layout only when no recycled view is passed in, caches its TextViews in a
 * ViewHolder stored as the view's tag, and then fills them on every call from the record and its
 * nested elevator equipment. Tapping a row's thumbnail label builds image paths from that record's
 * URL list and starts RepairAddPreviewActivity with them. getView relies on the inflater that the
 * constructor creates.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.camera.RepairAddPreviewActivity;
import elevator.lyl.com.elevator.bean.FailedEquipment;
import elevator.lyl.com.elevator.bean.ImageUrl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.javatuples.Pair;

public class SubmitMaintenanceAdapter extends BaseAdapter {

    /**
     * Sent as the "code" extra to the preview activity on every thumbnail tap.
     */
    public static final String SubmitMaintenanceAdapterCode = "1";

    public static final String SubmitMaintenanceAdapter_IMAGES = "SubmitMaintenanceAdapter_IMAGES";
    /**
     * Rebuilt on each thumbnail tap and passed to the preview as a Serializable extra; all rows
     * share it, so it holds only the paths of the last row tapped.
     */
    private List<Pair<Integer, String>> selectedImagePaths; // 图片

    private Context context;

    /**
     * The constructor replaces this with the caller's list, kept by reference, so getCount and
     * getItem read the caller's current contents.
     */
    private List<FailedEquipment> failedEquipmentList = new ArrayList<>();

    public SubmitMaintenanceAdapter(Context mContext, List<FailedEquipment> failedEquipmentList) {

        this.context = mContext;
        this.failedEquipmentList = failedEquipmentList;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return failedEquipmentList.size();
    }

    @Override
    public Object getItem(int position) {
        return failedEquipmentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the record, when the list
        // changes.
        return position;
    }

    public LayoutInflater inflater;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        final FailedEquipment failedEquipment = (FailedEquipment) getItem(position);
        // A null convertView means there is no recycled row: inflate and look up each view once,
        // then keep the holder in the tag so later binds skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = inflater.inflate(R.layout.fragment_submit_maintenance_listviewlayout, null);
            viewHolder.ADDRESS = (TextView) convertView.findViewById(R.id.fragment_submit_maintenance_listviewlayout_shiyongdidian);
            viewHolder.NAME = (TextView) convertView.findViewById(R.id.fragment_submit_maintenance_listviewlayout_shebeimingcheng);
            viewHolder.DJR = (TextView) convertView.findViewById(R.id.fragment_submit_maintenance_listviewlayout_dengjiren);
            viewHolder.DM = (TextView) convertView.findViewById(R.id.fragment_submit_maintenance_listviewlayout_daima);
            viewHolder.LB = (TextView) convertView.findViewById(R.id.fragment_submit_maintenance_listviewlayout_leibie);
            viewHolder.QK = (TextView) convertView.findViewById(R.id.fragment_submit_maintenance_listviewlayout_qingkuang);
            viewHolder.TIME = (TextView) convertView.findViewById(R.id.fragment_submit_maintenance_listviewlayout_dengjishijian);
            viewHolder.textimage = (TextView) convertView.findViewById(R.id.fragment_submit_maintenance_listviewlayout_suoluetu);
            viewHolder.WBDW = (TextView) convertView.findViewById(R.id.fragment_submit_maintenance_listviewlayout_weibaodanwei);
            viewHolder.ZM = (TextView) convertView.findViewById(R.id.fragment_submit_maintenance_listviewlayout_zhengma);
            viewHolder.YY = (TextView) convertView.findViewById(R.id.fragment_submit_maintenance_listviewlayout_weitongguoyuanyin);
            convertView.setTag(viewHolder);
        } else {
            // For a recycled row, reuse the holder that was stored as its tag when it was first
            // inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every field is rewritten on each bind, because a recycled row still shows the text of
        // the record it showed before.
        viewHolder.DM.setText(failedEquipment.getElevatorEquipment().getEquipmentCode());
        viewHolder.DJR.setText(failedEquipment.getEntryMan());
        viewHolder.QK.setText(failedEquipment.getFaultDescription());
        viewHolder.NAME.setText(failedEquipment.getElevatorEquipment().getDeviceName());
        viewHolder.ZM.setText(failedEquipment.getElevatorEquipment().getUseCode());
        viewHolder.LB.setText(failedEquipment.getElevatorEquipment().getEquipmentType());
        viewHolder.ADDRESS.setText(failedEquipment.getElevatorEquipment().getEquipmentAddress());
        viewHolder.YY.setText(failedEquipment.getRegisterAuditOpinion());
        viewHolder.WBDW.setText(failedEquipment.getElevatorEquipment().getMaintenanceComName());
        viewHolder.TIME.setText(failedEquipment.getEntryTime());

        // A fresh listener is attached on every bind and captures the final failedEquipment, so a
        // recycled row's thumbnail opens the images of its current record.
        viewHolder.textimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedImagePaths = new ArrayList<Pair<Integer, String>>();
                List<ImageUrl> urllist = failedEquipment.getUrllist();
                // Each ImageUrl adds its register small URL paired with the constant 2; three URLs
                // give three pairs, and an empty URL list gives an empty preview list.
                for (ImageUrl urladress : urllist
                        ) {
                    selectedImagePaths.add(new Pair<Integer, String>(2, urladress.getRegisterSmallUrl()));
                }
                Intent intent2 = new Intent(context, RepairAddPreviewActivity.class);
                intent2.putExtra("code", SubmitMaintenanceAdapterCode);
                // The cast works because selectedImagePaths is always an ArrayList, which is
                // Serializable.
                intent2.putExtra("CURRENT_IMAGES", (Serializable) selectedImagePaths);
                context.startActivity(intent2);
            }
        });

        return convertView;
    }

    /**
     * Stored as each row's tag; each field is set once in getView when the row is first inflated.
     */
    class ViewHolder {

        TextView NAME, DM, ZM, LB, ADDRESS, DJR, TIME, YY, QK, WBDW, textimage;
    }
}
