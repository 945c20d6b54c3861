/*
 * Builds logged-in form requests for maintenance templates, maintenance records, task images and
 * sign-in/sign-out, and posts each one through a new HttpDemo that reports to the shared callback.
 * Every method follows the same path. It reads the stored login JSON, copies its user id and token
 * into a string map, adds its own fields, then sends a POST tagged with an integer code. Lists are
 * turned into JSON text so the request stays a flat map of strings. No method returns a result.
 * Responses arrive later through the callback, and callers must tell them apart by their code.
 */
package elevator.lyl.com.elevator.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.bean.MaintenanceRecord;
import elevator.lyl.com.elevator.bean.Templet;
import elevator.lyl.com.elevator.info.MaintenanceCommitInfo;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.PreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaintenanceTemplateModel {
    /**
     * Receives the response of every request this model sends, because each HttpDemo is built with
     * it; it must be set before any request method runs.
     */
    public HttpDemo.HttpCallBack callBack;
    /**
     * Each request method overwrites this with a fresh parse of the stored login, so it holds only
     * what the most recent call read.
     */
    private LoginResult loginResult;
    /**
     * Used both to read preferences and to build each HttpDemo.
     */
    Context context;

    public MaintenanceTemplateModel(HttpDemo.HttpCallBack callBack, Context context) {
        this.callBack = callBack;
        this.context = context;

    }

    /**
     * 添加维保模板
     */
    public void addMaintenanceTemplate(int projectCode, List<Templet> stringList) {
        String url = Constant.baseUrl + "project/add.do";
        //身份验证-用户id/token
        Map<String, String> jsonmap = new HashMap<>();
        // A login must already be saved under the "LOGINNAME" preference. It is parsed again on
        // every call, so a session saved after this model was built is still used.
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        // Only the template calls in this class send the organisation id; the record, image and
        // sign calls send only user id and token.
        jsonmap.put("orgId", loginResult.getOrgId());
        //对应请求的参数，key值必须和接口的请求参数的名称一致
        jsonmap.put("projectCode", String.valueOf(projectCode));
        // The whole template list goes as one JSON array string in a single form field, because
        // the map holds only strings.
        jsonmap.put("projectText", JSON.toJSONString(stringList));
        //实例化框架请求类
        HttpDemo mHttpDemo = new HttpDemo(callBack, context);
        //调用POST请求方法
        mHttpDemo.doHttpPost(url, jsonmap, 416);
    }

    /**
     * 根据id 查询模板
     */
    public void selectTemplateType(int projectCode) {
        String url = Constant.baseUrl + "project/projectCode.do";
        Map<String, String> jsonmap = new HashMap<>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        // JSON.toJSONString of an int gives its plain digits, so 12 becomes "12", the same text
        // String.valueOf produces in addMaintenanceTemplate.
        jsonmap.put("projectCode", JSON.toJSONString(projectCode));
        jsonmap.put("orgId", loginResult.getOrgId());
        HttpDemo mHttpDemo = new HttpDemo(callBack, context);
        mHttpDemo.doHttpPost(url, jsonmap, 8888888);
    }

    /**
     * 维保项目
     */
    public void uploadMaintenanceProject(String taskId, String equipmentId, String description
            , List<MaintenanceRecord> list) {
        // This variant also sends the equipment id and takes MaintenanceRecord items. The "1"
        // variants below take MaintenanceCommitInfo items and send only the task id and
        // description.
        String url = Constant.baseUrl + "record/addAndExamine.do";
        Map<String, String> jsonmap = new HashMap<>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("taskId", taskId);//工单
        jsonmap.put("equipmentId", equipmentId);//梯Id
        jsonmap.put("description", description);//描述
        jsonmap.put("wbResources", JSON.toJSONString(list));//list资源
        HttpDemo mHttpDemo = new HttpDemo(callBack, context);
        mHttpDemo.doHttpPost(url, jsonmap, 41501);
    }

    /**
     * 维保项目//已创建工单时
     */
    public void uploadMaintenanceProject1(String taskId, String description
            , List<MaintenanceCommitInfo> list) {
        // Carries the same fields as uploadMaintenanceProject apart from equipmentId, and goes to
        // a different endpoint with code 415010.
        String url = Constant.baseUrl + "record/updateTaskAndWbResource.do";
        Map<String, String> jsonmap = new HashMap<>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("taskId", taskId);//工单
        jsonmap.put("description", description);//描述
        jsonmap.put("wbResources", JSON.toJSONString(list));//list资源
        HttpDemo mHttpDemo = new HttpDemo(callBack, context);
        mHttpDemo.doHttpPost(url, jsonmap, 415010);
    }

    /**
     * 保持维保项目
     */
    public void preservationMaintenanceProject(String taskId, String equipmentId, String description
            , List<MaintenanceRecord> list) {
        // Sends exactly the fields of uploadMaintenanceProject; only the endpoint and the code
        // 41502 differ.
        String url = Constant.baseUrl + "record/add.do";
        Map<String, String> jsonmap = new HashMap<>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("taskId", taskId);//工单
        jsonmap.put("equipmentId", equipmentId);//梯Id
        jsonmap.put("description", description);//描述
        jsonmap.put("wbResources", JSON.toJSONString(list));//list资源
        HttpDemo mHttpDemo = new HttpDemo(callBack, context);
        mHttpDemo.doHttpPost(url, jsonmap, 41502);
    }

    /**
     * 保持维保项目//已创建工单时
     */
    public void preservationMaintenanceProject1(String taskId, String description
            , List<MaintenanceCommitInfo> list) {
        // Same map as uploadMaintenanceProject1, posted to resource/update.do with code 415020.
        String url = Constant.baseUrl + "resource/update.do";
        Map<String, String> jsonmap = new HashMap<>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("taskId", taskId);//工单
        jsonmap.put("description", description);//描述
        jsonmap.put("wbResources", JSON.toJSONString(list));//list资源
        HttpDemo mHttpDemo = new HttpDemo(callBack, context);
        mHttpDemo.doHttpPost(url, jsonmap, 415020);
    }

    /**
     * 保持维保项目//已创建工单3时，查询维保明细接口
     */
    public void selectResource(String taskId) {
        String url = Constant.baseUrl + "resource/list.do";
        Map<String, String> jsonmap = new HashMap<>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("taskId", taskId);//工单
        HttpDemo mHttpDemo = new HttpDemo(callBack, context);
        // Only the task id is sent besides the credentials.
        mHttpDemo.doHttpPost(url, jsonmap, 41511);
    }

    /**
     * 查询图片
     */
    public void getPicture(String taskId) {
        // Uses the same endpoint and fields as douwnimage. Only the code differs (41512 here, 120
        // there), so the callback can tell the two responses apart.
        String url = Constant.baseUrl + "image/TaskImageList.do";
        Map<String, String> jsonmap = new HashMap<>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("taskId", taskId);//工单
        HttpDemo mHttpDemo = new HttpDemo(callBack, context);
        mHttpDemo.doHttpPost(url, jsonmap, 41512);
    }

    /**
     * 上传工单图片
     */
    public void uploadimage(String taskId, String shootTime, List<String> imageurl) {
        String url = Constant.baseUrl + "image/insertTaskImage.do";
        Map<String, String> jsonmap = new HashMap<>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("taskId", taskId);//工单
        jsonmap.put("shootTime", shootTime);//日期
        HttpDemo mHttpDemo = new HttpDemo(callBack, context);
        // The image list goes to doHttpPostFile as a separate argument, not through the string
        // map. shootTime is sent exactly as the caller gives it.
        mHttpDemo.doHttpPostFile(url, jsonmap, imageurl, 110);
    }

    /**
     * 查看工单图片
     */
    public void douwnimage(String taskId) {
        String url = Constant.baseUrl + "image/TaskImageList.do";
        Map<String, String> jsonmap = new HashMap<>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("taskId", taskId);//工单
        HttpDemo mHttpDemo = new HttpDemo(callBack, context);
        mHttpDemo.doHttpPost(url, jsonmap, 120);
    }

    /**
     * 签到
     */
    public void taskSign(String taskId, String signMan, String signAdress) {
        String url = Constant.baseUrl + "task/sign.do";
        Map<String, String> jsonmap = new HashMap<>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("taskId", taskId);//工单
        jsonmap.put("signMan", signMan);
        jsonmap.put("signAdress", signAdress);
        HttpDemo mHttpDemo = new HttpDemo(callBack, context);
        // Sign-in and sign-out mirror each other field for field and use the codes 1200 and 1201.
        mHttpDemo.doHttpPost(url, jsonmap, 1200);
    }

    /**
     * 签退
     */
    public void taskSignOut(String taskId, String signOutMan, String signOutAdress) {
        String url = Constant.baseUrl + "task/signOut.do";
        Map<String, String> jsonmap = new HashMap<>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("taskId", taskId);//工单
        jsonmap.put("signOutMan", signOutMan);
        jsonmap.put("signOutAdress", signOutAdress);
        HttpDemo mHttpDemo = new HttpDemo(callBack, context);
        mHttpDemo.doHttpPost(url, jsonmap, 1201);
    }
}
