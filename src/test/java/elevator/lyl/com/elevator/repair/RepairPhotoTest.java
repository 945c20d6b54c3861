/*
 * Checks deleting a photo from the repair preview screen. The screen is given a list of
 * integer-and-path pairs in CURRENT_IMAGES and an optional CURRENT_IMAGES_INDEX. In the first test
 * the shown item is a stored photo, identified by the small-image URL from the backend. Deleting
 * it removes it from the registration, finishes the screen, and returns the remaining list with
 * EXTRA_RESULT_FINISH. In the second test the path matches no stored image, so a toast appears and
 * the screen keeps running with its one page.
 */
package elevator.lyl.com.elevator.repair;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.javatuples.Pair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import elevator.lyl.com.elevator.Backend;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.camera.RepairAddPreviewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 维修登记: a stored photo is deleted from the preview. */
@RunWith(RobolectricTestRunner.class)
public class RepairPhotoTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login(RuntimeEnvironment.getApplication(), "admin", "admin123");
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void deleteStoredPhoto() throws Exception {
        // Equipment with only a company and a name is enough to register a repair against.
        String equipmentId = Backend.call("equipment/add.do", "maintainComId", "1", "deviceName", "2号梯")
                .getJSONObject("data").getString("equipmentId");
        Backend.upload("servicing/addAndExamine.do", "a.png", "maintenanceOrgId", "1", "equipmentId", equipmentId,
                "faultDescription", "曳引机异响明显", "entryMan", "管理员");
        // The URL is read back from the status-1 listing, so the preview deletes exactly the image
        // the backend holds.
        final String small = Backend.call("servicing/list.do", "maintenanceOrgId", "1", "taskStatus", "1")
                .getJSONArray("data").getJSONObject(0).getJSONArray("registerImage").getJSONObject(0)
                .getString("registerSmallUrl");
        List<Pair<Integer, String>> images = new ArrayList<Pair<Integer, String>>();
        // The first pair points to a local file that should survive, while index 1 selects the
        // stored photo as the one shown and deleted.
        images.add(new Pair<Integer, String>(1, "/sdcard/Pictures/new.png"));
        images.add(new Pair<Integer, String>(2, small));
        final RepairAddPreviewActivity preview = Robolectric.buildActivity(RepairAddPreviewActivity.class,
                new Intent().putExtra("CURRENT_IMAGES", (Serializable) images).putExtra("CURRENT_IMAGES_INDEX", 1))
                .setup().get();
        preview.findViewById(R.id.gallery_del).performClick();
        // Deletion completes asynchronously, so the wait covers both the screen finishing and the
        // backend no longer listing the image.
        Backend.await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return preview.isFinishing() && Backend.call("servicing/list.do", "maintenanceOrgId", "1", "taskStatus", "1")
                        .getJSONArray("data").getJSONObject(0).getJSONArray("registerImage").isEmpty();
            }
        });
        assertTrue(preview.isFinishing());
        // Only the local photo should come back in the result list.
        List<?> left = (List<?>) shadowOf(preview).getResultIntent().getSerializableExtra("CURRENT_IMAGES");
        assertEquals(1, left.size());
        assertEquals(RepairAddPreviewActivity.EXTRA_RESULT_FINISH, shadowOf(preview).getResultCode());
    }

    @Test
    public void aFailedDeleteKeepsThePhotoAndTheScreen() throws Exception {
        List<Pair<Integer, String>> images = new ArrayList<Pair<Integer, String>>();
        // The backend holds no image with this path, so the delete request fails.
        images.add(new Pair<Integer, String>(2, "images/gone.png"));
        RepairAddPreviewActivity preview = Robolectric.buildActivity(RepairAddPreviewActivity.class,
                new Intent().putExtra("CURRENT_IMAGES", (Serializable) images)).setup().get();
        preview.findViewById(R.id.gallery_del).performClick();
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return "图片不存在".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(preview.isFinishing());
        // The pager still has one page, so a failed delete leaves the image list untouched.
        assertEquals(1, ((ViewPager) preview.findViewById(R.id.gallery01)).getAdapter().getCount());
    }
}
