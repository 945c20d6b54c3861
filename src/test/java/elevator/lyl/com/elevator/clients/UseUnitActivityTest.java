/*
 * Drives the client list screen and the add and details screens it opens through Robolectric,
 * against the backend replacement, which is started and logged into before each test and stopped
 * after it. Tests seed clients and elevators through Calls, open the list with open(), which waits
 * until the adapter holds the expected row count, then act on views and check both the list rows
 * and the rows the replacement stored. A started screen is built from the intent the list
 * recorded, and its result is handed back with receiveResult so the list reloads.
 */
package elevator.lyl.com.elevator.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import elevator.lyl.com.elevator.Backend;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.AreaEquipmentActivity;
import elevator.lyl.com.elevator.activity.UseUnitActivity;
import elevator.lyl.com.elevator.activity.UseUnitAddActivity;
import elevator.lyl.com.elevator.activity.UseUnitDetailsActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** 使用单位: list, search, add, edit and a client's elevators, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class UseUnitActivityTest {
    /**
     * Both are set by open() and read by the test after it; a test that never calls open leaves
     * them null.
     */
    private UseUnitActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login(RuntimeEnvironment.getApplication(), "admin", "admin123");
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * setup() runs the screen through create, start and resume; the wait then holds until the
     * adapter reports exactly rows items, so open(0) also passes when no adapter is set yet.
     */
    private void open(final int rows) throws Exception {
        activity = Robolectric.buildActivity(UseUnitActivity.class).setup().get();
        list = (ListView) activity.findViewById(R.id.useunit_layout_listview);
        Calls.awaitRows(list, rows);
    }

    /**
     * Saving goes through a background call, so the screen finishes only after the reply is
     * handled on the main thread; polling isFinishing waits for that instead of checking once.
     */
    private static void awaitFinish(final Activity a) throws Exception {
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        });
    }

    @Test
    public void listsTheClientsWithTheirElevatorCounts() throws Exception {
        String a = Calls.client("甲公司");
        Calls.client("乙公司");
        Calls.elevator(a, "E1");
        Calls.elevator(a, "E2");
        open(2);
        // Row 0 is the client created first, so rows follow the order clients were added; only 甲公司
        // got elevators, so its count reads 2台 and the other row 0台.
        View row = Calls.row(list, 0);
        assertEquals("甲公司", Calls.text(row, R.id.useunit_layout_listviewlayout_textview));
        assertEquals("2台", Calls.text(row, R.id.useunit_layout_listviewlayout_button_renyuan));
        assertEquals("0台", Calls.text(Calls.row(list, 1), R.id.useunit_layout_listviewlayout_button_renyuan));
    }

    @Test
    public void searchFiltersByNameAndAnEmptyBoxRestoresTheList() throws Exception {
        Calls.client("甲公司");
        Calls.client("乙公司");
        open(2);
        EditText search = (EditText) activity.findViewById(R.id.useunit_layout_edittext);
        search.setText("乙");
        Calls.awaitRows(list, 1);
        assertEquals("乙公司", Calls.text(Calls.row(list, 0), R.id.useunit_layout_listviewlayout_textview));
        // There is no wait before the count check, so the empty box must bring back both rows
        // without another round trip.
        search.setText("");
        assertEquals(2, Calls.count(list));
    }

    @Test
    public void addsAClientAndTheListReloads() throws Exception {
        open(0);
        activity.findViewById(R.id.useunit_layout_title_isadd).performClick();
        // The recorded intent builds the add screen and is later passed to receiveResult, which
        // ties the result to that request.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        UseUnitAddActivity add = Robolectric.buildActivity(UseUnitAddActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.use_unit_add_include_danwei)).setText("丙公司");
        ((EditText) add.findViewById(R.id.use_unit_add_include_phone)).setText("0571-1234");
        add.findViewById(R.id.use_unit_add_sure).performClick();
        awaitFinish(add);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The telephone is read from the stored org row, so the check covers what was sent, not
        // only what the form showed.
        assertEquals("0571-1234", Backend.server.db().find("org", "orgName", "丙公司").getString("telephone"));
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        Calls.awaitRows(list, 1);
        assertEquals("丙公司", Calls.text(Calls.row(list, 0), R.id.useunit_layout_listviewlayout_textview));
    }

    @Test
    public void anEmptyNameShowsTheMarkerAndAddsNothing() throws Exception {
        // Built without an intent, since only the add screen's own check is under test.
        UseUnitAddActivity add = Robolectric.buildActivity(UseUnitAddActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.use_unit_add_include_danwei)).setText("  ");
        add.findViewById(R.id.use_unit_add_sure).performClick();
        // Sleeping and then idling the main looper gives any reply a save might have started time
        // to arrive and run before the checks.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, add.findViewById(R.id.use_unit_add_include_imageview).getVisibility());
        assertFalse(add.isFinishing());
        // The org table already holds one row before the test adds any client, so a size of 1
        // means nothing was added.
        assertEquals(1, Backend.server.db().table("org").size());
    }

    @Test
    public void editsAClientAndTheListComesBackUpdated() throws Exception {
        Calls.client("丁公司");
        open(1);
        list.performItemClick(Calls.row(list, 0), 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActivityController<UseUnitDetailsActivity> c = Robolectric.buildActivity(UseUnitDetailsActivity.class, intent).setup();
        UseUnitDetailsActivity details = c.get();
        EditText name = (EditText) details.findViewById(R.id.use_unit_details_include_textview_danwei);
        assertEquals("丁公司", name.getText().toString());
        // The name stays disabled until the button is pressed once; the same button is pressed
        // again to save, and the field is disabled straight after that second press, before the
        // screen finishes.
        assertFalse(name.isEnabled());
        details.findViewById(R.id.use_unit_details_button).performClick(); // 编辑
        assertTrue(name.isEnabled());
        name.setText("丁集团");
        ((EditText) details.findViewById(R.id.use_unit_details_include_textview_hangye)).setText("制造");
        details.findViewById(R.id.use_unit_details_button).performClick(); // 保存
        assertFalse(name.isEnabled());
        awaitFinish(details);
        assertEquals("制造", Backend.server.db().find("org", "orgName", "丁集团").getString("ownedIndustry"));
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, shadowOf(details).getResultIntent());
        // The row count stays at 1, so awaitRows could not tell the reload apart; the text is read
        // straight after the result is delivered.
        assertEquals("丁集团", Calls.text(Calls.row(list, 0), R.id.useunit_layout_listviewlayout_textview));
    }

    @Test
    public void theRowButtonListsTheClientsElevatorsTenAPage() throws Exception {
        String a = Calls.client("戊公司");
        for (int i = 1; i <= 12; i++) {
            Calls.elevator(a, "E" + i);
        }
        open(1);
        // The system clock is moved ahead two seconds before the row button is clicked.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        Calls.row(list, 0).findViewById(R.id.useunit_layout_listviewlayout_button_renyuan).performClick();
        // The row button starts its screen from the application, not from the activity, so the
        // intent is read from the application's shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AreaEquipmentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("requestcode"));
        AreaEquipmentActivity equipment = Robolectric.buildActivity(AreaEquipmentActivity.class, intent).setup().get();
        ListView elevators = (ListView) equipment.findViewById(R.id.area_equipment_listview);
        // Twelve elevators were added but the first load shows 10, one page.
        Calls.awaitRows(elevators, 10);
        View row = Calls.row(elevators, 0);
        assertEquals("E1", Calls.text(row, R.id.area_equipment_listview_layout_textview1));
        assertEquals("6层", Calls.text(row, R.id.area_equipment_listview_layout_textview3));
        assertEquals("戊公司", Calls.text(row, R.id.area_equipment_listview_layout_textview5));
        Calls.scrollToEnd(elevators);
        // Scrolling to the end loads the next page, which holds the remaining 2, giving 12.
        Calls.awaitRows(elevators, 12);
    }
}
