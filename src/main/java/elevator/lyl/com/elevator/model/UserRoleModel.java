/*
 * Builds requests for assigning roles to users and updating user records: listing users of the
 * session's organisation, listing roles, reading and replacing one user's roles, and sending an
 * edited user list. Each method parses the LOGINNAME session, adds myUid and tokenId, and issues a
 * GET through a new HttpDemo. The request codes run from 130 to 134 in declaration order.
 */
package elevator.lyl.com.elevator.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.info.UserInfoHttp;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.PreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserRoleModel {
    Context context;
    public HttpDemo.HttpCallBack callBack;
    public LoginResult loginResult;

    public UserRoleModel(HttpDemo.HttpCallBack callBack, Context context) {
        this.callBack = callBack;
        this.context = context;
    }

    //查询用户
    public void selectUser() {
        String url = Constant.baseUrl + "user/list.do";
        Map<String, String> map = new HashMap<>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        map.put("myUid", loginResult.getUid());
        map.put("tokenId", loginResult.getTokenId());
        // The user listing is narrowed by maintainComId taken from the session's orgId; the role
        // listing below sends no organisation.
        map.put("maintainComId", loginResult.getOrgId());
        new HttpDemo(callBack, context).doHttpGet(url, map, 130);
    }
    //查询角色
    public void selectRole() {
        // Same endpoint and parameters as RoleModel.selectRole, but with request code 131 instead
        // of 101.
        String url = Constant.baseUrl + "role/list.do";
        Map<String, String> map = new HashMap<>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        map.put("myUid", loginResult.getUid());
        map.put("tokenId", loginResult.getTokenId());
        new HttpDemo(callBack, context).doHttpGet(url, map, 131);
    }

    //修改用户角色
    public void updataUserRole(String userId,String roleIds) {
        String url = Constant.baseUrl + "user/assignRole.do";
        Map<String, String> map = new HashMap<>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        map.put("myUid", loginResult.getUid());
        map.put("tokenId", loginResult.getTokenId());
        map.put("uid",userId);
        // roleIds is forwarded as one string exactly as the caller built it.
        map.put("roleIds",roleIds);
        new HttpDemo(callBack, context).doHttpGet(url, map, 132);
    }
    //查询用户的角色
    public void selectUserRole(String userId){
        String url = Constant.baseUrl + "role/userRoles.do";
        Map<String, String> map = new HashMap<>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        map.put("myUid", loginResult.getUid());
        map.put("tokenId", loginResult.getTokenId());
        map.put("uid",userId);
        new HttpDemo(callBack, context).doHttpGet(url, map, 133);

    }

    //修改用户位置
    public void updataUserLocation(List<UserInfoHttp> users){
        String url = Constant.baseUrl + "user/update.do";
        // The whole list is serialised by fastjson into a single JSON array string and sent as the
        // users query parameter, so a long list makes a long GET URL; an empty list serialises to
        // [].
        String user=JSON.toJSONString(users);
        Map<String, String> map = new HashMap<>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        map.put("myUid", loginResult.getUid());
        map.put("tokenId", loginResult.getTokenId());
        map.put("users",user);
        new HttpDemo(callBack, context).doHttpGet(url, map, 134);
    }
}
