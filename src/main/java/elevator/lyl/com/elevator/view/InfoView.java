package elevator.lyl.com.elevator.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The frame of a map info window, holding one inner view.
 */
public class InfoView extends FrameLayout {

    public InfoView(Context context) {
        super(context);
    }

    public void setInnerView(View view) {
        removeAllViews();
        addView(view);
    }
}
