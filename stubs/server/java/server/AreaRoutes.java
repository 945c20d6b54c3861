/*
 * Replacement of the app's backend: the company's areas (片区). Table "area": {areaId, areaName, orgAreaId}, where
 * orgAreaId is the maintenance company's orgId. Elevators and users point at an area through their areaId.
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AreaRoutes {

    static void register(BackendServer s) {
        s.route("area/list.do", AreaRoutes::list);
        s.route("area/add.do", AreaRoutes::add);
        s.route("area/delete.do", AreaRoutes::delete);
        s.route("area/select.do", AreaRoutes::select);
    }

    /** orgAreaId (or orgId) = the company; data = [{areaId, areaName, orgAreaId}]. */
    static Reply list(Req r) {
        String org = r.opt("orgAreaId") != null ? r.opt("orgAreaId") : r.opt("orgId");
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject a : r.db().where("area", "orgAreaId", org)) {
            out.add(view(a));
        }
        return Reply.ok(out);
    }

    /** orgAreaId, areaName; data = the new area. */
    static Reply add(Req r) {
        JSONObject a = new JSONObject(true);
        a.put("areaId", String.valueOf(r.db().nextId("area")));
        a.put("areaName", r.p("areaName"));
        a.put("orgAreaId", r.opt("orgAreaId") != null ? r.opt("orgAreaId") : r.opt("orgId"));
        r.db().table("area").add(a);
        return new Reply(true, "添加成功", view(a), 1, 10, 0);
    }

    /** areaId; the area's elevators and users are left without an area. */
    static Reply delete(Req r) {
        Db db = r.db();
        JSONObject a = db.find("area", "areaId", r.p("areaId"));
        if (a == null) {
            return Reply.fail("片区不存在");
        }
        db.table("area").remove(a);
        for (String t : new String[]{"equipment", "user"}) {
            for (JSONObject row : db.where(t, "areaId", a.get("areaId"))) {
                row.remove("areaId");
            }
        }
        return Reply.okMsg("删除成功");
    }

    /** areaId; data = {areaId, areaName, orgAreaId}. */
    static Reply select(Req r) {
        JSONObject a = r.db().find("area", "areaId", r.p("areaId"));
        return a == null ? Reply.fail("片区不存在") : Reply.ok(view(a));
    }

    static JSONObject view(JSONObject a) {
        return Db.copy(a, "areaId", "areaName", "orgAreaId");
    }

    /** The name of the area with this id, or null. */
    static String name(Db db, Object areaId) {
        JSONObject a = areaId == null ? null : db.find("area", "areaId", areaId);
        return a == null ? null : a.getString("areaName");
    }
}
