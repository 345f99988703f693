// Stand-in for the admin backend's lock and key calls (ZkApi): locks, keys of every module, unlock records, roles, QR codes, item edits.
package com.syvevan.admin.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The admin backend's area for locks and keys, on its tables:
 * <ul>
 * <li>"lock": the corp's locks (rows carry corp_id); keys_count is counted from "key".</li>
 * <li>"key": the keys of every module, {id, codename: lock|dorms|parking|ac, item_id (the lock
 * the key opens), user, sender, role_name, status (0 normal, 2 frozen), valid_begin, valid_end,
 * created_at}. A key sent through lock/{id}/key/send, dorms/key/send, parking/key/send or
 * ac/key/send shows under its lock; freeze and unfreeze flip its status; remove takes it away.</li>
 * <li>"unlock_record": {id, lock_id, key_id, user, time}.</li>
 * <li>"role": the corp's key roles.</li>
 * <li>"qrcode_record": the QR code records made by qrcode/gen.</li>
 * </ul>
 * POST {codename}/{id} (and lock/{id}) edits the name, code or description of the item in the
 * table its codename names (lock, dorm, parking, ac for property).
 */
public class LockArea implements AdminBackend.Area {

    static final int PER_PAGE = 10;

    @Override
    public JsonObject answer(AdminBackend.Call call) throws IOException {
        AdminBackend backend = call.backend;
        if (call.is("GET", "lock")) {
            return locks(call);
        }
        if (call.is("GET", "lock", "*", "key")) {
            return keysOf(call, call.parts[1]);
        }
        if (call.is("GET", "lock", "*", "unlock_record")) {
            return records(call, "lock_id", call.parts[1]);
        }
        if (call.is("GET", "key", "*", "unlock_record")) {
            return records(call, "key_id", call.parts[1]);
        }
        if (call.is("GET", "key", "role-list")) {
            JsonArray roles = new JsonArray();
            for (JsonObject role : backend.table("role")) {
                if (call.corpId.equals(AdminBackend.string(role, "corp_id"))) {
                    roles.add(role);
                }
            }
            JsonObject data = new JsonObject();
            data.add("key_role_list", roles);
            return AdminBackend.ok(data);
        }
        if (call.is("POST", "lock", "*", "key", "*")) {
            return keyAction(call, "lock", call.parts[1], call.parts[3]);
        }
        if (call.parts.length == 3 && call.method.equals("POST") && call.parts[1].equals("key")
                && (call.parts[0].equals("dorms") || call.parts[0].equals("parking") || call.parts[0].equals("ac"))) {
            return keyAction(call, call.parts[0], AdminBackend.string(call.body(), "lock_id"), call.parts[2]);
        }
        if (call.is("POST", "qrcode", "gen")) {
            return qrcode(call);
        }
        if (call.is("POST", "*", "*")) {
            return edit(call, call.parts[0], call.parts[1]);
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /** The corp's locks, the keyword (if sent) matched against name and MAC address. */
    private JsonObject locks(AdminBackend.Call call) {
        String keyword = call.query("keyword");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject lock : call.backend.table("lock")) {
            if (!call.corpId.equals(AdminBackend.string(lock, "corp_id"))) {
                continue;
            }
            if (!keyword.isEmpty() && !AdminBackend.string(lock, "name").contains(keyword)
                    && !AdminBackend.string(lock, "mac_address").toLowerCase(Locale.ROOT)
                    .contains(keyword.toLowerCase(Locale.ROOT))) {
                continue;
            }
            lock.addProperty("keys_count", keys(call.backend, AdminBackend.string(lock, "id")).size());
            rows.add(lock);
        }
        JsonObject data = new JsonObject();
        data.add("lock_list", AdminBackend.page(rows, call, PER_PAGE));
        return AdminBackend.ok(data);
    }

    private static List<JsonObject> keys(AdminBackend backend, String lockId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject key : backend.table("key")) {
            if (lockId.equals(AdminBackend.string(key, "item_id"))) {
                rows.add(key);
            }
        }
        return rows;
    }

    private JsonObject keysOf(AdminBackend.Call call, String lockId) {
        JsonObject data = new JsonObject();
        data.add("key_list", AdminBackend.page(keys(call.backend, lockId), call, PER_PAGE));
        return AdminBackend.ok(data);
    }

    private JsonObject records(AdminBackend.Call call, String field, String id) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject record : call.backend.table("unlock_record")) {
            if (id.equals(AdminBackend.string(record, field))) {
                rows.add(record);
            }
        }
        JsonObject data = new JsonObject();
        data.add("unlock_record", AdminBackend.page(rows, call, PER_PAGE));
        return AdminBackend.ok(data);
    }

    /** send, remove, freeze or unfreeze a key of the given module on the given lock. */
    private JsonObject keyAction(AdminBackend.Call call, String codename, String lockId, String action)
            throws IOException {
        JsonObject body = call.body();
        AdminBackend backend = call.backend;
        if (lockId.isEmpty()) {
            return AdminBackend.error(400, "lock_id不能为空");
        }
        if (action.equals("send")) {
            return send(call, codename, lockId, body);
        }
        JsonObject key = backend.find("key", AdminBackend.string(body, "key_id"));
        if (key == null || !lockId.equals(AdminBackend.string(key, "item_id"))) {
            return AdminBackend.error(404, "钥匙不存在");
        }
        switch (action) {
            case "freeze":
                key.addProperty("status", 2);
                break;
            case "unfreeze":
                key.addProperty("status", 0);
                break;
            case "remove":
                backend.table("key").remove(key);
                break;
            default:
                return null;
        }
        return AdminBackend.ok(null);
    }

    private JsonObject send(AdminBackend.Call call, String codename, String lockId, JsonObject body) {
        AdminBackend backend = call.backend;
        String phone = AdminBackend.string(body, "phone");
        if (phone.isEmpty()) {
            return AdminBackend.error(400, "手机号不能为空");
        }
        JsonObject role = backend.find("role", AdminBackend.string(body, "role_id"));
        JsonObject key = new JsonObject();
        key.addProperty("codename", codename);
        key.addProperty("item_id", lockId);
        key.addProperty("name", AdminBackend.string(body, "name"));
        key.add("user", holder(backend, phone));
        key.addProperty("sender", AdminBackend.string(call.account, "screen_name"));
        key.addProperty("role_name", role == null ? "" : AdminBackend.string(role, "name"));
        key.addProperty("status", 0);
        if (body.has("valid_begin")) {
            key.add("valid_begin", body.get("valid_begin"));
        }
        if (body.has("valid_end")) {
            key.add("valid_end", body.get("valid_end"));
        }
        key.addProperty("created_at", now());
        backend.insert("key", key);
        return AdminBackend.ok(null);
    }

    /** The user who holds a phone number: a known user's fields, else just the number. */
    private static JsonObject holder(AdminBackend backend, String phone) {
        for (String table : new String[]{"key", "user"}) {
            for (JsonObject row : backend.table(table)) {
                JsonObject user = row.has("user") && row.get("user").isJsonObject()
                        ? row.getAsJsonObject("user") : row;
                if (phone.equals(AdminBackend.string(user, "phone"))) {
                    return user.deepCopy();
                }
            }
        }
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        user.addProperty("screen_name", phone);
        return user;
    }

    /** Makes a QR code record for a key on a lock; its own validity ends with the key's. */
    private JsonObject qrcode(AdminBackend.Call call) throws IOException {
        JsonObject body = call.body();
        AdminBackend backend = call.backend;
        JsonObject lock = lock(backend, AdminBackend.string(body, "lock_id"));
        if (lock == null) {
            return AdminBackend.error(404, "设备不存在");
        }
        if (AdminBackend.string(body, "key_name").isEmpty()) {
            return AdminBackend.error(400, "钥匙名称不能为空");
        }
        JsonObject record = new JsonObject();
        record.addProperty("codename", AdminBackend.string(body, "codename"));
        record.add("user", holder(backend, AdminBackend.string(call.account, "phone")));
        JsonObject role = backend.find("role", AdminBackend.string(body, "role_id"));
        if (role != null) {
            record.add("role", role);
        }
        record.add("lock", lock);
        record.addProperty("key_name", AdminBackend.string(body, "key_name"));
        record.addProperty("key_valid_begin", AdminBackend.string(body, "key_valid_begin"));
        record.addProperty("key_valid_end", AdminBackend.string(body, "key_valid_end"));
        record.addProperty("valid_end", AdminBackend.string(body, "key_valid_end"));
        record.addProperty("auto_send", false);
        record.addProperty("note", AdminBackend.string(body, "note"));
        backend.insert("qrcode_record", record);
        JsonObject data = new JsonObject();
        data.add("qrcode_record", record);
        return AdminBackend.ok(data);
    }

    /** A lock by id: one of the "lock" table, else the lock of a door, dorm or parking space. */
    private static JsonObject lock(AdminBackend backend, String id) {
        JsonObject lock = backend.find("lock", id);
        for (String table : new String[]{"ac", "dorm", "parking"}) {
            for (JsonObject row : backend.table(table)) {
                JsonElement itsLock = row.get("lock");
                if (lock == null && itsLock != null && itsLock.isJsonObject()
                        && id.equals(AdminBackend.string(itsLock.getAsJsonObject(), "id"))) {
                    lock = itsLock.getAsJsonObject();
                }
            }
        }
        return lock;
    }

    /** The table an item's codename keeps it in. */
    private static String tableOf(String codename) {
        switch (codename) {
            case "lock":
                return "lock";
            case "dorm":
            case "dorms":
                return "dorm";
            case "parking":
                return "parking";
            case "ac":
            case "property":
                return "ac";
            default:
                return null;
        }
    }

    /** Sets the name, code and description sent on the item (unsent fields stay as they are). */
    private JsonObject edit(AdminBackend.Call call, String codename, String id) throws IOException {
        String table = tableOf(codename);
        if (table == null) {
            return null;
        }
        JsonObject row = call.backend.find(table, id);
        if (row == null) {
            // Not an item (e.g. dorms/new): another area's call.
            return null;
        }
        JsonObject body = call.body();
        for (String field : new String[]{"name", "code", "description"}) {
            JsonElement value = body.get(field);
            if (value != null && !value.isJsonNull()) {
                row.add(field, value);
            }
        }
        return AdminBackend.ok(null);
    }
}
