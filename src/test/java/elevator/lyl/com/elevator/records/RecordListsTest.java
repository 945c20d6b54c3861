/*
 * Drives RecordActivity's three tabs against the test backend: tab 0 lists dispatched tasks, tab 1
 * lists saved ones and tab 2 lists tasks with taskSendStatus 5. Each test seeds tasks through
 * RecordsData, opens the screen, finds a tab's RecyclerView with recycler() and waits for its rows
 * with awaitRows(). rows() forces a layout and reads each row's equipment code. The tests cover
 * search filtering, rolling back and batch submitting ticked tasks, reloading from the first page
 * afterwards, and loading exactly one extra page of ten clients when the list reaches its end.
 * SavedRecordTest reuses recycler() and awaitRows().
 */
package elevator.lyl.com.elevator.records;

import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import elevator.lyl.com.elevator.Backend;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.RecordActivity;
import elevator.lyl.com.elevator.custom.CustomViewPager;
import elevator.lyl.com.elevator.fragment.SubmitFragment;

import static org.junit.Assert.assertEquals;

/** 维保记录: the worker's tasks in three tabs, search, roll back and batch submit. */
@RunWith(RobolectricTestRunner.class)
public class RecordListsTest {
    /**
     * The Robolectric application context, used for shared preferences here.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The backend has to be running before login, and before any RecordsData call, because
        // both go through it.
        Backend.start();
        Backend.login(app, "admin", "admin123");
    }

    @After
    public void tearDown() {
        // Stops the backend after each test so the next test's start() begins from fresh data.
        Backend.stop();
    }

    @Test
    public void tabsListMyTasksAndSearchFilters() throws Exception {
        RecordsData.dispatched("31101", "梯A");
        RecordsData.dispatched("31102", "梯B");
        RecordsData.saved("31103");
        String back = RecordsData.saved("31104");
        // Status 5 moves 31104 out of the saved tab and into tab 2, which is why tab 1 shows only
        // 31103 below.
        RecordsData.task(back).put("taskSendStatus", 5);
        // Seeds a badge count of 3 under "weibaojilu" so the next assertion can prove that opening
        // the screen resets it.
        app.getSharedPreferences("receiver", Context.MODE_PRIVATE).edit().putInt("weibaojilu", 3).commit();

        RecordActivity screen = Robolectric.buildActivity(RecordActivity.class).setup().get();
        // The default of -1 means a 0 here can only come from the screen writing the key.
        assertEquals(0, app.getSharedPreferences("receiver", Context.MODE_PRIVATE).getInt("weibaojilu", -1));
        RecyclerView list = recycler(screen, 0);
        awaitRows(list, "31101", "31102");

        ((EditText) screen.findViewById(R.id.edit_select)).setText("梯B");
        awaitRows(list, "31102");
        ((EditText) screen.findViewById(R.id.edit_select)).setText("");

        // Each tab header click has to happen before that tab's list is read, as in start() of
        // SavedRecordTest.
        screen.findViewById(R.id.daitijiao_text).performClick();
        awaitRows(recycler(screen, 1), "31103");
        screen.findViewById(R.id.shenhetuihui_text).performClick();
        awaitRows(recycler(screen, 2), "31104");
    }

    @Test
    public void rollBackTickedTasks() throws Exception {
        String taskId = RecordsData.dispatched("31101", "梯A");
        RecordActivity screen = Robolectric.buildActivity(RecordActivity.class).setup().get();
        RecyclerView list = recycler(screen, 0);
        awaitRows(list, "31101");

        // btn_all ticks every row in the list, so the roll back below covers the single task.
        screen.findViewById(R.id.btn_all).performClick();
        rollBack(screen);
        final RecyclerView rows = list;
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getAdapter().getItemCount() == 0;
            }
        });
        // A rolled-back task ends with taskSendStatus 0 and disappears from the dispatched list.
        assertEquals(0, RecordsData.task(taskId).getIntValue("taskSendStatus"));
    }

    @Test
    public void afterARollBackTheListReloadsFromTheFirstPage() throws Exception {
        // Eleven dispatched tasks: the first page holds ten clients and the second page holds
        // 31111.
        String[] codes = twoPages(false);
        RecordActivity screen = Robolectric.buildActivity(RecordActivity.class).setup().get();
        RecyclerView list = recycler(screen, 0);
        nextPage(list, codes);
        screen.findViewById(R.id.btn_all).performClick();
        rows(list); // lays the ticked rows out again
        // With all eleven ticked, clicking the box at adapter position 1 unticks the first task,
        // so the roll back covers the other ten and leaves only 31101 after the reload.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.id_box).performClick(); // keeps 31101
        rollBack(screen);
        awaitRows(list, "31101");
    }

    /**
     * Presses btn_back_item with a real ACTION_DOWN and ACTION_UP pair 50 ms apart at (1,1),
     * because performClick does not dispatch touch events, and then confirms the dialog.
     */
    private static void rollBack(RecordActivity screen) {
        View back = screen.findViewById(R.id.btn_back_item);
        long now = SystemClock.uptimeMillis();
        back.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        back.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Eleven tasks of eleven clients (two pages of ten clients), dispatched or saved; returns their codes. */
    private static String[] twoPages(boolean saved) throws Exception {
        // Codes run from 31101 to 31111, one new client for each.
        String[] codes = new String[11];
        for (int k = 0; k < codes.length; k++) {
            codes[k] = String.valueOf(31101 + k);
            if (saved) {
                RecordsData.saved(codes[k]);
            } else {
                RecordsData.dispatched(codes[k], "梯" + k);
            }
        }
        return codes;
    }

    /** Waits for the first page, scrolls to its end and waits for the second. */
    private static void nextPage(RecyclerView list, String[] codes) throws Exception {
        // Only the first ten codes are present before the scroll, so the whole array matching
        // later proves the second page arrived.
        awaitRows(list, java.util.Arrays.copyOf(codes, 10));
        list.smoothScrollBy(0, 1); // the last row is in view: the next page comes
        awaitRows(list, codes);
    }

    @Test
    public void oneScrollToTheEndLoadsOnePage() throws Exception {
        // Twenty-one tasks give three pages of ten clients. After one scroll exactly two pages
        // should be present, so the test can catch a duplicate request.
        String[] codes = new String[21];
        for (int k = 0; k < codes.length; k++) {
            codes[k] = String.valueOf(31101 + k);
            RecordsData.dispatched(codes[k], "梯" + k);
        }
        RecordActivity screen = Robolectric.buildActivity(RecordActivity.class).setup().get();
        RecyclerView list = recycler(screen, 0);
        awaitRows(list, java.util.Arrays.copyOf(codes, 10));
        // smoothScrollBy followed at once by stopScroll passes the list through settling and then
        // idle, with the last row in view both times; each could ask for a page.
        list.smoothScrollBy(0, 1); // settling, then idle: the last row is in view at each
        list.stopScroll();
        final RecyclerView rows = list;
        Callable<Boolean> twoPages = new Callable<Boolean>() {
            public Boolean call() {
                // With two adapter items per client, 40 items means 20 clients. A second request
                // would give 42 items, which is 21 clients.
                return rows.getAdapter().getItemCount() == 40; // twenty clients, one task each
            }
        };
        Backend.await(twoPages);
        // The pause lets any extra page request finish, so the second check can show that the
        // count is still 40.
        Thread.sleep(300); // a second request would be answered by now
        Backend.await(twoPages);
    }

    @Test
    public void batchSubmitTickedSavedTasks() throws Exception {
        String taskId = RecordsData.saved("31103");
        RecordActivity screen = Robolectric.buildActivity(RecordActivity.class).setup().get();
        screen.findViewById(R.id.daitijiao_text).performClick();
        RecyclerView list = recycler(screen, 1);
        awaitRows(list, "31103");

        // Adapter position 1 holds the first tick box; position 0 yields no code in rows().
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.id_box).performClick();
        screen.findViewById(R.id.btn_submit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final String id = taskId;
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                // A submitted task ends with taskSendStatus 3.
                return RecordsData.task(id).getIntValue("taskSendStatus") == 3;
            }
        });
        // With no codes given, this waits until the saved tab is empty.
        awaitRows(list);
    }

    @Test
    public void afterABatchSubmitTheListReloadsFromTheFirstPage() throws Exception {
        String[] codes = twoPages(true);
        RecordActivity screen = Robolectric.buildActivity(RecordActivity.class).setup().get();
        screen.findViewById(R.id.daitijiao_text).performClick();
        RecyclerView list = recycler(screen, 1);
        nextPage(list, codes);
        // Only 31101 is ticked and submitted, so the reload shows the first page of what remains:
        // 31102 to 31111, ten codes.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.id_box).performClick();
        screen.findViewById(R.id.btn_submit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitRows(list, java.util.Arrays.copyOfRange(codes, 1, 11));
    }

    @Test
    public void aFlingAtTheEndOfTheSavedTasksAsksForTheNextPageOnce() throws Exception {
        for (int k = 0; k < 21; k++) {
            // Dispatched tasks set to status 2 appear in tab 1, the saved list, without any record
            // or photo.
            RecordsData.task(RecordsData.dispatched(String.valueOf(31101 + k), "梯" + k)).put("taskSendStatus", 2);
        }
        RecordActivity screen = Robolectric.buildActivity(RecordActivity.class).setup().get();
        screen.findViewById(R.id.daitijiao_text).performClick();
        final RecyclerView list = recycler(screen, 1);
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return rows(list).size() == 10;
            }
        });
        // Unlike the smoothScrollBy test, the fling also passes through the dragging state before
        // settling and idle.
        Backend.fling(list); // dragging, settling, then idle with the last row in view
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 40;
            }
        });
        CustomViewPager pager = (CustomViewPager) screen.findViewById(R.id.weibaojilu_viewpager);
        // The fragment's position field reading 2 is checked together with the 40-item count,
        // which stands for one next-page load.
        assertEquals(2, ((SubmitFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1)).position);
    }

    /**
     * Fragments come from the pager's FragmentPagerAdapter by tab index (0, 1 or 2), and each has
     * its own list_recycler.
     */
    static RecyclerView recycler(RecordActivity screen, int tab) {
        CustomViewPager pager = (CustomViewPager) screen.findViewById(R.id.weibaojilu_viewpager);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        return (RecyclerView) page.getView().findViewById(R.id.list_recycler);
    }

    /** The equipment codes (注册代码) of the rows the list shows. */
    static List<String> rows(RecyclerView list) {
        // Measuring at 1080×4000 and laying out makes the RecyclerView attach child views under
        // Robolectric; otherwise getChildCount() could stay 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<String>();
        for (int k = 0; k < list.getChildCount(); k++) {
            // Rows without id_code fall back to id_kind, and rows with neither add nothing.
            View code = list.getChildAt(k).findViewById(R.id.id_code);
            if (code == null) {
                code = list.getChildAt(k).findViewById(R.id.id_kind);
            }
            if (code != null) {
                // The greedy pattern drops everything up to the last half- or full-width colon, so
                // "注册代码：31101" becomes "31101".
                out.add(((TextView) code).getText().toString().replaceAll(".*[:：]", ""));
            }
        }
        return out;
    }

    static void awaitRows(final RecyclerView list, String... codes) throws Exception {
        // The order counts: rows must equal the codes in display order, not just contain them.
        final List<String> want = java.util.Arrays.asList(codes);
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return rows(list).equals(want);
            }
        });
    }
}
