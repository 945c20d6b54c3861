/*
 * Drives the maintenance-tracking screens under Robolectric against Backend. setUp starts the
 * backend, logs in as admin and registers three workers, two of them with a reported position. The
 * tests cover the team list, the single-worker map with its timed refresh, the all-workers map,
 * the case where nobody is placed, a failing list request, and the date-range chooser. They act
 * through clicks and map taps and check the results in views, toasts and dialogs. The helpers work
 * out where a worker's marker should be on screen from the Baidu-converted coordinate, then read
 * back the info window or the text it draws.
 */
package elevator.lyl.com.elevator.tracking;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import elevator.lyl.com.elevator.Backend;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.TrackMaintenanceActivity;
import elevator.lyl.com.elevator.activity.TrackMaintenanceAllMapActivity;
import elevator.lyl.com.elevator.activity.TrackMaintenanceDateActivity;
import elevator.lyl.com.elevator.activity.TrackMaintenanceMapActivity;
import elevator.lyl.com.elevator.bean.User;
import elevator.lyl.com.elevator.view.DeviceForthwithView;
import elevator.lyl.com.elevator.view.InfoView;
import server.Handler;
import server.Reply;
import server.Req;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 维保追踪: my team's workers, each on the map from their last reported position, and all of them together. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    @Before
    public void setUp() throws Exception {
        // The login and the worker registrations below all go through Backend, so it is started
        // first.
        Backend.start();
        Backend.login(RuntimeEnvironment.getApplication(), "admin", "admin123");
        worker("zhangsan", "张三", "320101199001011234", 32.000, 118.700);
        // 李四 gets no position report, so he is the worker without a location in the list, toast
        // and map checks.
        worker("lisi", "李四", "320101199202021234", null, null);
        worker("wangwu", "王五", "320101199303031234", 32.010, 118.710);
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void listsTheTeamAndShowsOneWorkerOnTheMap() throws Exception {
        TrackMaintenanceActivity screen = Robolectric.buildActivity(TrackMaintenanceActivity.class).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.track_maintenance_layout_listview);
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                // The list loads asynchronously, so this polls until four rows are present, one
                // more than setUp registers.
                return list.getAdapter().getCount() == 4;
            }
        });
        // The test relies on the list order putting 李四 at row 2 and 张三 at row 1.
        View lisi = list.getAdapter().getView(2, null, list);
        assertEquals("李四", text(lisi, R.id.track_maintenance_layout_listviewlayout_textview2));
        assertEquals("320101199202021234", text(lisi, R.id.track_maintenance_layout_listviewlayout_textview4));
        lisi.findViewById(R.id.useunit_layout_listviewlayout_button).performClick();
        // A worker with no position produces this toast instead of opening the map.
        assertEquals("用户未上传过位置信息", ShadowToast.getTextOfLatestToast());

        list.getAdapter().getView(1, null, list).findViewById(R.id.useunit_layout_listviewlayout_button).performClick();
        // getNextStartedActivity consumes the intent that the button click started, and the map
        // screen is then built from it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TrackMaintenanceMapActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("张三", ((User) intent.getSerializableExtra("User")).getName());
        TrackMaintenanceMapActivity map = Robolectric.buildActivity(TrackMaintenanceMapActivity.class, intent)
                .setup().get();
        // Runs the work posted to the main looper so the map is laid out and its marker placed
        // before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        MapView mapView = (MapView) map.findViewById(R.id.mapview);
        // Taps 10 px above the centre, the same offset infoAfterTap uses above a marker's point.
        tap(mapView, mapView.getWidth() / 2f, mapView.getHeight() / 2f - 10);
        assertEquals("张三", text(map.getWindow().getDecorView(), R.id.activity_show_trace_infowindow_name));
        // The info window shows the raw reported numbers as Double.toString, so 118.700 reads
        // "118.7" and 32.000 reads "32.0".
        assertEquals("118.7", text(map.getWindow().getDecorView(), R.id.activity_show_trace_infowindow_longitude));
        assertEquals("32.0", text(map.getWindow().getDecorView(), R.id.activity_show_trace_infowindow_latgitude));
        // The address line is checked against the GPS-to-Baidu conversion of the same point,
        // formatted to six decimals with a US locale.
        LatLng bd = bd(32.000, 118.700);
        assertEquals(String.format(java.util.Locale.US, "纬度 %.6f, 经度 %.6f", bd.latitude, bd.longitude),
                text(map.getWindow().getDecorView(), R.id.activity_show_trace_infowindow_address));

        // a new report moves the marker at the next refresh (user/select.do every Constant.time)
        Backend.call("user/update.do", "uid", uid("zhangsan"), "latitude", "32.05", "longitude", "118.75");
        // Advancing the main looper by 10 s lets the periodic reload fire without waiting in real
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10000));
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                // The tap is repeated on every poll so that each attempt reopens the info window
                // with whatever data was last loaded.
                tap(mapView, mapView.getWidth() / 2f, mapView.getHeight() / 2f - 10);
                TextView lat = (TextView) map.getWindow().getDecorView().findViewById(R.id.activity_show_trace_infowindow_latgitude);
                return lat != null && "32.05".equals(lat.getText().toString());
            }
        });
    }

    @Test
    public void showsAllPlacedWorkersAndRefreshes() throws Exception {
        final TrackMaintenanceAllMapActivity screen = Robolectric.buildActivity(TrackMaintenanceAllMapActivity.class)
                .setup().get();
        final MapView map = (MapView) screen.findViewById(R.id.all_mapview);
        // centred on the two placed workers, zoom 16 for spans of 0.01°; 李四 and the administrator have no marker
        final double[] centre = {32.005, 118.705};
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                // The screen is ready once tapping where 王五's marker should be opens an info
                // window.
                return infoAfterTap(map, centre, 32.010, 118.710) != null;
            }
        });
        assertEquals("人员名称: 王五", drawnName(infoAfterTap(map, centre, 32.010, 118.710)));
        assertEquals("人员名称: 张三", drawnName(infoAfterTap(map, centre, 32.000, 118.700)));

        // every 10 s the positions are read again and the markers redrawn
        Backend.call("user/update.do", "uid", uid("zhangsan"), "latitude", "32.002", "longitude", "118.702");
        // This waits in real time for up to 15 s, longer than the 10 s period, and fails with "no
        // refresh" if the moved marker never appears.
        long end = System.currentTimeMillis() + 15000;
        while (infoAfterTap(map, centre, 32.002, 118.702) == null) {
            assertTrue("no refresh", System.currentTimeMillis() < end);
            Thread.sleep(200);
        }
        assertEquals("人员名称: 张三", drawnName(infoAfterTap(map, centre, 32.002, 118.702)));
        // Nothing remains at the old point, so the marker was moved rather than added.
        assertEquals(null, infoAfterTap(map, centre, 32.000, 118.700));
    }

    @Test
    public void withNobodyPlacedSaysSo() throws Exception {
        // Empty latitude and longitude strings clear both positions, which leaves no worker
        // placed.
        Backend.call("user/update.do", "uid", uid("zhangsan"), "latitude", "", "longitude", "");
        Backend.call("user/update.do", "uid", uid("wangwu"), "latitude", "", "longitude", "");
        Robolectric.buildActivity(TrackMaintenanceAllMapActivity.class).setup();
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        assertEquals("没有可以查看的人员", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aFailedReplyOffersARetry() throws Exception {
        // A one-element array lets the anonymous handler count calls.
        final int[] calls = new int[1];
        // Every user/list.do request now fails with this message.
        Backend.server.route("user/list.do", new Handler() {
            public Reply handle(Req r) {
                calls[0]++;
                return Reply.fail("服务暂不可用");
            }
        });
        TrackMaintenanceAllMapActivity screen = Robolectric.buildActivity(TrackMaintenanceAllMapActivity.class)
                .setup().get();
        final android.support.v7.app.AlertDialog dialog = failure(null);
        assertEquals("服务暂不可用", text(dialog.getWindow().getDecorView(), android.R.id.message));
        // The positive button retries. The next failure dialog is then awaited as a different
        // object, and its negative button closes the screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        failure(dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first load plus the retry give at least two calls.
        assertTrue(calls[0] >= 2);
        assertTrue(screen.isFinishing());
    }

    /** The failure dialog shown after the given one. */
    private static android.support.v7.app.AlertDialog failure(final Dialog before) throws Exception {
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                // The identity check against before skips the earlier dialog, and isShowing
                // excludes one that was already dismissed.
                return ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog
                        && ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void choosesADateRange() throws Exception {
        TrackMaintenanceActivity screen = Robolectric.buildActivity(TrackMaintenanceActivity.class).setup().get();
        screen.findViewById(R.id.track_maintenance_layout_edittext).performClick();
        // The field starts the date screen for a result, so the intent is peeked from the
        // started-for-result queue.
        Intent intent = shadowOf(screen).peekNextStartedActivityForResult().intent;
        assertEquals(TrackMaintenanceDateActivity.class.getName(), intent.getComponent().getClassName());
        TrackMaintenanceDateActivity dates = Robolectric.buildActivity(TrackMaintenanceDateActivity.class, intent)
                .setup().get();
        // The month argument of DatePicker.updateDate is 0-based, so 11 is December. An end date
        // of 2026-12-01 before a start of 2026-12-10 must be rejected.
        pick(dates, R.id.track_maintenance_date_layout_endtime_relativelayout, 2026, 11, 1);
        pick(dates, R.id.track_maintenance_date_layout_starttime_relativelayout, 2026, 11, 10);
        dates.findViewById(R.id.track_maintenance_date_layout_resultbutton).performClick();
        assertEquals("结束时间必须大于开始时间", ShadowToast.getTextOfLatestToast());
        // Moving the end date to 2026-12-20, after the start, is accepted and the screen finishes
        // with RESULT_OK.
        pick(dates, R.id.track_maintenance_date_layout_endtime_relativelayout, 2026, 11, 20);
        dates.findViewById(R.id.track_maintenance_date_layout_resultbutton).performClick();
        assertTrue(dates.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dates).getResultCode());

        // The date screen's result is handed back to the list screen, which shows the range in its
        // field.
        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, shadowOf(dates).getResultIntent());
        assertEquals("2026-12-10 至 2026-12-20",
                ((TextView) screen.findViewById(R.id.track_maintenance_layout_edittext)).getText().toString());
    }

    private static void pick(Activity dates, int row, int year, int month, int day) {
        dates.findViewById(row).performClick();
        // Each row click is expected to open an AlertDialog that holds a platform DatePicker.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        DatePicker picker = find(dialog.getWindow().getDecorView());
        picker.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the work posted by the positive button finish before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first DatePicker found under v, or null if there is
     * none.
     */
    private static DatePicker find(View v) {
        if (v instanceof DatePicker) {
            return (DatePicker) v;
        }
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                DatePicker p = find(((ViewGroup) v).getChildAt(k));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    /** Taps where the all-workers map draws a worker's marker; returns the info window's inner view, or null. */
    private static View infoAfterTap(MapView map, double[] centre, double lat, double lng) {
        // The first tap lands at the bottom-left corner, away from the markers around the centre.
        tap(map, 1, map.getHeight() - 1);
        // Pixels per degree at zoom 16: 256-px tiles scaled by density, times 2^16, over 360°. At
        // density 1 this is about 46603 px/°, so 0.005° lies about 233 px from the centre.
        // Latitude uses the same linear scale.
        double scale = 256 * map.getResources().getDisplayMetrics().density * Math.pow(2, 16) / 360.0;
        LatLng p = bd(lat, lng);
        tap(map, (float) (map.getWidth() / 2.0 + (p.longitude - centre[1]) * scale),
                (float) (map.getHeight() / 2.0 - (p.latitude - centre[0]) * scale) - 10);
        // The first InfoView child of the map holds the opened window, and its first child is the
        // view the app supplied.
        for (int k = 0; k < map.getChildCount(); k++) {
            if (map.getChildAt(k) instanceof InfoView) {
                return ((InfoView) map.getChildAt(k)).getChildAt(0);
            }
        }
        return null;
    }

    /** The name line DeviceForthwithView draws. */
    private static String drawnName(View view) {
        assertTrue(view instanceof DeviceForthwithView);
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
        // The view is laid out at the canvas size before drawing so it has a size to draw into.
        view.layout(0, 0, 400, 200);
        view.draw(canvas);
        // The third text drawn (index 2) is taken as the name line.
        return shadowOf(canvas).getDrawnTextEvent(2).text;
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_UP event is dispatched, followed by idling so the click handling runs.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LatLng bd(double lat, double lng) {
        // This converts a GPS point to Baidu coordinates, the form the expected positions are
        // compared in.
        return new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(new LatLng(lat, lng)).convert();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A worker of company 1, with the position reported by the app's location report when given. */
    private static void worker(String uname, String name, String card, Double lat, Double lng) throws Exception {
        // myUid "1" registers the worker under company 1, as logged in with the admin account.
        Backend.call("user/register.do", "myUid", "1", "uname", uname, "userPassword", "123456", "name", name, "userCard", card);
        if (lat != null) {
            // Double.toString sends 32.0 as "32.0" and 118.7 as "118.7".
            Backend.call("user/update.do", "uid", uid(uname), "latitude", lat.toString(), "longitude", lng.toString());
        }
    }

    private static String uid(String uname) {
        // The uid is read from the server's user table by user name.
        return Backend.server.db().find("user", "uname", uname).getString("uid");
    }
}
