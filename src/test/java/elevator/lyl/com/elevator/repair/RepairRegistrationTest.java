/*
 * Covers registering a repair and viewing one that was sent back. The first test goes from the
 * pending screen to the add screen and picks an elevator through the picker activity, delivering
 * its result by hand. It adds a photo, deletes it in the preview, and adds another. It then
 * submits a too-short and a valid description and checks the stored repair and its single image.
 * The second test sends a registration back while the pending screen is stopped and expects the
 * reason to show after a restart. Activities started for a result are built from the recorded
 * intent, and their results are passed back with receiveResult.
 */
package elevator.lyl.com.elevator.repair;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import elevator.lyl.com.elevator.Backend;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.AreaEquipmentActivity;
import elevator.lyl.com.elevator.activity.camera.PendingDetailsActivity;
import elevator.lyl.com.elevator.activity.camera.RepairAddActivity;
import elevator.lyl.com.elevator.activity.camera.RepairAddPreviewActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 维修登记: register a repair for a picked elevator with photos, and see registrations sent back. */
@RunWith(RobolectricTestRunner.class)
public class RepairRegistrationTest {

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
    public void registerARepair() throws Exception {
        // Eleven elevators are more than the ten rows the picker is expected to show at first, so
        // the search step must bring up all eleven.
        for (int k = 1; k <= 11; k++) {
            Backend.call("equipment/add.do", "maintainComId", "1", "deviceName", k + "号梯", "useCode", "梯" + k);
        }
        PendingDetailsActivity pending = Robolectric.buildActivity(PendingDetailsActivity.class).setup().get();
        pending.findViewById(R.id.activity_image_growse_pending_isadd).performClick();
        final RepairAddActivity add = Robolectric.buildActivity(RepairAddActivity.class,
                shadowOf(pending).getNextStartedActivity()).setup().get();

        add.findViewById(R.id.repairadd_relativelayout_selectelevator).performClick();
        ShadowActivity shadow = shadowOf(add);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // The add screen asks the picker with request code "3" as a string extra.
        assertEquals("3", pick.getStringExtra("requestcode"));
        final AreaEquipmentActivity picker = Robolectric.buildActivity(AreaEquipmentActivity.class, pick).setup().get();
        final ListView elevators = (ListView) picker.findViewById(R.id.area_equipment_listview);
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return elevators.getAdapter() != null && elevators.getAdapter().getCount() == 10;
            }
        });
        picker.search(2);
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return elevators.getAdapter().getCount() == 11;
            }
        });
        // Position 1 is "2号梯", stored as equipment id 2, which the final check confirms.
        elevators.performItemClick(null, 1, 1);
        // Robolectric does not route activity results, so the picker's code and intent are handed
        // to the add screen by hand.
        shadow.receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("2号梯", ((TextView) add.findViewById(R.id.repair_elevatorEquipment_name)).getText().toString());

        GridView grid = (GridView) add.findViewById(R.id.noScrollgridview);
        Backend.photo("pit.png");
        // The grid's last item is the add slot; addPhoto clicks it and expects the count to go
        // from 1 to 2.
        addPhoto(add, grid, shadow);
        // Item 0 is now the photo, so clicking it opens the preview for a result.
        grid.performItemClick(null, 0, 0);
        Intent previewIntent = shadow.getNextStartedActivityForResult().intent;
        ActivityController<RepairAddPreviewActivity> previewing = Robolectric.buildActivity(
                RepairAddPreviewActivity.class, previewIntent).setup();
        RepairAddPreviewActivity preview = previewing.get();
        preview.findViewById(R.id.gallery_del).performClick();
        // The preview is torn down before its result is delivered, and after the delete the grid
        // drops back to the add slot alone.
        previewing.pause().stop().destroy();
        shadow.receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertEquals(1, grid.getAdapter().getCount());
        // Adding a second photo leaves exactly one image to submit, matching the single
        // servicingImage row checked at the end.
        addPhoto(add, grid, shadow);

        // "电梯异响" has four characters, below the five required by the toast, so nothing is sent.
        submit(add, "电梯异响");
        assertEquals("请尽量描述清晰，不得少于5个字符", ShadowToast.getTextOfLatestToast());
        // Nine characters pass the check, and the add screen finishes once the backend accepts the
        // registration.
        submit(add, "电梯运行时异响明显");
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return add.isFinishing();
            }
        });
        JSONObject repair = RepairData.repair("1");
        assertEquals(1, repair.getIntValue("taskStatus"));
        // The stored equipmentId matches the row picked in the elevator list.
        assertEquals("2", repair.getString("equipmentId"));
        assertEquals("管理员", repair.getString("entryMan"));
        assertEquals(1, Backend.server.db().where("servicingImage", "maintenanceTaskId", "1").size());
    }

    @Test
    public void seeARegistrationSentBack() throws Exception {
        String id = RepairData.registered("安全钳误动作");
        // The screen loads before the send-back, so its first list does not include the sent-back
        // registration.
        ActivityController<PendingDetailsActivity> c = Robolectric.buildActivity(PendingDetailsActivity.class).setup();
        final ListView list = (ListView) c.get().findViewById(R.id.activity_image_growse_pending_listview);
        Backend.call("servicing/addAndExamineBack.do", "maintenanceTaskId", id, "registerAuditOpinion", "请补充照片");
        // The stop-and-restart round trip is what makes the screen load again and pick up the
        // sent-back registration.
        c.pause().stop().restart().start().resume();
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == 1;
            }
        });
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("请补充照片", ((TextView) row.findViewById(R.id.fragment_submit_maintenance_listviewlayout_weitongguoyuanyin)).getText().toString());

        // The thumbnail click starts an activity with the string extra "code" set to "1", separate
        // from the row click below.
        row.findViewById(R.id.fragment_submit_maintenance_listviewlayout_suoluetu).performClick();
        assertEquals("1", shadowOf(c.get()).getNextStartedActivity().getStringExtra("code"));
        list.performItemClick(row, 0, 0);
        RepairAddActivity view = Robolectric.buildActivity(RepairAddActivity.class,
                shadowOf(c.get()).getNextStartedActivity()).setup().get();
        // Opened from the sent-back list, the add screen hides its submit button but still shows
        // the stored fault text and elevator name.
        assertEquals(View.GONE, view.findViewById(R.id.repairadd_btn).getVisibility());
        assertEquals("安全钳误动作", ((EditText) view.findViewById(R.id.equipment_damage)).getText().toString());
        assertEquals("1号梯", ((TextView) view.findViewById(R.id.repair_elevatorEquipment_name)).getText().toString());
    }

    private static void addPhoto(RepairAddActivity add, GridView grid, ShadowActivity shadow) {
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // Only create() runs on the image picker, and its result code and intent are read straight
        // from its shadow.
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, pick).create().get();
        shadow.receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(2, grid.getAdapter().getCount());
    }

    private static void submit(RepairAddActivity add, String fault) {
        ((EditText) add.findViewById(R.id.equipment_damage)).setText(fault);
        add.findViewById(R.id.repairadd_btn).performClick();
        // Each submit raises a confirmation AlertDialog, and its positive button sends the form or
        // triggers the length toast.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
