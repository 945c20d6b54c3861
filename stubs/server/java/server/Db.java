/*
 * Replacement of the app's backend: in-memory tables of JSONObject rows, keyed by the field names the app
 * reads, plus the uploaded files. BackendServer runs every handler while holding this object's lock, so
 * handlers may read and change rows freely.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Db {
    private final Map<String, List<JSONObject>> tables = new HashMap<String, List<JSONObject>>();
    private final Map<String, Integer> lastIds = new HashMap<String, Integer>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();

    /** Tables from a JSON object of arrays, e.g. {"user":[{...}]}; seed rows of a table are numbered 1..n. */
    static Db load(File seed) throws IOException {
        Db db = new Db();
        JSONObject all = JSON.parseObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
        for (String name : all.keySet()) {
            JSONArray rows = all.getJSONArray(name);
            for (int k = 0; k < rows.size(); k++) {
                db.table(name).add(rows.getJSONObject(k));
            }
            db.lastIds.put(name, rows.size());
        }
        return db;
    }

    /** The live rows of a table, made empty on first use. */
    public synchronized List<JSONObject> table(String name) {
        List<JSONObject> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<JSONObject>();
            tables.put(name, t);
        }
        return t;
    }

    /** The next id of a table (1, 2, ... after the seed rows). */
    public synchronized int nextId(String name) {
        Integer last = lastIds.get(name);
        int id = last == null ? 1 : last + 1;
        lastIds.put(name, id);
        return id;
    }

    /** The first row whose key equals value (compared as strings), or null. */
    public synchronized JSONObject find(String table, String key, Object value) {
        List<JSONObject> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The rows whose key equals value (compared as strings). */
    public synchronized List<JSONObject> where(String table, String key, Object value) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject row : table(table)) {
            Object v = row.get(key);
            if (v == null ? value == null : value != null && v.toString().equals(value.toString())) {
                out.add(row);
            }
        }
        return out;
    }

    /** A new row holding only the given keys of row that are set (the wire fields a reply may carry). */
    public static JSONObject copy(JSONObject row, String... keys) {
        JSONObject out = new JSONObject(true);
        for (String k : keys) {
            if (row.get(k) != null) {
                out.put(k, row.get(k));
            }
        }
        return out;
    }

    /** Stores an upload; returns its path relative to the base URL, e.g. "files/12.jpg". */
    public synchronized String saveFile(byte[] data, String ext) {
        String name = nextId("files") + (ext == null || ext.isEmpty() ? "" : "." + ext);
        files.put(name, data);
        return "files/" + name;
    }

    /** The bytes of a stored upload by its name under files/, or null. */
    public synchronized byte[] file(String name) {
        return files.get(name);
    }
}
