/*
 * Stores LocalKey records in the encrypted brarolia table opened through KeyDatabaseHelper. The
 * constructor opens one writable database handle, and every method reuses it. saveKeys routes each
 * key by its state: 0 becomes an insert-or-replace keyed on keyId, and any other value becomes a
 * delete by keyId. findAll and findByLockMac map cursor columns back through LocalKey setters
 * using the same column names saveKey writes. A renamed column must therefore change in all three
 * methods and in the table definition.
 */
package com.brarolia.library.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.brarolia.library.module.LocalKey;

import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

public class LocalKeyDaoImpl implements LocalKeyDao {
    private KeyDatabaseHelper dbHelper;
    private Context context;
    private String dbPassword = "YOUR_DB_PASSWORD";
    private SQLiteDatabase database;

    public LocalKeyDaoImpl(Context context) {
        this.context = context;
        dbHelper = new KeyDatabaseHelper(this.context);
        // The database is opened once here, with dbPassword as its encryption key, and that handle
        // serves every later call; the file must have been created with the same password.
        database = dbHelper.getWritableDatabase(dbPassword);
    }

    @Override
    public int deleteByKeyId(String keyId) {
        // String.valueOf turns a null keyId into the text null, which only a row with that literal
        // id would match. The return value is the number of rows deleted, 0 when none match.
        return database.delete("brarolia", "keyId = ? ", new String[]{String.valueOf(keyId)});
    }

    @Override
    public ArrayList<LocalKey> findAll() {
        ArrayList<LocalKey> keys = new ArrayList<LocalKey>();
        // Selects every column of every row; columns are then read by name, so their order in the
        // table does not matter.
        Cursor cursor = database.query("brarolia",
                null, null, null, null, null, null);
        try {
            if (null != cursor) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        LocalKey key = new LocalKey();
                        key.setKeyId(cursor.getString(cursor
                                .getColumnIndex("keyId")));
                        key.setKeyType(cursor.getInt(cursor
                                .getColumnIndex("keyType")));
                        key.setDeviceType(cursor.getInt(cursor
                                .getColumnIndex("deviceType")));
                        key.setRoomId(cursor.getString(cursor
                                .getColumnIndex("roomId")));
                        key.setLockName(cursor.getString(cursor
                                .getColumnIndex("lockName")));
                        key.setLockMac(cursor.getString(cursor
                                .getColumnIndex("lockMac")));
                        key.setProtocolVersion(cursor.getString(cursor
                                .getColumnIndex("protocolVersion")));
                        key.setUserPWD(cursor.getString(cursor
                                .getColumnIndex("userPWD")));
                        // Dates come back through getLong, matching the long values saveKey
                        // writes.
                        key.setStartDate(cursor.getLong(cursor
                                .getColumnIndex("startDate")));
                        key.setEndDate(cursor.getLong(cursor
                                .getColumnIndex("endDate")));
                        // aesKey is read as a blob, the same byte array form saveKey stores.
                        key.setAesKey(cursor.getBlob(cursor
                                .getColumnIndex("aesKey")));
                        key.setAuthority(cursor.getString(cursor
                                .getColumnIndex("authority")));
                        key.setCipherID(cursor.getString(cursor
                                .getColumnIndex("cipher_id")));
                        key.setState(cursor.getInt(cursor
                                .getColumnIndex("state")));

                        keys.add(key);
                    }
                }
            }
        } catch (Exception e) {
            // An exception part way through ends the loop but still returns the keys already read,
            // so callers can receive a partial list.
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return keys;
    }

    @Override
    public int clear() {
        // A null where clause deletes every row; the result is the number of rows removed.
        return database.delete("brarolia", null, null);
    }

    @Override
    public void saveKeys(ArrayList<LocalKey> keys) {
        // Keys are handled in list order, so if the same keyId appears twice, the last entry
        // decides whether the row exists. Example: A with state 0 and B with state 1 leave A
        // stored or replaced and B's row removed. The list must not be null.
        for (LocalKey key : keys) {
            if (key.getState() == 0) {
                saveKey(key);
            } else {
                deleteByKeyId(key.getKeyId());
            }
        }
    }

    /**
     * Writes one row and returns the row id from replace, or -1 on failure; replace removes any
     * row with the same keyId first, so saving also acts as an update.
     */
    public long saveKey(LocalKey key) {
        ContentValues keys = new ContentValues();
        keys.put("keyId", key.getKeyId());
        keys.put("keyType", key.getKeyType());
        keys.put("deviceType", key.getDeviceType());
        keys.put("roomId", key.getRoomId());
        keys.put("lockName", key.getLockName());
        keys.put("lockMac", key.getLockMac());
        keys.put("protocolVersion", key.getProtocolVersion());
        keys.put("userPWD", key.getUserPWD());
        keys.put("startDate", key.getStartDate());
        keys.put("endDate", key.getEndDate());
        keys.put("aesKey", key.getAesKey());
        keys.put("authority", key.getAuthority());
        keys.put("cipher_id", key.getCipherID());
        keys.put("state", key.getState());
        return database.replace("brarolia", null, keys);
    }

    @Override
    public boolean isEmpty() {
        // Counts by loading the whole table; the result is true only when the query returns zero
        // rows.
        boolean isEmpty = true;
        Cursor cursor = database.query("brarolia",
                null, null, null, null, null, null);
        if (null != cursor && cursor.getCount() == 0) {
            cursor.close();
        } else {
            isEmpty = false;
            cursor.close();
        }

        return isEmpty;
    }

    @Override
    public LocalKey findByLockMac(String lockMac) {
        Cursor cursor = database.query("brarolia",
                null, "lockMac = ? ", new String[]{String.valueOf(lockMac)}, null, null, null);
        LocalKey key = null;
        try {
            // Only the first matching row is used when several keys share a lock MAC; with no
            // match the method returns null.
            if (cursor.moveToFirst()) {
                key = new LocalKey();
                key.setKeyId(cursor.getString(cursor
                        .getColumnIndex("keyId")));
                key.setKeyType(cursor.getInt(cursor
                        .getColumnIndex("keyType")));
                key.setDeviceType(cursor.getInt(cursor
                        .getColumnIndex("deviceType")));
                key.setRoomId(cursor.getString(cursor
                        .getColumnIndex("roomId")));
                key.setLockName(cursor.getString(cursor
                        .getColumnIndex("lockName")));
                key.setLockMac(cursor.getString(cursor
                        .getColumnIndex("lockMac")));
                key.setProtocolVersion(cursor.getString(cursor
                        .getColumnIndex("protocolVersion")));
                key.setUserPWD(cursor.getString(cursor
                        .getColumnIndex("userPWD")));
                key.setStartDate(cursor.getLong(cursor
                        .getColumnIndex("startDate")));
                key.setEndDate(cursor.getLong(cursor
                        .getColumnIndex("endDate")));
                key.setAesKey(cursor.getBlob(cursor
                        .getColumnIndex("aesKey")));
                key.setAuthority(cursor.getString(cursor
                        .getColumnIndex("authority")));
                key.setCipherID(cursor.getString(cursor
                        .getColumnIndex("cipher_id")));
                key.setState(cursor.getInt(cursor
                        .getColumnIndex("state")));
            }
        } catch (Exception e) {
            // If reading a column fails after the key is created, the partly filled key is still
            // returned.
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return key;
    }
}
