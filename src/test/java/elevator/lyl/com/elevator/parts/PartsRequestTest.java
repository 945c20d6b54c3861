/*
 * Exercises the details screen of a parts request and the screen that builds a request. Before
 * each test, admin logs in, 安全钳 is registered with 4 in stock, and request SL-001 takes 3, leaving
 * 1. open() builds the details screen from the first row of partsOut/list.do and checks its
 * starting state, and status() gives Backend.await a check on the shown status. Approving keeps
 * the stock at 1, sending back restores 4, and the request screen takes the last 1.
 */
package elevator.lyl.com.elevator.parts;

import static elevator.lyl.com.elevator.parts.InboundReceiptTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.Backend;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.PartsApplyAddActivity;
import elevator.lyl.com.elevator.activity.PartsApplyDetailsActivity;
import elevator.lyl.com.elevator.bean.StParts;
import elevator.lyl.com.elevator.info.PartsApplyInfo;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A parts request's details: approve (partsOut/examine.do) or send back (examineBack.do, stock returns). */
@RunWith(RobolectricTestRunner.class)
public class PartsRequestTest {
    private String org;
    /**
     * Id of the part the request takes; every stock check reads it.
     */
    private String itemId;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        org = Backend.login(RuntimeEnvironment.getApplication(), "admin", "admin123").getOrgId();
        itemId = Screens.part(org, "安全钳", 4);
        String receipt = Backend.call("partsOut/add.do", "outOrgId", org, "receiptNumberOut", "SL-001",
                "pickingMan", "管理员", "outboundReasons", "年检更换").getJSONObject("data").getString("receiptIdOut");
        Backend.call("partsOut/pop.do", "itemId", itemId, "receiptIdOut", receipt, "outboundNumber", "3");
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private PartsApplyDetailsActivity open() throws Exception {
        // The backend row is turned into JSON text and parsed as PartsApplyInfo, which the screen
        // receives as its info extra.
        String data = Backend.call("partsOut/list.do", "outOrgId", org).getJSONArray("data").getJSONObject(0).toJSONString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartsApplyDetailsActivity.class);
        intent.putExtra("info", JSON.parseObject(data, PartsApplyInfo.class));
        PartsApplyDetailsActivity details = Robolectric.buildActivity(PartsApplyDetailsActivity.class, intent).setup().get();
        // Every test starts from this checked state: SL-001, 待审核, and one line for 安全钳.
        assertEquals("SL-001", text(details, R.id.parts_apply_details_number));
        assertEquals("待审核", text(details, R.id.parts_apply_details_status));
        ListView lines = (ListView) details.findViewById(R.id.parts_apply_details_listview);
        assertEquals("安全钳", Screens.rowText(lines, 0, R.id.activity_storage_list_addview_layout_linear1_NAME));
        return details;
    }

    /**
     * Builds a condition for Backend.await that compares the status shown on the details screen
     * with the expected text.
     */
    private static Callable<Boolean> status(final PartsApplyDetailsActivity details, final String status) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return status.equals(text(details, R.id.parts_apply_details_status));
            }
        };
    }

    /** PartsApplyAddActivity (nothing starts it) sends its parts in one request; the stock falls. */
    @Test
    public void unjoinedRequestScreenStillSends() throws Exception {
        StParts part = new StParts();
        part.setItemId(itemId);
        part.setItemName("安全钳");
        // The bean carries a stock of 1, the backend's figure after SL-001, and asks for 1.
        part.setInventoryLimit(0.0);
        part.setInventoryQuantity(1.0);
        part.setNum(1);
        ArrayList<StParts> infoList = new ArrayList<StParts>();
        infoList.add(part);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartsApplyAddActivity.class);
        intent.putParcelableArrayListExtra("infoList", infoList);
        PartsApplyAddActivity add = Robolectric.buildActivity(PartsApplyAddActivity.class, intent).setup().get();
        InboundReceiptTest.type(add, R.id.parts_apply_add_edit1, "SL-002");
        // Sending the one part drops the stock from 1 to 0 and adds a second request beside
        // SL-001.
        add.findViewById(R.id.parts_apply_add_button).performClick();
        Backend.await(Screens.finished(add));
        assertEquals(0.0, Screens.stock(org, itemId), 0);
        assertEquals(2, Backend.call("partsOut/list.do", "outOrgId", org).getJSONArray("data").size());
    }

    @Test
    public void approvingShowsTheOutcome() throws Exception {
        PartsApplyDetailsActivity details = open();
        details.findViewById(R.id.parts_apply_details_pass).performClick();
        Backend.await(status(details, "已通过"));
        assertEquals(View.GONE, details.findViewById(R.id.parts_apply_details_buttons).getVisibility());
        // Approving leaves the stock at 4 − 3 = 1, and the buttons are hidden once the outcome
        // shows.
        assertEquals(1.0, Screens.stock(org, itemId), 0);
    }

    @Test
    public void sendingBackReturnsTheStock() throws Exception {
        PartsApplyDetailsActivity details = open();
        details.findViewById(R.id.parts_apply_details_back).performClick();
        Backend.await(status(details, "已驳回"));
        // Sending back returns the 3 taken, so the stock is 1 + 3 = 4 again.
        assertEquals(4.0, Screens.stock(org, itemId), 0);
    }
}
