/*
 * Exercises the inbound receipt screens against Backend. Before each test it logs in as admin and
 * keeps the organisation id for direct backend calls and stock checks. One test creates a receipt
 * from InventoryListActivity through StorageListActivity, adds a line straight through
 * partsInput/push.do, and reopens the receipt read-only. The other adds a line through
 * PartsWarehousingActivity and PartsListActivity, edits it and deletes it in
 * StorageListDeailsActivity, and checks the stock after each step. The type and text helpers at
 * the end are shared with the other tests of this package.
 */
package elevator.lyl.com.elevator.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import elevator.lyl.com.elevator.Backend;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.InventoryListActivity;
import elevator.lyl.com.elevator.activity.PartsListActivity;
import elevator.lyl.com.elevator.activity.PartsWarehousingActivity;
import elevator.lyl.com.elevator.activity.StorageListActivity;
import elevator.lyl.com.elevator.activity.StorageListDeailsActivity;
import elevator.lyl.com.elevator.bean.PartsInputRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Inbound receipts (入库单): list, create, add / edit / delete lines, with the stock following. */
@RunWith(RobolectricTestRunner.class)
public class InboundReceiptTest {
    /**
     * Organisation id from the admin login, passed to Screens.part and Screens.stock.
     */
    private String org;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        org = Backend.login(RuntimeEnvironment.getApplication(), "admin", "admin123").getOrgId();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Creates a receipt from the list's add button; the number is required; the list refreshes on return. */
    @Test
    public void newReceiptNeedsItsNumberAndShowsInTheList() throws Exception {
        InventoryListActivity inventory = Robolectric.buildActivity(InventoryListActivity.class).setup().get();
        ListView receipts = (ListView) inventory.findViewById(R.id.activity_inventory_list_listview);
        Backend.await(Screens.rows(receipts, 0));

        inventory.findViewById(R.id.activity_inventory_list_isadd).performClick();
        StorageListActivity storage = Screens.open(inventory, StorageListActivity.class);
        // The new receipt's ZDR field already shows the logged-in user name, admin.
        assertEquals("admin", text(storage, R.id.activity_storage_list_include_ZDR));
        storage.findViewById(R.id.activity_storage_list_tijiao).performClick();
        // Idles the main looper so the toast posted by the click exists before the latest toast is
        // read; a submit without DJBH must stop at the required-number message.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("原始单据号为必填", ShadowToast.getTextOfLatestToast());

        type(storage, R.id.activity_storage_list_include_DJBH, "RK-001");
        type(storage, R.id.activity_storage_list_include_GYS, "华东电梯配件");
        type(storage, R.id.activity_storage_list_include_RKYY, "补货");
        storage.findViewById(R.id.activity_storage_list_tijiao).performClick();
        // After a valid submit the add-line area becomes visible and the number field is locked,
        // so the header cannot change once the receipt exists.
        Backend.await(Screens.visible(storage.findViewById(R.id.activity_storage_list_middle_addrelative)));
        assertFalse(storage.findViewById(R.id.activity_storage_list_include_DJBH).isEnabled());

        storage.findViewById(R.id.activity_storage_list_isback).performClick();
        // Going back to the list makes it reload, now with one row numbered RK-001.
        Screens.back(storage, inventory);
        Backend.await(Screens.rows(receipts, 1));
        assertEquals("RK-001", Screens.rowText(receipts, 0, R.id.activity_applyfor_listviewlayout_bianhao));

        // Pushes the line directly to the backend, on the receipt id of the list's first row: 4
        // pieces at 9 each, total 36.
        String itemId = Screens.part(org, "对重块", 0);
        Backend.call("partsInput/push.do", "itemId", itemId, "receiptIdIn",
                ((PartsInputRecord) receipts.getAdapter().getItem(0)).getReceiptIdIn(), "number", "4", "unitPrice", "9", "total", "36");
        Screens.tapRow(receipts, 0);
        // Tapping an existing row opens the same activity read-only, with fields disabled and the
        // submit bar gone.
        StorageListActivity view = Screens.open(inventory, StorageListActivity.class);
        assertEquals("华东电梯配件", text(view, R.id.activity_storage_list_include_GYS));
        assertFalse(view.findViewById(R.id.activity_storage_list_include_GYS).isEnabled());
        assertEquals(View.GONE, view.findViewById(R.id.activity_storage_list_tijiao_linear).getVisibility());
        ListView lines = (ListView) view.findViewById(R.id.activity_storage_list_listview);
        Backend.await(Screens.rows(lines, 1));
        assertEquals("对重块", Screens.rowText(lines, 0, R.id.activity_storage_list_addview_layout_linear1_NAME));
        Screens.tapRow(lines, 0);
        StorageListDeailsActivity line = Screens.open(view, StorageListDeailsActivity.class);
        // The details screen shows the stored total, 4 × 9 = 36, with the 元 suffix, and hides the
        // save button in read-only mode.
        assertEquals("36 元", text(line, R.id.activity_storage_list_deails_ZE));
        assertEquals(View.GONE, line.findViewById(R.id.activity_storage_list_deails_baocun).getVisibility());
    }

    /** Adds a line through PartsWarehousingActivity, edits its quantity, deletes it; the stock follows. */
    @Test
    public void linesMoveTheStock() throws Exception {
        // Registers 曳引机 with a stock of 0, so each stock check below equals the quantity on the
        // receipt line.
        String itemId = Screens.part(org, "曳引机", 0);
        // Opens the storage screen directly, with no list behind it; saving RK-002 makes the
        // add-line area visible.
        StorageListActivity storage = Robolectric.buildActivity(StorageListActivity.class).setup().get();
        type(storage, R.id.activity_storage_list_include_DJBH, "RK-002");
        storage.findViewById(R.id.activity_storage_list_tijiao).performClick();
        View add = storage.findViewById(R.id.activity_storage_list_middle_addrelative);
        Backend.await(Screens.visible(add));

        add.performClick();
        PartsWarehousingActivity line = Screens.open(storage, PartsWarehousingActivity.class);
        line.findViewById(R.id.parts_warehousing_submit).performClick();
        // Submitting before a part is picked stops at the pick-a-part message.
        assertEquals("请选择配件", ShadowToast.getTextOfLatestToast());
        line.findViewById(R.id.parts_warehousing_select).performClick();
        PartsListActivity pick = Screens.open(line, PartsListActivity.class);
        ListView parts = (ListView) pick.findViewById(R.id.parts_list_listview);
        Backend.await(Screens.rows(parts, 1));
        Screens.tapRow(parts, 0);
        Screens.back(pick, line);
        assertEquals("曳引机", text(line, R.id.parts_warehousing_name));
        type(line, R.id.parts_warehousing_number, "3");
        type(line, R.id.parts_warehousing_price, "2.5");
        // The total follows the inputs as they are typed: 3 × 2.5 = 7.5, shown with 元.
        assertEquals("7.5 元", text(line, R.id.parts_warehousing_total));
        line.findViewById(R.id.parts_warehousing_submit).performClick();
        Screens.back(line, storage);
        // The line screen ends with RESULT_OK, and the storage screen's list then shows the line.
        assertEquals(Activity.RESULT_OK, shadowOf(line).getResultCode());

        ListView lines = (ListView) storage.findViewById(R.id.activity_storage_list_listview);
        Backend.await(Screens.rows(lines, 1));
        assertEquals("3个", Screens.rowText(lines, 0, R.id.activity_storage_list_addview_layout_linear1_NUMBER));
        // Adding the line raises the stock from 0 to 3.
        assertEquals(3.0, Screens.stock(org, itemId), 0);

        Screens.tapRow(lines, 0);
        StorageListDeailsActivity details = Screens.open(storage, StorageListDeailsActivity.class);
        type(details, R.id.activity_storage_list_deails_NUMBER, "5");
        // Changing the quantity to 5 recomputes the total from the unit price: 5 × 2.5 = 12.5.
        assertEquals("12.5", text(details, R.id.activity_storage_list_deails_ZE));
        details.findViewById(R.id.activity_storage_list_deails_baocun).performClick();
        Screens.back(details, storage);
        Backend.await(Screens.rows(lines, 1));
        // Saving the edit leaves the stock at 5, the new quantity.
        assertEquals(5.0, Screens.stock(org, itemId), 0);

        Screens.tapRow(lines, 0);
        details = Screens.open(storage, StorageListDeailsActivity.class);
        details.findViewById(R.id.activity_storage_list_deails_shanchu).performClick();
        Screens.back(details, storage);
        Backend.await(Screens.rows(lines, 0));
        // Deleting the line takes its 5 back out, leaving the stock at 0 and the list empty.
        assertEquals(0.0, Screens.stock(org, itemId), 0);
    }

    /**
     * Package-private and static so the other tests here can import it; the view is cast to
     * EditText, so the id must name an editable field.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Works on any TextView, EditText included, and returns the shown text as a String.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
