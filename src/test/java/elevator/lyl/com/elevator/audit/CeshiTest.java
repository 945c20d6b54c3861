/*
 * Robolectric tests of CeshiActivity, the audit list. Tasks are brought to status 3 through the
 * backend replacement's routes before the screen opens. Before each test the backend starts fresh
 * and AuditData puts the administrator in a new area and logs in again. open() builds the screen
 * and waits until its nested list has a client row. child() reaches a task row inside a client
 * row. The tests cover paging by client, the toast for a user with no area, approval of a whole
 * client or a single task, and sending ticked tasks back with an opinion.
 */
package elevator.lyl.com.elevator.audit;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.Callable;

import elevator.lyl.com.elevator.Backend;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.CeshiActivity;
import elevator.lyl.com.elevator.utils.ScrollViewX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 维保审核: the submitted tasks of my area by client, ticked, approved or sent back. */
@RunWith(RobolectricTestRunner.class)
public class CeshiTest {
    /**
     * Only tasks in this area are expected on screen. Tasks put in area "0" act as outsiders.
     */
    private String areaId;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        areaId = AuditData.adminInArea();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void listsByClientAndLoadsTheNextPageAtTheEnd() throws Exception {
        // Seeds the "weibaoshenhe" counter in the "receiver" preferences at 4. The check right
        // after open() shows that opening the screen resets it to 0.
        RuntimeEnvironment.getApplication().getSharedPreferences("receiver", Context.MODE_PRIVATE).edit()
                .putInt("weibaoshenhe", 4).commit();
        // Eleven clients with one task each. Codes are "311" plus k, so k=1 gives 3111 and k=11
        // gives 31111.
        for (int k = 1; k <= 11; k++) {
            AuditData.submitted(AuditData.client("客户" + k), areaId, "311" + k);
        }
        // A client outside the administrator's area. If its task were listed, the list would reach
        // 12 rows and the wait for 11 would time out.
        AuditData.submitted(AuditData.client("别区客户"), "0", "999");
        final CeshiActivity screen = open();
        assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("receiver", Context.MODE_PRIVATE)
                .getInt("weibaoshenhe", -1));
        final LinearLayout list = (LinearLayout) screen.findViewById(R.id.activity_ceshi_NestFullListView);
        // The first page holds 10 client rows, leaving the eleventh for the next page.
        assertEquals(10, list.getChildCount());
        assertEquals("客户1", ((TextView) list.getChildAt(0).findViewById(
                R.id.maintenance_to_examine_nest_layout_textview2)).getText().toString());
        assertEquals("3111", ((TextView) child(list, 0, 0).findViewById(
                R.id.maintenance_to_examine_nest_layout2_textview2)).getText().toString());

        ScrollViewX scroll = (ScrollViewX) screen.findViewById(R.id.elevator_equipment_ScrollViewX);
        // Scrolling far beyond the content reaches the bottom, which should trigger loading the
        // next page.
        scroll.scrollTo(0, 100000);
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                // Each poll advances the looper clock by 200 ms so delayed messages run. idle()
                // alone would only run what is already due.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
                return list.getChildCount() == 11;
            }
        });
        // The loaded client is appended after the first ten, at index 10.
        assertEquals("客户11", ((TextView) list.getChildAt(10).findViewById(
                R.id.maintenance_to_examine_nest_layout_textview2)).getText().toString());
    }

    @Test
    public void withoutAnAreaSaysSo() throws Exception {
        // Clears the administrator's area and logs in again, so the stored login carries no area.
        Backend.call("user/update.do", "uid", "1", "areaId", "");
        Backend.login(RuntimeEnvironment.getApplication(), "admin", "admin123");
        // The toast is checked right after setup with no wait, so it must be shown synchronously
        // during startup.
        Robolectric.buildActivity(CeshiActivity.class).setup();
        assertEquals("您不属于任何一个片区，请检查", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void approvesAWholeClientAndASingleTask() throws Exception {
        String a = AuditData.client("甲小区");
        String a1 = AuditData.submitted(a, areaId, "3101");
        String a2 = AuditData.submitted(a, areaId, "3102");
        String b = AuditData.client("乙小区");
        String b1 = AuditData.submitted(b, areaId, "3201");
        String b2 = AuditData.submitted(b, areaId, "3202");
        CeshiActivity screen = open();
        LinearLayout list = (LinearLayout) screen.findViewById(R.id.activity_ceshi_NestFullListView);
        // Ticks client 0 as a whole, then only task 1 of client 1 (the task coded 3202).
        list.getChildAt(0).findViewById(R.id.maintenance_to_examine_nest_layout_checkbox).performClick();
        child(list, 1, 1).findViewById(R.id.maintenance_to_examine_nest_layout2_checkbox).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Ticking a client should tick all its tasks. Client 1's other task stays unticked.
        assertTrue(box(child(list, 0, 1)).isChecked());
        assertFalse(box(child(list, 1, 0)).isChecked());

        // The approve action: the three ticked tasks move to status 4 and the unticked one stays
        // at 3.
        screen.findViewById(R.id.maintenance_to_examine_include_linearlayout2).performClick();
        awaitFinish(screen);
        assertEquals(4, AuditData.task(a1).getIntValue("taskSendStatus"));
        assertEquals(4, AuditData.task(a2).getIntValue("taskSendStatus"));
        assertEquals(3, AuditData.task(b1).getIntValue("taskSendStatus"));
        assertEquals(4, AuditData.task(b2).getIntValue("taskSendStatus"));
        // After the reply the screen finishes and starts a new copy of itself.
        assertEquals(CeshiActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // each approved elevator has its next task, not dispatched, a cycle (15 days) later
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 15);
        // The date is computed from today on the test's own clock, so the backend must date the
        // next task from the same day.
        String next = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        // Four submitted tasks plus one follow-up for each of the three approved tasks gives 7.
        // Ids 5, 6 and 7 assume the backend numbers tasks in creation order.
        assertEquals(7, Backend.server.db().table("task").size());
        for (String id : new String[]{"5", "6", "7"}) {
            assertEquals(0, AuditData.task(id).getIntValue("taskSendStatus"));
            assertEquals(next, AuditData.task(id).getString("taskStartDate"));
        }
    }

    @Test
    public void sendsBackTheTickedTasksWithAnOpinion() throws Exception {
        String a1 = AuditData.submitted(AuditData.client("甲小区"), areaId, "3101");
        String b1 = AuditData.submitted(AuditData.client("乙小区"), areaId, "3201");
        CeshiActivity screen = open();
        // The first click selects every task: both tasks end up sent back, although neither row
        // was ticked individually.
        screen.findViewById(R.id.maintenance_to_examine_include_linearlayout).performClick();
        screen.findViewById(R.id.maintenance_to_examine_include_linearlayout3).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText opinion = (EditText) dialog.findViewById(R.id.maintenancetoexamine_alertdialog_edittext);
        View send = dialog.findViewById(R.id.maintenancetoexamine_alertdialog_button);
        // Whitespace counts as empty. "差" has one character and fails the three-character minimum.
        // Task a1 still at status 3 shows neither attempt reached the backend.
        opinion.setText("   ");
        send.performClick();
        assertEquals("意见不能为空", ShadowToast.getTextOfLatestToast());
        opinion.setText("差");
        send.performClick();
        assertEquals("不得少于三个字符", ShadowToast.getTextOfLatestToast());
        assertEquals(3, AuditData.task(a1).getIntValue("taskSendStatus"));

        opinion.setText("照片不清晰");
        send.performClick();
        awaitFinish(screen);
        for (String id : new String[]{a1, b1}) {
            // Both tasks move to status 5 and store the opinion text.
            assertEquals(5, AuditData.task(id).getIntValue("taskSendStatus"));
            assertEquals("照片不清晰", AuditData.task(id).getString("examineOpinion"));
        }
        // the worker's 审核退回 tab lists them with the opinion
        assertEquals("照片不清晰", Backend.call("equipment/taskEquipment.do", "uid", "1", "maintenanceOrgId", "1",
                "taskSendStatus", "5").getJSONArray("data").getJSONObject(0).getJSONArray("stEquipments")
                .getJSONObject(0).getString("examineOpinion"));
    }

    /**
     * Static so ToExamineDetailTest can open the list the same way. It returns once the first
     * client row exists.
     */
    static CeshiActivity open() throws Exception {
        final CeshiActivity screen = Robolectric.buildActivity(CeshiActivity.class).setup().get();
        final LinearLayout list = (LinearLayout) screen.findViewById(R.id.activity_ceshi_NestFullListView);
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() > 0;
            }
        });
        return screen;
    }

    /**
     * The screen calls finish once the server has replied, so isFinishing marks when the request
     * is done.
     */
    static void awaitFinish(final CeshiActivity screen) throws Exception {
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });
    }

    /** The row of task k of client row i. */
    static View child(LinearLayout list, int i, int k) {
        // Index i picks the client row. k picks the row inside that client's inner task container.
        return ((LinearLayout) list.getChildAt(i).findViewById(R.id.cstFullShowListView2_to_2_2)).getChildAt(k);
    }

    private static CheckBox box(View row) {
        return (CheckBox) row.findViewById(R.id.maintenance_to_examine_nest_layout2_checkbox);
    }
}
