/*
 * Lists maintenance tasks in a RecyclerView with a single row type. Each row is a
 * MaintenanceTaskInfo whose equipment JSON is parsed to show the use-certificate number and
 * creation date. A checkbox toggles the record's click flag. paigong sends the ids of the checked
 * tasks, together with the chosen users and the logged-in user's identity, to
 * servicing/sendTaskList.do; the response goes to the caller's callback under request code 19.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.base.CheckAllAdapter;
import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.info.EquipmentInfo;
import elevator.lyl.com.elevator.info.MaintenanceTaskHttp;
import elevator.lyl.com.elevator.info.MaintenanceTaskInfo;
import elevator.lyl.com.elevator.info.RecordInfo;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaintainTaskingAdapter extends CheckAllAdapter {

    public MaintainTaskingAdapter(Context context, List<RecordInfo> list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.maintain_tasking_item,parent,false);
        RecyclerView.ViewHolder holder=new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder itemViewHolder= (ItemViewHolder) holder;
        // Every list item must be a MaintenanceTaskInfo, since the cast is unconditional.
        final MaintenanceTaskInfo info= (MaintenanceTaskInfo) list.get(position);
        EquipmentInfo equipmentInfo=JSON.parseObject(info.getStEquipment(),EquipmentInfo.class);
        itemViewHolder.id_cardId.setText("使用证号："+equipmentInfo.getUseCode());
        itemViewHolder.id_date.setText(equipmentInfo.getCreateDate());
        itemViewHolder.id_box.setChecked(info.isClick());
        // The listener drives both the checkbox and the record's flag from the record's current
        // state, so the record stays the source of truth that paigong reads later, even after rows
        // are recycled.
        itemViewHolder.id_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(info.isClick()){
                    itemViewHolder.id_box.setChecked(false);
                    info.setClick(false);
                }else{
                    itemViewHolder.id_box.setChecked(true);
                    info.setClick(true);
                }
            }
        });

        itemViewHolder.itemView.setOnClickListener(itemClick(info));
    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{
        CheckBox id_box;
        TextView id_cardId;
        TextView id_date;
        TextView id_bottom;
        public ItemViewHolder(View itemView) {
            super(itemView);
            id_box=(CheckBox)itemView.findViewById(R.id.id_box);
            id_cardId=(TextView)itemView.findViewById(R.id.id_cardID);
            id_date=(TextView)itemView.findViewById(R.id.id_date);
            id_bottom=(TextView)itemView.findViewById(R.id.id_bottom);
        }
    }

    /**
     * Unlike the audit adapter, every checked record counts, with no id check, because all rows
     * here are tasks. With none checked a "select equipment" toast is shown and nothing is posted.
     */
    public void paigong(String users,String usersName, HttpDemo.HttpCallBack httpCallBack){
        if (list != null) {
            List<MaintenanceTaskHttp> listInfo=new ArrayList<>();
            MaintenanceTaskHttp http;
            MaintenanceTaskInfo info;
            for(RecordInfo recordInfo:list){
                if(recordInfo.isClick()){
                    http=new MaintenanceTaskHttp();
                    info= (MaintenanceTaskInfo) recordInfo;
                    http.setMaintenanceTaskId(info.getMaintenanceTaskId());
                    listInfo.add(http);
                }
            }
            if(listInfo.size()==0){
                Toast.makeText(context,"请选择设备",Toast.LENGTH_SHORT).show();
            }else{
                // The logged-in user is read as JSON from preferences under LOGINNAME to fill
                // myUid, tokenId and sendMan.
                LoginResult result= JSON.parseObject(PreferencesUtils.getString(context,"LOGINNAME"),LoginResult.class);
                Map<String, String> map=new HashMap<>();
                map.put("myUid",result.getUid());
                map.put("tokenId",result.getTokenId());
                map.put("maintenanceTaskIds",JSON.toJSONString(listInfo));
                map.put("uids",users);
                map.put("usersName",usersName);
                map.put("sendMan",result.getUname());
                HttpDemo demo=new HttpDemo(httpCallBack,context);
                // Request code 19 lets the shared callback tell this response apart from its other
                // requests.
                demo.doHttpPost(Constant.baseUrl+"servicing/sendTaskList.do",map,19);
            }


        }
    }
}
