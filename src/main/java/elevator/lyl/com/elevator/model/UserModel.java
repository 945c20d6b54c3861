/*
 * Fetches one user's record: selectUser posts the stored session's uid and token together with the
 * target uid to the user select endpoint, passing request code 4116 and the shared callBack to a
 * new HttpDemo.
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

public class UserModel {
        Context context;
        public HttpDemo.HttpCallBack callBack;
        public LoginResult loginResult;

    public UserModel(HttpDemo.HttpCallBack callBack, Context context) {
        this.callBack = callBack;
        this.context = context;
    }

    //单个用户查看
    public void selectUser(String uid){
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        String url=Constant.baseUrl+"user/select.do";
        Map<String,String> jsonmap=new HashMap<>();
        jsonmap.put("myUid",loginResult.getUid());
        jsonmap.put("tokenId",loginResult.getTokenId());
        // myUid identifies the logged-in caller while uid is the user being looked up; the two may
        // be the same.
        jsonmap.put("uid",uid);
        new HttpDemo(callBack,context).doHttpPost(url,jsonmap,4116);
    }
}
