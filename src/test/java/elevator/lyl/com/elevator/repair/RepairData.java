package elevator.lyl.com.elevator.repair;

import com.alibaba.fastjson.JSONObject;

import elevator.lyl.com.elevator.Backend;

/** Repair tests: data made through the backend replacement's own routes. */
final class RepairData {
    private RepairData() {
    }

    /** An elevator of company 1 with a registered repair; returns the repair's id. */
    static String registered(String fault) throws Exception {
        String equipmentId = Backend.call("equipment/add.do", "maintainComId", "1", "deviceName", "1号梯",
                "equipmentCode", "31101", "useCode", "梯11").getJSONObject("data").getString("equipmentId");
        Backend.call("servicing/addAndExamine.do", "maintenanceOrgId", "1", "equipmentId", equipmentId,
                "faultDescription", fault, "entryMan", "管理员");
        return String.valueOf(Backend.server.db().table("servicing").size());
    }

    /** A registered repair, approved and dispatched to the administrator (uid 1). */
    static String dispatched(String fault) throws Exception {
        String id = registered(fault);
        Backend.call("servicing/addAndExamineFinsh.do", "maintenanceTaskId", id);
        Backend.call("servicing/sendTaskList.do", "maintenanceTaskIds", "[{\"maintenanceTaskId\":\"" + id + "\"}]",
                "uids", "1", "usersName", "管理员", "sendMan", "admin");
        return id;
    }

    static JSONObject repair(String id) {
        return Backend.server.db().find("servicing", "maintenanceTaskId", id);
    }

}
