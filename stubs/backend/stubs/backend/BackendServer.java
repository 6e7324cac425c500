/*
 * Stand-in for the app's backend server, for this machine only: a small in-memory HTTP server on
 * 127.0.0.1 (JDK com.sun.net.httpserver + Gson) that speaks the protocol the app's network layer
 * uses (base path /api/, body {"data":"<json>"}, header "sign" = MD5 of "/api/" + path + json +
 * signKey, header "sid" naming the session, paging in the pageNum/pageSize headers, every answer in
 * the BaseResult envelope). Everything it stores lives in memory and is gone when it stops; the few
 * fixed texts, courses and lists come from the JSON files in stubs/backend-data/. It is not the
 * real service and keeps nothing secret: passwords are kept as sent, and mail is written to a local
 * outbox file instead of being sent.
 *
 * This file: start/stop, the protocol (envelope, sign, sessions, paging), served files, accounts and
 * content. SportApi and WatchApi add the sport, points, goal and watch endpoints.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class BackendServer {

    /** One server per port in this JVM (one class loader), so tests can share it. */
    private static final Map<Integer, BackendServer> RUNNING = new HashMap<>();

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final ZoneId ZONE = ZoneId.systemDefault();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A failed request: the envelope gets this code and message. */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One API request as a handler sees it. */
    static class Req {
        String route;
        String pathId;
        String json;
        JsonObject body = new JsonObject();
        JsonObject user;
        Headers headers;
        byte[] raw;
        int pageNum;
        int pageSize;
        String sid;
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A page of a list and its paginator. */
    static class Page {
        final JsonArray items;
        final JsonObject paginator;

        Page(JsonArray items, JsonObject paginator) {
            this.items = items;
            this.paginator = paginator;
        }
    }

    private static class Route {
        final String method;
        final boolean login;
        final boolean signed;
        final Handler handler;

        Route(String method, boolean login, boolean signed, Handler handler) {
            this.method = method;
            this.login = login;
            this.signed = signed;
            this.handler = handler;
        }
    }

    private final int port;
    private HttpServer http;
    private ExecutorService executor;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> idRoutes = new HashMap<>();

    // Stored state, all guarded by "this".
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String[]> sessions = new HashMap<>(); // sid -> {userId, signKey}
    private final Map<String, JsonObject> mailCodes = new HashMap<>(); // email -> {code, raCode, expires}
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileTypes = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    JsonObject settings;
    JsonObject content;
    JsonArray countries;
    JsonObject courses;
    JsonArray welfare;
    /** The day the data was (re)loaded; welfare activity dates count from it. */
    LocalDate loadedOn;

    final SportApi sport = new SportApi(this);
    final WatchApi watch = new WatchApi(this);

    private BackendServer(int port) {
        this.port = port;
        registerAccountRoutes();
        sport.register();
        watch.register();
    }

    // ---------------------------------------------------------------- start / stop / test access

    /** Starts the server on 127.0.0.1:port, or returns the one already running there. */
    public static synchronized BackendServer start(int port) {
        BackendServer running = RUNNING.get(port);
        if (running != null) {
            return running;
        }
        BackendServer server = new BackendServer(port);
        server.load();
        try {
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: cannot listen on 127.0.0.1:" + port, e);
        }
        server.executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.http.setExecutor(server.executor);
        server.http.createContext("/", server::exchange);
        server.http.start();
        RUNNING.put(port, server);
        return server;
    }

    /** The server on the port of system property backend.port (default 8787), started if needed. */
    public static BackendServer startDefault() {
        return start(Integer.getInteger("backend.port", 8787));
    }

    public void stop() {
        synchronized (BackendServer.class) {
            RUNNING.remove(port, this);
        }
        http.stop(0);
        executor.shutdownNow();
    }

    /** Forgets every account, session, record and upload, as if just started. */
    public synchronized void reset() {
        load();
    }

    public int port() {
        return port;
    }

    /** The mail outbox (system property backend.outbox, default target/backend-outbox.txt). */
    public Path outboxPath() {
        return Paths.get(System.getProperty("backend.outbox", "target/backend-outbox.txt"));
    }

    /**
     * A copy of what is stored under a name: "users", or a table: "sportRecords", "integralRecords",
     * "weights", "donations", "serve", "uploads", "watch.step", "watch.sleep", "watch.heartRate",
     * "watch.bloodOxygen", "watch.temperature".
     */
    public synchronized JsonArray stored(String name) {
        JsonArray out = new JsonArray();
        if ("users".equals(name)) {
            users.values().forEach(u -> out.add(u.deepCopy()));
        } else {
            rows(name).forEach(row -> out.add(row.deepCopy()));
        }
        return out;
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = startDefault();
        System.out.println("Backend stand-in on http://127.0.0.1:" + server.port() + "/api/ ; outbox: "
                + server.outboxPath().toAbsolutePath());
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- data and placeholder files

    private void load() {
        users.clear();
        sessions.clear();
        mailCodes.clear();
        tables.clear();
        files.clear();
        fileTypes.clear();
        Path dir = dataDir();
        StringBuilder all = new StringBuilder();
        settings = readData(dir, "settings.json", all).getAsJsonObject();
        content = readData(dir, "content.json", all).getAsJsonObject();
        countries = readData(dir, "countries.json", all).getAsJsonObject().getAsJsonArray("countries");
        courses = readData(dir, "courses.json", all).getAsJsonObject();
        welfare = readData(dir, "welfare.json", all).getAsJsonObject().getAsJsonArray("activities");
        loadedOn = today();
        // A plain picture for every image the data files name.
        Matcher m = Pattern.compile("/files/([A-Za-z0-9_.-]+\\.png)").matcher(all);
        while (m.find()) {
            putFile(m.group(1), placeholderPng(m.group(1)), "image/png");
        }
        for (Map.Entry<String, JsonElement> page : content.getAsJsonObject("pages").entrySet()) {
            putFile(page.getKey(), url(page.getValue().getAsString()).getBytes(StandardCharsets.UTF_8),
                    "text/html; charset=utf-8");
        }
        putFile("shop.html", shopPage().getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        try {
            Path outbox = outboxPath().toAbsolutePath();
            Files.createDirectories(outbox.getParent());
            Files.write(outbox, new byte[0]);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: cannot write the outbox", e);
        }
    }

    private static Path dataDir() {
        String configured = System.getProperty("backend.data");
        if (configured != null) {
            return Paths.get(configured);
        }
        for (Path p = Paths.get("").toAbsolutePath(); p != null; p = p.getParent()) {
            Path candidate = p.resolve("stubs/backend-data");
            if (Files.isDirectory(candidate)) {
                return candidate;
            }
        }
        throw new IllegalStateException("backend stand-in: stubs/backend-data not found (set -Dbackend.data)");
    }

    private static JsonElement readData(Path dir, String name, StringBuilder all) {
        try {
            String text = new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8);
            all.append(text);
            return JsonParser.parseString(text);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: cannot read " + name, e);
        }
    }

    private String shopPage() {
        StringBuilder html = new StringBuilder("<html><body><h1>Shop</h1>");
        for (JsonElement g : content.getAsJsonArray("goods")) {
            JsonObject good = g.getAsJsonObject();
            html.append("<p id=\"").append(s(good, "id")).append("\">").append(s(good, "goodsName"))
                    .append(" - $").append(good.get("price").getAsString()).append("</p>");
        }
        return html.append("</body></html>").toString();
    }

    synchronized void putFile(String name, byte[] bytes, String type) {
        files.put(name, bytes);
        fileTypes.put(name, type);
    }

    /** Absolute URL of a path on this server ("/files/x.png" -> http://127.0.0.1:port/files/x.png). */
    String url(String path) {
        String base = "http://127.0.0.1:" + port;
        return path == null ? "" : path.replace("\"/files/", "\"" + base + "/files/")
                .replaceAll("^/files/", base + "/files/");
    }

    /** A small solid picture in a colour taken from its name, so different images look different. */
    static byte[] placeholderPng(String name) {
        // Hue from the name; saturation 55 %, brightness 85 %.
        double h = (name.hashCode() & 0xffff) / 65536.0 * 6;
        double f = h - Math.floor(h);
        int v = 217;
        int p = (int) (v * 0.45);
        int q = (int) (v * (1 - 0.55 * f));
        int t = (int) (v * (1 - 0.55 * (1 - f)));
        int[][] sextants = {{v, t, p}, {q, v, p}, {p, v, t}, {p, q, v}, {t, p, v}, {v, p, q}};
        int[] c = sextants[(int) h % 6];
        int rgb = c[0] << 16 | c[1] << 8 | c[2];
        return png(96, 64, (x, y) -> rgb);
    }

    interface Pixels {
        int rgb(int x, int y);
    }

    /** Writes an RGB PNG (no AWT image code, so it also runs headless inside Robolectric). */
    static byte[] png(int w, int h, Pixels pixels) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int c = pixels.rgb(x, y);
                raw.write(c >> 16 & 0xff);
                raw.write(c >> 8 & 0xff);
                raw.write(c & 0xff);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            packed.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        byte[] ihdr = {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
        pngChunk(out, "IHDR", ihdr);
        pngChunk(out, "IDAT", packed.toByteArray());
        pngChunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void pngChunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16 & 0xff);
        out.write(v >>> 8 & 0xff);
        out.write(v & 0xff);
    }

    /** A silent 8 kHz 8-bit mono WAV of the given length (placeholder course music and video). */
    static byte[] silentWav(int seconds) {
        int n = 8000 * seconds;
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + n);
        out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        writeIntLe(out, 36 + n, 4);
        out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        writeIntLe(out, 16, 4);
        writeIntLe(out, 1, 2);      // PCM
        writeIntLe(out, 1, 2);      // mono
        writeIntLe(out, 8000, 4);   // sample rate
        writeIntLe(out, 8000, 4);   // byte rate
        writeIntLe(out, 1, 2);      // block align
        writeIntLe(out, 8, 2);      // bits per sample
        out.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        writeIntLe(out, n, 4);
        byte[] silence = new byte[n];
        java.util.Arrays.fill(silence, (byte) 0x80);
        out.writeBytes(silence);
        return out.toByteArray();
    }

    private static void writeIntLe(ByteArrayOutputStream out, int v, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write(v >>> (8 * i) & 0xff);
        }
    }

    // ---------------------------------------------------------------- HTTP and the protocol

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
            } else if (path.startsWith("/api/")) {
                byte[] answer = GSON.toJson(api(ex, path.substring("/api/".length()))).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                ex.sendResponseHeaders(200, answer.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(answer);
                }
            } else {
                ex.sendResponseHeaders(404, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] bytes;
        String type;
        synchronized (this) {
            bytes = files.get(name);
            type = fileTypes.get(name);
            if (bytes == null) {
                bytes = sport.generatedFile(name);
                type = name.endsWith(".png") ? "image/png" : "audio/wav";
            }
        }
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JsonObject api(HttpExchange ex, String path) throws IOException {
        Req r = new Req();
        r.headers = ex.getRequestHeaders();
        r.raw = readAll(ex.getRequestBody());
        Route route = routes.get(path);
        r.route = path;
        if (route == null) {
            int slash = path.lastIndexOf('/');
            route = slash < 0 ? null : idRoutes.get(path.substring(0, slash + 1));
            r.pathId = slash < 0 ? null : path.substring(slash + 1);
        }
        if (route == null) {
            return envelope(404, "No such route: /api/" + path, null, null);
        }
        if (!route.method.equals(ex.getRequestMethod())) {
            return envelope(405, "Use " + route.method + " for /api/" + path, null, null);
        }
        try {
            synchronized (this) {
                r.sid = header(r, "sid");
                String[] session = r.sid == null ? null : sessions.get(r.sid);
                if (route.signed) {
                    r.json = dataString(r.raw);
                    String key = session == null ? "" : session[1];
                    String expected = md5("/api/" + path + r.json + key);
                    if (!expected.equalsIgnoreCase(String.valueOf(header(r, "sign")))) {
                        if (r.sid != null && !r.sid.isEmpty() && session == null) {
                            throw new ApiError(401, "Your session has ended, please log in again");
                        }
                        throw new ApiError(403, "Bad request signature");
                    }
                    if (!r.json.isEmpty()) {
                        JsonElement parsed = JsonParser.parseString(r.json);
                        if (!parsed.isJsonObject()) {
                            throw new ApiError(400, "The data must be a JSON object");
                        }
                        r.body = parsed.getAsJsonObject();
                    }
                }
                r.user = session == null ? null : users.get(session[0]);
                if (route.login && r.user == null) {
                    throw new ApiError(401, "Please log in");
                }
                r.pageNum = Math.max(1, paging(r, "pageNum", 1));
                r.pageSize = paging(r, "pageSize", 20);
                if (r.pageSize < 1) {
                    r.pageSize = 20;
                }
                Object result = route.handler.handle(r);
                if (result instanceof Page) {
                    Page page = (Page) result;
                    return envelope(200, "success", page.items, page.paginator);
                }
                return envelope(200, "success", (JsonElement) result, null);
            }
        } catch (ApiError e) {
            return envelope(e.code, e.getMessage(), null, null);
        } catch (com.google.gson.JsonParseException | IllegalStateException | NumberFormatException
                 | UnsupportedOperationException e) {
            return envelope(400, "Malformed request: " + e.getMessage(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return envelope(500, "Server error: " + e, null, null);
        }
    }

    private static JsonObject envelope(int code, String msg, JsonElement data, JsonObject paginator) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        out.addProperty("errorCode", code == 200 ? "" : String.valueOf(code));
        out.add("data", data == null ? JsonNull.INSTANCE : data);
        out.add("paginator", paginator == null ? JsonNull.INSTANCE : paginator);
        return out;
    }

    private static String header(Req r, String name) {
        return r.headers.getFirst(name);
    }

    /** Paging from the headers, else from the body (a few calls send a PageRequest body instead). */
    private static int paging(Req r, String name, int fallback) {
        String h = header(r, name);
        if (h != null && !h.isEmpty()) {
            return Integer.parseInt(h.trim());
        }
        return i(r.body, name, fallback);
    }

    /** The json string of a {"data":"<json>"} body; "" when no body was sent. */
    private static String dataString(byte[] raw) {
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return "";
        }
        JsonElement body = JsonParser.parseString(text);
        if (!body.isJsonObject() || !body.getAsJsonObject().has("data")) {
            throw new ApiError(400, "The body must be {\"data\": \"<json>\"}");
        }
        JsonElement data = body.getAsJsonObject().get("data");
        return data.isJsonNull() ? "" : data.isJsonPrimitive() ? data.getAsString() : data.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers a signed route; login = an unknown or ended session gets 401. */
    void route(String method, String path, boolean login, Handler handler) {
        Route route = new Route(method, login, true, handler);
        if (path.endsWith("{id}")) {
            idRoutes.put(path.substring(0, path.length() - "{id}".length()), route);
        } else {
            routes.put(path, route);
        }
    }

    // ---------------------------------------------------------------- stored rows and helpers

    List<JsonObject> rows(String table) {
        return tables.computeIfAbsent(table, t -> new ArrayList<>());
    }

    List<JsonObject> userRows(String table, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            if (s(row, "userId").equals(s(user, "id"))) {
                out.add(row);
            }
        }
        return out;
    }

    String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder hex = new StringBuilder();
        for (byte x : b) {
            hex.append(String.format("%02x", x & 0xff));
        }
        return hex.toString();
    }

    /** Builds a JSON object from key, value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject out = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            out.add((String) kv[k], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return out;
    }

    static String s(JsonObject j, String key) {
        JsonElement e = j == null ? null : j.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String s(JsonObject j, String key, String fallback) {
        String v = s(j, key);
        return v == null ? fallback : v;
    }

    static double d(JsonObject j, String key, double fallback) {
        String v = s(j, key);
        return v == null || v.isEmpty() ? fallback : Double.parseDouble(v);
    }

    static int i(JsonObject j, String key, int fallback) {
        return (int) Math.round(d(j, key, fallback));
    }

    static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    /** Paged slice of a list, with the paginator fields written to /tmp/team/pageinfo.txt. */
    static Page page(List<? extends JsonElement> all, Req r) {
        JsonArray items = new JsonArray();
        int from = (r.pageNum - 1) * r.pageSize;
        for (int k = from; k < all.size() && k < from + r.pageSize; k++) {
            items.add(all.get(k));
        }
        int pages = (all.size() + r.pageSize - 1) / r.pageSize;
        return new Page(items, o("pageNum", r.pageNum, "pageSize", r.pageSize, "total", all.size(),
                "pages", pages, "hasNextPage", r.pageNum < pages));
    }

    static long nowSec() {
        return Instant.now().getEpochSecond();
    }

    static LocalDate today() {
        return LocalDate.now(ZONE);
    }

    static LocalDate dateOf(long epochSec) {
        return Instant.ofEpochSecond(epochSec).atZone(ZONE).toLocalDate();
    }

    static String fmt(long epochSec, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochSecond(epochSec).atZone(ZONE));
    }

    /** Epoch seconds of a time the app sent: seconds, milliseconds (13 digits) or a date text. */
    static long epoch(String text) {
        if (text == null || text.trim().isEmpty()) {
            return 0;
        }
        String t = text.trim();
        if (t.matches("\\d+")) {
            long v = Long.parseLong(t);
            return t.length() >= 13 ? v / 1000 : v;
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm:ss"};
        for (String p : patterns) {
            try {
                return LocalDateTime.parse(t, DateTimeFormatter.ofPattern(p)).atZone(ZONE).toEpochSecond();
            } catch (Exception ignored) {
                // try the next form
            }
        }
        return LocalDate.parse(t).atStartOfDay(ZONE).toEpochSecond();
    }

    static long startOf(LocalDate day) {
        return day.atStartOfDay(ZONE).toEpochSecond();
    }

    // ---------------------------------------------------------------- accounts

    /** UserInfo as the app reads it, with the session's sid and signKey. */
    private JsonObject userInfo(JsonObject user, String sid) {
        String[] session = sessions.get(sid);
        return o("avatarUrl", user.get("avatarUrl"), "id", s(user, "id"),
                "registerFinishState", i(user, "registerFinishState", 1), "sex", i(user, "sex", 0),
                "sid", sid, "signKey", session == null ? "" : session[1],
                "loginAccount", user.get("loginAccount"), "timeZone", i(user, "timeZone", 0),
                "surveyState", i(user, "surveyState", 1), "userName", s(user, "userName", ""),
                "countryEnName", s(user, "countryEnName", ""));
    }

    private JsonObject newSession(JsonObject user) {
        String sid = randomHex(16);
        sessions.put(sid, new String[]{s(user, "id"), randomHex(16)});
        return userInfo(user, sid);
    }

    private JsonObject newUser(String email, String password, String country) {
        JsonObject user = o("id", newId(), "loginAccount", email, "password", password,
                "countryEnName", country == null ? "" : country, "userName", "", "sex", 0, "sexSet", false,
                "avatarUrl", null, "registerFinishState", 1, "surveyState", 1, "integral", 0,
                "timeZone", ZONE.getRules().getOffset(Instant.now()).getTotalSeconds() / 3600,
                "created", nowSec());
        users.put(s(user, "id"), user);
        return user;
    }

    JsonObject userByEmail(String email) {
        for (JsonObject u : users.values()) {
            if (email != null && email.equalsIgnoreCase(s(u, "loginAccount")) && u.has("password")) {
                return u;
            }
        }
        return null;
    }

    private static String required(JsonObject body, String key, String what) {
        String v = s(body, key);
        if (v == null || v.trim().isEmpty()) {
            throw new ApiError(400, "Please enter " + what);
        }
        return v.trim();
    }

    private static JsonObject ok() {
        return o("flag", true);
    }

    private void registerAccountRoutes() {
        route("GET", "app/sys/appVersion/getAppVersionUpdate", false, r -> {
            JsonObject v = settings.getAsJsonObject("appVersion").deepCopy();
            String sent = header(r, "version");
            // An update is needed when the configured version is newer than the one the app sends.
            v.addProperty("isNeedUpdate", sent != null && compareVersions(s(v, "appVersion"), sent) > 0 ? 1 : 0);
            v.addProperty("downUrl", url(s(v, "downUrl")));
            return v;
        });
        route("POST", "app/sys/user/registerUser", false, r -> {
            String email = required(r.body, "email", "your email").toLowerCase();
            String password = required(r.body, "password", "a password");
            String country = required(r.body, "countryEnName", "your country");
            if (userByEmail(email) != null) {
                throw new ApiError(400, "This email is already registered");
            }
            return newSession(newUser(email, password, country));
        });
        route("POST", "app/sys/user/login", false, r -> {
            JsonObject user = userByEmail(required(r.body, "loginAccount", "your email"));
            if (user == null) {
                throw new ApiError(400, "No account with this email");
            }
            if (!s(user, "password").equals(s(r.body, "password"))) {
                throw new ApiError(400, "Wrong password");
            }
            return newSession(user);
        });
        route("POST", "app/sys/userThird/thridAppLogin", false, r -> {
            String token = required(r.body, "accessToken", "a sign-in token");
            JsonObject claims = tokenClaims(token);
            // One account per Google account: the token's subject when it is a JWT, else the token.
            String key = "google:" + s(claims, "sub", token);
            JsonObject user = null;
            for (JsonObject u : users.values()) {
                if (key.equals(s(u, "thirdKey"))) {
                    user = u;
                }
            }
            if (user == null) {
                user = newUser(s(claims, "email"), null, "");
                user.remove("password");
                user.addProperty("thirdKey", key);
                user.addProperty("openType", i(r.body, "openType", 1));
            }
            String country = s(r.body, "countryEnName");
            if (country != null && !country.trim().isEmpty()) {
                user.addProperty("countryEnName", country.trim());
            }
            return newSession(user);
        });
        route("POST", "app/sys/email/sendMail", false, r -> {
            String email = required(r.body, "email", "your email");
            if (userByEmail(email) == null) {
                throw new ApiError(400, "No account with this email");
            }
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            String raCode = randomHex(8);
            mailCodes.put(email.toLowerCase(), o("code", code, "raCode", raCode, "expires", nowSec() + 600));
            String mail = "---- " + fmt(nowSec(), "yyyy-MM-dd HH:mm:ss") + "\nTo: " + email
                    + "\nSubject: Your verification code\n\nYour verification code is " + code
                    + " (raCode " + raCode + "). It is valid for 10 minutes.\n\n";
            Files.write(outboxPath(), mail.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE,
                    StandardOpenOption.APPEND);
            return o("raCode", raCode);
        });
        route("POST", "app/sys/user/retrievePassword", false, r -> {
            String email = required(r.body, "email", "your email");
            JsonObject user = userByEmail(email);
            JsonObject sent = mailCodes.get(email.toLowerCase());
            if (user == null) {
                throw new ApiError(400, "No account with this email");
            }
            if (sent == null || !s(sent, "raCode").equals(s(r.body, "raCode"))
                    || d(sent, "expires", 0) < nowSec()) {
                throw new ApiError(400, "Verify code is expired, please retry");
            }
            if (!s(sent, "code").equals(s(r.body, "verificationCode"))) {
                throw new ApiError(400, "Wrong verification code");
            }
            String password = required(r.body, "password", "a new password");
            if (!password.equals(s(r.body, "confirmPassword"))) {
                throw new ApiError(400, "Passwords are not same");
            }
            user.addProperty("password", password);
            mailCodes.remove(email.toLowerCase());
            return ok();
        });
        route("GET", "app/sys/user/getUserInfo", true, r -> userInfo(r.user, r.sid));
        route("POST", "app/sys/user/updatePassword", true, r -> {
            if (!r.user.has("password")) {
                throw new ApiError(400, "This account signs in with Google and has no password");
            }
            if (!s(r.user, "loginAccount").equalsIgnoreCase(s(r.body, "email", ""))) {
                throw new ApiError(400, "This is not the email of your account");
            }
            if (!s(r.user, "password").equals(s(r.body, "oldPassword"))) {
                throw new ApiError(400, "Wrong old password");
            }
            String password = required(r.body, "newPassword", "a new password");
            if (!password.equals(s(r.body, "confirmPassword"))) {
                throw new ApiError(400, "Passwords are not same");
            }
            r.user.addProperty("password", password);
            return ok();
        });
        route("POST", "app/sys/user/updateUser", true, r -> {
            String name = s(r.body, "userName");
            if (name != null) {
                if (name.trim().isEmpty()) {
                    throw new ApiError(400, "Please enter your name");
                }
                r.user.addProperty("userName", name.trim());
            }
            if (r.body.has("sex") && !r.body.get("sex").isJsonNull()) {
                r.user.addProperty("sex", i(r.body, "sex", 0));
                r.user.addProperty("sexSet", true);
            }
            if (s(r.body, "avatarUrl") != null) {
                r.user.addProperty("avatarUrl", s(r.body, "avatarUrl"));
            }
            // Registration is finished once the account has a name and a gender.
            if (!s(r.user, "userName", "").isEmpty() && r.user.get("sexSet").getAsBoolean()) {
                r.user.addProperty("registerFinishState", 2);
            }
            return ok();
        });
        route("POST", "app/sys/user/logout", true, r -> {
            sessions.remove(r.sid);
            return ok();
        });
        route("POST", "app/sys/countries/getPage", false, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement c : countries) {
                JsonObject country = c.getAsJsonObject().deepCopy();
                country.addProperty("imageUrl", url(s(country, "imageUrl")));
                list.add(country);
            }
            return page(list, r);
        });
        route("POST", "app/sys/content/getDetailByContentType", false, r -> {
            String type = required(r.body, "contentType", "a content type");
            String html = s(content.getAsJsonObject("contents"), type);
            return html == null ? null : o("content", url(html), "id", type);
        });
        route("POST", "app/sport/equipmentCover/getDetailByCoverType", false, r -> {
            String type = required(r.body, "coverType", "a cover type");
            String cover = s(content.getAsJsonObject("covers"), type);
            return cover == null ? null : o("coverUrl", url(cover), "id", type);
        });
        route("POST", "app/sport/consult/getPage", false, r -> {
            String filter = s(r.body, "consultName", "").toLowerCase();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement c : content.getAsJsonArray("consults")) {
                JsonObject item = c.getAsJsonObject();
                if (s(item, "consultName").toLowerCase().contains(filter)) {
                    list.add(o("consultName", s(item, "consultName"), "id", s(item, "id"),
                            "imageUrl", url(s(item, "imageUrl"))));
                }
            }
            return page(list, r);
        });
        route("GET", "app/sport/consult/getDetail/{id}", false, r -> {
            for (JsonElement c : content.getAsJsonArray("consults")) {
                JsonObject item = c.getAsJsonObject();
                if (s(item, "id").equals(r.pathId)) {
                    long created = startOf(today().minusDays(i(item, "daysAgo", 0))) + 9 * 3600;
                    return o("consultName", s(item, "consultName"), "content", url(s(item, "content")),
                            "createTime", fmt(created, "yyyy-MM-dd HH:mm"), "id", s(item, "id"),
                            "imageUrl", url(s(item, "imageUrl")));
                }
            }
            return null;
        });
        route("POST", "app/sys/publicParam/getPageByPublicKey", false, r -> {
            String value = s(content.getAsJsonObject("publicParams"), required(r.body, "publicKey", "a key"));
            return value == null ? null : o("publicValue", url(value));
        });
        route("POST", "app/sys/userServe/queryPurchaseAndFeedBackList", true, r -> {
            JsonObject dicts = content.getAsJsonObject("serveDicts").deepCopy();
            // The requests this user sent so far, newest first (the app reads only the lists).
            JsonArray sent = new JsonArray();
            List<JsonObject> mine = userRows("serve", r.user);
            for (int k = mine.size() - 1; k >= 0; k--) {
                sent.add(mine.get(k));
            }
            dicts.add("submittedList", sent);
            return dicts;
        });
        route("POST", "app/sys/userServe/insert", true, r -> {
            JsonObject dicts = content.getAsJsonObject("serveDicts");
            String problem = required(r.body, "problemDescription", "the problem");
            String email = required(r.body, "emailAddress", "your email");
            JsonObject row = o("id", newId(), "userId", s(r.user, "id"), "emailAddress", email,
                    "problemDescription", problem, "createTime", fmt(nowSec(), "yyyy-MM-dd HH:mm:ss"));
            String[][] fields = {{"feedbackType", "feedbackTypeList"}, {"feedbackProductType", "feedbackProductTypeList"},
                    {"purchaseMethod", "purchaseMethodList"}};
            for (String[] f : fields) {
                String value = s(r.body, f[0]);
                String name = null;
                for (JsonElement e : dicts.getAsJsonArray(f[1])) {
                    if (s(e.getAsJsonObject(), "dictDataValue").equals(value)) {
                        name = s(e.getAsJsonObject(), "dictDataName");
                    }
                }
                if (name == null) {
                    throw new ApiError(400, "Please choose the " + f[0]);
                }
                row.addProperty(f[0], Integer.parseInt(value));
                row.addProperty(f[0] + "Name", name);
            }
            rows("serve").add(row);
            return o("id", s(row, "id"));
        });
        route("POST", "app/watch/goods/getPage", false, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement g : content.getAsJsonArray("goods")) {
                JsonObject good = g.getAsJsonObject();
                list.add(o("coverUrl", url(s(good, "coverUrl")), "externalLinkUrl",
                        url("/files/shop.html") + "#" + s(good, "id"), "goodsName", s(good, "goodsName"),
                        "id", s(good, "id"), "price", good.get("price").getAsFloat()));
            }
            return page(list, r);
        });
        // The avatar upload: multipart, no sign; kept in memory and served back under /files/.
        routes.put("app/sys/file/upload", new Route("POST", false, false, this::upload));
    }

    /** The claims of a JWT id token (not verified: the stand-in holds no Google keys), else {}. */
    private static JsonObject tokenClaims(String token) {
        String[] parts = token.split("\\.");
        if (parts.length == 3) {
            try {
                String json = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
                return JsonParser.parseString(json).getAsJsonObject();
            } catch (Exception ignored) {
                // not a JWT after all
            }
        }
        return new JsonObject();
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length ? Integer.parseInt(x[k].replaceAll("\\D", "0")) : 0;
            int q = k < y.length ? Integer.parseInt(y[k].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private Object upload(Req r) {
        String type = header(r, "Content-Type");
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type == null ? "" : type);
        if (!m.find()) {
            throw new ApiError(400, "Expected a multipart upload");
        }
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        String businessType = null;
        String fileName = null;
        String fileType = null;
        byte[] bytes = null;
        int at = indexOf(r.raw, delimiter, 0);
        while (at >= 0) {
            int headStart = at + delimiter.length + 2;
            int headEnd = indexOf(r.raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(r.raw, delimiter, headStart);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(r.raw, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            byte[] part = java.util.Arrays.copyOfRange(r.raw, headEnd + 4, next - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            Matcher ctype = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
            if (file.find()) {
                fileName = file.group(1);
                fileType = ctype.find() ? ctype.group(1).trim() : "application/octet-stream";
                bytes = part;
            } else if (name.find() && "businessType".equals(name.group(1))) {
                businessType = new String(part, StandardCharsets.UTF_8).trim();
            }
            at = next;
        }
        if (bytes == null || bytes.length == 0) {
            throw new ApiError(400, "No file in the upload");
        }
        String stored = "upload-" + newId() + "-" + fileName.replaceAll("[^A-Za-z0-9_.-]", "_");
        String detected = bytes.length > 8 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G' ? "image/png"
                : bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8 ? "image/jpeg" : fileType;
        putFile(stored, bytes, detected);
        String fileUrl = url("/files/" + stored);
        rows("uploads").add(o("fileName", stored, "businessType", businessType, "size", bytes.length,
                "userId", r.user == null ? null : s(r.user, "id"), "fileUrl", fileUrl));
        return o("fileName", stored, "fileUrl", fileUrl, "fileSize", round1(bytes.length / 1024.0),
                "fileType", detected, "resolutionRatio", imageSize(bytes));
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int k = Math.max(0, from); k <= data.length - what.length; k++) {
            for (int j = 0; j < what.length; j++) {
                if (data[k + j] != what[j]) {
                    continue outer;
                }
            }
            return k;
        }
        return -1;
    }

    /** "widthxheight" of a PNG or JPEG, read from its header; "" for anything else. */
    private static String imageSize(byte[] b) {
        if (b.length > 24 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return beInt(b, 16, 4) + "x" + beInt(b, 20, 4);
        }
        for (int k = 2; b.length > 2 && (b[0] & 0xff) == 0xff && k + 9 < b.length; ) {
            int marker = b[k + 1] & 0xff;
            if (marker >= 0xc0 && marker <= 0xc3) {
                return beInt(b, k + 7, 2) + "x" + beInt(b, k + 5, 2);
            }
            k += 2 + beInt(b, k + 2, 2);
        }
        return "";
    }

    private static int beInt(byte[] b, int at, int n) {
        int v = 0;
        for (int k = 0; k < n; k++) {
            v = v << 8 | (b[at + k] & 0xff);
        }
        return v;
    }
}
