/*
 * Exercises PersonnelManagementActivity, whose view pager holds a people page, a role page and a
 * grouping page. open() seeds two groups with three people and waits for the people page to fill.
 * page() and list() find a page's fragment and RecyclerView through the fragment manager, tab()
 * switches pages, and confirm() and add() drive the confirmation and add dialogs. screen,
 * firstGroup and tom are set only by open(), so every test calls it first. Assertions pair what
 * the lists show with the stored records, and buttons are checked through the intents the screen
 * starts.
 */
package elevator.lyl.com.elevator.personnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import elevator.lyl.com.elevator.Backend;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.GroupingUnzonedActivity;
import elevator.lyl.com.elevator.activity.PersonManageAddActivity;
import elevator.lyl.com.elevator.activity.PersonnelManagementActivity;
import elevator.lyl.com.elevator.activity.PersonnelParticularsActivity;
import elevator.lyl.com.elevator.activity.RoleAllocationActivity;
import elevator.lyl.com.elevator.activity.UserRoleActivity;
import elevator.lyl.com.elevator.fragment.PersonManageGroupingFragment;
import elevator.lyl.com.elevator.fragment.PersonManageRoleFragment;
import elevator.lyl.com.elevator.fragment.PersonnelManageFragment;
import elevator.lyl.com.elevator.info.RoleInfo;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The 人员管理 tile (PersonnelManagementActivity): its three pages and what they open. */
@RunWith(RobolectricTestRunner.class)
public class PersonnelManagementActivityTest extends PersonnelTestBase {
    /**
     * Null until open() runs; every helper that reads the screen depends on it.
     */
    private PersonnelManagementActivity screen;
    private String firstGroup;
    private JSONObject tom;

    /** Two groups: 一组 (汤姆, 杰瑞) and 二组 (李雷); opens the tile and waits for the people page's 5 rows. */
    private RecyclerView open() throws Exception {
        firstGroup = group("一组");
        tom = person("tom", "汤姆", firstGroup);
        person("jerry", "杰瑞", firstGroup);
        person("lilei", "李雷", group("二组"));
        screen = Robolectric.buildActivity(PersonnelManagementActivity.class).setup().get();
        RecyclerView people = list(PersonnelManageFragment.class);
        // The five rows read as 一组, 汤姆, 杰瑞, 二组, 李雷. Each group shows a header row followed by its
        // members, which is how the first test indexes them.
        Backend.await(rowsAre(people, 5));
        return people;
    }

    private <T extends Fragment> T page(Class<T> type) {
        // Pages are matched by type among the fragments the manager holds, so the pager's order
        // doesn't matter. A page not yet created fails with the error below.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private RecyclerView list(Class<? extends Fragment> type) {
        return (RecyclerView) page(type).getView().findViewById(R.id.list_recycler);
    }

    /** Taps a tab and lets the pager's smooth scroll run frame by frame, as drawing would. */
    private void tab(int id) {
        screen.findViewById(id).performClick();
        ViewPager pager = (ViewPager) screen.findViewById(R.id.id_viewpager);
        // 50 steps of 20 ms cover one second of main-looper time, and computeScroll after each
        // step moves the pager along its scroll.
        for (int k = 0; k < 50; k++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            pager.computeScroll();
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void search(String text) {
        ((EditText) screen.findViewById(R.id.edit_select)).setText(text);
    }

    /** Confirms the last confirmation shown (the loading dialog may have come after it). */
    private static void confirm() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks back from the newest dialog, skipping anything that isn't an AlertDialog. If none
        // is, the index goes below zero and get throws.
        int k = shown.size() - 1;
        while (!(shown.get(k) instanceof AlertDialog)) {
            k--;
        }
        ((AlertDialog) shown.get(k)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the positive button posted, before the test reads
        // the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The add dialog of the group and role pages: checks its label, types the name and enters it. */
    private void add(String label, String name) {
        screen.findViewById(R.id.img_add).performClick();
        // The newest dialog is taken as the one img_add just opened. Its id_pianqu label tells
        // which page's dialog it is: 组名 on the grouping page, 权限名 on the role page.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(label, ((TextView) dialog.findViewById(R.id.id_pianqu)).getText().toString());
        ((EditText) dialog.findViewById(R.id.id_edit)).setText(name);
        dialog.findViewById(R.id.id_enter).performClick();
    }

    private Intent started() {
        // Each call takes the next intent off the shadow's queue, so consecutive calls return
        // successive starts.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void peopleComeGroupedAndTheSearchFiltersThemByName() throws Exception {
        RecyclerView people = open();
        assertEquals("一组", text(row(people, 0), R.id.id_name));
        assertEquals("汤姆", text(row(people, 1), R.id.id_name));
        assertEquals("一组", text(row(people, 1), R.id.id_grouping));
        assertEquals("二组", text(row(people, 3), R.id.id_name));
        // Search filters on each text change. "杰" matches only 杰瑞 and drops the group header rows
        // too, leaving one row; clearing the text brings back all five.
        search("杰");
        assertEquals(1, rows(people));
        assertEquals("杰瑞", text(row(people, 0), R.id.id_name));
        search("");
        assertEquals(5, rows(people));
    }

    @Test
    public void tabsTitlesSearchAndAddFollowThePagesOrder() throws Exception {
        open();
        // The role is created after the screen opened, so the role page must be refetched with
        // doGet. The existing role plus 维修员 then make 2 rows.
        role("维修员");
        tab(R.id.btn_role);
        ViewPager pager = (ViewPager) screen.findViewById(R.id.id_viewpager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("角色管理", ((TextView) screen.findViewById(R.id.id_home)).getText().toString());
        RecyclerView roles = list(PersonManageRoleFragment.class);
        page(PersonManageRoleFragment.class).doGet();
        Backend.await(rowsAre(roles, 2));
        search("维修");
        assertEquals(1, rows(roles));
        assertEquals("维修员", text(row(roles, 0), R.id.id_name));

        tab(R.id.btn_grouping);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("分组管理", ((TextView) screen.findViewById(R.id.id_home)).getText().toString());
        RecyclerView groups = list(PersonManageGroupingFragment.class);
        // The grouping page shows the same five rows as the people page. "李" leaves only 李雷's row.
        Backend.await(rowsAre(groups, 5));
        search("李");
        assertEquals(1, rows(groups));
        assertEquals("李雷", text(row(groups, 0), R.id.id_name));
        add("组名", "三组");
        Backend.await(toast("添加组成功"));
    }

    @Test
    public void tickedPeopleOfAGroupAreDeletedAfterConfirmation() throws Exception {
        // Ticks 汤姆 (row 1), then taps the delete icon on the 一组 header (row 0). After confirming,
        // only the ticked member goes: 5 rows become 4 and 杰瑞 moves up to index 1.
        final RecyclerView people = open();
        row(people, 1).findViewById(R.id.id_box).performClick();
        row(people, 0).findViewById(R.id.img_delete).performClick();
        confirm();
        // The row count is read right after confirm, while the store's removal is awaited
        // separately below.
        assertEquals(4, rows(people));
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Backend.server.db().find("user", "uname", "tom") == null;
            }
        });
        assertEquals("杰瑞", text(row(people, 1), R.id.id_name));
    }

    @Test
    public void tickedPeopleArePutInThePickedArea() throws Exception {
        RecyclerView people = open();
        String areaId = call("area/add.do", "areaName", "东区", "orgAreaId", login.getOrgId()).getJSONObject("data").getString("areaId");
        row(people, 1).findViewById(R.id.id_box).performClick();
        page(PersonnelManageFragment.class).getView().findViewById(R.id.btn_pianqu).performClick();
        // A one-element array lets the anonymous Callable hand the found fragment back to the
        // test, since captured locals must be final.
        final Fragment[] dialog = new Fragment[1];
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait also needs the dialog's view and its one-row area list, so the tap
                // below lands on a loaded row.
                dialog[0] = screen.getSupportFragmentManager().findFragmentByTag("loginDialog");
                return dialog[0] != null && dialog[0].getView() != null
                        && rows((RecyclerView) dialog[0].getView().findViewById(R.id.list_recycler)) == 1;
            }
        });
        row((RecyclerView) dialog[0].getView().findViewById(R.id.list_recycler), 0).performClick();
        dialog[0].getView().findViewById(R.id.btn).performClick();
        Backend.await(toast("修改成功"));
        assertEquals(areaId, Backend.server.db().find("user", "uid", tom.get("uid")).getString("areaId"));
        // jerry was not ticked, so his record gets no areaId.
        assertNull(Backend.server.db().find("user", "uname", "jerry").get("areaId"));
    }

    @Test
    public void aPersonsProfileOpensFromTheRowAndSaves() throws Exception {
        RecyclerView people = open();
        // Row 1 is 汤姆. The profile screen is built from the captured intent and must show the
        // phone "139" and the group given at registration.
        row(people, 1).performClick();
        Intent intent = started();
        assertEquals(PersonnelParticularsActivity.class.getName(), intent.getComponent().getClassName());
        PersonnelParticularsActivity profile = Robolectric.buildActivity(PersonnelParticularsActivity.class, intent).setup().get();
        assertEquals("139", ((EditText) profile.findViewById(R.id.edit_phone)).getText().toString());
        assertEquals("一组", ((EditText) profile.findViewById(R.id.edit_grouping)).getText().toString());
        // personnel_modify is tapped once before the edits and once after a second of looper time.
        // The second tap leads to the confirmation that saves name and phone.
        profile.findViewById(R.id.personnel_modify).performClick();
        ((EditText) profile.findViewById(R.id.edit_name)).setText("汤姆二");
        ((EditText) profile.findViewById(R.id.edit_phone)).setText("13700000000");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        profile.findViewById(R.id.personnel_modify).performClick();
        confirm();
        Backend.await(toast("修改成功"));
        JSONObject stored = Backend.server.db().find("user", "uid", tom.get("uid"));
        assertEquals("汤姆二", stored.getString("name"));
        assertEquals("13700000000", stored.getString("telephone"));
    }

    @Test
    public void theAddAndRoleButtonsOpenTheirScreens() throws Exception {
        RecyclerView people = open();
        screen.findViewById(R.id.img_add).performClick();
        assertEquals(PersonManageAddActivity.class.getName(), started().getComponent().getClassName());
        // manage_img on the 一组 header row starts the add screen with that group's id and name as
        // extras.
        row(people, 0).findViewById(R.id.manage_img).performClick();
        Intent intent = started();
        assertEquals(PersonManageAddActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(firstGroup, intent.getStringExtra("userGroupId"));
        assertEquals("一组", intent.getStringExtra("userGroupName"));
        // text_button on the people page starts UserRoleActivity.
        page(PersonnelManageFragment.class).getView().findViewById(R.id.text_button).performClick();
        assertEquals(UserRoleActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void groupsAreAddedDeletedAndLoseTheirTickedMembers() throws Exception {
        open();
        tab(R.id.btn_grouping);
        final RecyclerView groups = list(PersonManageGroupingFragment.class);
        Backend.await(rowsAre(groups, 5));
        // The new group has no members, so it adds only its header: 6 rows, with 三组 last at index
        // 5.
        add("组名", "三组");
        Backend.await(toast("添加组成功"));
        Backend.await(rowsAre(groups, 6));
        assertEquals("三组", text(row(groups, 5), R.id.id_name));

        // Ticking 汤姆 (row 1) and pressing text_button1, then confirming, takes him out of his
        // group. The list goes from 6 rows to 5 (一组, 杰瑞, 二组, 李雷, 三组) and his stored userGroupId is
        // cleared.
        row(groups, 1).findViewById(R.id.id_box).performClick();
        page(PersonManageGroupingFragment.class).getView().findViewById(R.id.text_button1).performClick();
        confirm();
        Backend.await(toast("修改成功"));
        Backend.await(rowsAre(groups, 5));
        assertNull(Backend.server.db().find("user", "uid", tom.get("uid")).get("userGroupId"));

        // Row 2 is now the 二组 header. Deleting that group removes its header and 李雷's row (5 to 3)
        // and clears 李雷's stored userGroupId.
        row(groups, 2).findViewById(R.id.img_delete).performClick();
        confirm();
        Backend.await(toast("删除成功"));
        Backend.await(rowsAre(groups, 3));
        assertNull(Backend.server.db().find("user", "uname", "lilei").get("userGroupId"));

        page(PersonManageGroupingFragment.class).getView().findViewById(R.id.text_button).performClick();
        // text_button on the grouping page starts GroupingUnzonedActivity for a result, so its
        // intent is read from the for-result queue rather than through started().
        assertEquals(GroupingUnzonedActivity.class.getName(), shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void rolesAreListedAddedDeletedAndOpenTheirPermissions() throws Exception {
        open();
        tab(R.id.btn_role);
        final RecyclerView roles = list(PersonManageRoleFragment.class);
        // Before any add, the role page lists only the one existing role.
        Backend.await(rowsAre(roles, 1));
        add("权限名", "维修员");
        Backend.await(toast("添加角色成功"));
        Backend.await(rowsAre(roles, 2));
        assertEquals("维修员", text(row(roles, 1), R.id.id_name));

        // Tapping a role row starts RoleAllocationActivity with that role as the parcelable "info"
        // extra.
        row(roles, 1).performClick();
        Intent intent = started();
        assertEquals(RoleAllocationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("维修员", ((RoleInfo) intent.getParcelableExtra("info")).getRoleName());

        // image_view on a role row deletes that role after confirmation, leaving one row and no
        // stored 维修员 role.
        row(roles, 1).findViewById(R.id.image_view).performClick();
        confirm();
        Backend.await(toast("删除成功"));
        assertEquals(1, rows(roles));
        assertNull(Backend.server.db().find("role", "roleName", "维修员"));
    }
}
