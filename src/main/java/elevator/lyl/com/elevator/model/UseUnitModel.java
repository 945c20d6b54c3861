/*
 * Issues the requests behind using-organisation management: adding and updating an organisation
 * record, listing organisations with their equipment counts, searching that list by name, deleting
 * one and viewing one. Each method parses the stored login session from LOGINNAME and puts its uid
 * and token in a fresh map as myUid and tokenId. It then adds its own fields and posts the map
 * through a new HttpDemo with a distinct request code and the shared callBack. All six methods use
 * POST.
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

public class UseUnitModel {
    Context context;
    public HttpDemo.HttpCallBack callBack;
    /**
     * Replaced with a newly parsed session at the start of every request method.
     */
    public LoginResult loginResult;


    public UseUnitModel(HttpDemo.HttpCallBack callBack, Context context) {
        this.callBack = callBack;
        this.context = context;
    }

    public void UseUnit_Add(String orgName, String unitAddress, String telephone,
                            String fax, String telecomMailbox, String ownedIndustry, String juridicalPerson) {
        // The stored session must parse to a LoginResult; otherwise the getter calls below fail
        // before any request is made.
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        String url = Constant.baseUrl + "org/add.do";
        Map<String, String> jsonmap = new HashMap<>();
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        // maintainComId is filled from the session's orgId, not from a parameter.
        jsonmap.put("maintainComId", loginResult.getOrgId());
        jsonmap.put("orgName", orgName);
        jsonmap.put("unitAddress", unitAddress);
        jsonmap.put("telephone", telephone);
        jsonmap.put("fax", fax);
        jsonmap.put("telecomMailbox", telecomMailbox);
        jsonmap.put("ownedIndustry", ownedIndustry);
        jsonmap.put("juridicalPerson", juridicalPerson);
        new HttpDemo(callBack, context).doHttpPost(url, jsonmap, 416);
    }

    public void UseUnit_Update(String orgId, String orgName, String unitAddress, String telephone,
                               String fax, String telecomMailbox, String ownedIndustry, String juridicalPerson) {
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        String url = Constant.baseUrl + "org/update.do";
        Map<String, String> jsonmap = new HashMap<>();
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        // Update identifies the record by the caller's orgId and, unlike add, sends no
        // maintainComId.
        jsonmap.put("orgId", orgId);
        jsonmap.put("orgName", orgName);
        jsonmap.put("unitAddress", unitAddress);
        jsonmap.put("telephone", telephone);
        jsonmap.put("fax", fax);
        jsonmap.put("telecomMailbox", telecomMailbox);
        jsonmap.put("ownedIndustry", ownedIndustry);
        jsonmap.put("juridicalPerson", juridicalPerson);
        new HttpDemo(callBack, context).doHttpPost(url, jsonmap, 418);
    }

    //使用单位展示
    public void getSelectListUseUnit() {
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        // Listing and searching post to the same endpoint; they differ only in the useOrgName
        // filter added by SeachSelectListUseUnit and in the request code, 89789 here and 897899
        // there.
        String url = Constant.baseUrl + "org/useOrgAndEquipmentNumber.do";
        Map<String, String> jsonmap = new HashMap<>();
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("maintenanceOrgId", loginResult.getOrgId());
        new HttpDemo(callBack, context).doHttpPost(url, jsonmap, 89789);
    }

    //使用单位搜索
    public void SeachSelectListUseUnit(String useOrgName) {
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        String url = Constant.baseUrl + "org/useOrgAndEquipmentNumber.do";
        Map<String, String> jsonmap = new HashMap<>();
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("maintenanceOrgId", loginResult.getOrgId());
        jsonmap.put("useOrgName", useOrgName);
        new HttpDemo(callBack, context).doHttpPost(url, jsonmap, 897899);
    }

    //删除使用单位
    public void deleteUseUnit(String orgId) {
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        String url = Constant.baseUrl + "org/delete.do";
        Map<String, String> jsonmap = new HashMap<>();
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        // orgId here is the target organisation chosen by the caller, not the session's own orgId.
        jsonmap.put("orgId", orgId);
        new HttpDemo(callBack, context).doHttpPost(url, jsonmap, 89710);
    }

    //使用单位查看
    public void selectUseUnit(String orgId) {
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        String url = Constant.baseUrl + "org/select.do";
        Map<String, String> jsonmap = new HashMap<>();
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("orgId", orgId);
        // Viewing one organisation sends the same parameters as delete and differs only in
        // endpoint and in request code 4419.
        new HttpDemo(callBack, context).doHttpPost(url, jsonmap, 4419);
    }

}
