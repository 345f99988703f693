/*
 * Runs one full dorm-lock bind under Robolectric: home, the dorm list, the confirm dialog, then
 * AddLockActivity with a door lock and an entrance lock in range. CodeUtilsStandIn shadows a class
 * in the SDK's utils package, and that package is listed as instrumented so the shadow takes
 * effect. The backend starts inside the test, and the dorm screen's controller is kept so the
 * screen can be paused and resumed, which reloads the list after binding.
 */
package com.syvevan.admin;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brarolia.library.stub.BleDeviceStandIn;
import com.brarolia.library.stub.BleLockStandIn;
import com.brarolia.library.stub.CodeUtilsStandIn;
import com.brarolia.library.stub.SdkCloud;
import com.syvevan.admin.mvp.dorm.activity.DormActivity;
import com.syvevan.admin.mvp.lock.activity.AddLockActivity;
import com.syvevan.admin.stub.AdminBackend;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Binding a dorm lock: from the dorm list, a dorm with no lock is bound to the door lock the scan
 * lists (a lock of the SDK's "ble" family, lock version "0": addAdmin, then init_lock).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp", shadows = CodeUtilsStandIn.class,
        instrumentedPackages = "com.brarolia.library.utils")
public class BindLockTest {

    /**
     * Shared across the class; the SDK's HTTP client must point at it before it is built.
     */
    private static SdkCloud cloud;
    private AdminBackend backend;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = AppTestSupport.startSdkCloud();
    }

    @AfterClass
    public static void stopCloud() throws Exception {
        cloud.stop();
    }

    @Before
    public void freshSdk() throws Exception {
        // Clears SDK singletons from an earlier test and switches Bluetooth on before the app
        // starts.
        AppTestSupport.startBluetooth();
    }

    @After
    public void stop() {
        BleDeviceStandIn.clear();
        // Null when the test failed before startBackend ran, so the stop is skipped.
        if (backend != null) {
            backend.stop();
        }
    }

    /**
     * Collects one text view's text from each laid-out row, skipping rows that lack that id.
     */
    private static List<String> texts(Activity screen, int listId, int textId) {
        RecyclerView list = screen.findViewById(listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void aDormWithoutALockIsBoundToTheDoorLockTapped() throws Exception {
        backend = AppTestSupport.startBackend();
        ActivityController<DormActivity> dormScreen = Robolectric.buildActivity(DormActivity.class,
                AppTestSupport.openModule(AppTestSupport.loginAndOpenHome(), "宿舍管理")).setup();
        DormActivity dorms = dormScreen.get();
        // Waiting for all three statuses shows the list has loaded; the third row is the unbound
        // dorm.
        AppTestSupport.waitUntil(() -> texts(dorms, R.id.recycler_view, R.id.description)
                .equals(asList("已绑定", "已绑定", "未绑定")));
        ((RecyclerView) dorms.findViewById(R.id.recycler_view)).getChildAt(2).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the positive button's posted work, so the AddLockActivity start is recorded for
        // startNext.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AddLockActivity add = AppTestSupport.startNext(dorms, AddLockActivity.class);

        BleDeviceStandIn door = BleLockStandIn.doorLock("C0:00:00:00:20:01", true);
        BleDeviceStandIn entrance = BleLockStandIn.entranceLock("C0:00:00:00:20:02", true);
        // The locks come into range only after AddLockActivity is open, so both appear in its scan
        // list.
        BleDeviceStandIn.inRange(door, entrance);
        AppTestSupport.waitUntil(() -> texts(add, R.id.device_list, R.id.mac_address).size() == 2);
        List<String> names = texts(add, R.id.device_list, R.id.mac_address);
        // Scan order is not fixed, so the door lock's row is found by name; with exactly two rows
        // the other one is 1 - row.
        int row = names.indexOf(door.name());
        assertEquals(asList("门锁", "门禁"), asList(texts(add, R.id.device_list, R.id.lock_name).get(row),
                texts(add, R.id.device_list, R.id.lock_name).get(1 - row)));

        ((RecyclerView) add.findViewById(R.id.device_list)).getChildAt(row).performClick();
        // AddLockActivity finishes itself once binding succeeds, which is the signal to check the
        // results.
        AppTestSupport.waitUntil(add::isFinishing);
        assertEquals("绑定成功", AppTestSupport.latestToast());
        assertNotNull(door.state().get("adminPassword"));
        assertEquals(1, backend.calls("POST init_lock"));
        // The entrance lock was never connected, so only the tapped lock was touched.
        assertEquals(0, entrance.connections());

        // back on the dorm list, which reloads as it comes to the front
        dormScreen.pause().resume();
        // All three dorms now show as bound, which also proves the reload on resume ran.
        AppTestSupport.waitUntil(() -> texts(dorms, R.id.recycler_view, R.id.description)
                .equals(asList("已绑定", "已绑定", "已绑定")));
        // The lock's MAC, C0:00:00:00:20:01, is stored lowercase without colons.
        assertEquals("c00000002001", AdminBackend.string(
                backend.find("dorm", "3").getAsJsonObject("lock"), "mac_address"));
    }
}
