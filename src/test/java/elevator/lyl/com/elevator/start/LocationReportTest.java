/*
 * Checks that LocationService, started once, sends the logged-in user's last known GPS position to
 * the server, where it is stored on the user's row. The login, the permissions and the faked fix
 * are all in place before the service runs.
 */
package elevator.lyl.com.elevator.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.alibaba.fastjson.JSONObject;

import elevator.lyl.com.elevator.Backend;
import elevator.lyl.com.elevator.services.LocationService;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** LocationService reports the last known position of the logged-in user to user/update.do. */
@RunWith(RobolectricTestRunner.class)
public class LocationReportTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void lastKnownPositionReachesTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend.login(app, "admin", "admin123");
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        // Robolectric does not run services by itself, so the service is created and given one
        // start command (flags 0, startId 1) directly.
        Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        // The same row object is polled below, so the wait depends on the server updating this
        // object in place.
        final JSONObject user = Backend.server.db().find("user", "uid", 1);
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return user.get("latitude") != null;
            }
        });
        // The tight tolerance of 1e-9 shows that the coordinates reach the server unchanged.
        assertEquals(31.2304, user.getDoubleValue("latitude"), 1e-9);
        assertEquals(121.4737, user.getDoubleValue("longitude"), 1e-9);
    }
}
