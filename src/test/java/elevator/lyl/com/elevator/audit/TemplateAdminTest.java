/*
 * Robolectric test of MaintenanceTemplateAdmin. The screen is built after login, and its pager
 * fragments each edit the checklist of one task type. The test changes pages, adds custom items
 * through a dialog, and saves. It then polls project/projectCode.do until the backend's checklist
 * for the type code reaches the expected size. The page-to-type pairs it checks are page 0 to "0",
 * the page after the jidu button to "1", and page 3 (niandu) to "3". Saving twice and saving other
 * pages must not grow or disturb checklists already saved.
 */
package elevator.lyl.com.elevator.audit;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import elevator.lyl.com.elevator.Backend;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.MaintenanceTemplateAdmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 模板管理: each page saved as the checklist of its task type, with the custom items. */
@RunWith(RobolectricTestRunner.class)
public class TemplateAdminTest {
    private MaintenanceTemplateAdmin screen;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login(RuntimeEnvironment.getApplication(), "admin", "admin123");
        screen = Robolectric.buildActivity(MaintenanceTemplateAdmin.class).setup().get();
        // Drains the looper so the pager's fragments are attached and have views before page()
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void savesEachPageAsTheChecklistOfItsType() throws Exception {
        View page = page(0);
        // one optional item ticked and one custom item added
        LinearLayout rows = (LinearLayout) page.findViewById(R.id.cstFullShowListView);
        // Row 1 of the page holds the optional items in an inner list. Ticking its first entry
        // adds it to the saved checklist.
        LinearLayout optional = (LinearLayout) rows.getChildAt(1).findViewById(R.id.cstFullShowListView2);
        ((CheckBox) optional.getChildAt(0).findViewById(
                R.id.maintenance_template_admin_viewpager_banyue_contentlayout_checkbox)).setChecked(true);
        addCustom(page, "曳引钢丝绳");

        screen.findViewById(R.id.maintenance_template_admin_save).performClick();
        // 30 items are expected: the ticked optional item at index 28, the custom item last at 29,
        // and the page's other items at 0 to 27.
        final JSONArray halfMonth = checklist("0", 30);
        assertEquals("梯内压板", halfMonth.getJSONObject(28).getString("projectText"));
        assertEquals("曳引钢丝绳", halfMonth.getJSONObject(29).getString("projectText"));

        // a second save sends the page's items once, not again after the first save's
        ShadowToast.reset();
        screen.findViewById(R.id.maintenance_template_admin_save).performClick();
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return "保存成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Still exactly 30 after the second save, so the page's items replaced the earlier ones
        // instead of being appended. A count of 60 would never match and the wait would time out.
        checklist("0", 30);

        screen.findViewById(R.id.maintenance_template_admin_jidu).performClick();
        // The jidu button moves the pager to page 1, so the next save stores type "1".
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.maintenance_template_admin_viewpager)).getCurrentItem());
        screen.findViewById(R.id.maintenance_template_admin_save).performClick();
        JSONArray quarterly = checklist("1", -1);
        assertTrue(quarterly.size() > 0);
        // Saving the quarterly page left the half-monthly checklist untouched.
        assertEquals(30, checklist("0", 30).size());

        // 年度: two custom items, each saved with its own text
        screen.findViewById(R.id.maintenance_template_admin_niandu).performClick();
        addCustom(page(3), "自定义甲");
        addCustom(page(3), "自定义乙");
        screen.findViewById(R.id.maintenance_template_admin_save).performClick();
        String yearly = checklist("3", -1).toJSONString();
        assertTrue(yearly.contains("自定义甲") && yearly.contains("自定义乙"));
    }

    /**
     * Opens the page's add dialog, types the text and confirms with the dialog's own button, which
     * is a view in its layout and not a standard AlertDialog button.
     */
    private static void addCustom(View page, String text) {
        page.findViewById(R.id.maintenance_template_admin_viewpager_banyue_button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.maintenance_template_admin_viewpager_banyue_dialogfragment_edittext))
                .setText(text);
        dialog.findViewById(R.id.maintenance_template_admin_viewpager_banyue_dialogfragment_button).performClick();
    }

    private View page(int k) {
        // Assumes the fragment manager lists fragments in pager order, so index k is page k.
        return screen.getSupportFragmentManager().getFragments().get(k).getView();
    }

    /** The checklist 维保记录 reads for a task type, once it holds n items (any, when n < 0). */
    private JSONArray checklist(final String type, final int n) throws Exception {
        // A one-slot array lets the callable hand back the last reply it read.
        final JSONArray[] items = new JSONArray[1];
        Backend.await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                items[0] = Backend.call("project/projectCode.do", "orgId", "1", "projectCode", type)
                        .getJSONArray("data");
                // The checklist is fetched again on every poll. With n below 0 any non-empty list
                // passes; otherwise the size must equal n exactly.
                return n < 0 ? !items[0].isEmpty() : items[0].size() == n;
            }
        });
        return items[0];
    }
}
