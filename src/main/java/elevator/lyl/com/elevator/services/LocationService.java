/*
 * Keeps a self-rescheduling Runnable on a main-thread Handler: onStartCommand starts it, each run
 * reports and then posts itself again, and onDestroy removes it. Each report takes the newest last
 * known position from the enabled providers and the uid from the login JSON stored in preferences.
 * It sends them as a one-element list through UserRoleModel. The service is its own HttpDemo
 * callback, and both callback methods are empty, so replies have no effect.
 */
package elevator.lyl.com.elevator.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.IBinder;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.info.UserInfoHttp;
import elevator.lyl.com.elevator.model.UserRoleModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.PreferencesUtils;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.List;

/**
 * While the home screen's session runs, reports the device's last known position (GPS
 * latitude and longitude) for the logged-in user through user/update.do, at once and then every
 * Constant.time ms. Without a position, or without the location permission, nothing is sent.
 */
public class LocationService extends Service implements HttpDemo.HttpCallBack {
    /**
     * Created together with the service on the main thread, so report runs on that thread.
     */
    private Handler handler = new Handler();

    private Runnable report = new Runnable() {
        @Override
        public void run() {
            updataLocation();
            // Posting itself again after each report turns one posted run into an endless loop.
            handler.postDelayed(this, Constant.time);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing first keeps a single loop when the service is started again; otherwise each
        // start would add another chain of reports.
        handler.removeCallbacks(report);
        handler.post(report);
        // START_STICKY asks the system to recreate the service after it is killed, and the loop
        // then starts again through onStartCommand.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Without this the handler would keep calling into the destroyed service.
        handler.removeCallbacks(report);
        super.onDestroy();
    }

    private void updataLocation() {
        Location location = lastLocation();
        String login = PreferencesUtils.getString(this, "LOGINNAME");
        if (location == null || login == null) {
            return;
        }
        UserInfoHttp user = new UserInfoHttp();
        // LOGINNAME holds the login reply as JSON; only its uid is used.
        user.setUid(JSON.parseObject(login, LoginResult.class).getUid());
        user.setLatitude(location.getLatitude());
        user.setLongitude(location.getLongitude());
        List<UserInfoHttp> users = new ArrayList<UserInfoHttp>();
        users.add(user);
        // This service is both the context and the callback. Its setMsg and setFalse are empty, so
        // the reply is dropped.
        new UserRoleModel(this, this).updataUserLocation(users);
    }

    /**
     * The newest of the providers' last known positions, or null.
     */
    private Location lastLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            // Only enabled providers are asked.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // Keeps the newest fix: a gps fix with time 1000 and a network fix with time 2000
                // give the network one.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }

    @Override
    public void setMsg(ResultVO resultVO, int requestCode) {
    }

    @Override
    public void setFalse() {
    }
}
