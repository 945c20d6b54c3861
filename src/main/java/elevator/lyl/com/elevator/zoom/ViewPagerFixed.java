/*
 * A ViewPager subclass that passes its context-only and its context-plus-attributes constructors
 * to the support library pager and adds no behaviour.
 */
package elevator.lyl.com.elevator.zoom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The image gallery's pager.
 */
public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
