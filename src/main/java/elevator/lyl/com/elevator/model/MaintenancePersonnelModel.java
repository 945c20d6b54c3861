/*
 * Requests the maintenance-staff list for the logged-in user. Each method reads the saved login
 * record and narrows the query by the user's company, area and user group. It then posts through
 * HttpDemo, which reports back to the callback given to the constructor. Unlike the other models,
 * the constructor takes the context first.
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

/**
 * 人員：訪問http请求类
 */


public class MaintenancePersonnelModel {
    public HttpDemo.HttpCallBack callBack;
    public Context context;
    public LoginResult loginResult;

    public MaintenancePersonnelModel(Context context,HttpDemo.HttpCallBack callBack) {
        this.callBack = callBack;
        this.context = context;
    }

    //------条件查询所有的维保人员信息------
    public void selectMaintenancePersonnel() {
        //请求网络地址(维保人员列表)
        String url = Constant.baseUrl + "user/list.do";
        // loginResult is overwritten on each call, and the filters below all come from it rather
        // than from arguments.
        loginResult = JSON.parseObject(PreferencesUtils.getString(context,"LOGINNAME"), LoginResult.class);
        //将请求参数封装到Map中
        Map<String,String> jsonmap = new HashMap<>();
        jsonmap.put("myUid",loginResult.getUid());
        jsonmap.put("tokenId",loginResult.getTokenId());
        jsonmap.put("maintainComId",loginResult.getOrgId());
        jsonmap.put("areaId",loginResult.getAreaId());
        // Company, area and user group are all taken from the login record, so the list covers
        // only staff matching the current user on all three.
        jsonmap.put("userGroupId",loginResult.getUserGroupId());
        HttpDemo _coantext = new HttpDemo(callBack, context);
        _coantext.doHttpPost(url,jsonmap,55512);
    }

    //------条件查询所有维保人员信息------
    public void selectMaintenancePersonnel_10() {
        //请求网络地址(维保人员列表)
        String url = Constant.baseUrl + "user/list.do";
        loginResult = JSON.parseObject(PreferencesUtils.getString(context,"LOGINNAME"), LoginResult.class);
        //将请求参数封装到Map中
        Map<String,String> jsonmap = new HashMap<>();
        jsonmap.put("myUid",loginResult.getUid());
        jsonmap.put("tokenId",loginResult.getTokenId());
        jsonmap.put("maintainComId",loginResult.getOrgId());
        jsonmap.put("areaId",loginResult.getAreaId());
        jsonmap.put("userGroupId",loginResult.getUserGroupId());
        HttpDemo _coantext = new HttpDemo(callBack, context);
        // The parameters match selectMaintenancePersonnel exactly; only the code differs (55
        // versus 55512), so two screens can ask for the same list without mixing up the replies.
        _coantext.doHttpPost(url,jsonmap,55);
    }
}
