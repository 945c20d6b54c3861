/*
 * Exercises the elevator list screen and the add, parameters, map, area and cycle screens it
 * opens, with the backend replacement started and logged into before each test. Test data is
 * seeded by posting forms straight to the replacement through call(), which puts the login's uid
 * and token on every request, and results are checked both in widgets and in the replacement's
 * stored rows through stored(). Screens started for a result are built with started() from the
 * intent the opener recorded, and deliver() passes their result back once they finish.
 * Backend.await polls conditions such as finishing() or a child count while replies arrive, and
 * pick() and pickInList() drive pickers whose choices load in the background.
 */
package elevator.lyl.com.elevator.elevators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import elevator.lyl.com.elevator.Backend;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.DeviceParameters;
import elevator.lyl.com.elevator.activity.DeviceParametersMapActivity;
import elevator.lyl.com.elevator.activity.ElevatorAreaUpdateActivity;
import elevator.lyl.com.elevator.activity.ElevatorCycleUpdateActivity;
import elevator.lyl.com.elevator.activity.ElevatorEquipmentActivity;
import elevator.lyl.com.elevator.activity.ElevatorEquipmentAddActivity;
import elevator.lyl.com.elevator.bean.LoginResult;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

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

import server.Handler;
import server.Reply;
import server.Req;

/** The 电梯 screens (ElevatorEquipmentActivity and what it opens) against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class ElevatorEquipmentActivityTest {
    /**
     * Kept from setUp for its uid, token and orgId, which call() and the seed helpers send with
     * every request.
     */
    private LoginResult login;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        login = Backend.login(RuntimeEnvironment.getApplication(), "admin", "admin123");
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Calls a path of the replacement, the way the app's screens would; returns its data. */
    private JSONObject call(String path, String... keyValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("myUid", login.getUid()).add("tokenId", login.getTokenId());
        // keyValues must alternate name and value; an odd count throws when k + 1 runs past the
        // end.
        for (int k = 0; k < keyValues.length; k += 2) {
            // A null value drops the field, so elevator(org, null, "REG-1") sends no areaId at all
            // rather than an empty one.
            if (keyValues[k + 1] != null) {
                form.add(keyValues[k], keyValues[k + 1]);
            }
        }
        // The request runs synchronously on the test thread, outside the main looper, so seeding
        // is done before the screen under test is built.
        String body = new OkHttpClient().newCall(new Request.Builder().url(Backend.server.baseUrl() + path)
                .post(form.build()).build()).execute().body().string();
        // Only the reply's data object is returned; callers read the new row's id from it.
        return JSON.parseObject(body).getJSONObject("data");
    }

    private String client(String name) throws Exception {
        // Each client is registered with the logged-in org as its maintainer, which the list
        // screen then shows under that login.
        return call("org/add.do", "orgName", name, "maintainComId", login.getOrgId()).getString("orgId");
    }

    private String area(String name) throws Exception {
        return call("area/add.do", "areaName", name, "orgAreaId", login.getOrgId()).getString("areaId");
    }

    /**
     * equipmentCode is built from useCode, so useCode "U1" gives "E-U1", and the list hint reads
     * "E-U1 / U1"; the fixed maintenanceComCode "WB-001" is checked later on the parameters
     * screen.
     */
    private String elevator(String orgId, String areaId, String useCode) throws Exception {
        return call("equipment/add.do", "orgId", orgId, "areaId", areaId, "useCode", useCode, "equipmentCode", "E-" + useCode,
                "maintainComId", login.getOrgId(), "maintenanceComCode", "WB-001", "createDate", "2020-01-02",
                "equipmentVariety", "乘客电梯", "equipmentType", "直梯").getString("equipmentId");
    }

    /**
     * Returns the stored equipment row, or null once it is deleted, as the delete tests assert.
     */
    private JSONObject stored(String equipmentId) {
        return Backend.server.db().find("equipment", "equipmentId", equipmentId);
    }

    /**
     * Waits until the outer container holds exactly units child groups, one per client, as the
     * first test shows by reading a client name from each child.
     */
    private ElevatorEquipmentActivity openList(final int units) throws Exception {
        final ElevatorEquipmentActivity list = Robolectric.buildActivity(ElevatorEquipmentActivity.class).setup().get();
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return units(list).getChildCount() == units;
            }
        });
        return list;
    }

    private static ViewGroup units(Activity list) {
        return (ViewGroup) list.findViewById(R.id.cstFullShowListView_ele1);
    }

    /** The row of the first elevator of the first client. */
    private static View firstElevator(Activity list) {
        // Child 0 of the first client group's inner container, that is, that client's first
        // elevator row.
        return ((ViewGroup) units(list).getChildAt(0).findViewById(R.id.cstFullShowListView2_ele2)).getChildAt(0);
    }

    /** Builds the screen that the activity started last, with its intent. */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // Only screens started for a result are seen here; the assertion fails if a different
        // screen came next, and setup() runs the built screen's lifecycle.
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, next.intent).setup().get();
    }

    /** Hands the result of a finished screen back to the screen that started it. */
    private static void deliver(Activity to, Activity finished) {
        // The finished screen must already be finishing; receiveResult is given the intent it was
        // built with, so the result is matched to the request that started it.
        assertTrue(finished.isFinishing());
        ShadowActivity s = shadowOf(finished);
        shadowOf(to).receiveResult(finished.getIntent(), s.getResultCode(), s.getResultIntent());
    }

    private static Callable<Boolean> finishing(final Activity a) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        };
    }

    /** Picks a row of a list once the list holds it, reopening the picker until its reply is in. */
    private static void pick(final View opener, final int listId, final int row) throws Exception {
        // Each poll clicks the opener, which shows a dialog with the picker's list; while the list
        // holds row or fewer items the dialog is dismissed and false returned, so the next poll
        // reopens it with whatever has loaded by then. Picking row 1, for example, needs at least
        // 2 items.
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                opener.performClick();
                Dialog d = ShadowDialog.getLatestDialog();
                ListView lv = (ListView) d.findViewById(listId);
                if (lv.getAdapter().getCount() <= row) {
                    d.dismiss();
                    return false;
                }
                // The item view comes from the adapter itself, since the dialog's list may not be
                // laid out.
                lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
                return true;
            }
        });
    }

    private static void pickInList(final ListView lv, final int row) throws Exception {
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter may still be unset while the reply is pending, so both a set adapter
                // and more than row items are required before the single click.
                return lv.getAdapter() != null && lv.getAdapter().getCount() > row;
            }
        });
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
    }

    @Test
    public void listsElevatorsByClientCollapsesAndLoadsTheNextPageAtTheEnd() throws Exception {
        // Eleven clients with one elevator each, one more than the first page holds.
        for (int k = 1; k <= 11; k++) {
            elevator(client("单位" + k), null, "U" + k);
        }
        ElevatorEquipmentActivity list = openList(10);
        assertEquals("单位1", ((TextView) units(list).getChildAt(0).findViewById(R.id.equipment_textview_1)).getText().toString());
        // The hint shows equipmentCode, then useCode, split by " / ".
        assertEquals("E-U1 / U1", ((EditText) firstElevator(list).findViewById(R.id.zhenghaotext)).getHint().toString());

        View inner = units(list).getChildAt(0).findViewById(R.id.cstFullShowListView2_ele2);
        // The group's image button collapses that client's inner list to GONE.
        units(list).getChildAt(0).findViewById(R.id.equipment_imagebutton).performClick();
        assertEquals(View.GONE, inner.getVisibility());

        // Pending work is run first, then the scroll view is sent far past its content to reach
        // the bottom, and 500 ms of delayed handling is run so the end of the list is noticed and
        // the next page is requested.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewById(R.id.elevator_equipment_scrollView).scrollTo(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        final ElevatorEquipmentActivity shown = list;
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return units(shown).getChildCount() == 11;
            }
        });
        // Index 10 is the eleventh group, the client that only the second page carries.
        assertEquals("单位11", ((TextView) units(list).getChildAt(10).findViewById(R.id.equipment_textview_1)).getText().toString());
    }

    @Test
    public void addingAnElevatorStoresItWithItsFirstTaskAndReloadsTheList() throws Exception {
        client("甲单位");
        String areaId = area("一区");
        ElevatorEquipmentActivity list = Robolectric.buildActivity(ElevatorEquipmentActivity.class).setup().get();
        list.findViewById(R.id.track_maintenance_layout_isadd).performClick();
        // The add button starts the add screen for a result, so its result can be delivered back
        // to the list.
        final ElevatorEquipmentAddActivity add = started(list, ElevatorEquipmentAddActivity.class);

        ((EditText) add.findViewById(R.id.elevatore_quipment_add_gudingcanshu_edittext_useCode)).setText("REG-9");
        ((EditText) add.findViewById(R.id.elevatore_quipment_add_gudingcanshu_edittext_equipmentCode)).setText("NO-9");
        // Area row 0 is the only area, 一区; client row 0 is the only client.
        pickInList((ListView) add.findViewById(R.id.canshu_pianqu_Mylistview), 0);
        pick(add.findViewById(R.id.elevatore_quipment_add_gudingcanshu_spinner), R.id.useunit_layout_dialog_layout_listview, 0);
        // Type row 1 is stored as 扶梯, as asserted below.
        pick(add.findViewById(R.id.elevatore_quipment_add_gudingcanshu_edittext_equipmentType), R.id.useunit_layout_dialog_layout_listview, 1);
        add.findViewById(R.id.track_maintenance_layout_title_add).performClick();
        Backend.await(finishing(add));
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        List<JSONObject> rows = Backend.server.db().table("equipment");
        assertEquals(1, rows.size());
        JSONObject e = rows.get(0);
        assertEquals("REG-9", e.getString("useCode"));
        assertEquals(areaId, e.getString("areaId"));
        assertEquals("扶梯", e.getString("equipmentType"));
        // Saving an elevator also stores exactly one task for it.
        assertEquals(1, Backend.server.db().where("task", "equipmentId", e.get("equipmentId")).size());

        // Delivering RESULT_OK makes the list load again, now with one client group holding the
        // new elevator.
        deliver(list, add);
        final ElevatorEquipmentActivity shown = list;
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return units(shown).getChildCount() == 1;
            }
        });
        assertEquals("NO-9 / REG-9", ((EditText) firstElevator(list).findViewById(R.id.zhenghaotext)).getHint().toString());
    }

    @Test
    public void addingWithoutAUseCodeSaysSoAndAddsNothing() throws Exception {
        client("甲单位");
        area("一区");
        ElevatorEquipmentAddActivity add = Robolectric.buildActivity(ElevatorEquipmentAddActivity.class).setup().get();
        pickInList((ListView) add.findViewById(R.id.canshu_pianqu_Mylistview), 0);
        pick(add.findViewById(R.id.elevatore_quipment_add_gudingcanshu_spinner), R.id.useunit_layout_dialog_layout_listview, 0);
        add.findViewById(R.id.track_maintenance_layout_title_add).performClick();
        // Nothing should finish here, so a fixed 500 ms of looper time is run instead of waiting
        // on a condition.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("注册代码不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(!add.isFinishing());
        assertTrue(Backend.server.db().table("equipment").isEmpty());
    }

    @Test
    public void aRefusedAddSaysWhyAndKeepsTheForm() throws Exception {
        // The add route is replaced so every add is refused with this message; the seeds below use
        // other routes and are not affected.
        Backend.server.route("equipment/add.do", new Handler() {
            public Reply handle(Req r) {
                return Reply.fail("注册代码已存在");
            }
        });
        client("甲单位");
        area("一区");
        final ElevatorEquipmentAddActivity add = Robolectric.buildActivity(ElevatorEquipmentAddActivity.class).setup().get();
        EditText useCode = (EditText) add.findViewById(R.id.elevatore_quipment_add_gudingcanshu_edittext_useCode);
        useCode.setText("REG-9");
        pickInList((ListView) add.findViewById(R.id.canshu_pianqu_Mylistview), 0);
        pick(add.findViewById(R.id.elevatore_quipment_add_gudingcanshu_spinner), R.id.useunit_layout_dialog_layout_listview, 0);
        add.findViewById(R.id.track_maintenance_layout_title_add).performClick();
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "注册代码已存在".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The refusal keeps the screen open and the typed register code in place.
        assertFalse(add.isFinishing());
        assertEquals("REG-9", useCode.getText().toString());
    }

    @Test
    public void viewingAndEditingAnElevatorKeepsItsCodeAndTakesTheMapPoint() throws Exception {
        String first = client("甲单位");
        String second = client("乙单位");
        String areaId = area("一区");
        String id = elevator(first, areaId, "REG-1");
        ElevatorEquipmentActivity list = openList(1);
        firstElevator(list).findViewById(R.id.zhenghaotext).performClick();
        final DeviceParameters dp = started(list, DeviceParameters.class);
        final TextView areaName = (TextView) dp.findViewById(R.id.elevator_parameters_include_areabottom_content_linear_textview);
        // The area name arrives from a background call, so the test waits for it before reading
        // the form.
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "一区".equals(areaName.getText().toString());
            }
        });
        EditText code = (EditText) dp.findViewById(R.id.elevator_parameters_include_fixbottom_edietext_maintenanceComCode);
        assertEquals("WB-001", code.getText().toString());

        // The first press switches the screen into editing; the later press saves.
        dp.findViewById(R.id.device_parameters_button).performClick();
        // Client row 1 is 乙单位, the second client, which becomes the stored orgId; row 1 of variety
        // and type gives 载货电梯 and 扶梯.
        pick(dp.findViewById(R.id.elevator_parameters_include_fixbottom_edietext_spinner), R.id.useunit_layout_dialog_layout_listview, 1);
        pick(dp.findViewById(R.id.elevator_parameters_include_fixbottom_edietext_equipmentVariety), R.id.useunit_layout_dialog_layout_listview, 1);
        pick(dp.findViewById(R.id.elevator_parameters_include_fixbottom_edietext_equipmentType), R.id.useunit_layout_dialog_layout_listview, 1);
        final ListView areas = (ListView) dp.findViewById(R.id.elevator_parameters_include_areabottom_content_Mylistview);
        pickInList(areas, 0);

        dp.findViewById(R.id.elevator_parameters_include_fixbottom_edietext_equipmentAddress).performClick();
        final DeviceParametersMapActivity map = started(dp, DeviceParametersMapActivity.class);
        final View mapView = map.findViewById(R.id.device_mapview);
        // The first tap, a quarter of the way in, picks a point on the map.
        tap(mapView, mapView.getWidth() / 4f, mapView.getHeight() / 4f);
        final TextView[] address = new TextView[1];
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the map centres on the picked point; a tap on its marker shows the looked-up address
                tap(mapView, mapView.getWidth() / 2f, mapView.getHeight() / 2f - 5);
                address[0] = (TextView) mapView.findViewById(R.id.activity_show_trace_infowindow_address);
                // The poll keeps tapping just above the centre until the info window exists and
                // its text starts with 纬度.
                return address[0] != null && address[0].getText().toString().startsWith("纬度");
            }
        });
        // The map button finishes the map screen with the picked address, which deliver() hands to
        // the parameters screen.
        map.findViewById(R.id.activity_device_parameters_mapimagebutton).performClick();
        deliver(dp, map);
        String picked = ((EditText) dp.findViewById(R.id.elevator_parameters_include_fixbottom_edietext_equipmentAddress)).getText().toString();
        assertEquals(address[0].getText().toString(), picked);
        String lng = ((EditText) dp.findViewById(R.id.elevator_parameters_include_fixbottom_edietext_equipmentjingdu)).getText().toString();

        dp.findViewById(R.id.device_parameters_button).performClick();
        Backend.await(finishing(dp));
        JSONObject e = stored(id);
        assertEquals("WB-001", e.getString("maintenanceComCode"));
        assertEquals(second, e.getString("orgId"));
        assertEquals("载货电梯", e.getString("equipmentVariety"));
        assertEquals("扶梯", e.getString("equipmentType"));
        assertEquals(picked, e.getString("equipmentTown"));
        assertEquals(lng, e.getString("jingdu"));
        // The stored longitude differs from 116.404 by more than 1e-4, so the tap changed it.
        assertTrue(Math.abs(Double.parseDouble(lng) - 116.404) > 1e-4);
    }

    /**
     * Sends a lone ACTION_UP at (x, y), with down and event time both set to now and no
     * ACTION_DOWN before it; the event is recycled after dispatch.
     */
    private static void tap(View v, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0);
        v.dispatchTouchEvent(up);
        up.recycle();
    }

    @Test
    public void deletingTheCheckedElevatorsAfterConfirming() throws Exception {
        String org = client("甲单位");
        String gone = elevator(org, null, "REG-1");
        String kept = elevator(org, null, "REG-2");
        final ElevatorEquipmentActivity list = openList(1);
        // The first row is REG-1, so only that elevator is checked before the delete button opens
        // its confirm dialog.
        firstElevator(list).findViewById(R.id.equipment_radiobutton_2).performClick();
        list.findViewById(R.id.linearLayout_3).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The client group stays, but its inner list must shrink to the one elevator left.
                ViewGroup inner = (ViewGroup) units(list).getChildAt(0).findViewById(R.id.cstFullShowListView2_ele2);
                return inner.getChildCount() == 1;
            }
        });
        assertEquals(null, stored(gone));
        assertNotNull(stored(kept));
        assertEquals("E-REG-2 / REG-2", ((EditText) firstElevator(list).findViewById(R.id.zhenghaotext)).getHint().toString());
    }

    @Test
    public void afterAReloadOnlyTheElevatorsTickedSinceAreDeleted() throws Exception {
        String org = client("甲单位");
        String first = elevator(org, null, "REG-1");
        final String second = elevator(org, null, "REG-2");
        final ElevatorEquipmentActivity list = openList(1);
        // The old row view is kept so the reload can be detected when the first row is a different
        // view object.
        final View before = firstElevator(list);
        before.findViewById(R.id.equipment_radiobutton_2).performClick();
        // back from an elevator's parameters with RESULT_OK, the list is loaded anew
        before.findViewById(R.id.zhenghaotext).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
        // An empty intent with RESULT_OK is enough to make the list load again.
        shadowOf(list).receiveResult(edit.intent, Activity.RESULT_OK, new Intent());
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return firstElevator(list) != before;
            }
        });
        ViewGroup inner = (ViewGroup) units(list).getChildAt(0).findViewById(R.id.cstFullShowListView2_ele2);
        // Child 1 of the reloaded group is REG-2; REG-1 was ticked only before the reload, and it
        // must survive the delete.
        inner.getChildAt(1).findViewById(R.id.equipment_radiobutton_2).performClick();
        list.findViewById(R.id.linearLayout_3).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return stored(second) == null;
            }
        });
        assertNotNull(stored(first));
    }

    @Test
    public void savingADateNotInYearMonthDayFormSaysSoAndKeepsEditing() throws Exception {
        String id = elevator(client("甲单位"), area("一区"), "REG-1");
        ElevatorEquipmentActivity list = openList(1);
        firstElevator(list).findViewById(R.id.zhenghaotext).performClick();
        DeviceParameters dp = started(list, DeviceParameters.class);
        Button save = (Button) dp.findViewById(R.id.device_parameters_button);
        // This press enters editing; the second press tries to save the slash-separated date.
        save.performClick();
        pickInList((ListView) dp.findViewById(R.id.elevator_parameters_include_areabottom_content_Mylistview), 0);
        ((EditText) dp.findViewById(R.id.elevator_parameters_include_fixbottom_edietext_creatDate)).setText("2020/01/02");
        save.performClick();
        assertEquals("日期格式不正确", ShadowToast.getTextOfLatestToast());
        // The latest dialog is the loading one; isShowing is read before it is dismissed.
        Dialog loading = ShadowDialog.getLatestDialog();
        boolean shown = loading.isShowing();
        loading.dismiss(); // a spinner left showing keeps the looper busy for good
        assertFalse(shown);
        // The button still reads 保存, so the screen stays in editing after the rejected save.
        assertEquals("保存", save.getText().toString());
        // The stored date is still the seeded 2020-01-02.
        assertEquals("2020-01-02", stored(id).getString("createDate"));
    }

    /** Checks the first elevator and presses a button of the 修改 popup. */
    private static void popupButton(ElevatorEquipmentActivity list, int buttonId) {
        ((CheckBox) firstElevator(list).findViewById(R.id.equipment_radiobutton_2)).performClick();
        // This button shows the popup, which is read from the application's shadow and must
        // already be showing before one of its buttons is pressed.
        list.findViewById(R.id.linearLayout_2).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(buttonId).performClick();
    }

    /**
     * Polls until the stored row holds value under key; the row must exist, since a deleted one
     * would be null inside the poll.
     */
    private void awaitStored(final String id, final String key, final String value) throws Exception {
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return value.equals(stored(id).getString(key));
            }
        });
    }

    @Test
    public void movingTheCheckedElevatorsToAnArea() throws Exception {
        String org = client("甲单位");
        area("一区");
        String target = area("二区");
        String id = elevator(org, null, "REG-1");
        ElevatorEquipmentActivity list = openList(1);
        // This popup button starts the area screen, as started() asserts.
        popupButton(list, R.id.item_popupwindows_camera);
        ElevatorAreaUpdateActivity pickArea = started(list, ElevatorAreaUpdateActivity.class);
        // Area row 1 is 二区, the second area created, so target is the id expected in the stored
        // areaId.
        pickInList((ListView) pickArea.findViewById(R.id.activity_elevator_area_update_Mylistview), 1);
        pickArea.findViewById(R.id.activity_elevator_area_update_ok).performClick();
        deliver(list, pickArea);
        awaitStored(id, "areaId", target);
    }

    @Test
    public void changingTheMaintenanceCycleOfTheCheckedElevators() throws Exception {
        String id = elevator(client("甲单位"), null, "REG-1");
        ElevatorEquipmentActivity list = openList(1);
        popupButton(list, R.id.item_popupwindows_Photo);
        ElevatorCycleUpdateActivity cycle = started(list, ElevatorCycleUpdateActivity.class);
        ((EditText) cycle.findViewById(R.id.activity_elevator_cycle_update_edittext)).setText("90");
        cycle.findViewById(R.id.activity_elevator_cycle_update_ok).performClick();
        deliver(list, cycle);
        // The cycle typed as 90 is stored as the string "90".
        awaitStored(id, "maintenanceCycle", "90");
    }
}
