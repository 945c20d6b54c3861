package elevator.lyl.com.elevator.audit;

import com.alibaba.fastjson.JSONObject;

import org.robolectric.RuntimeEnvironment;

import elevator.lyl.com.elevator.Backend;

/** Audit tests: tasks brought to audit (status 3) through the backend replacement's own routes. */
final class AuditData {
    private AuditData() {
    }

    /** An area of company 1 given to the administrator, then logged in; returns the area's id. */
    static String adminInArea() throws Exception {
        String areaId = Backend.call("area/add.do", "orgAreaId", "1", "areaName", "一片区").getJSONObject("data")
                .getString("areaId");
        Backend.call("user/update.do", "uid", "1", "areaId", areaId);
        Backend.login(RuntimeEnvironment.getApplication(), "admin", "admin123");
        return areaId;
    }

    /** A client of company 1; returns its orgId. */
    static String client(String name) throws Exception {
        return Backend.call("org/add.do", "maintainComId", "1", "orgName", name).getJSONObject("data").getString("orgId");
    }

    /**
     * An elevator of the client in the area, whose first task is dispatched to the administrator, signed in and
     * out and submitted with its checklist; returns the task's id.
     */
    static String submitted(String orgId, String areaId, String code) throws Exception {
        String equipmentId = Backend.call("equipment/add.do", "maintainComId", "1", "orgId", orgId, "areaId", areaId,
                "deviceName", code + "号梯", "equipmentCode", code, "useCode", "U" + code)
                .getJSONObject("data").getString("equipmentId");
        String taskId = Backend.server.db().find("task", "equipmentId", equipmentId).getString("taskId");
        String ids = "[{\"taskId\":\"" + taskId + "\"}]";
        Backend.call("task/updateUid.do", "taskIds", ids, "uid", "1", "usersName", "管理员", "taskSendStatus", "1");
        Backend.call("task/sign.do", "taskId", taskId, "signMan", "管理员", "signAdress", "江苏省南京市中山路1号");
        Backend.call("task/signOut.do", "taskId", taskId, "signOutMan", "管理员", "signOutAdress", "江苏省南京市中山路1号");
        Backend.call("record/addAndExamine.do", "taskId", taskId, "equipmentId", equipmentId, "description", "运行正常",
                "wbResources", "[{\"projectId\":\"1\",\"content\":\"机房、滑轮间环境\",\"hasMaintenance\":1},"
                        + "{\"projectId\":\"2\",\"content\":\"层门地坎\",\"hasMaintenance\":0}]");
        return taskId;
    }

    static JSONObject task(String taskId) {
        return Backend.server.db().find("task", "taskId", taskId);
    }
}
