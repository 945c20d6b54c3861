package elevator.lyl.com.elevator.utils;

import android.content.Context;

public class DensityUtil {
    /**
     * dp to px, rounded; for example 100 dp at density 2.0 gives 200 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
