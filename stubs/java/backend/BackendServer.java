/*
 * Stands in for the app's HTTP backend (http/Url: IP for the API, WebIP for the H5 pages) and for
 * the Aliyun OSS bucket that getOssInfo hands out. A small server on this machine built on the
 * JDK's com.sun.net.httpserver, holding all state in memory (Store) and answering every path the
 * app calls (Api). The app finds it through the system properties yinyuehezou.ip
 * (address + "/app/api") and yinyuehezou.webip (address), read when http/Url initialises.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    private static volatile BackendServer last;

    private final Store store = new Store();
    private final Api api = new Api(store);
    private final Map<String, String> types = new HashMap<>();
    private HttpServer server;
    private ExecutorService pool;

    public BackendServer() {
        api.on("/getOssInfo", r -> {
            JsonObject oss = store.data.getAsJsonObject("oss");
            String bucket = oss.get("bucketName").getAsString();
            return Api.with(Api.ok(), "endpoint", r.p.get("#base"), "bucketName", bucket,
                    "accessKeyId", oss.get("accessKeyId").getAsString(),
                    "accessKeySecret", oss.get("accessKeySecret").getAsString(), "url", r.p.get("#base") + "/" + bucket + "/");
        });
        // The pictures arrive as multipart "file" parts, already stored by the time the handler runs.
        api.on("/addimgs", r -> {
            List<String> urls = Api.list(r.p.get("file"));
            if (urls.isEmpty()) throw new Api.Fail("请选择图片");
            return Api.with(Api.ok("上传成功"), "objects", urls);
        });
    }

    /** Starts on the port (0 = a free one) of the loopback address and answers its port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool();
        server.setExecutor(pool);
        server.createContext("/", ex -> {
            try {
                serve(ex);
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, "application/json;charset=utf-8", json(Api.with(new LinkedHashMap<>(), "result", "1",
                        "resultNote", "服务器错误：" + e)));
            } finally {
                ex.close();
            }
        });
        server.start();
        last = this;
        return port();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The address to put in yinyuehezou.webip; the API base (yinyuehezou.ip) is this + "/app/api". */
    public String address() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last code sent to the phone by the server started last (the SMS it stands in for), or null. */
    public static String lastCode(String phone) {
        BackendServer b = last;
        if (b == null) return null;
        synchronized (b.store) {
            return b.store.codes.get(phone);
        }
    }

    /** Publishes a newer app version, which getVersionUpdate then answers. */
    public void publishVersion(int number, String version, String url, String content) {
        synchronized (store) {
            JsonObject v = store.data.getAsJsonObject("version");
            v.addProperty("number", String.valueOf(number));
            v.addProperty("version", version);
            v.addProperty("url", url);
            v.addProperty("content", content);
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer b = new BackendServer();
        b.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend at " + b.address());
        System.out.println("-Dyinyuehezou.ip=" + b.address() + "/app/api -Dyinyuehezou.webip=" + b.address());
    }

    // ---- requests ----

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), base = "http://" + ex.getRequestHeaders().getFirst("Host");
        // An OSS upload by address asks for "//<object key>": read against the host, that is a path.
        String path = URI.create(base + ex.getRequestURI()).getPath();
        byte[] body = read(ex.getRequestBody());
        Api.Handler h = null;
        for (String p = path; h == null && !p.isEmpty(); p = p.indexOf('/', 1) < 0 ? "" : p.substring(p.indexOf('/', 1)))
            h = api.routes.get(p);
        if (h != null && (method.equals("POST") || method.equals("GET"))) {
            Map<String, Object> params = new LinkedHashMap<>();
            form(ex.getRequestURI().getRawQuery(), params);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            synchronized (store) {
                if (type.startsWith("multipart/")) multipart(body, type, params, base);
                else {
                    String text = new String(body, StandardCharsets.UTF_8).trim();
                    if (text.startsWith("{")) params.putAll(Store.GSON.fromJson(text, new TypeToken<Map<String, Object>>() { }.getType()));
                    else form(text, params);
                }
                params.put("#base", base);
                String token = ex.getRequestHeaders().getFirst("token");
                if (token == null && params.containsKey("token")) token = Api.str(params.get("token"));
                Map<String, Object> out;
                try {
                    out = h.handle(new Api.Req(store, params, token));
                } catch (Api.Fail f) {
                    out = Api.with(new LinkedHashMap<>(), "result", "1", "resultNote", f.getMessage());
                    // A guest's own lists are empty pages: the tabs list them before anyone logs in.
                    if (f.getMessage().equals("请先登录") && path.matches(".*(Page|List)$"))
                        out = Api.page(new Api.Req(store, params, null), new ArrayList<>());
                }
                send(ex, 200, "application/json;charset=utf-8", json(out));
            }
            return;
        }
        if (path.endsWith("/display/agreementDetails")) {
            JsonObject a = store.data.getAsJsonObject("agreements").getAsJsonObject(query(ex, "id"));
            if (a == null) send(ex, 404, "text/html;charset=utf-8", page("未找到", "该协议不存在。"));
            else send(ex, 200, "text/html;charset=utf-8", page(a.get("title").getAsString(), a.get("text").getAsString()));
            return;
        }
        if (path.endsWith("/display/platformMessageDetails")) {
            Store.Msg found = null;
            synchronized (store) {
                for (Store.Msg g : store.msgs) if (g.cat.equals("xitong") && String.valueOf(g.id).equals(query(ex, "id"))) found = g;
            }
            if (found == null) send(ex, 404, "text/html;charset=utf-8", page("未找到", "该消息不存在。"));
            else send(ex, 200, "text/html;charset=utf-8", page(found.title, found.content));
            return;
        }
        if (path.startsWith("/h5")) {
            send(ex, 200, "text/html;charset=utf-8", page("音乐合奏", "加入合奏吧，一起玩音乐。请在音乐合奏App中打开查看。"));
            return;
        }
        String key = key(path);
        // Aliyun OSS takes a POST upload as a multipart form and stores only its file field, but
        // here a POST that matches no API route keeps the whole raw request body as the object,
        // just as a PUT does.
        if (method.equals("PUT") || method.equals("POST")) {
            synchronized (store) {
                store.files.put(key, body);
                types.put(key, ex.getRequestHeaders().getFirst("Content-Type"));
            }
            ex.getResponseHeaders().set("ETag", etag(body));
            ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
            send(ex, 200, null, new byte[0]);
            return;
        }
        byte[] file;
        String type;
        synchronized (store) {
            file = store.files.get(key);
            type = types.get(key);
        }
        // A missing object gets a plain-text "Not Found" here, unlike Aliyun OSS, which answers a
        // 404 with an XML error body whose code is NoSuchKey.
        if (file == null) send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
        else {
            ex.getResponseHeaders().set("ETag", etag(file));
            send(ex, 200, type == null ? guess(key) : type, method.equals("HEAD") ? null : file);
        }
    }

    /** Where an upload is kept: its path under the bucket, whether or not the path names the bucket. */
    private String key(String path) {
        String bucket = store.data.getAsJsonObject("oss").get("bucketName").getAsString();
        String k = path.replaceAll("^/+", "");
        return k.startsWith(bucket + "/") ? k : bucket + "/" + k;
    }

    private void multipart(byte[] b, String type, Map<String, Object> params, String base) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!bm.find()) return;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(b, delim, start);
            if (next < 0) break;
            int head = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (head < 0 || head > next) break;
            String headers = new String(b, start, head - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(b, head + 4, Math.max(head + 4, next - 2));
            Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(headers), f = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (n.find()) {
                if (f.find()) {
                    String name = f.group(1), ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
                    String key = key("/upload/" + store.next() + ext);
                    store.files.put(key, content);
                    @SuppressWarnings("unchecked")
                    List<Object> urls = (List<Object>) params.computeIfAbsent(n.group(1), k -> new ArrayList<>());
                    urls.add(base + "/" + key);
                } else params.put(n.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void form(String s, Map<String, Object> params) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) params.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static String query(HttpExchange ex, String name) throws IOException {
        Map<String, Object> q = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), q);
        return Api.str(q.get(name));
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static byte[] json(Object o) {
        return Store.GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] page(String title, String text) {
        String esc = text.replace("&", "&amp;").replace("<", "&lt;"), t = title.replace("&", "&amp;").replace("<", "&lt;");
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + t + "</title></head><body><h3>" + t + "</h3><p>" + esc + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static String etag(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder("\"");
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02X", x));
            return sb.append('"').toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String guess(String key) {
        String k = key.toLowerCase(Locale.ROOT);
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".gif")) return "image/gif";
        if (k.endsWith(".mp4")) return "video/mp4";
        if (k.endsWith(".pdf")) return "application/pdf";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body == null || body.length == 0 ? -1 : body.length);
        if (body != null && body.length > 0) try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }
}
