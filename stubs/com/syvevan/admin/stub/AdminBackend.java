// Stand-in for the app's admin backend (LoginApi/ZkApi): a small HTTP server on this machine, data in memory from a seed file.
package com.syvevan.admin.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's admin backend (network.LoginApi and network.ZkApi): a small HTTP server
 * on this machine holding its data in memory, loaded from a seed file (by default
 * stubs/admin-backend-seed.json, relative to the working directory; the system property
 * admin.backend.seed names another) or from a seed the caller hands over.
 * <p>
 * Serves login, reftoken, account, corp, notifications/counts and check_update itself, and the
 * other calls through its areas (Area), which keep their rows in its tables. Every answer is
 * the app's Resp envelope {status, message, data} with HTTP 200; status 200 is success. Login
 * checks the phone and password and hands out an access token and a refresh token; the access
 * token, sent as "Authorization: Bearer ...", authorizes the other calls, and a call without a
 * valid one gets status 401. reftoken trades a known refresh token for a new access token (the
 * old one stops working) and answers status 400 for an unknown one. X-CorpID picks which of the
 * account's corps a call is about.
 * <p>
 * Start it with {@code java com.syvevan.admin.stub.AdminBackend [port]} (or -Dadmin.backend.port);
 * the default is 127.0.0.1:8089, where ServerConfig.BASE_URL points unless -Dzk.server.url says otherwise.
 */
public class AdminBackend {

    public static final int DEFAULT_PORT = 8089;
    public static final String DEFAULT_SEED = "stubs/admin-backend-seed.json";

    private final Gson gson = new Gson();
    /** Accounts by phone. */
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    /** Corps by id. */
    private final Map<String, JsonObject> corps = new LinkedHashMap<>();
    private final JsonArray notifications;
    private final JsonObject latestVersion;
    /** Access token -> phone of the account it was handed to. */
    private final Map<String, String> accessTokens = new HashMap<>();
    /** Refresh token -> access token currently issued under it. */
    private final Map<String, String> refreshTokens = new HashMap<>();

    /** Rows of each table the areas serve ("lock", "key", ...), from the seed's "tables". */
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();
    /** The areas that serve the calls beyond login and home, asked in turn. */
    private final List<Area> areas = new ArrayList<>();

    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;

    /**
     * Loads the seed file named by the system property admin.backend.seed, else
     * stubs/admin-backend-seed.json.
     */
    public AdminBackend() throws IOException {
        this(readSeed(System.getProperty("admin.backend.seed", DEFAULT_SEED)));
    }

    public AdminBackend(JsonObject seed) {
        for (JsonElement account : seed.getAsJsonArray("accounts")) {
            accounts.put(string(account.getAsJsonObject(), "phone"), account.getAsJsonObject());
        }
        for (JsonElement corp : seed.getAsJsonArray("corps")) {
            corps.put(string(corp.getAsJsonObject(), "id"), corp.getAsJsonObject());
        }
        notifications = seed.has("notifications") ? seed.getAsJsonArray("notifications") : new JsonArray();
        latestVersion = seed.has("latest_version") ? seed.getAsJsonObject("latest_version") : null;
        if (seed.has("tables")) {
            for (Map.Entry<String, JsonElement> table : seed.getAsJsonObject("tables").entrySet()) {
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    insert(table.getKey(), row.getAsJsonObject().deepCopy());
                }
            }
        }
        // A device bound later takes an id no seeded lock holds (in the lock list, as an item's
        // "lock" or as a key's item_id), so it starts with no keys.
        int lastLock = lastIds.getOrDefault("lock", 0);
        for (List<JsonObject> rows : tables.values()) {
            for (JsonObject row : rows) {
                String lockId = row.has("lock") && row.get("lock").isJsonObject()
                        ? string(row.getAsJsonObject("lock"), "id") : string(row, "item_id");
                if (lockId.matches("\\d+")) {
                    lastLock = Math.max(lastLock, Integer.parseInt(lockId));
                }
            }
        }
        lastIds.put("device", lastLock);
        // The areas, one per part of the app (their calls don't overlap).
        // Before LockArea, whose item edit (POST lock/{id}) would take the firmware version report.
        add(new DeviceSettingsArea());
        add(new LockArea());
        add(new PropertyArea());
        add(new LiftApartmentArea());
        add(new DormParkingArea());
        add(new HomeArea());
        add(new PeopleArea());
        add(new DeviceArea());
    }

    public static JsonObject readSeed(String path) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /**
     * Starts serving on 127.0.0.1 at the given port (0 takes any free port) and returns the base
     * URL, e.g. "http://127.0.0.1:8089/".
     */
    public synchronized String start(int port) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
        baseUrl = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : Integer.getInteger("admin.backend.port", DEFAULT_PORT);
        System.out.println("Admin backend stand-in at " + new AdminBackend().start(port));
    }

    /** How many requests each route ("POST login", "GET corp", ...) has had. */
    private final Map<String, Integer> calls = new HashMap<>();

    public synchronized int calls(String route) {
        return calls.getOrDefault(route, 0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // Retrofit paths come both relative to BASE_URL ("api/1.0/corp") and from the host
            // root ("/api/1.0/check_update"): route on what follows "api/1.x/".
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/download/")) {
                HomeArea.sendFile(this, exchange);
                return;
            }
            int at = path.indexOf("api/1.");
            String endpoint = at < 0 ? "" : path.substring(at + "api/1.0/".length());
            if (endpoint.endsWith("/")) {
                endpoint = endpoint.substring(0, endpoint.length() - 1);
            }
            String route = exchange.getRequestMethod() + " " + endpoint;
            JsonObject answer;
            synchronized (this) {
                calls.merge(route, 1, Integer::sum);
                switch (route) {
                    case "POST login":
                        answer = login(body(exchange));
                        break;
                    case "POST reftoken":
                        answer = refreshToken(body(exchange));
                        break;
                    case "GET account":
                    case "GET corp":
                    case "GET notifications/counts":
                    case "GET check_update":
                        answer = authorized(route, exchange);
                        break;
                    default:
                        answer = authorized(route, exchange);
                        if (answer == null) {
                            send(exchange, 404, envelope(404, "Not Found", null));
                            return;
                        }
                }
            }
            send(exchange, 200, answer);
        } catch (RuntimeException e) {
            send(exchange, 500, envelope(500, String.valueOf(e.getMessage()), null));
        }
    }

    private JsonObject login(JsonObject body) {
        JsonObject account = accounts.get(string(body, "phone"));
        if (account == null || !string(account, "password").equals(string(body, "password"))) {
            return envelope(400, "手机号或密码错误", null);
        }
        JsonObject corp = corps.get(account.getAsJsonArray("corps").get(0).getAsString());
        String accessToken = newToken();
        String refreshToken = newToken();
        accessTokens.put(accessToken, string(account, "phone"));
        refreshTokens.put(refreshToken, accessToken);
        JsonObject data = new JsonObject();
        data.add("account", user(account));
        data.add("corp", corp);
        data.addProperty("access_token", accessToken);
        data.addProperty("refresh_token", refreshToken);
        data.addProperty("super_user_token", newToken());
        return envelope(200, "OK", data);
    }

    /**
     * Issues a new access token under the refresh token, which stays valid (the app keeps its
     * stored refresh token); the access token issued before stops working.
     */
    private JsonObject refreshToken(JsonObject body) {
        String refreshToken = string(body, "refresh_token");
        String oldAccessToken = refreshTokens.get(refreshToken);
        if (oldAccessToken == null) {
            return envelope(400, "refresh_token无效", null);
        }
        String phone = accessTokens.remove(oldAccessToken);
        String accessToken = newToken();
        accessTokens.put(accessToken, phone);
        refreshTokens.put(refreshToken, accessToken);
        JsonObject data = new JsonObject();
        data.addProperty("access_token", accessToken);
        data.addProperty("refresh_token", refreshToken);
        return envelope(200, "OK", data);
    }

    /**
     * The calls that need a valid bearer token, each about the corp X-CorpID names (the account's
     * first corp when the header is empty).
     */
    private JsonObject authorized(String route, HttpExchange exchange) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String phone = authorization != null && authorization.startsWith("Bearer ")
                ? accessTokens.get(authorization.substring("Bearer ".length())) : null;
        if (phone == null) {
            return envelope(401, "登录状态已过期", null);
        }
        JsonObject account = accounts.get(phone);
        JsonArray corpIds = account.getAsJsonArray("corps");
        String corpId = exchange.getRequestHeaders().getFirst("X-CorpID");
        if (corpId == null || corpId.isEmpty() || "null".equals(corpId)) {
            corpId = corpIds.get(0).getAsString();
        } else if (!corpIds.contains(new JsonPrimitive(corpId))) {
            return envelope(403, "无权管理该集团", null);
        }
        JsonObject corp = corps.get(corpId);
        JsonObject data = new JsonObject();
        switch (route) {
            case "GET account":
            case "GET corp":
            case "GET notifications/counts":
            case "GET check_update":
                break;
            default:
                Call call = new Call(this, exchange, route, account, corp);
                for (Area area : areas) {
                    JsonObject answer = area.answer(call);
                    if (answer != null) {
                        return answer;
                    }
                }
                return null;
        }
        switch (route) {
            case "GET account":
                data.add("account", user(account));
                data.add("corp", corp);
                break;
            case "GET corp":
                data.add("corp", corp);
                break;
            case "GET notifications/counts":
                String lastReadAt = string(account, "last_read_at");
                int count = 0;
                for (JsonElement element : notifications) {
                    JsonObject notification = element.getAsJsonObject();
                    // Times are "yyyy-MM-dd HH:mm:ss" text, so text order is time order.
                    if (corpId.equals(string(notification, "corp_id"))
                            && string(notification, "created_at").compareTo(lastReadAt) > 0) {
                        count++;
                    }
                }
                data.addProperty("count", count);
                data.addProperty("last_read_at", lastReadAt);
                break;
            default: // GET check_update
                String clientVersion = exchange.getRequestHeaders().getFirst("X-ClientInfo");
                clientVersion = clientVersion == null ? "" : clientVersion.replace("Android", "").trim();
                boolean latest = latestVersion == null
                        || compareVersions(clientVersion, string(latestVersion, "version")) >= 0;
                data.addProperty("latest", latest);
                if (!latest) {
                    JsonObject version = latestVersion.deepCopy();
                    String url = string(version, "url");
                    if (!url.startsWith("http")) {
                        version.addProperty("url", baseUrl + url);
                    }
                    data.add("latest_version", version);
                }
                break;
        }
        return envelope(200, "OK", data);
    }

    /** One area of the backend's calls (locks, dorms, ...); answers null for a call it doesn't serve. */
    public interface Area {
        JsonObject answer(Call call) throws IOException;
    }

    /** Adds an area; the areas are asked in the order they were added. */
    public synchronized void add(Area area) {
        areas.add(area);
    }

    /**
     * A call after its token and corp are checked: its method and its path parts after "api/1.x/"
     * ("POST lock/3/key/send"), the query, the JSON body, the signed-in account and the corp.
     */
    public static final class Call {
        public final AdminBackend backend;
        public final String method;
        public final String[] parts;
        public final JsonObject account;
        public final JsonObject corp;
        public final String corpId;
        private final HttpExchange exchange;
        private final Map<String, String> query = new HashMap<>();
        private JsonObject body;

        Call(AdminBackend backend, HttpExchange exchange, String route, JsonObject account, JsonObject corp) {
            this.backend = backend;
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.parts = route.substring(method.length() + 1).split("/");
            this.account = account;
            this.corp = corp;
            this.corpId = string(corp, "id");
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
        }

        /** Whether the route has this method and these path parts; "*" matches any one part. */
        public boolean is(String method, String... pattern) {
            if (!this.method.equals(method) || parts.length != pattern.length) {
                return false;
            }
            for (int i = 0; i < pattern.length; i++) {
                if (!"*".equals(pattern[i]) && !pattern[i].equals(parts[i])) {
                    return false;
                }
            }
            return true;
        }

        /** A query parameter, or "" when it isn't sent. */
        public String query(String name) {
            return query.getOrDefault(name, "");
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The JSON body ({} when there is none). */
        public JsonObject body() throws IOException {
            if (body == null) {
                body = AdminBackend.body(exchange);
            }
            return body;
        }

        /** The rows of a table that belong to the call's corp, in table order. */
        public List<JsonObject> ofCorp(String table) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : backend.table(table)) {
                if (corpId.equals(string(row, "corp_id"))) {
                    rows.add(row);
                }
            }
            return rows;
        }

        /** The page asked for (1 when not sent). */
        public int page() {
            String page = query("page");
            return page.isEmpty() ? 1 : Integer.parseInt(page);
        }

        private static String decode(String text) {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        }
    }

    /** The corp with this id, or null. */
    public synchronized JsonObject corp(String id) {
        return corps.get(id);
    }

    /** The notifications of every corp, live. */
    public synchronized JsonArray notifications() {
        return notifications;
    }

    /** Ends the session of this access token: calls with it get 401 from now on. */
    public synchronized void revoke(String accessToken) {
        accessTokens.remove(accessToken);
    }

    /** The rows of a table, live (an unknown table is created empty). */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, n -> new ArrayList<>());
    }

    /** The row of a table whose "id" is this id, or null. */
    public synchronized JsonObject find(String table, String id) {
        for (JsonObject row : table(table)) {
            if (id.equals(string(row, "id"))) {
                return row;
            }
        }
        return null;
    }

    /** The keys of a lock: the rows of the key table whose item_id is the lock's id. */
    public synchronized List<JsonObject> keysOf(String lockId) {
        List<JsonObject> keys = new ArrayList<>();
        for (JsonObject key : table("key")) {
            if (!lockId.isEmpty() && lockId.equals(string(key, "item_id"))) {
                keys.add(key);
            }
        }
        return keys;
    }

    /** Adds a row; a row without an id gets the next free number of its table. Returns the row. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        int last = lastIds.getOrDefault(table, 0);
        if (string(row, "id").isEmpty()) {
            row.addProperty("id", String.valueOf(++last));
        } else if (string(row, "id").matches("\\d+")) {
            last = Math.max(last, Integer.parseInt(string(row, "id")));
        }
        lastIds.put(table, last);
        table(table).add(row);
        return row;
    }

    /**
     * One page of rows as {"items": [...], "pagination": {"page", "per_page", "total", "has_next"}};
     * per_page comes from the call, else the default given.
     */
    public static JsonObject page(List<JsonObject> rows, Call call, int defaultPerPage) {
        String sent = call.query("per_page");
        int perPage = sent.isEmpty() ? defaultPerPage : Integer.parseInt(sent);
        int page = call.page();
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(rows.size(), page * perPage); i++) {
            items.add(rows.get(i));
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("page", page);
        pagination.addProperty("per_page", perPage);
        pagination.addProperty("total", rows.size());
        pagination.addProperty("has_next", page * perPage < rows.size());
        JsonObject list = new JsonObject();
        list.add("items", items);
        list.add("pagination", pagination);
        return list;
    }

    /** The successful answer with this data. */
    public static JsonObject ok(JsonObject data) {
        return envelope(200, "OK", data == null ? new JsonObject() : data);
    }

    /** A refused call: the status and the message the app shows. */
    public static JsonObject error(int status, String message) {
        return envelope(status, message, null);
    }

    /**
     * Compares dotted versions number by number; a client that sends no readable version (none
     * set, "null") counts as up to date.
     */
    static int compareVersions(String client, String latest) {
        if (!client.matches("\\d+(\\.\\d+)*")) {
            return 0;
        }
        String[] a = client.split("\\.");
        String[] b = latest.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    /** The account as the app's bean.User reads it: no password, no corp list. */
    private static JsonObject user(JsonObject account) {
        JsonObject user = new JsonObject();
        for (String field : new String[]{"id", "screen_name", "email", "phone", "account", "avatar"}) {
            user.add(field, account.get(field));
        }
        return user;
    }

    private static JsonObject envelope(int status, String message, JsonObject data) {
        JsonObject resp = new JsonObject();
        resp.addProperty("status", status);
        resp.addProperty("message", message);
        resp.add("data", data);
        return resp;
    }

    public static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            JsonElement body = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }
    }

    private void send(HttpExchange exchange, int code, JsonObject answer) throws IOException {
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
