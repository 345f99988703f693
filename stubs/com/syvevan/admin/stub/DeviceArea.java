// Stand-in for the admin backend's device binding calls (ZkApi): prepare_init_lock, init_lock, replace_lock, corp/card/config/, bluetooth-rc/record, card-sender/init.
package com.syvevan.admin.stub;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The admin backend's area for binding devices over Bluetooth, on its tables:
 * <ul>
 * <li>"corp_device_config": per corp, the SDK cloud's super user token (prepare_init_lock) and
 * the card config {community_id, sector_number} (corp/card/config/).</li>
 * <li>"device": every device bound (init_lock's body with corp_id, setup_time, status). A device
 * bound to an item (archive {id, codename}) becomes that item's "lock" {id, name, type, status,
 * model, mac_address, setup_time, room_id} in the item's table (ac, ec, dorm, parking), and the
 * item's status 2 (bound); one without an item goes to the "lock" table. replace_lock swaps the
 * item's device for the new one.</li>
 * <li>"bluetooth_rc": remote controls programmed (bluetooth-rc/record's body, corp_id, created_at).</li>
 * <li>"card_sender": card-sender/init adds one (room_id, name, model, mac_address).</li>
 * </ul>
 */
public class DeviceArea implements AdminBackend.Area {

    @Override
    public JsonObject answer(AdminBackend.Call call) throws IOException {
        if (call.is("GET", "prepare_init_lock")) {
            JsonObject config = config(call);
            if (config == null) {
                return AdminBackend.error(403, "企业未开通设备绑定");
            }
            JsonObject data = new JsonObject();
            data.add("super_user_token", config.get("super_user_token"));
            return AdminBackend.ok(data);
        }
        if (call.is("GET", "corp", "card", "config")) {
            JsonObject config = config(call);
            JsonObject data = new JsonObject();
            data.addProperty("community_id", config == null ? 0 : config.get("community_id").getAsInt());
            data.addProperty("sector_number", config == null ? 0 : config.get("sector_number").getAsInt());
            return AdminBackend.ok(data);
        }
        if (call.is("POST", "init_lock")) {
            return bind(call, call.body(), null);
        }
        if (call.is("POST", "replace_lock")) {
            JsonObject body = call.body();
            JsonObject item = item(call, body.getAsJsonObject("archive"));
            if (item == null || !item.has("lock")) {
                return AdminBackend.error(404, "原设备不存在");
            }
            JsonObject newLock = body.getAsJsonObject("new_lock");
            newLock.add("archive", body.get("archive"));
            return bind(call, newLock, item.getAsJsonObject("lock"));
        }
        if (call.is("POST", "bluetooth-rc", "record")) {
            JsonObject record = call.body();
            record.addProperty("corp_id", call.corpId);
            record.addProperty("created_at", now());
            call.backend.insert("bluetooth_rc", record);
            return AdminBackend.ok(null);
        }
        if (call.is("POST", "card-sender", "init")) {
            JsonObject body = call.body();
            String mac = AdminBackend.string(body, "mac_address").toLowerCase(Locale.ROOT);
            for (JsonObject sender : call.backend.table("card_sender")) {
                if (mac.equalsIgnoreCase(AdminBackend.string(sender, "mac_address"))) {
                    return AdminBackend.error(400, "发卡器已添加");
                }
            }
            JsonObject sender = new JsonObject();
            sender.addProperty("corp_id", call.corpId);
            sender.add("room_id", body.get("room_id"));
            sender.add("name", body.get("name"));
            sender.addProperty("description", "");
            sender.add("model", body.get("model"));
            sender.addProperty("mac_address", mac);
            sender.addProperty("cards_count", 0);
            sender.addProperty("setup_time", now());
            call.backend.insert("card_sender", sender);
            return AdminBackend.ok(null);
        }
        return null;
    }

    private static JsonObject config(AdminBackend.Call call) {
        for (JsonObject row : call.backend.table("corp_device_config")) {
            if (call.corpId.equals(AdminBackend.string(row, "corp_id"))) {
                return row;
            }
        }
        return null;
    }

    /** The item an archive {id, codename} names, in the corp, or null. */
    private static JsonObject item(AdminBackend.Call call, JsonObject archive) {
        if (archive == null) {
            return null;
        }
        JsonObject item = call.backend.find(AdminBackend.string(archive, "codename"), AdminBackend.string(archive, "id"));
        if (item == null || (item.has("corp_id") && !call.corpId.equals(AdminBackend.string(item, "corp_id")))) {
            return null;
        }
        return item;
    }

    /** Binds the device in body (AddLock's JSON) to its archive item, or to the lock list. */
    private static JsonObject bind(AdminBackend.Call call, JsonObject body, JsonObject replaced) {
        String mac = AdminBackend.string(body, "mac_address").toLowerCase(Locale.ROOT);
        for (JsonObject device : call.backend.table("device")) {
            if (mac.equals(AdminBackend.string(device, "mac_address")) && !device.has("replaced_by")) {
                return AdminBackend.error(400, "设备已绑定");
            }
        }
        JsonObject archive = body.getAsJsonObject("archive");
        JsonObject item = item(call, archive);
        if (archive != null && item == null) {
            return AdminBackend.error(404, "绑定对象不存在");
        }
        if (replaced == null && item != null && item.has("lock")) {
            return AdminBackend.error(400, "已绑定设备");
        }
        JsonObject device = body.deepCopy();
        device.addProperty("corp_id", call.corpId);
        device.addProperty("mac_address", mac);
        device.addProperty("status", 1);
        device.addProperty("setup_time", now());
        call.backend.insert("device", device);
        if (replaced != null) {
            for (JsonObject old : call.backend.table("device")) {
                if (AdminBackend.string(replaced, "id").equals(AdminBackend.string(old, "id"))) {
                    old.add("replaced_by", device.get("id"));
                }
            }
        }
        JsonObject lock = new JsonObject();
        lock.add("id", device.get("id"));
        lock.add("name", body.get("name"));
        lock.add("type", body.get("type"));
        lock.addProperty("status", 1);
        lock.add("model", body.get("model"));
        lock.addProperty("mac_address", mac);
        lock.add("setup_time", device.get("setup_time"));
        lock.add("room_id", body.get("room_id"));
        lock.add("features", body.get("features"));
        if (item != null) {
            if (body.has("unique_num")) {
                item.add("unique_num", body.get("unique_num"));
            }
            item.add("lock", lock);
            item.addProperty("status", 2);
        } else {
            lock.addProperty("corp_id", call.corpId);
            call.backend.insert("lock", lock);
        }
        JsonObject data = new JsonObject();
        data.add("lock", lock);
        return AdminBackend.ok(data);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
