/*
 * Fills a ListView with parts stock-in records, one row per PartsInputRecord, using the
 * view-holder pattern so that recycled rows skip inflation and view lookup. getView fetches the
 * record through getItem and writes its original number, contact person, storage reason and
 * storage time into four cached TextViews.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.bean.PartsInputRecord;

import java.util.ArrayList;
import java.util.List;

public class InventoryListAdapter extends BaseAdapter {

    /**
     * The constructor replaces this empty list with the caller's list reference. Later changes the
     * caller makes to that list show up on the next getCount or getView, and a null list makes
     * getCount throw.
     */
    private List<PartsInputRecord> partsInputRecordList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context context;
    public InventoryListAdapter(Context context,List<PartsInputRecord> partsInputRecordList){
        this.context=context;
        this.partsInputRecordList = partsInputRecordList;
        layoutInflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return partsInputRecordList.size();
    }

    @Override
    public Object getItem(int position) {
        return partsInputRecordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a record when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PartsInputRecord partsInputRecord = (PartsInputRecord) getItem(position);
        ViewHolder viewHolder;
        // A null convertView means there is no row to recycle: inflate one, look up its four
        // TextViews once and keep them in a ViewHolder stored as the view's tag. Otherwise the tag
        // is reused. Inflating with a null parent means the root's layout params from XML are not
        // applied.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.activity_applyfor_listviewlayout, null);
            viewHolder.textViewbianma = (TextView) convertView.findViewById(R.id.activity_applyfor_listviewlayout_bianhao);
            viewHolder.textViewren = (TextView) convertView.findViewById(R.id.activity_applyfor_listviewlayout_ren);
            viewHolder.textViewyuanyin = (TextView) convertView.findViewById(R.id.activity_applyfor_listviewlayout_yuanyin);
            viewHolder.textViewtime = (TextView) convertView.findViewById(R.id.activity_applyfor_listviewlayout_riqi);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // All four fields are set on every call because a recycled row still shows the previous
        // record's text.
        viewHolder.textViewbianma.setText(partsInputRecord.getOriginalNumber());//原始单号
        viewHolder.textViewren.setText(partsInputRecord.getTouchingMan());//接触人
        viewHolder.textViewyuanyin.setText(partsInputRecord.getStorageReason());//入库原因
        viewHolder.textViewtime.setText(partsInputRecord.getStorageTime());//入库时间
        return convertView;
    }

    class ViewHolder {
        TextView textViewbianma;
        TextView textViewren;
        TextView textViewyuanyin;
        TextView textViewtime;

    }
}
