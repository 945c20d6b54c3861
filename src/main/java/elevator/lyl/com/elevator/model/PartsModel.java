/*
 * Builds and sends the parts-inventory requests: parts master data, inbound receipts and their
 * item lines, outbound requisitions, picking, and approval or rejection. Every method follows one
 * pattern. It parses the saved login record stored under LOGINNAME into loginResult and copies its
 * uid and tokenId into a string map, and most methods also copy its org id under a key that
 * depends on the endpoint. It then adds the caller's arguments and hands the map to a new
 * HttpDemo, together with the shared callBack and an integer request code. Methods return nothing,
 * and a login record must already be saved before any of them runs.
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

public class PartsModel {
    /**
     * Handed to every HttpDemo this model creates. It is public, so replacing it changes where
     * later requests report, while requests already sent keep the old one.
     */
    public HttpDemo.HttpCallBack callBack;
    /**
     * Used both to read the stored login record and to build each HttpDemo.
     */
    Context context;
    /**
     * Null until the first request method runs. After that, every method overwrites it with a
     * freshly parsed copy of the saved login, so it holds the session used by the latest call.
     */
    public LoginResult loginResult;

    /**
     * Only keeps the two references and reads no session here, so the model can be built before
     * login as long as its requests are sent after.
     */
    public PartsModel(HttpDemo.HttpCallBack callBack, Context context) {
        this.callBack = callBack;
        this.context = context;
    }


    /**
     * 配件入库申领单(全部展开)
     */
    public void selectPartsApply() {
        String loginUrl = Constant.baseUrl + "partsOut/list.do";
        Map<String, String> map = new HashMap<String, String>();
        // The login is re-read on every call rather than cached in the constructor, so a token
        // saved after the model was built is still picked up.
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        map.put("myUid", loginResult.getUid());
        map.put("tokenId", loginResult.getTokenId());
        // The same org id is sent as outOrgId here, but as partsOrgId, inputOrgId or
        // maintenanceOrgId by other endpoints. The key has to match the endpoint.
        map.put("outOrgId", loginResult.getOrgId());
        // Sent as GET, unlike most calls in this file. Each method in these models passes a
        // different code; keep any new code distinct if a shared callback must tell the responses
        // apart.
        new HttpDemo(callBack, context).doHttpGet(loginUrl, map, 0x83);
    }

    /**
     * 配件入库申领单(单独单据)
     */
    public void selectPartsApplySingle() {
        String loginUrl = Constant.baseUrl + "partsOut/list.do";
        Map<String, String> map = new HashMap<String, String>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        map.put("myUid", loginResult.getUid());
        map.put("tokenId", loginResult.getTokenId());
        map.put("outOrgId", loginResult.getOrgId());
        // Same endpoint and GET as selectPartsApply. The only differences are the request code and
        // this extra uid, which is set to the logged-in user's own id, the same value as myUid.
        map.put("uid", loginResult.getUid());
        new HttpDemo(callBack, context).doHttpGet(loginUrl, map, 1312);
    }


    /**
     * 配件主数据 的接口
     */
    public void selectPartsList() {
        String loginUrl = Constant.baseUrl + "parts/list.do";
        Map<String, String> jsonmap = new HashMap<String, String>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("partsOrgId", loginResult.getOrgId());
        // A list query, but sent as POST, with the org id under partsOrgId.
        new HttpDemo(callBack, context).doHttpPost(loginUrl, jsonmap, 0x84);
    }


    /**
     * 配件入库单提交 的接口
     *
     * @param originalNumber
     * @param supplier
     * @param touchingMan
     * @param storageReason
     */
    public void addPartsStorageList(String originalNumber, String supplier, String touchingMan, String storageReason) {
        // Sends only the header of an inbound receipt. Its item lines are added one at a time
        // through addPartsStorageDetails, and each of those calls needs a receiptIdIn.
        String loginUrl = Constant.baseUrl + "partsInput/add.do";
        Map<String, String> jsonmap = new HashMap<String, String>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("inputOrgId", loginResult.getOrgId());
        jsonmap.put("originalNumber", originalNumber);
        jsonmap.put("supplier", supplier);
        jsonmap.put("touchingMan", touchingMan);
        jsonmap.put("storageReason", storageReason);
        new HttpDemo(callBack, context).doHttpPost(loginUrl, jsonmap, 0x561);
    }


    /**
     * 配件入库单单个配件 的接口
     *
     * @param itemId
     * @param receiptIdIn
     * @param number
     * @param unitPrice
     * @param total
     */
    public void addPartsStorageDetails(String itemId, String receiptIdIn, Double number, Double unitPrice, Double total) {
        String loginUrl = Constant.baseUrl + "partsInput/push.do";
        Map<String, String> jsonmap = new HashMap<String, String>();
        // No org id is sent for a line; receiptIdIn alone ties it to its receipt.
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("itemId", itemId);
        jsonmap.put("receiptIdIn", receiptIdIn);
        // The quantities are sent as text through String.valueOf, so a number of 3.0 becomes
        // "3.0". A null Double becomes the text "null" rather than an omitted field.
        jsonmap.put("number", String.valueOf(number));
        jsonmap.put("unitPrice", String.valueOf(unitPrice));
        jsonmap.put("total", String.valueOf(total));
        new HttpDemo(callBack, context).doHttpPost(loginUrl, jsonmap, 0x540);
    }


    /**
     * 新增配件 的接口
     *
     * @param itemName
     * @param itemCode
     * @param company
     * @param specifications
     * @param category
     * @param manufacturerMaterialCode
     * @param manufactor
     * @param brand
     * @param model
     * @param applicableElevatorModel
     * @param placeOfOrigin
     * @param domesticImport
     * @param guideUnitPrice
     * @param storageLocation
     * @param inventoryLimit
     * @param remarks
     */
    public void addParts(String itemCode, String itemName, String specifications, String company,
                         String category, String inventoryLimit, String remarks, String model
            , String storageLocation, String manufactor, String manufacturerMaterialCode
            , String brand, String applicableElevatorModel, String placeOfOrigin, String domesticImport
            , String guideUnitPrice) {
        // Arguments must follow the declared parameter order, not the order of the Javadoc list.
        // All sixteen are Strings, so swapped arguments still compile and post values under the
        // wrong keys.
        String loginUrl = Constant.baseUrl + "parts/add.do";
        Map<String, String> map = new HashMap<String, String>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        map.put("myUid", loginResult.getUid());
        map.put("tokenId", loginResult.getTokenId());
        map.put("partsOrgId", loginResult.getOrgId());

        map.put("itemCode", itemCode);
        map.put("itemName", itemName);
        map.put("specifications", specifications);
        map.put("company", company);

        map.put("category", category);
        // inventoryLimit and guideUnitPrice arrive as Strings and are passed through without any
        // numeric check.
        map.put("inventoryLimit", inventoryLimit);
        map.put("remarks", remarks);
        map.put("model", model);

        map.put("storageLocation", storageLocation);
        map.put("manufactor", manufactor);
        map.put("manufacturerMaterialCode", manufacturerMaterialCode);
        map.put("brand", brand);

        map.put("applicableElevatorModel", applicableElevatorModel);
        map.put("placeOfOrigin", placeOfOrigin);
        map.put("domesticImport", domesticImport);
        map.put("guideUnitPrice", guideUnitPrice);

        new HttpDemo(callBack, context).doHttpPost(loginUrl, map, 0x85);
    }

    /**
     * 配件入库单列表 的接口
     *
     * @param receiptIdIn
     */
    public void selectInputList(String receiptIdIn) {
        String loginUrl = Constant.baseUrl + "partsInput/selectInputList.do";
        Map<String, String> jsonmap = new HashMap<String, String>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        // Reads the lines of one inbound receipt. There is no org id in this request; the receipt
        // id alone selects it.
        jsonmap.put("receiptIdIn", receiptIdIn);
        new HttpDemo(callBack, context).doHttpPost(loginUrl, jsonmap, 13444);
    }


    /**
     * 配件申领 的接口
     */
    public void addApply(String receiptNumberOut,	String pickingMan,
                         String outboundReasons, String hasCharge,String partsOuts) {
        String loginUrl = Constant.baseUrl + "partsOut/popList.do";
        Map<String, String> jsonmap = new HashMap<String, String>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("outOrgId", loginResult.getOrgId());

        jsonmap.put("receiptNumberOut", receiptNumberOut);//自定义编号
        jsonmap.put("pickingMan", pickingMan);
        jsonmap.put("outboundReasons", outboundReasons);
        // hasCharge is sent as whatever text the caller gives.
        jsonmap.put("hasCharge", hasCharge);

        // partsOuts must already be serialized by the caller, because it is put into the map as
        // is. Its key, partsOutList, differs from the parameter name.
        jsonmap.put("partsOutList", partsOuts);
        new HttpDemo(callBack, context).doHttpPost(loginUrl, jsonmap, 13445);
    }


    /**
     * (修改数量)
     * 配件入库单(申领单)
     */
    public void updatePush(String inputid, String itemId, Double number, Double unitPrice, Double total) {
        String loginUrl = Constant.baseUrl + "partsInput/updatePush.do";
        Map<String, String> jsonmap = new HashMap<String, String>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        // The line's own record id goes under id, while itemId names the part. Passing one in
        // place of the other targets a different record.
        jsonmap.put("id", inputid);
        jsonmap.put("itemId", itemId);
        // Unlike addPartsStorageDetails, these Doubles are converted with fastjson serialization
        // instead of String.valueOf. Changes to either method should keep the number text the
        // endpoint expects.
        jsonmap.put("number", com.alibaba.fastjson.JSON.toJSONString(number));
        jsonmap.put("unitPrice", com.alibaba.fastjson.JSON.toJSONString(unitPrice));
        jsonmap.put("total", com.alibaba.fastjson.JSON.toJSONString(total));
        new HttpDemo(callBack, context).doHttpPost(loginUrl, jsonmap, 134477);
    }

    /**
     * (删除)
     * 配件入库单(申领单)
     */

    public void deletePush(String inputid) {
        String loginUrl = Constant.baseUrl + "partsInput/deletePush.do";
        Map<String, String> jsonmap = new HashMap<String, String>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        // Deleting needs only the line id, sent under the same id key that updatePush uses.
        jsonmap.put("id", inputid);

        new HttpDemo(callBack, context).doHttpPost(loginUrl, jsonmap, 1344777);
    }


    /**
     * 验收
     * 配件申领二级单(未通过)
     */

    public void partsExamine(String receiptIdOut) {
        // partsExamine and partsExamineBack send identical fields. Only the endpoint (examine.do
        // or examineBack.do) and the request code differ.
        String loginUrl = Constant.baseUrl + "partsOut/examine.do";
        Map<String, String> jsonmap = new HashMap<String, String>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("receiptIdOut", receiptIdOut);

        new HttpDemo(callBack, context).doHttpPost(loginUrl, jsonmap, 0x86);
    }


    /**
     * 驳回
     * 配件申领二级单(未通过)
     */

    public void partsExamineBack(String receiptIdOut) {

        // This is the rejection counterpart of partsExamine, with the same single receiptIdOut.
        String loginUrl = Constant.baseUrl + "partsOut/examineBack.do";
        Map<String, String> jsonmap = new HashMap<String, String>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("receiptIdOut", receiptIdOut);
        new HttpDemo(callBack, context).doHttpPost(loginUrl, jsonmap, 0x87);
    }


    /**
     * 新增配件出库单
     */

    public void addpartsOut(String pickingMan,String outboundReasons,String receiptNumberOut) {

        // Creates an outbound receipt header under outOrgId. Unlike addApply, it has no hasCharge
        // and no parts list.
        String loginUrl = Constant.baseUrl + "partsOut/add.do";
        Map<String, String> jsonmap = new HashMap<String, String>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("outOrgId", loginResult.getOrgId());
        jsonmap.put("pickingMan", pickingMan);
        jsonmap.put("outboundReasons", outboundReasons);
        jsonmap.put("receiptNumberOut", receiptNumberOut);

        new HttpDemo(callBack, context).doHttpPost(loginUrl, jsonmap, 137647);
    }

    /**
     * 配件出库单二级
     */

    public void selectoutpart(String receiptIdOut) {

        // Reads the lines of one outbound receipt by the same receiptIdOut that partsExamine,
        // partsExamineBack and partsoutpop take.
        String loginUrl = Constant.baseUrl + "partsOut/selectOutList.do";
        Map<String, String> jsonmap = new HashMap<String, String>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("receiptIdOut", receiptIdOut);

        new HttpDemo(callBack, context).doHttpPost(loginUrl, jsonmap, 134564);
    }




    /**
     * 拣货
     * @param itemId
     * @param receiptIdOut
     * @param outboundNumber
     */
    public void partsoutpop(String itemId,String receiptIdOut,String outboundNumber) {

        String loginUrl = Constant.baseUrl + "partsOut/pop.do";
        Map<String, String> jsonmap = new HashMap<String, String>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("itemId", itemId);
        jsonmap.put("receiptIdOut", receiptIdOut);
        // Here the quantity is a String, while the inbound line methods take Doubles; it is passed
        // through unparsed.
        jsonmap.put("outboundNumber", outboundNumber);

        new HttpDemo(callBack, context).doHttpPost(loginUrl, jsonmap, 13456556);
    }

    /**
     * 配件入库单
     */
    public void selectInputPartsList() {

        // Lists the inbound receipt headers for the user's org, with the org id under inputOrgId.
        // selectInputList then reads the lines of one of them by receiptIdIn.
        String loginUrl = Constant.baseUrl + "partsInput/list.do";
        Map<String, String> jsonmap = new HashMap<String, String>();
        loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        jsonmap.put("myUid", loginResult.getUid());
        jsonmap.put("tokenId", loginResult.getTokenId());
        jsonmap.put("inputOrgId", loginResult.getOrgId());

        new HttpDemo(callBack, context).doHttpPost(loginUrl, jsonmap, 46325);
    }
}
