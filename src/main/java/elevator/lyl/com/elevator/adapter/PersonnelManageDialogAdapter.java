/*
 * Shows a single-choice list of areas (PianQuInfo rows) and uses it to move given users or
 * equipment into the chosen area. Field i tracks the one selected row. pianqu and equipment read
 * the checked area's id and build one request item per passed user or device. They send the items
 * through AreaModel with this adapter as the callback. On any reply, setMsg and setFalse first
 * call constant.setThread, pairing the showdialog from the request. On success, setMsg refreshes
 * and dismisses the fragment saved by the last request.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.base.BaseAdapter;
import elevator.lyl.com.elevator.fragment.EquipmentDialogFragment;
import elevator.lyl.com.elevator.fragment.PersonnelManageDialogFragment;
import elevator.lyl.com.elevator.info.EquipmentInfo;
import elevator.lyl.com.elevator.info.EquipmentInfoHttp;
import elevator.lyl.com.elevator.info.PianQuInfo;
import elevator.lyl.com.elevator.info.RecordInfo;
import elevator.lyl.com.elevator.info.UserInfo;
import elevator.lyl.com.elevator.info.UserInfoHttp;
import elevator.lyl.com.elevator.model.AreaModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.List;

public class PersonnelManageDialogAdapter extends BaseAdapter implements HttpDemo.HttpCallBack {

    /**
     * Position of the selected area row, or -1 when no row is selected.
     */
    int i = -1;

    Constant constant = new Constant();

    /**
     * Set by pianqu and equipment before each request so setMsg can refresh and dismiss the
     * fragment. It is cast according to the reply's request code.
     */
    Fragment fragment;

    public PersonnelManageDialogAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share one layout, so every list entry must be a PianQuInfo for the cast in
        // onBindViewHolder.
        View view = inflater.inflate(R.layout.personnel_manage_dialog_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RecordInfo info = (RecordInfo) list.get(position);
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        PianQuInfo pianQuInfo = (PianQuInfo) info;
        myViewHolder.id_name.setText(pianQuInfo.getAreaName());
        myViewHolder.id_box.setChecked(pianQuInfo.isClick());
        // The checkbox and the whole row share the same selection logic, acting on this holder's
        // box.
        myViewHolder.id_box.setOnClickListener(clickListener(info, myViewHolder.id_box, position));
        myViewHolder.itemView.setOnClickListener(clickListener(info, myViewHolder.id_box, position));
    }

    private View.OnClickListener clickListener(final RecordInfo info, final CheckBox id_box, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the previous selection first. Tapping the selected row again therefore
                // unselects it and resets i to -1, so a further tap selects it again.
                if (i != -1) {
                    // notifyItemChanged rebinds the previously selected row so its box shows
                    // unchecked. Example: with row 2 selected, tapping row 5 clears and rebinds
                    // row 2, sets i to 5 and checks row 5's box directly.
                    list.get(i).setClick(false);
                    notifyItemChanged(i);
                }
                if (i != position) {
                    i = position;
                    info.setClick(true);
                    id_box.setChecked(true);
                } else {
                    i = -1;
                }

            }
        };
    }

    @Override
    public void setMsg(ResultVO resultVO, int requestCode) {
        // constant.setThread runs first, so the progress shown by showdialog ends on success and
        // on a null result alike.
        constant.setThread();
        if (resultVO != null) {
            switch (requestCode) {
                // Request code 11 treats the saved fragment as a PersonnelManageDialogFragment and
                // 59 as an EquipmentDialogFragment, so the fragment passed to the request must be
                // that type. A null result only shows a toast and leaves the fragment open.
                case 11:
                    Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                    ((PersonnelManageDialogFragment) fragment).renovate();
                    ((PersonnelManageDialogFragment) fragment).dismiss();
                    break;
                case 59:
                    Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                    ((EquipmentDialogFragment) fragment).renovate();
                    ((EquipmentDialogFragment) fragment).dismiss();
                    break;
            }
        } else {
            Toast.makeText(context, "信息异常", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void setFalse() {
        // The progress is ended before the network error toast, so it does not stay on screen
        // after a failure.
        constant.setThread();
        Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the id of the first checked area. Each entry of listUid must be a UserInfo and becomes
     * a UserInfoHttp with its uid and that area id. An empty listUid still sends an empty list.
     * When list is null, nothing happens and no progress is shown.
     */
    public void pianqu(List<RecordInfo> listUid, Fragment fragment) {
        this.fragment = fragment;
        List<UserInfoHttp> uids = new ArrayList<>();
        String id = null;
        if (list != null) {
            // The progress dialog is shown before the area check, so the early return below closes
            // it.
            constant.showdialog(context);
            for (RecordInfo info : list) {
                if (info.isClick()) {
                    id = ((PianQuInfo) info).getAreaId();
                    break;
                }
            }
            if (id == null) {
                constant.setThread();
                Toast.makeText(context, "请选择片区", Toast.LENGTH_SHORT).show();
                return;
            }

            for (RecordInfo info : listUid) {
                UserInfoHttp userInfoHttp = new UserInfoHttp();
                userInfoHttp.setUid(((UserInfo) info).getUid());
                userInfoHttp.setAreaId(id);
                uids.add(userInfoHttp);
            }
            AreaModel areaModel = new AreaModel(PersonnelManageDialogAdapter.this, context);
            // This adapter is the AreaModel callback, so the reply arrives in setMsg or setFalse.
            areaModel.amendAreaUser(uids);
        }
    }

    /**
     * Follows the same steps as pianqu, but each entry of listEqui must be an EquipmentInfo. Its
     * equipment id is paired with the checked area id and sent through equipmentArea.
     */
    public void equipment(List<RecordInfo> listEqui, Fragment fragment) {
        this.fragment = fragment;
        List<EquipmentInfoHttp> equi = new ArrayList<>();
        String id;

        if (list != null) {
            constant.showdialog(context);
            id = null;
            for (RecordInfo info : list) {
                if (info.isClick()) {
                    id = ((PianQuInfo) info).getAreaId();
                    break;
                }
            }
            // With no area checked, this ends the progress, asks the user to choose an area and
            // sends nothing.
            if (id == null) {
                constant.setThread();
                Toast.makeText(context, "请选择片区", Toast.LENGTH_SHORT).show();
                return;
            }

            for (RecordInfo info : listEqui) {
                EquipmentInfoHttp equipmentInfoHttp = new EquipmentInfoHttp();
                equipmentInfoHttp.setEquipmentId(((EquipmentInfo) info).getEquipmentId());
                equipmentInfoHttp.setAreaId(id);
                equi.add(equipmentInfoHttp);
            }

            AreaModel areaModel = new AreaModel(PersonnelManageDialogAdapter.this, context);
            areaModel.equipmentArea(equi);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        CheckBox id_box;
        TextView id_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            id_box = itemView.findViewById(R.id.id_box);
            id_name = itemView.findViewById(R.id.id_name);
        }
    }
}
