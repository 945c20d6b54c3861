/*
 * Lists unit headers (id 1) and maintenance task rows (id 2) with checkboxes, plus labels for each
 * task's send status and maintenance type. huitui gathers the checked task rows and sends their
 * task ids as JSON to task/updateSendBack.do along with the stored login uid and token. On
 * success, setMsg sleeps one second on a background thread and then posts message 11 to handler.
 * That message clears the owning DailuruFragment's list, resets its page to 1 and reloads it.
 * constant and fragment are assigned only in huitui, so the HTTP callbacks depend on huitui having
 * run first.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.base.CheckAllAdapter;
import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.fragment.DailuruFragment;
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

public class RecordAdapter extends CheckAllAdapter implements HttpDemo.HttpCallBack{
    public RecordAdapter(Context context, List list) {
        super(context, list);
    }
    /**
     * Set by huitui. The handler casts it to DailuruFragment when message 11 arrives, so the
     * fragment passed in must be of that type.
     */
    Fragment fragment;
    /**
     * This is created in huitui rather than in the constructor. Both setMsg and setFalse call
     * setThread on it.
     */
    Constant constant;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        // The holder is null for view types other than 1 or 2, which is why onBindViewHolder
        // checks for null before binding.
        RecyclerView.ViewHolder holder = null;
        switch (i){
            case 1:
                View view1 = inflater.inflate(R.layout.record_adapter,viewGroup,false);
                holder = new TouViewHolder(view1);
                break;
            case 2:
                View view2 = inflater.inflate(R.layout.record_item,viewGroup,false);
                holder = new ItemViewHolder(view2);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        final RecordInfo info = list.get(i);
        if (holder!=null){
            switch (info.getId()){
                case 1:
                    TouViewHolder holder1= (TouViewHolder) holder;
                    UnitInfo unitInfo =(UnitInfo) info;
                    holder1.id_name.setText(unitInfo.getOrgName());
                    // The header checkbox gets the title-linkage listener, while tapping the name
                    // or the unfold icon gets the plain click listener.
                    holder1.id_box.setOnClickListener(titleLinkage(info,i));
                    holder1.id_name.setOnClickListener(getTitleLinkage(info,i));
                    // setChecked is safe to call after the listener is set, because click
                    // listeners do not fire on programmatic state changes.
                    holder1.id_box.setChecked(info.isClick());
                    holder1.id_unfold.setOnClickListener(click(info,i));
                    break;
                case 2:
                    ItemViewHolder holder2= (ItemViewHolder) holder;
                    EquipmentInfo equipmentInfo = (EquipmentInfo) info;
                    setParams(info,holder2.itemView);
                    holder2.id_code.setText("注册代码:"+equipmentInfo.getEquipmentCode());
                    holder2.id_date.setText(equipmentInfo.getTaskStartDate());
                    holder2.id_cardId.setText("使用证号:"+equipmentInfo.getUseCode());
                    // Send status codes 0 to 5 map to labels, and codes 2 and 5 show the same
                    // text. Any other value leaves whatever text the reused view already held.
                    switch (equipmentInfo.getTaskSendStatus()){
                        case 0:
                            holder2.id_model.setText("状态：待派出");
                            break;
                        case 1:
                            holder2.id_model.setText("状态：待维保");
                            break;
                        case 2:
                            holder2.id_model.setText("状态：维保中");
                            break;
                        case 3:
                            holder2.id_model.setText("状态：审核中");
                            break;
                        case 4:
                            holder2.id_model.setText("状态：已归档");
                            break;
                        case 5:
                            holder2.id_model.setText("状态：维保中");
                            break;
                    }
                    // Task type codes 0 to 3 map to half-monthly, quarterly, half-yearly and
                    // annual maintenance labels.
                    switch (equipmentInfo.getTaskType()){
                        case 0:
                            holder2.id_model1.setText("维保类型：半月型维保");
                            break;
                        case 1:
                            holder2.id_model1.setText("维保类型：季度型维保");
                            break;
                        case 2:
                            holder2.id_model1.setText("维保类型：半年型维保");
                            break;
                        case 3:
                            holder2.id_model1.setText("维保类型：年度型维保");
                            break;
                    }

                    // The same helper is used with its flag set to true for the checkbox (child
                    // linkage) and to false for the whole row (item click).
                    holder2.id_box.setOnClickListener(getChildLinkage(info,i,true));
                    holder2.itemView.setOnClickListener(getChildLinkage(info,i,false));
                    holder2.id_box.setChecked(info.isClick());
                    setWire(i,2,holder2.id_bottom);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        RecordInfo info = list.get(position);
        return info.getId();
    }

    class TouViewHolder extends RecyclerView.ViewHolder {
        TextView id_name;
        CheckBox id_box;
        ImageView id_unfold;
        View view;

        TouViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            id_name = (TextView) itemView.findViewById(R.id.id_name);
            id_box = (CheckBox) itemView.findViewById(R.id.id_box);
            id_unfold = (ImageView) itemView.findViewById(R.id.id_unfold);
        }
    }
    private View.OnClickListener getTitleLinkage(RecordInfo info, int position) {
        return click(info,position);
    }

    /**
     * A true flag returns the checkbox linkage listener; a false flag returns the plain row click
     * listener.
     */
    private View.OnClickListener getChildLinkage(RecordInfo info, int position,boolean isClickImg) {
        return isClickImg? childLinkage(info,position):itemClick(info);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView id_code,id_date,id_cardId,id_bottom;
        CheckBox id_box;
        TextView id_model,id_model1;
        View view;
        ItemViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            id_code = (TextView) itemView.findViewById(R.id.id_code);
            id_date = (TextView) itemView.findViewById(R.id.id_date);
            id_cardId = (TextView) itemView.findViewById(R.id.id_cardID);
            id_bottom = (TextView) itemView.findViewById(R.id.id_bottom);
            id_box = (CheckBox) itemView.findViewById(R.id.id_box);
            id_model = (TextView) itemView.findViewById(R.id.id_model);
            id_model1 = (TextView) itemView.findViewById(R.id.id_model1);
        }
    }
    @Override
    public void setMsg(ResultVO vo,int position) {
        constant.setThread();
        if (vo!=null){
            Toast.makeText(context,"回退成功",Toast.LENGTH_SHORT).show();
            // The one-second wait runs on a separate thread so the UI stays responsive. The reload
            // itself goes through handler, which handles messages on the thread that created this
            // adapter.
            new Thread(){
                @Override
                public void run() {

                    try {
                        sleep(1000);
                    } catch (InterruptedException e) {

                        e.printStackTrace();
                    }
                    handler.sendEmptyMessage(11);
                }
            }.start();

        }else {
            Toast.makeText(context,"数据异常",Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void setFalse() {
        constant.setThread();
        Toast.makeText(context,"网络异常",Toast.LENGTH_SHORT).show();
    }
    /**
     * If list is null, nothing happens and no toast is shown. An empty selection shows a toast and
     * sends no request. Otherwise the request body holds one TaskInfoHttp per checked task row,
     * each carrying only its task id.
     */
    public void huitui(Fragment fragment){
        constant = new Constant();
          this.fragment =fragment;
        List<TaskInfoHttp> list1;
        if (list!=null){
            list1 = new ArrayList<>();
            for (RecordInfo info:list) {
                if (info.getId()==2&&info.isClick()){
                    TaskInfoHttp http = new TaskInfoHttp();
                    EquipmentInfo info1 = (EquipmentInfo) info;
                    http.setTaskId(info1.getTaskId());
                    list1.add(http);
                }
            }
            if (list1.size()==0){
                Toast.makeText(context,"请至少选择一项",Toast.LENGTH_SHORT).show();
            }else{
                constant.showdialog(context);
                // fastjson serialises the TaskInfoHttp list as a JSON array, which is sent as the
                // taskIds parameter.
                String taskIds = JSON.toJSONString(list1);
                String url = Constant.baseUrl+"task/updateSendBack.do";
                Map<String,String> map = new HashMap<>();
                LoginResult result = JSON.parseObject(PreferencesUtils.getString(context,"LOGINNAME"),LoginResult.class);
                map.put("myUid",result.getUid());
                map.put("tokenId",result.getTokenId());
                map.put("taskIds",taskIds);
                HttpDemo demo = new HttpDemo(this,context);
                // The request is a GET, and its position argument of 1 is not used by setMsg.
                demo.doHttpGet(url,map,1);
            }
        }

    }
    /**
     * Created during field initialisation, so the handler is bound to the Looper of the thread
     * that constructs the adapter. It switches on msg.what.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 11:
                    // This cast throws unless the fragment passed to huitui is a DailuruFragment.
                    DailuruFragment fragment1 = (DailuruFragment) fragment;
                    // The fragment's list is replaced with an empty one and its page set back to 1
                    // before doGet so the reload starts from an empty list and the first page.
                    fragment1.list = new ArrayList<>();
                    fragment1.position = 1;
                    fragment1.doGet();
                    break;
                case 10:
                    // Message 10 passes the current list to the registered listener and then
                    // redraws every row.
                    myOnClickListener.getList(list);
                    notifyDataSetChanged();
                    break;
            }
        }
    };

}
