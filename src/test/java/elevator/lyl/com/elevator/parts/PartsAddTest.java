/*
 * Fills the PartsAddActivity form, saves it, and reads the catalogue back through parts/list.do to
 * check the stored fields. The part is the organisation's only one, so it is row 0, and its stock
 * starts at 0.
 */
package elevator.lyl.com.elevator.parts;

import static elevator.lyl.com.elevator.parts.InboundReceiptTest.type;
import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;

import elevator.lyl.com.elevator.Backend;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.PartsAddActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Adding a part (parts/add.do): it joins the catalogue with a stock of 0. */
@RunWith(RobolectricTestRunner.class)
public class PartsAddTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void newPartStartsWithNoStock() throws Exception {
        String org = Backend.login(RuntimeEnvironment.getApplication(), "admin", "admin123").getOrgId();
        PartsAddActivity add = Robolectric.buildActivity(PartsAddActivity.class).setup().get();
        type(add, R.id.parts_add_itemCode, "BJ-01");
        type(add, R.id.parts_add_itemName, "限速器");
        type(add, R.id.parts_add_inventoryLimit, "10");
        type(add, R.id.parts_add_brand, "奥的斯");
        add.findViewById(R.id.parts_add_severs).performClick();
        // The activity finishes after the save, and the list is read only after that.
        Backend.await(Screens.finished(add));
        JSONObject part = Backend.call("parts/list.do", "partsOrgId", org).getJSONArray("data").getJSONObject(0);
        assertEquals("限速器", part.getString("itemName"));
        assertEquals("奥的斯", part.getString("brand"));
        // The limit typed as the text 10 comes back as the number 10.0.
        assertEquals(10.0, part.getDoubleValue("inventoryLimit"), 0);
        assertEquals(0.0, part.getDoubleValue("inventoryQuantity"), 0);
    }
}
