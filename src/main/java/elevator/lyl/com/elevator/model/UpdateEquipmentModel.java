/*
 * Sends a schedule change for one task: updateEquipment combines the stored session's uid, token
 * and orgId with the caller's task id, start date, cycle and rearrangement value into GET
 * parameters and passes them with request code 21 and the shared callBack to a new HttpDemo.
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

public class UpdateEquipmentModel {
    Context context;
    public HttpDemo.HttpCallBack callBack;
    public LoginResult loginResult;

    public UpdateEquipmentModel(HttpDemo.HttpCallBack callBack, Context context) {
        this.callBack = callBack;
        this.context = context;
    }
    public void updateEquipment(String taskId,String data,String day,String reappear){
        String url = Constant.baseUrl + "task/updateStartDate.do";
        Map<String, String> jsonap = new HashMap<>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonap.put("myUid", loginResult.getUid());
        jsonap.put("tokenId", loginResult.getTokenId());
        jsonap.put("maintenanceOrgId", loginResult.getOrgId());
        jsonap.put("taskId",taskId);
        // The parameter named data becomes taskStartDate, day becomes maintenanceCycle and
        // reappear becomes rearrangement; all three are sent exactly as given, with no format
        // check here.
        jsonap.put("taskStartDate",data);
        jsonap.put("maintenanceCycle",day);
        jsonap.put("rearrangement",reappear);
        new HttpDemo(callBack, context).doHttpGet(url, jsonap, 21);
    }
}
