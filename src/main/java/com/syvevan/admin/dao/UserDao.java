/*
 * Maps User objects to and from the USER table, which is keyed by a numeric _id separate from the
 * text ID column. Properties fixes the column ordinals, and createTable and dropTable manage the
 * table. The bindValues overloads write parameters 1 to 7, and the readEntity methods rebuild or
 * refresh an entity from a cursor offset. Because _id may be left null on insert,
 * updateKeyAfterInsert copies the row id SQLite assigns back into the entity, after which getKey
 * and hasKey see it.
 */
package com.syvevan.admin.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syvevan.admin.bean.User;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "USER".
*/
public class UserDao extends org.greenrobot.greendao.AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User, mapping each field to its column.
     */
    public static class Properties {
        /**
         * The key property maps to the "_id" column. In SQLite, an INTEGER PRIMARY KEY column is
         * an alias for the row id.
         */
        public final static org.greenrobot.greendao.Property rowId = new org.greenrobot.greendao.Property(0, Long.class, "_id", true, "_id");
        /**
         * This is a plain text column, neither unique nor the key, so two users may share the same
         * ID value.
         */
        public final static org.greenrobot.greendao.Property id = new org.greenrobot.greendao.Property(1, String.class, "id", false, "ID");
        public final static org.greenrobot.greendao.Property screenName = new org.greenrobot.greendao.Property(2, String.class, "screenName", false, "SCREEN_NAME");
        public final static org.greenrobot.greendao.Property email = new org.greenrobot.greendao.Property(3, String.class, "email", false, "EMAIL");
        public final static org.greenrobot.greendao.Property phone = new org.greenrobot.greendao.Property(4, String.class, "phone", false, "PHONE");
        public final static org.greenrobot.greendao.Property account = new org.greenrobot.greendao.Property(5, String.class, "account", false, "ACCOUNT");
        public final static org.greenrobot.greendao.Property avatar = new org.greenrobot.greendao.Property(6, String.class, "avatar", false, "AVATAR");
    }


    public UserDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order must match the Properties ordinals, the bind indexes and the cursor
        // offsets below.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: rowId
                "\"ID\" TEXT," + // 1: id
                "\"SCREEN_NAME\" TEXT," + // 2: screenName
                "\"EMAIL\" TEXT," + // 3: email
                "\"PHONE\" TEXT," + // 4: phone
                "\"ACCOUNT\" TEXT," + // 5: account
                "\"AVATAR\" TEXT);"); // 6: avatar
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // Clearing first means any parameter skipped below stays NULL instead of keeping a value
        // from an earlier entity on a reused statement.
        stmt.clearBindings();
 
        // A null rowId leaves _id NULL, so SQLite assigns a new row id on insert, normally one
        // more than the largest existing one; for example, 8 when the largest is 7.
        Long rowId = entity.get_id();
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String screenName = entity.getScreenName();
        if (screenName != null) {
            stmt.bindString(3, screenName);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(6, account);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(7, avatar);
        }
    }

    /**
     * Same mapping as the SQLiteStatement overload, for the library's DatabaseStatement wrapper,
     * so the two must be changed together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        stmt.clearBindings();
 
        Long rowId = entity.get_id();
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String screenName = entity.getScreenName();
        if (screenName != null) {
            stmt.bindString(3, screenName);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(6, account);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(7, avatar);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id, which is why the key type is the boxed Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Offsets are relative to where this entity's seven columns start; with offset 0, avatar
        // is read from cursor index 6.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // rowId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // screenName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // email
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // account
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // avatar
        );
        return entity;
    }
    
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // Storing the assigned row id in the entity is what lets later updates and deletes find
        // this row by its key.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Refreshes an existing instance in place, overwriting every field, including _id, from
        // the same offsets used by the constructor path.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setScreenName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAccount(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAvatar(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    public Long getKey(User entity) {
        // Null-safe for a null entity, and also returns null for an entity that has not been
        // inserted and has no _id.
        return entity != null ? entity.get_id() : null;
    }

    @Override
    public boolean hasKey(User entity) {
        // Returns false until an _id is set, either by the caller or by updateKeyAfterInsert, and
        // throws on a null entity.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that User instances can be refreshed in place
        // through the three-argument readEntity.
        return true;
    }

}
