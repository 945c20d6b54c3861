/*
 * Static helpers that build OkHttp requests and enqueue them on one shared OkHttpClient, so each
 * call returns at once and the given Callback receives the outcome. Every POST variant wraps its
 * content in a RequestBody typed by an HttpMediaType and funnels into post(url, requestBody,
 * callback); postJson first serialises its object with fastjson. Each method except the
 * RequestBody overload logs the URL and a description of the content before sending.
 */
package elevator.lyl.com.elevator.network.xu;

import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.io.File;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.ByteString;

public final class OkHttpHelper {
    public static final String TAG = "OkHttpHelper";
    /**
     * Shared by every call, so all requests use one connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Private, so the class is used only through its static methods.
     */
    private OkHttpHelper() {
        // no-operation
    }

    /**
     * 发出GET请求
     */
    public static void get(String url, Callback callback) {
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        Log.i(TAG, String.format("已发出GET ：%s \t", url));
        client.newCall(request).enqueue(callback);
    }


    /**
     * 发出POST请求
     */
    public static void post(String url, RequestBody requestBody, Callback callback) {
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

        // enqueue runs the call asynchronously and invokes the callback on an OkHttp background
        // thread, which is why OkHttpCallback posts its results to the main looper.
        client.newCall(request).enqueue(callback);
    }

    /**
     * 发出POST JSON请求
     */
    public static void postJson(String url, Object content, Callback callback) {
        String jsonContent = JSON.toJSONString(content);

        Log.i(TAG, String.format("已发出POST ：%s \tJSON: %s", url, jsonContent));
        post(url, RequestBody.create(HttpMediaType.Json.getOkHttpMediaType(), jsonContent), callback);
    }

    /**
     * 发出POST String请求
     */
    public static void post(String url, HttpMediaType mediaType, String content, Callback callback) {
        Log.i(TAG, String.format("已发出POST ：%s \tString: %s", url, content));

        post(url, RequestBody.create(mediaType.getOkHttpMediaType(), content), callback);
    }

    /**
     * 发出POST ByteString请求
     */
    public static void post(String url, HttpMediaType mediaType, ByteString content, Callback callback) {
        Log.i(TAG, String.format("已发出POST ：%s \tByte: %s", url, content.toString()));

        post(url, RequestBody.create(mediaType.getOkHttpMediaType(), content), callback);
    }

    /**
     * 发出POST byte[]请求
     */
    public static void post(String url, byte[] content, Callback callback) {
        // Only the length is logged, not the bytes; the body is sent as application/octet-stream.
        Log.i(TAG, String.format("已发出POST ：%s \tbyte[%s]", url, String.valueOf(content.length)));
        post(url, RequestBody.create(HttpMediaType.Any.getOkHttpMediaType(), content), callback);
    }

    /**
     * 发出POST File请求
     */
    public static void post(String url, File file, Callback callback) {
        Log.i(TAG, String.format("已发出POST ：%s \tFile: %s", url, file.getPath()));

        // The file is read when OkHttp writes the body, so it must still exist after this method
        // returns.
        post(url, RequestBody.create(HttpMediaType.Any.getOkHttpMediaType(),file), callback);
    }
}
