/*
 * Exercises the two pages of PartsActivity against Backend. Before each test, admin logs in, a
 * part 导靴 is registered with 6 in stock, and one request (SL-009) takes 2 of them, so each page
 * has one row to show. The controller is kept so a test can run the activity through pause, stop,
 * restart, start and resume. That cycle is how these tests return to it from a screen it opened,
 * and each test checks that the page reloads afterwards.
 */
package elevator.lyl.com.elevator.parts;

import static elevator.lyl.com.elevator.parts.InboundReceiptTest.text;
import static elevator.lyl.com.elevator.parts.InboundReceiptTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import elevator.lyl.com.elevator.Backend;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.InventoryListActivity;
import elevator.lyl.com.elevator.activity.PartsActivity;
import elevator.lyl.com.elevator.activity.PartsAddActivity;
import elevator.lyl.com.elevator.activity.PartsApplyDetailsActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** 部件管理: the requests page and the catalogue page of PartsActivity. */
@RunWith(RobolectricTestRunner.class)
public class PartsActivityTest {
    private String org;
    /**
     * Kept so the lifecycle can be cycled after a child screen finishes.
     */
    private ActivityController<PartsActivity> controller;
    private PartsActivity parts;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        org = Backend.login(RuntimeEnvironment.getApplication(), "admin", "admin123").getOrgId();
        String itemId = Screens.part(org, "导靴", 6);
        String receipt = Backend.call("partsOut/add.do", "outOrgId", org, "receiptNumberOut", "SL-009",
                "pickingMan", "管理员").getJSONObject("data").getString("receiptIdOut");
        Backend.call("partsOut/pop.do", "itemId", itemId, "receiptIdOut", receipt, "outboundNumber", "2");
        controller = Robolectric.buildActivity(PartsActivity.class).setup();
        parts = controller.get();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Page 1 lists the catalogue with stock; img_add adds a part, which shows on return. */
    @Test
    public void catalogueShowsStockAndTakesNewParts() throws Exception {
        // The add icon is hidden on the requests page and appears only after switching to the
        // catalogue.
        assertEquals(View.GONE, parts.findViewById(R.id.img_add).getVisibility());
        parts.findViewById(R.id.parts_detailed_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, parts.findViewById(R.id.img_add).getVisibility());
        ListView catalogue = (ListView) parts.findViewById(R.id.fragment_parts_list_listview);
        Backend.await(Screens.rows(catalogue, 1));
        assertEquals("导靴", Screens.rowText(catalogue, 0, R.id.parts_list_item_name));
        // The 6 registered minus the 2 taken by SL-009 gives 库存:4.
        assertEquals("库存:4", Screens.rowText(catalogue, 0, R.id.parts_list_item_quantity));

        parts.findViewById(R.id.img_add).performClick();
        PartsAddActivity add = Screens.open(parts, PartsAddActivity.class);
        type(add, R.id.parts_add_itemName, "缓冲器");
        add.findViewById(R.id.parts_add_severs).performClick();
        // Saving only a name is enough for the add screen to finish.
        Backend.await(Screens.finished(add));
        // Cycling the lifecycle brings the new part into the list; it lands second with 库存:0.
        controller.pause().stop().restart().start().resume();
        Backend.await(Screens.rows(catalogue, 2));
        assertEquals("库存:0", Screens.rowText(catalogue, 1, R.id.parts_list_item_quantity));

        parts.findViewById(R.id.fragment_parts_list_include_linear2).performClick();
        // Only checks that this button opens InventoryListActivity.
        Screens.open(parts, InventoryListActivity.class);
    }

    /** Page 0 lists the company's requests; a row opens its details, and the outcome shows on return. */
    @Test
    public void requestRowOpensItsDetails() throws Exception {
        final RecyclerView requests = (RecyclerView) parts.findViewById(R.id.apply_recycler);
        // Both the adapter count and the laid-out child count must reach 1, because getChildAt(0)
        // below needs a bound view.
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return requests.getAdapter().getItemCount() == 1 && requests.getChildCount() == 1;
            }
        });
        View row = requests.getChildAt(0);
        // The new request starts as 待审核.
        assertEquals("待审核", ((TextView) row.findViewById(R.id.parts_apply_item_status)).getText().toString());
        row.performClick();
        final PartsApplyDetailsActivity details = Screens.open(parts, PartsApplyDetailsActivity.class);
        assertEquals("SL-009", text(details, R.id.parts_apply_details_number));
        details.findViewById(R.id.parts_apply_details_pass).performClick();
        // Approval completes later, so the test waits for the details status to read 已通过.
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已通过".equals(text(details, R.id.parts_apply_details_status));
            }
        });
        details.findViewById(R.id.parts_apply_details_isback).performClick();
        controller.pause().stop().restart().start().resume();
        // After going back and cycling the lifecycle, the row must show the new status, which
        // needs the list to reload its data.
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View row = requests.getChildAt(0);
                return requests.getChildCount() == 1
                        && "已通过".equals(((TextView) row.findViewById(R.id.parts_apply_item_status)).getText().toString());
            }
        });
    }
}
