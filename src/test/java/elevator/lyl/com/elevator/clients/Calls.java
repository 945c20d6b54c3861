package elevator.lyl.com.elevator.clients;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import elevator.lyl.com.elevator.Backend;

import java.util.concurrent.Callable;

/** Test helper for the clients and areas tests: background data through the replacement's routes, and list rows. */
public final class Calls {
    private Calls() {
    }

    /** A new client of company 1; its orgId. */
    public static String client(String name) throws Exception {
        return Backend.call("org/add.do", "maintainComId", "1", "orgName", name).getJSONObject("data").getString("orgId");
    }

    /** A new elevator of the client; its equipmentId. */
    public static String elevator(String orgId, String code) throws Exception {
        return Backend.call("equipment/add.do", "maintainComId", "1", "orgId", orgId, "equipmentCode", code, "useCode", "U" + code,
                "layerNumber", "6").getJSONObject("data").getString("equipmentId");
    }

    public static int count(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** Runs the main looper until the list shows that many rows. */
    public static void awaitRows(final ListView list, final int rows) throws Exception {
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(list) == rows;
            }
        });
    }

    /** Row i of the list, made by its adapter. */
    public static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Lays the list out tall enough to show every row, then reports that scrolling stopped (at the end). */
    public static void scrollToEnd(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 100000);
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }
}
