// Stand-in for the admin backend's lift-control ("ec") and apartment ("apt", Tongxin gateway) calls; an area of AdminBackend.
package com.syvevan.admin.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import cn.jpush.android.api.JPushInterface;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.syvevan.admin.stub.AdminBackend.error;
import static com.syvevan.admin.stub.AdminBackend.ok;
import static com.syvevan.admin.stub.AdminBackend.page;
import static com.syvevan.admin.stub.AdminBackend.string;

/**
 * Lift groups (the "ec_group" rows PropertyArea also lists), their controllers ("ec", status 2
 * once bound to a device; reset-ec unbinds one) and lift keys (rows of the shared "key" table,
 * codename "ec", one per controller); apartments as
 * buildings ("apt_bldg"), units ("apt_unit", bldg_id), floors ("apt_floor", unit_id) and rooms
 * ("apt_room", fl_id), with the corp's Tongxin gateways ("tongxin_gateway"), the locks bound in
 * rooms ("tongxin_lock", room_id) and the rooms' permanent passwords ("tongxin_password",
 * room_id). Rows of the corp-wide tables carry corp_id.
 * <p>
 * A gateway or a lock binds through the cloud and answers later: the bind is recorded at once and
 * its result goes to the app as a push (bind_gateway, bind_lock), delivered through the JPush
 * stand-in as the push service would. A room's lock binds to the first lock its gateway reaches
 * that no room holds yet ("tongxin_lock" rows with gateway_id and no room_id); the app asks for it
 * with POST bluetooth-rc/record {gateway_id, room_id}, which this area answers only for such a
 * body (DeviceArea, asked after it, answers the remote controls' records).
 */
public class LiftApartmentArea implements AdminBackend.Area {

    @Override
    public JsonObject answer(AdminBackend.Call call) throws IOException {
        AdminBackend backend = call.backend;
        if (call.is("GET", "ec-group")) {
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject group : corpRows(call, "ec_group")) {
                JsonObject item = group.deepCopy();
                item.addProperty("elevator_count", rows(backend, "ec", "ec_group_id", string(group, "id")).size());
                groups.add(item);
            }
            return ok(wrap("ec_group_list", page(groups, call, 20)));
        }
        if (call.is("POST", "ec-group", "new")) {
            String name = string(call.body(), "name").trim();
            if (name.isEmpty()) {
                return error(400, "名称不能为空");
            }
            JsonObject group = new JsonObject();
            group.addProperty("corp_id", call.corpId);
            group.addProperty("name", name);
            int number = 0;
            for (JsonObject other : corpRows(call, "ec_group")) {
                number = Math.max(number, other.has("group_number") ? other.get("group_number").getAsInt() : 0);
            }
            group.addProperty("group_number", number + 1);
            return ok(backend.insert("ec_group", group));
        }
        if (call.is("GET", "ec")) {
            JsonObject group = corpRow(call, "ec_group", call.query("ec_group_id"));
            if (group == null) {
                return error(404, "梯控分组不存在");
            }
            return ok(wrap("ec_list", page(rows(backend, "ec", "ec_group_id", string(group, "id")), call, 30)));
        }
        if (call.is("POST", "ec", "new")) {
            JsonObject body = call.body();
            JsonObject group = corpRow(call, "ec_group", string(body, "ec_group_id"));
            if (group == null) {
                return error(404, "梯控分组不存在");
            }
            if (string(body, "name").trim().isEmpty()) {
                return error(400, "名称不能为空");
            }
            JsonObject ec = new JsonObject();
            ec.addProperty("corp_id", call.corpId);
            ec.addProperty("ec_group_id", string(group, "id"));
            ec.addProperty("name", string(body, "name").trim());
            ec.addProperty("status", 1);
            return ok(backend.insert("ec", ec));
        }
        if (call.is("POST", "ec", "key", "send")) {
            return sendEcKey(call);
        }
        if (call.is("POST", "reset-ec")) {
            // Unbinds the controller from its device; its lift keys go with it.
            JsonObject ec = corpRow(call, "ec", string(call.body(), "ec_id"));
            if (ec == null) {
                return error(404, "梯控不存在");
            }
            ec.addProperty("status", 1);
            ec.remove("lock");
            ec.remove("unique_num");
            backend.table("key").removeIf(key -> "ec".equals(string(key, "codename"))
                    && string(ec, "id").equals(string(key, "item_id")));
            return ok(null);
        }
        if (call.is("GET", "apt", "bldg")) {
            return ok(wrapList("bldg_list", corpRows(call, "apt_bldg")));
        }
        if (call.is("GET", "apt", "bldg", "*", "ident")) {
            JsonObject building = corpRow(call, "apt_bldg", call.parts[2]);
            if (building == null) {
                return error(404, "楼栋不存在");
            }
            return ok(wrapList("unit_list", rows(backend, "apt_unit", "bldg_id", call.parts[2])));
        }
        if (call.is("GET", "apt", "unit", "*", "ident")) {
            if (unit(call, call.parts[2]) == null) {
                return error(404, "单元不存在");
            }
            return ok(wrapList("fl_list", rows(backend, "apt_floor", "unit_id", call.parts[2])));
        }
        if (call.is("POST", "apt", "fl", "*", "ident")) {
            return verifyFloor(call);
        }
        if (call.is("GET", "apt", "room")) {
            List<JsonObject> rooms = new ArrayList<>();
            for (JsonObject room : corpRows(call, "apt_room")) {
                if (matches(room, "bldg_id", call.query("bldg_id")) && matches(room, "unit_id", call.query("unit_id"))
                        && matches(room, "fl_id", call.query("fl_id"))) {
                    rooms.add(roomItem(backend, room));
                }
            }
            return ok(wrap("room_list", page(rooms, call, 100)));
        }
        if (call.is("GET", "apt", "room", "*", "ident")) {
            JsonObject room = corpRow(call, "apt_room", call.parts[2]);
            return room == null ? error(404, "房间不存在") : ok(roomDetail(backend, room));
        }
        if (call.is("POST", "apt", "room", "*", "ident")) {
            JsonObject room = corpRow(call, "apt_room", call.parts[2]);
            return room == null ? error(404, "房间不存在") : verifyRoom(call, room);
        }
        if (call.is("GET", "tongxin", "gateway")) {
            List<JsonObject> gateways = corpRows(call, "tongxin_gateway");
            JsonObject data = wrapList("gateway_list", gateways);
            JsonObject pagination = new JsonObject();
            pagination.addProperty("page", 1);
            pagination.addProperty("per_page", gateways.size());
            pagination.addProperty("total", gateways.size());
            data.add("pagination", pagination);
            return ok(data);
        }
        if (call.is("POST", "tongxin", "gateway_bind")) {
            return bindGateway(call);
        }
        if (call.is("POST", "bluetooth-rc", "record") && call.body().has("room_id")) {
            return bindLock(call);
        }
        return null;
    }

    /** Authorises a phone on the chosen controllers: one key under each, floors as auth_code. */
    private JsonObject sendEcKey(AdminBackend.Call call) throws IOException {
        JsonObject body = call.body();
        String phone = string(body, "phone");
        if (!phone.matches("1\\d{10}")) {
            return error(400, "手机号格式不正确");
        }
        JsonObject role = call.backend.find("role", string(body, "role_id"));
        JsonArray ecIds = body.has("ec_ids") ? body.getAsJsonArray("ec_ids") : new JsonArray();
        List<JsonObject> ecs = new ArrayList<>();
        for (JsonElement id : ecIds) {
            JsonObject ec = corpRow(call, "ec", id.getAsString());
            if (ec == null || !"2".equals(string(ec, "status"))) {
                return error(400, "梯控不存在或未绑定");
            }
            ecs.add(ec);
        }
        if (ecs.isEmpty()) {
            return error(400, "请选择电梯");
        }
        for (JsonObject ec : ecs) {
            JsonObject key = new JsonObject();
            key.addProperty("codename", "ec");
            key.addProperty("item_id", string(ec, "id"));
            JsonObject user = new JsonObject();
            user.addProperty("phone", phone);
            key.add("user", user);
            key.addProperty("sender", string(call.account, "screen_name"));
            key.addProperty("role_name", role == null ? "" : string(role, "name"));
            key.addProperty("status", 0);
            key.addProperty("valid_begin", string(body, "valid_begin"));
            key.addProperty("valid_end", string(body, "valid_end"));
            key.addProperty("auth_code", string(body, "auth_code"));
            key.addProperty("created_at", now());
            call.backend.insert("key", key);
        }
        JsonObject answer = ok(null);
        answer.addProperty("message", "钥匙发送成功");
        return answer;
    }

    /** A floor's commands by type; add_room adds a room on it. */
    private JsonObject verifyFloor(AdminBackend.Call call) throws IOException {
        JsonObject floor = call.backend.find("apt_floor", call.parts[2]);
        JsonObject unit = floor == null ? null : unit(call, string(floor, "unit_id"));
        if (unit == null) {
            return error(404, "楼层不存在");
        }
        JsonObject body = call.body();
        if (!"add_room".equals(string(body, "type"))) {
            return error(400, "不支持的操作");
        }
        String name = string(body, "name").trim();
        if (name.isEmpty()) {
            return error(400, "名称不能为空");
        }
        JsonObject room = new JsonObject();
        room.addProperty("corp_id", call.corpId);
        room.addProperty("bldg_id", string(unit, "bldg_id"));
        room.addProperty("unit_id", string(unit, "id"));
        room.addProperty("fl_id", string(floor, "id"));
        room.addProperty("name", name);
        return ok(call.backend.insert("apt_room", room));
    }

    /** A room's commands by type: set its gateway, add/delete a permanent password, open its lock. */
    private JsonObject verifyRoom(AdminBackend.Call call, JsonObject room) throws IOException {
        JsonObject body = call.body();
        AdminBackend backend = call.backend;
        String roomId = string(room, "id");
        switch (string(body, "type")) {
            case "tongxin:set_gateway": {
                JsonObject gateway = corpRow(call, "tongxin_gateway", string(body, "gateway_id"));
                if (gateway == null || !"3".equals(string(gateway, "state"))) {
                    return error(400, "网关不可用");
                }
                room.addProperty("gateway_id", string(gateway, "id"));
                return ok(null);
            }
            case "tongxin:permanent_key_add": {
                JsonObject lock = first(rows(backend, "tongxin_lock", "room_id", roomId));
                if (lock == null) {
                    return error(400, "房间未绑定网关锁");
                }
                if (!string(lock, "root_key").equals(string(body, "root_key"))) {
                    return error(400, "管理员密码错误");
                }
                JsonObject password = new JsonObject();
                password.addProperty("room_id", roomId);
                password.addProperty("key", string(body, "key"));
                password.addProperty("record", string(body, "note"));
                password.addProperty("created_at", now());
                backend.insert("tongxin_password", password);
                return ok(null);
            }
            case "tongxin:del_permanent_key_add": {
                JsonObject lock = first(rows(backend, "tongxin_lock", "room_id", roomId));
                JsonObject password = backend.find("tongxin_password", string(body, "tongxin_lock_key_id"));
                if (lock == null || password == null || !roomId.equals(string(password, "room_id"))) {
                    return error(404, "密码不存在");
                }
                if (!string(lock, "root_key").equals(string(body, "root_key"))) {
                    return error(400, "管理员密码错误");
                }
                backend.table("tongxin_password").remove(password);
                return ok(null);
            }
            case "tongxin:open_lock": {
                JsonObject lock = first(rows(backend, "tongxin_lock", "room_id", roomId));
                if (lock == null) {
                    return error(400, "房间未绑定网关锁");
                }
                String sent = string(body, "password");
                boolean known = sent.equals(string(lock, "root_key"));
                for (JsonObject password : rows(backend, "tongxin_password", "room_id", roomId)) {
                    known |= sent.equals(string(password, "key"));
                }
                if (!known) {
                    return error(400, "密码错误");
                }
                lock.addProperty("opened_at", now());
                return ok(null);
            }
            default:
                return error(400, "不支持的操作");
        }
    }

    /** Records a gateway joined to the corp under the MAC sent, then pushes its bind result. */
    private JsonObject bindGateway(AdminBackend.Call call) throws IOException {
        String mac = string(call.body(), "gateway_mac");
        if (mac.isEmpty()) {
            return error(400, "网关MAC不能为空");
        }
        JsonObject gateway = null;
        for (JsonObject row : corpRows(call, "tongxin_gateway")) {
            if (mac.equalsIgnoreCase(string(row, "gateway_mac"))) {
                gateway = row;
            }
        }
        if (gateway == null) {
            gateway = new JsonObject();
            gateway.addProperty("corp_id", call.corpId);
            gateway.addProperty("gateway_mac", mac);
            call.backend.insert("tongxin_gateway", gateway);
            gateway.addProperty("gateway_id", "TX" + string(gateway, "id"));
        }
        gateway.addProperty("state", 3);
        gateway.addProperty("gateway_state", 3);
        gateway.addProperty("update_time", now());
        push("bind_gateway", "0", "网关绑定成功");
        return ok(null);
    }

    /** Binds the room's lock through its gateway and pushes the result (status 0 when bound). */
    private JsonObject bindLock(AdminBackend.Call call) throws IOException {
        JsonObject body = call.body();
        JsonObject room = corpRow(call, "apt_room", string(body, "room_id"));
        JsonObject gateway = corpRow(call, "tongxin_gateway", string(body, "gateway_id"));
        if (room == null || gateway == null) {
            return error(404, "房间或网关不存在");
        }
        if (!rows(call.backend, "tongxin_lock", "room_id", string(room, "id")).isEmpty()) {
            push("bind_lock", "1", "该房间已绑定网关锁");
            return ok(null);
        }
        if (!"3".equals(string(gateway, "state"))) {
            push("bind_lock", "2", "网关离线，绑定失败");
            return ok(null);
        }
        for (JsonObject lock : rows(call.backend, "tongxin_lock", "gateway_id", string(gateway, "id"))) {
            if (string(lock, "room_id").isEmpty()) {
                lock.addProperty("room_id", string(room, "id"));
                room.addProperty("gateway_id", string(gateway, "id"));
                push("bind_lock", "0", "网关锁绑定成功");
                return ok(null);
            }
        }
        push("bind_lock", "3", "网关未发现可绑定的门锁");
        return ok(null);
    }

    /** The push the cloud sends the app: {function_code, function_data: {status}} with an alert. */
    private static void push(String functionCode, String status, String alert) {
        JsonObject data = new JsonObject();
        data.addProperty("status", status);
        JsonObject extra = new JsonObject();
        extra.addProperty("function_code", functionCode);
        extra.add("function_data", data);
        JPushInterface.deliverNotification(alert, extra.toString());
    }

    /** A room as the list shows it: its name and whether it has a gateway and a lock. */
    private static JsonObject roomItem(AdminBackend backend, JsonObject room) {
        boolean lock = !rows(backend, "tongxin_lock", "room_id", string(room, "id")).isEmpty();
        JsonObject item = new JsonObject();
        item.addProperty("id", room.get("id").getAsInt());
        item.addProperty("name", string(room, "name"));
        item.addProperty("is_set_tx_gateway", !string(room, "gateway_id").isEmpty());
        item.addProperty("is_set_tx_lock", lock);
        item.addProperty("is_set_lock", lock);
        return item;
    }

    private static JsonObject roomDetail(AdminBackend backend, JsonObject room) {
        String roomId = string(room, "id");
        JsonObject detail = new JsonObject();
        detail.add("room", roomItem(backend, room));
        JsonArray passwords = new JsonArray();
        for (JsonObject password : rows(backend, "tongxin_password", "room_id", roomId)) {
            JsonObject record = new JsonObject();
            record.addProperty("tongxin_lock_key_id", password.get("id").getAsInt());
            record.addProperty("record", string(password, "record"));
            record.addProperty("created_at", string(password, "created_at"));
            passwords.add(record);
        }
        detail.add("password_record", passwords);
        JsonObject lock = first(rows(backend, "tongxin_lock", "room_id", roomId));
        if (lock != null) {
            JsonObject tongxinLock = new JsonObject();
            for (String field : new String[]{"id", "lock_id", "lock_ip"}) {
                tongxinLock.add(field, lock.get(field));
            }
            detail.add("tongxin_lock", tongxinLock);
        }
        JsonObject gateway = backend.find("tongxin_gateway", string(room, "gateway_id"));
        if (gateway != null) {
            detail.add("tongxin_gateway", gateway);
        }
        return detail;
    }

    /** A unit of the call's corp (through its building), or null. */
    private static JsonObject unit(AdminBackend.Call call, String id) {
        JsonObject unit = call.backend.find("apt_unit", id);
        return unit == null || corpRow(call, "apt_bldg", string(unit, "bldg_id")) == null ? null : unit;
    }

    private static boolean matches(JsonObject row, String field, String sent) {
        return sent.isEmpty() || sent.equals(string(row, field));
    }

    private static List<JsonObject> corpRows(AdminBackend.Call call, String table) {
        return rows(call.backend, table, "corp_id", call.corpId);
    }

    private static JsonObject corpRow(AdminBackend.Call call, String table, String id) {
        JsonObject row = call.backend.find(table, id);
        return row != null && call.corpId.equals(string(row, "corp_id")) ? row : null;
    }

    private static List<JsonObject> rows(AdminBackend backend, String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : backend.table(table)) {
            if (value.equals(string(row, field))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static JsonObject first(List<JsonObject> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static JsonObject wrap(String name, JsonObject value) {
        JsonObject data = new JsonObject();
        data.add(name, value);
        return data;
    }

    private static JsonObject wrapList(String name, List<JsonObject> rows) {
        JsonArray items = new JsonArray();
        for (JsonObject row : rows) {
            items.add(row);
        }
        JsonObject data = new JsonObject();
        data.add(name, items);
        return data;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
