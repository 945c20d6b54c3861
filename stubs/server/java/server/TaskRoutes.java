/*
 * Replacement of the app's backend: maintenance tasks (维保任务). Table "task": {taskId, equipmentId,
 * maintenanceOrgId, taskSendStatus (0 待派出, 1 待维保, 2 维保中, 3 审核中, 4 已归档, 5 审核退回), taskType (0 半月,
 * 1 季度, 2 半年, 3 年度), templateId, taskStartDate (yyyy-MM-dd), signStatus (0), uid (the workers, comma-joined),
 * usersName, ...}. A task is read joined with its elevator (its client, area and fields).
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TaskRoutes {
    /** The task's own fields in EquipmentInfo / ElevatorEquipment; a task's maintenanceCycle overrides the elevator's. */
    static final String[] FIELDS = {"taskId", "taskType", "taskSendStatus", "taskStartDate", "templateId",
            "examineOpinion", "hasMaintenance", "description", "maintenanceCycle", "usersName", "signStatus", "signDate",
            "signLongitude", "signLatitude", "signAdress", "signMan", "signOutMan", "signOutDate", "signOutLongitude",
            "signOutLatitude", "signOutAdress"};

    static void register(BackendServer s) {
        s.route("equipment/taskEquipment.do", TaskRoutes::taskEquipment);
        s.route("task/select.do", TaskRoutes::select);
    }

    /** Makes and stores an elevator's next task, not dispatched, due on startDate, its type from the elevator's cycle. */
    static JSONObject newTask(Db db, JSONObject e, String startDate) {
        JSONObject t = new JSONObject(true);
        t.put("taskId", String.valueOf(db.nextId("task")));
        t.put("equipmentId", e.get("equipmentId"));
        t.put("maintenanceOrgId", e.get("maintenanceOrg"));
        t.put("taskSendStatus", 0);
        int type = taskType(e.getInteger("maintenanceCycle"));
        t.put("taskType", type);
        t.put("templateId", String.valueOf(type)); // the checklist template is the one of projectCode = taskType
        t.put("taskStartDate", startDate);
        t.put("signStatus", 0);
        db.table("task").add(t);
        return t;
    }

    /** The task type whose span (15, 90, 180, 365 days) is nearest to the cycle in days; 半月 when unset. */
    static int taskType(Integer cycleDays) {
        int[] spans = {15, 90, 180, 365};
        int best = 0;
        for (int k = 1; cycleDays != null && k < spans.length; k++) {
            if (Math.abs(spans[k] - cycleDays) < Math.abs(spans[best] - cycleDays)) {
                best = k;
            }
        }
        return best;
    }

    /**
     * taskSendStatus, maintenanceOrgId, optional uid (one of the task's workers) and areaId (the elevator's area),
     * pageNum, pageSize; data = a page of clients [{orgId, orgName, stEquipments:[task views]}], total = clients.
     */
    static Reply taskEquipment(Req r) {
        Db db = r.db();
        String status = r.opt("taskSendStatus");
        String org = r.opt("maintenanceOrgId");
        String uid = r.opt("uid");
        String area = r.opt("areaId");
        Map<String, JSONObject> groups = new LinkedHashMap<String, JSONObject>();
        for (JSONObject t : db.table("task")) {
            JSONObject e = db.find("equipment", "equipmentId", t.get("equipmentId"));
            if (e == null || !same(status, t.get("taskSendStatus")) || !same(org, t.get("maintenanceOrgId"))
                    || uid != null && !workers(t).contains(uid) || !same(area, e.get("areaId"))) {
                continue;
            }
            String orgId = String.valueOf(e.get("orgId"));
            JSONObject g = groups.get(orgId);
            if (g == null) {
                g = new JSONObject(true);
                g.put("orgId", e.get("orgId"));
                g.put("orgName", OrgRoutes.name(db, e.get("orgId")));
                g.put("stEquipments", new JSONArray());
                groups.put(orgId, g);
            }
            g.getJSONArray("stEquipments").add(view(db, t, e));
        }
        return Reply.page(new ArrayList<JSONObject>(groups.values()), r);
    }

    /** taskId; data = the task joined with its elevator (ElevatorEquipment, taskType as text). */
    static Reply select(Req r) {
        JSONObject t = r.db().find("task", "taskId", r.p("taskId"));
        JSONObject e = t == null ? null : r.db().find("equipment", "equipmentId", t.get("equipmentId"));
        if (e == null) {
            return Reply.fail("任务不存在");
        }
        JSONObject v = view(r.db(), t, e);
        v.put("taskType", String.valueOf(t.get("taskType")));
        return Reply.ok(v);
    }

    /** A task as the lists read it (EquipmentInfo): its elevator's view, then the task's FIELDS. */
    static JSONObject view(Db db, JSONObject t, JSONObject e) {
        JSONObject v = EquipmentRoutes.view(db, e);
        v.putAll(Db.copy(t, FIELDS));
        return v;
    }

    /** The uids the task is dispatched to. */
    static List<String> workers(JSONObject t) {
        String uid = t.getString("uid");
        return uid == null ? new ArrayList<String>() : Arrays.asList(uid.replace(" ", "").split(","));
    }

    /** True when no filter value was sent or it equals the row's value. */
    static boolean same(String want, Object have) {
        return want == null || want.equals(String.valueOf(have));
    }
}
