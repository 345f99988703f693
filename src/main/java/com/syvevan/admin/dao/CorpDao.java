/*
 * Maps Corp objects to and from rows of the CORP table. Properties fixes each column's ordinal and
 * name, and createTable and dropTable manage the table itself. The bindValues overloads write an
 * entity's fields into statement parameters 1 to 10 in column order, and the readEntity methods
 * rebuild an entity from a cursor starting at a given offset. Settings, superAdmin and modules are
 * stored as JSON text: the converters serialize them when binding and parse them when reading. The
 * key is the caller-supplied string id, so the SQLite row id from an insert is not used.
 */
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

import org.greenrobot.greendao.database.DatabaseStatement;

import java.util.List;

/**
 * DAO for table "CORP".
*/
public class CorpDao extends org.greenrobot.greendao.AbstractDao<Corp, String> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "CORP";

    /**
     * Properties of entity Corp, mapping each field to its column.
     */
    public static class Properties {
        /**
         * Each ordinal here equals the cursor offset used in readEntity and is one less than the
         * bind index in bindValues; for example, settings has ordinal 5, is read at offset + 5 and
         * is bound at index 6. The true flag marks id as the primary key.
         */
        public final static org.greenrobot.greendao.Property id = new org.greenrobot.greendao.Property(0, String.class, "id", true, "ID");
        public final static org.greenrobot.greendao.Property name = new org.greenrobot.greendao.Property(1, String.class, "name", false, "NAME");
        public final static org.greenrobot.greendao.Property logo = new org.greenrobot.greendao.Property(2, String.class, "logo", false, "LOGO");
        public final static org.greenrobot.greendao.Property address = new org.greenrobot.greendao.Property(3, String.class, "address", false, "ADDRESS");
        public final static org.greenrobot.greendao.Property locksCount = new org.greenrobot.greendao.Property(4, String.class, "locksCount", false, "LOCKS_COUNT");
        /**
         * Declared as String because the column holds the JSON text of the Settings object, not
         * the object itself.
         */
        public final static org.greenrobot.greendao.Property settings = new org.greenrobot.greendao.Property(5, String.class, "settings", false, "SETTINGS");
        /**
         * A primitive int that matches the NOT NULL column, so it is bound and read with no null
         * check.
         */
        public final static org.greenrobot.greendao.Property status = new org.greenrobot.greendao.Property(6, int.class, "status", false, "STATUS");
        public final static org.greenrobot.greendao.Property superAdmin = new org.greenrobot.greendao.Property(7, String.class, "superAdmin", false, "SUPER_ADMIN");
        public final static org.greenrobot.greendao.Property modules = new org.greenrobot.greendao.Property(8, String.class, "modules", false, "MODULES");
        public final static org.greenrobot.greendao.Property createdAt = new org.greenrobot.greendao.Property(9, String.class, "createdAt", false, "CREATED_AT");
    }

    /**
     * These are shared by both bindValues overloads and both readEntity methods, so a change in
     * JSON format affects writes and reads together.
     */
    private final SettingsJsonConverter settingsConverter = new SettingsJsonConverter();
    private final AdminJsonConverter superAdminConverter = new AdminJsonConverter();
    private final ModuleListJsonConverter modulesConverter = new ModuleListJsonConverter();

    public CorpDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists false, creating the table over an existing one makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must stay aligned with the Properties ordinals and with the bind
        // indexes and cursor offsets below.
        db.execSQL("CREATE TABLE " + constraint + "\"CORP\" (" + //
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
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CORP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Corp entity) {
        // Clearing first means any parameter skipped below stays NULL, rather than keeping a value
        // bound for an earlier entity on a reused statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, which the NOT NULL primary key rejects, so an id must
        // be set before an insert.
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
 
        // The Settings object is turned into JSON on every bind, and a null object leaves the
        // column NULL.
        Settings settings = entity.getSettings();
        if (settings != null) {
            stmt.bindString(6, settingsConverter.toJson(settings));
        }
        // Always bound, because an int cannot be null.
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
     * Same mapping as the SQLiteStatement overload, but for the library's DatabaseStatement
     * wrapper, so the two must be changed together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Corp entity) {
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
            stmt.bindString(6, settingsConverter.toJson(settings));
        }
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

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the ID text at the first column of this entity's block.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Corp readEntity(Cursor cursor, int offset) {
        // The offset lets this entity's ten columns start after other columns in the cursor; with
        // offset 3, for example, settings is read from cursor index 8.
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
    
    /**
     * The key is the caller's TEXT id, so the numeric rowId from the insert is ignored and the
     * entity's own id is returned.
     */
    @Override
    protected final String updateKeyAfterInsert(Corp entity, long rowId) {
        return entity.getId();
    }

    @Override
    public void readEntity(Cursor cursor, Corp entity, int offset) {
        // Refreshes an existing instance with the same offsets and converters as the constructor
        // path, overwriting every field, including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLogo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLocksCount(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // JSON is parsed only when the column is not NULL, so a NULL column becomes a null field
        // rather than an empty Settings object.
        entity.setSettings(cursor.isNull(offset + 5) ? null : settingsConverter.fromJson(cursor.getString(offset + 5)));
        // Read with no null check, which relies on the STATUS column being NOT NULL.
        entity.setStatus(cursor.getInt(offset + 6));
        entity.setSuperAdmin(cursor.isNull(offset + 7) ? null : superAdminConverter.fromJson(cursor.getString(offset + 7)));
        entity.setModules(cursor.isNull(offset + 8) ? null : modulesConverter.fromJson(cursor.getString(offset + 8)));
        entity.setCreatedAt(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    public String getKey(Corp entity) {
        // Null-safe, unlike hasKey below, which dereferences the entity directly.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Corp entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that Corp instances can be filled in place, which is
        // what the three-argument readEntity does.
        return true;
    }

}
