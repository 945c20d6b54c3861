/*
 * Shows parts requests from the list held by the project's BaseAdapter, which also supplies the
 * inflater and the itemClick listener factory. Each row is a PartsApplyInfo shown with its receipt
 * number, picker, outbound reason, time and status.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.base.BaseAdapter;
import elevator.lyl.com.elevator.info.PartsApplyInfo;

import java.util.List;

/**
 * The company's parts requests, one PartsApplyInfo per row; a tap goes to the listener's itemClick.
 */
public class PartsApplyAdapter extends BaseAdapter {

    /**
     * The list is untyped, and every element must be a PartsApplyInfo, because binding casts it.
     */
    public PartsApplyAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // inflater is inherited from the project's BaseAdapter.
        return new ItemViewHolder(inflater.inflate(R.layout.parts_apply_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        PartsApplyInfo info = (PartsApplyInfo) list.get(i);
        // Every holder comes from onCreateViewHolder above, which only creates ItemViewHolder, so
        // this cast matches.
        ItemViewHolder holder1 = (ItemViewHolder) holder;
        // The first three fields get Chinese labels (receipt number, picker, outbound reason);
        // time and status are shown as stored.
        holder1.number.setText("单据编号:" + info.getReceiptNumberOut());
        holder1.man.setText("领料人:" + info.getPickingMan());
        holder1.reasons.setText("出库原因:" + info.getOutboundReasons());
        holder1.time.setText(info.getOutboundTime());
        holder1.status.setText(info.getStatus());
        // The base class's itemClick(info) builds this row's listener. Setting it on each bind
        // replaces the one a recycled row had.
        holder1.itemView.setOnClickListener(itemClick(info));
    }

    /**
     * Looks up the five text views once per inflated row.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView number;
        TextView man;
        TextView reasons;
        TextView time;
        TextView status;

        ItemViewHolder(View itemView) {
            super(itemView);
            number = (TextView) itemView.findViewById(R.id.parts_apply_item_number);
            man = (TextView) itemView.findViewById(R.id.parts_apply_item_man);
            reasons = (TextView) itemView.findViewById(R.id.parts_apply_item_reasons);
            time = (TextView) itemView.findViewById(R.id.parts_apply_item_time);
            status = (TextView) itemView.findViewById(R.id.parts_apply_item_status);
        }
    }
}
