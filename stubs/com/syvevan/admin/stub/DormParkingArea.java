// Stand-in for the admin backend's dorm, parking-space and bulletin calls (ZkApi).
package com.syvevan.admin.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The admin backend's area for dorms, parking spaces and bulletins, on its tables:
 * <ul>
 * <li>"dorm_building": the corp's buildings {id, corp_id, name, floor_num}.</li>
 * <li>"dorm": {id, building_id, floor, name, code, status (1 no lock bound, 2 bound), bed_num,
 * department, grade, head, lock}; answers add the building's name.</li>
 * <li>"parking_lot": the corp's lots {id, corp_id, name, areas}.</li>
 * <li>"parking": {id, parking_lot_id, area, name, code, status (1 no lock, 2 bound), lock};
 * answers add the lot's name.</li>
 * <li>"bulletin": the corp's notices {id, corp_id, title, content, valid_begin, valid_end,
 * created_at}, newest first.</li>
 * </ul>
 * A bound dorm or space carries its lock; the lock's keys are the "key" rows whose item_id is the
 * lock's id (listed by lock/{id}/key), and keys_count is counted from them. reset-dorm and
 * reset-parking unbind the lock: its keys are removed and the item is unbound again.
 */
public class DormParkingArea implements AdminBackend.Area {

    static final int PER_PAGE = 10;

    @Override
    public JsonObject answer(AdminBackend.Call call) throws IOException {
        if (call.is("GET", "dorm_building")) {
            JsonObject data = new JsonObject();
            data.add("dorm_building", array(call.ofCorp("dorm_building")));
            return AdminBackend.ok(data);
        }
        if (call.is("GET", "dorms") || call.is("GET", "dorms", "q")) {
            return dorms(call);
        }
        if (call.is("POST", "dorms", "new")) {
            return newDorm(call);
        }
        if (call.is("POST", "reset-dorm")) {
            return reset(call, "dorm", "dorm_id");
        }
        if (call.is("GET", "parking-lot")) {
            JsonObject data = new JsonObject();
            data.add("parking_lot_list", array(call.ofCorp("parking_lot")));
            return AdminBackend.ok(data);
        }
        if (call.is("GET", "parking")) {
            return parkings(call);
        }
        if (call.is("POST", "parking", "new")) {
            return newParking(call);
        }
        if (call.is("POST", "reset-parking")) {
            return reset(call, "parking", "parking_id");
        }
        if (call.is("GET", "bulletin")) {
            List<JsonObject> rows = call.ofCorp("bulletin");
            Collections.reverse(rows);
            JsonObject data = new JsonObject();
            data.add("bulletin_list", AdminBackend.page(rows, call, PER_PAGE));
            return AdminBackend.ok(data);
        }
        if (call.is("POST", "bulletin", "new")) {
            return newBulletin(call);
        }
        if (call.is("POST", "bulletin", "del")) {
            JsonObject bulletin = bulletin(call, AdminBackend.string(call.body(), "bulletin_id"));
            if (bulletin == null) {
                return AdminBackend.error(404, "公告不存在");
            }
            call.backend.table("bulletin").remove(bulletin);
            return AdminBackend.ok(null);
        }
        if (call.is("GET", "bulletin", "*", "ident") || call.is("POST", "bulletin", "*", "ident")) {
            return bulletinIdent(call, bulletin(call, call.parts[1]));
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }


    /** A row of a per-corp table, or null when it isn't there or is another corp's. */
    private static JsonObject ofCorp(AdminBackend.Call call, String table, String id) {
        JsonObject row = call.backend.find(table, id);
        return row != null && call.corpId.equals(AdminBackend.string(row, "corp_id")) ? row : null;
    }

    /** An item as the app reads it: its parent's name added, its lock's keys counted. */
    private static JsonObject shown(AdminBackend backend, JsonObject item, String nameField, JsonObject parent) {
        JsonObject shown = item.deepCopy();
        shown.addProperty(nameField, parent == null ? "" : AdminBackend.string(parent, "name"));
        if (shown.has("lock") && shown.get("lock").isJsonObject()) {
            JsonObject lock = shown.getAsJsonObject("lock");
            lock.addProperty("keys_count", backend.keysOf(AdminBackend.string(lock, "id")).size());
        }
        return shown;
    }


    /** A building's dorms on one floor; dorms/q keeps those whose name or code has the keyword. */
    private JsonObject dorms(AdminBackend.Call call) {
        JsonObject building = ofCorp(call, "dorm_building", call.query("building_id"));
        if (building == null) {
            return AdminBackend.error(404, "楼栋不存在");
        }
        String floor = call.query("floor");
        String keyword = call.query("keyword");
        JsonArray dorms = new JsonArray();
        for (JsonObject dorm : call.backend.table("dorm")) {
            if (AdminBackend.string(building, "id").equals(AdminBackend.string(dorm, "building_id"))
                    && floor.equals(AdminBackend.string(dorm, "floor"))
                    && (keyword.isEmpty() || AdminBackend.string(dorm, "name").contains(keyword)
                    || AdminBackend.string(dorm, "code").contains(keyword))) {
                dorms.add(shown(call.backend, dorm, "building", building));
            }
        }
        JsonObject data = new JsonObject();
        data.add("dorm_list", dorms);
        return AdminBackend.ok(data);
    }

    private JsonObject newDorm(AdminBackend.Call call) throws IOException {
        JsonObject body = call.body();
        JsonObject building = ofCorp(call, "dorm_building", AdminBackend.string(body, "building_id"));
        if (building == null) {
            return AdminBackend.error(404, "楼栋不存在");
        }
        if (AdminBackend.string(body, "name").isEmpty()) {
            return AdminBackend.error(400, "名称不能为空");
        }
        JsonObject dorm = new JsonObject();
        dorm.addProperty("building_id", AdminBackend.string(building, "id"));
        dorm.add("floor", body.get("floor"));
        dorm.addProperty("name", AdminBackend.string(body, "name"));
        dorm.addProperty("code", AdminBackend.string(body, "code"));
        dorm.addProperty("status", 1);
        call.backend.insert("dorm", dorm);
        return AdminBackend.ok(null);
    }

    /** A lot's spaces in one area, paged. */
    private JsonObject parkings(AdminBackend.Call call) {
        JsonObject lot = ofCorp(call, "parking_lot", call.query("parking_lot_id"));
        if (lot == null) {
            return AdminBackend.error(404, "停车场不存在");
        }
        String area = call.query("area");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject parking : call.backend.table("parking")) {
            if (AdminBackend.string(lot, "id").equals(AdminBackend.string(parking, "parking_lot_id"))
                    && area.equals(AdminBackend.string(parking, "area"))) {
                rows.add(shown(call.backend, parking, "parking_lot_name", lot));
            }
        }
        JsonObject data = new JsonObject();
        data.add("parking_list", AdminBackend.page(rows, call, PER_PAGE));
        return AdminBackend.ok(data);
    }

    private JsonObject newParking(AdminBackend.Call call) throws IOException {
        JsonObject body = call.body();
        JsonObject lot = ofCorp(call, "parking_lot", AdminBackend.string(body, "parking_lot_id"));
        if (lot == null) {
            return AdminBackend.error(404, "停车场不存在");
        }
        String area = AdminBackend.string(body, "area");
        boolean known = false;
        for (JsonElement each : lot.getAsJsonArray("areas")) {
            known |= each.getAsString().equals(area);
        }
        if (!known) {
            return AdminBackend.error(404, "区域不存在");
        }
        if (AdminBackend.string(body, "name").isEmpty()) {
            return AdminBackend.error(400, "名称不能为空");
        }
        JsonObject parking = new JsonObject();
        parking.addProperty("parking_lot_id", AdminBackend.string(lot, "id"));
        parking.addProperty("area", area);
        parking.addProperty("name", AdminBackend.string(body, "name"));
        parking.addProperty("code", AdminBackend.string(body, "code"));
        parking.addProperty("status", 1);
        call.backend.insert("parking", parking);
        return AdminBackend.ok(null);
    }

    /** Unbinds the lock of a dorm or space: the lock's keys go, the item is unbound. */
    private JsonObject reset(AdminBackend.Call call, String table, String idField) throws IOException {
        JsonObject item = call.backend.find(table, AdminBackend.string(call.body(), idField));
        JsonObject parent = item == null ? null : table.equals("dorm")
                ? ofCorp(call, "dorm_building", AdminBackend.string(item, "building_id"))
                : ofCorp(call, "parking_lot", AdminBackend.string(item, "parking_lot_id"));
        if (parent == null) {
            return AdminBackend.error(404, "不存在");
        }
        if (item.has("lock") && item.get("lock").isJsonObject()) {
            String lockId = AdminBackend.string(item.getAsJsonObject("lock"), "id");
            call.backend.table("key").removeAll(call.backend.keysOf(lockId));
        }
        item.remove("lock");
        item.addProperty("status", 1);
        return AdminBackend.ok(null);
    }

    private static JsonObject bulletin(AdminBackend.Call call, String id) {
        return ofCorp(call, "bulletin", id);
    }

    private JsonObject newBulletin(AdminBackend.Call call) throws IOException {
        JsonObject body = call.body();
        if (AdminBackend.string(body, "title").isEmpty()) {
            return AdminBackend.error(400, "标题不能为空");
        }
        JsonObject bulletin = new JsonObject();
        bulletin.addProperty("corp_id", call.corpId);
        for (String field : new String[]{"title", "content", "valid_begin", "valid_end"}) {
            bulletin.addProperty(field, AdminBackend.string(body, field));
        }
        bulletin.addProperty("created_at", now());
        call.backend.insert("bulletin", bulletin);
        return AdminBackend.ok(null);
    }

    /** GET shows the bulletin; POST with type "modify" changes the fields sent. */
    private JsonObject bulletinIdent(AdminBackend.Call call, JsonObject bulletin) throws IOException {
        if (bulletin == null) {
            return AdminBackend.error(404, "公告不存在");
        }
        JsonObject data = new JsonObject();
        if (call.method.equals("GET")) {
            data.add("bulletin", bulletin);
            return AdminBackend.ok(data);
        }
        JsonObject body = call.body();
        if (!"modify".equals(AdminBackend.string(body, "type"))) {
            return AdminBackend.error(400, "不支持的操作");
        }
        if (body.has("title") && AdminBackend.string(body, "title").isEmpty()) {
            return AdminBackend.error(400, "标题不能为空");
        }
        for (String field : new String[]{"title", "content", "valid_begin", "valid_end"}) {
            if (body.has(field)) {
                bulletin.addProperty(field, AdminBackend.string(body, field));
            }
        }
        return AdminBackend.ok(null);
    }
}
