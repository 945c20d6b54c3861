package elevator.lyl.com.elevator.repair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

import elevator.lyl.com.elevator.Backend;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Repair tests: calls to the backend replacement's own routes, and a photo for the picker stand-in. */
final class RepairData {
    private RepairData() {
    }

    /** POSTs the pairs and one small photo named file as multipart to path; returns the reply. */
    static JSONObject upload(String path, String file, String... kv) throws Exception {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int k = 0; k < kv.length; k += 2) {
            form.addFormDataPart(kv[k], kv[k + 1]);
        }
        form.addFormDataPart("file", file, RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3}));
        String body = new OkHttpClient().newCall(new Request.Builder().url(Backend.server.baseUrl() + path)
                .post(form.build()).build()).execute().body().string();
        return JSON.parseObject(body);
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

    /** A photo in the public Pictures folder, where the picker stand-in looks. */
    static void photo(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, name));
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        out.close();
    }
}
