/*
 * Builds OkHttp requests from a URL and a string map and queues them asynchronously on one static
 * client. doGet puts the map into the query string. doPost and doPostVideo turn it into a form
 * body through formBody. doPostFile builds a multipart body whose file parts get their content
 * type from mediaType. Both POST kinds end in post, which logs the URL and enqueues the call. Each
 * method returns at once, and the outcome arrives only through the given Callback.
 */
package elevator.lyl.com.elevator.network;

import android.util.Log;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Sends the app's requests with one shared OkHttpClient. Parameters whose value is null are left
 * out. The callback runs on OkHttp's worker thread.
 */
public class HttpUtils {
    private static final String TAG = "HttpUtils";
    /**
     * Static, so every HttpUtils instance sends through the same client and shares its connection
     * and thread pools.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * GET with the parameters in the query string.
     */
    public void doGet(String url, Map<String, String> params, Callback callback) {
        // HttpUrl.get throws IllegalArgumentException for a string that is not a well-formed http
        // or https URL, before anything is sent.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            // Parameters are appended in the map's iteration order, and addQueryParameter
            // percent-encodes both keys and values.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        HttpUrl httpUrl = builder.build();
        Log.i(TAG, "GET " + httpUrl);
        Request request = new Request.Builder().url(httpUrl).get().build();
        // enqueue returns immediately; onResponse or onFailure of the callback follows later.
        client.newCall(request).enqueue(callback);
    }

    public void doGetUser(String url, Map<String, String> params, Callback callback) {
        // Sends exactly what doGet sends.
        doGet(url, params, callback);
    }

    /**
     * POST with the parameters as an url-encoded form.
     */
    public void doPost(String url, Map<String, String> params, Callback callback) {
        post(url, formBody(params), callback);
    }

    public void doPostVideo(String url, Map<String, String> params, Callback callback) {
        // Sends exactly what doPost sends.
        post(url, formBody(params), callback);
    }

    /**
     * POST multipart/form-data: the parameters as text parts, then each file at the given paths as
     * a part named "file".
     */
    public void doPostFile(String url, Map<String, String> params, List<String> filePaths, Callback callback) {
        // FORM sets the body's content type to multipart/form-data.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        }
        if (filePaths != null) {
            for (String path : filePaths) {
                // A null path is skipped and never becomes a File.
                if (path == null) {
                    continue;
                }
                File file = new File(path);
                // Every file shares the part name "file" and carries its own file name: paths
                // /x/a.png and /x/b.JPG give two parts with file names a.png and b.JPG, typed
                // image/png and image/jpeg.
                builder.addFormDataPart("file", file.getName(), RequestBody.create(mediaType(file.getName()), file));
            }
        }
        // Text parts come before file parts because they were added first.
        post(url, builder.build(), callback);
    }

    private void post(String url, RequestBody body, Callback callback) {
        Log.i(TAG, "POST " + url);
        Request request = new Request.Builder().url(url).post(body).build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * Shared by doPost and doPostVideo; a null map gives an empty form.
     */
    private static FormBody formBody(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder.build();
    }

    /**
     * image/* for picture files by extension, application/octet-stream otherwise.
     */
    private static MediaType mediaType(String name) {
        String ext = "";
        // lastIndexOf takes only the last extension, so "scan.tar.gz" gives "gz" and falls to
        // octet-stream. A name without a dot keeps ext empty and also falls to octet-stream.
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            // Lower-casing with the root locale lets "IMG.JPG" match "jpg" whatever the device
            // language.
            ext = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        }
        switch (ext) {
            case "jpg":
            case "jpeg":
                return MediaType.parse("image/jpeg");
            case "png":
                return MediaType.parse("image/png");
            case "gif":
                return MediaType.parse("image/gif");
            case "bmp":
                return MediaType.parse("image/bmp");
            case "webp":
                return MediaType.parse("image/webp");
            default:
                return MediaType.parse("application/octet-stream");
        }
    }
}
