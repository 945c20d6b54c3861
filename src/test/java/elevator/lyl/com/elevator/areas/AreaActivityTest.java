/*
 * Robolectric tests of AreaActivity against the in-process backend replacement. Before each test
 * the backend starts fresh and the app logs in as admin. Each test then seeds areas, elevators or
 * people through backend routes or through AreaModel, and opens the screen. Rows load
 * asynchronously over OkHttp, so every check first waits with Calls.awaitRows. The tests drive
 * clicks and dialogs on the main looper and check both the rows and the backend's own tables.
 * Moves made through the model are awaited via its callback before the screen opens, so the screen
 * sees them on first load.
 */
package elevator.lyl.com.elevator.areas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import elevator.lyl.com.elevator.Backend;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.AreaActivity;
import elevator.lyl.com.elevator.activity.AreaEquipmentActivity;
import elevator.lyl.com.elevator.activity.AreaPersonnelActivity;
import elevator.lyl.com.elevator.clients.Calls;
import elevator.lyl.com.elevator.info.EquipmentInfoHttp;
import elevator.lyl.com.elevator.info.UserInfoHttp;
import elevator.lyl.com.elevator.model.AreaModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** 片区管理: list, add, delete, and an area's elevators and people, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class AreaActivityTest {
    private AreaActivity activity;
    private ListView list;
    /**
     * A one-slot array lets the anonymous callback hand its result to the test. awaitMoved polls
     * until it is non-null and then clears it, so the next model call is awaited from scratch.
     */
    private final ResultVO[] moved = new ResultVO[1];
    /**
     * Used outside any screen to assign elevators or users to an area before the screen opens.
     * setFalse does nothing, so a failed request leaves moved null and awaitMoved times out after
     * 10 s.
     */
    private final AreaModel model = new AreaModel(new HttpDemo.HttpCallBack() {
        @Override
        public void setMsg(ResultVO resultVO, int requestCode) {
            moved[0] = resultVO;
        }

        @Override
        public void setFalse() {
        }
    }, RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        // Start must come first: login sends its request to server.baseUrl(), and start also
        // points Constant.baseUrl at the new server.
        Backend.start();
        Backend.login(RuntimeEnvironment.getApplication(), "admin", "admin123");
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * Creates an area under orgAreaId 1 through the backend route and returns its areaId from the
     * reply's data object. Each call adds one row to the area table.
     */
    private static String area(String name) throws Exception {
        return Backend.call("area/add.do", "orgAreaId", "1", "areaName", name).getJSONObject("data").getString("areaId");
    }

    /**
     * setup() takes the activity through create, start and resume, which fires the area request.
     * Passing 0 waits for an empty list rather than skipping the wait.
     */
    private void open(int rows) throws Exception {
        activity = Robolectric.buildActivity(AreaActivity.class).setup().get();
        list = (ListView) activity.findViewById(R.id.area_layout_listview);
        Calls.awaitRows(list, rows);
    }

    private void awaitMoved() throws Exception {
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return moved[0] != null;
            }
        });
        // Cleared so the next awaitMoved cannot pass on an old result.
        moved[0] = null;
    }

    /** Clicks the add button, types name into the dialog and confirms. */
    private void add(String name) {
        activity.findViewById(R.id.area_layout_title_isadd).performClick();
        // The latest AlertDialog is the one the add button just opened. Its custom view is cast
        // straight to EditText, so the dialog's view must be the text field itself.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void listsTheCompanysAreas() throws Exception {
        // The list is expected to show the areas in the order they were created: row 0 is the
        // first, row 1 the second.
        area("东区");
        area("西区");
        open(2);
        assertEquals("东区", Calls.text(Calls.row(list, 0), R.id.area_layout_listviewlayout_textview));
        assertEquals("西区", Calls.text(Calls.row(list, 1), R.id.area_layout_listviewlayout_textview));
    }

    @Test
    public void addsAnAreaByName() throws Exception {
        open(0);
        add("南区");
        Calls.awaitRows(list, 1);
        assertEquals("南区", Calls.text(Calls.row(list, 0), R.id.area_layout_listviewlayout_textview));
        // Checks that the backend stored the row, not only that the list shows it.
        assertNotNull(Backend.server.db().find("area", "areaName", "南区"));
    }

    @Test
    public void anEmptyNameAddsNothingAndSaysSo() throws Exception {
        open(0);
        // A name made only of a space is expected to count as empty.
        add(" ");
        // No request goes out, so there is no reply to wait on. The test sleeps a fixed 300 ms and
        // drains the looper so any posted toast appears. The empty area table then shows nothing
        // was sent.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("片区名称不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Backend.server.db().table("area").size());
    }

    @Test
    public void deletesAnArea() throws Exception {
        area("北区");
        open(1);
        // Calls the long-click listener directly instead of simulating touches. The row view and
        // position 0 are what the screen receives.
        list.getOnItemLongClickListener().onItemLongClick(list, Calls.row(list, 0), 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Calls.awaitRows(list, 0);
        assertNull(Backend.server.db().find("area", "areaName", "北区"));
    }

    /**
     * Twelve elevators go into the area and E13 stays outside it. The first load shows 10 rows.
     * Scrolling to the end loads the second page, bringing the count to 12; it would be 13 if the
     * elevator in no area were listed.
     */
    @Test
    public void theDeviceButtonListsTheAreasElevatorsTenAPage() throws Exception {
        String areaId = area("中区");
        String client = Calls.client("甲公司");
        List<EquipmentInfoHttp> moves = new ArrayList<EquipmentInfoHttp>();
        for (int i = 1; i <= 12; i++) {
            EquipmentInfoHttp move = new EquipmentInfoHttp();
            move.setEquipmentId(Calls.elevator(client, "E" + i));
            move.setAreaId(areaId);
            moves.add(move);
        }
        Calls.elevator(client, "E13"); // in no area
        model.equipmentArea(moves);
        awaitMoved();
        open(1);
        Calls.row(list, 0).findViewById(R.id.area_layout_listviewlayout_button_shebei).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The equipment screen is opened with the requestcode extra set to "1".
        assertEquals("1", intent.getStringExtra("requestcode"));
        AreaEquipmentActivity equipment = Robolectric.buildActivity(AreaEquipmentActivity.class, intent).setup().get();
        ListView elevators = (ListView) equipment.findViewById(R.id.area_equipment_listview);
        Calls.awaitRows(elevators, 10);
        View row = Calls.row(elevators, 0);
        assertEquals("E1", Calls.text(row, R.id.area_equipment_listview_layout_textview1));
        // The second column shows the use code, which the test expects to be "U" plus the elevator
        // code.
        assertEquals("UE1", Calls.text(row, R.id.area_equipment_listview_layout_textview2));
        Calls.scrollToEnd(elevators);
        Calls.awaitRows(elevators, 12);
    }

    @Test
    public void thePersonnelButtonListsTheAreasPeople() throws Exception {
        String areaId = area("中区");
        UserInfoHttp move = new UserInfoHttp();
        move.setUid("1");
        move.setAreaId(areaId);
        // uid 1 is the logged-in administrator, so the person row shows that user's name and phone
        // and the new area's name.
        model.amendAreaUser(Collections.singletonList(move));
        awaitMoved();
        open(1);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // past the double-click guard
        Calls.row(list, 0).findViewById(R.id.area_layout_listviewlayout_button_renyuan).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AreaPersonnelActivity.class.getName(), intent.getComponent().getClassName());
        AreaPersonnelActivity people = Robolectric.buildActivity(AreaPersonnelActivity.class, intent).setup().get();
        ListView rows = (ListView) people.findViewById(R.id.area_personnel_listview);
        Calls.awaitRows(rows, 1);
        View row = Calls.row(rows, 0);
        assertEquals("管理员", Calls.text(row, R.id.area_personnel_listview_layout_textview1));
        assertEquals("13800000000", Calls.text(row, R.id.area_personnel_listview_layout_textview3));
        assertEquals("中区", Calls.text(row, R.id.area_personnel_listview_layout_textview4));
    }
}
