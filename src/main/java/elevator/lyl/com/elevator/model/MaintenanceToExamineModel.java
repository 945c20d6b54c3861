/*
 * Sends elevator-acceptance requests. It pages the tasks awaiting acceptance, approves or returns
 * a batch of tasks, and converts a maintenance task into a repair with images. Each method fills a
 * string map with user id and token, adds its own fields, and posts through a new HttpDemo bound
 * to the shared callback with its own integer code. The two list queries take the login as a
 * parameter. The other calls parse it again from preferences into the loginResult field.
 */
package elevator.lyl.com.elevator.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.bean.ToExamineAll;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.PreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaintenanceToExamineModel {
    public HttpDemo.HttpCallBack callBack;
    Context context;
    /**
     * The two list queries never write this field, because their loginResult parameter shadows it.
     */
    private LoginResult loginResult;

    public MaintenanceToExamineModel(HttpDemo.HttpCallBack callBack, Context context) {
        this.callBack = callBack;
        this.context = context;

    }

    /**
     * 待验梯接口
     */
    public void selectMaintenanceToExamine(int pageSize, int pageNum, LoginResult loginResult) {
        String url = Constant.baseUrl + "equipment/taskEquipment.do";
        Map<String, String> jsonmap = new HashMap<>();
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        // The org id goes under maintenanceOrgId here, and the area id is also sent to narrow the
        // list.
        jsonmap.put("maintenanceOrgId", loginResult.getOrgId());
        // The status filter is fixed: JSON.toJSONString(3) yields the text "3".
        jsonmap.put("taskSendStatus", JSON.toJSONString(3));
        jsonmap.put("pageSize", String.valueOf(pageSize));
        // Paging values are sent as decimal text, so pageSize 10 and pageNum 2 become "10" and
        // "2"; they are not checked here.
        jsonmap.put("pageNum", String.valueOf(pageNum));
        jsonmap.put("areaId", loginResult.getAreaId());
        HttpDemo mHttpDemo = new HttpDemo(callBack, context);
        mHttpDemo.doHttpPost(url, jsonmap, 777);
    }

    /**
     * Builds exactly the same request as selectMaintenanceToExamine. Only the code 7788 differs,
     * so its response can be told apart from the one tagged 777.
     */
    public void selectMaintenanceToExamine2(int pageSize, int pageNum, LoginResult loginResult) {
        String url = Constant.baseUrl + "equipment/taskEquipment.do";
        Map<String, String> jsonmap = new HashMap<>();
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("maintenanceOrgId", loginResult.getOrgId());
        jsonmap.put("taskSendStatus", JSON.toJSONString(3));
        jsonmap.put("pageSize", String.valueOf(pageSize));
        jsonmap.put("pageNum", String.valueOf(pageNum));
        jsonmap.put("areaId", loginResult.getAreaId());
        HttpDemo mHttpDemo = new HttpDemo(callBack, context);
        mHttpDemo.doHttpPost(url, jsonmap, 7788);
    }

    /**
     * 待验完成接口
     */
    public void toMaintenanceToExamine(List<ToExamineAll> taskIds) {
        String url = Constant.baseUrl + "task/taskExamineFinish.do";
        Map<String, String> jsonmap = new HashMap<>();
        // Requires a login stored under "LOGINNAME"; the parsed value replaces the loginResult
        // field.
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("orgId", loginResult.getOrgId());
        // The whole ToExamineAll list is sent as one JSON array string.
        jsonmap.put("taskIds", JSON.toJSONString(taskIds));
        HttpDemo mHttpDemo = new HttpDemo(callBack, context);
        mHttpDemo.doHttpPost(url, jsonmap, 778);
    }

    /**
     * 待验打回修改接口
     */
    public void noMaintenanceToExamine(List<ToExamineAll> taskIds, String examineOpinion) {
        String url = Constant.baseUrl + "task/updateExamineBack.do";
        Map<String, String> jsonmap = new HashMap<>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("orgId", loginResult.getOrgId());
        jsonmap.put("taskIds", JSON.toJSONString(taskIds));
        jsonmap.put("examineOpinion", examineOpinion);//打回理由
        HttpDemo mHttpDemo = new HttpDemo(callBack, context);
        // Uses the same task list format as the approve call; only the endpoint, the code and the
        // extra reason field differ.
        mHttpDemo.doHttpPost(url, jsonmap, 779);
    }

    /**
     * 维报转维修
     */
    public void weibaotoweixiu(String taskId, String entryMan, String faultDescription, List<String> imageurl) {
        String url = Constant.baseUrl + "task/updateMaintenance.do";
        Map<String, String> jsonmap = new HashMap<>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("taskId", taskId);
        jsonmap.put("entryMan", entryMan);//录入人
        jsonmap.put("faultDescription", faultDescription);//故障描述
        HttpDemo mHttpDemo = new HttpDemo(callBack, context);
        // The images go to doHttpPostFile as a separate list, and the text fields travel in the
        // map.
        mHttpDemo.doHttpPostFile(url, jsonmap, imageurl, 12454);
    }
}
