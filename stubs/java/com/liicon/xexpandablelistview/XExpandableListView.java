/*
 * Stand-in for the liicon XExpandableListView: an ExpandableListView with pull-to-refresh and
 * load-more at the last item (see com.liicon.PullGestures).
 */
package com.liicon.xexpandablelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ExpandableListView;

import com.liicon.PullGestures;

public class XExpandableListView extends ExpandableListView {
    public interface IXListViewListener extends PullGestures.Listener {
    }

    private final PullGestures pull = new PullGestures(this);

    public XExpandableListView(Context context) {
        this(context, null);
    }

    public XExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the library's list, this one draws no header or footer and has no stopRefresh or
     * stopLoadMore.
     */
    public void setPullLoadEnable(boolean enable) {
        pull.pullLoad = enable;
    }

    public void setXListViewListener(IXListViewListener listener) {
        pull.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        pull.onTouch(ev);
        return super.onTouchEvent(ev);
    }
}
