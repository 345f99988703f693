// Stand-in for the admin backend's device settings calls (ZkApi): device_city/state/reset, lock/features/xg_qrcode/set|clean, card/record, a device's firmware version report (lock/{id}).
package com.syvevan.admin.stub;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The admin backend's area for what the device settings and card screens report, on its tables:
 * <ul>
 * <li>"device_city": device_city/state/reset sets the status of the city whose locale_id is
 * city_id.</li>
 * <li>a device is found by its id in the "lock" table or as the "lock" of a door, lift, dorm or
 * parking space (ac, ec, dorm, parking); xg_qrcode/set and clean set or clear its
 * features.xg_qrcode {available, community_code, unit_code}; lock/{id} with type
 * modify_firmware_version sets its features.firmware_version.</li>
 * <li>"card_record": card/record adds the card issued (the body, corp_id, created_at) and counts
 * it on its card sender (cards_count).</li>
 * </ul>
 */
public class DeviceSettingsArea implements AdminBackend.Area {

    private static final String[] ITEM_TABLES = {"ac", "ec", "dorm", "parking"};

    @Override
    public JsonObject answer(AdminBackend.Call call) throws IOException {
        if (call.is("POST", "device_city", "state", "reset")) {
            JsonObject body = call.body();
            for (JsonObject city : call.backend.table("device_city")) {
                if (AdminBackend.string(city, "locale_id").equals(AdminBackend.string(body, "city_id"))) {
                    city.add("status", body.get("status"));
                    return AdminBackend.ok(null);
                }
            }
            return AdminBackend.error(404, "城市不存在");
        }
        if (call.is("POST", "lock", "features", "xg_qrcode", "set")
                || call.is("POST", "lock", "features", "xg_qrcode", "clean")) {
            JsonObject body = call.body();
            JsonObject lock = device(call, AdminBackend.string(body, "lock_id"));
            if (lock == null) {
                return AdminBackend.error(404, "设备不存在");
            }
            JsonObject qrcode = new JsonObject();
            boolean set = call.parts[3].equals("set");
            qrcode.addProperty("available", set);
            if (set) {
                qrcode.add("community_code", body.get("community_code"));
                qrcode.add("unit_code", body.get("unit_code"));
            }
            features(lock).add("xg_qrcode", qrcode);
            return AdminBackend.ok(null);
        }
        if (call.is("POST", "lock", "*") && "modify_firmware_version".equals(AdminBackend.string(call.body(), "type"))) {
            JsonObject lock = device(call, call.parts[1]);
            if (lock == null) {
                return AdminBackend.error(404, "设备不存在");
            }
            features(lock).add("firmware_version", call.body().get("firmware_version"));
            return AdminBackend.ok(null);
        }
        if (call.is("POST", "card", "record")) {
            JsonObject body = call.body();
            JsonObject sender = call.backend.find("card_sender", AdminBackend.string(body, "card_sender_id"));
            if (sender == null || !call.corpId.equals(AdminBackend.string(sender, "corp_id"))) {
                return AdminBackend.error(404, "发卡器不存在");
            }
            body.addProperty("corp_id", call.corpId);
            body.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
            call.backend.insert("card_record", body);
            sender.addProperty("cards_count", sender.has("cards_count") ? sender.get("cards_count").getAsInt() + 1 : 1);
            return AdminBackend.ok(null);
        }
        return null;
    }

    /** The corp's device with this id: a row of "lock", or the lock of an item. */
    private static JsonObject device(AdminBackend.Call call, String id) {
        JsonObject lock = call.backend.find("lock", id);
        if (lock != null) {
            return call.corpId.equals(AdminBackend.string(lock, "corp_id")) ? lock : null;
        }
        for (String table : ITEM_TABLES) {
            for (JsonObject item : call.backend.table(table)) {
                if (call.corpId.equals(AdminBackend.string(item, "corp_id")) && item.has("lock")
                        && item.get("lock").isJsonObject()
                        && id.equals(AdminBackend.string(item.getAsJsonObject("lock"), "id"))) {
                    return item.getAsJsonObject("lock");
                }
            }
        }
        return null;
    }

    private static JsonObject features(JsonObject lock) {
        if (!lock.has("features") || !lock.get("features").isJsonObject()) {
            lock.add("features", new JsonObject());
        }
        return lock.getAsJsonObject("features");
    }
}
