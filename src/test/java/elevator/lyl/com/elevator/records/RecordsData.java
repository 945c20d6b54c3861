package elevator.lyl.com.elevator.records;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.alibaba.fastjson.JSONObject;

import org.robolectric.RuntimeEnvironment;

import elevator.lyl.com.elevator.Backend;

import static org.robolectric.Shadows.shadowOf;

/** Records tests: data made through the backend replacement's own routes, a position. */
final class RecordsData {
    private RecordsData() {
    }

    /** The half-month checklist template of company 1: 检查机房, 润滑导轨. */
    static void template() throws Exception {
        Backend.call("project/add.do", "orgId", "1", "projectCode", "0",
                "projectText", "[{\"projectText\":\"检查机房\"},{\"projectText\":\"润滑导轨\"}]");
    }

    /** A new elevator of company 1 (equipment/add.do makes its task), dispatched to admin (uid 1); returns the taskId. */
    static String dispatched(String equipmentCode, String useCode) throws Exception {
        String client = Backend.call("org/add.do", "orgName", "使用单位" + equipmentCode, "maintainComId", "1")
                .getJSONObject("data").getString("orgId");
        String equipmentId = Backend.call("equipment/add.do", "maintainComId", "1", "orgId", client,
                "equipmentCode", equipmentCode, "useCode", useCode).getJSONObject("data").getString("equipmentId");
        String taskId = Backend.server.db().find("task", "equipmentId", equipmentId).getString("taskId");
        Backend.call("task/updateUid.do", "taskIds", "[{\"taskId\":\"" + taskId + "\"}]", "uid", "1", "usersName", "管理员",
                "taskSendStatus", "1");
        return taskId;
    }

    /** A dispatched task, signed in and out, with a saved record of the template and one photo (待提交). */
    static String saved(String equipmentCode) throws Exception {
        String taskId = dispatched(equipmentCode, "证" + equipmentCode);
        Backend.call("task/sign.do", "taskId", taskId, "signMan", "管理员", "signAdress", "纬度 30.5, 经度 114.3");
        Backend.call("task/signOut.do", "taskId", taskId, "signOutMan", "管理员", "signOutAdress", "纬度 30.5, 经度 114.3");
        Backend.call("record/add.do", "taskId", taskId, "description", "正常",
                "wbResources", "[{\"projectId\":\"1\",\"content\":\"检查机房\",\"hasMaintenance\":1},"
                        + "{\"projectId\":\"2\",\"content\":\"润滑导轨\",\"hasMaintenance\":0}]");
        Backend.upload("image/insertTaskImage.do", "cab.png", "taskId", taskId, "shootTime", "2026-12-18 09:30:00");
        return taskId;
    }

    static JSONObject task(String taskId) {
        return Backend.server.db().find("task", "taskId", taskId);
    }

    /** Location permission granted and, unless null, the device's last network position. */
    static void position(Double lat, Double lng) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = null;
        if (lat != null) {
            here = new Location(LocationManager.NETWORK_PROVIDER);
            here.setLatitude(lat);
            here.setLongitude(lng);
        }
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
    }
}
