/*
 * Tests the path from the login screen to HomeActivity against the in-process backend. setUp seeds
 * a fitter whose role grants permissions 1 and 11, so logging in as that user shows exactly two
 * tiles, while admin shows the full set. StartTest.typeAndLogin performs the login, and next()
 * waits for the started HomeActivity intent, which is then used to build the home screen by hand.
 * The tests cover the badge count set by a task broadcast, the FAB sheet, the screen each tile
 * opens, and a wrong password that shows a toast and starts nothing.
 */
package elevator.lyl.com.elevator.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import elevator.lyl.com.elevator.Backend;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.ElevatorEquipmentActivity;
import elevator.lyl.com.elevator.activity.HomeActivity;
import elevator.lyl.com.elevator.activity.PersonnelParticularsActivity;
import elevator.lyl.com.elevator.services.LocationService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Db;

/** Login to the home screen: tiles by permission, badges, the FAB sheet, a tile's screen; a wrong password. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Set in setUp before each test. next() and the shadow lookups read started activities and
     * services from it.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The seed rows are added after the backend starts but before any login, so the login
        // reply already sees the fitter and their role.
        Db db = Backend.start().db();
        // background data: a fitter whose role holds two tiles
        db.table("user").add(JSONObject.parseObject("{uid:2,uname:'wang',password:'pw',name:'王工',orgId:1,userType:'维保工'}"));
        db.table("role").add(JSONObject.parseObject("{roleId:2,roleName:'维保工'}"));
        db.table("userRole").add(JSONObject.parseObject("{uid:2,roleId:2}"));
        db.table("rolePermission").add(JSONObject.parseObject("{roleId:2,permissionId:1}"));
        db.table("rolePermission").add(JSONObject.parseObject("{roleId:2,permissionId:11}"));
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * Polls the application's started activities and drops any of another class until one of the
     * requested class appears. A one-element array holds the result because the anonymous Callable
     * can only capture final locals.
     */
    private Intent next(final Class<?> screen) throws Exception {
        final Intent[] started = new Intent[1];
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent i = shadowOf(app).getNextStartedActivity();
                if (i != null && screen.getName().equals(i.getComponent().getClassName())) {
                    started[0] = i;
                }
                return started[0] != null;
            }
        });
        return started[0];
    }

    @Test
    public void loginShowsTheTilesOfThePermissions() throws Exception {
        // Granted before login. The home screen is expected to start LocationService, which the
        // assert on the next started service checks.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        StartTest.typeAndLogin("wang", "pw", false, false);
        Intent started = next(HomeActivity.class);
        // a submitted record's broadcast, as MaintenanceRecordActivity sends it, counts three tasks on the 电梯 tile
        app.sendBroadcast(new Intent("com.tasking").putExtra("taskIds", "5,6,7").putExtra("type", "dianti").putExtra("text", "电梯"));
        // Runs the main looper so the broadcast is delivered before the home screen is built and
        // its tiles are bound.
        shadowOf(Looper.getMainLooper()).idle();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started).setup().get();
        assertEquals(LocationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        RecyclerView grid = (RecyclerView) home.findViewById(R.id.home_recycler);
        // RecyclerView creates child views only during layout. Without this measure and layout,
        // getChildCount would be 0 and no tiles could be read.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        List<String> tiles = new ArrayList<String>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            tiles.add(((TextView) grid.getChildAt(i).findViewById(R.id.home_item_name)).getText().toString());
        }
        // Exactly two tiles, one from each of the two seeded permissions.
        assertEquals("[维保记录, 电梯]", tiles.toString());
        // The second tile's badge reads 3, the number of ids in the broadcast's "5,6,7".
        assertEquals("3", ((TextView) grid.getChildAt(1).findViewById(R.id.home_item_number)).getText().toString());
        // The FAB sheet shows the seeded user's name and user type.
        assertEquals("王工", ((TextView) home.findViewById(R.id.fab_sheet_item_recording)).getText().toString());
        assertEquals("维保工", ((TextView) home.findViewById(R.id.fab_sheet_item_reminder)).getText().toString());

        grid.getChildAt(1).performClick();
        assertEquals(ElevatorEquipmentActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.fab_sheet_item_note).performClick();
        assertEquals(PersonnelParticularsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachTileOpensItsScreen() throws Exception {
        StartTest.typeAndLogin("admin", "admin123", false, false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next(HomeActivity.class)).setup().get();
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.home_recycler);
        // The height of 9000 is large enough to lay out every tile at once. With 1920, only the
        // rows that fit would exist as children.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 9000);
        List<String> opened = new ArrayList<String>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            grid.getChildAt(i).performClick();
            // Each click records one started intent. The short class name loses ".activity.", so
            // ".activity.camera.PendingDetailsActivity" becomes "camera.PendingDetailsActivity".
            Intent started = shadowOf(home).getNextStartedActivity();
            opened.add(started.getComponent().getShortClassName().replace(".activity.", ""));
        }
        // RecordActivity is listed twice because two different tiles open that screen.
        assertEquals("[RecordActivity, PlanActivity, TaskingActivity, CeshiActivity, camera.PendingDetailsActivity, "
                + "MaintainTaskingActivity, RepairActivity, MaintainAuditActivity, PersonnelManagementActivity, "
                + "MaintenanceTemplateAdmin, ElevatorEquipmentActivity, PartsActivity, TrackMaintenanceActivity, AreaActivity, "
                + "RecordActivity, StatisticsActivity, UseUnitActivity]", opened.toString());
    }

    @Test
    public void wrongPasswordShowsTheReplacementsMessage() throws Exception {
        StartTest.typeAndLogin("admin", "nope", false, false);
        // The login reply comes from another thread, so the test waits until some toast exists
        // before comparing its text.
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // Runs any pending main-thread work first, so that a late screen start would be caught
        // before asserting that none was queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
