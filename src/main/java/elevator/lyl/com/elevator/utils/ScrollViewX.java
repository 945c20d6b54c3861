/*
 * Forwards every onScrollChanged to the listener together with an onScrolling call, then restarts
 * a one-shot stop check. As a result onScrollStopped follows only the last change of a burst.
 * isAtTop and isAtBottom read the current scroll position and work with or without a listener.
 */
package elevator.lyl.com.elevator.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener of every scroll and, once the position has stayed put
 * for STOP_DELAY ms, that the scrolling stopped.
 */
public class ScrollViewX extends ScrollView {
    private static final long STOP_DELAY = 100;

    public interface OnScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onScrollStopped();

        void onScrolling();
    }

    private OnScrollListener onScrollListener;
    /**
     * Posted again on every scroll change, so it runs only after STOP_DELAY ms pass with no
     * change.
     */
    private final Runnable stopCheck = new Runnable() {
        @Override
        public void run() {
            if (onScrollListener != null) {
                onScrollListener.onScrollStopped();
            }
        }
    };

    public ScrollViewX(Context context) {
        super(context);
    }

    public ScrollViewX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewX(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public boolean isAtTop() {
        // Using <= also counts a negative overscroll position as the top.
        return getScrollY() <= 0;
    }

    public boolean isAtBottom() {
        // Visible inner height is the height minus both paddings. For a child of 1000, a height of
        // 420 and paddings of 10, that is 400, so scrollY 600 reaches 1000 and counts as the
        // bottom. Having no child also counts as the bottom.
        return getChildCount() == 0
                || getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom() >= getChildAt(0).getHeight();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(l, t, oldl, oldt);
            // onScrolling comes right after onScrollChanged for every change.
            onScrollListener.onScrolling();
        }
        // Removing the pending check first pushes the stop back: changes every 16 ms never let it
        // run, while a 100 ms pause does.
        removeCallbacks(stopCheck);
        postDelayed(stopCheck, STOP_DELAY);
    }
}
