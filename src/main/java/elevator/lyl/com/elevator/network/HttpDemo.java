/*
 * Wraps the HttpUtils request methods so that each response body is parsed with fastjson into a
 * ResultVO and handed to an HttpCallBack, or, for comments, passed unparsed to an
 * HttpCallBackComment. Results are posted through handler, so they run on the thread that built
 * this object. Failures differ by method: doHttpGet, doHttpGetUser and doHttpPost signal them
 * through mHandler on the main looper, whose only action is setFalse. doHttpPostVideo and
 * doHttpPostFile call setFalse directly, and doHttpGetComment only logs. The requestCode given to
 * each method comes back unchanged, so one callback can tell requests apart.
 */
package elevator.lyl.com.elevator.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.utils.ResultVO;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HttpDemo {
    HttpUtils httpUtils = new HttpUtils();
    String TAG = "result";
    /**
     * Handler() takes the Looper of the constructing thread, so success callbacks run there; on
     * Android, building this object on a thread without a Looper throws.
     */
    Handler handler = new Handler();
    HttpCallBack callBack;
    HttpCallBackComment callBackComment;
    Context context;

    /**
     * Leaves callBackComment null, so doHttpGetComment needs the other constructor.
     */
    public HttpDemo(HttpCallBack callBack, Context context) {
        this.context = context;
        this.callBack = callBack;
    }

    /**
     * Leaves context null; no method in this class reads context.
     */
    public HttpDemo(HttpCallBack callBack, HttpCallBackComment callBackComment) {
        this.callBack = callBack;
        this.callBackComment = callBackComment;
    }

    /**
     * Every message sent here ends in callBack.setFalse() on the main thread, whatever it holds;
     * the request methods send empty messages from obtainMessage purely as a failure signal.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message message) {
            callBack.setFalse();
        }

    };

    /**
     * An instance built this way has no callbacks, and the request methods read callBack or
     * callBackComment when a response arrives.
     */
    public HttpDemo() {
    }


    /**
     * Sends a GET through HttpUtils.doGet with the given pairs; the HTTP status is never checked,
     * so any readable body goes on to parsing and setMsg.
     */
    public void doHttpGet(final String url, Map<String, String> pairsList, final int requestCode) {
        Log.i(TAG, "进入doHttpGet: ");
        httpUtils.doGet(url, pairsList, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Message message = mHandler.obtainMessage();
                message.sendToTarget();
                Log.i(TAG, "doHttpGet失败: " + e);
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String msg = "";
                ResultVO resultVO = null;
                try {
                    msg = response.body().string();
                } catch (Exception e) {
                    // Only setFalse is delivered here; the method stops without posting setMsg.
                    Message message = mHandler.obtainMessage();
                    message.sendToTarget();
                    return;
                }
                Log.i(TAG, "doHttpGet成功: " + msg);
                try {
                    // A body that is not valid JSON for ResultVO leaves resultVO null, and setMsg
                    // is still called with that null, so callers must check it.
                    resultVO = JSON.parseObject(msg, ResultVO.class);
                } catch (Exception e) {
                }
                // Copied into finals because the anonymous Runnable can capture only effectively
                // final locals, and resultVO and msg are reassigned above.
                final ResultVO finalResultVO = resultVO;
                final String finalMsg = msg;
                // Posting to handler moves setMsg off the thread that called onResponse and onto
                // the thread that created this object.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "run: " + requestCode + finalMsg);
                        callBack.setMsg(finalResultVO, requestCode);
                    }
                });
            }
        });
    }

    /**
     * Same flow as doHttpGet, but the request goes through HttpUtils.doGetUser.
     */
    public void doHttpGetUser(final String url, Map<String, String> pairsList, final int requestCode) {
        Log.i(TAG, "doHttpGetUser: ");
        Log.i("fragmentintro", "doHttpGetUser: IntroFragment");
        httpUtils.doGetUser(url, pairsList, new Callback() {

            // Failures reach the caller through setFalse on the main thread.
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.obtainMessage().sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Unlike doHttpGet, this read is not wrapped, so an exception from it leaves
                // onResponse before either setMsg or setFalse is called.
                String msg = response.body().string();
                Log.i(TAG, "doHttpGetUser成功: " + requestCode + msg);
                ResultVO resultVO = null;
                try {
                    resultVO = JSON.parseObject(msg, ResultVO.class);
                } catch (Exception e) {
                }
                final ResultVO finalResultVO = resultVO;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.setMsg(finalResultVO, requestCode);
                    }
                });
            }
        });
    }


    /**
     * Sends pairsList through HttpUtils.doPost; parsing and delivery mirror doHttpGetUser,
     * including the unwrapped body read and a possibly null ResultVO.
     */
    public void doHttpPost(final String url, Map<String, String> pairsList, final int requestCode) {
        Log.i(TAG, "doHttpPost ");
        httpUtils.doPost(url, pairsList, new Callback() {
            // Logged, then setFalse is delivered on the main thread.
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i(TAG, "doHttpPost失败: " + e.toString());
                mHandler.obtainMessage().sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String msg = response.body().string();
                Log.i("login", "doHttpPost" + msg);
                Log.i(TAG, "doHttpPost成功: " + requestCode + "+" + msg);
                ResultVO resultVO = null;
                try {
                    resultVO = JSON.parseObject(msg, ResultVO.class);
                } catch (Exception e) {
                }
                final ResultVO finalResultVO = resultVO;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.setMsg(finalResultVO, requestCode);
                    }
                });
            }
        });
    }

    public void doHttpPostVideo(final String url, Map<String, String> pairsList, final int requestCode) {
        Log.i("videos", "doHttpPostVideo: ");
        httpUtils.doPostVideo(url, pairsList, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("videos", "doHttpPostVideo失败: " + e);
                // Called directly on the thread that runs onFailure instead of being posted to the
                // main looper through mHandler.
                callBack.setFalse();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String msg = response.body().string();
                Log.i("videos", "doHttpPostVideo成功: " + requestCode + "+" + msg);
                ResultVO resultVO = null;
                try {
                    resultVO = JSON.parseObject(msg, ResultVO.class);
                } catch (Exception e) {
                }
                final ResultVO finalResultVO = resultVO;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.setMsg(finalResultVO, requestCode);
                    }
                });
            }
        });
    }

    /**
     * Hands file and pairsList unchanged to HttpUtils.doPostFile; results follow the same
     * parse-and-post path as doHttpPost.
     */
    public void doHttpPostFile(final String url, Map<String, String> pairsList, List<String> file, final int requestCode) {
        Log.i("opinion", "doPostFile: ");
        httpUtils.doPostFile(url, pairsList, file, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("opinion", "doPostFile失败: " + e);
                // As in doHttpPostVideo, setFalse runs on the thread that calls onFailure, not
                // through mHandler.
                callBack.setFalse();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String msg = response.body().string();
                Log.i("opinion", "doPostFile成功: " + requestCode + "+" + msg);
                ResultVO resultVO = null;
                try {
                    resultVO = JSON.parseObject(msg, ResultVO.class);
                } catch (Exception e) {
                }
                final ResultVO finalResultVO = resultVO;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.setMsg(finalResultVO, requestCode);
                    }
                });
            }
        });
    }


    /**
     * Reuses HttpUtils.doGet but skips ResultVO parsing, passing the raw body with requestCode and
     * flag to callBackComment; flag is only carried through and never read here.
     */
    public void doHttpGetComment(final String url, Map<String, String> pairsList, final int requestCode, final int flag) {
        Log.i(TAG, "进入doHttpGet: ");
        httpUtils.doGet(url, pairsList, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Failures are only logged: callBackComment gets no call and setFalse is not
                // triggered either.
                Log.i(TAG, "doHttpGet失败: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String msg = response.body().string();
                Log.i(TAG, "doHttpGet成功: " + msg);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "run: " + requestCode + msg);
                        callBackComment.setComment(msg, requestCode, flag);
                    }
                });
            }
        });
    }


    /**
     * setMsg can receive a null ResultVO when the body did not parse; setFalse carries no detail
     * about what failed.
     */
    public interface HttpCallBack {
        void setMsg(ResultVO resultVO, int requestCode);

        void setFalse();
    }

    /**
     * Receives the unparsed body string, with the flag passed to doHttpGetComment handed back
     * unchanged.
     */
    public interface HttpCallBackComment {
        void setComment(String msg, int requestCode, int flag);
    }
}
