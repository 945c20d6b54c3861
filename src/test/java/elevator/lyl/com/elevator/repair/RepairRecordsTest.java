/*
 * Exercises the worker's repair records screen, which has a list of repairs dispatched to the user
 * and a list of submitted ones. Tests seed repairs through RepairData and backend routes, build
 * the screen, and wait for the lists to load. They then flip the RepairActivity_isadd toggle, tick
 * a row's checkbox, and press the return control, waiting for the stored status to change. One
 * test resubmits a sent-back repair through the details screen. Another destroys the screen while
 * a return is in flight and expects the late reply to do no harm. The helpers share the screen
 * field, and click idles the main looper after each click.
 */
package elevator.lyl.com.elevator.repair;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import elevator.lyl.com.elevator.Backend;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.RepairActivity;
import elevator.lyl.com.elevator.activity.camera.AuditFragmentDetailsActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 维修记录: my dispatched repairs, returning some, and resubmitting one that was sent back. */
@RunWith(RobolectricTestRunner.class)
public class RepairRecordsTest {
    /**
     * Set in each test before the list and click helpers use it.
     */
    private RepairActivity screen;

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
    public void listAndReturnMyRepairs() throws Exception {
        final String a = RepairData.dispatched("门机皮带断裂");
        final String b = RepairData.dispatched("对讲无声音");
        screen = Robolectric.buildActivity(RepairActivity.class).setup().get();
        // Two clicks bring the toggle back to its starting state, and returnRow then flips it once
        // before ticking a row.
        click(R.id.RepairActivity_isadd);
        click(R.id.RepairActivity_isadd);
        final ListView list = list(R.id.fragment_maintenance_audit_listview);
        awaitRows(list, 2);
        // A freshly dispatched repair shows the "未维修" state label.
        assertEquals("未维修", rowText(list, 0, R.id.fragment_maintenance_audit_listviewlayout_ZT));

        // Returning a dispatched repair sets status 3 and removes it from this list, so one row,
        // b, remains.
        returnRow(list, 0);
        awaitRows(list, 1);
        assertEquals(3, RepairData.repair(a).getIntValue("taskStatus"));
        // Dispatching a again restores status 4 without refreshing the screen, so row 0 still
        // holds b. The next return therefore hits b and leaves a at 4.
        Backend.call("servicing/sendTaskList.do", "maintenanceTaskIds", "[{\"maintenanceTaskId\":\"" + a + "\"}]",
                "uids", "1", "usersName", "管理员", "sendMan", "admin");
        returnRow(list, 0);
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return RepairData.repair(b).getIntValue("taskStatus") == 3;
            }
        });
        assertEquals(4, RepairData.repair(a).getIntValue("taskStatus"));
    }

    @Test
    public void resubmitARepairSentBack() throws Exception {
        String id = RepairData.dispatched("制动器异常发热");
        // After sign-in, sign-out, submission with one photo, and a send-back, the repair shows as
        // "未通过" on the submitted list with the audit opinion as its reason.
        Backend.call("servicing/sign.do", "maintenanceTaskId", id, "signMan", "管理员", "signAdress", "现场");
        Backend.call("servicing/signOut.do", "maintenanceTaskId", id, "signOutMan", "管理员", "signOutAdress", "现场");
        Backend.upload("servicing/taskExamine.do", "old.png", "maintenanceTaskId", id, "maintenanceOpinion", "调整制动器");
        Backend.call("servicing/taskExamineBack.do", "maintenanceTaskId", id, "examineMan", "管理员",
                "auditOpinion", "未附检测记录");
        screen = Robolectric.buildActivity(RepairActivity.class).setup().get();
        click(R.id.repair_linearlayout_two);
        final ListView list = list(R.id.fragment_submit_maintenance_listview);
        awaitRows(list, 1);
        assertEquals("未通过", rowText(list, 0, R.id.fragment_maintenance_audit_listviewlayout_ZT));
        assertEquals("未附检测记录", rowText(list, 0, R.id.fragment_maintenance_audit_listviewlayout_YY));

        // A null view is enough for performItemClick to fire the list's listener, which starts the
        // details screen for a result.
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        final AuditFragmentDetailsActivity details = Robolectric.buildActivity(AuditFragmentDetailsActivity.class, open)
                .setup().get();
        // The sign-in section is hidden when a sent-back repair is reopened.
        assertEquals(View.GONE, details.findViewById(R.id.pending_linearLayout_qiandao).getVisibility());
        // The grid is expected to hold two items for a repair submitted with one photo.
        assertEquals(2, ((GridView) details.findViewById(R.id.auditfragmentdetails_layout_include_gridview))
                .getAdapter().getCount());
        ((EditText) details.findViewById(R.id.auditfragmentdetails_layout_include_edittext)).setText("调整制动器并附检测记录");
        details.findViewById(R.id.auditfragmentdetails_layout_save).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming resubmits the repair: status 6, and the new text replaces the stored
        // maintenanceOpinion.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return details.isFinishing();
            }
        });
        assertEquals(6, RepairData.repair(id).getIntValue("taskStatus"));
        assertEquals("调整制动器并附检测记录", RepairData.repair(id).getString("maintenanceOpinion"));
    }

    @Test
    public void leavingBeforeAReturnIsAnsweredDoesNotCrash() throws Exception {
        final String a = RepairData.dispatched("门机皮带断裂");
        ActivityController<RepairActivity> opened = Robolectric.buildActivity(RepairActivity.class).setup();
        screen = opened.get();
        ListView list = list(R.id.fragment_maintenance_audit_listview);
        awaitRows(list, 1);
        // The submitted list must also finish its load, so that the return is the only request
        // still pending.
        awaitRows(list(R.id.fragment_submit_maintenance_listview), 0);
        click(R.id.RepairActivity_isadd);
        // getView builds a new row view on each call. Ticking its checkbox records the selection
        // that the return control then reads.
        View view = list.getAdapter().getView(0, null, list);
        ((CheckBox) view.findViewById(R.id.fragment_maintenance_audit_listviewlayout_cek)).performClick();
        screen.findViewById(R.id.fragment_maintenance_audit_include_1).performClick();
        // The screen is destroyed right after the return is sent, before the reply arrives.
        opened.pause().stop().destroy();
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return RepairData.repair(a).getIntValue("taskStatus") == 3;
            }
        });
        // The sleep lets the reply be posted, and the idle then delivers it to the destroyed
        // screen; the test passes if nothing throws.
        Thread.sleep(300); // the reply reaches the closed screen
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The toggle click comes first because the tests tick a checkbox only after flipping it.
     */
    private void returnRow(ListView list, int row) {
        click(R.id.RepairActivity_isadd);
        View view = list.getAdapter().getView(row, null, list);
        ((CheckBox) view.findViewById(R.id.fragment_maintenance_audit_listviewlayout_cek)).performClick();
        click(R.id.fragment_maintenance_audit_include_1);
    }

    private ListView list(int id) {
        return (ListView) screen.findViewById(id);
    }

    /**
     * The adapter can be null until the first load sets it, so it is checked before the count.
     */
    private static void awaitRows(final ListView list, final int rows) throws Exception {
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == rows;
            }
        });
    }

    /**
     * Builds the row with getView and reads one TextView, without needing the row to be on screen.
     */
    private static String rowText(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
