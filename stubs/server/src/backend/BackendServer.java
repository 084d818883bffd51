// Stand-in for the app's backend (music.example and the hosts beside it): JDK HttpServer and Gson, seed data, state in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One server for every host the app names: `/?urlparam=module/controller/action` goes to the handler registered
 * for that urlparam (GET, form and multipart POST alike), other paths to the handler of their longest registered
 * prefix. Each area registers its handlers in its own class (AccountApi, WebPages, ...), called from the constructor.
 * Tests: {@code BackendServer s = BackendServer.start(0); System.setProperty("app.server", s.baseUrl());} before the
 * app's Api classes are first used: they read app.server once, so one server serves the whole test JVM.
 */
public final class BackendServer {

    /** Answers one call: a JsonObject (sent as JSON) or a Reply. */
    public interface Handler {
        Object handle(Call c) throws Exception;
    }

    /** A failed call: HTTP 200 with this returnCode and message, as the backend answers. */
    public static final class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A raw answer (pages, files, the STS credentials). */
    public static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Reply html(String html) {
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply json(JsonElement json) {
            return new Reply(200, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A part of a multipart POST that carries a file. */
    public static final class Upload {
        public final String filename;
        public final String type;
        public final byte[] bytes;

        Upload(String filename, String type, byte[] bytes) {
            this.filename = filename;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** A logged-in session (PHPSESSID). */
    public static final class Session {
        public final String id;
        public final int uid;
        /** "zone-phone" of the numbers checked with an SMS code in this session. */
        public final Set<String> verified = new HashSet<>();

        Session(String id, int uid) {
            this.id = id;
            this.uid = uid;
        }
    }

    public static final int NOT_LOGGED_IN = 2;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, Handler> api = new HashMap<>();
    private final Map<String, Handler> paths = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    /**
     * Uploaded files live only in this map, so the URLs that keep hands out stop resolving once
     * this process ends, unlike files a live backend stores.
     */
    private final Map<String, Upload> files = new HashMap<>();
    private final HttpServer http;
    public final Store store;
    /** The partner gateway (gateway.example/opern). */
    public final PuluGateway pulu = PuluGateway.register(this);

    private BackendServer(int port) throws IOException {
        // The server listens on the loopback address only, so just clients on this machine can
        // call it, unlike the live backend that the app normally reaches over the network.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = Store.load(baseUrl());
        AccountApi.register(this);
        WebPages.register(this);
        CatalogApi.register(this);
        ScoreApi.register(this);
        SearchApi.register(this);
        CourseApi.register(this);
        SocialApi.register(this);
        OrderApi.register(this);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts on the given port (0: a free one) of 127.0.0.1. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on " + s.baseUrl() + " (start the app with -Dapp.server=" + s.baseUrl() + ")");
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void on(String urlparam, Handler h) {
        api.put(urlparam, h);
    }

    public void onPath(String prefix, Handler h) {
        paths.put(prefix, h);
    }

    // ---- for tests: what the server printed or holds ----

    /** The last SMS code sent to a number (it is also printed on the console). */
    public synchronized String lastSmsCode(String zone, String phone) {
        return smsCodes.get(phoneKey(zone, phone));
    }

    /** Marks an unpaid order paid, as the payment service would after a real payment (its id: orders' order_id). */
    public synchronized void payOrder(String orderId) {
        OrderApi.pay(store, orderId);
    }

    // ---- sessions, SMS codes, files ----

    synchronized Session login(int uid) {
        Session s = new Session(randomHex(13), uid);
        sessions.put(s.id, s);
        return s;
    }

    synchronized void endSessions(int uid) {
        sessions.values().removeIf(s -> s.uid == uid);
    }

    static String phoneKey(String zone, String phone) {
        return (zone == null ? "86" : zone.replace("+", "").trim()) + "-" + (phone == null ? "" : phone.trim());
    }

    synchronized void sendSmsCode(String zone, String phone, String purpose) {
        // Four digits: the app's code screens have four cells.
        String code = String.format("%04d", RANDOM.nextInt(10000));
        smsCodes.put(phoneKey(zone, phone), code);
        System.out.println("[backend] SMS to +" + phoneKey(zone, phone) + " (" + purpose + "): " + code);
    }

    /** Checks a code; a used code stays valid until another is sent, unless consume is set. */
    synchronized void checkSmsCode(String zone, String phone, String code, boolean consume) {
        String key = phoneKey(zone, phone);
        String sent = smsCodes.get(key);
        if (sent == null || code == null || !sent.equals(code.trim())) {
            throw new ApiError(1, "验证码错误");
        }
        if (consume) {
            smsCodes.remove(key);
        }
    }

    /**
     * Keeps an uploaded file and returns the URL it is served at. The name the app gave comes first, so uploads the app
     * names in order (a score's pages) keep that order when their URLs are sorted.
     */
    synchronized String keep(Upload u) {
        String file = u.filename == null ? "file" : u.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        int dot = file.lastIndexOf('.');
        String name = dot > 0 ? file.substring(0, dot) + "-" + randomHex(6) + file.substring(dot) : file + "-" + randomHex(6);
        files.put(name, u);
        return baseUrl() + "/uploads/" + name;
    }

    synchronized Upload file(String name) {
        return files.get(name);
    }

    static String randomHex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", RANDOM.nextInt(256)));
        }
        return sb.toString();
    }

    // ---- answers ----

    public static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("returnCode", 0);
        o.addProperty("returnMsg", "ok");
        return o;
    }

    public static JsonObject ok(JsonElement list) {
        JsonObject o = ok();
        o.add("list", list);
        return o;
    }

    /** One page of items: pageindex/pagesize (or page/num), 1-based, 20 a page by default. */
    public static JsonObject page(List<? extends JsonElement> items, Call c) {
        int size = Math.max(1, c.num("pagesize", c.num("num", 20)));
        int index = Math.max(1, c.num("pageindex", c.num("page", 1)));
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (int i = (index - 1) * size; i < Math.min(items.size(), index * size); i++) {
            list.add(items.get(i));
        }
        JsonObject o = ok(list);
        o.addProperty("total_count", items.size());
        o.addProperty("total_pages", (items.size() + size - 1) / size);
        return o;
    }

    // ---- the exchange ----

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Call c = new Call(this, ex);
            String urlparam = c.str("urlparam");
            Handler h = null;
            if ("/".equals(c.path) && urlparam != null) {
                h = api.get(urlparam);
            } else {
                String best = null;
                for (String p : paths.keySet()) {
                    if (c.path.startsWith(p) && (best == null || p.length() > best.length())) {
                        best = p;
                    }
                }
                h = best == null ? null : paths.get(best);
            }
            if (h == null) {
                System.out.println("[backend] no handler: " + ex.getRequestMethod() + " " + ex.getRequestURI());
                reply = new Reply(404, "application/json; charset=utf-8",
                        GSON.toJson(error(404, "unknown: " + (urlparam != null ? urlparam : c.path))).getBytes(StandardCharsets.UTF_8));
            } else {
                Object answer;
                synchronized (this) {
                    answer = h.handle(c);
                }
                reply = answer instanceof Reply ? (Reply) answer : Reply.json((JsonElement) answer);
            }
        } catch (ApiError e) {
            reply = Reply.json(error(e.code, e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
        if (!head && reply.body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    private static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("returnCode", code);
        o.addProperty("returnMsg", message);
        return o;
    }

    /** One request: its query, form and multipart parameters, files, and session. */
    public static final class Call {
        public final BackendServer server;
        public final String method;
        public final String path;
        public final String remoteIp;
        public final byte[] body;
        public final Map<String, Upload> files = new LinkedHashMap<>();
        private final Map<String, List<String>> params = new LinkedHashMap<>();
        private final String sid;

        Call(BackendServer server, HttpExchange ex) throws IOException {
            this.server = server;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            remoteIp = ex.getRemoteAddress().getAddress().getHostAddress();
            parseForm(ex.getRequestURI().getRawQuery());
            body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (type != null && type.startsWith("multipart/form-data") && type.contains("boundary=")) {
                parseMultipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim());
            }
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            String fromCookie = null;
            if (cookie != null) {
                for (String kv : cookie.split(";")) {
                    if (kv.trim().startsWith("PHPSESSID=")) {
                        fromCookie = kv.trim().substring(10);
                    }
                }
            }
            sid = str("PHPSESSID") != null ? str("PHPSESSID") : fromCookie;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }

        private void parseForm(String raw) throws IOException {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String kv : raw.split("&")) {
                int eq = kv.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8");
                params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }

        private void parseMultipart(String boundary) {
            // ISO-8859-1 maps each byte to one char, so the parts' bytes survive the split.
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int headEnd = part.indexOf("\r\n\r\n");
                if (headEnd < 0) {
                    continue;
                }
                String head = part.substring(0, headEnd);
                String content = part.substring(headEnd + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                String name = headerParam(head, "name");
                String filename = headerParam(head, "filename");
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (name == null) {
                    continue;
                }
                if (filename != null) {
                    java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
                    files.put(name, new Upload(filename, m.find() ? m.group(1) : "application/octet-stream", bytes));
                } else {
                    params.computeIfAbsent(name, x -> new ArrayList<>()).add(new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private static String headerParam(String head, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        public String str(String name) {
            List<String> v = params.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        public List<String> all(String name) {
            List<String> v = params.get(name);
            return v == null ? Collections.<String>emptyList() : v;
        }

        /** A parameter that must be given and not blank. */
        public String need(String name) {
            String v = str(name);
            if (v == null || v.trim().isEmpty()) {
                throw new ApiError(1, "缺少参数: " + name);
            }
            return v.trim();
        }

        public int num(String name, int def) {
            try {
                return Integer.parseInt(str(name).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        public Session session() {
            synchronized (server) {
                return sid == null ? null : server.sessions.get(sid);
            }
        }

        /** The logged-in user, or null. */
        public JsonObject userOrNull() {
            Session s = session();
            return s == null ? null : server.store.find("users", "uid", s.uid);
        }

        /** The logged-in user; fails with NOT_LOGGED_IN otherwise. */
        public JsonObject user() {
            JsonObject u = userOrNull();
            if (u == null) {
                throw new ApiError(NOT_LOGGED_IN, "请先登录");
            }
            return u;
        }

    }
}
