/*
 * Sends the repair-workflow requests: registering faults with photos, listing tasks by status,
 * recording an inspection, sending tasks back, deleting an uploaded photo, and signing in and out
 * at the site. Each method parses the saved LOGINNAME record and puts its uid and tokenId into a
 * string map, and several also add the org id as maintenanceOrgId. It then adds the arguments and
 * passes the map to a new HttpDemo with callBack and a request code. The three methods that carry
 * photos call doHttpPostFile with the imageurl list, and the others call doHttpPost. A login
 * record must be saved before any call.
 */
package elevator.lyl.com.elevator.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.bean.WXRWQD_deleteAll;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.PreferencesUtils;
import elevator.lyl.com.elevator.utils.camera.ImageItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepairModel {
    public HttpDemo.HttpCallBack callBack;
    Context context;
    public LoginResult loginResult;
    public ImageItem imageItem;

    public RepairModel(HttpDemo.HttpCallBack callBack, Context context) {
        this.callBack = callBack;
        this.context = context;
    }


    /**
     * 故障登记(保存的)
     *
     * @param equipmentId
     * @param faultDescription
     * @param entryMan
     * @param imageurl
     */
    public void tosave(String equipmentId, String faultDescription, String entryMan, List<String> imageurl) {
        // tosave and toupload send the same fields and image list. They differ only in endpoint
        // (addToRegister.do or addAndExamine.do) and request code, so a field change has to be
        // made in both.
        String loginUrl = Constant.baseUrl + "servicing/addToRegister.do";

        Map<String, String> jsonmap = new HashMap<String, String>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);

        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("maintenanceOrgId", loginResult.getOrgId());

        jsonmap.put("equipmentId", equipmentId);
        jsonmap.put("faultDescription", faultDescription);
        jsonmap.put("entryMan", entryMan);
        // The image list is not put into the map; doHttpPostFile receives it alongside the text
        // fields.
        new HttpDemo(callBack, context).doHttpPostFile(loginUrl, jsonmap, imageurl, 11122);
    }


    /**
     * 故障登记(保存的提交)
     *
     * @param equipmentId
     * @param faultDescription
     * @param entryMan
     * @param imageurl
     */
    public void toupload(String equipmentId, String faultDescription, String entryMan, List<String> imageurl) {
        String loginUrl = Constant.baseUrl + "servicing/addAndExamine.do";

        Map<String, String> jsonmap = new HashMap<String, String>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("maintenanceOrgId", loginResult.getOrgId());

        jsonmap.put("equipmentId", equipmentId);
        jsonmap.put("faultDescription", faultDescription);
        jsonmap.put("entryMan", entryMan);
        new HttpDemo(callBack, context).doHttpPostFile(loginUrl, jsonmap, imageurl, 11123);
    }


    /**
     * 故障维修(上面的查询)
     */
    public void failedRepair() {

        String loginUrl = Constant.baseUrl + "servicing/list.do";
        Map<String, String> jsonmap = new HashMap<String, String>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("maintenanceOrgId", loginResult.getOrgId());
        // failedRepair, pendingRepair and renwuselect all query servicing/list.do with the same
        // session fields. They differ only in this taskStatus, sent as the text "2", "7" or "4",
        // and in the request code.
        jsonmap.put("taskStatus", "2");
        new HttpDemo(callBack, context).doHttpPost(loginUrl, jsonmap, 11124);
    }

    /**
     * 待审核(有修改工时)
     */
    public void pendingRepair() {
        String loginUrl = Constant.baseUrl + "servicing/list.do";
        Map<String, String> jsonmap = new HashMap<String, String>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("maintenanceOrgId", loginResult.getOrgId());
        // Same query as failedRepair, but with status "7".
        jsonmap.put("taskStatus", "7");

        new HttpDemo(callBack, context).doHttpPost(loginUrl, jsonmap, 11125);
    }

    /**
     * 任务清单
     */
    public void renwuselect() {
        String loginUrl = Constant.baseUrl + "servicing/list.do";
        Map<String, String> jsonmap = new HashMap<String, String>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("maintenanceOrgId", loginResult.getOrgId());
        // Same query as failedRepair, but with status "4".
        jsonmap.put("taskStatus", "4");

        new HttpDemo(callBack, context).doHttpPost(loginUrl, jsonmap, 11126);
    }

    /**
     * 维修检查记录
     */
    public void wxjlupload(String maintenanceTaskId, String maintenanceOpinion, List<String> imageurl) {
        String loginUrl = Constant.baseUrl + "servicing/taskExamine.do";
        //创建一个Map
        Map<String, String> jsonmap = new HashMap<String, String>();

        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("maintenanceOrgId", loginResult.getOrgId());
        // The inspection opinion and the uploaded photos are tied to a single task by
        // maintenanceTaskId.
        jsonmap.put("maintenanceTaskId", maintenanceTaskId);
        jsonmap.put("maintenanceOpinion", maintenanceOpinion);
        new HttpDemo(callBack, context).doHttpPostFile(loginUrl, jsonmap, imageurl, 11127);

    }


    /**
     * 批量任务退回申请
     */
    public void TaskSBack(List<WXRWQD_deleteAll> maintenanceTaskIds) {

        String loginUrl = Constant.baseUrl + "servicing/sendTaskBackList.do";
        Map<String, String> jsonmap = new HashMap<String, String>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        // The whole list is serialized by fastjson into a single JSON array string in one field,
        // so an empty list is sent as "[]". No org id is sent.
        jsonmap.put("maintenanceTaskIds", com.alibaba.fastjson.JSON.toJSONString(maintenanceTaskIds));//需要退回的任务ID
        new HttpDemo(callBack, context).doHttpPost(loginUrl, jsonmap, 1112788);
    }

    /**
     * 维修单二级删除接口：添加的照片到删除
     * @param fileId
     */
    public void deleteRepair(String fileId){
        String loginUrl = Constant.baseUrl + "image/deleteSend.do";
        Map<String, String> jsonmap = new HashMap<String, String>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        // Deletes by file id alone, through an image/ endpoint rather than servicing/, and sends
        // no task id.
        jsonmap.put("fileId", fileId);//文件fileId
        new HttpDemo(callBack, context).doHttpPost(loginUrl, jsonmap, 111234444);

    }

    /**
     * 现场维修签到
     */
    public void repairSign(String maintenanceTaskId,String signMan,String signAdress){

        String loginUrl = Constant.baseUrl + "servicing/sign.do";
        Map<String, String> jsonmap = new HashMap<String, String>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        // Sign-in and sign-out use mirrored keys: signMan and signAdress here, signOutMan and
        // signOutAdress in repairOutSign. The key spellings have to stay as the endpoint expects.
        jsonmap.put("maintenanceTaskId", maintenanceTaskId);
        jsonmap.put("signMan", signMan);
        jsonmap.put("signAdress", signAdress);
        new HttpDemo(callBack, context).doHttpPost(loginUrl, jsonmap, 0x6f);

    }

    /**
     * 现场维修签离
     */
    public void repairOutSign(String maintenanceTaskId,String signOutMan,String signOutAdress){

        String loginUrl = Constant.baseUrl + "servicing/signOut.do";
        Map<String, String> jsonmap = new HashMap<String, String>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        // Like sign-in, this identifies the task only by maintenanceTaskId and sends no org id.
        jsonmap.put("maintenanceTaskId", maintenanceTaskId);
        jsonmap.put("signOutMan", signOutMan);
        jsonmap.put("signOutAdress", signOutAdress);
        new HttpDemo(callBack, context).doHttpPost(loginUrl, jsonmap, 0x71);

    }
}
