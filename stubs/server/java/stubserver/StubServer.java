/*
 * Runs an HTTP server on the loopback address that wraps each /phone/ reply in a JSON envelope of
 * code, message and data, and serves generated or uploaded bytes under /files/. serve parses a
 * JSON body unless the request is multipart, resolves the token header to a user, then asks
 * Accounts, Courses and Papers in that order, and the first non-null result wins. A null from all
 * three gives 404, a Refuse gives its own code, and any other runtime exception gives 500000.
 * Routing runs while holding the instance lock, as do public helpers such as tokenFor and smsCode.
 * The {host} placeholder in a JSON reply is replaced by the request's Host header, or by the start
 * address when that header is absent.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * STAND-IN for the app's backend, not the real service. It answers the @POST paths of ApiService
 * and ApiServiceCYX under /phone/ on a loopback port, from the catalogue in stubs/server/data.json
 * plus what the app sends (kept in memory per instance), and serves files under /files/.
 * Payments are never reported as paid.
 */
public class StubServer {

    static final String OK = "000000";
    static final String TOKEN_LOST = "100001";
    static final String REFUSED = "200001";

    final JsonObject data;
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Set<String> registerChecked = new HashSet<>();
    final Set<String> resetChecked = new HashSet<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Random random = new Random();
    final long startMillis = System.currentTimeMillis();
    int seq = 1;
    int updateForce = -1;

    final Accounts accounts;
    final Courses courses;
    final Papers papers;

    private HttpServer http;
    private String root;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    public StubServer() {
        data = loadData();
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            users.put(u.get("id").getAsString(), u);
        }
        accounts = new Accounts(this);
        courses = new Courses(this);
        papers = new Papers(this);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        StubServer server = new StubServer().start(port);
        System.out.println("Stand-in server running: " + server.baseUrl());
    }

    /** Starts on a loopback port (0 = any free port). */
    public StubServer start(int port) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.start();
        String host = loopback instanceof Inet6Address ? "[" + loopback.getHostAddress() + "]" : loopback.getHostAddress();
        root = "http://" + host + ":" + http.getAddress().getPort();
        return this;
    }

    public String baseUrl() {
        return root + "/phone/";
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** Last SMS code "sent" to the phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Logs a known user in and returns a valid token. */
    public synchronized String tokenFor(String phone) {
        JsonObject u = userByPhone(phone);
        if (u == null) {
            throw new IllegalArgumentException("unknown phone " + phone);
        }
        return newToken(u);
    }

    /** The student record login answers for this phone (id, studentType, imgUrl, phone, pasType, nickName). */
    public synchronized Map<String, Object> student(String phone) {
        JsonObject s = accounts.student(userByPhone(phone));
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", s.get("id").getAsString());
        map.put("studentType", s.get("studentType").getAsInt());
        map.put("imgUrl", s.get("imgUrl").getAsString().replace("{host}", root));
        map.put("phone", s.get("phone").getAsString());
        map.put("pasType", s.get("pasType").getAsInt());
        map.put("nickName", s.get("nickName").getAsString());
        return map;
    }

    /** Makes app/version offer an update (isForce 0 = optional, 1 = forced). */
    public synchronized void offerUpdate(int isForce) {
        updateForce = isForce;
    }

    private static JsonObject loadData() {
        String path = System.getProperty("stubserver.data");
        File file = path != null ? new File(path) : null;
        File dir = new File("").getAbsoluteFile();
        while (file == null || !file.isFile()) {
            if (dir == null) {
                throw new IllegalStateException("stubs/server/data.json not found");
            }
            file = new File(dir, "stubs/server/data.json");
            dir = dir.getParentFile();
        }
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- HTTP ----

    static class Refuse extends RuntimeException {
        final String code;

        Refuse(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class Req {
        String path;
        JsonObject body = new JsonObject();
        byte[] raw;
        String contentType;
        JsonObject user;
        String token;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] raw = readAll(ex.getRequestBody());
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = host != null ? "http://" + host : root;
        if (path.startsWith("/files/")) {
            byte[] file = file(path.substring("/files/".length()));
            if (file == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, contentType(path), file);
            }
            return;
        }
        JsonObject envelope = new JsonObject();
        int status = 200;
        if (!path.startsWith("/phone/")) {
            status = 404;
            envelope.addProperty("code", "404");
            envelope.addProperty("message", "接口不存在");
            envelope.add("data", JsonNull.INSTANCE);
        } else {
            Req req = new Req();
            req.path = path.substring("/phone/".length());
            req.raw = raw;
            req.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            JsonElement result;
            synchronized (this) {
                try {
                    if (req.contentType == null || !req.contentType.startsWith("multipart/")) {
                        String text = new String(raw, StandardCharsets.UTF_8).trim();
                        if (text.startsWith("{")) {
                            req.body = JsonParser.parseString(text).getAsJsonObject();
                        }
                    }
                    String token = ex.getRequestHeaders().getFirst("token");
                    if (token != null && tokens.containsKey(token)) {
                        req.user = users.get(tokens.get(token));
                        req.token = token;
                    }
                    result = route(req);
                    if (result == null) {
                        status = 404;
                        envelope.addProperty("code", "404");
                        envelope.addProperty("message", "接口不存在");
                    } else {
                        envelope.addProperty("code", OK);
                        envelope.addProperty("message", "成功");
                    }
                    envelope.add("data", result == null || result == JsonNull.INSTANCE ? JsonNull.INSTANCE : result);
                } catch (Refuse r) {
                    envelope.addProperty("code", r.code);
                    envelope.addProperty("message", r.getMessage());
                    envelope.add("data", JsonNull.INSTANCE);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    envelope.addProperty("code", "500000");
                    envelope.addProperty("message", "服务器异常");
                    envelope.add("data", JsonNull.INSTANCE);
                }
            }
        }
        String json = gson.toJson(envelope).replace("{host}", base);
        send(ex, status, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement route(Req r) {
        JsonElement out = accounts.route(r);
        if (out == null) {
            out = courses.route(r);
        }
        if (out == null) {
            out = papers.route(r);
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    // ---- files ----

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private synchronized byte[] file(String name) {
        if (uploads.containsKey(name)) {
            return uploads.get(name);
        }
        if (name.endsWith(".pdf")) {
            return pdf();
        }
        if (name.endsWith(".png") || name.endsWith(".jpg")) {
            return PNG;
        }
        if (name.endsWith(".html")) {
            return ("<html><body><p>" + name + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        }
        if (name.endsWith(".apk")) {
            // an empty zip archive
            byte[] zip = new byte[22];
            zip[0] = 'P';
            zip[1] = 'K';
            zip[2] = 5;
            zip[3] = 6;
            return zip;
        }
        if (name.startsWith("vid-") || name.endsWith(".mp3") || name.endsWith(".mp4") || name.endsWith(".m3u8") || name.endsWith(".doc")) {
            return ("stand-in media " + name).getBytes(StandardCharsets.UTF_8);
        }
        return null;
    }

    private static String contentType(String path) {
        if (path.endsWith(".pdf")) {
            return "application/pdf";
        }
        if (path.endsWith(".png")) {
            return "image/png";
        }
        if (path.endsWith(".html")) {
            return "text/html;charset=UTF-8";
        }
        if (path.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "application/octet-stream";
    }

    private static byte[] pdf() {
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length 44 >>\nstream\nBT /F1 18 Tf 20 100 Td (Handout) Tj ET\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            sb.append(String.format("%010d 00000 n \n", offset));
        }
        sb.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** Keeps the first file part of a multipart body and returns its URL. */
    String keepUpload(Req r, String prefix) {
        String ct = r.contentType == null ? "" : r.contentType;
        int b = ct.indexOf("boundary=");
        if (b < 0) {
            throw new Refuse(REFUSED, "请选择文件");
        }
        String boundary = "--" + ct.substring(b + 9).replace("\"", "").trim();
        String text = new String(r.raw, StandardCharsets.ISO_8859_1);
        int start = text.indexOf(boundary);
        while (start >= 0) {
            int headEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + boundary, headEnd < 0 ? start : headEnd);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = text.substring(start, headEnd);
            String name = "file";
            int fn = head.indexOf("filename=\"");
            if (fn >= 0) {
                name = head.substring(fn + 10, head.indexOf('"', fn + 10));
            }
            byte[] content = text.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            if (content.length > 0) {
                String stored = "up-" + (seq++) + "-" + prefix + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
                uploads.put(stored, content);
                return "{host}/files/" + stored;
            }
            start = next + 2;
        }
        throw new Refuse(REFUSED, "上传文件为空");
    }

    // ---- shared helpers ----

    JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) {
            if (u.get("phone").getAsString().equals(phone)) {
                return u;
            }
        }
        return null;
    }

    String newToken(JsonObject u) {
        String token = "tk-" + u.get("id").getAsString() + "-" + Long.toHexString(random.nextLong());
        tokens.put(token, u.get("id").getAsString());
        return token;
    }

    static JsonObject me(Req r) {
        if (r.user == null) {
            throw new Refuse(TOKEN_LOST, "登录已失效，请重新登录");
        }
        return r.user;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key, int def) {
        String s = str(o, key);
        if (s == null || s.isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return new JsonPrimitive(v.toString());
    }

    static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    static void remove(JsonArray array, String value) {
        for (int i = array.size() - 1; i >= 0; i--) {
            if (array.get(i).getAsString().equals(value)) {
                array.remove(i);
            }
        }
    }

    /** One page of rows with total = page count, as the app compares total with its page number. */
    static JsonObject page(JsonArray all, JsonObject body) {
        int page = Math.max(1, num(body, "page", 1));
        int rows = Math.max(1, num(body, "rows", 20));
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * rows; i < Math.min(all.size(), page * rows); i++) {
            slice.add(all.get(i));
        }
        return obj("total", (all.size() + rows - 1) / rows, "records", all.size(), "page", page, "rows", slice);
    }
}
