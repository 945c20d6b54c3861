/*
 * Drives the plan screens under Robolectric against the backend that PlanTestBase starts. Each
 * test seeds two areas and three elevators through data(), opens PlanActivity or
 * PlanAreaEquipmentActivity, acts on list rows and dialogs, then checks both the rows on screen
 * and the stored task, equipment or user records. Lists fill asynchronously, so a step that reads
 * rows first waits on Backend.await with a rowsAre or toast condition. In an area's task list, row
 * 0 is the client name and rows 1 and 2 are U001 and U002, so ticking or editing row 1 targets
 * task1.
 */
package elevator.lyl.com.elevator.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import elevator.lyl.com.elevator.Backend;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.PlanActivity;
import elevator.lyl.com.elevator.activity.PlanAreaEquipmentActivity;
import elevator.lyl.com.elevator.activity.UpdateEquipmentCycleActivity;
import elevator.lyl.com.elevator.fragment.EquipmentFragment;
import elevator.lyl.com.elevator.fragment.PersonnelFragment;

import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 维保计划: areas, an area's undispatched tasks, their date, cycle and area, and the people's areas. */
@RunWith(RobolectricTestRunner.class)
public class PlanTest extends PlanTestBase {
    /**
     * Set by data() at the start of each test that uses them.
     */
    private String east, west;
    private JSONObject task1, task2;

    /**
     * Seeds 东区 with two elevators of one client and 西区 with one elevator of another client. task1
     * and task2 hold the stored tasks of U001 and U002, so tests can read their fields after the
     * screen has acted.
     */
    private void data() throws Exception {
        east = area("东区");
        west = area("西区");
        String org = client("幸福小区");
        task1 = elevator(org, east, "U001");
        task2 = elevator(org, east, "U002");
        elevator(client("和平小区"), west, "U003");
    }

    /**
     * Opens one area's task list the way a tapped area row does, with the id in the areaId extra.
     * setup() runs the activity through create, start and resume.
     */
    private PlanAreaEquipmentActivity areaScreen(String areaId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlanAreaEquipmentActivity.class).putExtra("areaId", areaId);
        PlanAreaEquipmentActivity a = Robolectric.buildActivity(PlanAreaEquipmentActivity.class, intent).setup().get();
        return a;
    }

    private static RecyclerView areaList(PlanAreaEquipmentActivity a) {
        return (RecyclerView) a.findViewById(R.id.plan_area_recycler);
    }

    /** Taps the day in the open equipment_date_dialog and confirms; returns the date the picker gives. */
    /** Ticks the first task and opens the area dialog, once its two areas are listed. */
    private DialogFragment areaDialog(PlanAreaEquipmentActivity a, RecyclerView tasks) throws Exception {
        // Three rows mean the client header and both tasks have loaded; row 1 is task1.
        Backend.await(rowsAre(tasks, 3));
        row(tasks, 1).findViewById(R.id.id_box).performClick();
        // plan_area_pianqu shows the area chooser as a DialogFragment. Idling the main looper lets
        // the fragment transaction commit, so findFragmentByTag can see it.
        a.findViewById(R.id.plan_area_pianqu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("loginDialog");
        // The chooser fills from the server, so this waits for both areas before handing the
        // dialog back.
        Backend.await(rowsAre(list(dialog.getView()), 2));
        return dialog;
    }

    /**
     * Finds the button in the latest dialog whose label is the day number, taps it and confirms
     * with id_enter. The returned string uses today's year and month, with Calendar.MONTH raised
     * by one because it counts from zero, and no padding, so day 5 in March gives year-3-5. It
     * relies on the picker showing the current month.
     */
    private static String pick(int day) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click((ViewGroup) dialog.findViewById(R.id.id_dp), String.valueOf(day));
        dialog.findViewById(R.id.id_enter).performClick();
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + day;
    }

    /**
     * Searches the view tree depth first, in child order, and clicks the first Button whose label
     * equals text, so a match inside an earlier child wins over later siblings. It returns
     * performClick's result, or false when no such button exists.
     */
    private static boolean click(ViewGroup group, String text) {
        for (int k = 0; k < group.getChildCount(); k++) {
            View v = group.getChildAt(k);
            if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
                return v.performClick();
            }
            if (v instanceof ViewGroup && click((ViewGroup) v, text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the year as given and zero-pads month and day, so the unpadded Y-3-5 from pick becomes
     * Y-03-05, the form compared with a stored taskStartDate. Input with fewer than two dashes
     * throws ArrayIndexOutOfBoundsException; a non-numeric month or day throws
     * NumberFormatException.
     */
    private static String iso(String ymd) {
        String[] p = ymd.split("-");
        return String.format("%s-%02d-%02d", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    @Test
    public void areasOpenTheirUndispatchedTasksByClient() throws Exception {
        data();
        PlanActivity plan = Robolectric.buildActivity(PlanActivity.class).setup().get();
        RecyclerView areas = list(fragment(plan, EquipmentFragment.class).getView());
        // Two rows are expected: 东区 first, then 西区.
        Backend.await(rowsAre(areas, 2));
        assertEquals("东区", text(row(areas, 0), R.id.id_name));
        row(areas, 0).performClick();
        // Robolectric records the started intent instead of launching the screen. The test reads
        // the intent, which checks that the area id travels as areaId, and then builds the next
        // activity from it.
        Intent next = shadowOf(plan).getNextStartedActivity();
        assertEquals(east, next.getStringExtra("areaId"));

        PlanAreaEquipmentActivity a = Robolectric.buildActivity(PlanAreaEquipmentActivity.class, next).setup().get();
        RecyclerView tasks = areaList(a);
        // The client name heads the two 东区 tasks; U003 belongs to 西区, so three rows also show it
        // is left out.
        Backend.await(rowsAre(tasks, 3));
        assertEquals("幸福小区", text(row(tasks, 0), R.id.id_name));
        assertEquals("使用证号:U001", text(row(tasks, 1), R.id.id_equipment));
        assertEquals("使用证号:U002", text(row(tasks, 2), R.id.id_equipment));
    }

    @Test
    public void searchKeepsTheAreasWhoseNameHoldsTheText() throws Exception {
        data();
        PlanActivity plan = Robolectric.buildActivity(PlanActivity.class).setup().get();
        RecyclerView areas = list(fragment(plan, EquipmentFragment.class).getView());
        Backend.await(rowsAre(areas, 2));
        ((EditText) plan.findViewById(R.id.edit_select)).setText("西");
        // Typing 西 matches part of an area name and should leave only 西区.
        Backend.await(rowsAre(areas, 1));
        assertEquals("西区", text(row(areas, 0), R.id.id_name));
    }

    @Test
    public void pickingADateMovesTheTask() throws Exception {
        data();
        RecyclerView tasks = areaList(areaScreen(east));
        Backend.await(rowsAre(tasks, 3));
        // Row 1 is task1 (U001); its date cell opens the date dialog.
        row(tasks, 1).findViewById(R.id.id_date).performClick();
        String date = pick(15);
        // The toast marks the server's reply, so the stored task is compared only after it
        // appears.
        Backend.await(toast("修改成功"));
        // The store holds the zero-padded form, while the row shows the unpadded form that pick
        // returned.
        assertEquals(iso(date), task1.getString("taskStartDate"));
        assertEquals(date, text(row(tasks, 1), R.id.id_date));
    }

    @Test
    public void aDatePickedInAClosedDialogIsNotSent() throws Exception {
        data();
        String before = task1.getString("taskStartDate");
        RecyclerView tasks = areaList(areaScreen(east));
        Backend.await(rowsAre(tasks, 3));
        row(tasks, 1).findViewById(R.id.id_date).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A day is tapped, but the dialog is then dismissed without confirming.
        click((ViewGroup) dialog.findViewById(R.id.id_dp), "15");
        dialog.dismiss();
        // Reopening and confirming at once must not reuse the day from the closed dialog. The
        // screen asks for a new date, and the stored date stays as it was.
        row(tasks, 1).findViewById(R.id.id_date).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_enter).performClick();
        assertEquals("请选择新的日期", ShadowToast.getTextOfLatestToast());
        assertEquals(before, task1.getString("taskStartDate"));
    }

    @Test
    public void cycleScreenSendsDateCycleAndRearrangement() throws Exception {
        data();
        PlanAreaEquipmentActivity a = areaScreen(east);
        RecyclerView tasks = areaList(a);
        Backend.await(rowsAre(tasks, 3));
        // Ticks task1 before opening the cycle screen.
        row(tasks, 1).findViewById(R.id.id_box).performClick();
        a.findViewById(R.id.plan_area_cycle).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(UpdateEquipmentCycleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("15", next.getStringExtra("day"));

        UpdateEquipmentCycleActivity cycle = Robolectric.buildActivity(UpdateEquipmentCycleActivity.class, next).setup().get();
        // cycle_data opens the same date dialog, so pick works here too, and the picked value must
        // appear in the field.
        cycle.findViewById(R.id.cycle_data).performClick();
        String date = pick(20);
        assertEquals(date, ((EditText) cycle.findViewById(R.id.cycle_data)).getText().toString());
        ((EditText) cycle.findViewById(R.id.cycle_day)).setText("30");
        cycle.findViewById(R.id.cycle_yes).performClick();
        // Idling after cycle_yes lets its UI work run before cycle_submit is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        cycle.findViewById(R.id.cycle_submit).performClick();
        final UpdateEquipmentCycleActivity c = cycle;
        // Finishing marks the end of the submit round trip. After it, the date is checked on the
        // task and the cycle of 30 on both the task and its equipment record.
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return c.isFinishing();
            }
        });
        assertEquals(iso(date), task1.getString("taskStartDate"));
        assertEquals(30, task1.getIntValue("maintenanceCycle"));
        assertEquals(30, Backend.server.db().find("equipment", "equipmentId", task1.get("equipmentId")).getIntValue("maintenanceCycle"));
    }

    @Test
    public void tickedTasksMoveToTheChosenAreaAndTheListReloads() throws Exception {
        data();
        PlanAreaEquipmentActivity a = areaScreen(east);
        RecyclerView tasks = areaList(a);
        DialogFragment dialog = areaDialog(a, tasks);
        RecyclerView choices = list(dialog.getView());
        // In the chooser, row 0 is 东区 and row 1 is 西区.
        assertEquals("西区", text(row(choices, 1), R.id.id_name));
        row(choices, 1).performClick();
        dialog.getView().findViewById(R.id.btn).performClick();
        // Moving task1 out of 东区 reloads the list to the header plus task2. task2 was not ticked,
        // so its equipment must stay in 东区.
        Backend.await(rowsAre(tasks, 2));
        assertEquals("使用证号:U002", text(row(tasks, 1), R.id.id_equipment));
        assertEquals(west, Backend.server.db().find("equipment", "equipmentId", task1.get("equipmentId")).getString("areaId"));
        assertEquals(east, Backend.server.db().find("equipment", "equipmentId", task2.get("equipmentId")).getString("areaId"));
    }

    @Test
    public void withoutAnAreaTheLoadingCloses() throws Exception {
        data();
        PlanAreaEquipmentActivity a = areaScreen(east);
        DialogFragment dialog = areaDialog(a, areaList(a));
        // Confirming with no area tapped only warns.
        dialog.getView().findViewById(R.id.btn).performClick();
        assertEquals("请选择片区", ShadowToast.getTextOfLatestToast());
        // The latest dialog is the loading dialog. Its state is read before the cleanup dismiss,
        // so the assertion checks what the screen left behind.
        Dialog loading = ShadowDialog.getLatestDialog();
        boolean shown = loading.isShowing();
        loading.dismiss(); // a loading dialog left up would keep the main looper busy at tearDown
        assertFalse(shown);
    }

    @Test
    public void anAreaTappedOffCanBeChosenAgain() throws Exception {
        data();
        PlanAreaEquipmentActivity a = areaScreen(east);
        RecyclerView tasks = areaList(a);
        DialogFragment dialog = areaDialog(a, tasks);
        RecyclerView choices = list(dialog.getView());
        // Three taps select 西区, clear it and select it again, so an odd number of taps leaves it
        // chosen.
        for (int k = 0; k < 3; k++) {
            row(choices, 1).performClick();
        }
        dialog.getView().findViewById(R.id.btn).performClick();
        Backend.await(rowsAre(tasks, 2));
        assertEquals(west, Backend.server.db().find("equipment", "equipmentId", task1.get("equipmentId")).getString("areaId"));
    }

    @Test
    public void tickedPeopleMoveToTheChosenArea() throws Exception {
        data();
        JSONObject zhang = worker("一组", "zhangsan", "张三");
        PlanActivity plan = Robolectric.buildActivity(PlanActivity.class).setup().get();
        plan.findViewById(R.id.daitijiao_text).performClick();
        // daitijiao_text starts an animated move to the 人员 page. Calling computeScroll by hand
        // after each 50 ms step, 20 steps or one second in all, advances the pager's scroller.
        View pager = plan.findViewById(R.id.weibaojilu_viewpager);
        for (int k = 0; k < 20; k++) { // the frames of the pager's scroll to the 人员 page
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            pager.computeScroll();
        }
        PersonnelFragment people = fragment(plan, PersonnelFragment.class);
        RecyclerView users = list(people.getView());
        // Two rows, with 张三 at row 1.
        Backend.await(rowsAre(users, 2));
        assertEquals("张三", text(row(users, 1), R.id.id_name));
        // A long click followed by a click ticks 张三 before the area button is tapped.
        row(users, 1).performLongClick();
        row(users, 1).performClick();
        people.getView().findViewById(R.id.btn_pianqu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) plan.getSupportFragmentManager().findFragmentByTag("loginDialog");
        RecyclerView choices = list(dialog.getView());
        Backend.await(rowsAre(choices, 2));
        // Row 0 of this chooser is 东区.
        row(choices, 0).performClick();
        dialog.getView().findViewById(R.id.btn).performClick();
        Backend.await(toast("修改成功"));
        assertEquals(east, zhang.getString("areaId"));
        // The personnel list refreshes after the change. Each check looks up the fragment and its
        // list again and needs row 1 to show 东区 in its area column.
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View r = row(list(fragment(plan, PersonnelFragment.class).getView()), 1);
                return r != null && "东区".equals(text(r, R.id.id_pianqu));
            }
        });
        ((EditText) plan.findViewById(R.id.edit_select)).setText("李");
        // The search box filters people too: 李 matches nobody, and 张 matches only 张三.
        Backend.await(rowsAre(users, 0));
        ((EditText) plan.findViewById(R.id.edit_select)).setText("张");
        Backend.await(rowsAre(users, 1));
    }
}
