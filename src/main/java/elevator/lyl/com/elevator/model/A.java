/*
 * Sends one task-creation request. setA builds a form map and posts it to task/add.do through a
 * new HttpDemo, which is given the callback and context passed to the constructor.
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
 *        设置任务
 */

public class A {
    public HttpDemo.HttpCallBack callBack;
    Context context;
    public A(HttpDemo.HttpCallBack callBack, Context context) {
        this.callBack = callBack;
        this.context = context;
    }


    public void setA(){
        Map<String,String> map=new HashMap<>();
        // Only maintenanceOrgId comes from the login result stored under LOGINNAME. Every other
        // field is a fixed literal, so each call sends the same task apart from the organisation.
        LoginResult loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        map.put("myUid","YOUR_USER_ID");
        map.put("tokenId","YOUR_TOKEN_ID");
        map.put("maintenanceOrgId",loginResult.getOrgId());
        map.put("equipmentId","abc");
        map.put("taskImplementDate","2016-12-12");
        map.put("taskType","1");
        HttpDemo demo=new HttpDemo(callBack,context);
        demo.doHttpPost(Constant.baseUrl+"task/add.do", map,10);

    }


}
