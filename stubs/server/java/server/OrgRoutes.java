/*
 * Replacement of the app's backend: the company's clients (使用单位). Table "org" holds the seeded maintenance
 * company and its clients: {orgId, orgName, unitAddress, telephone, fax, telecomMailbox, ownedIndustry,
 * juridicalPerson, maintainComId (the company's orgId; set on clients only)}.
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class OrgRoutes {
    static final String[] FIELDS = {"orgName", "unitAddress", "telephone", "fax", "telecomMailbox", "ownedIndustry",
            "juridicalPerson"};

    static void register(BackendServer s) {
        s.route("org/useOrgAndEquipmentNumber.do", OrgRoutes::withNumber);
        s.route("org/add.do", OrgRoutes::add);
        s.route("org/update.do", OrgRoutes::update);
        s.route("org/select.do", OrgRoutes::select);
        s.route("org/useOrgAndEquipment.do", OrgRoutes::withEquipment);
    }

    /** The clients of a maintenance company, in the order they were added. */
    static List<JSONObject> clients(Db db, Object maintainComId) {
        return db.where("org", "maintainComId", maintainComId);
    }

    /** maintenanceOrgId, optional useOrgName (contained in orgName); data = [UseUnit + stEquipmentNumber]. */
    static Reply withNumber(Req r) {
        String name = r.opt("useOrgName");
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject o : clients(r.db(), r.p("maintenanceOrgId"))) {
            if (name == null || o.getString("orgName") != null && o.getString("orgName").contains(name)) {
                JSONObject v = view(o);
                v.put("stEquipmentNumber", r.db().where("equipment", "orgId", o.get("orgId")).size());
                out.add(v);
            }
        }
        return Reply.ok(out);
    }

    /** maintainComId + the FIELDS; data = the new client. */
    static Reply add(Req r) {
        JSONObject o = new JSONObject(true);
        o.put("orgId", String.valueOf(r.db().nextId("org")));
        set(o, r);
        o.put("maintainComId", r.p("maintainComId"));
        r.db().table("org").add(o);
        return new Reply(true, "添加成功", view(o), 1, 10, 0);
    }

    /** orgId + the FIELDS sent. */
    static Reply update(Req r) {
        JSONObject o = r.db().find("org", "orgId", r.p("orgId"));
        if (o == null) {
            return Reply.fail("使用单位不存在");
        }
        set(o, r);
        return Reply.okMsg("修改成功");
    }

    /** orgId; data = UseUnit. */
    static Reply select(Req r) {
        JSONObject o = r.db().find("org", "orgId", r.p("orgId"));
        return o == null ? Reply.fail("使用单位不存在") : Reply.ok(view(o));
    }

    /** orgId = the company, pageNum, pageSize; data = a page of clients that have elevators, each with stEquipments. */
    static Reply withEquipment(Req r) {
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (JSONObject o : clients(r.db(), r.p("orgId"))) {
            List<JSONObject> list = EquipmentRoutes.views(r.db(), r.db().where("equipment", "orgId", o.get("orgId")));
            if (!list.isEmpty()) {
                JSONObject v = view(o);
                v.put("stEquipmentNumber", list.size());
                v.put("stEquipments", list);
                all.add(v);
            }
        }
        return Reply.page(all, r);
    }

    private static void set(JSONObject o, Req r) {
        for (String k : FIELDS) {
            if (r.p(k) != null) {
                o.put(k, r.p(k));
            }
        }
    }

    static JSONObject view(JSONObject o) {
        JSONObject v = new JSONObject(true);
        v.put("orgId", o.get("orgId"));
        v.putAll(Db.copy(o, FIELDS));
        return v;
    }

    /** The name of the org with this id, or null. */
    static String name(Db db, Object orgId) {
        JSONObject o = orgId == null ? null : db.find("org", "orgId", orgId);
        return o == null ? null : o.getString("orgName");
    }
}
