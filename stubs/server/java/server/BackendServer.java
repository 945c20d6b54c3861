/*
 * Replacement of the app's backend: an HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) holding its data
 * in memory, seeded from stubs/server/seed.json (relative to the working directory). Every path accepts GET and
 * POST; each area registers its paths from its XxxRoutes class below. main() serves on -Dserver.port (default 8080).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class BackendServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final Db db;
    private final Map<String, Handler> routes = new ConcurrentHashMap<String, Handler>();

    private BackendServer(int port) throws IOException {
        db = Db.load(new File("stubs/server/seed.json"));
        UserRoutes.register(this);
        AreaRoutes.register(this);
        OrgRoutes.register(this);
        EquipmentRoutes.register(this);
        TaskRoutes.register(this);
        GroupRoutes.register(this);
        // area: start-home

        // area: clients

        // area: areas
        AreasRoutes.register(this);

        // area: elevators
        ElevatorsRoutes.register(this);

        // area: plan-dispatch
        PlanRoutes.register(this);

        // area: records
        RecordsRoutes.register(this);

        // area: audit-templates
        AuditRoutes.register(this);

        // area: tracking

        // area: repair-registration
        RepairRoutes.register(this);

        // area: repair-audit

        // area: parts
        PartsRoutes.register(this);

        // area: personnel
        PersonnelRoutes.register(this);

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(pool);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        http.start();
    }

    /** Starts a server on port (0 = a free port). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(Integer.getInteger("server.port", 8080));
        System.out.println(s.baseUrl());
        new CountDownLatch(1).await();
    }

    /** Registers a path, e.g. "user/login.do" (the request path without its leading "/"). */
    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Db db() {
        return db;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("files/")) {
                byte[] data = db.file(path.substring("files/".length()));
                if (data == null) {
                    send(ex, 404, "text/plain;charset=utf-8", ("no file " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = URLConnection.guessContentTypeFromName(path);
                    send(ex, 200, type == null ? "application/octet-stream" : type, data);
                }
                return;
            }
            Handler h = routes.get(path);
            if (h == null) {
                send(ex, 404, "application/json;charset=utf-8", Reply.fail("no such path: " + path).toJson());
                return;
            }
            String json;
            try {
                Req req = new Req(this, ex);
                synchronized (db) {
                    json = h.handle(req).toJson();
                }
            } catch (Exception e) {
                e.printStackTrace();
                json = Reply.fail(e.getMessage() != null ? e.getMessage() : e.toString()).toJson();
            }
            send(ex, 200, "application/json;charset=utf-8", json);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
