/*
 * Tests the app's cold start and SplashActivity's routing under Robolectric, with an AdminBackend
 * started before each test and stopped after it. setUp logs out, grants the splash's permissions,
 * gives the phone an IMEI and turns Bluetooth on, so each test changes only the condition it
 * examines. launch builds the splash from the package's launcher intent, and nextScreen reads the
 * activity the splash starts next to tell home from log in. Session state lives in ZkApplication's
 * static fields and in SPUtils preferences, which the tests set directly before launching.
 */
package com.syvevan.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.User;
import com.syvevan.admin.bean.data.DataLogin;
import com.syvevan.admin.mvp.login.activity.LoginActivity;
import com.syvevan.admin.mvp.main.activity.MainActivity;
import com.syvevan.admin.mvp.splash.activity.SplashActivity;
import com.syvevan.admin.stub.AdminBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start and the splash screen against the backend stand-in: the launcher
 * intent opens the splash, which asks for Bluetooth, refreshes an expired token and goes on to
 * home or log in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private Application app;
    private AdminBackend backend;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = AppTestSupport.startBackend();
        // Logged out (SPUtils keeps its preferences across tests); the splash's permissions
        // granted, an IMEI, Bluetooth on.
        ZkApplication.logout();
        // Granted on the shadow application so the permission checks pass without a runtime
        // prompt.
        shadowOf(app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        // This IMEI is what splashOpensHomeWithATokenAndLogInWithout expects to find saved as
        // device_id.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei("861234567890123");
        // Bluetooth starts on; bluetoothRefusedShowsTheDialogAndRetryAsksAgain turns it off.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opens the splash from the manifest's launcher intent, as a launcher does. */
    private SplashActivity launch() {
        // getLaunchIntentForPackage resolves the manifest's MAIN/LAUNCHER entry. setup() then runs
        // create, start, postCreate, resume and visible in turn.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return (SplashActivity) Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** Waits for the screen the splash goes on to and returns its class name. */
    private static String nextScreen(Activity splash) throws InterruptedException {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled; getNextStartedActivity
        // removes each intent it returns, so the first non-null read is kept.
        AppTestSupport.waitUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // The splash must finish itself when it moves on.
        assertTrue(splash.isFinishing());
        return next[0].getComponent().getClassName();
    }

    /** Logs the seeded account in on the backend and returns its tokens. */
    private DataLogin seededTokens() {
        JsonObject body = new JsonObject();
        body.addProperty("phone", "13800000000");
        body.addProperty("password", "admin123");
        // A real login request, blocked on with RxJava's toBlocking, so the tokens returned are
        // ones the backend will accept.
        Resp<DataLogin> resp = ZkApplication.getInstance(app).getAppComponent().getHttpService()
                .login(body).toBlocking().first();
        return resp.getData();
    }

    @Test
    public void restartLoadsTheStoredSession() {
        // What a login stored; then the process ends and the app starts again.
        SPUtils prefs = SPUtils.getInstance("common_preferences");
        // These are the keys a login stores; onCreate must read each one back into ZkApplication.
        prefs.put("access_token", "a-token");
        prefs.put("refresh_token", "r-token");
        prefs.put("current_corp", "1");
        prefs.put("current_corp_name", "示例集团");
        SPUtils.getInstance("str_values").put("device_id", "861234567890123");
        ZkApplication.getDaoSession().insertOrReplace(new Gson().fromJson(
                "{\"id\":\"1\",\"screen_name\":\"系统管理员\",\"phone\":\"13800000000\"}", User.class));
        // deviceId is cleared so that the assert proves onCreate reloads it from str_values, and
        // the database is closed the way a process end would close it.
        ZkApplication.deviceId = null;
        ZkApplication.getDaoSession().getDatabase().close();

        // Runs the application's start again on the same Application object.
        app.onCreate();

        assertEquals("13800000000", ZkApplication.currentUser.getPhone());
        assertEquals("1", ZkApplication.currentCorpId);
        assertEquals("示例集团", ZkApplication.currentCorpName);
        assertEquals("a-token", ZkApplication.accessToken);
        assertEquals("r-token", ZkApplication.refreshToken);
        assertEquals("861234567890123", ZkApplication.deviceId);
        assertNotNull(ZkApplication.glideOptions);
        assertNotNull(ZkApplication.getInstance(app).getAppComponent().getApiService());
        Intent alias = null;
        // The last broadcast with JPush's RECEIVE_MESSAGE action is kept; its alias extra must be
        // the stored user's id 1.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("cn.jpush.android.intent.RECEIVE_MESSAGE".equals(sent.getAction())) {
                alias = sent;
            }
        }
        assertEquals("1", alias.getStringExtra("alias"));
    }

    @Test
    public void splashOpensHomeWithATokenAndLogInWithout() throws Exception {
        // A non-empty access token leads to home; the empty string below leads to log in.
        ZkApplication.accessToken = "a-token";
        assertEquals(MainActivity.class.getName(), nextScreen(launch()));
        assertEquals("861234567890123", SPUtils.getInstance("str_values").getString("device_id"));

        ZkApplication.accessToken = "";
        assertEquals(LoginActivity.class.getName(), nextScreen(launch()));
    }

    @Test
    public void splashGoesOnWhenTheSystemWithholdsTheImei() throws Exception {
        // Android 10 and later refuse the IMEI to an app without the privileged permission.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        assertEquals(LoginActivity.class.getName(), nextScreen(launch()));
    }

    @Test
    public void expiredRefreshTokenIsTradedAndARefusedOneLeadsToLogIn() throws Exception {
        DataLogin login = seededTokens();
        SPUtils prefs = SPUtils.getInstance("common_preferences");
        // A validity time one second in the past marks the refresh token as expired, so the splash
        // trades it for a new access token, saves it and moves the validity time into the future.
        prefs.put("refresh_token_valid_time", System.currentTimeMillis() - 1000);
        ZkApplication.accessToken = login.getAccessToken();
        ZkApplication.refreshToken = login.getRefreshToken();
        assertEquals(MainActivity.class.getName(), nextScreen(launch()));
        assertNotEquals(login.getAccessToken(), ZkApplication.accessToken);
        assertEquals(ZkApplication.accessToken, prefs.getString("access_token"));
        assertTrue(prefs.getLong("refresh_token_valid_time") > System.currentTimeMillis());

        prefs.put("refresh_token_valid_time", System.currentTimeMillis() - 1000);
        // A refresh token the backend doesn't know is refused, which clears both tokens in memory
        // and in preferences and shows the re-login toast.
        prefs.put("refresh_token", "unknown");
        ZkApplication.refreshToken = "unknown";
        assertEquals(LoginActivity.class.getName(), nextScreen(launch()));
        assertEquals("", ZkApplication.accessToken);
        assertEquals("", prefs.getString("access_token"));
        assertEquals("", prefs.getString("refresh_token"));
        assertEquals("登录状态已失效，请重新登录", AppTestSupport.latestToast());
    }

    @Test
    public void bluetoothRefusedShowsTheDialogAndRetryAsksAgain() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        SplashActivity splash = launch();
        // With Bluetooth off, the splash first asks the system to enable it.
        Intent request = shadowOf(splash).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.getAction());

        // Cancelling brings up the dialog; its positive button asks again, and an OK with
        // Bluetooth now on lets the splash go on to log in.
        shadowOf(splash).receiveResult(request, Activity.RESULT_CANCELED, null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("请打开蓝牙，否则程序将无法正常工作",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        request = shadowOf(splash).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.getAction());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(splash).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals(LoginActivity.class.getName(), nextScreen(splash));
    }
}
