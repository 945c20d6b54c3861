/*
 * Replacement of the app's backend: logging in (user/login.do) and the users. Table "user": {uid, uname, password,
 * tokenId, name, orgId (the company), userType, telephone, qq, email, address, userCard, areaId, userGroupId,
 * latitude, longitude (Double, GPS)}; password and tokenId never leave the server but in the login result.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class UserRoutes {
    /** The user fields a reply may carry (info.UserInfo, bean.User). */
    static final String[] FIELDS = {"uid", "uname", "name", "telephone", "qq", "email", "address", "userCard", "userType",
            "orgId", "areaId", "userGroupId", "latitude", "longitude"};
    /** The fields user/update.do changes. */
    static final String[] MOVABLE = {"areaId", "userGroupId", "latitude", "longitude"};

    static void register(BackendServer s) {
        s.route("user/login.do", new Handler() {
            @Override
            public Reply handle(Req r) {
                return login(r);
            }
        });
        s.route("user/select.do", UserRoutes::select);
        s.route("user/list.do", UserRoutes::list);
        s.route("user/update.do", UserRoutes::update);
        s.route("user/updateSingle.do", UserRoutes::updateSingle);
    }

    /** username + password; data = the app's LoginResult, with a fresh tokenId kept on the user. */
    static Reply login(Req r) {
        Db db = r.db();
        JSONObject user = db.find("user", "uname", r.p("username"));
        if (user == null || !String.valueOf(user.get("password")).equals(r.p("password"))) {
            return Reply.fail("用户名或密码错误");
        }
        user.put("tokenId", UUID.randomUUID().toString().replace("-", ""));
        JSONObject out = new JSONObject(true);
        for (String key : new String[]{"uid", "tokenId", "orgId", "areaId", "name", "uname", "userType", "userGroupId"}) {
            out.put(key, user.get(key));
        }
        out.put("permissions", permissions(db, user.get("uid")));
        return Reply.ok(out);
    }

    /** The names of the permissions of the user's roles, comma-joined, in permission-table order. */
    static String permissions(Db db, Object uid) {
        Set<String> ids = new HashSet<String>();
        for (JSONObject ur : db.where("userRole", "uid", uid)) {
            for (JSONObject rp : db.where("rolePermission", "roleId", ur.get("roleId"))) {
                ids.add(String.valueOf(rp.get("permissionId")));
            }
        }
        StringBuilder sb = new StringBuilder();
        for (JSONObject p : db.table("permission")) {
            if (ids.contains(String.valueOf(p.get("permissionId")))) {
                sb.append(sb.length() == 0 ? "" : ",").append(p.getString("permissionName"));
            }
        }
        return sb.toString();
    }

    /** uid; data = the user's view. */
    static Reply select(Req r) {
        JSONObject u = r.db().find("user", "uid", r.p("uid"));
        return u == null ? Reply.fail("用户不存在") : Reply.ok(view(r.db(), u));
    }

    /** maintainComId (or orgId), optional areaId and userGroupId; data = [user views]. */
    static Reply list(Req r) {
        String org = r.opt("maintainComId") != null ? r.opt("maintainComId") : r.opt("orgId");
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject u : r.db().table("user")) {
            if (TaskRoutes.same(org, u.get("orgId")) && TaskRoutes.same(r.opt("areaId"), u.get("areaId"))
                    && TaskRoutes.same(r.opt("userGroupId"), u.get("userGroupId"))) {
                out.add(view(r.db(), u));
            }
        }
        return Reply.ok(out);
    }

    /**
     * users = [{uid, and any of areaId, userGroupId, latitude, longitude}], or one user as uid + those params. Only the
     * keys sent change; an empty value ("" or null in the JSON) clears the field.
     */
    static Reply update(Req r) {
        Db db = r.db();
        if (r.p("users") != null) {
            JSONArray users = JSON.parseArray(r.p("users"));
            for (int k = 0; k < users.size(); k++) {
                JSONObject item = users.getJSONObject(k);
                JSONObject u = db.find("user", "uid", item.get("uid"));
                for (String key : MOVABLE) {
                    if (u != null && item.containsKey(key)) {
                        put(u, key, item.get(key));
                    }
                }
            }
            return Reply.okMsg("修改成功");
        }
        JSONObject u = db.find("user", "uid", r.p("uid"));
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        for (String key : MOVABLE) {
            if (r.p(key) != null) {
                put(u, key, r.p(key));
            }
        }
        return Reply.okMsg("修改成功");
    }

    /** uid + name, telephone, qq, email, address (those sent). */
    static Reply updateSingle(Req r) {
        JSONObject u = r.db().find("user", "uid", r.p("uid"));
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        for (String key : new String[]{"name", "telephone", "qq", "email", "address"}) {
            if (r.p(key) != null) {
                u.put(key, r.p(key));
            }
        }
        return Reply.okMsg("修改成功");
    }

    /** A user as the app reads it: FIELDS, with areaName = pianqu (its area's name) and grouping (its group's name). */
    static JSONObject view(Db db, JSONObject u) {
        JSONObject v = Db.copy(u, FIELDS);
        String area = AreaRoutes.name(db, u.get("areaId"));
        String group = GroupRoutes.name(db, u.get("userGroupId"));
        if (area != null) {
            v.put("areaName", area);
            v.put("pianqu", area);
        }
        if (group != null) {
            v.put("grouping", group);
        }
        return v;
    }

    private static void put(JSONObject u, String key, Object value) {
        String text = value == null ? "" : value.toString().trim();
        if (text.isEmpty()) {
            u.remove(key);
        } else if (key.equals("latitude") || key.equals("longitude")) {
            u.put(key, Double.valueOf(text));
        } else {
            u.put(key, text);
        }
    }
}
