/*
 * Covers dispatching approved repairs. Setup adds user group 1 in org 1 and moves the admin (uid
 * 1) into it. The test approves two registrations, opens the dispatch list, and checks the details
 * of the first in read-only form. It then selects all, opens the worker dialog, picks a worker,
 * and confirms. It waits until repair 2 reaches status 4 and the list is empty, then checks the
 * assignee and sender stored on repair 1.
 */
package elevator.lyl.com.elevator.repair;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import elevator.lyl.com.elevator.Backend;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.MaintainTaskingActivity;
import elevator.lyl.com.elevator.activity.MaintainTaskingParticularsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** 维修派工: approved repairs are listed, viewed, ticked and dispatched to a worker. */
@RunWith(RobolectricTestRunner.class)
public class RepairDispatchTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login(RuntimeEnvironment.getApplication(), "admin", "admin123");
        // The group and the admin's membership are written straight into the store before any
        // screen loads. The worker list and the stored assignee uid 1 depend on them.
        JSONObject group = new JSONObject();
        group.put("userGroupId", 1);
        group.put("userGroupName", "维修一组");
        group.put("orgId", 1);
        Backend.server.db().table("userGroup").add(group);
        Backend.server.db().find("user", "uid", 1).put("userGroupId", 1);
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void listViewAndDispatch() throws Exception {
        for (String fault : new String[]{"门锁回路故障", "平层不准"}) {
            // Approving each registration through addAndExamineFinsh makes it ready for dispatch;
            // the later reads treat them as repairs 1 and 2.
            Backend.call("servicing/addAndExamineFinsh.do", "maintenanceTaskId", RepairData.registered(fault));
        }
        final MaintainTaskingActivity screen = Robolectric.buildActivity(MaintainTaskingActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.maintain_tasking_recycler);
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 2;
            }
        });

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(MaintainTaskingParticularsActivity.class.getName(), details.getComponent().getClassName());
        MaintainTaskingParticularsActivity view = Robolectric.buildActivity(MaintainTaskingParticularsActivity.class,
                details).setup().get();
        assertEquals("门锁回路故障", ((EditText) view.findViewById(R.id.maintain_tasking_cause)).getText().toString());
        // Opened from the dispatch list, the details screen hides its submit button, unlike in the
        // audit modes.
        assertEquals(View.GONE, view.findViewById(R.id.tasking_particulars_submit).getVisibility());

        // Selecting all rows makes one dispatch cover both repairs.
        screen.findViewById(R.id.id_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.id_pran).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by the tag the screen registers it under, spelled as it stands.
        final DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("login_ialog");
        assertNotNull(dialog);
        final RecyclerView users = (RecyclerView) dialog.getView().findViewById(R.id.list_recycler);
        // The worker list loads asynchronously and is expected to hold two rows; row 1 must be
        // bound before it can be clicked.
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return users.getAdapter().getItemCount() == 2 && users.findViewHolderForAdapterPosition(1) != null;
            }
        });
        users.findViewHolderForAdapterPosition(1).itemView.performClick();
        dialog.getView().findViewById(R.id.btn).performClick();
        // Waiting on repair 2's status and the emptied list covers the whole batch before repair
        // 1's fields are read.
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return RepairData.repair("2").getIntValue("taskStatus") == 4 && list.getAdapter().getItemCount() == 0;
            }
        });
        JSONObject sent = RepairData.repair("1");
        assertEquals(4, sent.getIntValue("taskStatus"));
        // The chosen worker is stored as the uid string and name, and the logged-in account as
        // sendMan.
        assertEquals("1", sent.getString("uids"));
        assertEquals("管理员", sent.getString("usersName"));
        assertEquals("admin", sent.getString("sendMan"));
    }
}
