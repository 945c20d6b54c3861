/*
 * Gathers facts about the running app and device into one shared instance and turns them into a
 * JSON object. init fills the fields in one pass: it reads or creates a stored install id, then
 * reads the app label, version, manifest meta-data, device identifiers, signing-certificate
 * digest, build values, channel, Android ID and screen size. toJson writes each string field only
 * when it is non-empty, and always writes the three int fields. Call init before getAppKey or
 * toJson; until then the strings are null and the ints are 0. Log tags, messages, meta-data names
 * and JSON keys all come from the STRINGS table, which is decoded when the class loads.
 */
package cn.jpush.sms.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfo {

    /**
     * Created on the first getInstance call and then returned to every caller.
     */
    private static DeviceInfo instance;

    /**
     * Looked up by position throughout the class, so each index used below depends on the order of
     * the encoded array.
     */
    private static final String[] STRINGS;

    static {
        // String table, decoded once when the class is loaded
        String[] encoded = new String[] {
                "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", ""
        };
        // Same length as the encoded array, so every index keeps its meaning after decoding.
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            decoded[index] = decode(encoded[index]);
        }
        STRINGS = decoded;
    }

    /**
     * Every field below is set only by init or readMetaData.
     */
    private String appName;
    private String packageName;
    private String appKey;
    private String signature;
    private String osVersion;
    private String deviceModel;
    private String channel;
    private String deviceName;
    private String metaInfo;
    private String androidId;
    private String imei;
    private String macAddress;
    private String extra;
    private String versionName;
    /**
     * Kept in PreferenceStore so the same id comes back on later launches.
     */
    private String installId;
    private int screenWidth;
    private int screenHeight;
    private int versionCode;

    /**
     * Set only after init has finished, so init runs its work once per instance.
     */
    private transient boolean initialized;

    private DeviceInfo() {
    }

    /**
     * XORs each character with a repeating five-value key.
     */
    private static String decode(String value) {
        // The key depends only on the character's position modulo 5; for example, position 7 gives
        // 7 % 5 = 2, so key 108.
        char[] chars = value.toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 5) {
                case 0:
                    key = 3;
                    break;
                case 1:
                    key = 106;
                    break;
                case 2:
                    key = 108;
                    break;
                case 3:
                    key = 77;
                    break;
                default:
                    key = 50;
                    break;
            }
            // XOR with the same key is its own inverse, so the same routine both encodes and
            // decodes.
            chars[index] = (char) (key ^ chars[index]);
            index++;
        } while (index < chars.length);
        // Interning returns the canonical String instance for these table entries.
        return new String(chars).intern();
    }

    public static DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    /**
     * Get the application information.
     *
     * @param context Context
     * @return ApplicationInfo, or null if it couldn't be queried
     */
    private static ApplicationInfo queryApplicationInfo(Context context) {
        // Returns null when the package can't be found, so callers must check before use; init
        // then leaves appName unset.
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(STRINGS[0], STRINGS[11], e);
        }
        return applicationInfo;
    }

    /**
     * Read the data from mainifest xml file.
     *
     * @param ctx Context
     * @return if read from mainifest successfully
     */
    private boolean readMetaData(Context ctx) {
        // Any early exit returns false; true is reached only after a valid app key has been read.
        boolean ok = false;
        try {
            PackageManager pm = ctx.getPackageManager();
            String pkgName = ctx.getPackageName();
            // The GET_META_DATA flag is needed; without it the metaData bundle is not filled in.
            ApplicationInfo applInfos = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            if (applInfos != null) {
                Bundle metaData = applInfos.metaData;
                if (metaData != null) {
                    appKey = metaData.getString(STRINGS[6]);
                    // The app key must be non-empty and exactly 24 characters long; a 23-character
                    // key is logged and the method returns false.
                    if (TextUtils.isEmpty(appKey)) {
                        Log.e(STRINGS[0], STRINGS[4]);
                        return ok;
                    } else if (appKey.length() != 24) {
                        Log.e(STRINGS[0], STRINGS[5] + appKey + STRINGS[8]);
                        return ok;
                    }

                    // The key is lowercased with the default locale before it is used.
                    appKey = appKey.toLowerCase(Locale.getDefault());

                    metaInfo = metaData.getString(STRINGS[2]);
                    if (TextUtils.isEmpty(metaInfo)) {
                        metaInfo = "";
                    } else {
                        // Removes every match of the STRINGS[1] pattern, which can leave an empty
                        // string; that is why emptiness is tested again below.
                        metaInfo = Pattern.compile(STRINGS[1]).matcher(metaInfo).replaceAll("");
                    }
                    if (TextUtils.isEmpty(metaInfo)) {
                        Log.d(STRINGS[0], STRINGS[3]);
                    } else {
                        Log.d(STRINGS[0], STRINGS[9] + metaInfo);
                    }
                    // Success does not depend on metaInfo: an empty value is only logged.
                    ok = true;
                } else {
                    Log.d(STRINGS[0], STRINGS[7]);
                    return ok;
                }
            } else {
                Log.d(STRINGS[0], STRINGS[10]);
                return ok;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is logged as a warning and gives false.
            Log.w(STRINGS[0], STRINGS[11], e);
        }
        return ok;
    }

    public final void init(Context context) {
        if (!initialized) {
            // A new UUID is generated and saved only when no non-empty id is stored yet.
            installId = (String) PreferenceStore.get(context, STRINGS[30], "");
            if (TextUtils.isEmpty(installId)) {
                installId = UUID.randomUUID().toString();
                PreferenceStore.put(context, STRINGS[30], installId);
            }

            ApplicationInfo appInfo = queryApplicationInfo(context);
            if (appInfo != null) {
                PackageManager pm = context.getPackageManager();
                appName = pm.getApplicationLabel(appInfo).toString();
            }

            try {
                // Any exception here, including a null versionName, is only logged, and the
                // version fields stay as they were.
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionCode = info.versionCode;
                versionName = info.versionName;
                // Long names are cut to their first 30 characters; a 35-character name keeps
                // characters 0 to 29.
                if (versionName.length() > 30) {
                    versionName = versionName.substring(0, 30);
                }
            } catch (Exception e) {
                Log.d(STRINGS[0], STRINGS[31]);
            }
            // The boolean result is ignored: init goes on even when the app key is missing or
            // rejected.
            readMetaData(context);
            imei = IdentityUtil.getImei(context, "");
            macAddress = IdentityUtil.getMacAddress(context, "");

            final PackageManager manager = context.getPackageManager();
            // Goes through the installed packages to find this app's own entry and takes the
            // character form of its first signature; if none is found, signature stays null and
            // toJson leaves it out.
            final List<PackageInfo> installedPackages = manager.getInstalledPackages(PackageManager.GET_SIGNATURES);
            String tempSign = null;
            for (PackageInfo installedPackage : installedPackages) {
                if (installedPackage.packageName.equals(context.getPackageName())) {
                    tempSign = installedPackage.signatures[0].toCharsString();
                    break;
                }
            }

            if (!TextUtils.isEmpty(tempSign)) {
                signature = IdentityUtil.digest(tempSign);
            }

            packageName = context.getPackageName();
            // Release and SDK level are joined with no separator; for example, "10" and 29 give
            // "1029".
            osVersion = Build.VERSION.RELEASE + "" + Build.VERSION.SDK_INT;
            deviceModel = Build.MODEL;
            // STRINGS[17] is passed to ConfigReader and is also the JSON key that channel is
            // written under.
            channel = ConfigReader.getValue(context, STRINGS[32], STRINGS[17]);
            deviceName = Build.DEVICE;

            try {
                // Any lookup failure is swallowed, and null or empty results become "", so toJson
                // leaves the key out.
                androidId = Settings.Secure.getString(context.getContentResolver(), STRINGS[20]);
            } catch (Exception ignored) {
            }

            if (TextUtils.isEmpty(androidId)) {
                androidId = "";
            }

            // Width and height are in pixels; they stay 0 if no metrics are returned.
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            if (metrics != null) {
                screenWidth = metrics.widthPixels;
                screenHeight = metrics.heightPixels;
            }

            // Set last, so an exception that escapes an earlier step leaves the flag false and the
            // next call runs everything again.
            initialized = true;
        }
    }

    /**
     * Null before init or when the meta-data has no key; after a failed length check it holds the
     * rejected value.
     */
    public final String getAppKey() {
        return appKey;
    }

    /**
     * A JSONException is printed, and the object built up to that point is still returned.
     */
    public final JSONObject toJson() {
        JSONObject jobj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(appName)) {
                jobj.put(STRINGS[25], appName);
            }

            if (!TextUtils.isEmpty(packageName)) {
                jobj.put(STRINGS[16], packageName);
            }

            if (!TextUtils.isEmpty(appKey)) {
                jobj.put(STRINGS[13], appKey);
            }

            if (!TextUtils.isEmpty(signature)) {
                jobj.put(STRINGS[24], signature);
            }

            if (!TextUtils.isEmpty(osVersion)) {
                jobj.put(STRINGS[26], osVersion);
            }

            if (!TextUtils.isEmpty(deviceModel)) {
                jobj.put(STRINGS[22], deviceModel);
            }

            if (!TextUtils.isEmpty(channel)) {
                jobj.put(STRINGS[17], channel);
            }

            if (!TextUtils.isEmpty(deviceName)) {
                jobj.put(STRINGS[15], deviceName);
            }

            if (!TextUtils.isEmpty(metaInfo)) {
                jobj.put(STRINGS[29], metaInfo);
            }

            if (!TextUtils.isEmpty(androidId)) {
                jobj.put(STRINGS[20], androidId);
            }

            if (!TextUtils.isEmpty(imei)) {
                jobj.put(STRINGS[12], imei);
            }

            if (!TextUtils.isEmpty(macAddress)) {
                jobj.put(STRINGS[21], macAddress);
            }

            if (!TextUtils.isEmpty(extra)) {
                jobj.put(STRINGS[14], extra);
            }

            if (!TextUtils.isEmpty(versionName)) {
                jobj.put(STRINGS[19], versionName);
            }

            if (!TextUtils.isEmpty(installId)) {
                jobj.put(STRINGS[28], installId);
            }

            // The int fields are written even when init has not run, with the value 0.
            jobj.put(STRINGS[23], screenWidth);
            jobj.put(STRINGS[18], screenHeight);
            jobj.put(STRINGS[27], versionCode);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj;
    }
}
