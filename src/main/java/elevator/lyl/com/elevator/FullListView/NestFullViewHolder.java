/*
 * Wraps one inflated row and caches its child views by id, so repeated getView calls for the same
 * id search the row only once; setText returns the holder so calls can be chained.
 */
package elevator.lyl.com.elevator.FullListView;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Holds one row of a NestFullListView and the views found in it.
 */
public class NestFullViewHolder {
    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public NestFullViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        // A cached null cannot be told from a missing entry, so an id not found in the row is
        // searched again on each call.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public NestFullViewHolder setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }
}
