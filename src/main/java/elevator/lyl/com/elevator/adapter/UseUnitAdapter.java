/*
 * Lists use units with their name and equipment count, and tapping the count button opens
 * AreaEquipmentActivity for that unit's OrgId. It also acts as the HttpDemo callback of the
 * ElevatorEquipmentModel it builds in the constructor. A successful response is parsed into
 * ElevatorEquipment items and shown in a UseUnitAlertDiaLog, while failures become short toasts.
 * One Toast instance is reused for every message.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.AreaEquipmentActivity;
import elevator.lyl.com.elevator.base.UseUnitAlertDiaLog;
import elevator.lyl.com.elevator.bean.ElevatorEquipment;
import elevator.lyl.com.elevator.bean.UseUnit;
import elevator.lyl.com.elevator.model.ElevatorEquipmentModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.ObjectResultVO;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能概述：使用单位adapter
 */

public class UseUnitAdapter extends BaseAdapter implements HttpDemo.HttpCallBack{
    private List<UseUnit> stringArrayList=new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;
    private Toast toast;
    /**
     * Created with this adapter as its callback, so its responses arrive in setMsg and setFalse.
     */
    private ElevatorEquipmentModel elevatorEquipmentModel;
    /**
     * Each successful response replaces this list rather than adding to it.
     */
    private List<ElevatorEquipment> elevatorEquipmentArrayList=new ArrayList<>();
    public UseUnitAdapter(Context context, List<UseUnit> stringArrayList){
        this.stringArrayList=stringArrayList;
        this.context=context;
        inflater=LayoutInflater.from(context);
        elevatorEquipmentModel=new ElevatorEquipmentModel(this,context);
    }
    public  int getCount() {
        return stringArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return stringArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final UseUnit useUnit=(UseUnit) getItem(i);
        ViewHolder viewHolder;
        if(view==null){
            viewHolder= new ViewHolder();
            view=inflater.inflate(R.layout.useunit_layout_listviewlayout,null);
            viewHolder.textView=(TextView) view.findViewById(R.id.useunit_layout_listviewlayout_textview);
            viewHolder.buttonrenyuan=(Button) view.findViewById(R.id.useunit_layout_listviewlayout_button_renyuan);
            view.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder) view.getTag();
        }
        viewHolder.textView.setText(useUnit.getOrgName());
        // The button label is the equipment count followed by the unit suffix, so 5 becomes "5台".
        viewHolder.buttonrenyuan.setText(String.valueOf(useUnit.getStEquipmentNumber())+"台");
        viewHolder.buttonrenyuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are rejected by the double-click guard and only produce a
                // toast, so a quick burst of taps starts the activity at most once.
                if (!Constant.ButtonUtils.isFastDoubleClick()){
                    Intent intent=new Intent(context, AreaEquipmentActivity.class);
                    // Passes the fixed requestcode "2" and the unit's OrgId as extras.
                    intent.putExtra("requestcode","2");
                    intent.putExtra("OrgId",useUnit.getOrgId());
                    context.startActivity(intent);
                }else {
                    showToast("您点击过快");
                }
            }
        });
        return view;
    }
    public class  ViewHolder{
        TextView textView;
        Button buttonrenyuan;
    }

    @Override
    public void setMsg(ResultVO resultVO, int requestCode) {
        // A null result and a result with null data are told apart, and each gets its own toast.
        if(resultVO!=null){
            if (resultVO.getData() != null) {
                // The data string is parsed as a JSON array of ElevatorEquipment and wrapped back
                // into an ObjectResultVO before it is kept.
                ObjectResultVO<List<ElevatorEquipment>> elevatorEquipmentObjectResultVO = new ObjectResultVO<List<ElevatorEquipment>>(resultVO);
                List<ElevatorEquipment> elevatorEquipments = JSON.parseArray(resultVO.getData(), ElevatorEquipment.class);
                elevatorEquipmentObjectResultVO.setObjectResult(elevatorEquipments);
                elevatorEquipmentArrayList = elevatorEquipmentObjectResultVO.getObjectResult();
                // The dialog is shown before setUseUnitActivity is called on it.
                UseUnitAlertDiaLog ba=new UseUnitAlertDiaLog(context,elevatorEquipmentArrayList,"设备列表","s");
                ba.show();
                ba.setUseUnitActivity();
            }else {
                showToast("没有数据");
            }
        }else {
            showToast("信息异常");
        }
    }

    @Override
    public void setFalse() {
        showToast("网络异常");
    }

    /**
     * Reusing one Toast and replacing its text means a new message replaces the one on screen
     * instead of queueing behind it.
     */
    private void showToast(String string) {
        if (toast == null) {
            toast = Toast.makeText(context, string, Toast.LENGTH_SHORT);

        } else
            toast.setText(string);
        toast.show();
    }
}
