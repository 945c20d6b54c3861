/*
 * Drives the single-item audit path end to end against the in-process backend. Each test seeds
 * data through backend routes, opens the audit list screen, waits for its one row, clicks it, and
 * builds the details screen from the intent that click started. It then types an opinion, confirms
 * in a dialog, and checks the stored repair. The open helper checks which mode the list passed in
 * the "id" extra and that the submit button is shown. The submit helper idles the main looper
 * before and after clicking, so queued UI work runs between steps.
 */
package elevator.lyl.com.elevator.repair;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

import java.util.concurrent.Callable;

import elevator.lyl.com.elevator.Backend;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.MaintainAuditActivity;
import elevator.lyl.com.elevator.activity.MaintainTaskingParticularsActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 维修审核: one registration or one submitted repair audited on its details screen. */
@RunWith(RobolectricTestRunner.class)
public class RepairAuditOneTest {

    /**
     * Each test needs a fresh backend and an admin session before any screen starts loading data.
     */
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
    public void sendBackARegistrationWithItsReason() throws Exception {
        String equipmentId = Backend.call("equipment/add.do", "maintainComId", "1", "deviceName", "3号梯",
                "equipmentCode", "31103", "useCode", "梯13").getJSONObject("data").getString("equipmentId");
        Backend.upload("servicing/addAndExamine.do", "a.png", "maintenanceOrgId", "1", "equipmentId", equipmentId,
                "faultDescription", "底坑进水严重", "entryMan", "管理员");
        // A new registration appears on tab 0, and its rows are expected to open the details
        // screen in "auditAwait" mode.
        final MaintainTaskingParticularsActivity screen = open(0, "auditAwait");
        assertEquals("底坑进水严重", text(screen, R.id.maintain_tasking_cause));
        assertEquals("31103", text(screen, R.id.maintain_tasking_elevator_kind));
        // One photo was uploaded with the registration, so the photo list holds exactly one item.
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // "太短" has two characters, below the four-character minimum named in the toast, so only
        // the toast appears and the repair stays in status 1.
        submit(screen, "太短", DialogInterface.BUTTON_POSITIVE);
        assertEquals("审核意见不得小于4字符", ShadowToast.getTextOfLatestToast());
        assertEquals(1, RepairData.repair("1").getIntValue("taskStatus"));

        // The details screen finishes itself after the backend answers, so the test waits for
        // isFinishing before reading the stored record.
        submit(screen, "照片不清晰请重拍", DialogInterface.BUTTON_POSITIVE);
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        assertEquals(2, RepairData.repair("1").getIntValue("taskStatus"));
        assertEquals("照片不清晰请重拍", RepairData.repair("1").getString("registerAuditOpinion"));
    }

    @Test
    public void passASubmittedRepair() throws Exception {
        // A dispatched repair submitted through taskExamine with a photo moves to the
        // already-submitted tab, page 1.
        String id = RepairData.dispatched("按钮失灵");
        Backend.upload("servicing/taskExamine.do", "b.png", "maintenanceTaskId", id,
                "maintenanceOpinion", "更换按钮板");
        final MaintainTaskingParticularsActivity screen = open(1, "auditAlready");
        assertEquals("更换按钮板", text(screen, R.id.maintain_tasking_cause));
        // Passing uses the negative button and an empty opinion. The test expects status 5 and a
        // toast, so the length check seen above does not block a pass.
        submit(screen, "", DialogInterface.BUTTON_NEGATIVE);
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        assertEquals(5, RepairData.repair(id).getIntValue("taskStatus"));
        assertEquals("通过审核", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The page argument is the fragment index in the audit pager. The mode argument is the "id"
     * extra the row click is expected to send.
     */
    private MaintainTaskingParticularsActivity open(final int page, String mode) throws Exception {
        MaintainAuditActivity audit = Robolectric.buildActivity(MaintainAuditActivity.class).setup().get();
        // Both tab fragments use the same recycler id, so the page index alone selects the list.
        final RecyclerView list = (RecyclerView) audit.getSupportFragmentManager().getFragments().get(page).getView()
                .findViewById(R.id.already_audit_recycler);
        // The list fills asynchronously, so the test waits for a bound holder at position 0 and
        // not just the count; findViewHolderForAdapterPosition returns null until the row is laid
        // out.
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null;
            }
        });
        // Under Robolectric the click only records the intent, so the details activity has to be
        // built from it by hand.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(audit).getNextStartedActivity();
        assertEquals(mode, open.getStringExtra("id"));
        MaintainTaskingParticularsActivity screen = Robolectric.buildActivity(MaintainTaskingParticularsActivity.class,
                open).setup().get();
        // A visible submit button shows the screen opened in an audit mode; opened from dispatch,
        // the same screen hides it.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tasking_particulars_submit).getVisibility());
        return screen;
    }

    /**
     * The button argument chooses the dialog answer: positive sends a registration back, and
     * negative passes a submitted repair.
     */
    private static void submit(MaintainTaskingParticularsActivity screen, String opinion, int button) {
        ((EditText) screen.findViewById(R.id.maintain_tasking_cause2)).setText(opinion);
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tasking_particulars_submit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(button).performClick();
        // The second idle lets the dialog handler and the request it posts run before the caller
        // checks toasts or waits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The cause and equipment fields on this screen are EditTexts, so their content is read
     * through getText.
     */
    private static String text(MaintainTaskingParticularsActivity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }
}
