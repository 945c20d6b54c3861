/*
 * Walks a dispatched task through MaintenanceRecordActivity, opened from the first list of
 * RecordActivity, against the backend started in setUp. RecordsData supplies the fixtures: a
 * checklist template, a dispatched task with use code 31101 and the position the screen will get.
 * Tests act on the screen's buttons and dialogs, then check signStatus and taskSendStatus, stored
 * images, checklist items and records, toasts, and whether the spotsDialog spinner was left
 * showing. Replies arrive asynchronously, so tests wait with Backend.await or step the main
 * looper.
 */
package elevator.lyl.com.elevator.records;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import elevator.lyl.com.elevator.Backend;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.MaintenanceRecordActivity;
import elevator.lyl.com.elevator.activity.RecordActivity;
import elevator.lyl.com.elevator.activity.camera.RepairAddPreviewActivity;
import elevator.lyl.com.elevator.switchButton.SwitchButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 维保记录 → 待录入 row: work a task (sign in, photo, sign out, checklist, save or submit). */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceRecordTest {
    /**
     * Application context used for the login.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login(app, "admin", "admin123");
        // open() waits for the two checklist items this template yields.
        RecordsData.template();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void signInPhotoSignOutAndSave() throws Exception {
        // Returns the id of a task already dispatched, listed with use code 31101.
        final String taskId = RecordsData.dispatched("31101", "梯A");
        RecordsData.position(30.5, 114.3);
        final MaintenanceRecordActivity screen = open();
        assertEquals("31101", text(screen, R.id.maintenance_record_include_content_edittext2));

        // Before sign-in, the photo, save and sign-out buttons each refuse with their own toast.
        screen.findViewById(R.id.maintenance_record_paizhao).performClick();
        assertEquals("该任务未签到，无法进行维保", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.record_btn_compile).performClick();
        assertEquals("请先签退当前任务", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.linearLayout_qiantui).performClick();
        assertEquals("该任务未签到，请先签到", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.linearLayout_qiandao).performClick();
        // Sign-in is done once the address line starts with 纬度, the latitude prefix.
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return text(screen, R.id.maintenance_record_include_content_textqiandaodizhi_).startsWith("纬度");
            }
        });
        assertEquals(1, RecordsData.task(taskId).getIntValue("signStatus"));

        // Backend.photo prepares the image the picker will hand back.
        Backend.photo("cab.png");
        screen.findViewById(R.id.maintenance_record_paizhao).performClick();
        ShadowActivity shadow = shadowOf(screen);
        // The picker is started for a result. The test builds ImageGridActivity from that intent
        // and passes its result code and intent back through receiveResult, which plays the user's
        // choice.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, pick).create().get();
        shadow.receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The upload is done when the task has one taskImage row.
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return Backend.server.db().where("taskImage", "taskId", taskId).size() == 1;
            }
        });
        ViewGroup photos = (ViewGroup) screen.findViewById(R.id.maintenance_recora_mainlayout);
        assertEquals(1, photos.getChildCount());
        // Tapping the thumbnail opens the preview screen.
        photos.getChildAt(0).findViewById(R.id.maintenance_record_cameraadd_image).performClick();
        assertEquals(RepairAddPreviewActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        screen.findViewById(R.id.linearLayout_qiantui).performClick();
        // Sign-out asks for confirmation, and the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return text(screen, R.id.maintenance_record_include_content_textqiantuidizhi_).startsWith("纬度");
            }
        });
        assertEquals(2, RecordsData.task(taskId).getIntValue("signStatus"));

        // Ticking the first switch and leaving the second off makes the stored items differ in
        // hasMaintenance.
        checklist(screen).get(0).performClick();
        ((EditText) screen.findViewById(R.id.maintenance_record_title_layout_edittext)).setText("运行正常");
        screen.findViewById(R.id.record_btn_compile).performClick();
        // The negative button saves, giving taskSendStatus 2; the submit test presses the positive
        // one and gets 3.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        assertEquals(2, RecordsData.task(taskId).getIntValue("taskSendStatus"));
        // Items are compared in the order the store returns them: 检查机房 first, and each item has
        // its own projectId.
        List<JSONObject> items = Backend.server.db().where("resource", "taskId", taskId);
        assertEquals("检查机房", items.get(0).getString("content"));
        assertEquals(1, items.get(0).getIntValue("hasMaintenance"));
        assertEquals(0, items.get(1).getIntValue("hasMaintenance"));
        assertNotEquals(items.get(0).getString("projectId"), items.get(1).getString("projectId"));
        assertEquals("运行正常", Backend.server.db().find("record", "taskId", taskId).getString("description"));
    }

    @Test
    public void submitSendsTheTaskToAudit() throws Exception {
        final String taskId = RecordsData.dispatched("31101", "梯A");
        // Signing in and out through the server first opens the screen with both steps done, so
        // submit is allowed.
        Backend.call("task/sign.do", "taskId", taskId, "signMan", "管理员", "signAdress", "纬度 30.5, 经度 114.3");
        Backend.call("task/signOut.do", "taskId", taskId, "signOutMan", "管理员", "signOutAdress", "纬度 30.5, 经度 114.3");
        final MaintenanceRecordActivity screen = open();

        screen.findViewById(R.id.record_btn_compile).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        assertEquals(3, RecordsData.task(taskId).getIntValue("taskSendStatus"));
        // Submitting sends com.tasking with type weibaoshenhe as the test's first broadcast.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.tasking", sent.getAction());
        assertEquals("weibaoshenhe", sent.getStringExtra("type"));
    }

    @Test
    public void noPositionSaysSoAndClosesTheSpinner() throws Exception {
        String taskId = RecordsData.dispatched("31101", "梯A");
        // No coordinates are given, so sign-in has no position to use.
        RecordsData.position(null, null);
        MaintenanceRecordActivity screen = open();

        screen.findViewById(R.id.linearLayout_qiandao).performClick();
        assertEquals("无法获取您的位置信息", ShadowToast.getTextOfLatestToast());
        // The spinner must be closed and nothing sent, so signStatus stays 0.
        assertFalse(screen.spotsDialog.isShowing());
        assertEquals(0, RecordsData.task(taskId).getIntValue("signStatus"));
    }

    @Test
    public void signingInWhenTheServerRefusesSaysSoAndClosesTheSpinner() throws Exception {
        String taskId = RecordsData.dispatched("31101", "梯A");
        RecordsData.position(30.5, 114.3);
        MaintenanceRecordActivity screen = open();
        // signed in meanwhile from another phone
        Backend.call("task/sign.do", "taskId", taskId, "signMan", "管理员", "signAdress", "纬度 30.5, 经度 114.3");

        screen.findViewById(R.id.linearLayout_qiandao).performClick();
        // one task at a time: idling would not end while the spinner animates
        for (int k = 0; k < 500 && !"该任务已签到".equals(ShadowToast.getTextOfLatestToast()); k++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Read before the cleanup dismiss, so the assertion sees the screen's own state.
        boolean shown = screen.spotsDialog.isShowing();
        screen.spotsDialog.dismiss(); // a spinner left showing keeps the looper busy for good
        assertEquals("该任务已签到", ShadowToast.getTextOfLatestToast());
        assertFalse(shown);
    }

    @Test
    public void theOffsetShowsOnceTheSignInAddressIsGeocoded() throws Exception {
        String taskId = RecordsData.dispatched("31101", "梯A");
        // The equipment sits at latitude 30.6 and longitude 114.3 while the sign-in reports 30.5,
        // so there is an offset to show.
        Backend.call("equipment/update.do", "equipmentId", RecordsData.task(taskId).getString("equipmentId"),
                "jingdu", "114.3", "weidu", "30.6");
        Backend.call("task/sign.do", "taskId", taskId, "signMan", "管理员", "signAdress", "纬度 30.5, 经度 114.3");
        // slowGeocoder returns a latch that awaitOffset uses together with the opened screen and
        // the equipment's coordinates.
        CountDownLatch geocoder = Backend.slowGeocoder();
        Backend.awaitOffset(geocoder, open(), 30.6, 114.3);
    }

    @Test
    public void aSignInAddressWithAProvinceButNoCityOpens() throws Exception {
        String taskId = RecordsData.dispatched("31101", "梯A");
        // The address names a province and a county-level area but no city.
        Backend.call("task/sign.do", "taskId", taskId, "signMan", "管理员", "signAdress", "湖北省神农架林区松柏镇");
        try {
            assertEquals("湖北省神农架林区松柏镇", text(open(), R.id.maintenance_record_include_content_textqiandaodizhi_));
        } finally {
            ShadowDialog.getLatestDialog().dismiss(); // a spinner left up by a crash would keep the looper busy for good
        }
    }

    /** Opens the first 待录入 row from the 维保记录 screen; waits for its details and checklist. */
    private MaintenanceRecordActivity open() throws Exception {
        RecordActivity records = Robolectric.buildActivity(RecordActivity.class).setup().get();
        RecyclerView list = RecordListsTest.recycler(records, 0);
        RecordListsTest.awaitRows(list, "31101");
        // Clicks adapter position 1 once 31101 shows; the tap starts the record screen for a
        // result.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The recorded for-result intent is used to build the record screen.
        Intent intent = shadowOf(records).getNextStartedActivityForResult().intent;
        final MaintenanceRecordActivity screen = Robolectric.buildActivity(MaintenanceRecordActivity.class, intent)
                .setup().get();
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                // The screen is ready once both checklist switches exist and the spinner is gone.
                return checklist(screen).size() == 2 && !screen.spotsDialog.isShowing();
            }
        });
        return screen;
    }

    /** The checklist's switches. */
    private static List<SwitchButton> checklist(MaintenanceRecordActivity screen) {
        List<SwitchButton> out = new java.util.ArrayList<SwitchButton>();
        ViewGroup rows = (ViewGroup) screen.findViewById(R.id.cstFullShowListView_record_content);
        // A missing container yields an empty list instead of an exception; each row's
        // sb_text_state is cast to SwitchButton.
        for (int k = 0; rows != null && k < rows.getChildCount(); k++) {
            out.add((SwitchButton) rows.getChildAt(k).findViewById(R.id.sb_text_state));
        }
        return out;
    }

    private static String text(MaintenanceRecordActivity screen, int id) {
        CharSequence t = ((TextView) screen.findViewById(id)).getText();
        // Null text reads as empty, so callers' startsWith checks do not throw.
        return t == null ? "" : t.toString();
    }
}
