// Stand-in for the admin backend's user, admin and statistics calls (ZkApi): users, admins, the corp's permission map, stats.
package com.syvevan.admin.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The admin backend's area for people and statistics, on its tables:
 * <ul>
 * <li>"user": the corp's users {id, corp_id, screen_name, phone, avatar, notes, created_at};
 * api/1.1/users pages them (10 a page) and its q keeps those whose name, phone or notes hold it.</li>
 * <li>"admin": the corp's admins {id, corp_id, user, notes, is_super, created_at, permission:
 * {group codename: [permission codenames]}}. admin/new makes one from a user of the corp (a phone
 * that is already an admin is refused), admin/del removes one (not the super admin), POST
 * admin/{id} replaces its permissions.</li>
 * <li>"permission": the corp's permission groups {id, corp_id, codename, name, permission:
 * [{codename, name}]}; corp-map lists them, admin/{id} marks those the admin holds.</li>
 * <li>"stat": one row per corp and day {corp_id, day, lock_count, key_count, user_count,
 * unlock_count}; stat answers them as "daily" with "total" counted from the tables: the corp's
 * locks ("lock"), the keys of those locks ("key"), its users and the unlock records of its
 * locks ("unlock_record").</li>
 * </ul>
 */
public class PeopleArea implements AdminBackend.Area {

    static final int USERS_PER_PAGE = 10;

    @Override
    public JsonObject answer(AdminBackend.Call call) throws IOException {
        if (call.is("GET", "users")) {
            return users(call);
        }
        if (call.is("GET", "admin")) {
            JsonObject data = new JsonObject();
            data.add("admin_list", array(call.ofCorp("admin")));
            return AdminBackend.ok(data);
        }
        if (call.is("POST", "admin", "new")) {
            return createAdmin(call);
        }
        if (call.is("POST", "admin", "del")) {
            return deleteAdmin(call);
        }
        if (call.is("GET", "corp-map")) {
            return permissions(call, new JsonObject());
        }
        if (call.is("GET", "admin", "*")) {
            JsonObject admin = admin(call, call.parts[1]);
            return admin == null ? AdminBackend.error(404, "管理员不存在")
                    : permissions(call, admin.getAsJsonObject("permission"));
        }
        if (call.is("POST", "admin", "*")) {
            JsonObject admin = admin(call, call.parts[1]);
            if (admin == null) {
                return AdminBackend.error(404, "管理员不存在");
            }
            JsonObject permission = call.body().getAsJsonObject("permission");
            admin.add("permission", permission == null ? new JsonObject() : permission);
            return AdminBackend.ok(null);
        }
        if (call.is("GET", "stat")) {
            return stats(call);
        }
        return null;
    }

    /** A page of the corp's users, or of those matching q, under "user_list". */
    private static JsonObject users(AdminBackend.Call call) {
        String q = call.query("q");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject user : call.ofCorp("user")) {
            if (q.isEmpty() || AdminBackend.string(user, "screen_name").contains(q)
                    || AdminBackend.string(user, "phone").contains(q)
                    || AdminBackend.string(user, "notes").contains(q)) {
                rows.add(user);
            }
        }
        JsonObject data = new JsonObject();
        data.add("user_list", AdminBackend.page(rows, call, USERS_PER_PAGE));
        return AdminBackend.ok(data);
    }

    private static JsonObject createAdmin(AdminBackend.Call call) throws IOException {
        JsonObject body = call.body();
        String phone = AdminBackend.string(body, "phone");
        JsonObject user = null;
        for (JsonObject row : call.ofCorp("user")) {
            if (phone.equals(AdminBackend.string(row, "phone"))) {
                user = row;
            }
        }
        if (user == null) {
            return AdminBackend.error(404, "该手机号不是本集团用户");
        }
        for (JsonObject admin : call.ofCorp("admin")) {
            if (phone.equals(AdminBackend.string(admin.getAsJsonObject("user"), "phone"))) {
                return AdminBackend.error(400, "该用户已是管理员");
            }
        }
        JsonObject adminUser = new JsonObject();
        for (String field : new String[]{"id", "screen_name", "phone", "avatar"}) {
            adminUser.add(field, user.get(field));
        }
        JsonObject admin = new JsonObject();
        admin.addProperty("corp_id", call.corpId);
        admin.add("user", adminUser);
        admin.addProperty("notes", AdminBackend.string(body, "notes"));
        admin.addProperty("is_super", false);
        admin.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        admin.add("permission", body.has("permission") ? body.getAsJsonObject("permission") : new JsonObject());
        call.backend.insert("admin", admin);
        return AdminBackend.ok(null);
    }

    private static JsonObject deleteAdmin(AdminBackend.Call call) throws IOException {
        JsonObject admin = admin(call, AdminBackend.string(call.body(), "admin_id"));
        if (admin == null) {
            return AdminBackend.error(404, "管理员不存在");
        }
        if (admin.get("is_super").getAsBoolean()) {
            return AdminBackend.error(403, "不能删除超级管理员");
        }
        call.backend.table("admin").remove(admin);
        return AdminBackend.ok(null);
    }

    /**
     * The corp's permission tree under "permission", each group and permission marked "have" when
     * the held map (group codename to permission codenames) holds it.
     */
    private static JsonObject permissions(AdminBackend.Call call, JsonObject held) {
        JsonArray groups = new JsonArray();
        for (JsonObject row : call.ofCorp("permission")) {
            String codename = AdminBackend.string(row, "codename");
            JsonArray heldCodes = held.has(codename) ? held.getAsJsonArray(codename) : new JsonArray();
            JsonArray children = new JsonArray();
            for (JsonElement element : row.getAsJsonArray("permission")) {
                JsonObject child = element.getAsJsonObject().deepCopy();
                child.addProperty("have", heldCodes.contains(child.get("codename")));
                child.add("permission", new JsonArray());
                children.add(child);
            }
            JsonObject group = new JsonObject();
            group.addProperty("codename", codename);
            group.add("name", row.get("name"));
            group.addProperty("have", held.has(codename));
            group.add("permission", children);
            groups.add(group);
        }
        JsonObject data = new JsonObject();
        data.add("permission", groups);
        return AdminBackend.ok(data);
    }

    private static JsonObject stats(AdminBackend.Call call) {
        AdminBackend backend = call.backend;
        Set<String> lockIds = new HashSet<>();
        for (JsonObject lock : call.ofCorp("lock")) {
            lockIds.add(AdminBackend.string(lock, "id"));
        }
        int keys = 0;
        for (JsonObject key : backend.table("key")) {
            if ("lock".equals(AdminBackend.string(key, "codename"))
                    && lockIds.contains(AdminBackend.string(key, "item_id"))) {
                keys++;
            }
        }
        int unlocks = 0;
        for (JsonObject record : backend.table("unlock_record")) {
            if (lockIds.contains(AdminBackend.string(record, "lock_id"))) {
                unlocks++;
            }
        }
        JsonObject total = new JsonObject();
        total.addProperty("lock_count", lockIds.size());
        total.addProperty("key_count", keys);
        total.addProperty("user_count", call.ofCorp("user").size());
        total.addProperty("unlock_count", unlocks);
        List<JsonObject> daily = call.ofCorp("stat");
        daily.sort((a, b) -> AdminBackend.string(a, "day").compareTo(AdminBackend.string(b, "day")));
        JsonObject data = new JsonObject();
        data.add("total", total);
        data.add("daily", array(daily));
        return AdminBackend.ok(data);
    }

    private static JsonObject admin(AdminBackend.Call call, String id) {
        JsonObject admin = call.backend.find("admin", id);
        return admin != null && call.corpId.equals(AdminBackend.string(admin, "corp_id")) ? admin : null;
    }


    private static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }
}
