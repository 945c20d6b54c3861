/*
 * Sends the app's elevator-equipment and task requests to the backend. Each public method reads
 * the saved login record from preferences under LOGINNAME and fills a string map with the user id,
 * the token and its own parameters. It then posts the map through a new HttpDemo with an integer
 * request code. Every reply comes back through the one HttpCallBack given to the constructor, so
 * the caller tells requests apart only by that code. Several methods send the same endpoint and
 * fields and differ only in the code. The only state the methods share is loginResult, which each
 * call overwrites before use.
 */
package elevator.lyl.com.elevator.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.bean.ElevatorEquipmentUpdate;
import elevator.lyl.com.elevator.bean.ElevatorEquipment_DeleteAll;
import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.PreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 電梯設備：訪問http請求類
 * 請求結果通過 HttpDemo.HttpCallBack 返回
 */

public class ElevatorEquipmentModel {
    /**
     * Receives the response of every request made by this instance; the integer code passed to
     * doHttpPost is the only thing that separates one reply from another.
     */
    public HttpDemo.HttpCallBack callBack;
    Context context;
    /**
     * Holds the login record parsed by the most recent call; each method reassigns it first, so
     * nothing carries over between requests.
     */
    private LoginResult loginResult;


    /**
     * The context is kept for two uses: reading the LOGINNAME preference and building each
     * HttpDemo.
     */
    public ElevatorEquipmentModel(HttpDemo.HttpCallBack callBack, Context context) {
        this.callBack = callBack;
        this.context = context;
    }


    //------查詢所有的電梯設備信息------
    public void selectAllElevatorEquipment(int pageSize, int pageNum) {
        String url = Constant.baseUrl + "org/useOrgAndEquipment.do";
        // The login record is re-read from preferences on every call rather than cached, so a
        // newer login saved there is used on the next request; a LOGINNAME entry must already
        // exist before any method here is called.
        loginResult = JSON.parseObject(PreferencesUtils.getString(context,"LOGINNAME"), LoginResult.class);
        Map<String,String> jsonmap = new HashMap<>();
        jsonmap.put("myUid",loginResult.getUid());
        jsonmap.put("tokenId",loginResult.getTokenId());
        // The organization comes from the login record, so this list is limited to the logged-in
        // user's own organization.
        jsonmap.put("orgId",loginResult.getOrgId());
        // The map holds only strings, so paging values are converted; pageSize 10 and pageNum 1
        // are sent as "10" and "1".
        jsonmap.put("pageSize",String.valueOf(pageSize));
        jsonmap.put("pageNum",String.valueOf(pageNum));
        HttpDemo _coantext = new HttpDemo(callBack, context);
        // Code 811 separates this reply from selectAllElevatorEquipment2, which posts identical
        // parameters to the same endpoint under 812.
        _coantext.doHttpPost(url,jsonmap,811);
    }

    //------查詢維保單位的電梯設備信息------
    public void selectAllElevatorEquipmenttorepairadd(int pageSize, int pageNum) {
        String url = Constant.baseUrl + "equipment/maintainList.do";
        loginResult = JSON.parseObject(PreferencesUtils.getString(context,"LOGINNAME"), LoginResult.class);
        Map<String,String> jsonmap = new HashMap<>();
        jsonmap.put("myUid",loginResult.getUid());
        jsonmap.put("tokenId",loginResult.getTokenId());
        // Here the user's organization is sent as maintainComId to a different endpoint, giving
        // the equipment of a maintenance company rather than of a using organization; replies
        // arrive under code 81122.
        jsonmap.put("maintainComId",loginResult.getOrgId());
        jsonmap.put("pageSize",String.valueOf(pageSize));
        jsonmap.put("pageNum",String.valueOf(pageNum));
        HttpDemo _coantext = new HttpDemo(callBack, context);
        _coantext.doHttpPost(url,jsonmap,81122);
    }


    //------查詢所有的電梯信息------
    public void selectAllElevatorEquipment2(int pageSize, int pageNum) {
        //请求网络地址(使用单位及设备列表)
        String url = Constant.baseUrl + "org/useOrgAndEquipment.do";
        loginResult = JSON.parseObject(PreferencesUtils.getString(context,"LOGINNAME"), LoginResult.class);

        //将请求参数封装到Map中
        Map<String,String> jsonmap = new HashMap<>();
        jsonmap.put("myUid",loginResult.getUid());
        jsonmap.put("tokenId",loginResult.getTokenId());
        jsonmap.put("orgId",loginResult.getOrgId());
        jsonmap.put("pageSize",String.valueOf(pageSize));
        jsonmap.put("pageNum",String.valueOf(pageNum));
        HttpDemo _coantext = new HttpDemo(callBack, context);
        // Only the code 812 differs from selectAllElevatorEquipment, letting a second screen get
        // the same list without mixing up the replies.
        _coantext.doHttpPost(url,jsonmap,812);
    }

    //------添加電梯設備信息------
    public void addElevatorEquipment(String equipmentVariety,String useCode,String equipmentCode,String layerNumber,String maintainComId,String maintenanceComRelationPerson,String loadWeight,String orgid,String areaId,String equipmentType,String equipmentAddress,String productNumber,String madeCom,String maintenanceComType,String maintenanceComCode,String useComAddress,String useComPhone,String useComPerson,String useComEquipmentCode,String createDate,String companyNumber,String deviceName,String samplingMechanism,String modelNumber,String deviceZl) {

        // Every argument is forwarded unchanged under a key of the same name, except orgid, which
        // goes out as orgId; nothing is checked here, and a null argument is stored as a null map
        // value.
        String url = Constant.baseUrl + "equipment/add.do";
        Map<String, String> jsonmap = new HashMap<>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("equipmentVariety",equipmentVariety);
        jsonmap.put("useCode",useCode);
        jsonmap.put("equipmentCode",equipmentCode);
        jsonmap.put("layerNumber",layerNumber);
        jsonmap.put("maintainComId",maintainComId);
        jsonmap.put("maintenanceComRelationPerson",maintenanceComRelationPerson);
        jsonmap.put("loadWeight",loadWeight);
        jsonmap.put("orgId",orgid);
        jsonmap.put("areaId",areaId);
        jsonmap.put("equipmentType",equipmentType);
        jsonmap.put("equipmentAddress",equipmentAddress);
        jsonmap.put("productNumber",productNumber);
        jsonmap.put("madeCom",madeCom);
        jsonmap.put("maintenanceComType",maintenanceComType);
        jsonmap.put("maintenanceComCode",maintenanceComCode);
        jsonmap.put("useComAddress",useComAddress);
        jsonmap.put("useComPhone",useComPhone);
        jsonmap.put("useComPerson",useComPerson);
        jsonmap.put("useComEquipmentCode",useComEquipmentCode);
        jsonmap.put("createDate",createDate);
        jsonmap.put("companyNumber",companyNumber);
        jsonmap.put("deviceName",deviceName);
        jsonmap.put("samplingMechanism",samplingMechanism);
        jsonmap.put("modelNumber",modelNumber);
        jsonmap.put("deviceZl",deviceZl);

        // A reply to the create request arrives under code 899.
        new HttpDemo(callBack, context).doHttpPost(url, jsonmap, 899);
    }


    //------根据orgID查詢所有的電梯設備信息------
    public void selectElevatorEquipmentByOrgId(String orgId, int pageSize, int pageNum) {
        //请求网络地址(设备列表)
        String url = Constant.baseUrl + "equipment/list.do";
        loginResult = JSON.parseObject(PreferencesUtils.getString(context,"LOGINNAME"), LoginResult.class);

        //将请求参数封装到Map中
        Map<String,String> jsonmap = new HashMap<>();
        jsonmap.put("myUid",loginResult.getUid());
        jsonmap.put("tokenId",loginResult.getTokenId());
        // The organization comes from the argument, not from the login record, so any
        // organization's equipment can be listed; it is sent under the key useOrgId.
        jsonmap.put("useOrgId",orgId);
        jsonmap.put("pageSize",String.valueOf(pageSize));
        jsonmap.put("pageNum",String.valueOf(pageNum));
        HttpDemo _coantext3 = new HttpDemo(callBack, context);
        _coantext3.doHttpPost(url,jsonmap,8133);
    }

    //------根据设备ID查詢電梯設備信息------
    public void selectElevatorEquipmentByEquipmentId(String equipmentId) {
        //请求网络地址(设备详情)
        String url = Constant.baseUrl + "equipment/select.do";
        loginResult = JSON.parseObject(PreferencesUtils.getString(context,"LOGINNAME"), LoginResult.class);

        //将请求参数封装到Map中
        Map<String, String> jsonmap = new HashMap<>();
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("equipmentId", equipmentId);
        HttpDemo _coantext4 = new HttpDemo(callBack, context);
        // The detail of one device is returned under code 813364.
        _coantext4.doHttpPost(url, jsonmap, 813364);
    }

    //------刪除多個電梯------
    public void deleteDouble(List<ElevatorEquipment_DeleteAll> elevatorEquipment_deleteAlls) {
        //请求网络地址(批量删除设备)
        String url = Constant.baseUrl + "equipment/deleteList.do";
        loginResult = JSON.parseObject(PreferencesUtils.getString(context,"LOGINNAME"), LoginResult.class);

        //将请求参数封装到Map中
        Map<String,String> jsonmap = new HashMap<>();
        jsonmap.put("myUid",loginResult.getUid());
        jsonmap.put("tokenId",loginResult.getTokenId());
        // The whole list is serialized by fastjson into one JSON array string under equipmentIds,
        // so an empty list is sent as "[]".
        jsonmap.put("equipmentIds", JSON.toJSONString(elevatorEquipment_deleteAlls));
        HttpDemo _coantext5 = new HttpDemo(callBack, context);
        _coantext5.doHttpPost(url,jsonmap,81336479);
    }

    //------修改電梯------
    public void updateElevatorEquipment(String equipmentId,/*设备id*/
                                        String equipmentVariety,/*设备品种*/
                                        String useCode,/*使用单位代码*/
                                        String equipmentCode,/*设备编号*/
                                        String layerNumber,/*楼层数*/
                                        String maintenanceComName,/*维保单位*/
                                        String maintenanceComRelationPerson,/*维保公司负责人*/
                                        String loadWeight,/*额定载重量*/
                                        String orgid,/*使用单位*/
                                        String areaId,/*区域*/
                                        String equipmentType,/*使用单位种类*/
                                        String equipmentAddress,/*设备所在地址*/
                                        String productNumber,/*产品编号*/
                                        String madeCom,/*制造单位*/
                                        String maintenanceComType,/*维保单位种类*/
                                        String maintenanceComCode,/*维保单位代码*/
                                        String useComAddress,      /*使用单位地址*/
                                        String useComPhone,      /*使用单位电话*/
                                        String useComPerson,      /*使用单位负责人*/
                                        String useComEquipmentCode,      /*使用单位电梯编号*/
                                        String createDate,      /*出厂日期*/
                                        String companyNumber,      /*电梯注册代码*/
                                        String deviceName,      /*设备名称*/
                                        String samplingMechanism,      /*采集机制*/
                                        String modelNumber,      /*型号规格*/
                                        String deviceZl,
                                        //位置信息
                                        String longitude,
                                        String latitude) {
        // Unlike addElevatorEquipment, this takes the equipmentId to change, sends
        // maintenanceComName instead of maintainComId, and adds longitude and latitude.
        String url = Constant.baseUrl + "equipment/update.do";
        loginResult = JSON.parseObject(PreferencesUtils.getString(context,"LOGINNAME"), LoginResult.class);
        Map<String,String> jsonmap = new HashMap<>();
        jsonmap.put("myUid",loginResult.getUid());
        jsonmap.put("tokenId",loginResult.getTokenId());
        jsonmap.put("equipmentId",equipmentId);
        jsonmap.put("equipmentVariety",equipmentVariety);
        jsonmap.put("useCode",useCode);
        jsonmap.put("equipmentCode",equipmentCode);
        jsonmap.put("layerNumber",layerNumber);
        jsonmap.put("maintenanceComName",maintenanceComName);
        jsonmap.put("maintenanceComRelationPerson",maintenanceComRelationPerson);
        jsonmap.put("loadWeight",loadWeight);
        jsonmap.put("orgId",orgid);
        jsonmap.put("areaId",areaId);
        jsonmap.put("equipmentType",equipmentType);
        // The address argument goes out under the key equipmentTown, not equipmentAddress as in
        // the add request.
        jsonmap.put("equipmentTown",equipmentAddress);
        jsonmap.put("productNumber",productNumber);
        jsonmap.put("madeCom",madeCom);
        jsonmap.put("maintenanceComType",maintenanceComType);
        jsonmap.put("maintenanceComCode",maintenanceComCode);
        jsonmap.put("useComAddress",useComAddress);
        jsonmap.put("useComPhone",useComPhone);
        jsonmap.put("useComPerson",useComPerson);
        jsonmap.put("useComEquipmentCode",useComEquipmentCode);
        jsonmap.put("createDate",createDate);
        jsonmap.put("companyNumber",companyNumber);
        jsonmap.put("deviceName",deviceName);
        jsonmap.put("samplingMechanism",samplingMechanism);
        jsonmap.put("modelNumber",modelNumber);
        jsonmap.put("deviceZl",deviceZl);
        // Longitude and latitude are passed as strings, as given, under the keys jingdu and weidu.
        jsonmap.put("jingdu",longitude);
        jsonmap.put("weidu",latitude);
        HttpDemo _coantext6 = new HttpDemo(callBack, context);
        // The update reply arrives under code 81331.
        _coantext6.doHttpPost(url, jsonmap, 81331);
    }





    //------进行多个修改选择区域------
    public void updateAreaList(List<ElevatorEquipmentUpdate> elevatorEquipmentUpdateList, String areaId) {
        //请求网络地址(批量修改设备)
        String url = Constant.baseUrl + "equipment/updateList.do";
        loginResult = JSON.parseObject(PreferencesUtils.getString(context,"LOGINNAME"), LoginResult.class);

        //将请求参数封装到Map中
        Map<String,String> jsonmap = new HashMap<>();
        jsonmap.put("myUid",loginResult.getUid());
        jsonmap.put("tokenId",loginResult.getTokenId());
        // This posts to the same endpoint and list format as updateCycleList; the extra areaId
        // assigns one area to every listed device, and replies are told apart by 817999 versus
        // 817910.
        jsonmap.put("equipmentIds", JSON.toJSONString(elevatorEquipmentUpdateList));
        jsonmap.put("areaId",areaId);
        HttpDemo _coantext7 = new HttpDemo(callBack, context);
        _coantext7.doHttpPost(url,jsonmap,817999);
    }

    //------修改多個電梯巡检周期------
    public void updateCycleList(List<ElevatorEquipmentUpdate> elevatorEquipmentUpdateList, String maintenanceCycle) {
        //请求网络地址(批量修改设备)
        String url = Constant.baseUrl + "equipment/updateList.do";
        loginResult = JSON.parseObject(PreferencesUtils.getString(context,"LOGINNAME"), LoginResult.class);

        //将请求参数封装到Map中
        Map<String,String> jsonmap = new HashMap<>();
        jsonmap.put("myUid",loginResult.getUid());
        jsonmap.put("tokenId",loginResult.getTokenId());
        jsonmap.put("equipmentIds", JSON.toJSONString(elevatorEquipmentUpdateList));
        // This call adds only maintenanceCycle, so one cycle value applies to all devices in the
        // list.
        jsonmap.put("maintenanceCycle",maintenanceCycle);
        HttpDemo _coantext8 = new HttpDemo(callBack, context);
        _coantext8.doHttpPost(url,jsonmap,817910);
    }


    //------根据任务id查询任务信息------
    public void selectTask(String taskId) {
        //请求网络地址(任务详情)
        String url = Constant.baseUrl + "task/select.do";
        // selectTask, selectTaskout and selectTasks build identical task-detail requests; only
        // their codes (321, 3211 and 8133641) differ, so each caller can route the reply it asked
        // for.
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        //将请求参数封装到Map中
        Map<String, String> jsonmap = new HashMap<>();
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("taskId", taskId);
        HttpDemo _coantext9 = new HttpDemo(callBack, context);
        _coantext9.doHttpPost(url, jsonmap, 321);
    }

    //------根据任务id查询任务信息------
    public void selectTaskout(String taskId) {
        //请求网络地址(任务详情)
        String url = Constant.baseUrl + "task/select.do";
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        //将请求参数封装到Map中
        Map<String, String> jsonmap = new HashMap<>();
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("taskId", taskId);
        HttpDemo _coantext9 = new HttpDemo(callBack, context);
        // Code 3211 marks this copy of the task lookup.
        _coantext9.doHttpPost(url, jsonmap, 3211);
    }

    //------根据任务id查询任务信息------
    public void selectTasks(String taskId) {
        //请求网络地址(任务详情)
        String url = Constant.baseUrl + "task/select.do";
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        //将请求参数封装到Map中
        Map<String, String> jsonmap = new HashMap<>();
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("taskId", taskId);
        HttpDemo _coantext9 = new HttpDemo(callBack, context);
        // Code 8133641 marks this copy of the task lookup.
        _coantext9.doHttpPost(url, jsonmap, 8133641);
    }

}
