/*
 * Sends user-group requests: create a group, list groups, delete a group and change the group of
 * users. Each method reads the saved login record from preferences, adds the user id and token,
 * and hands the map to a new HttpDemo bound to the constructor's callback. Replies are told apart
 * by the codes 101, 12, 13 and 14. Creation is posted, while the other three go through doHttpGet.
 */
package elevator.lyl.com.elevator.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.info.UserInfoHttp;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.FormatConversion;
import elevator.lyl.com.elevator.utils.PreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 人员分组：訪問http请求
 */

public class GroupingModel {
    public HttpDemo.HttpCallBack callBack;
    public LoginResult loginResult;

    Context context;

    public GroupingModel(HttpDemo.HttpCallBack callBack, Context context) {
        this.callBack = callBack;
        this.context = context;
    }

    //------添加分组------
    public void addGrouping(String grouping) {
        String url = Constant.baseUrl + "userGroup/add.do";
        // A local variable holds the parsed login record here, so the public loginResult field is
        // not set by this call.
        LoginResult loginResult = JSON.parseObject(PreferencesUtils.getString(context,"LOGINNAME"), LoginResult.class);
        Map<String,String> jsonap = new HashMap<>();
        jsonap.put("myUid",loginResult.getUid());
        jsonap.put("tokenId",loginResult.getTokenId());
        // The new group is created under the logged-in user's organization.
        jsonap.put("userGroupOrgId",loginResult.getOrgId());
        // The group name goes through FormatConversion.toUtf8 before it is put in the map; no
        // other parameter is converted.
        jsonap.put("userGroupName", FormatConversion.toUtf8(grouping));
        HttpDemo _coantext = new HttpDemo(callBack, context);
        _coantext.doHttpPost(url,jsonap,101);
    }

    //------查询所有分组------
    public void selectGrouping() {
        HttpDemo httpDemo = new HttpDemo(callBack, context);
        LoginResult loginResult = JSON.parseObject(PreferencesUtils.getString(context,"LOGINNAME"), LoginResult.class);
        Map<String,String> map = new HashMap<>();
        map.put("myUid",loginResult.getUid());
        map.put("tokenId",loginResult.getTokenId());
        map.put("orgId",loginResult.getOrgId());
        String url = Constant.baseUrl + "userGroup/userList.do";
        // This is sent with doHttpGet, not a POST like addGrouping; the organization id limits the
        // list to the user's own organization.
        httpDemo.doHttpGet(url, map,12);
    }

    //------根据组id删除该组------
    public void deleteGrouping(String groupingId) {
        HttpDemo httpDemo = new HttpDemo(callBack, context);
        LoginResult loginResult = JSON.parseObject(PreferencesUtils.getString(context,"LOGINNAME"), LoginResult.class);
        Map<String,String> map = new HashMap<>();
        map.put("myUid",loginResult.getUid());
        map.put("tokenId",loginResult.getTokenId());
        map.put("userGroupId",groupingId);
        String url = Constant.baseUrl + "userGroup/delete.do";
        // Deletion uses the group id alone; replies arrive under code 13.
        httpDemo.doHttpGet(url, map,13);
    }

    //------变更用户所属的用户组------
    public void deleteUserGrouping(List<UserInfoHttp> users) {
        HttpDemo httpDemo = new HttpDemo(callBack, context);
        LoginResult loginResult = JSON.parseObject(PreferencesUtils.getString(context,"LOGINNAME"), LoginResult.class);
        Map<String,String> map = new HashMap<>();
        map.put("myUid",loginResult.getUid());
        map.put("tokenId",loginResult.getTokenId());
        // Group membership is changed through the user update endpoint: the users are serialized
        // into one JSON array string, so each UserInfoHttp carries its own new group.
        map.put("users", JSON.toJSONString(users));
        String url = Constant.baseUrl + "user/update.do";
        httpDemo.doHttpGet(url, map,14);
    }
}
