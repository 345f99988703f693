/*
 * Opens the SQLCipher-encrypted key database at schema version 2, with one table whose columns
 * follow LocalKey's fields. A new file gets the table from onCreate; a version 1 file is migrated
 * in onUpgrade.
 */
package com.brarolia.library.utils;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class KeyDatabaseHelper extends SQLiteOpenHelper {

    // 数据库名
    public static final String DB_NAME = "0key2.db";

    /**
     * 创建 key表
     */
    public static final String CREATE_KEY = "CREATE TABLE brarolia("
            + "keyId TEXT PRIMARY KEY,"
            + "keyType INTEGER,"
            + "deviceType INTEGER,"
            + "roomId TEXT,"
            + "lockName TEXT,"
            + "lockMac TEXT,"
            + "protocolVersion TEXT,"
            + "userPWD TEXT,"
            + "startDate TEXT,"
            + "endDate TEXT,"
            + "aesKey TEXT,"
            + "authority TEXT,"
            + "cipher_id TEXT,"
            + "state INTEGER)";

    public KeyDatabaseHelper(Context context) {
        // Version 2 here is what makes SQLCipher call onUpgrade with oldVersion 1 for older files.
        super(context, DB_NAME, null, 2);
        // Native SQLCipher libraries must be loaded before getWritableDatabase is first called on
        // this helper.
        SQLiteDatabase.loadLibs(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_KEY);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // From version 1 the table is rebuilt via rename, create, copy and drop, so the new
        // table keeps the keyId primary key constraint.
        if (oldVersion == 1) {
            db.execSQL("alter table brarolia rename to temp");
            db.execSQL(CREATE_KEY);
            // Insert or replace keeps one row per keyId: if the old table held the same id twice,
            // the later copied row wins.
            db.execSQL("insert or replace into brarolia (keyId,keyType,deviceType,roomId,lockName,lockMac,protocolVersion,userPWD,startDate,endDate,aesKey,authority,cipher_id,state) select keyId,keyType,deviceType,roomId,lockName,lockMac,protocolVersion,userPWD,startDate,endDate,aesKey,authority,cipher_id,state from temp where 1 = 1");
            db.execSQL("drop table temp");

        }
    }
}
