package elevator.lyl.com.elevator.FullListView;

import java.util.List;

/**
 * Adapter of a NestFullListView: one row of the layout itemLayoutId for each item of the list.
 * Its helpers are package-private, so they do not hide the names of the screens that subclass it.
 */
public abstract class NestFullListViewAdapter<T> {
    private int itemLayoutId;
    private List<T> data;

    public NestFullListViewAdapter(int itemLayoutId, List<T> data) {
        this.itemLayoutId = itemLayoutId;
        this.data = data;
    }

    /**
     * Fills the row of the item at pos.
     */
    public abstract void onBind(int pos, T item, NestFullViewHolder holder);

    int layoutId() {
        return itemLayoutId;
    }

    int size() {
        return data == null ? 0 : data.size();
    }

    void bind(int pos, NestFullViewHolder holder) {
        onBind(pos, data.get(pos), holder);
    }
}
