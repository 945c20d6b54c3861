package elevator.lyl.com.elevator.utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Small screen helpers.
 */
public class AppUtil {

    /** Shows the message in a dialog with an OK button. */
    public static void messageBox(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", null).show();
    }
}
