/*
 * Posts task-review requests for maintenance tasks to paired Finish and Back servicing endpoints,
 * each with a single-task and a list form, and selectshuaxin reloads one task through
 * servicing/select.do. Each method reads the stored login result for myUid and tokenId, then
 * builds a new form map and a new HttpDemo with the constructor's callback and context, and posts
 * it; nothing is returned. The justice group adds the logged-in user's name as examineMan and an
 * optional auditOpinion. The register group sends an optional registerAuditOpinion and no reviewer
 * name.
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
 * 审核的接口
 */

public class AuditModel {

    public HttpDemo.HttpCallBack callBack;
    Context context;
    /**
     * Only selectshuaxin assigns this field. The other methods parse into a local variable of the
     * same name that hides it, so the field keeps whatever selectshuaxin last stored.
     */
    public LoginResult loginResult;
    public AuditModel(HttpDemo.HttpCallBack callBack, Context context) {
        this.callBack = callBack;
        this.context = context;
    }

    public void justice(String taskId,String next){
        HttpDemo httpDemo=new HttpDemo(callBack,context);
        LoginResult loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        Map<String , String> map=new HashMap<String, String>();
        map.put("myUid",loginResult.getUid());
        map.put("tokenId",loginResult.getTokenId());
        map.put("maintenanceTaskId",taskId);
        // The reviewer sent is always the logged-in user's name, never a parameter.
        map.put("examineMan",loginResult.getName());
        // A null opinion leaves the key out of the map entirely, while an empty string is still
        // sent.
        if (next!=null){
            map.put("auditOpinion",next);
        }
        httpDemo.doHttpPost(Constant.baseUrl+"servicing/taskExamineFinish.do",map,121);
    }
    /**
     * Sends the same fields as justice; only the endpoint, taskExamineBack.do, and the third
     * argument 122 differ.
     */
    public void noJustice(String taskId,String next){
        HttpDemo httpDemo=new HttpDemo(callBack,context);
        LoginResult loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        Map<String , String> map=new HashMap<String, String>();
        map.put("myUid",loginResult.getUid());
        map.put("tokenId",loginResult.getTokenId());
        map.put("maintenanceTaskId",taskId);
        map.put("examineMan",loginResult.getName());
        if (next!=null){
            map.put("auditOpinion",next);
        }
        httpDemo.doHttpPost(Constant.baseUrl+"servicing/taskExamineBack.do",map,122);
    }


    /**
     * Unlike justice, no examineMan is sent, and a non-null opinion goes under
     * registerAuditOpinion.
     */
    public void register(String taskId,String next){
        HttpDemo httpDemo=new HttpDemo(callBack,context);
        LoginResult loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        Map<String , String> map=new HashMap<String, String>();
        map.put("myUid",loginResult.getUid());
        map.put("tokenId",loginResult.getTokenId());
        map.put("maintenanceTaskId",taskId);

        if (next!=null){
            map.put("registerAuditOpinion",next);
        }
        httpDemo.doHttpPost(Constant.baseUrl+"servicing/addAndExamineFinsh.do",map,123);
    }

    public void noRegister(String taskId,String next){
        HttpDemo httpDemo=new HttpDemo(callBack,context);
        LoginResult loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        Map<String , String> map=new HashMap<String, String>();
        map.put("myUid",loginResult.getUid());
        map.put("tokenId",loginResult.getTokenId());
        map.put("maintenanceTaskId",taskId);

        if (next!=null){
            map.put("registerAuditOpinion",next);
        }
        httpDemo.doHttpPost(Constant.baseUrl+"servicing/addAndExamineBack.do",map,124);
    }




    /**
     * Batch form of justice. The taskId string is sent unchanged under maintenanceTaskIds, with no
     * splitting or joining here, and it reuses the third argument 121 from justice.
     */
    public void justices(String taskId,String next){
        HttpDemo httpDemo=new HttpDemo(callBack,context);
        LoginResult loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        Map<String , String> map=new HashMap<String, String>();
        map.put("myUid",loginResult.getUid());
        map.put("tokenId",loginResult.getTokenId());
        map.put("maintenanceTaskIds",taskId);
        map.put("examineMan",loginResult.getName());
        if (next!=null){
            map.put("auditOpinion",next);
        }
        httpDemo.doHttpPost(Constant.baseUrl+"servicing/taskExamineFinishList.do",map,121);
    }
    /**
     * Batch form of noJustice; it posts to taskExamineBackList.do with the same 122 as the
     * single-task call.
     */
    public void noJustices(String taskId,String next){
        HttpDemo httpDemo=new HttpDemo(callBack,context);
        LoginResult loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        Map<String , String> map=new HashMap<String, String>();
        map.put("myUid",loginResult.getUid());
        map.put("tokenId",loginResult.getTokenId());
        map.put("maintenanceTaskIds",taskId);
        map.put("examineMan",loginResult.getName());
        if (next!=null){
            map.put("auditOpinion",next);
        }
        httpDemo.doHttpPost(Constant.baseUrl+"servicing/taskExamineBackList.do",map,122);
    }


    /**
     * Batch form of register; like register it omits examineMan, and it shares the third argument
     * 123.
     */
    public void registers(String taskId,String next){
        HttpDemo httpDemo=new HttpDemo(callBack,context);
        LoginResult loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        Map<String , String> map=new HashMap<String, String>();
        map.put("myUid",loginResult.getUid());
        map.put("tokenId",loginResult.getTokenId());
        map.put("maintenanceTaskIds",taskId);

        if (next!=null){
            map.put("registerAuditOpinion",next);
        }
        httpDemo.doHttpPost(Constant.baseUrl+"servicing/addAndExamineFinshList.do",map,123);
    }

    /**
     * Batch form of noRegister, with the same third argument 124.
     */
    public void noRegisters(String taskId,String next){
        HttpDemo httpDemo=new HttpDemo(callBack,context);
        LoginResult loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        Map<String , String> map=new HashMap<String, String>();
        map.put("myUid",loginResult.getUid());
        map.put("tokenId",loginResult.getTokenId());
        map.put("maintenanceTaskIds",taskId);

        if (next!=null){
            map.put("registerAuditOpinion",next);
        }
        httpDemo.doHttpPost(Constant.baseUrl+"servicing/addAndExamineBackList.do",map,124);
    }

    /**
     * Fetches one task by id with no review fields, and stores the parsed login result in the
     * field rather than in a local variable.
     */
    public void selectshuaxin(String maintenanceTaskId) {
        String url = Constant.baseUrl + "servicing/select.do";
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        Map<String, String> jsonmap = new HashMap<>();
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("maintenanceTaskId", maintenanceTaskId);
        HttpDemo httpDemo = new HttpDemo(callBack, context);
        httpDemo.doHttpPost(url, jsonmap, 1011);

    }

}
