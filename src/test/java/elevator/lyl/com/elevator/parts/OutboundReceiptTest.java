/*
 * Exercises outbound receipts as reached from RepairActivity. Before each test it logs in as admin
 * and keeps the organisation and user ids for direct backend calls. The main test creates a
 * receipt and picks a part through WarehouseSelectDeviceActivity and PartsListActivity. It checks
 * two limits on the quantity: the screen's own check against the stock it has loaded, and the
 * backend's refusal once that stock is stale. It then checks the stock, the receipt list and the
 * read-only view. A second test submits with no part picked.
 */
package elevator.lyl.com.elevator.parts;

import static elevator.lyl.com.elevator.parts.InboundReceiptTest.text;
import static elevator.lyl.com.elevator.parts.InboundReceiptTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import elevator.lyl.com.elevator.Backend;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.NewWarehouseActivity;
import elevator.lyl.com.elevator.activity.PartsListActivity;
import elevator.lyl.com.elevator.activity.RepairActivity;
import elevator.lyl.com.elevator.activity.WarehouseSelectDeviceActivity;
import elevator.lyl.com.elevator.bean.LoginResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Outbound receipts from 维修记录 (RepairActivity) tab 3, ApplyforFragment. */
@RunWith(RobolectricTestRunner.class)
public class OutboundReceiptTest {
    private String org;
    /**
     * User id from the login, passed as myUid when a receipt is created directly so that it counts
     * in the fragment's list.
     */
    private String uid;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        LoginResult me = Backend.login(RuntimeEnvironment.getApplication(), "admin", "admin123");
        org = me.getOrgId();
        uid = me.getUid();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void pickingPartsTakesThemFromStockAndNeverAboveIt() throws Exception {
        String itemId = Screens.part(org, "门机皮带", 5);
        RepairActivity host = Robolectric.buildActivity(RepairActivity.class).setup().get();
        host.findViewById(R.id.repair_linearlayout_tree).performClick();
        // Idles the main looper so the work queued by the tab click runs before the fragment's
        // list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ListView receipts = (ListView) host.findViewById(R.id.fragment_applyfor_listview);
        Backend.await(Screens.rows(receipts, 0));

        host.findViewById(R.id.activity_applyfor_include_linear2).performClick();
        NewWarehouseActivity receipt = Screens.open(host, NewWarehouseActivity.class);
        type(receipt, R.id.activity_new_warehouse_include_DJBH, "CK-001");
        type(receipt, R.id.activity_new_warehouse_include_CKYY, "更换门机皮带");
        receipt.findViewById(R.id.activity_new_warehouse_tijiao).performClick();
        View add = receipt.findViewById(R.id.activity_storage_list_middle_addrelative);
        Backend.await(Screens.visible(add));
        // Once the receipt is saved, its number field is locked.
        assertFalse(receipt.findViewById(R.id.activity_new_warehouse_include_DJBH).isEnabled());

        add.performClick();
        WarehouseSelectDeviceActivity pick = Screens.open(receipt, WarehouseSelectDeviceActivity.class);
        pick.findViewById(R.id.warehouseselectdeviceactivity_adddevice).performClick();
        PartsListActivity catalogue = Screens.open(pick, PartsListActivity.class);
        ListView parts = (ListView) catalogue.findViewById(R.id.parts_list_listview);
        Backend.await(Screens.rows(parts, 1));
        Screens.tapRow(parts, 0);
        Screens.back(catalogue, pick);
        assertEquals("门机皮带", text(pick, R.id.warehouseselectdeviceactivity_NAME));

        type(pick, R.id.warehouseselectdeviceactivity_NUMBER, "6");
        // With a stock of 5, asking for 6 is refused by the screen itself, so the toast is there
        // at once without waiting.
        pick.findViewById(R.id.warehouseselectdeviceactivity_TIJIAO).performClick();
        assertEquals("已超出库存", ShadowToast.getTextOfLatestToast());

        // someone else takes 3 meanwhile: the screen's stock is stale, and the backend refuses
        String other = Backend.call("partsOut/add.do", "outOrgId", org, "receiptNumberOut", "CK-X")
                .getJSONObject("data").getString("receiptIdOut");
        // Takes 3 of the 5 on a separate receipt, leaving 2, while the pick screen still holds 5;
        // asking for 4 then passes the screen's check and reaches the backend.
        Backend.call("partsOut/pop.do", "itemId", itemId, "receiptIdOut", other, "outboundNumber", "3");
        type(pick, R.id.warehouseselectdeviceactivity_NUMBER, "4");
        pick.findViewById(R.id.warehouseselectdeviceactivity_TIJIAO).performClick();
        // The backend's refusal arrives later and carries the part name before the message, so the
        // test waits for that exact toast.
        Backend.await(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "门机皮带已超出库存".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A refused submit leaves the pick screen open for another try.
        assertFalse(pick.isFinishing());

        type(pick, R.id.warehouseselectdeviceactivity_NUMBER, "2");
        pick.findViewById(R.id.warehouseselectdeviceactivity_TIJIAO).performClick();
        Screens.back(pick, receipt);
        ListView lines = (ListView) receipt.findViewById(R.id.activity_new_warehouse_listview);
        Backend.await(Screens.rows(lines, 1));
        assertEquals("2个", Screens.rowText(lines, 0, R.id.activity_storage_list_addview_layout_linear1_NUMBER));
        // Taking the remaining 2 brings the stock to 5 − 3 − 2 = 0.
        assertEquals(0.0, Screens.stock(org, itemId), 0);

        receipt.findViewById(R.id.activity_new_warehouse_isback).performClick();
        Screens.back(receipt, host);
        // CK-X, created without myUid, is not among the rows, so after CK-001 the list holds
        // exactly one.
        Backend.await(Screens.rows(receipts, 1));
        assertEquals("CK-001", Screens.rowText(receipts, 0, R.id.activity_applyfor_listviewlayout_bianhao));

        // a row opens the receipt read-only, and coming back refreshes the fragment's list
        Screens.tapRow(receipts, 0);
        NewWarehouseActivity view = Screens.open(host, NewWarehouseActivity.class);
        // In read-only mode the submit bar is gone.
        assertEquals(View.GONE, view.findViewById(R.id.activity_new_warehouse_linear).getVisibility());
        // Creates a second receipt directly with this user's id; the list can only reach 2 rows if
        // going back reloads it.
        Backend.call("partsOut/add.do", "outOrgId", org, "myUid", uid, "receiptNumberOut", "CK-002");
        view.findViewById(R.id.activity_new_warehouse_isback).performClick();
        Screens.back(view, host);
        Backend.await(Screens.rows(receipts, 2));
    }

    @Test
    public void submittingBeforePickingAPartAsksForOne() throws Exception {
        // Opened directly, so no part has been chosen and a quantity alone must not pass.
        WarehouseSelectDeviceActivity pick = Robolectric.buildActivity(WarehouseSelectDeviceActivity.class).setup().get();
        type(pick, R.id.warehouseselectdeviceactivity_NUMBER, "2");
        pick.findViewById(R.id.warehouseselectdeviceactivity_TIJIAO).performClick();
        assertEquals("请选择配件", ShadowToast.getTextOfLatestToast());
    }
}
