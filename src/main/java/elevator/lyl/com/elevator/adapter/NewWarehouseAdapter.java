/*
 * Shows each PartsOut line of an outbound receipt with its part's name, specification and id, and
 * its outbound quantity. A per-row holder kept on the view tag avoids repeated lookups.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.bean.PartsOut;

import java.util.List;

/**
 * ListView adapter of an outbound receipt's lines, in the row layout of the inbound lines.
 */
public class NewWarehouseAdapter extends BaseAdapter {
    private List<PartsOut> partsOutList;
    /**
     * Created once from the constructor's context and reused for every row.
     */
    private LayoutInflater layoutInflater;

    public NewWarehouseAdapter(Context context, List<PartsOut> partsOutList) {
        this.partsOutList = partsOutList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return partsOutList.size();
    }

    @Override
    public Object getItem(int position) {
        return partsOutList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PartsOut partsOut = partsOutList.get(position);
        ViewHolder viewHolder;
        // The first inflation stores the four lookups in the row's tag, and later calls with a
        // recycled row read them back instead of calling findViewById.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.activity_storage_list_addview_layout, parent, false);
            viewHolder.textviewName = (TextView) view.findViewById(R.id.activity_storage_list_addview_layout_linear1_NAME);
            viewHolder.textviewNUMBER = (TextView) view.findViewById(R.id.activity_storage_list_addview_layout_linear1_NUMBER);
            viewHolder.textviewGS = (TextView) view.findViewById(R.id.activity_storage_list_addview_layout_GS);
            viewHolder.textviewID = (TextView) view.findViewById(R.id.activity_storage_list_addview_layout_ID);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Name, specification and id come from the line's part via getMystParts, while the
        // quantity comes from the line itself.
        viewHolder.textviewName.setText(partsOut.getMystParts().getItemName());
        // The quantity goes through StorageListAdapter.subZeroAndDot as text, then gets the 个 unit
        // suffix.
        viewHolder.textviewNUMBER.setText(StorageListAdapter.subZeroAndDot(String.valueOf(partsOut.getOutboundNumber())) + "个");
        viewHolder.textviewGS.setText(partsOut.getMystParts().getSpecifications());
        viewHolder.textviewID.setText(partsOut.getMystParts().getItemId());
        return view;
    }

    /**
     * Holds one row's four text views between getView calls through the row's tag.
     */
    class ViewHolder {
        TextView textviewName;
        TextView textviewNUMBER;
        TextView textviewGS;
        TextView textviewID;
    }
}
