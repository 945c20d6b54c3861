/*
 * Replacement of the app's backend: what one area (片区) holds — its elevators and its people. Elevators and users
 * point at their area through areaId (see AreaRoutes).
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AreasRoutes {

    static void register(BackendServer s) {
        s.route("area/equipmentList.do", AreasRoutes::equipmentList);
        s.route("user/areaUser.do", AreasRoutes::areaUser);
    }

    /** areaId, pageNum, pageSize (defaults 1/10); data = a page of the area's ElevatorEquipment. */
    static Reply equipmentList(Req r) {
        return Reply.page(EquipmentRoutes.views(r.db(), inArea(r, "equipment")), r);
    }

    /** areaId; data = [the area's users, as UserRoutes.view gives them]. */
    static Reply areaUser(Req r) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject u : inArea(r, "user")) {
            out.add(UserRoutes.view(r.db(), u));
        }
        return Reply.ok(out);
    }

    /** The rows of table in the area r names; none when it names no area. */
    private static List<JSONObject> inArea(Req r, String table) {
        String areaId = r.opt("areaId");
        return areaId == null ? new ArrayList<JSONObject>() : r.db().where(table, "areaId", areaId);
    }
}
