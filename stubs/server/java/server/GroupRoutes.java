/*
 * Replacement of the app's backend: user groups (分组). Table "userGroup": {userGroupId, userGroupName, orgId (the
 * company)}; a user belongs to a group through its userGroupId.
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GroupRoutes {

    static void register(BackendServer s) {
        s.route("userGroup/list.do", GroupRoutes::list);
        s.route("userGroup/userList.do", GroupRoutes::userList);
    }

    /** orgId; data = [{userGroupId, userGroupName}]. */
    static Reply list(Req r) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject g : r.db().where("userGroup", "orgId", r.p("orgId"))) {
            out.add(Db.copy(g, "userGroupId", "userGroupName"));
        }
        return Reply.ok(out);
    }

    /** orgId; data = [{userGroupId, userGroupName, stUsers:[user views]}] (stUsers [] when empty). */
    static Reply userList(Req r) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject g : r.db().where("userGroup", "orgId", r.p("orgId"))) {
            JSONObject v = Db.copy(g, "userGroupId", "userGroupName");
            List<JSONObject> users = new ArrayList<JSONObject>();
            for (JSONObject u : r.db().where("user", "userGroupId", g.get("userGroupId"))) {
                users.add(UserRoutes.view(r.db(), u));
            }
            v.put("stUsers", users);
            out.add(v);
        }
        return Reply.ok(out);
    }

    /** The name of the group with this id, or null. */
    static String name(Db db, Object userGroupId) {
        JSONObject g = userGroupId == null ? null : db.find("userGroup", "userGroupId", userGroupId);
        return g == null ? null : g.getString("userGroupName");
    }
}
