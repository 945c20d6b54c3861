/*
 * RecyclerView holder that inflates its own item layout from a layout id, with refreshData as the
 * hook for binding each item.
 */
package elevator.lyl.com.elevator.utils;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class BaseHolder<T> extends RecyclerView.ViewHolder {
    public BaseHolder(int layoutId, ViewGroup parent, int type) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId,parent,false));
    }

    public void refreshData(T t, int i) {

    }
}
