/*
 * Replacement of the app's backend: personnel management (人员管理) — registering and deleting people, groups,
 * roles and the permissions of each role. Tables "role" {roleId, roleName}, "userRole" {uid, roleId},
 * "rolePermission" {roleId, permissionId}, "permission" {permissionId, permissionName} (seeded).
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class PersonnelRoutes {

    static void register(BackendServer s) {
        s.route("userGroup/noUserList.do", PersonnelRoutes::noUserList);
        s.route("userGroup/add.do", PersonnelRoutes::addGroup);
        s.route("userGroup/delete.do", PersonnelRoutes::deleteGroup);
        s.route("userGroup/updateUsers.do", PersonnelRoutes::updateUsers);
        s.route("user/register.do", PersonnelRoutes::registerUser);
        s.route("user/delete.do", PersonnelRoutes::deleteUser);
        s.route("user/assignRole.do", PersonnelRoutes::assignRole);
        s.route("role/list.do", PersonnelRoutes::roles);
        s.route("role/add.do", PersonnelRoutes::addRole);
        s.route("role/delete.do", PersonnelRoutes::deleteRole);
        s.route("role/userRoles.do", PersonnelRoutes::userRoles);
        s.route("role/assignPermission.do", PersonnelRoutes::assignPermission);
        s.route("permission/list.do", PersonnelRoutes::permissions);
        s.route("permission/rolePermissions.do", PersonnelRoutes::rolePermissions);
    }

    /** orgId; data = the company's users in no group. */
    static Reply noUserList(Req r) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject u : r.db().where("user", "orgId", r.p("orgId"))) {
            if (u.get("userGroupId") == null || "".equals(u.getString("userGroupId"))) {
                out.add(UserRoutes.view(r.db(), u));
            }
        }
        return Reply.ok(out);
    }

    /** userGroupOrgId, userGroupName (URL-encoded by the app's FormatConversion). */
    static Reply addGroup(Req r) throws UnsupportedEncodingException {
        String name = decode(r.p("userGroupName"));
        if (name == null || name.trim().isEmpty()) {
            return Reply.fail("组名不能为空");
        }
        JSONObject g = new JSONObject(true);
        g.put("userGroupId", String.valueOf(r.db().nextId("userGroup")));
        g.put("userGroupName", name);
        g.put("orgId", r.p("userGroupOrgId"));
        r.db().table("userGroup").add(g);
        return Reply.okMsg("添加成功");
    }

    /** userGroupId; its members become ungrouped. */
    static Reply deleteGroup(Req r) {
        JSONObject g = r.db().find("userGroup", "userGroupId", r.p("userGroupId"));
        if (g == null) {
            return Reply.fail("分组不存在");
        }
        r.db().table("userGroup").remove(g);
        for (JSONObject u : r.db().where("user", "userGroupId", r.p("userGroupId"))) {
            u.remove("userGroupId");
        }
        return Reply.okMsg("删除成功");
    }

    /** users = [{uid}], userGroupId: puts those users into the group. */
    static Reply updateUsers(Req r) {
        JSONArray users = JSON.parseArray(r.p("users", "[]"));
        for (int k = 0; k < users.size(); k++) {
            JSONObject u = r.db().find("user", "uid", users.getJSONObject(k).get("uid"));
            if (u != null) {
                u.put("userGroupId", r.p("userGroupId"));
            }
        }
        return Reply.okMsg("添加成功");
    }

    /** uname, userPassword, name, userCard, telephone, qq, email, address, optional userGroupId and areaId. */
    static Reply registerUser(Req r) {
        Db db = r.db();
        if (db.find("user", "uname", r.p("uname")) != null) {
            return Reply.fail("用户名已存在");
        }
        JSONObject me = db.find("user", "uid", r.p("myUid"));
        JSONObject u = new JSONObject(true);
        u.put("uid", String.valueOf(db.nextId("user")));
        u.put("password", r.p("userPassword"));
        u.put("orgId", me == null ? null : me.get("orgId"));
        u.put("userType", "维保人员");
        for (String key : new String[]{"uname", "name", "userCard", "telephone", "qq", "email", "address", "userGroupId", "areaId"}) {
            if (r.opt(key) != null) {
                u.put(key, r.p(key));
            }
        }
        db.table("user").add(u);
        return Reply.okMsg("添加成功");
    }

    /** uid. */
    static Reply deleteUser(Req r) {
        JSONObject u = r.db().find("user", "uid", r.p("uid"));
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        r.db().table("user").remove(u);
        r.db().table("userRole").removeAll(r.db().where("userRole", "uid", r.p("uid")));
        return Reply.okMsg("删除成功");
    }

    /** uid, roleIds = [{roleId}]: replaces the user's roles. */
    static Reply assignRole(Req r) {
        String uid = r.p("uid");
        r.db().table("userRole").removeAll(r.db().where("userRole", "uid", uid));
        JSONArray ids = JSON.parseArray(r.p("roleIds", "[]"));
        for (int k = 0; k < ids.size(); k++) {
            JSONObject link = new JSONObject(true);
            link.put("uid", uid);
            link.put("roleId", ids.getJSONObject(k).getString("roleId"));
            r.db().table("userRole").add(link);
        }
        return Reply.okMsg("分配成功");
    }

    static Reply roles(Req r) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject role : r.db().table("role")) {
            out.add(Db.copy(role, "roleId", "roleName"));
        }
        return Reply.ok(out);
    }

    /** roleName (URL-encoded by the app's FormatConversion). */
    static Reply addRole(Req r) throws UnsupportedEncodingException {
        String name = decode(r.p("roleName"));
        if (name == null || name.trim().isEmpty()) {
            return Reply.fail("角色名不能为空");
        }
        JSONObject role = new JSONObject(true);
        role.put("roleId", String.valueOf(r.db().nextId("role")));
        role.put("roleName", name);
        r.db().table("role").add(role);
        return Reply.okMsg("添加成功");
    }

    /** roleId; its links to users and permissions go with it. */
    static Reply deleteRole(Req r) {
        JSONObject role = r.db().find("role", "roleId", r.p("roleId"));
        if (role == null) {
            return Reply.fail("角色不存在");
        }
        r.db().table("role").remove(role);
        r.db().table("userRole").removeAll(r.db().where("userRole", "roleId", r.p("roleId")));
        r.db().table("rolePermission").removeAll(r.db().where("rolePermission", "roleId", r.p("roleId")));
        return Reply.okMsg("删除成功");
    }

    /** uid; data = the user's roles. */
    static Reply userRoles(Req r) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject link : r.db().where("userRole", "uid", r.p("uid"))) {
            JSONObject role = r.db().find("role", "roleId", link.get("roleId"));
            if (role != null) {
                out.add(Db.copy(role, "roleId", "roleName"));
            }
        }
        return Reply.ok(out);
    }

    /** roleId, permissionIds = [{permissionId}]: replaces the role's permissions. */
    static Reply assignPermission(Req r) {
        String roleId = r.p("roleId");
        r.db().table("rolePermission").removeAll(r.db().where("rolePermission", "roleId", roleId));
        JSONArray ids = JSON.parseArray(r.p("permissionIds", "[]"));
        for (int k = 0; k < ids.size(); k++) {
            JSONObject link = new JSONObject(true);
            link.put("roleId", roleId);
            link.put("permissionId", ids.getJSONObject(k).getString("permissionId"));
            r.db().table("rolePermission").add(link);
        }
        return Reply.okMsg("分配成功");
    }

    static Reply permissions(Req r) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject p : r.db().table("permission")) {
            out.add(Db.copy(p, "permissionId", "permissionName"));
        }
        return Reply.ok(out);
    }

    /** roleId; data = the role's permissions. */
    static Reply rolePermissions(Req r) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject link : r.db().where("rolePermission", "roleId", r.p("roleId"))) {
            JSONObject p = r.db().find("permission", "permissionId", link.get("permissionId"));
            if (p != null) {
                out.add(Db.copy(p, "permissionId", "permissionName"));
            }
        }
        return Reply.ok(out);
    }

    private static String decode(String s) throws UnsupportedEncodingException {
        return s == null ? null : URLDecoder.decode(s, "UTF-8");
    }
}
