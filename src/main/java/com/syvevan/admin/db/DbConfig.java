package com.syvevan.admin.db;

/**
 * Settings of the session database, read when a DbOpenHelper is made.
 */
public class DbConfig {

    /** Logs the SQL and the values of each greenDAO query. */
    public static boolean debug;
}
