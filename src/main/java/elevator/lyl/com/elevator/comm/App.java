/*
 * Application-wide hub that keeps a singleton reference and tracks every created activity except
 * MainActivity through lifecycle callbacks. On each activity start it checks whether a tokenId is
 * still stored. Logging out opens MainActivity, finishes the tracked screens, clears the stored
 * and static token, and broadcasts LOGOUT, which StateService listens for to stop itself.
 */
package elevator.lyl.com.elevator.comm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import elevator.lyl.com.elevator.activity.JuGuangActivity;
import elevator.lyl.com.elevator.activity.LogoActivity;
import elevator.lyl.com.elevator.activity.MainActivity;
import elevator.lyl.com.elevator.utils.PreferencesUtils;

import java.util.List;
import java.util.Vector;

public class App extends Application {
    private static final String TAG = "App";
    private static App instance;
    public static SessionState sessionState;
    public static String token = null;


    public static App getInstance() {
        return instance;
    }

    /**
     * Vector methods are synchronized; MainActivity is never added, so logOut's finishing loop
     * always spares it.
     */
    private List<Activity> normalActivity = new Vector<Activity>();

    public void logOut(final Context context) {
        logOut(context, false);
    }

    public void logOut(Context context, final boolean isAlertDialog) {
        // The startActivity below is the Application's own, called outside any activity, so the
        // intent needs FLAG_ACTIVITY_NEW_TASK; context only serves as the intent's package
        // context, with null replaced by the Application.
        context = context == null ? this : context;
        startActivity(new Intent(context, MainActivity.class) {{
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }});
        for (Activity activity : normalActivity) {
            // Each finish is guarded on its own, so one failing activity does not stop the rest
            // from being finished.
            try {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            } catch (Exception e) {
                Log.e(TAG, "登出错误", e);
            }
        }
        // Clearing tokenId makes later checkLogout calls and BootBroadcastReceiver treat the user
        // as logged out.
        PreferencesUtils.putString(getApplicationContext(), "tokenId", null);
        token = null;
        sendBroadcast(new Intent("LOGOUT") {{
            // ALERT_LOGOUT is only added when isAlertDialog is true; the one-argument logOut never
            // adds it.
            if (isAlertDialog) {
                putExtra("ALERT_LOGOUT", true);
            }
        }});

    }

    /**
     * MainActivity and the screens before login (splash, SMS code) are exempt; otherwise a screen
     * started with no stored token would send the user back to MainActivity in a loop.
     */
    public void checkLogout(Context context) {
        // Exact class comparison, so subclasses of the three exempt activities are still checked.
        if (!MainActivity.class.equals(context.getClass()) && !LogoActivity.class.equals(context.getClass())
                && !JuGuangActivity.class.equals(context.getClass()) && PreferencesUtils.getString(context, "tokenId") == null) {
            logOut(context);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (!MainActivity.class.equals(activity.getClass())) {
                    normalActivity.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Runs on every start, including a return from the background, so a token cleared
                // in the meantime sends the user to MainActivity.
                checkLogout(activity);

            }


            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (!MainActivity.class.equals(activity.getClass())) {
                    // Removing destroyed screens keeps logOut from calling finish on activities
                    // that are already gone.
                    normalActivity.remove(activity);
                }
            }
        });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        instance = null;
    }
}
