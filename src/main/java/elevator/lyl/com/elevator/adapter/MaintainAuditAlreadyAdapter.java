/*
 * Shows maintenance tasks awaiting audit in a RecyclerView with two row kinds: header rows whose
 * record id is 1 and task rows whose id is 2, which must be MaintenanceTaskInfo. The record id
 * serves directly as the view type. Check and click behaviour comes from CheckAllAdapter helpers.
 * The four action methods collect the checked task rows into a JSON array of task ids and send it
 * through AuditModel, with this adapter as the callback. setMsg and setFalse close the progress
 * dialog and, on success, tell the fragment passed to the action to reload, so an action must run
 * before any callback arrives.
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

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.base.CheckAllAdapter;
import elevator.lyl.com.elevator.fragment.MaintainAuditAlreadyFragment;
import elevator.lyl.com.elevator.fragment.MaintainAuditAwaitFragment;
import elevator.lyl.com.elevator.info.EquipmentInfo;
import elevator.lyl.com.elevator.info.MaintenanceTaskHttp;
import elevator.lyl.com.elevator.info.MaintenanceTaskInfo;
import elevator.lyl.com.elevator.info.RecordInfo;
import elevator.lyl.com.elevator.model.AuditModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.List;

public class MaintainAuditAlreadyAdapter extends CheckAllAdapter implements HttpDemo.HttpCallBack {
    /**
     * Set by each action method. setMsg casts it to MaintainAuditAlreadyFragment for codes 121/122
     * and to MaintainAuditAwaitFragment for 123/124, so callers must pass the fragment type that
     * matches the request.
     */
    Fragment fragment;
    /**
     * Created in each action method. setMsg and setFalse call setThread on it, so they rely on an
     * action having run first.
     */
    Constant constant;
    public MaintainAuditAlreadyAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view=null;
        // getItemViewType returns the record id, so only ids 1 and 2 get a holder; any other id
        // leaves holder null.
        switch (viewType) {
            case 1:
                view= inflater.inflate(R.layout.maintain_audit_item, parent,false);
                holder = new TouViewHolder(view);
                break;
            case 2:
                view= inflater.inflate(R.layout.maintain_audit_item_item, parent,false);
                holder = new ItemViewHolder(view);
                break;
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecordInfo info=list.get(position);
        MaintenanceTaskInfo maintenanceTaskInfo;
        // This switches on the same id that getItemViewType returned, so each cast matches the
        // holder type made in onCreateViewHolder.
        switch (info.getId()){
            case 1:
                TouViewHolder touViewHolder= (TouViewHolder) holder;
                touViewHolder.audit_name.setText(info.getName());
                touViewHolder.audit_box.setOnClickListener(titleLinkage(info,position));
                touViewHolder.itemView.setOnClickListener(click(info,position));
                // The checked state comes from the record's click flag on every bind, because a
                // recycled holder keeps the last row's checkbox state.
                touViewHolder.audit_box.setChecked(info.isClick());
                break;
            case 2:
                ItemViewHolder itemViewHolder= (ItemViewHolder) holder;
                // The stEquipment field holds equipment JSON, parsed on each bind to get the
                // use-certificate number and registration code shown below.
                maintenanceTaskInfo= (MaintenanceTaskInfo) info;
                EquipmentInfo equipmentInfo= JSON.parseObject(maintenanceTaskInfo.getStEquipment(),EquipmentInfo.class);
                setParams(info,itemViewHolder.itemView);
                itemViewHolder.kind.setText("使用证号："+equipmentInfo.getUseCode());
                itemViewHolder.box.setChecked(info.isClick());
                itemViewHolder.box.setOnClickListener(childLinkage(info,position));
                itemViewHolder.code.setText("注册码："+equipmentInfo.getEquipmentCode());
                itemViewHolder.itemView.setOnClickListener(itemClick(info));
                setWire(position,2,itemViewHolder.bottom);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return list==null?0:list.size();
    }

    @Override
    public int getItemViewType(int position) {
        RecordInfo info=list.get(position);
        return info.getId();
    }

    /**
     * Sends the checked tasks through AuditModel.registers with no opinion text. Only rows with id
     * 2 that are checked count; a checked header adds nothing. For example, a checked header plus
     * two tasks with one checked gives a one-element array. With no checked task a "select
     * equipment" toast is shown and nothing is sent.
     */
    public void paigong(Fragment fragment) {
        this.fragment=fragment;
        constant=new Constant();
        if (list != null) {
            // Each entry carries only the task id, so the serialized array is a list of objects
            // holding one id each.
            List<MaintenanceTaskHttp> listInfo=new ArrayList<>();
            MaintenanceTaskHttp http;
            MaintenanceTaskInfo info;
            for(RecordInfo recordInfo:list){
                if(recordInfo.getId()==2&&recordInfo.isClick()){
                    http=new MaintenanceTaskHttp();
                    info= (MaintenanceTaskInfo) recordInfo;
                    http.setMaintenanceTaskId(info.getMaintenanceTaskId());
                    listInfo.add(http);
                }
            }
            if(listInfo.size()==0){
                Toast.makeText(context,"请选择设备",Toast.LENGTH_SHORT).show();
            }else{
                constant.showdialog(context);
                AuditModel auditModel=new AuditModel(this,context);
                auditModel.registers(JSON.toJSONString(listInfo),null);
            }


        }
    }

    /**
     * Same selection as paigong, but the audit opinion in next must be at least 4 characters, or a
     * toast is shown and nothing is sent; "abc" is rejected and "abcd" passes. The empty-selection
     * check runs first. The request goes to AuditModel.noRegisters.
     */
    public void tuihui(Fragment fragment,String next) {
        this.fragment=fragment;
        constant=new Constant();
        if (list != null) {
            List<MaintenanceTaskHttp> listInfo=new ArrayList<>();
            MaintenanceTaskHttp http;
            MaintenanceTaskInfo info;
            for(RecordInfo recordInfo:list){
                if(recordInfo.getId()==2&&recordInfo.isClick()){
                    http=new MaintenanceTaskHttp();
                    info= (MaintenanceTaskInfo) recordInfo;
                    http.setMaintenanceTaskId(info.getMaintenanceTaskId());
                    listInfo.add(http);
                }
            }
            if(listInfo.size()==0){
                Toast.makeText(context,"请选择设备",Toast.LENGTH_SHORT).show();
            }else{
                if(next.length()<4){
                    Toast.makeText(context,"审核意见不得小于4字符",Toast.LENGTH_SHORT).show();
                }else {
                    constant.showdialog(context);
                    AuditModel auditModel=new AuditModel(this,context);
                    auditModel.noRegisters(JSON.toJSONString(listInfo),next);
                }

            }

        }
    }

    /**
     * Identical to tuihui, including the 4-character opinion check, except that the request goes
     * to AuditModel.noJustices.
     */
    public void tuihui1(Fragment fragment,String next) {
        this.fragment=fragment;
        constant=new Constant();
        if (list != null) {
            List<MaintenanceTaskHttp> listInfo=new ArrayList<>();
            MaintenanceTaskHttp http;
            MaintenanceTaskInfo info;
            for(RecordInfo recordInfo:list){
                if(recordInfo.getId()==2&&recordInfo.isClick()){
                    http=new MaintenanceTaskHttp();
                    info= (MaintenanceTaskInfo) recordInfo;
                    http.setMaintenanceTaskId(info.getMaintenanceTaskId());
                    listInfo.add(http);
                }
            }
            if(listInfo.size()==0){
                Toast.makeText(context,"请选择设备",Toast.LENGTH_SHORT).show();
            }else{
                if(next.length()<4){
                    Toast.makeText(context,"审核意见不得小于4字符",Toast.LENGTH_SHORT).show();
                }else {
                    constant.showdialog(context);
                    AuditModel auditModel=new AuditModel(this,context);
                    auditModel.noJustices(JSON.toJSONString(listInfo),next);
                }

            }

        }
    }

    /**
     * Identical to paigong except that the request goes to AuditModel.justices, again with no
     * opinion text.
     */
    public void guidang(Fragment fragment) {
        this.fragment=fragment;
        constant=new Constant();
        if (list != null) {
            List<MaintenanceTaskHttp> listInfo=new ArrayList<>();
            MaintenanceTaskHttp http;
            MaintenanceTaskInfo info;
            for(RecordInfo recordInfo:list){
                if(recordInfo.getId()==2&&recordInfo.isClick()){
                    http=new MaintenanceTaskHttp();
                    info= (MaintenanceTaskInfo) recordInfo;
                    http.setMaintenanceTaskId(info.getMaintenanceTaskId());
                    listInfo.add(http);
                }
            }
            if(listInfo.size()==0){
                Toast.makeText(context,"请选择设备",Toast.LENGTH_SHORT).show();
            }else{
                constant.showdialog(context);
                AuditModel auditModel=new AuditModel(this,context);
                auditModel.justices(JSON.toJSONString(listInfo),null);
            }


        }
    }

    @Override
    public void setMsg(ResultVO vo, int requestCode) {
        // setThread runs first so the progress dialog opened by the action closes on every result
        // path.
        constant.setThread();
        if(vo!=null){
            if(vo.getStatus()){
                // The request code picks which fragment to refresh: 121 and 122 the
                // already-audited fragment, 123 and 124 the awaiting one. A successful result with
                // any other code shows nothing. The fragment's list is set to null before doGet is
                // called.
                switch (requestCode){
                    case 121:
                    case 122:
                        Toast.makeText(context,vo.getMsg(),Toast.LENGTH_SHORT).show();
                        ((MaintainAuditAlreadyFragment)fragment).list=null;
                        ((MaintainAuditAlreadyFragment)fragment).doGet();
                        break;
                    case 123:
                    case 124:
                        Toast.makeText(context,vo.getMsg(),Toast.LENGTH_SHORT).show();
                        ((MaintainAuditAwaitFragment)fragment).list=null;
                        ((MaintainAuditAwaitFragment)fragment).doGet();
                        break;
                }
            }else{
                // A failed status shows the server's message; a null result shows a generic
                // data-error toast instead.
                Toast.makeText(context,vo.getMsg(),Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(context,"数据异常",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setFalse() {
        // On a network failure the dialog is closed as well, so the UI does not stay blocked.
        constant.setThread();
        Toast.makeText(context,"网络异常",Toast.LENGTH_SHORT).show();

    }

    /**
     * Holder for header rows (id 1): a name plus a checkbox wired through titleLinkage.
     */
    class TouViewHolder extends RecyclerView.ViewHolder{
        TextView audit_name;
        CheckBox audit_box;
        public TouViewHolder(View itemView) {
            super(itemView);
            audit_name=(TextView)itemView.findViewById(R.id.audit_name);
            audit_box=(CheckBox)itemView.findViewById(R.id.audit_parent_box);
        }
    }
    /**
     * Holder for task rows (id 2); bottom is handed to setWire along with the row position.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder{
        CheckBox box;
        TextView kind;
        TextView code;
        TextView bottom;
        public ItemViewHolder(View itemView) {
            super(itemView);
            box=(CheckBox)itemView.findViewById(R.id.audit_item_item_box);
            kind=(TextView)itemView.findViewById(R.id.audit_item_item_kind);
            code=(TextView)itemView.findViewById(R.id.audit_item_item_code);
            bottom=(TextView)itemView.findViewById(R.id.audit_bottom);
        }
    }
}
