/*
 * Turns OkHttp callbacks into ResultVO events delivered on the main thread. Network errors,
 * statuses other than 200 or 304, and bodies that fastjson cannot parse into a ResultVO each
 * become a failed ResultVO built here; a parsed body is passed on as it is. _onFinish posts the
 * result to a main-looper Handler, where isSuccess picks onSuccess or onFailure, and onFinish
 * follows in every case. Subclasses override these three no-op hooks, while the two OkHttp entry
 * points are final so this routing always applies.
 */
package elevator.lyl.com.elevator.network.xu;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.utils.Function1;
import elevator.lyl.com.elevator.utils.ObjectResultVO;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class OkHttpCallback implements Callback {
    private static final String OkHttpCallbackTest = "OkHttpCallbackTest";

    final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 创建通用的模型回调
     *
     * @param modelCallback      模型回调接口
     * @param onSuccessCallback  成功处理回调
     * @param <T>                模型类型
     */
    public static <T> Callback createCommonModelCallback(final ModelCallback<T> modelCallback, final Function1<ResultVO, ObjectResultVO<T>> onSuccessCallback) {
        // Failures go straight to modelCallback.onFail, while successful results are first
        // converted by onSuccessCallback into the typed ObjectResultVO; onFinish stays a no-op.
        return new OkHttpCallback() {
            @Override
            public void onSuccess(ResultVO rv) {
                modelCallback.onSuccess(onSuccessCallback.execute(rv));
            }

            @Override
            public void onFailure(ResultVO rv) {
                modelCallback.onFail(rv);
            }
        };
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // The IOException text is appended to the message, and the remaining fields are null or
        // zero.
        _onFinish(new ResultVO(false, "网络错误" + e, null, 0, 0, 0));
        Log.i(OkHttpCallbackTest, "....." + e);

    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // Only 200 and 304 are read; a 404, for example, closes the body and reports "404"
        // followed by the server-error text.
        if (response.code() == 200 || response.code() == 304) {
            ResultVO rv;
            String resp = response.body().string();
            try {
                rv = JSON.parseObject(resp, ResultVO.class);
            } catch (Exception ex) {
                rv = null;
            }
            // A body that fails to parse, or parses to null, is reported as a format error.
            if (rv == null) {
                _onFinish(new ResultVO(false, "网络格式错误", null, 0, 0, 0));
                return;
            }
            _onFinish(rv);
        } else {
            // Closing the unread body releases the underlying connection.
            response.body().close();
            _onFinish(new ResultVO(false, response.code() + "服务器错误.....请联系管理员，检查服务器", null, 0, 0, 0));
            return;
        }
    }

    public void onFinish(ResultVO rv) {
        // no-operation
    }

    public void onSuccess(ResultVO rv) {
        // no-operation
    }

    public void onFailure(ResultVO rv) {
        // no-operation
    }

    private void _onFinish(final ResultVO rv) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Serialising for the log is wrapped so that a failure there cannot stop the
                    // callbacks below.
                    Log.i("OkHttpHelper", String.format("收到响应：%s", JSON.toJSONString(rv)));
                } catch (Exception ex) {
                    Log.w("OkHttpHelper", ex);
                }

                // A parsed body whose success flag is false still ends in onFailure, carrying the
                // server's own ResultVO rather than one built here.
                if (rv.isSuccess()) {
                    onSuccess(rv);
                } else {
                    onFailure(rv);
                }

                onFinish(rv);
            }
        });
    }
}
