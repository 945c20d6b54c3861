package elevator.lyl.com.elevator.FullListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A list that shows all its rows at once, one under the other, so it can sit inside a ScrollView
 * or inside a row of another NestFullListView. Each setAdapter lays the rows out anew.
 */
public class NestFullListView extends LinearLayout {
    public NestFullListView(Context context) {
        this(context, null);
    }

    public NestFullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public NestFullListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setAdapter(NestFullListViewAdapter<?> adapter) {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.size(); i++) {
            View row = inflater.inflate(adapter.layoutId(), this, false);
            addView(row);
            adapter.bind(i, new NestFullViewHolder(row));
        }
    }
}
