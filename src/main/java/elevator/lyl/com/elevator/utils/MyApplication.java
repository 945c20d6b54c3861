/*
 * Application subclass whose onCreate only runs the platform's default start-up.
 */
package elevator.lyl.com.elevator.utils;

import android.app.Application;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
