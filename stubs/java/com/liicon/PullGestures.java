/*
 * Shared by the stand-ins for the liicon XListView and XExpandableListView: the listener hears
 * onRefresh when the list, already at its top, is dragged down by 60dp or more, and onLoadMore when
 * a scroll stops at the last item while pull-load is enabled (off by default).
 */
package com.liicon;

import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

public class PullGestures implements AbsListView.OnScrollListener {
    public interface Listener {
        void onRefresh();

        void onLoadMore();
    }

    private final ListView list;
    public Listener listener;
    public boolean pullLoad;
    private float downY = -1;

    public PullGestures(ListView list) {
        this.list = list;
        list.setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        if (state == SCROLL_STATE_IDLE && pullLoad && listener != null && list.getCount() > 0
                && list.getLastVisiblePosition() == list.getCount() - 1) listener.onLoadMore();
    }

    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
    }

    /** Called by the list's onTouchEvent before its own handling. */
    public void onTouch(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            boolean atTop = list.getFirstVisiblePosition() == 0 && (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= list.getPaddingTop());
            downY = atTop ? ev.getY() : -1;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && downY >= 0) {
            if (listener != null && ev.getY() - downY >= 60 * list.getResources().getDisplayMetrics().density) listener.onRefresh();
            downY = -1;
        }
    }
}
