// Stand-in for the SDK's VS2 lock cloud (api2.LockApi's form posts): an HTTPS server on this machine, data in memory from a seed file.
package com.brarolia.library.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the Bluetooth SDK's own cloud (the VS2 service that api.env.ServerUrls names and
 * api2.LockApi posts its forms to): an HTTPS server on this machine holding its data in memory,
 * loaded from a seed file (by default stubs/sdk-cloud-seed.json, relative to the working
 * directory; the system property sdk.cloud.seed names another) or from a seed the caller hands
 * over.
 * <p>
 * It serves the ten form posts: Lock/getUniversalKey, Lock/getBindFactoryKey, Room/beRoomManager,
 * Room/beRoomManager2, Room/getRoomByChiper, EntranceGuard/getCardReaderPublicKey,
 * EntranceGuard/getCardReaderModeKey, EntranceGuard/getEntranceGuardCardIDAsChiperID,
 * EntranceGuard/getManyEntranceUniqueId and Token/authorizeFlag. Every answer is the models'
 * envelope {code, msg, data} with HTTP 200; code 0 is success. A request must carry a registered
 * appKey, and a token where the form has one; Token/authorizeFlag must carry the signature
 * SignatureUtils makes with the app's secret.
 * <p>
 * The SDK reaches it without any change to the URLs it names: {@link #pointJvmHere()} makes this
 * machine the JVM's HTTPS proxy (https.proxyHost/https.proxyPort); the proxy tunnels every CONNECT
 * to the HTTPS server, whose certificate (made with the JDK's keytool for the VS2 host names) it
 * makes the JVM trust (javax.net.ssl.trustStore). Start it with
 * {@code java com.brarolia.library.stub.SdkCloud}, which prints the settings a JVM needs.
 */
public class SdkCloud {

    public static final String DEFAULT_SEED = "stubs/sdk-cloud-seed.json";
    /** The hosts ServerUrls names; the certificate covers both. */
    static final String[] HOSTS = {"api2.smartlock.example", "test123.smartlock.example"};
    private static final String STORE_PASSWORD = "sdk-cloud";

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    /** App secrets by appKey. */
    private final Map<String, String> apps = new HashMap<>();
    /** Rooms by roomId. */
    private final Map<String, JsonObject> rooms = new LinkedHashMap<>();
    /** Devices (roomId, keyId) by the cipher id they advertise. */
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    /** Factory keys handed out, by lock MAC. */
    private final Map<String, String> factoryKeys = new HashMap<>();
    private int nextCardId;
    /** The HTTP status every answer goes out with: 200, unless a test's own call sets another. */
    private volatile int httpStatus = 200;
    private int nextId = 1;
    /** The highest room id in use; a new room takes the next one. */
    private int lastRoomId;

    private HttpsServer server;
    private ServerSocket proxy;
    private ExecutorService executor;
    private Path trustStore;
    private final Map<String, String> replacedSettings = new HashMap<>();

    public SdkCloud() throws IOException {
        this(readSeed(System.getProperty("sdk.cloud.seed", DEFAULT_SEED)));
    }

    public SdkCloud(JsonObject seed) {
        for (JsonElement app : seed.getAsJsonArray("apps")) {
            JsonObject entry = app.getAsJsonObject();
            apps.put(string(entry, "appKey"), string(entry, "appSecret"));
        }
        for (JsonElement room : seed.getAsJsonArray("rooms")) {
            rooms.put(string(room.getAsJsonObject(), "roomId"), room.getAsJsonObject());
            lastRoomId = Math.max(lastRoomId, Integer.parseInt(string(room.getAsJsonObject(), "roomId")));
        }
        for (JsonElement device : seed.getAsJsonArray("devices")) {
            devices.put(string(device.getAsJsonObject(), "cipherId"), device.getAsJsonObject());
            lastRoomId = Math.max(lastRoomId, Integer.parseInt(string(device.getAsJsonObject(), "roomId")));
        }
        nextCardId = seed.get("firstCardId").getAsInt();
    }

    public static JsonObject readSeed(String path) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /**
     * Makes a certificate for the VS2 hosts, starts the HTTPS server and the tunnelling proxy on
     * free loopback ports and returns the proxy's port.
     */
    public synchronized int start() throws Exception {
        Path dir = Files.createTempDirectory("sdk-cloud");
        Path keyStore = dir.resolve("server.p12");
        Path cert = dir.resolve("server.cer");
        trustStore = dir.resolve("trust.p12");
        String san = "SAN=dns:" + String.join(",dns:", HOSTS);
        keytool("-genkeypair", "-alias", "sdk-cloud", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "3650", "-dname", "CN=" + HOSTS[0], "-ext", san,
                "-keystore", keyStore.toString(),
                "-storetype", "PKCS12", "-storepass", STORE_PASSWORD);
        keytool("-exportcert", "-alias", "sdk-cloud", "-keystore", keyStore.toString(),
                "-storepass", STORE_PASSWORD, "-file", cert.toString());
        keytool("-importcert", "-noprompt", "-alias", "sdk-cloud", "-file", cert.toString(),
                "-keystore", trustStore.toString(), "-storetype", "PKCS12",
                "-storepass", STORE_PASSWORD);

        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            keys.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory keyManagers =
                KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, STORE_PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        // An engine made now settles the TLS provider's own setup with the security providers of
        // this moment (a test runner may put another provider first later on).
        tls.createSSLEngine();

        InetAddress loopback = InetAddress.getLoopbackAddress();
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "sdk-cloud");
            thread.setDaemon(true);
            return thread;
        });
        server = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();

        proxy = new ServerSocket(0, 50, loopback);
        executor.execute(this::acceptTunnels);
        return proxy.getLocalPort();
    }

    /**
     * Points this JVM's HTTPS traffic at the stand-in: the proxy that tunnels to it and a trust
     * store holding its certificate.
     */
    public void pointJvmHere() {
        setting("https.proxyHost", "localhost");
        setting("https.proxyPort", String.valueOf(proxy.getLocalPort()));
        setting("javax.net.ssl.trustStore", trustStore.toString());
        setting("javax.net.ssl.trustStoreType", "PKCS12");
        setting("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
    }

    /** Stops serving and gives the JVM back the settings pointJvmHere replaced. */
    public synchronized void stop() throws IOException {
        if (server != null) {
            server.stop(0);
            proxy.close();
            executor.shutdownNow();
            server = null;
        }
        for (Map.Entry<String, String> previous : replacedSettings.entrySet()) {
            if (previous.getValue() == null) {
                System.clearProperty(previous.getKey());
            } else {
                System.setProperty(previous.getKey(), previous.getValue());
            }
        }
        replacedSettings.clear();
    }

    /** Answers every later request with this HTTP status (503: the service is unavailable). */
    public void answerWithStatus(int status) {
        httpStatus = status;
    }

    private void setting(String name, String value) {
        if (!replacedSettings.containsKey(name)) {
            replacedSettings.put(name, System.getProperty(name));
        }
        System.setProperty(name, value);
    }

    public static void main(String[] args) throws Exception {
        SdkCloud cloud = new SdkCloud();
        int port = cloud.start();
        System.out.println("SDK cloud stand-in; run the app's JVM with -Dhttps.proxyHost=localhost"
                + " -Dhttps.proxyPort=" + port + " -Djavax.net.ssl.trustStore=" + cloud.trustStore
                + " -Djavax.net.ssl.trustStoreType=PKCS12"
                + " -Djavax.net.ssl.trustStorePassword=" + STORE_PASSWORD);
        Thread.currentThread().join();
    }

    private static void keytool(String... args) throws IOException, InterruptedException {
        String[] command = new String[args.length + 1];
        command[0] = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        System.arraycopy(args, 0, command, 1, args.length);
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(readAll(process.getInputStream()), StandardCharsets.UTF_8);
        if (!process.waitFor(60, TimeUnit.SECONDS) || process.exitValue() != 0) {
            throw new IOException("keytool failed: " + output);
        }
    }

    // The proxy: each CONNECT becomes a byte tunnel to the HTTPS server, whatever host it names.

    private void acceptTunnels() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                executor.execute(() -> tunnel(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void tunnel(Socket client) {
        int serverPort = server.getAddress().getPort();
        try (Socket upstream = new Socket(InetAddress.getLoopbackAddress(), serverPort)) {
            InputStream in = client.getInputStream();
            String requestLine = readHead(in);
            OutputStream out = client.getOutputStream();
            if (!requestLine.startsWith("CONNECT ")) {
                out.write(ascii("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n"));
                return;
            }
            out.write(ascii("HTTP/1.1 200 Connection established\r\n\r\n"));
            out.flush();
            executor.execute(() -> pump(in, upstreamOut(upstream)));
            pump(upstream.getInputStream(), out);
        } catch (IOException e) {
            // the client or the server closed the tunnel
        } finally {
            try {
                client.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    private static OutputStream upstreamOut(Socket upstream) {
        try {
            return upstream.getOutputStream();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads the CONNECT head up to its blank line and returns the request line. */
    private static String readHead(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        int b;
        while ((b = in.read()) != -1) {
            head.append((char) b);
            if (head.length() >= 4 && head.lastIndexOf("\r\n\r\n") == head.length() - 4) {
                break;
            }
        }
        int end = head.indexOf("\r\n");
        return end < 0 ? head.toString() : head.substring(0, end);
    }

    private static void pump(InputStream from, OutputStream to) {
        byte[] buffer = new byte[8192];
        try {
            int n;
            while ((n = from.read(buffer)) != -1) {
                to.write(buffer, 0, n);
                to.flush();
            }
        } catch (IOException e) {
            // one side closed
        }
    }

    // The VS2 service.

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String endpoint = path.startsWith("/VS2/") ? path.substring("/VS2/".length()) : path;
        JsonObject answer;
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer = error(404, "Not Found");
        } else {
            Map<String, String> form = form(exchange);
            synchronized (this) {
                try {
                    answer = answer(endpoint, form);
                } catch (GeneralSecurityException e) {
                    answer = error(500, e.getMessage());
                }
            }
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(httpStatus, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String endpoint, Map<String, String> form)
            throws GeneralSecurityException {
        String appKey = form.get("appKey");
        if (appKey == null || !apps.containsKey(appKey)) {
            return error(1001, "appKey无效");
        }
        if ("Token/authorizeFlag".equals(endpoint)) {
            return authorizeFlag(form, apps.get(appKey));
        }
        if (isEmpty(form.get("token"))) {
            return error(1002, "token无效");
        }
        switch (endpoint) {
            case "Room/getRoomByChiper":
                return getRoomByCipher(form.get("chiperID"));
            case "Lock/getUniversalKey":
                return getUniversalKey(form.get("roomId"));
            case "Lock/getBindFactoryKey":
                return getBindFactoryKey(form.get("lockMac"));
            case "Room/beRoomManager":
                return beRoomManager(form, true);
            case "Room/beRoomManager2":
                return beRoomManager(form, false);
            case "EntranceGuard/getCardReaderPublicKey":
                return getCardReaderPublicKey(form.get("roomId"));
            case "EntranceGuard/getCardReaderModeKey":
                return getCardReaderModeKey(form.get("roomId"));
            case "EntranceGuard/getEntranceGuardCardIDAsChiperID":
                JsonObject card = new JsonObject();
                card.addProperty("cardID", nextCardId++);
                return success(card);
            case "EntranceGuard/getManyEntranceUniqueId":
                return getManyEntranceUniqueId(form.get("targetRooms"));
            default:
                return error(404, "Not Found");
        }
    }

    /**
     * The signature is HMAC-SHA256 under the app secret, in lower-case hex, of the path, each
     * signed field's name and value in name order, and the secret.
     */
    private JsonObject authorizeFlag(Map<String, String> form, String appSecret)
            throws GeneralSecurityException {
        String content = "VS2/Token/authorizeFlag" + "appKey" + form.get("appKey")
                + "openId" + form.get("openId") + appSecret;
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(appSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String expected = hex(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        if (!expected.equals(form.get("sign"))) {
            return error(1003, "签名错误");
        }
        JsonObject data = new JsonObject();
        data.addProperty("openId", form.get("openId"));
        return success(data);
    }

    private JsonObject getRoomByCipher(String cipherId) {
        JsonObject device = cipherId == null ? null : devices.get(cipherId);
        if (device == null) {
            return error(2001, "设备未绑定房间");
        }
        JsonObject data = new JsonObject();
        data.addProperty("roomId", string(device, "roomId"));
        data.addProperty("keyId", string(device, "keyId"));
        return success(data);
    }

    private JsonObject getUniversalKey(String roomId) {
        JsonObject room = roomId == null ? null : rooms.get(roomId);
        if (room == null) {
            return error(2002, "房间不存在");
        }
        JsonObject data = new JsonObject();
        String[] names = {"universalKey", "cipherID", "roomId", "lockMac", "lockVersion",
                "protocolVersion"};
        for (String name : names) {
            if (room.has(name)) {
                data.add(name, room.get(name));
            }
        }
        return success(data);
    }

    private JsonObject getBindFactoryKey(String lockMac) {
        if (isEmpty(lockMac)) {
            return error(2003, "lockMac为空");
        }
        String key = factoryKeys.computeIfAbsent(lockMac, mac -> randomHex(32));
        JsonObject data = new JsonObject();
        data.addProperty("bindFactoryKey", key);
        return success(data);
    }

    /**
     * Binds the lock to a new room with a new administrator key; the room's universal key is new
     * too.
     */
    private JsonObject beRoomManager(Map<String, String> form, boolean withKeyboardPassword) {
        if (isEmpty(form.get("lockMac"))) {
            return error(2003, "lockMac为空");
        }
        String roomId = String.valueOf(++lastRoomId);
        String keyId = String.valueOf(nextId++);
        JsonObject room = new JsonObject();
        room.addProperty("roomId", roomId);
        room.addProperty("lockMac", form.get("lockMac"));
        room.addProperty("lockName", form.get("lockName"));
        room.addProperty("lockVersion", form.get("lockVersion"));
        room.addProperty("protocolVersion", form.get("protocolVersion"));
        room.addProperty("aesKey", form.get("aesKey"));
        room.addProperty("universalKey", randomHex(32));
        room.addProperty("adminKeyId", keyId);
        rooms.put(roomId, room);
        JsonObject data = new JsonObject();
        data.addProperty("roomId", roomId);
        data.addProperty("keyId", keyId);
        if (withKeyboardPassword) {
            String password = String.valueOf(100000 + random.nextInt(900000));
            data.addProperty("adminKeyboardPassword", password);
        }
        return success(data);
    }

    private JsonObject getCardReaderPublicKey(String roomId) {
        JsonObject room = roomId == null ? null : rooms.get(roomId);
        if (room == null || !room.has("cardReaderKey")) {
            return error(2004, "房间没有发卡器");
        }
        JsonObject data = new JsonObject();
        data.addProperty("roomId", roomId);
        data.add("aesKey", room.get("cardReaderKey"));
        return success(data);
    }

    private JsonObject getCardReaderModeKey(String roomId) {
        JsonObject room = roomId == null ? null : rooms.get(roomId);
        if (room == null || !room.has("cardReaderModeKey")) {
            return error(2004, "房间没有发卡器");
        }
        JsonObject data = new JsonObject();
        data.add("cardReaderModeKey", room.get("cardReaderModeKey"));
        return success(data);
    }

    private JsonObject getManyEntranceUniqueId(String targetRooms) {
        if (isEmpty(targetRooms)) {
            return error(2002, "房间不存在");
        }
        JsonArray data = new JsonArray();
        for (String roomId : targetRooms.split(",")) {
            JsonObject room = rooms.get(roomId);
            if (room == null || !room.has("entranceUniqueId")) {
                return error(2002, "房间不存在: " + roomId);
            }
            JsonObject entry = new JsonObject();
            entry.add("entranceUniqueId", room.get("entranceUniqueId"));
            data.add(entry);
        }
        JsonObject answer = success(null);
        answer.add("data", data);
        return answer;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            form.put(name, value);
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private String randomHex(int bytes) {
        byte[] value = new byte[bytes];
        random.nextBytes(value);
        return hex(value);
    }

    private static String hex(byte[] value) {
        StringBuilder hex = new StringBuilder();
        for (byte b : value) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static JsonObject success(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "成功");
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
