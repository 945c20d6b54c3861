/*
 * Background service that, on creation, registers receivers for LOGOUT and CHECK_STATE and then
 * broadcasts CHECK_STATE itself. A LOGOUT broadcast unregisters both receivers and stops the
 * service. The receiversRegistered flag keeps onDestroy from unregistering a second time, which
 * Android would reject with an exception.
 */
package elevator.lyl.com.elevator.comm;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

public class StateService extends Service {

    private static final String TAG = "StateService";

    private boolean receiversRegistered;

    private void stop() {
        unregisterReceiver(logoutReceiver);
        unregisterReceiver(checkStateReceiver);
        receiversRegistered = false;
        stopSelf();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Local binding hands clients this service instance through getService.
        return new Binder() {

            @Override
            public StateService getService() {
                return StateService.this;
            }
        };
    }

    abstract class Binder extends android.os.Binder {
        public abstract StateService getService();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "StateService启动");
        registerReceiver(logoutReceiver, new IntentFilter("LOGOUT"));
        registerReceiver(checkStateReceiver, new IntentFilter("CHECK_STATE"));
        receiversRegistered = true;
        // Sent after both receivers are registered, so this service's own checkStateReceiver
        // receives it.
        sendBroadcast(new Intent("CHECK_STATE"));
    }

    @Override
    public void onDestroy() {
        if (receiversRegistered) {
            unregisterReceiver(logoutReceiver);
            unregisterReceiver(checkStateReceiver);
            receiversRegistered = false;
        }
        super.onDestroy();
    }

    /**
     * Field initializers run before onCreate, so both receivers exist when onCreate registers
     * them.
     */
    BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "收到登出事件。");
            stop();
        }
    };
    BroadcastReceiver checkStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only logs; no state is checked here.
            Log.i(TAG, "开始检查状态。");
        }
    };

}
