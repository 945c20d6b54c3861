/*
 * Wraps View.postOnAnimation, which runs the runnable on the next animation frame; it targets API
 * 16.
 */
package elevator.lyl.com.elevator.zoom;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {

    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
