package elevator.lyl.com.elevator.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.widget.Toast;

import dmax.dialog.SpotsDialog;

/**
 * Shared settings and small helpers: the backend address, the loading dialog, toasts, the double
 * click guard and the GCJ-02 to BD-09 conversion.
 */
public class Constant {
    /**
     * Backend address, ending with "/". It points at this machine; the system property
     * "elevator.baseUrl" chooses another one.
     */
    public static String baseUrl = System.getProperty("elevator.baseUrl", "http://127.0.0.1:8080/");

    /**
     * Refresh interval in milliseconds.
     */
    public static long time = 10000;

    public static MapUtils map = new MapUtils();

    /**
     * The loading dialog of this instance; null while none is shown.
     */
    private Dialog dialog;

    /**
     * Shows the loading dialog. A second call while it is showing shows no second one.
     */
    public void showdialog(Context context) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new SpotsDialog(context);
        dialog.show();
    }

    /**
     * Closes the loading dialog; does nothing when none is shown.
     */
    public void setThread() {
        if (dialog == null) {
            return;
        }
        Dialog shown = dialog;
        dialog = null;
        try {
            if (shown.isShowing()) {
                shown.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // the window of the screen is already gone
        }
    }

    public static class Utils {
        public static void showToast(Context context, String msg) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A click within DIFF ms of the last accepted one counts as a double click and is not
     * accepted itself.
     */
    public static class ButtonUtils {
        private static final long DIFF = 1000;
        private static long lastClickTime = -1;
        private static int lastButtonId = -1;

        public static boolean isFastDoubleClick() {
            return isFastDoubleClick(-1);
        }

        /**
         * Only a click on the same view id as the last accepted one counts as a double click.
         */
        public static synchronized boolean isFastDoubleClick(int buttonId) {
            long now = SystemClock.elapsedRealtime();
            long diff = now - lastClickTime;
            if (lastClickTime >= 0 && lastButtonId == buttonId && diff >= 0 && diff < DIFF) {
                return true;
            }
            lastClickTime = now;
            lastButtonId = buttonId;
            return false;
        }
    }

    public static class MapUtils {
        private static final double X_PI = Math.PI * 3000.0 / 180.0;

        /**
         * GCJ-02 (Mars) to BD-09 (Baidu); returns {lat, lng}.
         */
        public double[] gcj2bd(double lat, double lng) {
            double x = lng, y = lat;
            double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
            double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
            double bdLng = z * Math.cos(theta) + 0.0065;
            double bdLat = z * Math.sin(theta) + 0.006;
            return new double[]{bdLat, bdLng};
        }
    }
}
