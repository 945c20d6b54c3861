/*
 * Tests PersonManageAddActivity through two paths. open() builds the screen and waits until its
 * group list and area list each hold one entry, and fill() types every field, with the phone given
 * by the caller. Given a picked group, a picked area and a phone, the screen must finish with
 * result code 2. The stored user must then carry the typed fields, the picked ids and the admin's
 * org, and the new account must be able to log in. Given an empty phone, the screen must show the
 * refusal toast, stay open and store nothing.
 */
package elevator.lyl.com.elevator.personnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;

import elevator.lyl.com.elevator.Backend;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.PersonManageAddActivity;
import elevator.lyl.com.elevator.bean.LoginResult;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 2: adding a person (PersonManageAddActivity), and the refusal of a missing required field. */
@RunWith(RobolectricTestRunner.class)
public class PersonManageAddActivityTest extends PersonnelTestBase {

    private PersonManageAddActivity open() throws Exception {
        final PersonManageAddActivity add = Robolectric.buildActivity(PersonManageAddActivity.class).setup().get();
        // Each test creates exactly one group and one area before opening, so a count of 1 in each
        // list means both loads have arrived; tapping before then would find an empty list.
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ListView) add.findViewById(R.id.list_listView)).getCount() == 1
                        && ((ListView) add.findViewById(R.id.list_listView1)).getCount() == 1;
            }
        });
        return add;
    }

    private static void type(PersonManageAddActivity add, int id, String text) {
        ((EditText) add.findViewById(id)).setText(text);
    }

    /**
     * Every field but the phone gets a fixed value, so in the refusal test the empty phone is the
     * only field left blank.
     */
    private static void fill(PersonManageAddActivity add, String phone) {
        type(add, R.id.edit_user, "lisi");
        type(add, R.id.edit_pos, "pw1");
        type(add, R.id.edit_name, "李四");
        type(add, R.id.edit_IDcard, "110101199001010011");
        type(add, R.id.edit_phone, phone);
        type(add, R.id.edit_email, "lisi@example.com");
    }

    @Test
    public void addsAPersonWithGroupAndAreaWhoCanThenLogIn() throws Exception {
        String groupId = group("一组");
        String areaId = call("area/add.do", "areaName", "东区", "orgAreaId", login.getOrgId())
                .getJSONObject("data").getString("areaId");
        final PersonManageAddActivity add = open();
        ListView groups = (ListView) add.findViewById(R.id.list_listView);
        ListView areas = (ListView) add.findViewById(R.id.list_listView1);
        // Tapping the single row of each list copies its name into the group and area fields,
        // which are checked next.
        shadowOf(groups).performItemClick(0);
        shadowOf(areas).performItemClick(0);
        assertEquals("一组", ((EditText) add.findViewById(R.id.edit_grouping)).getText().toString());
        assertEquals("东区", ((EditText) add.findViewById(R.id.edit_pianqu)).getText().toString());
        fill(add, "13900000001");
        add.findViewById(R.id.btn_enter).performClick();
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return add.isFinishing();
            }
        });
        // A successful add ends the screen with result code 2, which is the value the starting
        // screen receives.
        assertEquals(2, shadowOf(add).getResultCode());
        JSONObject stored = Backend.server.db().find("user", "uname", "lisi");
        assertEquals("李四", stored.getString("name"));
        assertEquals("13900000001", stored.getString("telephone"));
        assertEquals(groupId, stored.getString("userGroupId"));
        assertEquals(areaId, stored.getString("areaId"));
        assertEquals(login.getOrgId(), stored.getString("orgId"));
        // The user name and the edit_pos text typed by fill() serve as the login; the returned uid
        // must match the stored record's uid.
        LoginResult lisi = Backend.login(RuntimeEnvironment.getApplication(), "lisi", "pw1");
        assertNotNull(lisi);
        assertEquals(stored.getString("uid"), lisi.getUid());
    }

    @Test
    public void aMissingPhoneIsRefusedWithItsMessage() throws Exception {
        group("一组");
        call("area/add.do", "areaName", "东区", "orgAreaId", login.getOrgId());
        PersonManageAddActivity add = open();
        fill(add, "");
        add.findViewById(R.id.btn_enter).performClick();
        Backend.await(toast("电话号码不能为空"));
        // The refusal keeps the screen open and writes nothing, so no user "lisi" is found in the
        // store.
        assertTrue(!add.isFinishing());
        assertNull(Backend.server.db().find("user", "uname", "lisi"));
    }
}
