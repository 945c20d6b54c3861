package elevator.lyl.com.elevator.base;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Pager listener for the tab screens: keeps currentIndex on the selected page and slides the tab
 * line under the tabs. The screen sets the line's width to one tab (screen width / tab count)
 * before handing it over with setImageView.
 */
public abstract class PageChangeListener implements ViewPager.OnPageChangeListener {
    protected int currentIndex = 0;
    // Private, so the screens' own fields of these names stay visible in their subclasses.
    private int width;
    private ImageView imageView;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Moves the line to follow the swipe: page 1 at offset 0.5 with a 360 px line gives a left
     * margin of 540.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (imageView == null) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
        int line = lp.width > 0 ? lp.width : imageView.getWidth();
        lp.leftMargin = (int) ((position + positionOffset) * line);
        if (width > 0) {
            // keeps the line inside the screen
            lp.leftMargin = Math.min(lp.leftMargin, width - line);
        }
        imageView.setLayoutParams(lp);
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Puts every tab title back in its unselected look.
     */
    protected abstract void resetTextView();
}
