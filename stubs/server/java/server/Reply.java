/*
 * Replacement of the app's backend: the reply every path sends, parsed by the app into utils.ResultVO:
 * {"status","msg","data" (nested JSON value or null),"pageNum","pageSize" (never 0),"total"}.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Reply {
    public final boolean status;
    public final String msg;
    public final Object data;
    public final int pageNum;
    public final int pageSize;
    public final int total;

    public Reply(boolean status, String msg, Object data, int pageNum, int pageSize, int total) {
        this.status = status;
        this.msg = msg;
        this.data = data;
        this.pageNum = pageNum;
        this.pageSize = pageSize > 0 ? pageSize : 10;
        this.total = total;
    }

    public static Reply ok(Object data) {
        return new Reply(true, "成功", data, 1, 10, data instanceof Collection ? ((Collection<?>) data).size() : 0);
    }

    public static Reply okMsg(String msg) {
        return new Reply(true, msg, null, 1, 10, 0);
    }

    public static Reply fail(String msg) {
        return new Reply(false, msg, null, 1, 10, 0);
    }

    /** One page of all, by the params pageNum/pageSize (defaults 1/10); a page past the end fails with "没有数据". */
    public static Reply page(List<?> all, Req r) {
        int pageNum = Math.max(1, r.i("pageNum", 1));
        int pageSize = r.i("pageSize", 10);
        if (pageSize <= 0) {
            pageSize = 10;
        }
        int from = (int) Math.min((long) (pageNum - 1) * pageSize, all.size());
        List<Object> rows = new ArrayList<Object>(all.subList(from, Math.min(from + pageSize, all.size())));
        if (rows.isEmpty() && pageNum > 1) {
            return new Reply(false, "没有数据", rows, pageNum, pageSize, all.size());
        }
        return new Reply(true, "成功", rows, pageNum, pageSize, all.size());
    }

    public String toJson() {
        JSONObject o = new JSONObject(true);
        o.put("status", status);
        o.put("msg", msg);
        o.put("data", data);
        o.put("pageNum", pageNum);
        o.put("pageSize", pageSize);
        o.put("total", total);
        return JSON.toJSONString(o, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect);
    }
}
