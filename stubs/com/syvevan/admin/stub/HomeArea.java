// Stand-in for the admin backend's home calls (ZkApi): corp list and switch, notifications and key requests, logout, the update file.
package com.syvevan.admin.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The admin backend's area for the home screen's other calls:
 * <ul>
 * <li>corp-list: the account's corps; corp/sw {corp_id} accepts one of them and refuses any
 * other.</li>
 * <li>notifications?page=: the corp's notifications (the seed's "notifications"), newest first;
 * reading the first page marks them read (the account's last_read_at, which notifications/counts
 * counts from).</li>
 * <li>notifications/handle {request_id, answer yes|no}: answers a pending key request (status 1
 * agreed, 2 refused; an answered one is refused again); agreeing sends the requester a key to the
 * requested lock (table "key").</li>
 * <li>logout: the access token stops working.</li>
 * <li>The files the app downloads (table "file": {id, path, content}), served under their path
 * without a token.</li>
 * </ul>
 */
public class HomeArea implements AdminBackend.Area {

    static final int PER_PAGE = 10;

    @Override
    public JsonObject answer(AdminBackend.Call call) throws IOException {
        if (call.is("GET", "corp-list")) {
            JsonArray list = new JsonArray();
            for (JsonElement id : call.account.getAsJsonArray("corps")) {
                list.add(call.backend.corp(id.getAsString()));
            }
            JsonObject data = new JsonObject();
            data.add("corp_list", list);
            return AdminBackend.ok(data);
        }
        if (call.is("POST", "corp", "sw")) {
            String corpId = AdminBackend.string(call.body(), "corp_id");
            JsonObject corp = call.backend.corp(corpId);
            if (corp == null || !call.account.getAsJsonArray("corps").contains(new JsonPrimitive(corpId))) {
                return AdminBackend.error(403, "无权管理该集团");
            }
            return AdminBackend.ok(null);
        }
        if (call.is("GET", "notifications")) {
            return notifications(call);
        }
        if (call.is("POST", "notifications", "handle")) {
            return handle(call);
        }
        if (call.is("GET", "logout")) {
            String authorization = call.header("Authorization");
            call.backend.revoke(authorization.substring("Bearer ".length()));
            return AdminBackend.ok(null);
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static List<JsonObject> notificationsOf(AdminBackend.Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : call.backend.notifications()) {
            if (call.corpId.equals(AdminBackend.string(element.getAsJsonObject(), "corp_id"))) {
                rows.add(element.getAsJsonObject());
            }
        }
        return rows;
    }

    private static JsonObject notifications(AdminBackend.Call call) {
        List<JsonObject> rows = notificationsOf(call);
        rows.sort((a, b) -> AdminBackend.string(b, "created_at").compareTo(AdminBackend.string(a, "created_at")));
        if (call.page() == 1) {
            call.account.addProperty("last_read_at", now());
        }
        JsonObject data = new JsonObject();
        data.add("notification", AdminBackend.page(rows, call, PER_PAGE));
        return AdminBackend.ok(data);
    }

    private static JsonObject handle(AdminBackend.Call call) throws IOException {
        String requestId = AdminBackend.string(call.body(), "request_id");
        String answer = AdminBackend.string(call.body(), "answer");
        for (JsonObject notification : notificationsOf(call)) {
            JsonObject request = notification.getAsJsonObject("rich").getAsJsonObject("v1");
            if (!requestId.equals(AdminBackend.string(request, "request_id"))) {
                continue;
            }
            if (request.get("status").getAsInt() != 0) {
                return AdminBackend.error(400, "该申请已处理");
            }
            if ("yes".equals(answer)) {
                request.addProperty("status", 1);
                JsonObject key = new JsonObject();
                key.addProperty("codename", "lock");
                key.addProperty("item_id", AdminBackend.string(request.getAsJsonObject("lock"), "id"));
                key.add("user", request.get("sender"));
                key.addProperty("sender", AdminBackend.string(call.account, "screen_name"));
                key.addProperty("role_name", "普通用户");
                key.addProperty("status", 0);
                key.add("valid_begin", request.get("valid_begin"));
                key.add("valid_end", request.get("valid_end"));
                key.addProperty("created_at", now());
                call.backend.insert("key", key);
            } else if ("no".equals(answer)) {
                request.addProperty("status", 2);
            } else {
                return AdminBackend.error(400, "answer无效");
            }
            return AdminBackend.ok(null);
        }
        return AdminBackend.error(404, "申请不存在");
    }

    /**
     * Serves the file of table "file" whose path is the request's path (without the leading
     * "/"), or answers 404.
     */
    static void sendFile(AdminBackend backend, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] bytes = null;
        synchronized (backend) {
            for (JsonObject file : backend.table("file")) {
                if (path.equals(AdminBackend.string(file, "path"))) {
                    bytes = AdminBackend.string(file, "content").getBytes(StandardCharsets.UTF_8);
                }
            }
        }
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
