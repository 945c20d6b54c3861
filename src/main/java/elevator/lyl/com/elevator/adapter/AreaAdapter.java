/*
 * Lists areas by name, and each row has two buttons. One opens the equipment screen and the other
 * opens the personnel screen for that area, and both pass the area id as "AreaId" and
 * "requestcode" set to "1". The adapter is also the HTTP callback for the AreaModel it creates.
 * Replies in setMsg are ignored, and setFalse only shows a network-error toast. One shared Toast
 * is reused, so a new message replaces the one on screen instead of queueing behind it.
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

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.AreaEquipmentActivity;
import elevator.lyl.com.elevator.activity.AreaPersonnelActivity;
import elevator.lyl.com.elevator.bean.Area;
import elevator.lyl.com.elevator.bean.ElevatorEquipment;
import elevator.lyl.com.elevator.bean.Personnel;
import elevator.lyl.com.elevator.model.AreaModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.List;

/***
 * 片区列表适配器
 */
public class AreaAdapter extends BaseAdapter implements HttpDemo.HttpCallBack {

    public List<Area> areaList = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;
    public AreaModel areaModel;

    public List<Personnel> personnels = new ArrayList<>();
    public List<ElevatorEquipment> elevatorEquipmentList = new ArrayList<>();

    public AreaAdapter(Context context, List<Area> stringArrayList) {
        // Holds the caller's list by reference, replacing the empty default.
        this.areaList = stringArrayList;
        this.context = context;
        inflater = LayoutInflater.from(context);

        // Passing this makes setMsg and setFalse below receive the model's responses.
        areaModel = new AreaModel(this, context);
    }


    @Override
    public int getCount() {
        return areaList.size();
    }

    @Override
    public Object getItem(int i) {
        return areaList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final Area area = (Area) getItem(i);
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.area_layout_listviewlayout, null);
            viewHolder.textView = (TextView) view
                    .findViewById(R.id.area_layout_listviewlayout_textview);//标题
            viewHolder.buttonrenyuan = (Button) view
                    .findViewById(R.id.area_layout_listviewlayout_button_renyuan);//人员按钮
            viewHolder.buttonshebei = (Button) view
                    .findViewById(R.id.area_layout_listviewlayout_button_shebei);//设备按钮
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Text and both listeners are set on every bind because rows are recycled; each listener
        // captures the area for the current position.
        viewHolder.textView.setText(area.getAreaName());
        // No double-click check here, unlike the personnel button.
        viewHolder.buttonshebei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AreaEquipmentActivity.class);
                intent.putExtra("requestcode", "1");
                intent.putExtra("AreaId", area.getAreaId());//片区id传进去
                context.startActivity(intent);
            }
        });
        viewHolder.buttonrenyuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are throttled by isFastDoubleClick keyed on the button id; a tap judged too
                // fast only shows a toast.
                if (!Constant.ButtonUtils.isFastDoubleClick(R.id.area_layout_listviewlayout_button_renyuan)) {
                    Intent intent = new Intent(context, AreaPersonnelActivity.class);
                    intent.putExtra("requestcode", "1");
                    intent.putExtra("AreaId", area.getAreaId());//片区id传进去
                    context.startActivity(intent);
                } else {
                    showToast("您的点击过快");
                }
            }
        });
        return view;
    }

    /**
     * Responses from the model are not handled.
     */
    @Override
    public void setMsg(ResultVO resultVO, int requestCode) {
    }

    @Override
    public void setFalse() {
        showToast("网络异常");
    }

    public class ViewHolder {
        TextView textView;
        Button buttonrenyuan, buttonshebei;
    }

    /**
     * Created lazily on first use and kept afterwards, so later calls only change its text and
     * show it again.
     */
    private Toast toast;

    private void showToast(String string) {
        if (toast == null) {
            toast = Toast.makeText(context, string, Toast.LENGTH_SHORT);
        } else {
            toast.setText(string);
        }
        toast.show();
    }
}
