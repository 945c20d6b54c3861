/*
 * Stand-in for the JPush SMS SDK's IdentityUtil: ordinary apps can no longer read the IMEI or the
 * real MAC address, so those give the default passed in; digest is the lower-case hex MD5 of the
 * text's UTF-8 bytes.
 */
package cn.jpush.sms.util;

import android.content.Context;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class IdentityUtil {
    public static String getImei(Context context, String defaultValue) {
        return defaultValue;
    }

    public static String getMacAddress(Context context, String defaultValue) {
        return defaultValue;
    }

    public static String digest(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
