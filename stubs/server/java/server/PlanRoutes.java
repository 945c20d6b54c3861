/*
 * Replacement of the app's backend: the maintenance plan (维保计划). Moves a task's next maintenance date and sets
 * its cycle. (Dispatch, task/updateUid.do, is in RecordsRoutes.)
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class PlanRoutes {

    static void register(BackendServer s) {
        s.route("task/updateStartDate.do", PlanRoutes::updateStartDate);
    }

    /**
     * taskId, taskStartDate (yyyy-M-d, stored as yyyy-MM-dd); optional maintenanceCycle (days, kept on the task) and
     * rearrangement ("true": the elevator's later tasks follow the new cycle too, so it is set on the elevator).
     */
    static Reply updateStartDate(Req r) {
        Db db = r.db();
        JSONObject t = db.find("task", "taskId", r.p("taskId"));
        if (t == null) {
            return Reply.fail("任务不存在");
        }
        String date;
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-M-d");
            in.setLenient(false);
            date = new SimpleDateFormat("yyyy-MM-dd").format(in.parse(r.p("taskStartDate", "").trim()));
        } catch (ParseException e) {
            return Reply.fail("日期格式错误");
        }
        Integer cycle = null;
        if (r.opt("maintenanceCycle") != null) {
            try {
                cycle = Integer.valueOf(r.p("maintenanceCycle").trim());
            } catch (NumberFormatException e) {
                return Reply.fail("维保周期应为天数");
            }
            if (cycle <= 0) {
                return Reply.fail("维保周期应为天数");
            }
        }
        t.put("taskStartDate", date);
        if (cycle != null) {
            t.put("maintenanceCycle", cycle);
            if ("true".equals(r.opt("rearrangement"))) {
                JSONObject e = db.find("equipment", "equipmentId", t.get("equipmentId"));
                if (e != null) {
                    e.put("maintenanceCycle", cycle);
                }
            }
        }
        return Reply.okMsg("修改成功");
    }
}
