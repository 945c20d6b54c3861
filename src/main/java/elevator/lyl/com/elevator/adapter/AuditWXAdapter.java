/*
 * Binds a list of repair task records to ListView rows, showing the device name, codes, address,
 * fault description, entry time and a status label for each record. Tapping a row's thumbnail text
 * opens a preview screen with that record's images. A selection mode switched by setActivityCheck
 * shows a checkbox on every row: checking adds the row's record to an internal list, unchecking
 * removes it, and setCheckBoxes hands that list back. Rows are recycled through a ViewHolder kept
 * as the view's tag, so each bind must reset the checkbox state and listeners for the current
 * record.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.camera.RepairAddPreviewActivity;
import elevator.lyl.com.elevator.bean.ImageUrl;
import elevator.lyl.com.elevator.bean.WXRWQD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.javatuples.Pair;

public class AuditWXAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * Backing rows; the constructor stores the caller's list reference itself, so later changes to
     * that list show up after notifyDataSetChanged.
     */
    public List<WXRWQD> wxrwqdArrayList = new ArrayList<>();
    /**
     * Selection mode flag; while false every row's checkbox area is hidden.
     */
    private Boolean aBoolean = false;
    /**
     * Records the user has checked; membership is tested with contains, so it relies on WXRWQD
     * equality.
     */
    private List<WXRWQD> wxrwqdList = new ArrayList<>();
    private List<CheckBox> checkBoxes = new ArrayList<>();
    /**
     * Rebuilt on every thumbnail tap and passed to the preview screen as an extra.
     */
    private List<Pair<Integer, String>> selectedImagePaths;

    public AuditWXAdapter(Context context, List<WXRWQD> wxrwqdArrayList) {
        this.context = context;
        this.wxrwqdArrayList = wxrwqdArrayList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return wxrwqdArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return wxrwqdArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final WXRWQD wxrwqd = (WXRWQD) getItem(i);
        ViewHolder holder;
        // Only a newly created row inflates the layout and looks up its children; a recycled row
        // takes its holder back from the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.fragment_maintenance_audit_listviewlayou, null);
            holder.NAME = (TextView) view.findViewById(R.id.fragment_maintenance_audit_listviewlayout_NAME);
            holder.DM = (TextView) view.findViewById(R.id.fragment_maintenance_audit_listviewlayout_DM);
            holder.ZM = (TextView) view.findViewById(R.id.fragment_maintenance_audit_listviewlayout_ZM);
            holder.ADDRESSDW = (TextView) view.findViewById(R.id.fragment_maintenance_audit_listviewlayout_ADDRESS);
            holder.QK = (TextView) view.findViewById(R.id.fragment_maintenance_audit_listviewlayout_QK);
            holder.DJTIME = (TextView) view.findViewById(R.id.fragment_maintenance_audit_listviewlayout_DJTIME);
            holder.SEIMAGE = (TextView) view.findViewById(R.id.fragment_maintenance_audit_listviewlayout_suoluetu);
            holder.linearLayout = (LinearLayout) view.findViewById(R.id.fragment_maintenance_audit_listviewlayout_cehckbox);
            holder.ZT = (TextView) view.findViewById(R.id.fragment_maintenance_audit_listviewlayout_ZT);
            holder.linearLayoutYY = (LinearLayout) view.findViewById(R.id.fragment_maintenance_audit_listviewlayout_YY_linearlayout);
            holder.checkBox = (CheckBox) view.findViewById(R.id.fragment_maintenance_audit_listviewlayout_cek);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        checkBoxes.add(holder.checkBox);

        // A null status is written back as 0 so that the switch, which unboxes the Integer, cannot
        // throw a NullPointerException; values other than 0, 1 or 2 set no text.
        if (wxrwqd.getSignStatus() == null)
            wxrwqd.setSignStatus(0);

        switch (wxrwqd.getSignStatus()) {
            case 0:
                holder.ZT.setText("未维修");
                break;
            case 1:
                holder.ZT.setText("已签到");
                break;
            case 2:
                holder.ZT.setText("已签退");
                break;
        }
        holder.linearLayoutYY.setVisibility(View.GONE);
        holder.NAME.setText(wxrwqd.getElevatorEquipment().getDeviceName());
        holder.DM.setText(wxrwqd.getElevatorEquipment().getEquipmentCode());
        holder.ZM.setText(wxrwqd.getElevatorEquipment().getUseCode());
        holder.ADDRESSDW.setText(wxrwqd.getElevatorEquipment().getEquipmentAddress());
        holder.QK.setText(wxrwqd.getFaultDescription());
        holder.DJTIME.setText(wxrwqd.getEntryTime());

        // The listener captures this row's record, so each tap sends that record's images, each
        // small register URL paired with the value 2, under the key CURRENT_IMAGES along with code
        // "1".
        holder.SEIMAGE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedImagePaths = new ArrayList<Pair<Integer, String>>();

                List<ImageUrl> urllist = wxrwqd.getImageUrlList();

                for (ImageUrl imageUrl : urllist) {
                    selectedImagePaths.add(Pair.with(2, imageUrl.getRegisterSmallUrl()));
                }
                Intent intent = new Intent(context, RepairAddPreviewActivity.class);
                intent.putExtra("code", "1");
                intent.putExtra("CURRENT_IMAGES", (Serializable) selectedImagePaths);
                context.startActivity(intent);
            }
        });

        // The listener is detached before restoring the checked state, because a recycled row
        // still holds the listener bound to its previous record, and setChecked would otherwise
        // add or remove that other record.
        if (aBoolean) {
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(wxrwqdList.contains(wxrwqd));
            holder.linearLayout.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setChecked(false);
            holder.linearLayout.setVisibility(View.GONE);
        }

        // Attached after the state is set, so restoring the state during binding does not alter
        // the selection list.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (b) {
                    wxrwqdList.add(wxrwqd);
                } else {
                    wxrwqdList.remove(wxrwqd);

                }
            }
        });
        return view;
    }

    /**
     * notifyDataSetChanged rebinds the visible rows so checkboxes appear or disappear; the
     * selection list is kept as is when the mode is turned off.
     */
    public void setActivityCheck(Boolean aBoolean) {
        this.aBoolean = aBoolean;
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, not a copy; it only reads despite its name.
     */
    public List<WXRWQD> setCheckBoxes() {
        return wxrwqdList;
    }

    class ViewHolder {
        TextView ZPR;
        TextView DJR;
        TextView WGYY;
        TextView NAME;
        TextView DM;
        TextView ZM;
        TextView ADDRESSDW;
        TextView QK;
        TextView DJTIME;
        TextView SEIMAGE;
        TextView DW;
        TextView ZT;
        CheckBox checkBox;
        LinearLayout linearLayout;
        LinearLayout linearLayoutYY;
    }

}
