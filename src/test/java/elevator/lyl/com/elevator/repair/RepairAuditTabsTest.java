/*
 * Drives batch auditing on the two-tab audit screen. It seeds two registrations awaiting audit and
 * two submitted repairs, then waits for both tabs to show two rows. It exercises select-all, a
 * send-back with a too-short and then a valid opinion, and a pass on tab 0. It then scrolls the
 * pager and repeats a send-back and a pass on tab 1. Each action ticks checkboxes, clicks a bottom
 * button, and answers its dialog; the test waits for the row count to drop before checking the
 * stored status. The recycler and click helpers read the screen field, so it must be set first.
 */
package elevator.lyl.com.elevator.repair;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import elevator.lyl.com.elevator.Backend;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.MaintainAuditActivity;
import elevator.lyl.com.elevator.custom.CustomViewPager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 维修审核: the two tabs, select all, batch pass and batch send-back with an opinion. */
@RunWith(RobolectricTestRunner.class)
public class RepairAuditTabsTest {
    /**
     * Assigned in the test body before any helper that reads it runs.
     */
    private MaintainAuditActivity screen;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login(RuntimeEnvironment.getApplication(), "admin", "admin123");
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void auditRegistrationsAndRepairs() throws Exception {
        // RepairData returns the servicing table size as the id, and the later checks read these
        // two as repairs 1 and 2.
        RepairData.registered("厅门变形");
        RepairData.registered("抱闸异响");
        // After taskExamine both dispatched repairs count as submitted, which puts them on tab 1.
        String done = RepairData.dispatched("照明损坏");
        Backend.call("servicing/taskExamine.do", "maintenanceTaskId", done, "maintenanceOpinion", "更换灯管");
        String redo = RepairData.dispatched("风扇不转");
        Backend.call("servicing/taskExamine.do", "maintenanceTaskId", redo, "maintenanceOpinion", "已处理");
        screen = Robolectric.buildActivity(MaintainAuditActivity.class).setup().get();
        final CustomViewPager pager = (CustomViewPager) screen.findViewById(R.id.audit_viewpager);
        final RecyclerView await = recycler(0);
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                // The two tab lists load independently, so both must reach two rows before any
                // checkbox is touched.
                return await.getAdapter().getItemCount() == 2 && recycler(1).getAdapter().getItemCount() == 2;
            }
        });

        // Select-all toggles: the first click ticks every row on the tab, and the second clears
        // them all again.
        click(R.id.audit_all);
        assertTrue(box(await, 0).isChecked() && box(await, 1).isChecked());
        click(R.id.audit_all);
        assertTrue(!box(await, 0).isChecked() && !box(await, 1).isChecked());

        // Only row 0, repair 1, is ticked, so the send-back applies to it alone.
        box(await, 0).performClick();
        sendBack("太短");
        assertEquals("审核意见不得小于4字符", ShadowToast.getTextOfLatestToast());
        sendBack("描述不清请补充");
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return await.getAdapter().getItemCount() == 1;
            }
        });
        assertEquals(2, RepairData.repair("1").getIntValue("taskStatus"));
        assertEquals("描述不清请补充", RepairData.repair("1").getString("registerAuditOpinion"));

        // With repair 1 gone, row 0 now holds repair 2.
        box(await, 0).performClick();
        pass();
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return await.getAdapter().getItemCount() == 0;
            }
        });
        // Passing a registration yields status 3, while sending one back yields 2.
        assertEquals(3, RepairData.repair("2").getIntValue("taskStatus"));

        // The tab click starts a smooth scroll that Robolectric does not animate. The loop
        // advances time 16 ms per frame for 60 frames (960 ms) and calls computeScroll to settle
        // the pager on page 1.
        click(R.id.already_audit);
        for (int frame = 0; frame < 60; frame++) { // the frames that draw the page scroll
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }
        assertEquals(1, pager.getCurrentItem());
        final RecyclerView already = recycler(1);
        // Row 1 is redo. Sending back a submitted repair yields status 7 and stores the opinion as
        // auditOpinion, not registerAuditOpinion.
        box(already, 1).performClick();
        sendBack("未写明原因");
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return already.getAdapter().getItemCount() == 1;
            }
        });
        assertEquals(7, RepairData.repair(redo).getIntValue("taskStatus"));
        assertEquals("未写明原因", RepairData.repair(redo).getString("auditOpinion"));
        // Only done is left, at row 0, and a batch pass gives it the same status 5 as a pass on
        // the details screen.
        box(already, 0).performClick();
        pass();
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return already.getAdapter().getItemCount() == 0;
            }
        });
        assertEquals(5, RepairData.repair(done).getIntValue("taskStatus"));
    }

    /**
     * The fragment manager lists the tab fragments in page order, and both share the recycler id.
     */
    private RecyclerView recycler(int page) {
        return (RecyclerView) screen.getSupportFragmentManager().getFragments().get(page).getView()
                .findViewById(R.id.already_audit_recycler);
    }

    /**
     * Idling first binds pending adapter updates; otherwise findViewHolderForAdapterPosition can
     * return null and the cast line throws.
     */
    private static CheckBox box(RecyclerView list, int row) {
        shadowOf(Looper.getMainLooper()).idle();
        return (CheckBox) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.audit_item_item_box);
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The send-back dialog is a custom one with its own edit field and enter button, not an
     * AlertDialog button.
     */
    private void sendBack(String opinion) {
        click(R.id.audit_no_pass);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.id_edit)).setText(opinion);
        dialog.findViewById(R.id.id_enter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Passing needs no opinion, only the positive button of the confirmation AlertDialog.
     */
    private void pass() {
        click(R.id.audit_pass);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
