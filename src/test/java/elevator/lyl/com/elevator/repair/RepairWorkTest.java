/*
 * Drives one dispatched repair task through the app against the in-process Backend. The task is
 * listed in RepairActivity, and clicking it starts AuditFragmentDetailsActivity. There the worker
 * signs in and then out at a faked network location, attaches one picked photo, types an opinion
 * and saves. Each step is checked on screen and in the server's stored record, read through
 * RepairData. The steps must run in this order: signStatus has to reach 1 and then 2 before the
 * save moves taskStatus to 6. Every test starts the backend and logs in as admin first, and stops
 * the backend afterwards.
 */
package elevator.lyl.com.elevator.repair;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import elevator.lyl.com.elevator.Backend;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.RepairActivity;
import elevator.lyl.com.elevator.activity.camera.AuditFragmentDetailsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 维修记录: a worker signs in and out on site and submits the repair with a photo. */
@RunWith(RobolectricTestRunner.class)
public class RepairWorkTest {
    /**
     * The application context shared by the login in setUp and the location shadow in the test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Logging in needs the server, so it must come after Backend.start().
        Backend.login(app, "admin", "admin123");
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void signInSignOutAndSubmit() throws Exception {
        // Stores a dispatched task with this fault text on the server and returns its id. The
        // asserts at the end use the id to read the record back.
        final String id = RepairData.dispatched("轿厢门无法关闭");
        RepairActivity records = Robolectric.buildActivity(RepairActivity.class).setup().get();
        final ListView mine = (ListView) records.findViewById(R.id.fragment_maintenance_audit_listview);
        // The list fills asynchronously. Waiting for exactly one row confirms that the list shows
        // only the task created above.
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return mine.getAdapter() != null && mine.getAdapter().getCount() == 1;
            }
        });
        mine.performItemClick(null, 0, 0);
        // Robolectric only records started activities, so the captured intent is used below to
        // build the details screen by hand.
        Intent open = shadowOf(records).getNextStartedActivityForResult().intent;
        // The permission and the last known location are set before the details screen is built,
        // so that sign-in and sign-out have a position to show.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.5);
        here.setLongitude(114.3);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        final AuditFragmentDetailsActivity screen = Robolectric.buildActivity(AuditFragmentDetailsActivity.class, open)
                .setup().get();
        // The elevator name comes from the task's fixture data, not from anything typed here.
        assertEquals("1号梯", text(screen, R.id.auditfragmentdetails_layout_include_NAME));

        screen.findViewById(R.id.pending_linearLayout_qiandao).performClick();
        // Sign-in completes asynchronously. The sign-in address field gets latitude-prefixed text
        // only once the reply is applied, and only then is the server's signStatus checked for 1.
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return text(screen, R.id.auditfragmentdetails_layout_include_WXQDDD).startsWith("纬度");
            }
        });
        assertEquals(1, RepairData.repair(id).getIntValue("signStatus"));

        screen.findViewById(R.id.pending_linearLayout_qiantui).performClick();
        // Sign-out asks for confirmation first. Pressing the positive button sends it, and
        // signStatus then becomes 2.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return text(screen, R.id.auditfragmentdetails_layout_include_WXQTDD).startsWith("纬度");
            }
        });
        assertEquals(2, RepairData.repair(id).getIntValue("signStatus"));

        // Prepared before the picker activity is built, so the picker has door.png to hand back.
        Backend.photo("door.png");
        GridView grid = (GridView) screen.findViewById(R.id.auditfragmentdetails_layout_include_gridview);
        // Clicking the first grid cell starts the image picker for a result.
        grid.performItemClick(null, 0, 0);
        ShadowActivity shadow = shadowOf(screen);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // The picker is only created, not shown. Its result code and intent are read from its
        // shadow and replayed into the details screen by receiveResult.
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, pick).create().get();
        shadow.receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // After one image is added, the photo grid holds two cells.
        assertEquals(2, grid.getAdapter().getCount());

        ((EditText) screen.findViewById(R.id.auditfragmentdetails_layout_include_edittext)).setText("更换门机皮带后运行正常");
        // Saving raises a confirmation dialog, and the upload starts only after its positive
        // button is pressed.
        screen.findViewById(R.id.auditfragmentdetails_layout_save).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen finishes itself once the save reply arrives, which is why isFinishing marks
        // the end of the round trip.
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        // A saved repair ends in taskStatus 6 and keeps the typed opinion. servicing/select.do
        // then lists the sent image, whose small URL still ends in .png.
        assertEquals(6, RepairData.repair(id).getIntValue("taskStatus"));
        assertEquals("更换门机皮带后运行正常", RepairData.repair(id).getString("maintenanceOpinion"));
        assertTrue(Backend.call("servicing/select.do", "maintenanceTaskId", id).getJSONObject("data")
                .getJSONArray("sendImage").getJSONObject(0).getString("sendSmallUrl").endsWith(".png"));
    }

    /**
     * Reads a TextView's current text as a String, so the waits and asserts can compare it
     * directly.
     */
    private static String text(AuditFragmentDetailsActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
