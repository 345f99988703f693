package com.syvevan.admin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.brarolia.library.EdenApi;
import com.brarolia.library.callback.LockManager;
import com.brarolia.library.service.BleService;
import com.brarolia.library.stub.BleDeviceStandIn;
import com.brarolia.library.stub.SdkCloud;
import com.syvevan.admin.config.ServerConfig;
import com.syvevan.admin.login.LoginView;
import com.syvevan.admin.login.presenter.LoginPresenter;
import com.syvevan.admin.mvp.main.activity.CorpListActivity;
import com.syvevan.admin.mvp.main.activity.MainActivity;
import com.syvevan.admin.mvp.main.activity.MineActivity;
import com.syvevan.admin.stub.AdminBackend;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared by the app's tests: the admin backend stand-in on a free loopback port with the app
 * pointed at it, and a wait that keeps the main looper running while Rx answers arrive from the
 * io threads.
 */
public final class AppTestSupport {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private AppTestSupport() {
    }

    /** Starts the backend stand-in from its seed file and points ServerConfig.BASE_URL at it. */
    public static AdminBackend startBackend() throws Exception {
        // Port 0 lets the system pick a free loopback port, so runs never clash over a fixed one.
        AdminBackend backend = new AdminBackend();
        // The base URL that start returns replaces BASE_URL; call this before loginAndOpenHome so
        // the login goes to this backend.
        ServerConfig.BASE_URL = backend.start(0);
        return backend;
    }

    /** Runs the main looper (its clock included) until the condition holds; fails after 10 s. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time because idleFor moves the looper's own clock ahead. Each
        // pass adds 100 ms of looper time against roughly 10 ms of sleep, so an app delay of 1 s
        // passes in about 0.1 s of real time.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            // This advances the paused main looper by 100 ms and runs whatever falls due, so
            // delayed posts fire without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The sleep gives the io threads time to post their answers to the main looper before
            // the next check.
            Thread.sleep(10);
        }
    }

    /**
     * The text of the latest toast, or null. ToastUtils (utilcode) shows its text in a view of its
     * own (android:id/message), where ShadowToast.getTextOfLatestToast() does not look.
     */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast with no custom view is a plain Robolectric toast, whose text the shadow reads
        // directly.
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * The system's part when MainActivity starts the Bluetooth SDK (EdenApi.init binds
     * BleService): Robolectric binds no service by itself, so this hands over BleService's binder
     * for its Intent, on a device with Bluetooth LE. Call it before MainActivity starts.
     */
    public static void serveBleService() {
        Application app = RuntimeEnvironment.getApplication();
        // Setting the system feature makes the device report Bluetooth LE support.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        Intent intent = new Intent(app, BleService.class);
        BleService service = Robolectric.setupService(BleService.class);
        // Any bindService with an equal Intent now gets this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, BleService.class), service.onBind(intent));
    }

    /** Logs in as LoginFragment does and starts MainActivity the way its showLoginSuccess does. */
    public static MainActivity loginAndOpenHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ZkApplication.setDeviceId("robolectric-device");
        // A one-element array lets the anonymous view set the flag from its callback.
        boolean[] loggedIn = new boolean[1];
        new LoginPresenter(new LoginView() {
            @Override
            public void showLoginSuccess() {
                loggedIn[0] = true;
            }

            @Override
            public void dismiss() {
            }
        }, ZkApplication.getInstance(app).getAppComponent().getHttpService())
                .login("13800000000", "admin123");
        // The login answer reaches showLoginSuccess through the main looper, which only waitUntil
        // runs.
        AppTestSupport.waitUntil(() -> loggedIn[0]);
        // This must come before setup below, because MainActivity binds BleService while it
        // starts.
        AppTestSupport.serveBleService();
        return Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class))
                .setup().get();
    }

    /** The screens start and startNext built, for closeScreens. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /** Builds and shows the screen for this Intent, as the system does when an activity starts it. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup takes the screen through create, start and resume; the controller is kept so that
        // closeScreens can destroy it.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /**
     * Starts the screen that the activity started last, with the Intent it built, after checking
     * it is the expected screen.
     */
    public static <T extends Activity> T startNext(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the Intent it returns, so a second call returns the
        // following start or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Assert.assertNotNull("no screen started", intent);
        Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    /**
     * Destroys the screens start and startNext built, newest first, so that their fragments leave
     * EventBus (which outlives a test) before the next test posts events.
     */
    public static void closeScreens() {
        // Idling first lets work the test left posted run before the screens go.
        shadowOf(Looper.getMainLooper()).idle();
        // Newest first, so a screen closes before the screen that started it.
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        screens.clear();
    }

    /**
     * Waits for home's module list, clicks the row of the module with this name and returns the
     * Intent that MainFragment starts for it. Needs a screen tall enough for all rows (e.g.
     * {@code @Config(qualifiers = "w360dp-h800dp")}).
     */
    public static Intent openModule(MainActivity home, String name) throws InterruptedException {
        RecyclerView list = home.findViewById(R.id.recycler_view);
        View[] row = new View[1];
        // Rows appear only after the adapter gets its data, so the search repeats. If two rows
        // carry the name, the later one wins.
        waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(R.id.module_name);
                if (text != null && name.contentEquals(text.getText())) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        row[0].performClick();
        // The Intent is returned but not started; callers pass it to start.
        return shadowOf(home).getNextStartedActivity();
    }

    /** Mine, 切换集团, the corp named so: returns once home lists that corp's modules. */
    public static void switchCorp(MainActivity home, String name) throws InterruptedException {
        RecyclerView modules = home.findViewById(R.id.recycler_view);
        // This waits for the first load, so before holds real module names and not an empty list.
        waitUntil(() -> !shown(modules, R.id.module_name).isEmpty());
        List<String> before = shown(modules, R.id.module_name);
        home.findViewById(R.id.m_mine).performClick();
        // Idling lets the click's startActivity be recorded before startNext reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Activity mine = startNext(home, MineActivity.class);
        mine.findViewById(R.id.enter_corp_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity corps = startNext(mine, CorpListActivity.class);
        RecyclerView list = corps.findViewById(R.id.recycler_view);
        waitUntil(() -> row(list, name) != null);
        row(list, name).performClick();
        // This returns only after home has reloaded. The new corp must list different modules from
        // the old one, or the wait fails after 10 s.
        waitUntil(() -> corps.isFinishing() && !shown(modules, R.id.module_name).equals(before));
    }

    /**
     * For the Bluetooth jobs: the SDK cloud stand-in with the JVM pointed at it. Call it before
     * the SDK's HTTP client is built (in @BeforeClass, before {@link #startBluetooth}).
     */
    public static SdkCloud startSdkCloud() throws Exception {
        SdkCloud cloud = new SdkCloud();
        cloud.start();
        cloud.pointJvmHere();
        return cloud;
    }

    /**
     * As in a fresh process, before the app starts: no SDK singletons left from an earlier test
     * (they hold the earlier test's application and service), no devices in range, and Bluetooth
     * switched on as the user does when the splash asks.
     */
    public static void startBluetooth() throws Exception {
        // Clearing the static instance fields makes the next getInstance build fresh objects. If
        // either class renames the field, this throws NoSuchFieldException.
        for (Class<?> singleton : new Class<?>[] {EdenApi.class, LockManager.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        BleDeviceStandIn.clear();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /**
     * Like waitUntil, but the main looper's clock runs no faster than real time, so the app's and
     * the SDK's own timeouts (connect 8 s, bind 12 s) don't overtake answers that come over the
     * network from the SDK cloud stand-in. Fails after 30 s.
     */
    public static void waitInRealTime(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 30 s");
            }
            // Each pass adds only 10 ms of looper time and sleeps at least 10 ms, so the looper
            // clock never runs ahead of real time. For example, an 8 s connect timeout needs at
            // least 800 passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** Waits until the scan list shows the device named so, then taps its row. */
    public static void tapDevice(Activity screen, int listId, String name) throws InterruptedException {
        RecyclerView list = screen.findViewById(listId);
        View[] row = new View[1];
        // Unlike openModule, this stops at the first matching row.
        waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                TextView label = child.findViewById(R.id.mac_address);
                if (label != null && name.contentEquals(label.getText())) {
                    row[0] = child;
                    return true;
                }
            }
            return false;
        });
        row[0].performClick();
    }

    /** Every text shown under the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Visibility is checked for each view on its own; a parent's visibility is not taken into
        // account.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Clicks and runs the main looper: the toast shows, and ButterKnife's click debounce lets the
     * next click through.
     */
    public static String toastAfterClick(View view) {
        view.performClick();
        // Idling shows the toast and lets the click debounce expire.
        shadowOf(Looper.getMainLooper()).idle();
        return latestToast();
    }

    /** The views under the root that pass the test, in tree order. */
    public static List<View> find(View root, Predicate<View> test) {
        List<View> found = new ArrayList<>();
        if (test.test(root)) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), test));
            }
        }
        return found;
    }

    /** The list's row that shows this text, or null. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // The row must show exactly this text; a longer text containing it does not count.
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Whether ToastUtils showed this text (a later toast may cover it). */
    public static boolean toastShown(String text) {
        // This looks at every toast shown since the last reset, not only the latest one.
        return ShadowToast.showedCustomToast(text, android.R.id.message);
    }

    /** The texts of one view id in each row the list shows. */
    public static List<String> shown(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            // Rows without this view are skipped, so the result can be shorter than the row count.
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }
}
