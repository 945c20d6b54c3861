/*
 * Tests UserRoleActivity and RoleAllocationActivity, each of which shows two lists and marks a
 * checked row with a solid green background. checked() reads that color after forcing a layout,
 * and name() reads a row's title. The first test taps people and expects their roles marked, then
 * re-marks 汤姆's roles and checks the stored userRole links. The other tests preload a role's
 * permissions and check that they appear marked and that toggling them changes the tiles given at
 * login. They also check that picking a different role in the role list stays picked after saving.
 */
package elevator.lyl.com.elevator.personnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import elevator.lyl.com.elevator.Backend;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.RoleAllocationActivity;
import elevator.lyl.com.elevator.activity.UserRoleActivity;
import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.info.RoleInfo;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 6 (a person's roles, UserRoleActivity) and job 9 (a role's permissions, RoleAllocationActivity). */
@RunWith(RobolectricTestRunner.class)
public class RoleScreensTest extends PersonnelTestBase {
    /**
     * Opaque green: a row with this color counts as checked, any other color as unchecked.
     */
    private static final int GREEN = 0xff00ff00;

    private static Callable<Boolean> checked(final RecyclerView list, final int index, final boolean on) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View row = row(list, index);
                // A missing row fails the check whether on is true or false. The cast expects a
                // ColorDrawable background and otherwise throws ClassCastException.
                return row != null && (((ColorDrawable) row.getBackground()).getColor() == GREEN) == on;
            }
        };
    }

    private static String name(RecyclerView list, int index) {
        return ((TextView) row(list, index).findViewById(R.id.id_name)).getText().toString();
    }

    @Test
    public void tappingAPersonPreChecksTheirRolesAndEnterReplacesThem() throws Exception {
        JSONObject tom = person("tom", "汤姆", null);
        String repairer = role("维修员");
        UserRoleActivity screen = Robolectric.buildActivity(UserRoleActivity.class).setup().get();
        RecyclerView people = (RecyclerView) screen.findViewById(R.id.list_recycler1);
        RecyclerView roles = (RecyclerView) screen.findViewById(R.id.list_recycler2);
        Backend.await(rowsAre(people, 2));
        Backend.await(rowsAre(roles, 2));
        // The people list shows 管理员 and 汤姆, and the role list shows the existing role and then
        // 维修员.
        assertEquals("管理员", name(people, 0));
        assertEquals("维修员", name(roles, 1));

        // Tapping 管理员 marks their role at index 0 but not 维修员.
        row(people, 0).performClick();
        Backend.await(checked(roles, 0, true));
        assertFalse(checked(roles, 1, true).call());

        // 汤姆 has no roles, so tapping him clears the marks. Ticking 维修员 and pressing enter must
        // leave exactly one stored link, to that role.
        row(people, 1).performClick();
        Backend.await(checked(roles, 0, false));
        row(roles, 1).performClick();
        screen.findViewById(R.id.btn_enter).performClick();
        Backend.await(toast("分配成功"));
        List<JSONObject> links = Backend.server.db().where("userRole", "uid", tom.get("uid"));
        assertEquals(1, links.size());
        assertEquals(repairer, links.get(0).getString("roleId"));
    }

    @Test
    public void aRolesPermissionsArePreCheckedSavedAndGiveTheTilesAtLogin() throws Exception {
        String repairerId = role("维修员");
        // permissionIds and roleIds are sent as JSON arrays of objects. The permission assigned
        // here shows at index 4 of the permission list as 维修登记.
        call("role/assignPermission.do", "roleId", repairerId, "permissionIds", "[{\"permissionId\":\"5\"}]");
        JSONObject tom = person("tom", "汤姆", null);
        call("user/assignRole.do", "uid", tom.getString("uid"), "roleIds", "[{\"roleId\":\"" + repairerId + "\"}]");
        RoleInfo repairer = new RoleInfo();
        repairer.setRoleId(repairerId);
        repairer.setRoleName("维修员");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoleAllocationActivity.class).putExtra("info", repairer);
        RoleAllocationActivity screen = Robolectric.buildActivity(RoleAllocationActivity.class, intent).setup().get();
        RecyclerView roles = (RecyclerView) screen.findViewById(R.id.list_recycler1);
        RecyclerView permissions = (RecyclerView) screen.findViewById(R.id.list_recycler2);
        // Opening on the given role marks it at index 1 in the role list and marks its permission
        // at row 4, while row 8 stays unmarked.
        Backend.await(checked(permissions, 4, true));
        assertTrue(checked(roles, 1, true).call());
        assertEquals("维修登记", name(permissions, 4));
        assertFalse(checked(permissions, 8, true).call());

        // Row 4 is unmarked and row 8 marked before saving. Logging in again gives tom just 人员管理
        // as permissions, so the saved set replaced the old one.
        row(permissions, 4).performClick();
        row(permissions, 8).performClick();
        screen.findViewById(R.id.btn_enter).performClick();
        Backend.await(toast("分配成功"));
        LoginResult again = Backend.login(RuntimeEnvironment.getApplication(), "tom", "pw");
        assertEquals("人员管理", again.getPermissions());
    }

    @Test
    public void anotherRolePickedOverTheGivenOneStaysPickedAfterSaving() throws Exception {
        RoleInfo repairer = new RoleInfo();
        repairer.setRoleId(role("维修员"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoleAllocationActivity.class).putExtra("info", repairer);
        RoleAllocationActivity screen = Robolectric.buildActivity(RoleAllocationActivity.class, intent).setup().get();
        RecyclerView roles = (RecyclerView) screen.findViewById(R.id.list_recycler1);
        // Only the role id is given, yet that role is marked at index 1. Tapping row 0 moves the
        // mark, and after saving the mark stays on row 0 rather than returning to the given role.
        Backend.await(checked(roles, 1, true));
        row(roles, 0).performClick();
        Backend.await(checked(roles, 1, false));
        screen.findViewById(R.id.btn_enter).performClick();
        Backend.await(toast("分配成功"));
        assertTrue(checked(roles, 0, true).call());
        assertFalse(checked(roles, 1, true).call());
    }
}
