/*
 * Replacement of the app's backend: elevators (电梯). Table "equipment" rows carry only bean.ElevatorEquipment
 * fields (FIELDS): orgId = the client, maintenanceOrg = the maintenance company's orgId, areaId, maintenanceCycle
 * (days, 15 when added), ... Adding an elevator also makes its first maintenance task (TaskRoutes.newTask).
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EquipmentRoutes {
    /** The fields of bean.ElevatorEquipment that belong to the elevator itself. */
    static final String[] FIELDS = {"equipmentId", "useComName", "jingdu", "weidu", "contractId", "companyNumber",
            "createDate", "deviceName", "useComPerson", "useComPhone", "useComAddress", "maintenanceComName",
            "maintenanceOrg", "maintenanceComType", "maintenanceComRelationPerson", "maintenanceComCode", "equipmentCode",
            "equipmentDirectory", "equipmentType", "equipmentVariety", "useCode", "samplingMechanism", "maintenanceCycle",
            "leadTime", "modelNumber", "useStatus", "nextDate", "deviceZl", "jydah", "useComEquipmentCode",
            "equipmentAddress", "equipmentArena", "equipmentCity", "equipmentTown", "productNumber", "madeDate", "madeCom",
            "makeComName", "specificationModel", "equipmentPattern", "choujianjigou", "lineSpeed", "loadWeight",
            "layerNumber", "stationsNumber", "inclinationAngle", "ladderWidth", "liftingHeight", "orgId", "areaId",
            "recordOverDate"};
    static final int DEFAULT_CYCLE = 15;

    static void register(BackendServer s) {
        s.route("equipment/add.do", EquipmentRoutes::add);
        s.route("equipment/update.do", EquipmentRoutes::update);
        s.route("equipment/select.do", EquipmentRoutes::select);
        s.route("equipment/list.do", EquipmentRoutes::list);
        s.route("equipment/deleteList.do", EquipmentRoutes::deleteList);
        s.route("equipment/updateList.do", EquipmentRoutes::updateList);
    }

    /** The form's fields + maintainComId (the company); data = the elevator. Makes its first task, not dispatched. */
    static Reply add(Req r) {
        Db db = r.db();
        JSONObject e = new JSONObject(true);
        e.put("equipmentId", String.valueOf(db.nextId("equipment")));
        set(e, r);
        if (e.get("equipmentAddress") != null) {
            e.put("equipmentTown", e.get("equipmentAddress")); // the record screen shows the address from equipmentTown
        }
        JSONObject client = db.find("org", "orgId", e.get("orgId"));
        String company = r.opt("maintainComId");
        if (company == null && client != null) {
            company = client.getString("maintainComId");
        }
        e.put("maintenanceOrg", company);
        if (e.get("maintenanceComName") == null) {
            e.put("maintenanceComName", OrgRoutes.name(db, company));
        }
        if (e.get("createDate") == null) {
            e.put("createDate", today());
        }
        e.put("maintenanceCycle", DEFAULT_CYCLE);
        db.table("equipment").add(e);
        TaskRoutes.newTask(db, e, today());
        return new Reply(true, "添加成功", view(db, e), 1, 10, 0);
    }

    /** equipmentId + the fields sent (equipmentTown is the address box; jingdu/weidu the map point). */
    static Reply update(Req r) {
        JSONObject e = r.db().find("equipment", "equipmentId", r.p("equipmentId"));
        if (e == null) {
            return Reply.fail("电梯不存在");
        }
        set(e, r);
        if (r.p("equipmentTown") != null) {
            e.put("equipmentAddress", r.p("equipmentTown"));
        }
        return Reply.okMsg("修改成功");
    }

    /** equipmentId; data = ElevatorEquipment. */
    static Reply select(Req r) {
        JSONObject e = r.db().find("equipment", "equipmentId", r.p("equipmentId"));
        return e == null ? Reply.fail("电梯不存在") : Reply.ok(view(r.db(), e));
    }

    /** useOrgId (the client), pageNum, pageSize; data = a page of ElevatorEquipment. */
    static Reply list(Req r) {
        return Reply.page(views(r.db(), r.db().where("equipment", "orgId", r.p("useOrgId"))), r);
    }

    /** equipmentIds = [{"equipmentId":..}] or "1,2"; the elevators go with their tasks. */
    static Reply deleteList(Req r) {
        Db db = r.db();
        List<String> ids = ids(r.p("equipmentIds"), "equipmentId");
        for (String id : ids) {
            db.table("equipment").removeAll(db.where("equipment", "equipmentId", id));
            db.table("task").removeAll(db.where("task", "equipmentId", id));
        }
        return Reply.okMsg("删除成功");
    }

    /**
     * Three forms: equipments=[{equipmentId, areaId}]; equipmentIds ([{"equipmentId":..}] or "1,2") with areaId;
     * equipmentIds with maintenanceCycle (days).
     */
    static Reply updateList(Req r) {
        Db db = r.db();
        if (r.p("equipments") != null) {
            JSONArray list = JSON.parseArray(r.p("equipments"));
            for (int k = 0; k < list.size(); k++) {
                JSONObject item = list.getJSONObject(k);
                JSONObject e = db.find("equipment", "equipmentId", item.get("equipmentId"));
                if (e != null && item.containsKey("areaId")) {
                    e.put("areaId", item.getString("areaId"));
                }
            }
            return Reply.okMsg("修改成功");
        }
        Integer cycle = null;
        if (r.p("maintenanceCycle") != null) {
            try {
                cycle = Integer.valueOf(r.p("maintenanceCycle").trim());
            } catch (NumberFormatException ex) {
                return Reply.fail("维保周期应为天数");
            }
        }
        for (String id : ids(r.p("equipmentIds"), "equipmentId")) {
            JSONObject e = db.find("equipment", "equipmentId", id);
            if (e == null) {
                continue;
            }
            if (r.p("areaId") != null) {
                e.put("areaId", r.p("areaId"));
            }
            if (cycle != null) {
                e.put("maintenanceCycle", cycle);
            }
        }
        return Reply.okMsg("修改成功");
    }

    /** The params named in FIELDS (but the id) onto the row; layerNumber as a number. */
    private static void set(JSONObject e, Req r) {
        for (String k : FIELDS) {
            if (r.p(k) != null && !k.equals("equipmentId")) {
                e.put(k, r.p(k));
            }
        }
        if (r.p("layerNumber") != null) {
            try {
                e.put("layerNumber", Integer.valueOf(r.p("layerNumber").trim()));
            } catch (NumberFormatException ex) {
                e.put("layerNumber", 0);
            }
        }
    }

    /** An elevator as the app reads it: its fields, with useComName from its client and areaName from its area. */
    static JSONObject view(Db db, JSONObject e) {
        JSONObject v = Db.copy(e, FIELDS);
        String client = OrgRoutes.name(db, e.get("orgId"));
        if (client != null) {
            v.put("useComName", client);
        }
        String area = AreaRoutes.name(db, e.get("areaId"));
        if (area != null) {
            v.put("areaName", area);
        }
        for (String k : new String[]{"equipmentCode", "useCode"}) {
            if (v.get(k) == null) {
                v.put(k, "");
            }
        }
        return v;
    }

    static List<JSONObject> views(Db db, List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject e : rows) {
            out.add(view(db, e));
        }
        return out;
    }

    /** Ids from a JSON array (of objects holding key, or of values) or from comma-joined text. */
    static List<String> ids(String text, String key) {
        List<String> out = new ArrayList<String>();
        if (text == null) {
            return out;
        }
        if (text.trim().startsWith("[")) {
            for (Object o : JSON.parseArray(text)) {
                Object id = o instanceof JSONObject ? ((JSONObject) o).get(key) : o;
                if (id != null) {
                    out.add(id.toString());
                }
            }
        } else {
            for (String id : text.split(",")) {
                if (!id.trim().isEmpty()) {
                    out.add(id.trim());
                }
            }
        }
        return out;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
