/*
 * Binds Area rows into a ListView with one inflated layout per row. The selected index lives only
 * in this adapter, and each getView call compares against it to choose the row colour.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.bean.Area;

import java.util.List;

/**
 * Rows of area names to pick one from; the row at the selected position is highlighted.
 */
public class ElevatorEquipmentAddAreaAdapter extends BaseAdapter {
    private Context context;
    private List<Area> list;
    /**
     * -1 matches no row, so nothing is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public ElevatorEquipmentAddAreaAdapter(Context context, List<Area> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only stores the index. Rows already on screen change colour only after the caller triggers a
     * refresh, such as notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public Area getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflated only when no recycled row is given. The text and background are both set on
            // every call, so a reused row loses its previous item's values.
            view = LayoutInflater.from(context).inflate(R.layout.elevator_equipment_add_area_item, viewGroup, false);
        }
        TextView textView = (TextView) view.findViewById(R.id.elevator_equipment_add_area_item_text);
        textView.setText(getItem(i).getAreaName());
        // Example: with selectedPosition 2, row 2 gets elevator_area_selected and every other row
        // white, including a recycled row that was highlighted before.
        view.setBackgroundColor(context.getResources().getColor(i == selectedPosition ? R.color.elevator_area_selected : R.color.white));
        return view;
    }
}
