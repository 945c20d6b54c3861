/*
 * Inflates home_maintenance_item tiles and binds each HomeInfo's image resource, name and number
 * to them. Clicks go through a MyOnClick callback that the host sets after construction, and that
 * callback is read at tap time.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.info.HomeInfo;

import java.util.List;

/**
 * The home grid's tiles: icon, label and, when it is above 0, the badge count. A tap goes to
 * MyOnClick with the tile.
 */
public class HomeMaintenanceAdapter extends RecyclerView.Adapter<HomeMaintenanceAdapter.ViewHolder> {
    private Context context;
    private List<HomeInfo> list;
    /**
     * Null until setMyClick is called; taps before then do nothing.
     */
    private MyOnClick myOnClick;

    public HomeMaintenanceAdapter(Context context, List<HomeInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void setMyClick(MyOnClick myOnClick) {
        this.myOnClick = myOnClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.home_maintenance_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // final so the click listener created below captures this position's item.
        final HomeInfo info = list.get(position);
        holder.img.setImageResource(info.getImg());
        holder.name.setText(info.getName());
        // The count is always written and only its visibility changes. For example, 3 shows "3"
        // and 0 hides the badge, so a recycled tile never keeps a stale number visible.
        holder.number.setText(String.valueOf(info.getNumber()));
        holder.number.setVisibility(info.getNumber() > 0 ? View.VISIBLE : View.GONE);
        // A fresh listener is set on every bind, replacing the recycled tile's old one, so it
        // reports the item bound most recently.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so a callback set after binding still receives taps.
                if (myOnClick != null) {
                    myOnClick.myOnClick(info);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the three views once per inflated tile, so binding does no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;
        TextView number;

        ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.home_item_img);
            name = (TextView) itemView.findViewById(R.id.home_item_name);
            number = (TextView) itemView.findViewById(R.id.home_item_number);
        }
    }

    /**
     * Receives the tapped tile's HomeInfo, not its position.
     */
    public interface MyOnClick {
        void myOnClick(HomeInfo homeInfo);
    }
}
