package com.syvevan.admin.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.syvevan.admin.dao.DaoMaster;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Opens the session database (the signed-in user and the corp). DaoMaster.OpenHelper creates the
 * tables; on a schema upgrade they are dropped and made again, since they hold only what the next
 * login fetches anew.
 */
public class DbOpenHelper extends DaoMaster.OpenHelper {

    public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
        // The logging switches are static, so they apply to every greenDAO query in the process.
        // They take DbConfig.debug as it is when a helper is made.
        QueryBuilder.LOG_SQL = DbConfig.debug;
        QueryBuilder.LOG_VALUES = DbConfig.debug;
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        // The true lets the drop skip tables missing from the old schema instead of failing.
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
