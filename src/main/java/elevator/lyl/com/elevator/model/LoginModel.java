/*
 * Handles login and a latest-version lookup. toLogin goes through HttpDemo and answers on the
 * callback given to the constructor. banbengengxin bypasses HttpDemo and sends an OkHttp GET,
 * whose result goes to the Callback passed in.
 */
package elevator.lyl.com.elevator.model;

import android.content.Context;

import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class LoginModel {

    public HttpDemo.HttpCallBack callBack;
    /**
     * This constructor leaves callBack null, so it fits banbengengxin, which takes its own
     * Callback.
     */
    public LoginModel() {

    }
    public LoginModel(HttpDemo.HttpCallBack callBack) {
        this.callBack = callBack;
    }

    //查询fir.im上的最新版本信息（版本更新）
    public void banbengengxin(Callback callback){
        // A new OkHttpClient is built for each call; enqueue returns at once, and OkHttp invokes
        // the callback on a background thread, so the caller must move any UI work to the main
        // thread.
        OkHttpClient client = new OkHttpClient();
        String url = "http://api.fir.im/apps/latest/YOUR_APP_ID?api_token=YOUR_API_TOKEN";
        Request request = new Request.Builder()
                .url(url)
                .build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * No token is sent, because this call obtains the login data that the other models later read
     * from preferences; the context is passed per call instead of being stored.
     */
    public void toLogin(String username, String password,Context context) {
        //請求網絡地址（登錄）
        String url = Constant.baseUrl + "user/login.do";
        //將請求參數封裝到Map中
        Map<String,String> jsonap = new HashMap<>();
        jsonap.put("username",username);
        jsonap.put("password",password);
        HttpDemo _coantext = new HttpDemo(callBack, context);
        // The login reply arrives on callBack under code 3434.
        _coantext.doHttpPost(url,jsonap,3434);
    }
}
