/*
 * Reads and writes strings in one private preferences file, which is opened again on each call.
 */
package elevator.lyl.com.elevator.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings kept in the app's SharedPreferences.
 */
public class PreferencesUtils {
    /**
     * The file every key lives in; a different name would see none of the stored values.
     */
    public static final String PREFERENCE_NAME = "elevator";

    /**
     * Returns null when the key was never stored.
     */
    public static String getString(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getString(key, null);
    }

    public static boolean putString(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }
}
