/*
 * Replacement of the app's backend: repairs (维修). Table "servicing": {maintenanceTaskId, equipmentId,
 * maintenanceOrgId (the company), useOrgId (the client), faultDescription, entryMan, entryTime, taskStatus, ...}.
 * taskStatus: 1 registered, awaiting audit; 2 registration sent back (registerAuditOpinion); 3 approved, awaiting
 * dispatch; 4 dispatched (uids comma-joined, usersName, sendMan, taskDispatchTime); 6 submitted (maintenanceOpinion);
 * 7 sent back (auditOpinion); 5 archived. signStatus 0 not signed in, 1 signed in, 2 signed out. Table
 * "servicingImage": {fileId, maintenanceTaskId, kind ("register" or "send"), smallUrl (files/<fileId>.<ext>), fileName}.
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RepairRoutes {
    static final String[] FIELDS = {"maintenanceTaskId", "equipmentId", "useOrgId", "maintenanceOrgId",
            "faultDescription", "entryMan", "entryTime", "taskStatus", "registerAuditOpinion", "auditOpinion",
            "examineMan", "maintenanceOpinion", "usersName", "sendMan", "taskDispatchTime", "signStatus", "signDate",
            "signMan", "signAdress", "signOutDate", "signOutMan", "signOutAdress"};

    static void register(BackendServer s) {
        s.route("equipment/maintainList.do", RepairRoutes::maintainList);
        s.route("servicing/list.do", RepairRoutes::list);
        s.route("servicing/select.do", RepairRoutes::select);
        s.route("servicing/addAndExamine.do", RepairRoutes::addAndExamine);
        s.route("image/deleteSend.do", RepairRoutes::deleteImage);
        s.route("servicing/sendTaskList.do", RepairRoutes::sendTaskList);
        s.route("servicing/sendTaskBackList.do", RepairRoutes::sendTaskBackList);
        s.route("servicing/addAndExamineFinsh.do", r -> move(r, false, 1, 3, "registerAuditOpinion", "审核通过"));
        s.route("servicing/addAndExamineFinshList.do", r -> move(r, true, 1, 3, "registerAuditOpinion", "审核通过"));
        s.route("servicing/addAndExamineBack.do", r -> move(r, false, 1, 2, "registerAuditOpinion", "已退回"));
        s.route("servicing/addAndExamineBackList.do", r -> move(r, true, 1, 2, "registerAuditOpinion", "已退回"));
        s.route("servicing/taskExamineFinish.do", r -> move(r, false, 6, 5, "auditOpinion", "已归档"));
        s.route("servicing/taskExamineFinishList.do", r -> move(r, true, 6, 5, "auditOpinion", "已归档"));
        s.route("servicing/taskExamineBack.do", r -> move(r, false, 6, 7, "auditOpinion", "已退回"));
        s.route("servicing/taskExamineBackList.do", r -> move(r, true, 6, 7, "auditOpinion", "已退回"));
        s.route("servicing/sign.do", RepairRoutes::sign);
        s.route("servicing/signOut.do", RepairRoutes::signOut);
        s.route("servicing/taskExamine.do", RepairRoutes::taskExamine);
    }

    /** maintainComId, pageNum, pageSize; data = a page of the company's elevators (ElevatorEquipment). */
    static Reply maintainList(Req r) {
        Db db = r.db();
        return Reply.page(EquipmentRoutes.views(db, db.where("equipment", "maintenanceOrg", r.p("maintainComId"))), r);
    }

    /** maintenanceOrgId, taskStatus; 4 and 7 only the repairs dispatched to myUid. data = [repair views]. */
    static Reply list(Req r) {
        Db db = r.db();
        String status = r.p("taskStatus");
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject t : db.where("servicing", "maintenanceOrgId", r.p("maintenanceOrgId"))) {
            if (status != null && !status.equals(t.getString("taskStatus"))) {
                continue;
            }
            if (("4".equals(status) || "7".equals(status)) && !workers(t).contains(r.p("myUid"))) {
                continue;
            }
            out.add(view(db, t));
        }
        return Reply.ok(out);
    }

    /** maintenanceTaskId; data = the repair. */
    static Reply select(Req r) {
        JSONObject t = r.db().find("servicing", "maintenanceTaskId", r.p("maintenanceTaskId"));
        return t == null ? Reply.fail("任务不存在") : Reply.ok(view(r.db(), t));
    }

    /** maintenanceOrgId, equipmentId, faultDescription, entryMan, image files; the repair awaits audit (1). */
    static Reply addAndExamine(Req r) {
        Db db = r.db();
        JSONObject e = db.find("equipment", "equipmentId", r.opt("equipmentId"));
        if (e == null) {
            return Reply.fail("请选择电梯");
        }
        JSONObject t = new JSONObject(true);
        t.put("maintenanceTaskId", String.valueOf(db.nextId("servicing")));
        t.put("equipmentId", e.getString("equipmentId"));
        t.put("useOrgId", e.get("orgId"));
        String company = r.opt("maintenanceOrgId");
        t.put("maintenanceOrgId", company != null ? company : e.getString("maintenanceOrg"));
        t.put("faultDescription", r.p("faultDescription"));
        t.put("entryMan", r.p("entryMan"));
        t.put("entryTime", EquipmentRoutes.now());
        t.put("taskStatus", 1);
        t.put("signStatus", 0);
        db.table("servicing").add(t);
        saveImages(r, t, "register");
        return Reply.okMsg("登记成功");
    }

    /** fileId (the small address up to its first dot, e.g. files/3); the stored photo is removed. */
    static Reply deleteImage(Req r) {
        Db db = r.db();
        String id = r.p("fileId", "");
        id = id.substring(id.lastIndexOf('/') + 1);
        List<JSONObject> rows = db.where("servicingImage", "fileId", id);
        if (rows.isEmpty()) {
            return Reply.fail("图片不存在");
        }
        db.table("servicingImage").removeAll(rows);
        return Reply.okMsg("删除成功");
    }

    /** maintenanceTaskIds [{"maintenanceTaskId"}], uids "1,2", usersName, sendMan; approved repairs (3) go to 4. */
    static Reply sendTaskList(Req r) {
        if (r.opt("uids") == null) {
            return Reply.fail("请选择人员");
        }
        List<JSONObject> tasks = tasks(r, 3);
        if (tasks.isEmpty()) {
            return Reply.fail("请选择任务");
        }
        for (JSONObject t : tasks) {
            t.put("taskStatus", 4);
            t.put("uids", r.p("uids"));
            t.put("usersName", r.p("usersName"));
            t.put("sendMan", r.p("sendMan"));
            t.put("taskDispatchTime", EquipmentRoutes.now());
            t.put("signStatus", 0);
        }
        return Reply.okMsg("派工成功");
    }

    /** maintenanceTaskIds; the worker returns dispatched repairs (4) to dispatch (3). data = the ids returned. */
    static Reply sendTaskBackList(Req r) {
        List<JSONObject> tasks = tasks(r, 4);
        if (tasks.isEmpty()) {
            return Reply.fail("请选择任务");
        }
        List<String> ids = new ArrayList<String>();
        for (JSONObject t : tasks) {
            t.put("taskStatus", 3);
            t.remove("uids");
            t.remove("usersName");
            t.put("signStatus", 0);
            ids.add(t.getString("maintenanceTaskId"));
        }
        return new Reply(true, "退回成功", ids, 1, 10, ids.size());
    }

    /**
     * An audit: maintenanceTaskId (or maintenanceTaskIds when list), the opinion under opinionKey, examineMan; the
     * repairs in state from go to state to.
     */
    static Reply move(Req r, boolean list, int from, int to, String opinionKey, String msg) {
        List<JSONObject> tasks = list ? tasks(r, from) : new ArrayList<JSONObject>();
        if (!list) {
            JSONObject t = r.db().find("servicing", "maintenanceTaskId", r.p("maintenanceTaskId"));
            if (t != null && t.getIntValue("taskStatus") == from) {
                tasks.add(t);
            }
        }
        if (tasks.isEmpty()) {
            return Reply.fail("请选择待审核的任务");
        }
        for (JSONObject t : tasks) {
            t.put("taskStatus", to);
            if (r.p(opinionKey) != null) {
                t.put(opinionKey, r.p(opinionKey));
            }
            if (r.p("examineMan") != null) {
                t.put("examineMan", r.p("examineMan"));
            }
        }
        return Reply.okMsg(msg);
    }

    /** maintenanceTaskId, signMan, signAdress; signStatus 0 to 1. */
    static Reply sign(Req r) {
        JSONObject t = r.db().find("servicing", "maintenanceTaskId", r.p("maintenanceTaskId"));
        if (t == null || t.getIntValue("signStatus") != 0) {
            return Reply.fail("无法签到");
        }
        t.put("signStatus", 1);
        t.put("signDate", EquipmentRoutes.now());
        t.put("signMan", r.p("signMan"));
        t.put("signAdress", r.p("signAdress"));
        return Reply.okMsg("签到成功");
    }

    /** maintenanceTaskId, signOutMan, signOutAdress; signStatus 1 to 2. */
    static Reply signOut(Req r) {
        JSONObject t = r.db().find("servicing", "maintenanceTaskId", r.p("maintenanceTaskId"));
        if (t == null || t.getIntValue("signStatus") != 1) {
            return Reply.fail("无法签退");
        }
        t.put("signStatus", 2);
        t.put("signOutDate", EquipmentRoutes.now());
        t.put("signOutMan", r.p("signOutMan"));
        t.put("signOutAdress", r.p("signOutAdress"));
        return Reply.okMsg("签退成功");
    }

    /** maintenanceTaskId, maintenanceOpinion, image files; a dispatched (4) or sent-back (7) repair goes to 6. */
    static Reply taskExamine(Req r) {
        JSONObject t = r.db().find("servicing", "maintenanceTaskId", r.p("maintenanceTaskId"));
        if (t == null || !Arrays.asList(4, 7).contains(t.getIntValue("taskStatus"))) {
            return Reply.fail("任务状态不能提交");
        }
        t.put("taskStatus", 6);
        t.put("maintenanceOpinion", r.p("maintenanceOpinion"));
        saveImages(r, t, "send");
        return Reply.okMsg("提交成功");
    }

    /** The repairs named by maintenanceTaskIds that are in state status. */
    private static List<JSONObject> tasks(Req r, int status) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (String id : EquipmentRoutes.ids(r.p("maintenanceTaskIds"), "maintenanceTaskId")) {
            JSONObject t = r.db().find("servicing", "maintenanceTaskId", id);
            if (t != null && t.getIntValue("taskStatus") == status) {
                out.add(t);
            }
        }
        return out;
    }

    private static List<String> workers(JSONObject t) {
        return t.getString("uids") == null ? new ArrayList<String>() : Arrays.asList(t.getString("uids").split(","));
    }

    static void saveImages(Req r, JSONObject t, String kind) {
        Db db = r.db();
        for (Upload u : r.files()) {
            String url = db.saveFile(u.data, u.ext());
            JSONObject img = new JSONObject(true);
            img.put("fileId", url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('.')));
            img.put("maintenanceTaskId", t.get("maintenanceTaskId"));
            img.put("kind", kind);
            img.put("smallUrl", url);
            img.put("fileName", u.filename);
            db.table("servicingImage").add(img);
        }
    }

    /** A repair as the app reads it: its fields, stEquipment, registerImage and sendImage ([] when none). */
    static JSONObject view(Db db, JSONObject t) {
        JSONObject v = Db.copy(t, FIELDS);
        v.put("signStatus", t.getIntValue("signStatus"));
        JSONObject e = db.find("equipment", "equipmentId", t.get("equipmentId"));
        v.put("stEquipment", e == null ? new JSONObject() : EquipmentRoutes.view(db, e));
        v.put("registerImage", images(db, t, "register"));
        v.put("sendImage", images(db, t, "send"));
        return v;
    }

    private static List<JSONObject> images(Db db, JSONObject t, String kind) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject img : db.where("servicingImage", "maintenanceTaskId", t.get("maintenanceTaskId"))) {
            if (!kind.equals(img.getString("kind"))) {
                continue;
            }
            JSONObject o = new JSONObject(true);
            o.put("fileId", img.get("fileId"));
            o.put(kind + "SmallUrl", img.get("smallUrl"));
            o.put(kind + "FileBigUrl", img.get("smallUrl"));
            o.put("fileName", img.get("fileName"));
            o.put("fileAscriptionId", t.get("maintenanceTaskId"));
            out.add(o);
        }
        return out;
    }
}
