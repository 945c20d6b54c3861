/*
 * Replacement of the app's backend: maintenance records (维保记录) and the task moves around them. Tables: "project"
 * (checklist templates: {projectId, orgId, projectCode = taskType, projectText}), "record" ({recordId, taskId,
 * equipmentId, description}), "resource" (a record's checklist entries: {resourceId, taskId, projectId, content,
 * hasMaintenance 0/1}) and "taskImage" ({imgId, taskId, imgSmallUrl, imgBigUrl (relative to the base URL), imgName,
 * shootTime, uploadTime}). Task states as in TaskRoutes; signStatus 0 → 1 (signed in) → 2 (signed out).
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RecordsRoutes {

    static void register(BackendServer s) {
        s.route("task/updateUid.do", RecordsRoutes::updateUid);
        s.route("task/updateSendBack.do", RecordsRoutes::updateSendBack);
        s.route("task/sign.do", RecordsRoutes::sign);
        s.route("task/signOut.do", RecordsRoutes::signOut);
        s.route("image/insertTaskImage.do", RecordsRoutes::insertTaskImage);
        s.route("image/TaskImageList.do", RecordsRoutes::taskImageList);
        s.route("project/add.do", RecordsRoutes::addProject);
        s.route("project/projectCode.do", RecordsRoutes::projectCode);
        s.route("record/add.do", RecordsRoutes::add);
        s.route("record/addAndExamine.do", RecordsRoutes::addAndExamine);
        s.route("record/updateTask.do", RecordsRoutes::updateTask);
        s.route("resource/list.do", RecordsRoutes::resourceList);
        s.route("resource/update.do", RecordsRoutes::resourceUpdate);
        s.route("record/updateTaskAndWbResource.do", RecordsRoutes::updateTaskAndWbResource);
    }

    /** taskIds=[{"taskId":..}], uid="u1,u2", usersName="n1,n2": the undispatched tasks go to those workers (0 → 1). */
    static Reply updateUid(Req r) {
        if (r.opt("uid") == null) {
            return Reply.fail("请选择维保人员");
        }
        for (JSONObject t : tasks(r)) {
            if (t.getIntValue("taskSendStatus") == 0) {
                t.put("uid", r.p("uid"));
                t.put("usersName", r.p("usersName"));
                t.put("taskSendStatus", 1);
            }
        }
        return Reply.okMsg("派工成功");
    }

    /** taskIds; the dispatched, not yet recorded tasks go back to undispatched (1 → 0), their workers cleared. */
    static Reply updateSendBack(Req r) {
        for (JSONObject t : tasks(r)) {
            if (t.getIntValue("taskSendStatus") == 1) {
                t.put("taskSendStatus", 0);
                t.remove("uid");
                t.remove("usersName");
            }
        }
        return Reply.okMsg("回退成功");
    }

    /** taskId, signMan, signAdress; signStatus 0 → 1 with the time. */
    static Reply sign(Req r) {
        JSONObject t = r.db().find("task", "taskId", r.p("taskId"));
        if (t == null) {
            return Reply.fail("任务不存在");
        }
        if (t.getIntValue("signStatus") != 0) {
            return Reply.fail("该任务已签到");
        }
        t.put("signStatus", 1);
        t.put("signDate", EquipmentRoutes.now());
        t.put("signMan", r.p("signMan"));
        t.put("signAdress", r.p("signAdress"));
        return Reply.okMsg("签到成功");
    }

    /** taskId, signOutMan, signOutAdress; signStatus 1 → 2 with the time. */
    static Reply signOut(Req r) {
        JSONObject t = r.db().find("task", "taskId", r.p("taskId"));
        if (t == null) {
            return Reply.fail("任务不存在");
        }
        if (t.getIntValue("signStatus") != 1) {
            return Reply.fail(t.getIntValue("signStatus") == 0 ? "该任务未签到" : "该任务已签退");
        }
        t.put("signStatus", 2);
        t.put("signOutDate", EquipmentRoutes.now());
        t.put("signOutMan", r.p("signOutMan"));
        t.put("signOutAdress", r.p("signOutAdress"));
        return Reply.okMsg("签退成功");
    }

    /** Multipart: taskId, shootTime ("yyyy-MM-dd HH:mm:ss") and the image file(s); each file is stored and listed. */
    static Reply insertTaskImage(Req r) {
        Db db = r.db();
        if (db.find("task", "taskId", r.p("taskId")) == null) {
            return Reply.fail("任务不存在");
        }
        if (r.files().isEmpty()) {
            return Reply.fail("没有图片");
        }
        for (Upload u : r.files()) {
            String path = db.saveFile(u.data, u.ext());
            JSONObject img = new JSONObject(true);
            img.put("imgId", String.valueOf(db.nextId("taskImage")));
            img.put("taskId", r.p("taskId"));
            img.put("imgSmallUrl", path);
            img.put("imgBigUrl", path);
            img.put("imgName", u.filename);
            img.put("shootTime", r.opt("shootTime") == null ? EquipmentRoutes.now() : r.p("shootTime"));
            img.put("uploadTime", EquipmentRoutes.now());
            db.table("taskImage").add(img);
        }
        return Reply.okMsg("上传成功");
    }

    /** taskId; data = the task's photos. */
    static Reply taskImageList(Req r) {
        return Reply.ok(r.db().where("taskImage", "taskId", r.p("taskId")));
    }

    /** orgId, projectCode (0..3), projectText=[{"projectText":..}]: the company's template of that type is replaced. */
    static Reply addProject(Req r) {
        Db db = r.db();
        String org = r.p("orgId");
        String code = r.p("projectCode");
        if (org == null || code == null) {
            return Reply.fail("参数错误");
        }
        JSONArray items = r.opt("projectText") == null ? new JSONArray() : JSON.parseArray(r.p("projectText"));
        db.table("project").removeAll(template(db, org, code));
        for (int k = 0; k < items.size(); k++) {
            JSONObject p = new JSONObject(true);
            p.put("projectId", String.valueOf(db.nextId("project")));
            p.put("orgId", org);
            p.put("projectCode", code);
            p.put("projectText", items.getJSONObject(k).getString("projectText"));
            db.table("project").add(p);
        }
        return Reply.okMsg("保存成功");
    }

    /** orgId, projectCode (the task type); data = the template's items [{projectId, projectText}]. */
    static Reply projectCode(Req r) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject p : template(r.db(), r.p("orgId"), r.p("projectCode"))) {
            out.add(Db.copy(p, "projectId", "projectText"));
        }
        return Reply.ok(out);
    }

    /** taskId, equipmentId, description, wbResources=[{projectId, content, hasMaintenance}]; the task 1 → 2. */
    static Reply add(Req r) {
        return saveRecord(r, 2, "保存成功");
    }

    /** As record/add.do, and the task goes to audit (1 → 3). */
    static Reply addAndExamine(Req r) {
        return saveRecord(r, 3, "已提交审核");
    }

    /** taskIds; the recorded tasks go to audit (2 → 3). */
    static Reply updateTask(Req r) {
        for (JSONObject t : tasks(r)) {
            if (t.getIntValue("taskSendStatus") == 2) {
                t.put("taskSendStatus", 3);
            }
        }
        return Reply.okMsg("提交成功");
    }

    /** taskId; data = {description, examineOpinion, wbResources:[{resourceId, content, hasMaintenance}]}. */
    static Reply resourceList(Req r) {
        Db db = r.db();
        JSONObject t = db.find("task", "taskId", r.p("taskId"));
        JSONObject rec = db.find("record", "taskId", r.p("taskId"));
        if (t == null || rec == null) {
            return Reply.fail("没有维保记录");
        }
        JSONObject out = new JSONObject(true);
        out.put("description", rec.get("description"));
        out.put("examineOpinion", t.get("examineOpinion"));
        JSONArray list = new JSONArray();
        for (JSONObject res : db.where("resource", "taskId", r.p("taskId"))) {
            list.add(Db.copy(res, "resourceId", "content", "hasMaintenance"));
        }
        out.put("wbResources", list);
        return Reply.ok(out);
    }

    /** taskId, description, wbResources=[{resourceId, hasMaintenance}]; the task's state is kept. */
    static Reply resourceUpdate(Req r) {
        return updateRecord(r, false, "保存成功");
    }

    /** As resource/update.do, and the task goes to audit (2 → 3, or 5 → 3 after a send-back). */
    static Reply updateTaskAndWbResource(Req r) {
        return updateRecord(r, true, "已提交审核");
    }

    private static Reply saveRecord(Req r, int toStatus, String msg) {
        Db db = r.db();
        JSONObject t = db.find("task", "taskId", r.p("taskId"));
        if (t == null) {
            return Reply.fail("任务不存在");
        }
        if (t.getIntValue("taskSendStatus") != 1) {
            return Reply.fail("该任务不在待录入状态");
        }
        if (t.getIntValue("signStatus") != 2) {
            return Reply.fail("请先签退当前任务");
        }
        db.table("record").removeAll(db.where("record", "taskId", r.p("taskId")));
        db.table("resource").removeAll(db.where("resource", "taskId", r.p("taskId")));
        JSONObject rec = new JSONObject(true);
        rec.put("recordId", String.valueOf(db.nextId("record")));
        rec.put("taskId", r.p("taskId"));
        rec.put("equipmentId", r.p("equipmentId"));
        rec.put("description", r.p("description"));
        db.table("record").add(rec);
        JSONArray items = r.opt("wbResources") == null ? new JSONArray() : JSON.parseArray(r.p("wbResources"));
        for (int k = 0; k < items.size(); k++) {
            JSONObject item = items.getJSONObject(k);
            JSONObject res = new JSONObject(true);
            res.put("resourceId", String.valueOf(db.nextId("resource")));
            res.put("taskId", r.p("taskId"));
            res.put("projectId", item.getString("projectId"));
            res.put("content", item.getString("content"));
            res.put("hasMaintenance", item.getIntValue("hasMaintenance"));
            db.table("resource").add(res);
        }
        t.put("description", r.p("description"));
        t.put("taskSendStatus", toStatus);
        return Reply.okMsg(msg);
    }

    private static Reply updateRecord(Req r, boolean submit, String msg) {
        Db db = r.db();
        JSONObject t = db.find("task", "taskId", r.p("taskId"));
        JSONObject rec = db.find("record", "taskId", r.p("taskId"));
        if (t == null || rec == null) {
            return Reply.fail("没有维保记录");
        }
        int status = t.getIntValue("taskSendStatus");
        if (status != 2 && status != 5) {
            return Reply.fail("该任务不可修改");
        }
        JSONArray items = r.opt("wbResources") == null ? new JSONArray() : JSON.parseArray(r.p("wbResources"));
        for (int k = 0; k < items.size(); k++) {
            JSONObject item = items.getJSONObject(k);
            JSONObject res = db.find("resource", "resourceId", item.get("resourceId"));
            if (res != null && r.p("taskId").equals(res.getString("taskId"))) {
                res.put("hasMaintenance", item.getIntValue("hasMaintenance"));
            }
        }
        rec.put("description", r.p("description"));
        t.put("description", r.p("description"));
        if (submit) {
            t.put("taskSendStatus", 3);
        }
        return Reply.okMsg(msg);
    }

    /** The company's template items of one type. */
    private static List<JSONObject> template(Db db, String org, String code) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject p : db.where("project", "orgId", org)) {
            if (String.valueOf(p.get("projectCode")).equals(code)) {
                out.add(p);
            }
        }
        return out;
    }

    /** The tasks named in taskIds ([{"taskId":..}] or "1,2"). */
    private static List<JSONObject> tasks(Req r) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (String id : EquipmentRoutes.ids(r.p("taskIds"), "taskId")) {
            JSONObject t = r.db().find("task", "taskId", id);
            if (t != null) {
                out.add(t);
            }
        }
        return out;
    }
}
