// Stand-in for the app's backend server: a small HTTP server on 127.0.0.1 that answers the three client
// generations (ProjectApi /v3/..., IDefaultRetrofitService api/h5|v1|v2/..., loopj YixiAPI api/v1/...) from
// the data in Store, and serves the media files and web pages that data points at.
package com.gartario.stubserver;

import com.gartario.stubserver.Store.ApiError;
import com.gartario.stubserver.Store.Rec;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each request is read in full. Media paths are answered from Store outside any lock. Every other
 * request is parsed into a Req (query fields first, then form, JSON or multipart body fields,
 * which overwrite query fields of the same name) and routed by path prefix to V3Api, OldApi or
 * LegacyApi while holding the Store's monitor, so handlers on the four pool threads never touch
 * the Store at once. The static test helpers search every running server, newest first for codes
 * and order numbers, and take the same lock.
 */
public final class StubServer {

    private static final List<StubServer> RUNNING = new CopyOnWriteArrayList<>();

    private final HttpServer http;
    final Store store;
    private final V3Api v3;
    private final LegacyApi legacy;
    private final OldApi old;

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.v3 = new V3Api(store);
        this.legacy = new LegacyApi(store);
        this.old = new OldApi(store);
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port), seeded from stubs/server/data.json. */
    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            StubServer s = new StubServer(http, new Store(dataFile()));
            http.createContext("/", s::handle);
            http.setExecutor(Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; }));
            // the dispatcher thread takes the daemon flag of the thread that starts it: a test that forgets stop() cannot keep the JVM alive
            Thread starter = new Thread(http::start, "stub-server-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            RUNNING.add(s);
            return s;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stub server could not start: " + e.getMessage(), e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        RUNNING.remove(this);
        http.stop(0);
        ((ExecutorService) http.getExecutor()).shutdown();
    }

    /** The last verification code the SMS/e-mail stand-in "sent" to this mobile number or e-mail (null if none). */
    public static String lastCode(String mobileOrEmail) {
        for (int i = RUNNING.size() - 1; i >= 0; i--) {
            Store st = RUNNING.get(i).store;
            synchronized (st) {
                String c = st.codes.get(mobileOrEmail == null ? "" : mobileOrEmail.trim());
                if (c != null) return c;
            }
        }
        return null;
    }

    /** Marks an order paid, as the payment provider would after a successful payment. Tests only. */
    public static boolean markPaid(String orderNo) {
        for (StubServer s : RUNNING) synchronized (s.store) { if (s.store.markPaid(orderNo)) return true; }
        return false;
    }

    /** Number of the last order created on any running server ("" if none): lets a test pay the order the app just made. */
    public static String lastOrderNo() {
        for (int i = RUNNING.size() - 1; i >= 0; i--) synchronized (RUNNING.get(i).store) { if (!RUNNING.get(i).store.lastOrderNo.isEmpty()) return RUNNING.get(i).store.lastOrderNo; }
        return "";
    }

    public static void main(String[] args) throws InterruptedException {
        String p = args.length > 0 ? args[0] : System.getProperty("yixi.stub.port", "8765");
        int port = Integer.parseInt(p.trim());
        StubServer s = start(port);
        System.out.println("Backend stand-in listening on " + s.baseUrl());
        System.out.println("Point the app at it with -Dyixi.api.url=" + s.baseUrl() + " -Dyixi.h5.url=" + s.baseUrl()
                + " -Dyixi.v1.url=" + s.baseUrl() + "api/v1/ -Dyixi.v1.host=" + s.baseUrl() + " -Dyixi.wx.url=" + s.baseUrl());
        Thread.currentThread().join();
    }

    static Path dataFile() {
        String p = System.getProperty("yixi.stub.data");
        if (p != null && !p.isBlank()) return Paths.get(p);
        Path rel = Paths.get("stubs", "server", "data.json");
        if (Files.exists(rel)) return rel;
        try { // target/test-classes -> project root
            Path here = Paths.get(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (Path d = here; d != null; d = d.getParent()) {
                Path f = d.resolve(rel);
                if (Files.exists(f)) return f;
            }
        } catch (Exception ignored) { }
        return rel;
    }

    // ------------------------------------------------------------------ request handling

    /** One parsed request: path, verb, query + form/JSON/multipart fields, headers, signed-in user. */
    static final class Req {
        String method, path;
        final Map<String, String> p = new LinkedHashMap<>();
        Rec json = new Rec();
        Headers headers;
        Rec user;
        final Map<String, String> setCookies = new LinkedHashMap<>();

        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        int i(String k) {
            String v = s(k);
            if (v.isEmpty() || v.equals("null")) return 0;
            try { return (int) Double.parseDouble(v); } catch (NumberFormatException e) { return 0; }
        }
        boolean has(String k) { return !s(k).isEmpty() && !s(k).equals("null"); }
        Rec need() { if (user == null) throw new ApiError(401, "请先登录"); return user; }
        String cookie(String name) {
            for (String h : headers.getOrDefault("Cookie", List.of()))
                for (String part : h.split(";")) {
                    String[] kv = part.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(name)) return kv[1];
                }
            return "";
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            byte[] body = ex.getRequestBody().readAllBytes();
            if (Media.serves(path)) {
                Media.Reply m = Media.get(path, store);
                send(ex, m.status, m.type, m.body, method.equals("HEAD"));
                return;
            }
            Req r = parse(ex, path, method, body);
            String out;
            String type = "application/json; charset=utf-8";
            synchronized (store) {
                if (path.startsWith("/v3/") || path.startsWith("/api/admin/")) {
                    r.user = store.userByToken(r.headers.getFirst("Authorization"));
                    out = envelope(() -> v3.handle(r));
                } else if (OldApi.owns(path)) {
                    out = old.handle(r);
                    for (Map.Entry<String, String> c : r.setCookies.entrySet())
                        ex.getResponseHeaders().add("Set-Cookie", c.getKey() + "=" + c.getValue() + "; Path=/");
                } else if (path.startsWith("/api/")) {
                    r.user = store.userByToken(r.headers.getFirst("Authorization"));
                    out = envelope(() -> legacy.handle(r));
                } else {
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8), false);
                    return;
                }
            }
            send(ex, 200, type, out.getBytes(StandardCharsets.UTF_8), false);
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(t).getBytes(StandardCharsets.UTF_8), false);
        } finally {
            ex.close();
        }
    }

    interface Call { Object run(); }

    /** {"error_code":0,"error_msg":"","data":...}; business errors keep HTTP 200 and carry a non-zero code. */
    private String envelope(Call c) {
        Rec env;
        try {
            Object d = c.run();
            if (d instanceof RawJson) return ((RawJson) d).json;
            env = Store.o("error_code", 0, "error_msg", "", "data", d == null ? new Rec() : d);
        } catch (ApiError e) {
            env = Store.o("error_code", e.code, "error_msg", e.getMessage(), "data", new Rec());
        }
        return Store.Json.write(env, baseUrl());
    }

    /** Answer written as is (no envelope). */
    static final class RawJson { final String json; RawJson(String j) { json = j; } }

    private Req parse(HttpExchange ex, String path, String method, byte[] body) {
        Req r = new Req();
        r.method = method;
        r.path = path;
        r.headers = ex.getRequestHeaders();
        form(ex.getRequestURI().getRawQuery(), r.p);
        String ct = Optional.ofNullable(r.headers.getFirst("Content-Type")).orElse("").toLowerCase(Locale.ROOT);
        String text = new String(body, StandardCharsets.UTF_8);
        if (body.length == 0) return r;
        if (ct.contains("multipart/")) multipart(text, ct, r.p);
        else if (ct.contains("json") || text.trim().startsWith("{")) {
            try {
                Object j = Store.Json.read(text);
                if (j instanceof Rec) {
                    r.json = (Rec) j;
                    for (Map.Entry<String, Object> e : r.json.entrySet())
                        if (!(e.getValue() instanceof Rec) && !(e.getValue() instanceof List) && e.getValue() != null)
                            r.p.put(e.getKey(), String.valueOf(e.getValue() instanceof Double && (Double) e.getValue() == Math.rint((Double) e.getValue())
                                    ? String.valueOf(((Double) e.getValue()).longValue()) : e.getValue()));
                } else form(text, r.p); // the legacy client labels form bodies as JSON too
            } catch (RuntimeException ignored) { form(text, r.p); }
        } else form(text, r.p);
        return r;
    }

    static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            String[] kv = part.split("=", 2);
            into.put(dec(kv[0]), kv.length > 1 ? dec(kv[1]) : "");
        }
    }

    static String dec(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }

    private static void multipart(String text, String ct, Map<String, String> into) {
        int b = ct.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + ct.substring(b + 9).replace("\"", "").split(";")[0].trim();
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String h = part.substring(0, head);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(h);
            if (!m.find()) continue;
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            into.put(m.group(1), h.contains("filename=") ? "file:" + value.length() : value);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body, boolean head) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }
}
