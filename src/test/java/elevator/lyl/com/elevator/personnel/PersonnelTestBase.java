/*
 * Gives each personnel test a started backend and the admin's login before it runs, and stops the
 * backend after it. call() posts a form as the admin; person(), group() and role() use it to
 * create records, then read them back from Backend.server.db() to get stored ids. row(), rows()
 * and rowsAre() read RecyclerView rows by forcing a layout, and toast() matches the latest toast.
 * The Callable helpers are the conditions handed to Backend.await.
 */
package elevator.lyl.com.elevator.personnel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import elevator.lyl.com.elevator.Backend;
import elevator.lyl.com.elevator.bean.LoginResult;

import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Shared set-up of the 人员管理 tests: the replacement, the admin's stored login and small helpers. */
public abstract class PersonnelTestBase {
    /**
     * Set anew in setUp for each test; its uid and tokenId sign every call(), and its orgId is
     * used by the tests.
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

    /** Calls a path of the replacement as the admin, the way the app's screens would; returns the whole reply. */
    protected JSONObject call(String path, String... keyValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("myUid", login.getUid()).add("tokenId", login.getTokenId());
        // keyValues alternate key and value. For example ("uname","tom","name","汤姆") adds
        // uname=tom and name=汤姆; an odd count throws an ArrayIndexOutOfBoundsException on the last
        // key.
        for (int k = 0; k < keyValues.length; k += 2) {
            form.add(keyValues[k], keyValues[k + 1]);
        }
        // A new OkHttpClient runs each request synchronously, and the whole reply body is parsed
        // as one JSON object.
        String body = new OkHttpClient().newCall(new Request.Builder().url(Backend.server.baseUrl() + path)
                .post(form.build()).build()).execute().body().string();
        return JSON.parseObject(body);
    }

    /** Registers a person in the admin's company, optionally in a group; returns the stored user. */
    protected JSONObject person(String uname, String name, String userGroupId) throws Exception {
        // Every person gets password "pw", card "1101" and phone "139"; userGroupId is sent only
        // when one is given.
        if (userGroupId == null) {
            call("user/register.do", "uname", uname, "userPassword", "pw", "name", name, "userCard", "1101", "telephone", "139");
        } else {
            call("user/register.do", "uname", uname, "userPassword", "pw", "name", name, "userCard", "1101", "telephone", "139",
                    "userGroupId", userGroupId);
        }
        // The stored user is found by uname, so the caller gets the record as the backend saved
        // it, including its uid.
        return Backend.server.db().find("user", "uname", uname);
    }

    protected String group(String name) throws Exception {
        call("userGroup/add.do", "userGroupOrgId", login.getOrgId(), "userGroupName", name);
        // The reply is not read; the id comes from the stored group looked up by its name.
        return Backend.server.db().find("userGroup", "userGroupName", name).getString("userGroupId");
    }

    protected String role(String name) throws Exception {
        call("role/add.do", "roleName", name);
        // The id is read from the stored role looked up by its name, not from the reply.
        return Backend.server.db().find("role", "roleName", name).getString("roleId");
    }

    /** Lays a list out on a phone-sized screen and returns its row at index (null if absent). */
    protected static View row(RecyclerView list, int index) {
        // Lays the list out in a 1080×4000 box, so only rows that fit become children. getChildAt
        // gives null for any index past those children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(index);
    }

    protected static int rows(RecyclerView list) {
        // The layout done by row() fills the children before they are counted.
        row(list, 0);
        return list.getChildCount();
    }

    protected static Callable<Boolean> rowsAre(final RecyclerView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list) == count;
            }
        };
    }

    protected static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast is compared, so a matching earlier toast no longer counts
                // once another has replaced it.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }
}
