/*
 * Wraps the server's area endpoints. Each public method reads the stored login result, builds a
 * string form map that starts with myUid and tokenId, and posts it to one URL under
 * Constant.baseUrl with a fixed integer third argument. The post goes through a new HttpDemo that
 * receives the constructor's callback and context. Nothing is returned, and methods differ only in
 * URL, extra fields and that integer. The loginResult field is overwritten on every call and read
 * only within the same call, so no call order is required.
 */
package elevator.lyl.com.elevator.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.info.EquipmentInfoHttp;
import elevator.lyl.com.elevator.info.UserInfoHttp;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.PreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaModel {

    public HttpDemo.HttpCallBack callBack;
    Context context;
    /**
     * Reassigned at the start of each request method, so it holds the most recent parse rather
     * than a value set once.
     */
    private LoginResult loginResult;

    public AreaModel(HttpDemo.HttpCallBack callBack, Context context) {
        this.callBack = callBack;
        this.context = context;
    }

    public void addArea(String areaName) {//新增
        String url = Constant.baseUrl + "area/add.do";
        Map<String, String> jsonmap = new HashMap<>();
        // Requires that a login result has been stored under LOGINNAME. Its getters are called
        // without a null check, and the user id, token and organisation id all come from that
        // stored JSON.
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        // orgAreaId is taken from the login result, not from a parameter, so callers cannot supply
        // a different value.
        jsonmap.put("orgAreaId", loginResult.getOrgId());
        jsonmap.put("areaName", areaName);
        HttpDemo httpDemo = new HttpDemo(callBack, context);
        // Each endpoint call in this class passes a different third argument, except the unpaged
        // and paged equipment-list methods, which both pass 94213.
        httpDemo.doHttpPost(url, jsonmap, 659879);
    }


    /**
     * Lists areas by orgAreaId only; no paging fields are sent.
     */
    public void selectListArea() {//查询电梯莜元列表
        String url = Constant.baseUrl + "area/list.do";
        Map<String, String> jsonmap = new HashMap<>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("orgAreaId", loginResult.getOrgId());
        HttpDemo httpDemo = new HttpDemo(callBack, context);
        httpDemo.doHttpPost(url, jsonmap, 659878);
    }

    public void selectArea(String areaId) {//查询电梯莜元名称
        String url = Constant.baseUrl + "area/select.do";
        Map<String, String> jsonmap = new HashMap<>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("areaId", areaId);
        HttpDemo httpDemo = new HttpDemo(callBack, context);
        httpDemo.doHttpPost(url, jsonmap, 659874);
    }


    /**
     * Sends the same URL and fields as selectAreaUserList; only the third argument differs,
     * 6598711 versus 94214.
     */
    public void selectAreaUser(String areaId) {//查询莜元人员列表
        String url = Constant.baseUrl + "user/areaUser.do";
        Map<String, String> jsonmap = new HashMap<>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("areaId", areaId);
        HttpDemo httpDemo = new HttpDemo(callBack, context);
        httpDemo.doHttpPost(url, jsonmap, 6598711);
    }

    /**
     * One of three methods that post to area/equipmentList.do. This one and
     * selectAreaEquipmentList2 send no paging fields and differ only in the third argument,
     * 6598712 versus 94213.
     */
    public void selectAreaElevatorEquipment(String areaId) {//查询莜元设备列表

        String url = Constant.baseUrl + "area/equipmentList.do";
        Map<String, String> jsonmap = new HashMap<>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("areaId", areaId);
        HttpDemo httpDemo = new HttpDemo(callBack, context);
        httpDemo.doHttpPost(url, jsonmap, 6598712);

    }


    /**
     * The whole list is sent as one fastjson string in the users field, so every entry goes in a
     * single request and an empty list is sent as "[]".
     */
    public void amendAreaUser(List<UserInfoHttp> urls) {    //修改莜元人物
        String uid = JSON.toJSONString(urls);
        String url = Constant.baseUrl + "user/update.do";
        Map<String, String> jsonmap = new HashMap<>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("users", uid);
        HttpDemo httpDemo = new HttpDemo(callBack, context);
        httpDemo.doHttpPost(url, jsonmap, 11);

    }

    /**
     * Follows the same pattern as amendAreaUser: the equipment list is serialized with fastjson
     * into one equipments field and posted in a single request.
     */
    public void equipmentArea(List<EquipmentInfoHttp> equis) {  //修改电梯cell关联的area
        String equi = JSON.toJSONString(equis);
        String url = Constant.baseUrl + "equipment/updateList.do";
        Map<String, String> jsonmap = new HashMap<>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("equipments", equi);
        HttpDemo httpDemo = new HttpDemo(callBack, context);
        httpDemo.doHttpPost(url, jsonmap, 59);
    }


    /**
     * Paged form of the equipment list. pageSize and pageNum are sent as decimal strings exactly
     * as given, with no range check, so zero or negative values reach the server unchanged.
     */
    public void selectAreaEquipmentList(String areaId, int pageSize,int pageNum) {//查询莜元设备列表（分页）
        String url = Constant.baseUrl + "area/equipmentList.do";
        Map<String, String> jsonmap = new HashMap<>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("areaId", areaId);
        jsonmap.put("pageSize", String.valueOf(pageSize));
        jsonmap.put("pageNum", String.valueOf(pageNum));
        HttpDemo httpDemo = new HttpDemo(callBack, context);
        httpDemo.doHttpPost(url, jsonmap, 94213);
    }

    /**
     * Unpaged variant that passes 94213, like the paged method, so that integer alone does not
     * tell the two requests apart.
     */
    public void selectAreaEquipmentList2(String areaId) {

        String url = Constant.baseUrl + "area/equipmentList.do";
        Map<String, String> jsonmap = new HashMap<>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("areaId", areaId);
        HttpDemo httpDemo = new HttpDemo(callBack, context);
        httpDemo.doHttpPost(url, jsonmap, 94213);
    }

    public void selectAreaUserList(String areaId) {//查询莜元人员列表
        String url = Constant.baseUrl + "user/areaUser.do";
        Map<String, String> jsonmap = new HashMap<>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("areaId", areaId);
        HttpDemo httpDemo = new HttpDemo(callBack, context);
        httpDemo.doHttpPost(url, jsonmap, 94214);
    }

    /**
     * Deletes by areaId alone; unlike addArea and selectListArea, no organisation id is sent.
     */
    public void deleteArea(String areaId) {//删除areaId
        String url = Constant.baseUrl + "area/delete.do";
        Map<String, String> jsonmap = new HashMap<>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("areaId", areaId);
        HttpDemo httpDemo = new HttpDemo(callBack, context);
        httpDemo.doHttpPost(url, jsonmap, 94215);
    }
}
