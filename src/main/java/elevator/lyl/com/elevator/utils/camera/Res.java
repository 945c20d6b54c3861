package elevator.lyl.com.elevator.utils.camera;

import android.content.Context;

/**
 * Holds the application context for the photo screens (RepairAddActivity calls init first).
 */
public class Res {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
