/*
 * Gives each plan test a started backend, a fresh admin login and helpers to seed areas, clients,
 * elevators and workers through the server's own routes. Other helpers find fragments, lay out
 * RecyclerViews and build conditions for Backend.await. setUp runs Backend.start before
 * Backend.login, and tearDown stops the backend after each test. Seeding helpers return ids from
 * each reply's data object or read the stored record back through Backend.server.db().
 */
package elevator.lyl.com.elevator.plan;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import elevator.lyl.com.elevator.Backend;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.bean.LoginResult;

import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Shared set-up of the 维保计划 / 维保派工 tests: the replacement, the admin's login, data made through its routes. */
public abstract class PlanTestBase {
    /**
     * Filled by setUp for each test; its uid and tokenId sign every call, so a subclass that
     * changes the admin on the server logs in again.
     */
    protected LoginResult login;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        login = Backend.login(RuntimeEnvironment.getApplication(), "admin", "admin123");
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Calls a path of the replacement as the admin; returns the whole reply. */
    protected JSONObject call(String path, String... keyValues) throws Exception {
        // Every request carries the admin's uid and token first. keyValues is read in key, value
        // pairs, so an odd count throws ArrayIndexOutOfBoundsException at the last key.
        FormBody.Builder form = new FormBody.Builder().add("myUid", login.getUid()).add("tokenId", login.getTokenId());
        for (int k = 0; k < keyValues.length; k += 2) {
            form.add(keyValues[k], keyValues[k + 1]);
        }
        // A blocking POST of the form to the server's base URL plus path; the body is read whole
        // and parsed as one JSON object.
        String body = new OkHttpClient().newCall(new Request.Builder().url(Backend.server.baseUrl() + path)
                .post(form.build()).build()).execute().body().string();
        return JSON.parseObject(body);
    }

    protected String area(String name) throws Exception {
        // The area belongs to the admin's own organisation; the new id comes back as data.areaId.
        return call("area/add.do", "orgAreaId", login.getOrgId(), "areaName", name).getJSONObject("data").getString("areaId");
    }

    protected String client(String name) throws Exception {
        // The client organisation is added with the admin's company as its maintainer.
        return call("org/add.do", "maintainComId", login.getOrgId(), "orgName", name).getJSONObject("data").getString("orgId");
    }

    /** Adds an elevator (the replacement makes its first, undispatched task); returns that task. */
    protected JSONObject elevator(String orgId, String areaId, String useCode) throws Exception {
        String id = call("equipment/add.do", "orgId", orgId, "areaId", areaId, "useCode", useCode,
                "maintainComId", login.getOrgId()).getJSONObject("data").getString("equipmentId");
        // The task is looked up in the server's store by the new equipmentId.
        return Backend.server.db().find("task", "equipmentId", id);
    }

    /** A worker of the company in a new group; returns the stored user. */
    protected JSONObject worker(String group, String uname, String name) throws Exception {
        // The add reply is not used. The group id is read back from the store by name, and then
        // the user is registered into that group.
        call("userGroup/add.do", "userGroupOrgId", login.getOrgId(), "userGroupName", group);
        String groupId = Backend.server.db().find("userGroup", "userGroupName", group).getString("userGroupId");
        call("user/register.do", "uname", uname, "userPassword", "pw", "name", name, "userGroupId", groupId);
        return Backend.server.db().find("user", "uname", uname);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of the given type held by the support fragment manager, or
        // null when there is none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    protected static RecyclerView list(View root) {
        return (RecyclerView) root.findViewById(R.id.list_recycler);
    }

    /** Lays a list out on a phone-sized screen and returns its row at index (null if absent). */
    protected static View row(RecyclerView list, int index) {
        // Exact measure and layout at 1080 by 4000 pixels make the RecyclerView bind rows although
        // nothing is on screen. getChildAt returns null when index is past the laid-out rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(index);
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected static Callable<Boolean> rowsAre(final RecyclerView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Laid out only for the side effect, so the count reflects the adapter's latest
                // data. It counts laid-out child views, not adapter items.
                row(list, 0);
                return list.getChildCount() == count;
            }
        };
    }

    protected static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Compares the latest toast's text exactly, so a matching toast from an earlier
                // step also counts while it is still the latest.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }
}
