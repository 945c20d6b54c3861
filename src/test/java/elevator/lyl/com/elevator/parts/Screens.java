package elevator.lyl.com.elevator.parts;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;

import elevator.lyl.com.elevator.Backend;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/** Test helper for the parts screens: follows started screens, hands results back, and calls the backend. */
final class Screens {
    private Screens() {
    }

    /** The next screen that from started (for a result or not), created and resumed. */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertTrue(intent.getComponent().getClassName().equals(cls.getName()));
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Hands the finished child's result to the parent that started it. */
    static void back(Activity child, Activity parent) throws Exception {
        Backend.await(finished(child));
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static Callable<Boolean> finished(final Activity a) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        };
    }

    static Callable<Boolean> rows(final ListView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        };
    }

    static Callable<Boolean> visible(final View v) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return v.getVisibility() == View.VISIBLE;
            }
        };
    }

    /** The text of the view id in row position of the list. */
    static String rowText(ListView list, int position, int id) {
        ListAdapter adapter = list.getAdapter();
        return ((TextView) adapter.getView(position, null, list).findViewById(id)).getText().toString();
    }

    static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** A new part of the company org with the given stock, put in through an inbound receipt. */
    static String part(String org, String name, int stock) throws Exception {
        String itemId = Backend.call("parts/add.do", "partsOrgId", org, "itemName", name, "specifications", "标准")
                .getJSONObject("data").getString("itemId");
        if (stock > 0) {
            String receipt = Backend.call("partsInput/add.do", "inputOrgId", org, "originalNumber", "SEED-" + name)
                    .getJSONObject("data").getString("receiptIdIn");
            Backend.call("partsInput/push.do", "itemId", itemId, "receiptIdIn", receipt, "number", String.valueOf(stock),
                    "unitPrice", "1", "total", String.valueOf(stock));
        }
        return itemId;
    }

    /** The stock of the part itemId, read back from parts/list.do. */
    static double stock(String org, String itemId) throws Exception {
        JSONArray parts = Backend.call("parts/list.do", "partsOrgId", org).getJSONArray("data");
        for (int i = 0; i < parts.size(); i++) {
            if (itemId.equals(parts.getJSONObject(i).getString("itemId"))) {
                return parts.getJSONObject(i).getDoubleValue("inventoryQuantity");
            }
        }
        throw new AssertionError("no part " + itemId);
    }
}
