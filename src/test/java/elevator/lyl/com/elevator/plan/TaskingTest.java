/*
 * Drives TaskingActivity and its TaskingFragment, where the admin sees the undispatched tasks of
 * the admin's own area, ticks tasks, picks workers in a dialog and dispatches. Most tests seed
 * data through PlanTestBase and then call myArea, so the refreshed login holds the area before the
 * screen opens. Before reading rows, each test waits with Backend.await. The checks cover rows on
 * screen, stored task fields, reloading and paging, the search box and the case with no area.
 */
package elevator.lyl.com.elevator.plan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import elevator.lyl.com.elevator.Backend;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.TaskingActivity;
import elevator.lyl.com.elevator.fragment.TaskingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 维保派工: my area's undispatched tasks, dispatched to workers, and the search box. */
@RunWith(RobolectricTestRunner.class)
public class TaskingTest extends PlanTestBase {

    /** Puts the admin in an area and logs in again, as the screen reads the area from the stored login. */
    private void myArea(String areaId) throws Exception {
        // user/update.do takes a JSON array of user changes; only the admin's uid and new areaId
        // are sent.
        call("user/update.do", "users", "[{\"uid\":\"" + login.getUid() + "\",\"areaId\":\"" + areaId + "\"}]");
        // The new login replaces the field that signs later calls.
        login = Backend.login(RuntimeEnvironment.getApplication(), "admin", "admin123");
    }

    @Test
    public void tickedTasksGoToTheTickedWorkers() throws Exception {
        String east = area("东区");
        String org = client("幸福小区");
        JSONObject task = elevator(org, east, "U001");
        JSONObject other = elevator(org, east, "U002");
        // The 西区 elevator is a control: its task must not show in the 东区 list.
        elevator(client("和平小区"), area("西区"), "U003");
        JSONObject zhang = worker("一组", "zhangsan", "张三");
        // Set after seeding and just before the screen opens.
        myArea(east);

        TaskingActivity a = Robolectric.buildActivity(TaskingActivity.class).setup().get();
        TaskingFragment f = fragment(a, TaskingFragment.class);
        RecyclerView tasks = list(f.getView());
        // Client header plus U001 and U002.
        Backend.await(rowsAre(tasks, 3));
        assertEquals("使用证号：U001", text(row(tasks, 1), R.id.id_cardID));
        row(tasks, 1).findViewById(R.id.id_box).performClick();
        // id_pran opens the worker chooser for the ticked tasks.
        f.getView().findViewById(R.id.id_pran).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("loginDialog");
        RecyclerView people = list(dialog.getView());
        Backend.await(rowsAre(people, 2));
        assertEquals("张三", text(row(people, 1), R.id.id_cardID));
        row(people, 1).performClick();
        dialog.getView().findViewById(R.id.btn).performClick();
        Backend.await(toast("派工成功"));
        // After the toast the list reloads without the dispatched task, leaving the header and
        // U002.
        Backend.await(rowsAre(tasks, 2));
        assertEquals("使用证号：U002", text(row(tasks, 1), R.id.id_cardID));
        // The dispatched task gets status 1 and the worker's uid and name; the unticked task stays
        // at 0.
        assertEquals(1, task.getIntValue("taskSendStatus"));
        assertEquals(zhang.getString("uid"), task.getString("uid"));
        assertEquals("张三", task.getString("usersName"));
        assertEquals(0, other.getIntValue("taskSendStatus"));
        // the worker's 维保记录 (status 1) now lists it
        JSONObject mine = call("equipment/taskEquipment.do", "uid", zhang.getString("uid"), "taskSendStatus", "1",
                "maintenanceOrgId", login.getOrgId());
        // Status 1 results come grouped, with the task inside stEquipments of the first group.
        assertEquals(task.getString("taskId"), mine.getJSONArray("data").getJSONObject(0)
                .getJSONArray("stEquipments").getJSONObject(0).getString("taskId"));
    }

    @Test
    public void afterADispatchTheListReloadsFromTheFirstPage() throws Exception {
        String east = area("东区");
        JSONObject first = null;
        // Eleven clients with one task each; first keeps the task of 小区1.
        for (int k = 1; k <= 11; k++) {
            JSONObject t = elevator(client("小区" + k), east, "U" + k);
            first = first == null ? t : first;
        }
        worker("一组", "zhangsan", "张三");
        myArea(east);
        TaskingActivity a = Robolectric.buildActivity(TaskingActivity.class).setup().get();
        TaskingFragment f = fragment(a, TaskingFragment.class);
        RecyclerView tasks = list(f.getView());
        // The first page holds 20 rows, while all eleven clients would need 22.
        Backend.await(rowsAre(tasks, 20));
        tasks.smoothScrollBy(0, 1); // the last row is in view: the next page comes
        Backend.await(rowsAre(tasks, 22));
        // Ticks the task of 小区1.
        row(tasks, 1).findViewById(R.id.id_box).performClick();
        f.getView().findViewById(R.id.id_pran).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("loginDialog");
        RecyclerView people = list(dialog.getView());
        Backend.await(rowsAre(people, 2));
        row(people, 1).performClick();
        dialog.getView().findViewById(R.id.btn).performClick();
        Backend.await(toast("派工成功"));
        Backend.await(rowsAre(tasks, 20));
        assertEquals(1, first.getIntValue("taskSendStatus"));
        // 小区2 at the top shows that 小区1's dispatched task has left the reloaded list.
        assertEquals("小区2", text(row(tasks, 0), R.id.id_name));
    }

    @Test
    public void aFlingEndingAtTheLastRowAsksForTheNextPageOnce() throws Exception {
        String east = area("东区");
        // 21 clients give 42 rows, two more than two pages of 20, so a single extra page lands on
        // 40 rows.
        for (int k = 1; k <= 21; k++) {
            elevator(client("小区" + k), east, "U" + k);
        }
        myArea(east);
        TaskingActivity a = Robolectric.buildActivity(TaskingActivity.class).setup().get();
        TaskingFragment f = fragment(a, TaskingFragment.class);
        RecyclerView tasks = list(f.getView());
        Backend.await(rowsAre(tasks, 20));
        Backend.fling(tasks); // dragging, settling, then idle with the last row in view
        Backend.await(rowsAre(tasks, 40));
        // The fragment's position field is expected to read 2 once the second page has loaded.
        assertEquals(2, f.position);
    }

    @Test
    public void searchKeepsTheTasksWhoseUseCodeHoldsTheText() throws Exception {
        String east = area("东区");
        String org = client("幸福小区");
        elevator(org, east, "U001");
        elevator(org, east, "U002");
        myArea(east);
        TaskingActivity a = Robolectric.buildActivity(TaskingActivity.class).setup().get();
        RecyclerView tasks = list(fragment(a, TaskingFragment.class).getView());
        Backend.await(rowsAre(tasks, 3));
        ((EditText) a.findViewById(R.id.edit_select)).setText("002");
        // Matching uses part of the use code: 002 keeps only U002, and the client header no longer
        // shows.
        Backend.await(rowsAre(tasks, 1));
        assertEquals("使用证号：U002", text(row(tasks, 0), R.id.id_cardID));
    }

    @Test
    public void withoutAnAreaTheScreenSaysSo() throws Exception {
        elevator(client("幸福小区"), area("东区"), "U001");
        // The admin was never put in an area here, so the login carries none.
        TaskingActivity a = Robolectric.buildActivity(TaskingActivity.class).setup().get();
        Backend.await(toast("未分配片区"));
        // The adapter itself is empty, not just the laid-out rows.
        assertEquals(0, list(fragment(a, TaskingFragment.class).getView()).getAdapter().getItemCount());
    }
}
