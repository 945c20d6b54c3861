/*
 * Opens saved (tab 1) and sent-back (tab 2) tasks from RecordActivity's lists and checks the
 * editing screens: SubmitDetailsActivity for saved records and MaintenanceBackActivity for
 * sent-back ones. start() clicks a tab, waits for code 31103 or 31104, taps the first row and
 * builds the activity from the intent it fired. open() also waits until both template checklist
 * switches and one photo have loaded. checklist() reads the SwitchButtons in the checklist layout,
 * and the tests toggle the second one and check hasMaintenance in the backend. Other tests cover
 * saving versus submitting, photo picking, the sign-in offset after geocoding, sign-in addresses
 * without a city and records with no checklist.
 */
package elevator.lyl.com.elevator.records;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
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

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import elevator.lyl.com.elevator.Backend;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.ImageBrowseActivity;
import elevator.lyl.com.elevator.activity.MaintenanceBackActivity;
import elevator.lyl.com.elevator.activity.RecordActivity;
import elevator.lyl.com.elevator.activity.SubmitDetailsActivity;
import elevator.lyl.com.elevator.switchButton.SwitchButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 维保记录 → 待提交 and 审核退回 rows: edit the saved checklist, save, and (re)submit it. */
@RunWith(RobolectricTestRunner.class)
public class SavedRecordTest {
    /**
     * Application context used to build MaintenanceBackActivity's intent directly.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The backend must be running and logged in before RecordsData seeds any task.
        Backend.start();
        Backend.login(app, "admin", "admin123");
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void editSaveAndSubmitASavedTask() throws Exception {
        final String taskId = RecordsData.saved("31103");
        // taskType 1 must show as "季度型维保" in the type field.
        RecordsData.task(taskId).put("taskType", 1);
        final SubmitDetailsActivity screen = (SubmitDetailsActivity) open(1, SubmitDetailsActivity.class);
        assertEquals("季度型维保", text(screen, R.id.maintenance_record_include_content_textqiantuidizhi_LX_));
        ViewGroup photos = (ViewGroup) screen.findViewById(R.id.maintenance_recora_mainlayout);
        // The saved task has one uploaded photo, so the browser opened by tapping it shows "1/1"
        // and a URL under the server's files/ path.
        photos.getChildAt(0).findViewById(R.id.maintenance_record_cameraadd_image).performClick();
        Intent browse = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageBrowseActivity.class.getName(), browse.getComponent().getClassName());
        assertTrue(browse.getStringArrayListExtra("images").get(0).startsWith(Backend.server.baseUrl() + "files/"));
        ImageBrowseActivity browser = Robolectric.buildActivity(ImageBrowseActivity.class, browse).setup().get();
        assertEquals("1/1", text(browser, R.id.image_browse_number));

        // The second item, 润滑导轨, was saved with hasMaintenance 0, and tapping its switch flips it
        // to 1.
        checklist(screen).get(1).performClick();
        screen.findViewById(R.id.submit_details_save).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                // Resource index 1 is the second checklist row, matching the switch at index 1.
                return Backend.server.db().where("resource", "taskId", taskId).get(1).getIntValue("hasMaintenance") == 1;
            }
        });
        assertEquals(2, RecordsData.task(taskId).getIntValue("taskSendStatus"));

        screen.findViewById(R.id.submit_details_save).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        assertEquals(3, RecordsData.task(taskId).getIntValue("taskSendStatus"));
    }

    @Test
    public void redoAndResubmitASentBackTask() throws Exception {
        final String taskId = RecordsData.saved("31104");
        // Status 5 with an examineOpinion is what makes the row appear in tab 2 and fill the
        // opinion field.
        RecordsData.task(taskId).put("taskSendStatus", 5);
        RecordsData.task(taskId).put("examineOpinion", "导轨润滑不足");
        final MaintenanceBackActivity screen = (MaintenanceBackActivity) open(2, MaintenanceBackActivity.class);
        assertEquals("导轨润滑不足", ((EditText) screen.findViewById(R.id.to_examine_detail_nest_edittext_yijian))
                .getText().toString());

        // rail.png is set up before the photo button is pressed, ahead of the picker built below.
        Backend.photo("rail.png");
        screen.findViewById(R.id.maintenance_record_paizhao).performClick();
        ShadowActivity shadow = shadowOf(screen);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // The picker is only created, not fully set up. Its result code and intent are then fed
        // back to the screen as if it had returned.
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, pick).create().get();
        shadow.receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                // Two images means the one saved earlier plus the newly picked one.
                return Backend.server.db().where("taskImage", "taskId", taskId).size() == 2;
            }
        });

        checklist(screen).get(1).performClick();
        screen.findViewById(R.id.btn_compile).performClick();
        // Confirming btn_compile resubmits the task: the screen finishes, the status becomes 3 and
        // the toggled item is stored as 1.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        assertEquals(3, RecordsData.task(taskId).getIntValue("taskSendStatus"));
        assertEquals(1, Backend.server.db().where("resource", "taskId", taskId).get(1).getIntValue("hasMaintenance"));
    }

    @Test
    public void showsTheOffsetOnceTheSignInPointIsGeocoded() throws Exception {
        String taskId = RecordsData.saved("31103");
        JSONObject equipment = Backend.server.db().find("equipment", "equipmentId", RecordsData.task(taskId).get("equipmentId"));
        // The equipment's weidu 30.5 and jingdu 114.31 sit 0.01 of longitude away from the saved
        // sign-in point "纬度 30.5, 经度 114.3".
        equipment.put("weidu", "30.5");
        equipment.put("jingdu", "114.31");
        // The latch returned by slowGeocoder is handed to awaitOffset along with the coordinates
        // the offset should reflect.
        CountDownLatch geocoder = Backend.slowGeocoder();
        Backend.awaitOffset(geocoder, open(1, SubmitDetailsActivity.class), 30.5, 114.31);
    }

    @Test
    public void opensATaskSignedInWithAProvinceButNoCity() throws Exception {
        String taskId = RecordsData.saved("31103");
        // A province followed by a city name with no "市" must still open and show the address
        // unchanged.
        RecordsData.task(taskId).put("signAdress", "湖北省武汉");
        SubmitDetailsActivity screen = (SubmitDetailsActivity) open(1, SubmitDetailsActivity.class);
        assertEquals("湖北省武汉", text(screen, R.id.maintenance_record_include_content_textqiandaodizhi_));
    }

    @Test
    public void saveAsksNothingWhenTheChecklistHadNoData() throws Exception {
        String taskId = RecordsData.saved("31103");
        // Removing the record leaves the task with its photo but no checklist, so the screen shows
        // the toast and one photo.
        Backend.server.db().table("record").remove(Backend.server.db().find("record", "taskId", taskId));
        final SubmitDetailsActivity screen = (SubmitDetailsActivity) start(1, SubmitDetailsActivity.class);
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.showedToast("没有维保记录")
                        && ((ViewGroup) screen.findViewById(R.id.maintenance_recora_mainlayout)).getChildCount() == 1;
            }
        });
        screen.findViewById(R.id.submit_details_save).performClick();
        // Without checklist data, save must not show a confirmation dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aSentBackTaskShowsItsSignInOffset() throws Exception {
        String taskId = RecordsData.saved("31104");
        RecordsData.task(taskId).put("taskSendStatus", 5);
        // Moves the equipment through the backend route rather than editing its row, so the
        // sent-back screen's offset uses 30.6, 114.3.
        Backend.call("equipment/update.do", "equipmentId", RecordsData.task(taskId).getString("equipmentId"),
                "jingdu", "114.3", "weidu", "30.6");
        CountDownLatch geocoder = Backend.slowGeocoder();
        Backend.awaitOffset(geocoder, open(2, MaintenanceBackActivity.class), 30.6, 114.3);
    }

    @Test
    public void aSentBackTaskSignedInAtAProvinceWithoutACityOpens() throws Exception {
        String taskId = RecordsData.saved("31104");
        RecordsData.task(taskId).put("taskSendStatus", 5);
        RecordsData.task(taskId).put("signAdress", "湖北省神农架林区松柏镇");
        MaintenanceBackActivity screen = (MaintenanceBackActivity) open(2, MaintenanceBackActivity.class);
        assertEquals("湖北省神农架林区松柏镇", text(screen, R.id.maintenance_record_include_content_textqiandaodizhi_));
    }

    @Test
    public void withoutAChecklistTheCompileButtonDoesNothing() throws Exception {
        // A dispatched task has no record at all, yet status 5 still lets MaintenanceBackActivity
        // open on it.
        String taskId = RecordsData.dispatched("31105", "证31105");
        RecordsData.task(taskId).put("taskSendStatus", 5);
        Intent intent = new Intent(app, MaintenanceBackActivity.class).putExtra("taskId", taskId);
        MaintenanceBackActivity screen = Robolectric.buildActivity(MaintenanceBackActivity.class, intent).setup().get();
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.showedToast("没有维保记录");
            }
        });
        // Remembers the last dialog shown while loading, so the next check can tell whether
        // btn_compile opened a new one.
        android.app.Dialog loading = ShadowDialog.getLatestDialog();

        screen.findViewById(R.id.btn_compile).performClick();
        assertSame(loading, ShadowDialog.getLatestDialog());
    }

    /** Opens the first row of a 维保记录 tab; waits for the saved checklist. */
    private android.app.Activity open(int tab, Class<? extends android.app.Activity> type) throws Exception {
        // Ready means two switches, one per template item, and exactly one photo in the container
        // that tab() picks for this screen type.
        final android.app.Activity screen = start(tab, type);
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return checklist(screen).size() == 2
                        && ((ViewGroup) screen.findViewById(tab(screen))).getChildCount() == 1;
            }
        });
        return screen;
    }

    /** Opens the first row of a 维保记录 tab. */
    private android.app.Activity start(int tab, Class<? extends android.app.Activity> type) throws Exception {
        // The tab index picks both the header to click and the expected code, so only tasks seeded
        // as 31103 (tab 1) or 31104 (tab 2) can be opened.
        RecordActivity records = Robolectric.buildActivity(RecordActivity.class).setup().get();
        records.findViewById(tab == 1 ? R.id.daitijiao_text : R.id.shenhetuihui_text).performClick();
        RecyclerView list = RecordListsTest.recycler(records, tab);
        RecordListsTest.awaitRows(list, tab == 1 ? "31103" : "31104");
        // Adapter position 1 is the first task row. Tapping it starts the detail screen for a
        // result, which is read back from the shadow.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(records).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static int tab(android.app.Activity screen) {
        // The two screens keep their photos in different containers; this picks the one open()
        // counts.
        return screen instanceof SubmitDetailsActivity ? R.id.maintenance_recora_mainlayout : R.id.to_examine_detail_image;
    }

    private static java.util.List<SwitchButton> checklist(android.app.Activity screen) {
        java.util.List<SwitchButton> out = new java.util.ArrayList<SwitchButton>();
        ViewGroup rows = (ViewGroup) screen.findViewById(R.id.to_examine_detail_nest2);
        // A null checklist layout gives an empty list instead of throwing, so open() keeps
        // waiting.
        for (int k = 0; rows != null && k < rows.getChildCount(); k++) {
            out.add((SwitchButton) rows.getChildAt(k).findViewById(R.id.to_examine_detail_nest2_sb_text_state));
        }
        return out;
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
