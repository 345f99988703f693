package com.syvevan.admin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvevan.admin.bean.Module;
import com.syvevan.admin.stub.AdminBackend;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its user does, on Robolectric: the backend stand-in, then the manifest's
 * launcher activity; the user grants the permissions, switches Bluetooth on when asked and logs in
 * with the seeded account. Prints each screen reached and the modules home lists. Its name
 * matches none of surefire's test patterns, so only {@code mvn -B test -Dtest=StartApp} runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * It asserts nothing beyond reaching home; what it finds is printed.
     */
    @Test
    public void start() throws Exception {
        AdminBackend backend = AppTestSupport.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // The user grants every permission the app asks for; the phone has an IMEI.
        shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei("861234567890123");

        // What a launcher does when the app's icon is tapped.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // The first launcher activity the manifest declares; get(0) throws if there is none.
        ActivityInfo launcher = pm.queryIntentActivities(launch, 0).get(0).activityInfo;
        // Made explicit, since open needs getComponent to load the Activity class.
        Activity screen = open(launch.setClassName(launcher.packageName, launcher.name));

        Intent next = nextIntent(screen);
        // The Bluetooth request comes only if the app asks for it; otherwise the first started
        // intent already leads to the login screen.
        if (BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(next.getAction())) {
            // The system asks to switch Bluetooth on; the user agrees.
            System.out.println("Bluetooth: switched on");
            BluetoothAdapter.getDefaultAdapter().enable();
            // The result goes back to the first screen, which then starts the next one.
            shadowOf(screen).receiveResult(next, Activity.RESULT_OK, null);
            next = nextIntent(screen);
        }
        screen = open(next);

        // The user logs in with the seeded account.
        ((EditText) screen.findViewById(R.id.phone)).setText("13800000000");
        ((EditText) screen.findViewById(R.id.password)).setText("admin123");
        screen.findViewById(R.id.btn_login).performClick();
        // The system binds BleService when home starts the Bluetooth SDK.
        AppTestSupport.serveBleService();
        screen = open(nextIntent(screen));

        RecyclerView list = screen.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> modules = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The adapter is filled after setup returns, so the test waits until it holds modules.
        AppTestSupport.waitUntil(() -> !modules.getData().isEmpty());
        List<String> names = new ArrayList<>();
        for (Object module : modules.getData()) {
            names.add(((Module) module).getName());
        }
        System.out.println("Modules: " + String.join(", ", names));
        backend.stop();
    }

    /** The next Activity the app starts from this one. */
    private static Intent nextIntent(Activity from) throws InterruptedException {
        // A one-element array, as the lambda cannot assign a local variable.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call sees the next started
        // Activity.
        AppTestSupport.waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Creates, starts and shows the Activity the intent names, and prints it and its title. */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // getComponent is null for an implicit intent, so every intent passed here must name its
        // class.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        TextView title = screen.findViewById(R.id.tv_title);
        System.out.println("Screen: " + type.getName() + (title == null ? "" : ", title: " + title.getText()));
        return screen;
    }
}
