/*
 * Stand-in for the JPush SMS SDK's ConfigReader: reads a string meta-data value of the app's
 * manifest, or gives the default when it is missing.
 */
package cn.jpush.sms.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class ConfigReader {
    public static String getValue(Context context, String key, String defaultValue) {
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return meta == null ? defaultValue : meta.getString(key, defaultValue);
        } catch (PackageManager.NameNotFoundException e) {
            return defaultValue;
        }
    }
}
