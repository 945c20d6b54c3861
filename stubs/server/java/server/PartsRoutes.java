/*
 * Replacement of the app's backend: parts (部件管理) with real stock counts.
 * Tables: "parts" (bean.StParts fields; inventoryQuantity = stock), "partsInput" (inbound receipts, inputOrgId),
 * "partsInputLine" (lines {id, itemId, receiptIdIn, number, unitPrice, total}), "partsOutRecord" (outbound
 * receipts / parts requests, outOrgId, uid = maker, status) and "partsOutLine" (lines {id, itemId, receiptIdOut,
 * outboundNumber}). An inbound line adds its number to the part's stock, an outbound line takes it away (refused
 * above the stock); sending a request back returns its lines to stock.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PartsRoutes {
    static final String[] PART_FIELDS = {"itemId", "itemCode", "itemName", "num", "specifications", "company",
            "category", "inventoryLimit", "remarks", "inventoryQuantity", "model", "storageLocation", "manufactor",
            "manufacturerMaterialCode", "brand", "applicableElevatorModel", "placeOfOrigin", "domesticImport",
            "guideUnitPrice", "partsOrgId", "version"};
    static final String[] TEXT_FIELDS = {"itemCode", "itemName", "specifications", "company", "category", "remarks",
            "model", "storageLocation", "manufactor", "manufacturerMaterialCode", "brand", "applicableElevatorModel",
            "placeOfOrigin", "domesticImport"};
    static final String PENDING = "待审核";
    static final String APPROVED = "已通过";
    static final String SENT_BACK = "已驳回";

    static void register(BackendServer s) {
        s.route("parts/list.do", PartsRoutes::partsList);
        s.route("parts/add.do", PartsRoutes::partsAdd);
        s.route("partsInput/list.do", PartsRoutes::inputList);
        s.route("partsInput/add.do", PartsRoutes::inputAdd);
        s.route("partsInput/selectInputList.do", PartsRoutes::inputLines);
        s.route("partsInput/push.do", PartsRoutes::push);
        s.route("partsInput/updatePush.do", PartsRoutes::updatePush);
        s.route("partsInput/deletePush.do", PartsRoutes::deletePush);
        s.route("partsOut/list.do", PartsRoutes::outList);
        s.route("partsOut/add.do", PartsRoutes::outAdd);
        s.route("partsOut/selectOutList.do", PartsRoutes::outLines);
        s.route("partsOut/pop.do", PartsRoutes::pop);
        s.route("partsOut/popList.do", PartsRoutes::popList);
        s.route("partsOut/examine.do", PartsRoutes::examine);
        s.route("partsOut/examineBack.do", PartsRoutes::examineBack);
    }

    /** partsOrgId; data = the company's parts with their stock. */
    static Reply partsList(Req r) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject p : r.db().where("parts", "partsOrgId", r.opt("partsOrgId"))) {
            out.add(Db.copy(p, PART_FIELDS));
        }
        return Reply.ok(out);
    }

    /** partsOrgId and the part's fields (all text); the part starts with a stock of 0. */
    static Reply partsAdd(Req r) {
        Db db = r.db();
        JSONObject p = new JSONObject(true);
        p.put("itemId", String.valueOf(db.nextId("parts")));
        for (String k : TEXT_FIELDS) {
            p.put(k, r.p(k, ""));
        }
        p.put("num", 0);
        p.put("inventoryLimit", num(r.p("inventoryLimit"), 0));
        p.put("inventoryQuantity", 0.0);
        p.put("guideUnitPrice", num(r.p("guideUnitPrice"), 0));
        p.put("partsOrgId", r.opt("partsOrgId"));
        p.put("version", 0);
        db.table("parts").add(p);
        return new Reply(true, "添加成功", Db.copy(p, PART_FIELDS), 1, 10, 0);
    }

    /** inputOrgId; data = the company's inbound receipts. */
    static Reply inputList(Req r) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject o : r.db().where("partsInput", "inputOrgId", r.opt("inputOrgId"))) {
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** inputOrgId, originalNumber (required), supplier, touchingMan, storageReason; data = the new receipt. */
    static Reply inputAdd(Req r) {
        if (r.opt("originalNumber") == null) {
            return Reply.fail("原始单据号为必填");
        }
        Db db = r.db();
        JSONObject o = new JSONObject(true);
        o.put("receiptIdIn", String.valueOf(db.nextId("partsInput")));
        o.put("originalNumber", r.p("originalNumber"));
        o.put("supplier", r.p("supplier", ""));
        o.put("touchingMan", r.p("touchingMan", ""));
        o.put("storageReason", r.p("storageReason", ""));
        o.put("storageTime", EquipmentRoutes.today());
        o.put("inputOrgId", r.opt("inputOrgId"));
        db.table("partsInput").add(o);
        return new Reply(true, "新增成功", o, 1, 10, 0);
    }

    /** receiptIdIn; data = its lines, each with its part under stParts. */
    static Reply inputLines(Req r) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject l : r.db().where("partsInputLine", "receiptIdIn", r.p("receiptIdIn"))) {
            out.add(withPart(r.db(), l));
        }
        return Reply.ok(out);
    }

    /** itemId, receiptIdIn, number, unitPrice, total; adds a line, and the stock rises by number. */
    static Reply push(Req r) {
        Db db = r.db();
        JSONObject part = db.find("parts", "itemId", r.p("itemId"));
        if (part == null) {
            return Reply.fail("配件不存在");
        }
        if (db.find("partsInput", "receiptIdIn", r.p("receiptIdIn")) == null) {
            return Reply.fail("入库单不存在");
        }
        double number = num(r.p("number"), -1);
        if (number <= 0) {
            return Reply.fail("数量有误");
        }
        JSONObject l = new JSONObject(true);
        l.put("id", String.valueOf(db.nextId("partsInputLine")));
        l.put("itemId", part.getString("itemId"));
        l.put("receiptIdIn", r.p("receiptIdIn"));
        l.put("number", number);
        l.put("unitPrice", num(r.p("unitPrice"), 0));
        l.put("total", num(r.p("total"), 0));
        db.table("partsInputLine").add(l);
        addStock(part, number);
        return Reply.okMsg("添加成功");
    }

    /** id (the line), itemId, number, unitPrice, total; the stock follows the change. */
    static Reply updatePush(Req r) {
        Db db = r.db();
        JSONObject l = db.find("partsInputLine", "id", r.p("id"));
        if (l == null) {
            return Reply.fail("入库明细不存在");
        }
        double number = num(r.p("number"), -1);
        if (number <= 0) {
            return Reply.fail("数量有误");
        }
        JSONObject part = db.find("parts", "itemId", l.get("itemId"));
        double stock = part.getDoubleValue("inventoryQuantity") - l.getDoubleValue("number") + number;
        if (stock < 0) {
            return Reply.fail("库存不足,无法修改");
        }
        part.put("inventoryQuantity", stock);
        l.put("number", number);
        l.put("unitPrice", num(r.p("unitPrice"), 0));
        l.put("total", num(r.p("total"), 0));
        return Reply.okMsg("修改成功");
    }

    /** id (the line); the line goes and its number leaves the stock. */
    static Reply deletePush(Req r) {
        Db db = r.db();
        JSONObject l = db.find("partsInputLine", "id", r.p("id"));
        if (l == null) {
            return Reply.fail("入库明细不存在");
        }
        JSONObject part = db.find("parts", "itemId", l.get("itemId"));
        if (part.getDoubleValue("inventoryQuantity") < l.getDoubleValue("number")) {
            return Reply.fail("库存不足,无法删除");
        }
        addStock(part, -l.getDoubleValue("number"));
        db.table("partsInputLine").remove(l);
        return Reply.okMsg("删除成功");
    }

    /** outOrgId, optional uid (only that user's receipts); data = receipts with their lines under partsOuts. */
    static Reply outList(Req r) {
        Db db = r.db();
        String uid = r.opt("uid");
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject o : db.where("partsOutRecord", "outOrgId", r.opt("outOrgId"))) {
            if (uid == null || uid.equals(o.getString("uid"))) {
                out.add(record(db, o));
            }
        }
        return Reply.ok(out);
    }

    /** outOrgId, pickingMan, outboundReasons, receiptNumberOut; data = the new, empty receipt. */
    static Reply outAdd(Req r) {
        JSONObject o = newRecord(r);
        return new Reply(true, "新增出库单成功", record(r.db(), o), 1, 10, 0);
    }

    /** receiptIdOut; data = its lines, each with its part under stParts. */
    static Reply outLines(Req r) {
        return Reply.ok(lines(r.db(), r.p("receiptIdOut")));
    }

    /** itemId, receiptIdOut, outboundNumber; adds a line and takes it from the stock, refused above the stock. */
    static Reply pop(Req r) {
        Db db = r.db();
        JSONObject o = db.find("partsOutRecord", "receiptIdOut", r.p("receiptIdOut"));
        if (o == null) {
            return Reply.fail("出库单不存在");
        }
        JSONArray one = new JSONArray();
        JSONObject line = new JSONObject();
        line.put("itemId", r.p("itemId"));
        line.put("outboundNumber", r.p("outboundNumber"));
        one.add(line);
        String refused = takeOut(db, o, one);
        return refused != null ? Reply.fail(refused) : Reply.okMsg("出库成功");
    }

    /** outOrgId, receiptNumberOut, pickingMan, outboundReasons, hasCharge, partsOutList [{itemId, outboundNumber}]. */
    static Reply popList(Req r) {
        Db db = r.db();
        JSONArray lines = JSON.parseArray(r.p("partsOutList", "[]"));
        if (lines.isEmpty()) {
            return Reply.fail("请选择配件");
        }
        JSONObject o = newRecord(r);
        o.put("hasCharge", r.p("hasCharge", ""));
        String refused = takeOut(db, o, lines);
        if (refused != null) {
            db.table("partsOutRecord").remove(o);
            return Reply.fail(refused);
        }
        return new Reply(true, "申领成功", record(db, o), 1, 10, 0);
    }

    /** receiptIdOut; a pending request is approved. data = the request. */
    static Reply examine(Req r) {
        JSONObject o = r.db().find("partsOutRecord", "receiptIdOut", r.p("receiptIdOut"));
        if (o == null) {
            return Reply.fail("申领单不存在");
        }
        if (!PENDING.equals(o.getString("status"))) {
            return Reply.fail("该申领单已审核");
        }
        o.put("status", APPROVED);
        return new Reply(true, "审核通过", record(r.db(), o), 1, 10, 0);
    }

    /** receiptIdOut; a pending request is sent back and its lines return to stock. data = the request. */
    static Reply examineBack(Req r) {
        Db db = r.db();
        JSONObject o = db.find("partsOutRecord", "receiptIdOut", r.p("receiptIdOut"));
        if (o == null) {
            return Reply.fail("申领单不存在");
        }
        if (!PENDING.equals(o.getString("status"))) {
            return Reply.fail("该申领单已审核");
        }
        for (JSONObject l : db.where("partsOutLine", "receiptIdOut", o.get("receiptIdOut"))) {
            addStock(db.find("parts", "itemId", l.get("itemId")), l.getDoubleValue("outboundNumber"));
        }
        o.put("status", SENT_BACK);
        return new Reply(true, "已驳回", record(db, o), 1, 10, 0);
    }

    private static JSONObject newRecord(Req r) {
        Db db = r.db();
        JSONObject o = new JSONObject(true);
        o.put("receiptIdOut", String.valueOf(db.nextId("partsOutRecord")));
        o.put("receiptNumberOut", r.p("receiptNumberOut", ""));
        o.put("receiptType", "出库");
        o.put("pickingMan", r.p("pickingMan", ""));
        o.put("outboundTime", EquipmentRoutes.today());
        o.put("outboundReasons", r.p("outboundReasons", ""));
        o.put("hasCharge", "");
        o.put("outOrgId", r.opt("outOrgId"));
        o.put("uid", r.opt("myUid"));
        o.put("status", PENDING);
        db.table("partsOutRecord").add(o);
        return o;
    }

    /** Adds the lines to receipt o and takes them from stock; the message of the first refusal, or null. */
    private static String takeOut(Db db, JSONObject o, JSONArray lines) {
        List<JSONObject> parts = new ArrayList<JSONObject>();
        List<Double> numbers = new ArrayList<Double>();
        for (int k = 0; k < lines.size(); k++) {
            JSONObject line = lines.getJSONObject(k);
            JSONObject part = db.find("parts", "itemId", line.get("itemId"));
            if (part == null) {
                return "配件不存在";
            }
            double number = num(line.getString("outboundNumber"), -1);
            if (number <= 0) {
                return "数量有误";
            }
            double wanted = number;
            for (int j = 0; j < parts.size(); j++) {
                if (parts.get(j) == part) {
                    wanted += numbers.get(j);
                }
            }
            if (wanted > part.getDoubleValue("inventoryQuantity")) {
                return part.getString("itemName") + "已超出库存";
            }
            parts.add(part);
            numbers.add(number);
        }
        for (int k = 0; k < parts.size(); k++) {
            JSONObject l = new JSONObject(true);
            l.put("id", String.valueOf(db.nextId("partsOutLine")));
            l.put("itemId", parts.get(k).getString("itemId"));
            l.put("receiptIdOut", o.getString("receiptIdOut"));
            l.put("outboundNumber", numbers.get(k));
            db.table("partsOutLine").add(l);
            addStock(parts.get(k), -numbers.get(k));
        }
        return null;
    }

    private static JSONObject record(Db db, JSONObject o) {
        JSONObject out = Db.copy(o, "receiptIdOut", "receiptNumberOut", "receiptType", "pickingMan", "outboundTime",
                "outboundReasons", "hasCharge", "outOrgId", "status");
        out.put("partsOuts", lines(db, o.getString("receiptIdOut")));
        return out;
    }

    private static List<JSONObject> lines(Db db, String receiptIdOut) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject l : db.where("partsOutLine", "receiptIdOut", receiptIdOut)) {
            out.add(withPart(db, l));
        }
        return out;
    }

    private static JSONObject withPart(Db db, JSONObject line) {
        JSONObject out = new JSONObject(true);
        out.putAll(line);
        out.put("stParts", Db.copy(db.find("parts", "itemId", line.get("itemId")), PART_FIELDS));
        return out;
    }

    private static void addStock(JSONObject part, double number) {
        part.put("inventoryQuantity", part.getDoubleValue("inventoryQuantity") + number);
    }

    private static double num(String s, double def) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }
}
