package com.syvevan.admin.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syvevan.admin.bean.Admin;
import com.syvevan.admin.bean.Corp;
import com.syvevan.admin.bean.Module;
import com.syvevan.admin.bean.Settings;
import com.syvevan.admin.converter.AdminJsonConverter;
import com.syvevan.admin.converter.ModuleListJsonConverter;
import com.syvevan.admin.converter.SettingsJsonConverter;

import e.a.a.g.c_2;

import java.util.List;

/**
 * DAO for table "CORP".
*/
public class CorpDao extends e.a.a.a_2<Corp, String> {

    /**
     * Table name must match the quoted name in the CREATE and DROP statements below, which spell
     * it out separately.
     */
    public static final String TABLENAME = "CORP";

    /**
     * Properties of entity Corp, mapping each field to its column.
     */
    public static class Properties {
        /**
         * The first argument is the column position; it must equal the cursor offset used in n and
         * one less than the bind index in d and e.
         */
        public final static e.a.a.f_2 id = new e.a.a.f_2(0, String.class, "id", true, "ID");
        public final static e.a.a.f_2 name = new e.a.a.f_2(1, String.class, "name", false, "NAME");
        public final static e.a.a.f_2 logo = new e.a.a.f_2(2, String.class, "logo", false, "LOGO");
        public final static e.a.a.f_2 address = new e.a.a.f_2(3, String.class, "address", false, "ADDRESS");
        public final static e.a.a.f_2 locksCount = new e.a.a.f_2(4, String.class, "locksCount", false, "LOCKS_COUNT");
        public final static e.a.a.f_2 settings = new e.a.a.f_2(5, String.class, "settings", false, "SETTINGS");
        /**
         * Status is the only primitive column, so it is declared NOT NULL and always bound, never
         * skipped when null.
         */
        public final static e.a.a.f_2 status = new e.a.a.f_2(6, int.class, "status", false, "STATUS");
        public final static e.a.a.f_2 superAdmin = new e.a.a.f_2(7, String.class, "superAdmin", false, "SUPER_ADMIN");
        public final static e.a.a.f_2 modules = new e.a.a.f_2(8, String.class, "modules", false, "MODULES");
        public final static e.a.a.f_2 createdAt = new e.a.a.f_2(9, String.class, "createdAt", false, "CREATED_AT");
    }

    /**
     * Converters turn the structured fields into JSON text, so SETTINGS, SUPER_ADMIN and MODULES
     * are stored as TEXT columns.
     */
    private final SettingsJsonConverter settingsConverter = new SettingsJsonConverter();
    private final AdminJsonConverter superAdminConverter = new AdminJsonConverter();
    private final ModuleListJsonConverter modulesConverter = new ModuleListJsonConverter();

    public CorpDao(e.a.a.i.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(e.a.a.g.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes the positions every bind and read below relies on; adding a
        // column means updating all four places together.
        db.d("CREATE TABLE " + constraint + "\"CORP\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"LOGO\" TEXT," + // 2: logo
                "\"ADDRESS\" TEXT," + // 3: address
                "\"LOCKS_COUNT\" TEXT," + // 4: locksCount
                "\"SETTINGS\" TEXT," + // 5: settings
                "\"STATUS\" INTEGER NOT NULL ," + // 6: status
                "\"SUPER_ADMIN\" TEXT," + // 7: superAdmin
                "\"MODULES\" TEXT," + // 8: modules
                "\"CREATED_AT\" TEXT);"); // 9: createdAt
    }

    /** Drops the underlying database table. */
    public static void dropTable(e.a.a.g.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CORP\"";
        db.d(sql);
    }

    @Override
    protected final void d(SQLiteStatement stmt, Corp entity) {
        // Bindings are cleared first so that a null field leaves its parameter as SQL NULL instead
        // of the value from the previous row when the statement is reused.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(3, logo);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
 
        String locksCount = entity.getLocksCount();
        if (locksCount != null) {
            stmt.bindString(5, locksCount);
        }
 
        Settings settings = entity.getSettings();
        if (settings != null) {
            // Settings is written as its JSON text; a null Settings is stored as NULL, not as an
            // empty JSON value.
            stmt.bindString(6, settingsConverter.toJson(settings));
        }
        // Bound unconditionally because getStatus gives a primitive; index 7 corresponds to column
        // position 6.
        stmt.bindLong(7, entity.getStatus());
 
        Admin superAdmin = entity.getSuperAdmin();
        if (superAdmin != null) {
            stmt.bindString(8, superAdminConverter.toJson(superAdmin));
        }
 
        List<Module> modules = entity.getModules();
        if (modules != null) {
            stmt.bindString(9, modulesConverter.toJson(modules));
        }
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(10, createdAt);
        }
    }

    /**
     * Mirrors d through the wrapped statement type; both must bind the same indexes in the same
     * way or rows written by the two paths will differ.
     */
    @Override
    protected final void e(c_2 stmt, Corp entity) {
        stmt.c();
 
        String id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.a(2, name);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.a(3, logo);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.a(4, address);
        }
 
        String locksCount = entity.getLocksCount();
        if (locksCount != null) {
            stmt.a(5, locksCount);
        }
 
        Settings settings = entity.getSettings();
        if (settings != null) {
            stmt.a(6, settingsConverter.toJson(settings));
        }
        stmt.b(7, entity.getStatus());
 
        Admin superAdmin = entity.getSuperAdmin();
        if (superAdmin != null) {
            stmt.a(8, superAdminConverter.toJson(superAdmin));
        }
 
        List<Module> modules = entity.getModules();
        if (modules != null) {
            stmt.a(9, modulesConverter.toJson(modules));
        }
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.a(10, createdAt);
        }
    }

    @Override
    public String o(Cursor cursor, int offset) {
        // The key is the text ID at position 0, read relative to offset so the entity can sit
        // inside a wider joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Corp n(Cursor cursor, int offset) {
        Corp entity = new Corp( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // logo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // address
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // locksCount
            cursor.isNull(offset + 5) ? null : settingsConverter.fromJson(cursor.getString(offset + 5)), // settings
            cursor.getInt(offset + 6), // status
            cursor.isNull(offset + 7) ? null : superAdminConverter.fromJson(cursor.getString(offset + 7)), // superAdmin
            cursor.isNull(offset + 8) ? null : modulesConverter.fromJson(cursor.getString(offset + 8)), // modules
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // createdAt
        );
        return entity;
    }
    
    @Override
    protected final String p(Corp entity, long rowId) {
        // The key is the entity's own string ID, so the SQLite row id passed in is ignored and
        // nothing is written back to the entity.
        return entity.getId();
    }
    
}
