/*
 * Sends two user-profile requests: one edits a user's contact details and the other reads the
 * logged-in user. Each parses the saved LOGINNAME record, adds its uid and tokenId to a string
 * map, and passes the map to a new HttpDemo with callBack and a request code.
 */
package elevator.lyl.com.elevator.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.PreferencesUtils;
import elevator.lyl.com.elevator.utils.camera.ImageItem;

import java.util.HashMap;
import java.util.Map;

public class PersonnelManageModel {
    public HttpDemo.HttpCallBack callBack;
    Context context;
    public LoginResult loginResult;
    public ImageItem imageItem;


    public PersonnelManageModel(HttpDemo.HttpCallBack callBack, Context context) {
        this.callBack = callBack;
        this.context = context;

    }

    public void updataUser(String uid,String uname, String name, String telephone, String qq, String email, String address) {
        String loginUrl = Constant.baseUrl + "user/updateSingle.do";
        Map<String, String> map = new HashMap<String, String>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        map.put("myUid", loginResult.getUid());
        map.put("tokenId", loginResult.getTokenId());
        // The target uid comes from the argument, not from the session, so the edit applies to
        // whichever user id the caller passes.
        map.put("uid", uid);
        map.put("name", name);

        map.put("telephone", telephone);
        map.put("qq", qq);
        map.put("email", email);

        map.put("address", address);

        new HttpDemo(callBack, context).doHttpPost(loginUrl, map, 0x8d);
    }

    public void selectUser(){
        String loginUrl = Constant.baseUrl + "user/select.do";
        Map<String, String> map = new HashMap<String, String>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        map.put("myUid", loginResult.getUid());
        map.put("tokenId", loginResult.getTokenId());
        // Reads the caller's own record, because uid is set to the same session id as myUid. It is
        // sent as GET.
        map.put("uid", loginResult.getUid());
        new HttpDemo(callBack, context).doHttpGet(loginUrl, map, 0x8e);
    }

}
