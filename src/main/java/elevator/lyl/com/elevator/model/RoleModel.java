/*
 * Builds authenticated requests for managing roles and their permissions: listing roles, adding
 * and deleting a role, listing all permissions, reading one role's permissions and assigning a
 * permission set. Every method re-reads the login session stored as JSON under LOGINNAME and
 * copies its uid and token into a fresh parameter map as myUid and tokenId. It then hands the map,
 * the shared callBack and a numeric request code to a new HttpDemo. Nothing is returned to the
 * caller.
 */
package elevator.lyl.com.elevator.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.FormatConversion;
import elevator.lyl.com.elevator.utils.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class RoleModel {
    Context context;
    public HttpDemo.HttpCallBack callBack;
    /**
     * Overwritten on every request with the session parsed at that moment, so it reflects the
     * stored login as of the latest call rather than as of construction.
     */
    public LoginResult loginResult;

    public RoleModel(HttpDemo.HttpCallBack callBack, Context context) {
        this.callBack = callBack;
        this.context = context;
    }
//查询角色
    public void selectRole() {
        String url = Constant.baseUrl + "role/list.do";
        Map<String, String> map = new HashMap<>();
        // A LoginResult must already be saved as JSON under LOGINNAME; the getter calls that
        // follow assume parsing produced an object.
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        map.put("myUid", loginResult.getUid());
        map.put("tokenId", loginResult.getTokenId());
        new HttpDemo(callBack, context).doHttpGet(url, map, 101);
    }
//添加角色
    public void addRole(String roleName) {
        String url = Constant.baseUrl + "role/add.do";
        Map<String, String> map = new HashMap<>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        map.put("myUid", loginResult.getUid());
        map.put("tokenId", loginResult.getTokenId());
        // The role name passes through FormatConversion.toUtf8 before it goes into the map;
        // addRole is the only method here that converts a value or uses POST.
        map.put("roleName", FormatConversion.toUtf8(roleName));
        new HttpDemo(callBack, context).doHttpPost(url, map, 102);
    }
//查询权限
    public void selectJurisdiction(){
        String url = Constant.baseUrl + "permission/list.do";
        Map<String, String> map = new HashMap<>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        map.put("myUid", loginResult.getUid());
        map.put("tokenId", loginResult.getTokenId());
        new HttpDemo(callBack, context).doHttpGet(url, map, 103);
    }
//查询角色权限
    public void selectRoleJurisdiction(String roleId){
        String url = Constant.baseUrl + "permission/rolePermissions.do";
        Map<String, String> map = new HashMap<>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        map.put("myUid", loginResult.getUid());
        map.put("tokenId", loginResult.getTokenId());
        map.put("roleId",roleId);
        new HttpDemo(callBack, context).doHttpGet(url, map, 104);
    }
//修改权限
    public void updataRoleJurisdiction(String roleId,String jurisdictions){
        String url = Constant.baseUrl + "role/assignPermission.do";
        Map<String, String> map = new HashMap<>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        map.put("myUid", loginResult.getUid());
        map.put("tokenId", loginResult.getTokenId());
        map.put("roleId",roleId);
        // permissionIds is sent as the single string the caller passes, so any joining of several
        // ids must happen before the call.
        map.put("permissionIds",jurisdictions);
        // Sends request code 104, the same code that selectRoleJurisdiction uses.
        new HttpDemo(callBack, context).doHttpGet(url, map, 104);
    }
//删除角色
    public  void deleteRole(String roleId){
    String url = Constant.baseUrl + "role/delete.do";
    Map<String, String> map = new HashMap<>();
    loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
    map.put("myUid", loginResult.getUid());
    map.put("tokenId", loginResult.getTokenId());
    map.put("roleId",roleId);
    new HttpDemo(callBack, context).doHttpGet(url, map, 105);
    }

}
