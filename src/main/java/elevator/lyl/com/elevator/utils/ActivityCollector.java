package elevator.lyl.com.elevator.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens still open, so that logging out can close them all.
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
