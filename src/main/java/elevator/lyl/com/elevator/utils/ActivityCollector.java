package elevator.lyl.com.elevator.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Screens to close together: finishAll, which the login screen runs when it opens after a logout
 * with auto-login on, finishes those listed.
 */
public class ActivityCollector {
    public static List<Activity> activities = new ArrayList<Activity>();

    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
