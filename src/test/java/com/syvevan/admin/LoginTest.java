/*
 * Exercises the login form from start to finish. logIn builds a LoginActivity, fills phone and
 * password and clicks the button. Each test then checks what followed: the Intent Robolectric
 * recorded, the toast, the "common_preferences" store and the user table in the DAO session.
 * Before each test a fresh AdminBackend is started and the device id is set; after it, the backend
 * is stopped. The last test logs in, makes the backend drop the session by calling refreshToken
 * itself, then opens MainActivity and expects to be sent back to login with everything stored
 * wiped.
 */
package com.syvevan.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.syvevan.admin.bean.User;
import com.syvevan.admin.mvp.login.activity.LoginActivity;
import com.syvevan.admin.mvp.login.fragment.LoginFragment;
import com.syvevan.admin.mvp.main.activity.MainActivity;
import com.syvevan.admin.stub.AdminBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Logging in through the login screen against the backend stand-in, the checks before and the
 * server's refusal, and the forced logout when the server stops accepting the session.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Assigned in setUp for every test, which is why tearDown stops it without a null check.
     */
    private AdminBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
        // What the splash does before anyone logs in.
        ZkApplication.setDeviceId("861234567890123");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opens the login screen as the splash does, fills in the form and taps the button. */
    private LoginActivity logIn(String phone, String password) {
        Application app = RuntimeEnvironment.getApplication();
        // setup() runs the activity through create, start and resume, so the form's views exist
        // before the fields are filled.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        // Nothing is awaited here. Callers wait on the Intent or the toast, or idle the main
        // looper, because the request and its answer come later.
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void aRecreatedLoginScreenShowsOneForm() {
        Application app = RuntimeEnvironment.getApplication();
        // recreate() tears the activity down and builds it again from saved state. Counting
        // LoginFragment instances afterwards catches a form added a second time on top of the
        // restored one.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class)).setup().recreate().get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LoginFragment).count());
    }

    @Test
    public void loginStoresTheSessionAndOpensHome() throws Exception {
        LoginActivity activity = logIn("13800000000", "admin123");
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda store the Intent it polls for, since a lambda
        // cannot assign a local; polling ends at the first non-null Intent.
        AppTestSupport.waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);

        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // On success the login screen finishes itself, so back does not return to it.
        assertTrue(activity.isFinishing());
        SPUtils prefs = SPUtils.getInstance("common_preferences");
        assertNotEquals("", prefs.getString("access_token"));
        // Stored and in-memory tokens must agree, not merely both be set.
        assertEquals(ZkApplication.accessToken, prefs.getString("access_token"));
        assertNotEquals("", prefs.getString("refresh_token"));
        assertEquals("1", prefs.getString("current_corp"));
        assertEquals("示例集团", prefs.getString("current_corp_name"));
        // The user row is loaded by key 1, and its id field must read back as "1".
        User user = ZkApplication.getDaoSession().getUserDao().load(1L);
        assertEquals("1", user.getId());
        assertEquals("13800000000", user.getPhone());
        assertEquals("系统管理员", user.getScreenName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysOnLogin() throws Exception {
        LoginActivity activity = logIn("13800000000", "wrong-password");
        AppTestSupport.waitUntil(() -> "手机号或密码错误".equals(AppTestSupport.latestToast()));

        // Exactly one login request reached the backend, so the refusal came from the server and
        // not from a check on the device.
        assertEquals(1, backend.calls("POST login"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // On failure the screen stays open and nothing is stored: no token and no user row.
        assertFalse(activity.isFinishing());
        assertEquals("", SPUtils.getInstance("common_preferences").getString("access_token"));
        assertNull(ZkApplication.getDaoSession().getUserDao().load(1L));
    }

    @Test
    public void emptyPhoneOrPasswordIsCaughtBeforeAnyRequest() throws Exception {
        // Two login screens are built here; only toasts and the request count are checked, so the
        // first screen left open does not affect the result.
        logIn("", "admin123");
        // Idling the main looper lets the toast be posted before latestToast reads it; no polling
        // is needed because no request is made.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("手机号不能为空", AppTestSupport.latestToast());

        logIn("13800000000", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("密码不能为空", AppTestSupport.latestToast());

        // Zero calls shows that both empty-field cases were refused before reaching the network.
        assertEquals(0, backend.calls("POST login"));
    }

    @Test
    public void aRejectedTokenLogsOutAndOpensLogin() throws Exception {
        LoginActivity login = logIn("13800000000", "admin123");
        Intent[] home = new Intent[1];
        AppTestSupport.waitUntil(() -> (home[0] = shadowOf(login).getNextStartedActivity()) != null);
        // The account is refreshed elsewhere: the stand-in stops accepting this access token.
        JsonObject body = new JsonObject();
        // The stored refresh token is sent straight through the app's HTTP service, so the backend
        // issues new tokens and stops accepting the access token the app still holds.
        // toBlocking().single() waits for the RxJava response, whose status must be 200.
        body.addProperty("refresh_token", ZkApplication.refreshToken);
        assertEquals(200, ZkApplication.getInstance(RuntimeEnvironment.getApplication()).getAppComponent()
                .getHttpService().refreshToken(body).toBlocking().single().getStatus());

        AppTestSupport.serveBleService();
        // MainActivity is built from the Intent the login screen recorded, as it would be after a
        // real login.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home[0]).setup().get();
        Intent[] next = new Intent[1];
        AppTestSupport.waitUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);

        // A rejected token sends the user back to login, closes home and shows the expiry toast.
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("登录状态已过期，请重新登录", AppTestSupport.latestToast());
        // The forced logout must clear every store: both tokens blank, no user with key 1 and no
        // corp rows.
        assertEquals("", SPUtils.getInstance("common_preferences").getString("access_token"));
        assertEquals("", SPUtils.getInstance("common_preferences").getString("refresh_token"));
        assertNull(ZkApplication.getDaoSession().getUserDao().load(1L));
        assertEquals(0, ZkApplication.getDaoSession().getCorpDao().count());
    }
}
