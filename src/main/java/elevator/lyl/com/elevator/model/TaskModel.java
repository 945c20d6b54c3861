/*
 * Sends one GET request built from the stored login session: selectTask puts the session's uid,
 * token and organisation id into a map and passes it with request code 31234 and the shared
 * callBack to a new HttpDemo.
 */
package elevator.lyl.com.elevator.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class TaskModel {
    Context context;
    public HttpDemo.HttpCallBack callBack;
    public LoginResult loginResult;

    public TaskModel(HttpDemo.HttpCallBack callBack, Context context) {
        this.callBack = callBack;
        this.context = context;
    }
    public void selectTask(){
        String url = Constant.baseUrl + "user/login.do";
        Map<String, String> jsonap = new HashMap<>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonap.put("myUid", loginResult.getUid());
        jsonap.put("tokenId", loginResult.getTokenId());
        // maintenanceOrgId is taken from the session's orgId rather than from a caller argument.
        jsonap.put("maintenanceOrgId", loginResult.getOrgId());
        new HttpDemo(callBack, context).doHttpGet(url, jsonap, 31234);
    }
}
