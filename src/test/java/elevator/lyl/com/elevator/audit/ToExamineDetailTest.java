/*
 * Robolectric tests of ToExamineDetailActivity, opened from the audit list. Setup gives the
 * administrator an area, then creates one submitted task coded 3101 with two checklist items and
 * one uploaded photo, and opens CeshiActivity. detail() clicks the task's row and builds the
 * detail screen from the intent started for a result. It then waits until the checklist and photo
 * rows have loaded. The tests cover approval and the list's reload, sending back with an opinion,
 * turning the task into a repair registration, the sign-in offset after a delayed geocoder reply,
 * and an address with a province but no city.
 */
package elevator.lyl.com.elevator.audit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import elevator.lyl.com.elevator.Backend;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.CeshiActivity;
import elevator.lyl.com.elevator.activity.ToExamineDetailActivity;
import elevator.lyl.com.elevator.activity.camera.RepairAddActivity;
import elevator.lyl.com.elevator.switchButton.SwitchButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 维保审核, one task: its details, photos and checklist, approved, sent back or turned into a repair. */
@RunWith(RobolectricTestRunner.class)
public class ToExamineDetailTest {
    private String taskId;
    /**
     * The audit list stays open behind each detail screen. Tests read its started intents and feed
     * it results.
     */
    private CeshiActivity list;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        String areaId = AuditData.adminInArea();
        taskId = AuditData.submitted(AuditData.client("甲小区"), areaId, "3101");
        // Gives the task one photo, so the detail image strip is expected to hold exactly one
        // child.
        Backend.upload("image/insertTaskImage.do", "a.png", "taskId", taskId, "shootTime", "2026-12-18 09:30:00");
        list = CeshiTest.open();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void showsTheTaskAndApprovesIt() throws Exception {
        final ToExamineDetailActivity screen = detail();
        assertEquals("3101", text(screen, R.id.maintenance_record_include_content_edittext2));
        assertEquals("甲小区", text(screen, R.id.maintenance_record_include_content_edittext4));
        assertEquals("半月型维保", text(screen, R.id.maintenance_record_include_content_textqiantuidizhi_LX_));
        assertEquals(1, ((LinearLayout) screen.findViewById(R.id.to_examine_detail_image)).getChildCount());
        LinearLayout items = (LinearLayout) screen.findViewById(R.id.to_examine_detail_nest2);
        // The two items come from AuditData.submitted. The first was marked hasMaintenance 1, so
        // its switch is on; the second was marked 0, so its switch is off.
        assertEquals(2, items.getChildCount());
        assertEquals("层门地坎", ((TextView) items.getChildAt(1).findViewById(R.id.to_examine_detail_nest2_textview1))
                .getText().toString());
        assertTrue(((SwitchButton) items.getChildAt(0).findViewById(R.id.to_examine_detail_nest2_sb_text_state)).isChecked());
        assertFalse(((SwitchButton) items.getChildAt(1).findViewById(R.id.to_examine_detail_nest2_sb_text_state)).isChecked());
        assertEquals("运行正常", text(screen, R.id.to_examine_detail_nest_edittext));

        ((EditText) screen.findViewById(R.id.to_examine_detail_nest_edittext_yijian)).setText("差");
        // Send back with "差" is refused by the three-character rule. The approve click that
        // follows succeeds anyway, so approval does not check the opinion.
        screen.findViewById(R.id.to_examine_detail_include_linearLayout_2).performClick();
        assertEquals("不得少于三个字符", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.to_examine_detail_include_linearLayout_1).performClick();
        awaitFinish(screen);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(4, AuditData.task(taskId).getIntValue("taskSendStatus"));
        // The submitted task plus the next-cycle task created on approval makes 2.
        assertEquals(2, Backend.server.db().table("task").size());

        // back on the list, it reloads itself
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        assertTrue(list.isFinishing());
        assertEquals(CeshiActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sendsItBackWithTheOpinion() throws Exception {
        ToExamineDetailActivity screen = detail();
        ((EditText) screen.findViewById(R.id.to_examine_detail_nest_edittext_yijian)).setText("未清洁底坑");
        screen.findViewById(R.id.to_examine_detail_include_linearLayout_2).performClick();
        awaitFinish(screen);
        assertEquals(5, AuditData.task(taskId).getIntValue("taskSendStatus"));
        assertEquals("未清洁底坑", AuditData.task(taskId).getString("examineOpinion"));
    }

    @Test
    public void turnsItIntoARepairAwaitingAudit() throws Exception {
        ToExamineDetailActivity screen = detail();
        // The repair screen receives the task id under the extra "taskId32" and is expected to
        // show the elevator code 3101.
        screen.findViewById(R.id.to_repair_add).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(RepairAddActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(taskId, intent.getStringExtra("taskId32"));
        final RepairAddActivity repair = Robolectric.buildActivity(RepairAddActivity.class, intent).setup().get();
        assertEquals("3101", text(repair, R.id.repair_elevatorEquipment_DM));

        EditText fault = (EditText) repair.findViewById(R.id.equipment_damage);
        // "轿厢异响" has four characters, one short of the five-character minimum. The longer text
        // passes.
        fault.setText("轿厢异响");
        submit(repair);
        assertEquals("请尽量描述清晰，不得少于5个字符", ShadowToast.getTextOfLatestToast());
        fault.setText("轿厢运行异响，需检查导靴");
        submit(repair);
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return repair.isFinishing();
            }
        });
        // Saving the repair also finishes the audit list and leaves the task at status 4.
        assertTrue(list.isFinishing());
        assertEquals(4, AuditData.task(taskId).getIntValue("taskSendStatus"));
        // 维修审核 lists it as a registration awaiting audit
        JSONArray awaiting = Backend.call("servicing/list.do", "maintenanceOrgId", "1", "taskStatus", "1")
                .getJSONArray("data");
        assertEquals(1, awaiting.size());
        JSONObject registration = awaiting.getJSONObject(0);
        assertEquals("轿厢运行异响，需检查导靴", registration.getString("faultDescription"));
        assertEquals("管理员", registration.getString("entryMan"));
        assertEquals("3101", registration.getJSONObject("stEquipment").getString("equipmentCode"));
    }

    @Test
    public void showsTheOffsetOnceTheSignInPointIsGeocoded() throws Exception {
        // The sign-in address is stored as coordinate text and the elevator is placed at 30.5,
        // 114.31. The geocoder answers 30.5, 114.3, so the offset shown must be DistanceUtil's
        // distance between those two points.
        AuditData.task(taskId).put("signAdress", "纬度 30.5, 经度 114.3");
        JSONObject equipment = Backend.server.db().find("equipment", "equipmentId", AuditData.task(taskId).get("equipmentId"));
        equipment.put("weidu", "30.5");
        equipment.put("jingdu", "114.31");
        // The latch holds back the geocoder reply until detail() has filled the screen.
        // awaitOffset releases it.
        CountDownLatch geocoder = Backend.slowGeocoder();
        Backend.awaitOffset(geocoder, detail(), 30.5, 114.31);
    }

    @Test
    public void opensATaskSignedInWithAProvinceButNoCity() throws Exception {
        // The screen must open and show this address exactly as stored.
        AuditData.task(taskId).put("signAdress", "湖北省武汉");
        ToExamineDetailActivity screen = detail();
        assertEquals("湖北省武汉", text(screen, R.id.maintenance_record_include_content_textqiandaodizhi_));
    }

    private ToExamineDetailActivity detail() throws Exception {
        // The first task of the first client row, the only task in this setup.
        CeshiTest.child((LinearLayout) list.findViewById(R.id.activity_ceshi_NestFullListView), 0, 0)
                .findViewById(R.id.maintenance_to_examine_nest_layout2_relativelayout).performClick();
        // peek leaves the intent queued, so a later getNextStartedActivity on the list can still
        // return it for receiveResult.
        Intent intent = shadowOf(list).peekNextStartedActivityForResult().intent;
        assertEquals(taskId, intent.getStringExtra("taskId"));
        final ToExamineDetailActivity screen = Robolectric.buildActivity(ToExamineDetailActivity.class, intent)
                .setup().get();
        // Both containers are checked because the checklist and the photos may arrive in separate
        // replies. The null check covers a layout not yet inflated.
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                LinearLayout items = (LinearLayout) screen.findViewById(R.id.to_examine_detail_nest2);
                return items != null && items.getChildCount() > 0
                        && ((LinearLayout) screen.findViewById(R.id.to_examine_detail_image)).getChildCount() > 0;
            }
        });
        return screen;
    }

    /**
     * Clicks submit, confirms the dialog, then drains the looper so the validation toast or
     * request runs before the caller checks.
     */
    private static void submit(RepairAddActivity repair) {
        repair.findViewById(R.id.repairadd_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void awaitFinish(final Activity screen) throws Exception {
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
