/*
 * Each test opens the encrypted "Account.db" through openSession, writes a login parsed from the
 * two JSON constants, and then checks what was stored by reading through a second session opened
 * on the same file. A reopen counts as a restart here, so a value only passes if it went through
 * the database. Every session opened is kept so that its database can be closed after the test,
 * whatever the outcome.
 */
package com.syvevan.admin.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.syvevan.admin.bean.Corp;
import com.syvevan.admin.bean.User;
import com.syvevan.admin.db.DbConfig;
import com.syvevan.admin.db.DbOpenHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The session store as ZkApplication opens it: the login's user and corp are kept across a restart
 * and a logout empties them.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionStoreTest {

    private static final String USER_JSON =
            "{\"id\":\"u-7\",\"screen_name\":\"管理员\",\"phone\":\"13800000000\",\"account\":\"admin\"}";
    private static final String CORP_JSON = "{\"id\":\"corp-1\",\"name\":\"园区\",\"status\":1,"
            + "\"settings\":{\"allow_init_card\":true,\"allow_send_card\":false,\"unlock_mode_allowed\":[1,3]},"
            + "\"super_admin\":{\"phone\":\"13900000000\",\"screen_name\":\"超管\"},"
            + "\"modules\":[{\"codename\":\"lock\",\"name\":\"门锁\"},{\"codename\":\"ec\",\"name\":\"梯控\"}]}";

    /**
     * A test opens two sessions on the same file, so both must be tracked for closeDatabases to
     * close each one.
     */
    private final List<DaoSession> opened = new ArrayList<>();

    /** What ZkApplication.initDatabase does at each start. */
    private DaoSession openSession() {
        DbConfig.debug = false;
        DbOpenHelper helper = new DbOpenHelper(RuntimeEnvironment.getApplication(), "Account.db", null);
        // Every session in a test must use the same file name and password, or it would not reach
        // the rows the earlier session wrote.
        DaoSession session = new DaoMaster(helper.getEncryptedWritableDb("YOUR_DB_PASSWORD")).newSession();
        opened.add(session);
        return session;
    }

    @After
    public void closeDatabases() {
        for (DaoSession session : opened) {
            session.getDatabase().close();
        }
    }

    /**
     * Gson fills User and Corp from the JSON fields, including Corp's nested settings, super admin
     * and modules. insertOrReplace writes each entity under its key, so storing again overwrites
     * the row instead of adding one.
     */
    private static void storeLogin(DaoSession session) {
        Gson gson = new Gson();
        session.insertOrReplace(gson.fromJson(USER_JSON, User.class));
        session.insertOrReplace(gson.fromJson(CORP_JSON, Corp.class));
    }

    @Test
    public void loginIsLoadedBackAfterRestart() {
        storeLogin(openSession());

        DaoSession session = openSession();
        // The user is read back by row key 1L, not by its id "u-7", so this expects the one stored
        // user to sit at key 1.
        User user = session.getUserDao().load(1L);
        assertEquals("u-7", user.getId());
        assertEquals("管理员", user.getScreenName());
        Corp corp = session.getCorpDao().load("corp-1");
        assertEquals("园区", corp.getName());
        assertEquals(1, corp.getStatus());
        assertTrue(corp.getSettings().isAllowInitCard());
        assertFalse(corp.getSettings().isAllow_send_card());
        // The JSON list [1,3] gives 3 at index 1, which shows that the list kept its order across
        // the restart.
        assertEquals(3, (int) corp.getSettings().getUnlockModeAllowed().get(1));
        assertEquals("超管", corp.getSuperAdmin().getScreenName());
        assertEquals(2, corp.getModules().size());
        assertEquals("ec", corp.getModules().get(1).getCodename());
    }

    @Test
    public void refreshedCorpReplacesTheStoredOne() {
        DaoSession session = openSession();
        storeLogin(session);
        // Same key "corp-1", with settings, super admin and modules passed as null: the whole row
        // is replaced, so the nested values are gone rather than merged.
        session.insertOrReplace(new Corp("corp-1", "新园区", null, null, null, null, 2, null, null, null));

        // A fresh session holds no cached Corp from the first session, so these values come from
        // the stored row.
        Corp corp = openSession().getCorpDao().load("corp-1");
        // Still one row after the replace: the two writes share the key.
        assertEquals(1, session.getCorpDao().count());
        assertEquals("新园区", corp.getName());
        assertNull(corp.getSettings());
        assertNull(corp.getSuperAdmin());
        assertNull(corp.getModules());
    }

    @Test
    public void logoutEmptiesTheStore() {
        DaoSession session = openSession();
        storeLogin(session);

        // The order of the two deletes does not matter; together they clear every stored user and
        // corp.
        session.getUserDao().deleteAll();
        session.getCorpDao().deleteAll();

        DaoSession reopened = openSession();
        assertNull(reopened.getUserDao().load(1L));
        assertNull(reopened.getCorpDao().load("corp-1"));
        // The count, not only the load by key, shows that no other corp row was left behind.
        assertEquals(0, reopened.getCorpDao().count());
    }
}
