/*
 * Renders a two-level checklist of maintenance tasks: type-1 rows are UnitInfo headers showing an
 * organisation name, and type-2 rows are EquipmentInfo entries showing codes, status, maintenance
 * type and start date. Selection, header and child linkage, edit mode and refresh come from the
 * CheckAllAdapter base. submit collects the task ids of checked equipment rows and posts them. The
 * adapter is its own HttpCallBack, so it dismisses the dialog and, on success, makes the
 * SubmitFragment reload from page 1.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import dmax.dialog.SpotsDialog;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.base.CheckAllAdapter;
import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.fragment.SubmitFragment;
import elevator.lyl.com.elevator.info.EquipmentInfo;
import elevator.lyl.com.elevator.info.RecordInfo;
import elevator.lyl.com.elevator.info.TaskInfoHttp;
import elevator.lyl.com.elevator.info.UnitInfo;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.PreferencesUtils;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubmitAdapter extends CheckAllAdapter implements HttpDemo.HttpCallBack{
    Fragment fragment;
    SpotsDialog spotsDialog;

    public SubmitAdapter(Context context, List list) {
        super(context, list);
    }

    /**
     * The view type is the row's id, as returned by getItemViewType: 1 inflates a header row, 2 an
     * equipment row, and any other value yields null.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder=null;
            switch (viewType){
                case 1:
                    View view=inflater.inflate(R.layout.submit_item,parent,false);
                    viewHolder=new TouViewHolder(view);
                    break;
                case 2:
                    View view1=inflater.inflate(R.layout.submit_item_item,parent,false);
                    viewHolder=new ItemViewHolder(view1);
                    break;
                default:break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Switching on getId mirrors getItemViewType, so the holder cast in each case matches
            // the holder created for that type.
            final RecordInfo info=list.get(position);
            switch (info.getId()){
                case 1:
                    final TouViewHolder touViewHolder= (TouViewHolder) holder;
                    // Rows with id 1 must be UnitInfo and rows with id 2 must be EquipmentInfo, or
                    // these casts fail.
                    final UnitInfo unitInfo= (UnitInfo) info;
                    touViewHolder.id_box.setChecked(info.isClick());
                    // The checkbox gets the base class's titleLinkage listener, while the name and
                    // the unfold icon share the click listener.
                    touViewHolder.id_box.setOnClickListener(titleLinkage(unitInfo, position));
                    touViewHolder.id_name.setText(unitInfo.getOrgName());
                    touViewHolder.id_name.setOnClickListener(click(info, position));
                    touViewHolder.id_unfold.setOnClickListener(click(info, position));
                    break;
                case 2:
                    final ItemViewHolder itemViewHolder= (ItemViewHolder) holder;
                    final EquipmentInfo equipmentInfo= (EquipmentInfo) info;
                    setParams(info,itemViewHolder.view);
                    itemViewHolder.id_box.setChecked(info.isClick());
                    itemViewHolder.id_box.setOnClickListener(getChildLinkage(info, position, true));
                    itemViewHolder.id_kind.setText("注册代码:"+equipmentInfo.getEquipmentCode());
                    itemViewHolder.id_cardId.setText("使用证号:"+equipmentInfo.getUseCode());
                    // The area name is written first and then replaced by a status label for
                    // statuses 0 to 5: 0 awaiting dispatch, 1 awaiting maintenance, 2 and 5 in
                    // maintenance, 3 under review, 4 archived. Any other status leaves the area
                    // name showing.
                    itemViewHolder.id_pianqu.setText(equipmentInfo.getAreaName());
                    switch (equipmentInfo.getTaskSendStatus()){
                        case 0:
                            itemViewHolder.id_pianqu.setText("状态："+"待派出");
                            break;
                        case 1:
                            itemViewHolder.id_pianqu.setText("状态："+"待维保");
                            break;
                        case 2:
                            itemViewHolder.id_pianqu.setText("状态："+"维保中");
                            break;
                        case 3:
                            itemViewHolder.id_pianqu.setText("状态："+"审核中");
                            break;
                        case 4:
                            itemViewHolder.id_pianqu.setText("状态："+"已归档");
                            break;
                        case 5:
                            itemViewHolder.id_pianqu.setText("状态："+"维保中");
                            break;
                        default:break;
                    }
                    // Task types 0 to 3 map to half-monthly, quarterly, half-yearly and yearly
                    // maintenance. Other values leave id_model with the text it already had.
                    switch (equipmentInfo.getTaskType()){
                        case 0:
                            itemViewHolder.id_model.setText("维保类型："+"半月型维保");
                            break;
                        case 1:
                            itemViewHolder.id_model.setText("维保类型："+"季度型维保");
                            break;
                        case 2:
                            itemViewHolder.id_model.setText("维保类型："+"半年型维保");
                            break;
                        case 3:
                            itemViewHolder.id_model.setText("维保类型："+"年度型维保");
                            break;
                        default:break;
                    }

                    itemViewHolder.id_date.setText(equipmentInfo.getTaskStartDate());
                    setWire(position, info.getId(), itemViewHolder.id_bottom);
                    // The row itself gets the false branch of getChildLinkage (itemClick), while
                    // the checkbox above gets the true branch (childLinkage).
                    itemViewHolder.itemView.setOnClickListener(getChildLinkage(info, position, false));
                    break;
                default:break;
            }
    }
    /**
     * 点击title条目联动操作
     * @param info 当前操作数据
     * @param position 当前操作数据所在位置
     */
    private View.OnClickListener getTitleLinkage(RecordInfo info,int position){
        return click(info, position);
    }
    /**
     * 点击子条目联动操作
     * @param info 当前操作数据
     * @param position 当前操作数据所在位置
     * @param bool 是否是选择多选按钮
     */
    private View.OnClickListener getChildLinkage(RecordInfo info,int position,boolean bool){
        // The flag picks between the checkbox linkage and the plain item click handler.
        return bool ? childLinkage(info, position):itemClick(info);
    }
    @Override
    public int getItemViewType(int position) {
        RecordInfo info=list.get(position);
        // The row id doubles as the view type, so it must be 1 or 2 for onCreateViewHolder to
        // build a holder.
        return info.getId();
    }


    /*以下是网络请求代码段*/

    /**
     * 网络请求返回数据
     * @param resultVO
     * @param httpId 请求时指定的ID
     */
    @Override
    public void setMsg(ResultVO resultVO, int httpId) {
        // The dialog is dismissed on every outcome; a non-null result counts as success, and the
        // fragment's list is cleared and its page set back to 1 before reloading so old rows are
        // not kept.
        if (resultVO!=null){
            spotsDialog.dismiss();
            Toast.makeText(context,"提交成功",Toast.LENGTH_SHORT).show();
            ((SubmitFragment)fragment).list=new ArrayList<>();
            ((SubmitFragment)fragment).position=1;
            //重新请求数据
            ((SubmitFragment)fragment).doGet();
        }else {
            spotsDialog.dismiss();
            Toast.makeText(context,"数据异常",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 网络连接异常
     */
    @Override
    public void setFalse() {
        // On a network failure the dialog is dismissed and a toast shown; the list and its
        // selection are kept.
        spotsDialog.dismiss();
        Toast.makeText(context,"网络异常",Toast.LENGTH_SHORT).show();
    }

    /**
     * 提交选中数据
     */
    public void submit(Fragment fragment){
        // A new dialog is created on each submit, and the fragment is kept so that setMsg can
        // reload it. setMsg casts it to SubmitFragment, so only that fragment type may be passed.
        spotsDialog=new SpotsDialog(context);
        this.fragment=fragment;
        // With a null list, no dialog is shown and no request is sent.
        if (list!=null){
            spotsDialog.show();
            List<TaskInfoHttp> list1=new ArrayList<>();
            for (RecordInfo info:this.list){
                // Only checked equipment rows (id 2) contribute, and checked header rows are
                // skipped. If nothing is checked, taskIds is "[]" and the request is still sent.
                if (info.getId()==2 && info.isClick()){
                    TaskInfoHttp http=new TaskInfoHttp();
                    EquipmentInfo equipmentInfo= (EquipmentInfo) info;
                    http.setTaskId(equipmentInfo.getTaskId());
                    list1.add(http);
                }
            }
            String taskIds= JSON.toJSONString(list1);
            // The login result is parsed from the JSON stored under "LOGINNAME" in preferences,
            // and its uid and token go with the request as myUid and tokenId.
            LoginResult loginResult= JSON.parseObject(PreferencesUtils.getString(context,"LOGINNAME"),LoginResult.class);
            Map<String,String> map=new HashMap<>();
            map.put("myUid",loginResult.getUid());
            map.put("tokenId",loginResult.getTokenId());
            map.put("taskIds",taskIds);
            HttpDemo httpDemo=new HttpDemo(this,context);
            // Request id 58 comes back to setMsg as httpId. Because this adapter is the callback,
            // setMsg or setFalse runs when the post ends, and either one dismisses the dialog
            // shown above.
            httpDemo.doHttpPost(Constant.baseUrl+"record/updateTask.do",map,58);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        CheckBox id_box;
        TextView id_kind;
        TextView id_cardId;
        TextView id_pianqu;
        TextView id_date;
        TextView id_bottom;
        TextView id_model;
        View view;
        public ItemViewHolder(View itemView) {
            super(itemView);
            view=itemView;
            id_box= (CheckBox) itemView.findViewById(R.id.id_box);
            id_kind= (TextView) itemView.findViewById(R.id.id_kind);
            id_cardId= (TextView) itemView.findViewById(R.id.id_cardID);
            id_pianqu= (TextView) itemView.findViewById(R.id.id_pianqu);
            id_date= (TextView) itemView.findViewById(R.id.id_date);
            id_bottom= (TextView) itemView.findViewById(R.id.id_bottom);
            id_model= (TextView) itemView.findViewById(R.id.id_model);
            // A long press sets the inherited bool flag, reports it through
            // myOnClickListener.isCompile and redraws via renovate. Returning false leaves the
            // long press unconsumed.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    bool=true;
                    myOnClickListener.isCompile(bool);
                    renovate();
                    return false;
                }
            });
        }
    }

    class TouViewHolder extends RecyclerView.ViewHolder {
        CheckBox id_box;
        TextView id_name;
        ImageView id_unfold;
        public TouViewHolder(View itemView) {
            super(itemView);
            id_box= (CheckBox) itemView.findViewById(R.id.id_box);
            id_name= (TextView) itemView.findViewById(R.id.id_name);
            id_unfold= (ImageView) itemView.findViewById(R.id.id_unfold);
            // Header rows enter the same mode on a long press as equipment rows do.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    bool=true;
                    myOnClickListener.isCompile(bool);
                    renovate();
                    return false;
                }
            });
        }
    }
}
