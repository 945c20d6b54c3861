package elevator.lyl.com.elevator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.PreferencesUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import server.BackendServer;
import server.Handler;
import server.Reply;
import server.Req;
import server.UserRoutes;

/**
 * Test helper: the backend replacement in-process, calls and uploads to it, the stored login, a photo for the picker
 * stand-in, a geocoder that answers late, and waiting on the main looper.
 */
public final class Backend {
    public static BackendServer server;

    private Backend() {
    }

    /** Starts a fresh backend replacement on a free port and points the app at it. */
    public static BackendServer start() {
        if (server != null) {
            server.stop();
        }
        server = BackendServer.start(0);
        Constant.baseUrl = server.baseUrl();
        return server;
    }

    /** Stops the replacement; first runs what the main looper still holds (ButterKnife re-enables clicks there). */
    public static void stop() {
        shadowOf(Looper.getMainLooper()).idle();
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Logs in at the replacement and stores the result the way MainActivity does. */
    public static LoginResult login(Context context, String user, String password) throws Exception {
        String body = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.baseUrl() + "user/login.do?username=" + user + "&password=" + password).build())
                .execute().body().string();
        LoginResult result = JSON.parseObject(JSON.parseObject(body).getString("data"), LoginResult.class);
        PreferencesUtils.putString(context, "LOGINNAME", JSON.toJSONString(result));
        PreferencesUtils.putString(context, "tokenId", result.getTokenId());
        return result;
    }

    /** POSTs the name/value pairs to path at the replacement; returns the reply. */
    public static JSONObject call(String path, String... kv) throws Exception {
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
        for (int k = 0; k < kv.length; k += 2) {
            form.add(kv[k], kv[k + 1]);
        }
        String body = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.baseUrl() + path)
                .post(form.build()).build()).execute().body().string();
        return JSON.parseObject(body);
    }

    /** POSTs the pairs and one small photo named file as multipart to path at the replacement; returns the reply. */
    public static JSONObject upload(String path, String file, String... kv) throws Exception {
        okhttp3.MultipartBody.Builder form = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM);
        for (int k = 0; k < kv.length; k += 2) {
            form.addFormDataPart(kv[k], kv[k + 1]);
        }
        form.addFormDataPart("file", file,
                okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/png"), new byte[]{1, 2, 3}));
        String body = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.baseUrl() + path)
                .post(form.build()).build()).execute().body().string();
        return JSON.parseObject(body);
    }

    /** A photo in the public Pictures folder, where the picker stand-in looks. */
    public static void photo(String name) throws Exception {
        java.io.File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(dir, name));
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        out.close();
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp's threads), at most 10 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Holds the geocoder's replies until the latch is counted down, then finds 纬度 30.5, 经度 114.3. */
    public static CountDownLatch slowGeocoder() {
        final CountDownLatch go = new CountDownLatch(1);
        server.route("geocoder/geo.do", new Handler() {
            public Reply handle(Req r) throws Exception {
                while (go.getCount() > 0) {
                    r.db().wait(20); // lets the server answer other paths meanwhile
                }
                return new Reply(true, null, null, 1, 10, 0) {
                    @Override
                    public String toJson() {
                        return "{\"status\":\"0\",\"result\":{\"location\":{\"lat\":30.5,\"lng\":114.3}}}";
                    }
                };
            }
        });
        return go;
    }

    /** Lets the slow geocoder answer the filled screen, then waits for its offset view to show the distance to the point. */
    public static void awaitOffset(CountDownLatch geocoder, final Activity screen, double weidu, double jingdu) throws Exception {
        geocoder.countDown();
        final String offset = String.valueOf(DistanceUtil.getDistance(new LatLng(30.5, 114.3), new LatLng(weidu, jingdu)));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return offset.equals(((TextView) screen.findViewById(R.id.maintenance_record_include_content_pianyiliang_ed))
                        .getText().toString());
            }
        });
    }

    /** A quick upward swipe: the list drags, settles, then goes idle. */
    public static void fling(View list) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 500, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 500, 300, 0));
    }
}
