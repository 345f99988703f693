// Stand-in for the admin backend's access-control calls (ZkApi): doors, door groups, key packages, card senders, lift groups and floors, device cities.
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
 * The admin backend's area for the property (access-control) module and the group pickers, on
 * its tables:
 * <ul>
 * <li>"ac": the corp's doors {id, corp_id, name, code, description, status (1 no device bound,
 * 2 bound), group_number, lock (the bound device, with its own id)}; lock.keys_count is counted
 * from "key". ac/new adds one, ac/{id}/ident edits it, reset-ac unbinds its device and takes
 * the device's keys away. group/ac lists the doors as door groups {name, group_number}.</li>
 * <li>"ac_key_pkg": key packages {id, corp_id, name, ac_ids}; ac/key-pkg/send gives the phone a
 * key (shared "key" table, codename ac, item_id the door's device) on each door of the package
 * that has a device.</li>
 * <li>"card_sender": the corp's card senders; card-sender/reset removes one.</li>
 * <li>"ec_group": the corp's lift groups {id, corp_id, name, group_number} (group/ec);
 * "ec_floor": floors {id, ec_group_id, name, numbers, wiring_numbers} (ec/floor).</li>
 * <li>"device_city": the cities a device can be set to {id, province, city, locale_id, status}.</li>
 * </ul>
 */
public class PropertyArea implements AdminBackend.Area {

    static final int PER_PAGE = 10;

    @Override
    public JsonObject answer(AdminBackend.Call call) throws IOException {
        if (call.is("GET", "ac")) {
            return list(call, "ac_list", doors(call), PER_PAGE);
        }
        if (call.is("POST", "ac", "new")) {
            return createDoor(call);
        }
        if (call.is("POST", "ac", "*", "ident")) {
            return editDoor(call, call.parts[1]);
        }
        if (call.is("POST", "reset-ac")) {
            return resetDoor(call);
        }
        if (call.is("GET", "ac", "key-pkg")) {
            return list(call, "key_pkg_list", call.ofCorp("ac_key_pkg"), PER_PAGE);
        }
        if (call.is("POST", "ac", "key-pkg", "send")) {
            return sendKeyPackage(call);
        }
        if (call.is("GET", "card-sender")) {
            JsonArray senders = new JsonArray();
            call.ofCorp("card_sender").forEach(senders::add);
            JsonObject data = new JsonObject();
            data.add("card_sender_list", senders);
            return AdminBackend.ok(data);
        }
        if (call.is("POST", "card-sender", "reset")) {
            JsonObject sender = call.backend.find("card_sender", AdminBackend.string(call.body(), "id"));
            if (sender == null || !call.corpId.equals(AdminBackend.string(sender, "corp_id"))) {
                return AdminBackend.error(404, "发卡器不存在");
            }
            call.backend.table("card_sender").remove(sender);
            return AdminBackend.ok(null);
        }
        if (call.is("GET", "group", "ac")) {
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject door : call.ofCorp("ac")) {
                JsonObject group = new JsonObject();
                group.add("name", door.get("name"));
                group.add("group_number", door.get("group_number"));
                groups.add(group);
            }
            return list(call, "ac_group_list", groups, PER_PAGE);
        }
        if (call.is("GET", "group", "ec")) {
            return list(call, "ec_group_list", call.ofCorp("ec_group"), PER_PAGE);
        }
        if (call.is("GET", "ec", "floor")) {
            List<JsonObject> floors = new ArrayList<>();
            for (JsonObject floor : call.backend.table("ec_floor")) {
                if (call.query("ec_group_id").equals(AdminBackend.string(floor, "ec_group_id"))) {
                    floors.add(floor);
                }
            }
            return list(call, "ec_floor_list", floors, PER_PAGE);
        }
        if (call.is("GET", "device_city", "ident")) {
            JsonArray cities = new JsonArray();
            call.backend.table("device_city").forEach(cities::add);
            JsonObject data = new JsonObject();
            data.add("city_list", cities);
            return AdminBackend.ok(data);
        }
        return null;
    }

    private static JsonObject list(AdminBackend.Call call, String name, List<JsonObject> rows, int perPage) {
        JsonObject data = new JsonObject();
        data.add(name, AdminBackend.page(rows, call, perPage));
        return AdminBackend.ok(data);
    }


    /** The corp's doors, each bound device's keys_count counted from the key table. */
    private static List<JsonObject> doors(AdminBackend.Call call) {
        List<JsonObject> doors = call.ofCorp("ac");
        for (JsonObject door : doors) {
            if (door.has("lock") && door.get("lock").isJsonObject()) {
                JsonObject lock = door.getAsJsonObject("lock");
                lock.addProperty("keys_count", call.backend.keysOf(AdminBackend.string(lock, "id")).size());
            }
        }
        return doors;
    }


    private static JsonObject door(AdminBackend.Call call, String id) {
        JsonObject door = call.backend.find("ac", id);
        return door != null && call.corpId.equals(AdminBackend.string(door, "corp_id")) ? door : null;
    }

    /** A new door without a device, on the corp's next group number. */
    private static JsonObject createDoor(AdminBackend.Call call) throws IOException {
        JsonObject body = call.body();
        String name = AdminBackend.string(body, "name");
        if (name.isEmpty()) {
            return AdminBackend.error(400, "名称不能为空");
        }
        int groupNumber = 0;
        for (JsonObject door : call.ofCorp("ac")) {
            groupNumber = Math.max(groupNumber, door.get("group_number").getAsInt());
        }
        JsonObject door = new JsonObject();
        door.addProperty("corp_id", call.corpId);
        door.addProperty("name", name);
        door.addProperty("code", AdminBackend.string(body, "code"));
        door.addProperty("description", AdminBackend.string(body, "description"));
        door.addProperty("status", 1);
        door.addProperty("group_number", groupNumber + 1);
        call.backend.insert("ac", door);
        return AdminBackend.ok(null);
    }

    /** Sets the name, code and description sent (unsent fields stay as they are). */
    private static JsonObject editDoor(AdminBackend.Call call, String id) throws IOException {
        JsonObject door = door(call, id);
        if (door == null) {
            return AdminBackend.error(404, "门禁不存在");
        }
        JsonObject body = call.body();
        for (String field : new String[]{"name", "code", "description"}) {
            JsonElement value = body.get(field);
            if (value != null && !value.isJsonNull()) {
                door.add(field, value);
            }
        }
        return AdminBackend.ok(null);
    }

    /** Unbinds the door's device: the door waits for a device again and the device's keys go. */
    private static JsonObject resetDoor(AdminBackend.Call call) throws IOException {
        JsonObject door = door(call, AdminBackend.string(call.body(), "ac_id"));
        if (door == null) {
            return AdminBackend.error(404, "门禁不存在");
        }
        if (door.has("lock") && door.get("lock").isJsonObject()) {
            String lockId = AdminBackend.string(door.getAsJsonObject("lock"), "id");
            call.backend.table("key").removeAll(call.backend.keysOf(lockId));
        }
        door.remove("lock");
        door.addProperty("status", 1);
        return AdminBackend.ok(null);
    }

    /** One key for the phone on each door of the package that has a device. */
    private static JsonObject sendKeyPackage(AdminBackend.Call call) throws IOException {
        JsonObject body = call.body();
        AdminBackend backend = call.backend;
        JsonObject pkg = backend.find("ac_key_pkg", AdminBackend.string(body, "key_pkg_id"));
        if (pkg == null || !call.corpId.equals(AdminBackend.string(pkg, "corp_id"))) {
            return AdminBackend.error(404, "钥匙包不存在");
        }
        String phone = AdminBackend.string(body, "phone");
        if (phone.isEmpty()) {
            return AdminBackend.error(400, "手机号不能为空");
        }
        JsonObject role = backend.find("role", AdminBackend.string(body, "role_id"));
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        for (JsonElement doorId : pkg.getAsJsonArray("ac_ids")) {
            JsonObject door = door(call, doorId.getAsString());
            if (door == null || !door.has("lock") || !door.get("lock").isJsonObject()) {
                continue;
            }
            JsonObject key = new JsonObject();
            key.addProperty("codename", "ac");
            key.addProperty("item_id", AdminBackend.string(door.getAsJsonObject("lock"), "id"));
            key.addProperty("name", AdminBackend.string(door, "name"));
            key.add("user", holder(backend, phone));
            key.addProperty("sender", AdminBackend.string(call.account, "screen_name"));
            key.addProperty("role_name", role == null ? "" : AdminBackend.string(role, "name"));
            key.addProperty("status", 0);
            key.add("valid_begin", body.get("valid_begin"));
            key.add("valid_end", body.get("valid_end"));
            key.addProperty("created_at", now);
            backend.insert("key", key);
        }
        return AdminBackend.ok(null);
    }

    /** The user a known key holder with this phone is, else just the number. */
    private static JsonObject holder(AdminBackend backend, String phone) {
        for (JsonObject key : backend.table("key")) {
            if (key.has("user") && key.get("user").isJsonObject()
                    && phone.equals(AdminBackend.string(key.getAsJsonObject("user"), "phone"))) {
                return key.getAsJsonObject("user").deepCopy();
            }
        }
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        user.addProperty("screen_name", phone);
        return user;
    }
}
