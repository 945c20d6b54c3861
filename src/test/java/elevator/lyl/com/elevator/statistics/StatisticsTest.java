/*
 * Tests the statistics screens with native graphics, so drawing into a Bitmap gives real pixels.
 * The first test starts with the histogram shown and the other chart hidden, shows that chart with
 * the toggle, checks its drawn width and bar colours, and hides it again. It then opens
 * MaintenanceStatisticsActivity from the histogram, and back finishes the screen. The second test
 * picks two dates through pop-up date pickers and checks their display.
 */
package elevator.lyl.com.elevator.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.MaintenanceStatisticsActivity;
import elevator.lyl.com.elevator.activity.StatisticsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** 统计: the staff histogram, the chart toggle, the maintenance statistics dates, and back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatisticsTest {

    @Test
    public void histogramDrawsTheTableAndTogglesAndOpensTheDetails() {
        StatisticsActivity activity = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        View scroll = activity.findViewById(R.id.statistics_one_histogramView);
        View histogram = activity.findViewById(R.id.statistics_histogramView);
        assertEquals(View.VISIBLE, histogram.getVisibility());
        assertEquals(View.GONE, scroll.getVisibility());

        activity.findViewById(R.id.statistics__).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, scroll.getVisibility());
        // 16 bars of 56dp; the tallest (张三, 130) is drawn in the bar colour
        float density = activity.getResources().getDisplayMetrics().density;
        // The width is 16 bars of 56 dp each; at density 1.0 that is 896 pixels.
        assertEquals((int) (16 * 56 * density), histogram.getWidth());
        Bitmap bitmap = Bitmap.createBitmap(histogram.getWidth(), histogram.getHeight(), Bitmap.Config.ARGB_8888);
        histogram.draw(new Canvas(bitmap));
        // The bar fill colour used by the histogram.
        int bar = Color.argb(255, 240, 141, 77);
        // 28 dp is the middle of the first bar, which is in the bar colour at half height. The
        // last bar's middle, at 15 × 56 + 28 = 868 dp, is not.
        assertEquals(bar, bitmap.getPixel((int) (28 * density), histogram.getHeight() / 2));
        assertTrue(bitmap.getPixel((int) (15 * 56 * density + 28 * density), histogram.getHeight() / 2) != bar);

        activity.findViewById(R.id.statistics__).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, scroll.getVisibility());

        // Clicking the histogram opens the maintenance statistics details, which the next assert
        // checks.
        histogram.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MaintenanceStatisticsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.submit_details_back).performClick();
        assertTrue(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debouncing reset
    }

    @Test
    public void pickedDatesShowAndBackCloses() {
        MaintenanceStatisticsActivity activity = Robolectric.buildActivity(MaintenanceStatisticsActivity.class).setup().get();
        // Months are passed as on the calendar, from 1 to 12. pick() turns 3 into DatePicker's
        // zero-based 2, and the screen shows "2026-03-01".
        pick(activity, R.id.maintenance_statistics_start_date_layout, 2026, 3, 1);
        pick(activity, R.id.maintenance_statistics_end_date_layout, 2026, 11, 30);
        assertEquals("2026-03-01", ((TextView) activity.findViewById(R.id.maintenance_statistics_start_date)).getText().toString());
        assertEquals("2026-11-30", ((TextView) activity.findViewById(R.id.maintenance_statistics_end_date)).getText().toString());
        activity.findViewById(R.id.submit_details_back).performClick();
        assertTrue(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debouncing reset
    }

    /**
     * Opens the date pop-up for a row, sets its DatePicker (first child) to the given date, and
     * confirms with its button (second child). The pop-up must be showing before the pick and
     * closed after it.
     */
    private static void pick(MaintenanceStatisticsActivity activity, int row, int year, int month, int day) {
        activity.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        LinearLayout content = (LinearLayout) popup.getContentView();
        ((DatePicker) content.getChildAt(0)).updateDate(year, month - 1, day);
        ((Button) content.getChildAt(1)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!popup.isShowing());
    }
}
