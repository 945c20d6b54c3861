/*
 * A generic ListView adapter that inflates one item layout per row and hands the row's position,
 * its data item and a ViewFinder to a caller-supplied GetViewCallback, which fills in the row. The
 * ViewFinder caches findViewById results in a map kept as the row view's tag, so a recycled row
 * reuses lookups made for earlier items. The deprecated constructor adapts the older Callback2
 * form to the same callback, mapping FIND_ROOT to the row view itself.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import elevator.lyl.com.elevator.exception.NotAllowSetRootViewTagException;
import elevator.lyl.com.elevator.utils.Callback2;
import elevator.lyl.com.elevator.utils.Function1;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpleAdapter<T> extends BaseAdapter {

    private Context context;
    private List<T> list;
    private int itemResId;
    private LayoutInflater layoutInflater;
    private GetViewCallback<T> getViewCallback;

    /**
     * Id value that the Callback2 form passes to ask for the row's root view instead of a child
     * view.
     */
    public static final int FIND_ROOT = -1;
    /**
     * 在条目中查找视图的回调
     * */
    public interface ViewFinder {
        View findViewById(int id);
        View findRootView();
    }

    public interface GetViewCallback<T> {
        void makeView(int position, T t, final ViewFinder viewFinder);
    }

    /**
     * 请使用
     * {@link #SimpleAdapter(Context, List, int, GetViewCallback)}
     * */
    @Deprecated
    public SimpleAdapter(Context context, List<T> list, int itemResId, final Callback2<T, Function1<Integer, ? extends View>> getViewCallback) {
        this.context = context;
        this.list = list;
        this.itemResId = itemResId;
        // The wrapper drops the position, because Callback2 receives only the item and the lookup
        // function.
        this.getViewCallback = new GetViewCallback<T>() {
            @Override
            public void makeView(int position, T t, final ViewFinder viewFinder) {
                getViewCallback.execute(t, new Function1<Integer, View>() {
                    @Override
                    public View execute(Integer integer) {
                        // Example: passing -1 returns the row view, and passing a layout id goes
                        // through the cached lookup.
                        return FIND_ROOT == integer ? viewFinder.findRootView() : viewFinder.findViewById(integer);
                    }
                });
            }
        };
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * 使用
     * {@link ViewFinder#findViewById(int)}
     * 来findViewById()
     * 会使用缓存(HashMap)。
     * <br/>
     * 或Callback2版本
     * {@link #SimpleAdapter(Context, List, int, Callback2)}
     * */
    public SimpleAdapter(Context context, List<T> list, int itemResId, final GetViewCallback<T> getViewCallback) {
        this.context = context;
        this.list = list;
        this.itemResId = itemResId;
        this.getViewCallback = getViewCallback;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Requires a non-null list.
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Map<Integer, View> viewHolder;//findViewById 简化,缓存findViewById()的结果
        if (null == convertView) {
            // The layout is inflated without a parent, so the list supplies the row's layout
            // params.
            convertView = layoutInflater.inflate(itemResId, null);
            viewHolder = new InnerHashMap<Integer, View>();
            convertView.setTag(viewHolder);
        } else {
            // The tag is recognised by the private InnerHashMap type, which sets the cache apart
            // from any other tag. Callbacks must therefore not call setTag on the root view, or
            // the next reuse of that row throws NotAllowSetRootViewTagException.
            if (convertView.getTag() instanceof InnerHashMap) {
                viewHolder = (Map<Integer, View>) convertView.getTag();
            } else {
                throw new NotAllowSetRootViewTagException();
            }
        }
        final View view = convertView;
        getViewCallback.makeView(position, list.get(position), new ViewFinder() {
            @Override
            public View findViewById(int id) {
                View value = viewHolder.get(id);
                // On a miss the id is looked up in the row once and stored. A null result is
                // stored too, but it is looked up again on the next call because the test is on
                // the value.
                if (null == value) {
                    value = view.findViewById(id);
                    viewHolder.put(id, value);
                }
                return value;
            }

            @Override
            public View findRootView() {
                return view;
            }
        });
        return view;
    }

    public List<T> getList() {
        return list;
    }

    /**
     * Marker subclass whose type alone identifies the cache tag in getView.
     */
    private class InnerHashMap<K, V> extends HashMap<K, V> {
    }
}
