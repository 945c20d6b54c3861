/*
 * Drives GroupingUnzonedActivity with two new ungrouped people and one group, then presses the
 * enter button twice. With nothing ticked it must show the refusal toast; with 汤姆 ticked it must
 * open the group dialog. Picking the dialog's only group and confirming must move just the ticked
 * person. The test checks the stored user records, not only the screen, and confirms that the
 * unticked person keeps no group.
 */
package elevator.lyl.com.elevator.personnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import elevator.lyl.com.elevator.Backend;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.GroupingUnzonedActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 7, last part: putting ungrouped people into a group (GroupingUnzonedActivity and its dialog). */
@RunWith(RobolectricTestRunner.class)
public class GroupingUnzonedActivityTest extends PersonnelTestBase {

    @Test
    public void tickedUngroupedPeopleGoIntoThePickedGroup() throws Exception {
        String groupId = group("一组");
        String tom = person("tom", "汤姆", null).getString("uid");
        person("jerry", "杰瑞", null);
        final GroupingUnzonedActivity screen = Robolectric.buildActivity(GroupingUnzonedActivity.class).setup().get();
        RecyclerView people = (RecyclerView) screen.findViewById(R.id.list_recycler);
        // Three rows for the two new ungrouped people means the list holds one row besides them;
        // 汤姆 is expected at index 1.
        Backend.await(rowsAre(people, 3));
        assertEquals("汤姆", ((TextView) row(people, 1).findViewById(R.id.id_name)).getText().toString());

        screen.findViewById(R.id.text_button).performClick();
        Backend.await(toast("请选择人员"));
        row(people, 1).findViewById(R.id.id_box).performClick();
        screen.findViewById(R.id.text_button).performClick();
        // The dialog is a fragment found under the tag "aaaa", and it may be committed after the
        // click returns, so the test waits for it before reading its view.
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.getSupportFragmentManager().findFragmentByTag("aaaa") != null;
            }
        });
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("aaaa");
        RecyclerView groups = (RecyclerView) dialog.getView().findViewById(R.id.list_recycler);
        // Only the group made at the start exists, so the dialog lists exactly one row.
        assertEquals(1, rows(groups));
        row(groups, 0).performClick();
        dialog.getView().findViewById(R.id.btn).performClick();
        Backend.await(toast("添加成功"));
        // Once grouped, 汤姆 leaves the ungrouped list, so the count drops from 3 rows to 2.
        Backend.await(rowsAre(people, 2));
        assertEquals(groupId, Backend.server.db().find("user", "uid", tom).getString("userGroupId"));
        // jerry was never ticked, so his stored record still has no userGroupId.
        assertNull(Backend.server.db().find("user", "uname", "jerry").get("userGroupId"));
    }
}
