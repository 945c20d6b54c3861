/*
 * Binds PartsOutRecord items to rows of a ListView, filling each row's four TextViews with the
 * record's outbound number, handler, reason and time. Rows are recycled through a ViewHolder
 * stored in the view's tag, so findViewById runs only when a row is first inflated.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.bean.PartsOutRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * applyfor中的listview适配器
 */

public class ApplyforListviewAdapter extends BaseAdapter{

    private List<PartsOutRecord> partsOutRecordList=new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context context;

    public ApplyforListviewAdapter(Context context, List<PartsOutRecord> list){
        this.context=context;
        // The caller's list replaces the empty default and is held by reference, so later changes
        // to it show here once the adapter is notified.
        this.partsOutRecordList=list;
        layoutInflater=LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return partsOutRecordList.size();
    }

    @Override
    public Object getItem(int position) {
        return partsOutRecordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the row id.
        return  position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PartsOutRecord record= (PartsOutRecord) getItem(position);
        ViewHolder viewHolder;
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // holder saved in the tag. Otherwise the holder is read back from the tag.
        if(convertView==null){
            viewHolder=new ViewHolder();
            // Inflated with a null parent, so layout parameters from the row's root element are
            // not applied.
            convertView=layoutInflater.inflate(R.layout.activity_applyfor_listviewlayout,null);
            viewHolder.textViewbianma= (TextView) convertView.findViewById(R.id.activity_applyfor_listviewlayout_bianhao);
            viewHolder.textViewren= (TextView) convertView.findViewById(R.id.activity_applyfor_listviewlayout_ren);
            viewHolder.textViewyuanyin= (TextView) convertView.findViewById(R.id.activity_applyfor_listviewlayout_yuanyin);
            viewHolder.textViewtime= (TextView) convertView.findViewById(R.id.activity_applyfor_listviewlayout_riqi);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }
        viewHolder.textViewbianma.setText(record.getReceiptNumberOut()); //出库单号
        viewHolder.textViewren.setText(record.getPickingMan());
        viewHolder.textViewyuanyin.setText(record.getOutboundReasons());
        viewHolder.textViewtime.setText(record.getOutboundTime());
        return convertView;
    }

    class ViewHolder {
        TextView textViewbianma;  //出库单号
        TextView textViewren;  //经手人
        TextView textViewtime;    //出库时间
        TextView textViewyuanyin;  //原因
    }
}
