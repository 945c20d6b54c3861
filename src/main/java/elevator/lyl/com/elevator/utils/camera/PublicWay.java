/*
 * Keeps process-wide static state: an integer starting at 9 and a shared mutable list of
 * activities.
 */
package elevator.lyl.com.elevator.utils.camera;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PublicWay {
    public static int num = 9;
    public static List<Activity> activityList = new ArrayList<Activity>();
}
