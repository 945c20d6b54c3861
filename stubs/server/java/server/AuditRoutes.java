/*
 * Replacement of the app's backend: the audit of submitted maintenance tasks (维保审核). Approving a task (3 → 4)
 * makes its elevator's next task, a cycle (the task's maintenanceCycle, else the elevator's, in days) after the
 * approved task's start date; sending it back (3 → 5) keeps the opinion; turning it into a repair archives it the
 * same way and registers a repair awaiting audit (RepairRoutes' table "servicing", taskStatus 1).
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AuditRoutes {

    static void register(BackendServer s) {
        s.route("task/taskExamineFinish.do", AuditRoutes::examineFinish);
        s.route("task/updateExamineBack.do", AuditRoutes::examineBack);
        s.route("task/updateMaintenance.do", AuditRoutes::updateMaintenance);
    }

    /** orgId, taskIds=[{"taskId":..}]; the tasks under audit are archived and their next tasks made. */
    static Reply examineFinish(Req r) {
        List<JSONObject> tasks = audited(r);
        if (tasks.isEmpty()) {
            return Reply.fail("请选择审核项");
        }
        for (JSONObject t : tasks) {
            archive(r.db(), t);
        }
        return Reply.okMsg("审核通过");
    }

    /** orgId, taskIds, examineOpinion (at least 3 characters); the tasks go back to their workers (3 → 5). */
    static Reply examineBack(Req r) {
        String opinion = r.opt("examineOpinion");
        if (opinion == null || opinion.trim().length() < 3) {
            return Reply.fail("不得少于三个字符");
        }
        List<JSONObject> tasks = audited(r);
        if (tasks.isEmpty()) {
            return Reply.fail("请选择审核项");
        }
        for (JSONObject t : tasks) {
            t.put("taskSendStatus", 5);
            t.put("examineOpinion", opinion);
        }
        return Reply.okMsg("已退回");
    }

    /**
     * Multipart: taskId, entryMan, faultDescription and the photos; the task under audit is archived (its next task
     * made) and its elevator gets a repair registration awaiting audit.
     */
    static Reply updateMaintenance(Req r) {
        Db db = r.db();
        JSONObject t = db.find("task", "taskId", r.opt("taskId"));
        if (t == null || t.getIntValue("taskSendStatus") != 3) {
            return Reply.fail("任务ID出错");
        }
        JSONObject e = db.find("equipment", "equipmentId", t.get("equipmentId"));
        if (e == null) {
            return Reply.fail("电梯不存在");
        }
        JSONObject s = new JSONObject(true);
        s.put("maintenanceTaskId", String.valueOf(db.nextId("servicing")));
        s.put("equipmentId", e.getString("equipmentId"));
        s.put("useOrgId", e.get("orgId"));
        s.put("maintenanceOrgId", t.getString("maintenanceOrgId"));
        s.put("faultDescription", r.p("faultDescription"));
        s.put("entryMan", r.p("entryMan"));
        s.put("entryTime", EquipmentRoutes.now());
        s.put("taskStatus", 1);
        s.put("signStatus", 0);
        db.table("servicing").add(s);
        RepairRoutes.saveImages(r, s, "register");
        archive(db, t);
        t.put("maintenanceTaskId", s.get("maintenanceTaskId"));
        return Reply.okMsg("已转维修");
    }

    /** The task is archived (4) and its elevator's next task made a cycle after its start date. */
    private static void archive(Db db, JSONObject t) {
        t.put("taskSendStatus", 4);
        JSONObject e = db.find("equipment", "equipmentId", t.get("equipmentId"));
        if (e == null) {
            return;
        }
        Integer cycle = t.getInteger("maintenanceCycle") != null ? t.getInteger("maintenanceCycle")
                : e.getInteger("maintenanceCycle");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-M-d").parse(t.getString("taskStartDate")));
        } catch (ParseException | NullPointerException ex) {
            // no start date kept: the cycle counts from today
        }
        c.add(Calendar.DAY_OF_MONTH, cycle == null ? EquipmentRoutes.DEFAULT_CYCLE : cycle);
        TaskRoutes.newTask(db, e, new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
    }

    /** The tasks named in taskIds that are under audit (3). */
    private static List<JSONObject> audited(Req r) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (String id : EquipmentRoutes.ids(r.p("taskIds"), "taskId")) {
            JSONObject t = r.db().find("task", "taskId", id);
            if (t != null && t.getIntValue("taskSendStatus") == 3 && !out.contains(t)) {
                out.add(t);
            }
        }
        return out;
    }
}
