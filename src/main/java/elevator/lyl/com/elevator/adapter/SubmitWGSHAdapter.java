/*
 * Binds WGSH records to ListView rows and opens an image preview from any row. getView uses the
 * same recycle-and-tag ViewHolder pattern and refills the device name, codes, address,
 * description, time and audit opinion on every bind. Every row gets the same fixed status text.
 * Tapping the thumbnail label gathers that record's send small URLs and starts
 * RepairAddPreviewActivity with them.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.camera.RepairAddPreviewActivity;
import elevator.lyl.com.elevator.bean.ImageUrl;
import elevator.lyl.com.elevator.bean.WGSH;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.javatuples.Pair;

/**
 * 维保审核页面ListView
 */

public class SubmitWGSHAdapter extends BaseAdapter {
    public LayoutInflater inflater;

    /**
     * Rebuilt on each thumbnail tap and shared by all rows, so it holds only the last tapped row's
     * paths when it is handed to the preview.
     */
    private List<Pair<Integer, String>> selectedImagePaths; // 图片

    public Context context;
    /**
     * Replaced by the caller's list in the constructor and read directly by getCount and getItem.
     */
    public List<WGSH> wgshArrayList = new ArrayList<>();
    private Boolean checked = false;

    public SubmitWGSHAdapter(Context context, List<WGSH> wgsh) {
        this.context = context;
        this.wgshArrayList = wgsh;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return wgshArrayList.size();
    }

    @Override
    public Object getItem(int position) {

        return wgshArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position is used as the id, so ids are not tied to particular records.
        return position;
    }

    // 根据当前位置绘制Item视图

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ViewHolder viewHolder = null;

        final WGSH wgsh = (WGSH) getItem(position);

        // Inflate and look up the views only for a new row; the holder goes into the tag so that
        // recycled rows skip the lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = inflater.inflate(
                    R.layout.fragment_maintenance_audit_listviewlayou,
                    null);

            viewHolder.NAME = (TextView) convertView.findViewById(R.id.fragment_maintenance_audit_listviewlayout_NAME);
            viewHolder.DM = (TextView) convertView.findViewById(R.id.fragment_maintenance_audit_listviewlayout_DM);
            viewHolder.ZM = (TextView) convertView.findViewById(R.id.fragment_maintenance_audit_listviewlayout_ZM);
            viewHolder.ADDRESSDW = (TextView) convertView.findViewById(R.id.fragment_maintenance_audit_listviewlayout_ADDRESS);
            viewHolder.QK = (TextView) convertView.findViewById(R.id.fragment_maintenance_audit_listviewlayout_QK);
            viewHolder.DJTIME = (TextView) convertView.findViewById(R.id.fragment_maintenance_audit_listviewlayout_DJTIME);
            viewHolder.WGYY = (TextView) convertView.findViewById(R.id.fragment_maintenance_audit_listviewlayout_YY);
            viewHolder.SEIMAGE = (TextView) convertView.findViewById(R.id.fragment_maintenance_audit_listviewlayout_suoluetu);
            viewHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.fragment_maintenance_audit_listviewlayout_cehckbox);
            viewHolder.ZT = (TextView) convertView.findViewById(R.id.fragment_maintenance_audit_listviewlayout_ZT);
            convertView.setTag(viewHolder);

        } else {

            // A recycled row brings back the holder that was set when it was first inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.NAME.setText(wgsh.getElevatorEquipment().getDeviceName());
        viewHolder.DM.setText(wgsh.getElevatorEquipment().getEquipmentCode());
        viewHolder.ZM.setText(wgsh.getElevatorEquipment().getUseCode());
        viewHolder.ADDRESSDW.setText(wgsh.getElevatorEquipment().getEquipmentAddress());
        // The status is the same literal for every row; it does not come from the record.
        viewHolder.ZT.setText("未通过");
        viewHolder.QK.setText(wgsh.getFaultDescription());
        viewHolder.DJTIME.setText(wgsh.getEntryTime());
        viewHolder.WGYY.setText(wgsh.getAuditOpinion());
        // A new listener on each bind captures the current wgsh, so a recycled row opens the
        // images of the record it now shows.
        viewHolder.SEIMAGE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedImagePaths = new ArrayList<Pair<Integer, String>>();
                List<ImageUrl> urllist = wgsh.getImageUrlList();
                // Each ImageUrl contributes its send small URL paired with the constant 2; an
                // empty URL list starts the preview with no paths.
                for (ImageUrl urladress : urllist
                        ) {
                    selectedImagePaths.add(new Pair<Integer, String>(2, urladress.getSendSmallUrl()));
                }
                Intent intent2 = new Intent(context, RepairAddPreviewActivity.class);
                // This is the same value as SubmitMaintenanceAdapterCode, written here as a
                // literal.
                intent2.putExtra("code", "1");
                intent2.putExtra("CURRENT_IMAGES", (Serializable) selectedImagePaths);
                context.startActivity(intent2);
            }
        });
        return convertView;
    }

    /**
     * Kept as each row's tag; getView sets only the fields it looks up.
     */
    class ViewHolder {

        TextView NAME, DM, ZM, ADDRESSDW, DJR, DJTIME, WGYY, QK, SEIMAGE, ZT, ZPR, DW;

        LinearLayout linearLayout;// 一行
    }
}
