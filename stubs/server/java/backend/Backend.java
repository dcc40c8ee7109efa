// Stands in for the app's backend server, which can't be had: HTTP transport, routing on "ac",
// replies and pictures. State lives in memory for the run (see Store); operator data in data.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class Backend {
    /** One action of /api/server.php; returns the reply's data. */
    interface Action { Object run(Req r); }

    /** A request that can't be served: replied as error_code/error_msg with data null. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;
        Fail(String code, String msg) { super(msg, null, false, false); this.code = code; }
        Fail(String msg) { this("20000", msg); }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final Map<String, Action> ACTIONS = new HashMap<>();
    /** Uploaded pictures and the shipped placeholders, by the name in their URL. */
    private static final Map<String, byte[]> IMAGES = new ConcurrentHashMap<>();
    private static HttpServer server;

    private Backend() {}

    /** Starts on 127.0.0.1 at system property "port" (default 8080) and serves until killed. */
    public static void main(String[] args) throws InterruptedException {
        int port = start(Integer.getInteger("port", 8080));
        System.out.println("backend: http://127.0.0.1:" + port + "/api/server.php");
        new CountDownLatch(1).await();
    }

    /**
     * Starts the server in-process on daemon threads (port 0 = a free port) and returns the bound
     * port. A second call while it runs starts nothing and returns the port already bound.
     */
    public static synchronized int start(int port) {
        if (server != null) return server.getAddress().getPort();
        try {
            if (ACTIONS.isEmpty()) {
                Path dir = home();
                Store.load(dir.resolve("data.json"));
                try (var files = Files.list(dir.resolve("img"))) {
                    for (Path f : (Iterable<Path>) files::iterator) IMAGES.put(f.getFileName().toString(), Files.readAllBytes(f));
                }
                Accounts.register(ACTIONS);
                Circles.register(ACTIONS);
                Lands.register(ACTIONS);
            }
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.createContext("/api/server.php", Backend::api);
            s.createContext("/img/", Backend::img);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher thread takes its daemon flag from the thread that starts it.
            Thread starter = new Thread(s::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
            return s.getAddress().getPort();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("backend: cannot start on port " + port, e);
        }
    }

    /** stubs/server: system property backend.dir, else found from the working directory upwards. */
    private static Path home() {
        String set = System.getProperty("backend.dir");
        if (set != null) return Paths.get(set);
        for (Path p = Paths.get("").toAbsolutePath(); p != null; p = p.getParent()) {
            if (Files.isRegularFile(p.resolve("stubs/server/data.json"))) return p.resolve("stubs/server");
            if (Files.isRegularFile(p.resolve("data.json")) && Files.isDirectory(p.resolve("img"))) return p;
        }
        throw new IllegalStateException("backend: stubs/server/data.json not found; set -Dbackend.dir");
    }

    private static void api(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        if (type == null || type.toLowerCase().contains("x-www-form-urlencoded")) form(body, p);
        String host = ex.getRequestHeaders().getFirst("Host");
        Req r = new Req(p, "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()));
        Map<String, Object> reply;
        try {
            Action a = ACTIONS.get(r.str("ac"));
            if (a == null) throw new Fail("未知的接口: " + r.str("ac"));
            Object data;
            synchronized (Store.class) { data = a.run(r); }
            reply = o("error_code", "0", "error_msg", "", "data", data);
        } catch (Fail f) {
            reply = o("error_code", f.code, "error_msg", f.getMessage(), "data", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = o("error_code", "20000", "error_msg", "服务器内部错误: " + e, "data", null);
        }
        byte[] out = GSON.toJson(reply).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-cache, no-store");
        send(ex, out);
    }

    private static void img(HttpExchange ex) throws IOException {
        byte[] b = IMAGES.get(ex.getRequestURI().getPath().substring("/img/".length()));
        if (b == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", b[0] == (byte) 0xFF ? "image/jpeg" : b[0] == 'G' ? "image/gif"
                : b[0] == 'R' ? "image/webp" : "image/png");
        send(ex, b);
    }

    private static void send(HttpExchange ex, byte[] out) throws IOException {
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /** Adds the pairs of a query string or form body; later values win, as PHP's $_REQUEST. */
    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /**
     * Decodes a picture sent as base64 text (line breaks, a "data:" prefix and spaces that were
     * '+' tolerated), keeps it, and returns its name under /img/.
     */
    static String saveImage(String text) {
        String b64 = text.substring(text.indexOf(',') + 1).replace(' ', '+').replaceAll("\\s", "");
        byte[] b;
        try {
            b = (b64.indexOf('-') >= 0 || b64.indexOf('_') >= 0 ? Base64.getUrlDecoder() : Base64.getDecoder()).decode(b64);
        } catch (IllegalArgumentException e) {
            throw new Fail("图片数据无法解析");
        }
        String ext = b.length > 8 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8 ? "jpg"
                : b.length > 8 && b[0] == (byte) 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G' ? "png"
                : b.length > 8 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F' ? "gif"
                : b.length > 12 && b[0] == 'R' && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' ? "webp" : null;
        if (ext == null) throw new Fail("图片格式不支持");
        String name = Store.nextId("img") + "." + ext;
        IMAGES.put(name, b);
        return name;
    }

    /** A JSON object from key/value pairs, in order. */
    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The merged parameters of one request, and the base of this server's URLs as the client addressed it. */
    static final class Req {
        private final Map<String, String> p;
        private final String base;

        Req(Map<String, String> p, String base) { this.p = p; this.base = base; }

        /** The trimmed value, "" when absent. */
        String str(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        boolean has(String k) { return p.containsKey(k); }

        /** The first non-empty value among the keys, "" if none. */
        String first(String... keys) {
            for (String k : keys) if (!str(k).isEmpty()) return str(k);
            return "";
        }

        String need(String k) {
            String v = str(k);
            if (v.isEmpty()) throw new Fail("缺少参数: " + k);
            return v;
        }

        int num(String k, int def) {
            try {
                return Integer.parseInt(str(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** URL of a picture name kept by this server; "" for none. */
        String url(String name) { return name == null || name.isEmpty() ? "" : base + "/img/" + name; }

        int limit() { return Math.max(1, num("limit", 10)); }

        /** The page asked for by "start" (1-based page number) and "limit". */
        <T> List<T> page(List<T> all) {
            int from = (Math.max(1, num("start", 1)) - 1) * limit();
            return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit())));
        }

        int pages(int count) { return (count + limit() - 1) / limit(); }
    }
}
