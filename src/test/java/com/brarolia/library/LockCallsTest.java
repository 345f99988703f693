/*
 * Robolectric tests of EdenApi on locks built by BleLockStandIn and FrameLockStandIn, and of its
 * local key store. startEdenApi runs before each test, and once more inside the restart test. It
 * enables the shadow Bluetooth adapter and the BLE feature, clears the instance fields of EdenApi
 * and LockManager, binds BleService through the shadow application and initialises EdenApi. Tests
 * find locks with scanAndConnect, or build a Device from advertising data for the frame family.
 * They then bind as administrator, store a LocalKey, and unlock or move the barrier, checking both
 * the codes and the lock's state.
 */
package com.brarolia.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.brarolia.library.callback.LockManager;
import com.brarolia.library.module.Device;
import com.brarolia.library.module.LocalKey;
import com.brarolia.library.service.BleService;
import com.brarolia.library.stub.BleDeviceStandIn;
import com.brarolia.library.stub.BleLockStandIn;
import com.brarolia.library.stub.CodeUtilsStandIn;
import com.brarolia.library.stub.FrameLockStandIn;
import com.brarolia.library.stub.SdkCloud;
import com.brarolia.library.utils.LockErrorMessages;
import com.syvevan.admin.AppTestSupport;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The SDK's own calls through EdenApi on the locks of the "ble" and frame families
 * (BleLockStandIn, FrameLockStandIn), bound first as an administrator against the SDK cloud
 * stand-in; the local key store ("0key2.db").
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CodeUtilsStandIn.class, instrumentedPackages = "com.brarolia.library.utils")
public class LockCallsTest {

    /**
     * Static, so one cloud serves all tests in the class and is stopped after the last.
     */
    private static SdkCloud cloud;
    private EdenApi edenApi;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = new SdkCloud();
        cloud.start();
        cloud.pointJvmHere();
    }

    @AfterClass
    public static void stopCloud() throws Exception {
        cloud.stop();
    }

    /** As the app starts the SDK (ZkApplication.initEdenApi), in a fresh process. */
    @Before
    public void startEdenApi() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // Each class's static field named instance is set to null by reflection, so getInstance
        // builds fresh objects instead of handing back those from an earlier test.
        for (Class<?> singleton : new Class<?>[] {EdenApi.class, LockManager.class}) {
            java.lang.reflect.Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Intent intent = new Intent(app, BleService.class);
        BleService service = Robolectric.setupService(BleService.class);
        // Any bindService call for this intent receives the binder of the service set up just
        // above.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, BleService.class), service.onBind(intent));
        edenApi = EdenApi.getInstance(app, "YOUR_APP_ID", "YOUR_APP_SECRET", "api2");
        edenApi.init(() -> { });
        // Idling the main looper runs the work posted so far, such as the service connection
        // callback, before the test body starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void outOfRange() {
        // Locks are put in range by each test itself; clearing them here keeps one test's locks
        // out of the next test's scan.
        BleDeviceStandIn.clear();
    }

    /** The device as the SDK's scan reports it (brand "0" and "2" only), then connected. */
    private Device scanAndConnect(BleDeviceStandIn lock) throws Exception {
        Device[] found = new Device[1];
        // Only the device whose MAC matches the wanted lock is kept; other scan results are
        // ignored.
        edenApi.setOnFoundDeviceListener(device -> {
            if (device.getLockMac().equals(lock.mac())) {
                found[0] = device;
            }
        });
        edenApi.startScanDevice();
        // The lock comes into range after the scan starts, so it is reported by a live scan.
        BleDeviceStandIn.inRange(lock);
        AppTestSupport.waitUntil(() -> found[0] != null);
        return connect(found[0]);
    }

    private Device connect(Device device) throws Exception {
        Device[] connected = new Device[1];
        edenApi.connectDevice(device, 8000L, new com.brarolia.library.api.OnConnectCallback() {
            @Override
            public void connectSuccess(Device d) {
                connected[0] = d;
            }

            // Errors are ignored, so a failed connection shows up only as the wait below never
            // being satisfied.
            @Override
            public void connectError(int state, String lockMac) {
            }
        });
        AppTestSupport.waitUntil(() -> connected[0] != null);
        return connected[0];
    }

    /** addAdmin as the app calls it; the lock keeps what the phone gave it. */
    private void bind(Device device) throws Exception {
        assertEquals(0, addAdmin(device));
    }

    private int addAdmin(Device device) throws Exception {
        // MIN_VALUE marks that no answer has come yet, since 0 and negative codes are both real
        // answers.
        int[] bound = {Integer.MIN_VALUE};
        edenApi.addAdmin("super-user-token", device, (code, msg, roomId, keyId) -> bound[0] = code);
        AppTestSupport.waitUntil(() -> bound[0] != Integer.MIN_VALUE);
        return bound[0];
    }

    private static LocalKey key(String id, String mac, String userPassword, byte[] aesKey) {
        LocalKey key = new LocalKey();
        key.setKeyId(id);
        key.setLockMac(mac);
        key.setUserPWD(userPassword);
        key.setAesKey(aesKey);
        return key;
    }

    private void store(LocalKey... keys) {
        edenApi.updateLocalKey(new ArrayList<>(Arrays.asList(keys)));
    }

    /** [code, battery] of userUnlock. */
    private int[] unlock(Device device) throws Exception {
        // Slot 0 holds the code, starting at MIN_VALUE as the no-answer mark, and slot 1 the
        // battery level.
        int[] result = {Integer.MIN_VALUE, 0};
        edenApi.userUnlock(device, (code, msg, battery) -> {
            result[0] = code;
            result[1] = battery;
        });
        AppTestSupport.waitUntil(() -> result[0] != Integer.MIN_VALUE);
        return result;
    }

    /**
     * lock true calls userParkLock and false userParkUnlock; the test reads the result from the
     * lock's barrierUp flag.
     */
    private int park(Device device, boolean lock) throws Exception {
        int[] result = {Integer.MIN_VALUE};
        if (lock) {
            edenApi.userParkLock(device, (code, msg, battery) -> result[0] = code);
        } else {
            edenApi.userParkUnlock(device, (code, msg, battery) -> result[0] = code);
        }
        AppTestSupport.waitUntil(() -> result[0] != Integer.MIN_VALUE);
        return result[0];
    }

    @Test
    public void usersOpenTheDoorLocksAndMoveTheParkingLocksBarrier() throws Exception {
        BleDeviceStandIn door = BleLockStandIn.doorLock("C0:00:00:00:10:01", true);
        Device doorDevice = scanAndConnect(door);
        bind(doorDevice);
        // The stored key carries the user password this lock holds and no AES key.
        store(key("k1", door.mac(), (String) door.state().get("userPassword"), null));
        int[] doorOpened = unlock(doorDevice);
        assertEquals(0, doorOpened[0]);
        assertEquals(86, doorOpened[1]);
        assertEquals(1, door.state().get("unlocks"));
        // The clock entry can appear after the unlock callback has returned, so the test waits for
        // it instead of checking at once.
        AppTestSupport.waitUntil(() -> door.state().containsKey("clock"));
        // one link at a time: the SDK neither scans nor connects while a link is up
        edenApi.disConnect(doorDevice);

        BleDeviceStandIn parking = BleLockStandIn.parkLock("C0:00:00:00:10:02", true);
        Device parkingDevice = scanAndConnect(parking);
        bind(parkingDevice);
        store(key("k2", parking.mac(), (String) parking.state().get("userPassword"), null));
        assertEquals(0, park(parkingDevice, true));
        assertEquals(true, parking.state().get("barrierUp"));
        assertEquals(0, park(parkingDevice, false));
        assertEquals(false, parking.state().get("barrierUp"));
        edenApi.disConnect(parkingDevice);

        // The frame family's brand ("1") is not in the SDK's scan: a caller with its own scan
        // makes the Device from the advertising data.
        BleDeviceStandIn frameDoor = FrameLockStandIn.doorLock("C0:00:00:00:10:03", true);
        BleDeviceStandIn.inRange(frameDoor);
        Device frameDevice = connect(Device.newInstance(frameDoor.bluetoothDevice(), -50,
                frameDoor.scanResult().getScanRecord().getBytes()));
        bind(frameDevice);
        // For the frame lock, the stored password is its lockCode as text and the AES key is the
        // one the lock holds.
        store(key("k3", frameDoor.mac(), String.valueOf(frameDoor.state().get("lockCode")),
                (byte[]) frameDoor.state().get("aesKey")));
        int[] opened = unlock(frameDevice);
        assertEquals(0, opened[0]);
        assertEquals(77, opened[1]);
        assertEquals(1, frameDoor.state().get("unlocks"));
    }

    @Test
    public void aWrongPasswordIsRefusedByTheLockWithItsError() throws Exception {
        BleDeviceStandIn door = BleLockStandIn.doorLock("C0:00:00:00:10:04", true);
        Device doorDevice = scanAndConnect(door);
        bind(doorDevice);
        // A user password the lock does not hold makes the unlock fail with -12.
        store(key("k4", door.mac(), "00000000", null));
        assertEquals(-12, unlock(doorDevice)[0]);
        edenApi.disConnect(doorDevice);

        BleDeviceStandIn frameDoor = FrameLockStandIn.doorLock("C0:00:00:00:10:05", true);
        BleDeviceStandIn.inRange(frameDoor);
        Device frameDevice = connect(Device.newInstance(frameDoor.bluetoothDevice(), -50,
                frameDoor.scanResult().getScanRecord().getBytes()));
        bind(frameDevice);
        // lockCode + 1 gives a password one off the lock's code; the frame lock refuses it with
        // -17.
        store(key("k5", frameDoor.mac(), String.valueOf((Integer) frameDoor.state().get("lockCode") + 1),
                (byte[]) frameDoor.state().get("aesKey")));
        int[] refused = unlock(frameDevice);
        assertEquals(-17, refused[0]);
        assertEquals(0, frameDoor.state().get("unlocks"));
        // Neither refused lock counted an unlock.
        assertEquals(0, door.state().get("unlocks"));
        edenApi.disConnect(frameDevice);

        // a lock out of setting mode takes no administrator
        BleDeviceStandIn inUse = BleLockStandIn.doorLock("C0:00:00:00:10:09", false);
        // Built with false, the lock is out of setting mode. addAdmin gets -33, and the lock
        // stores no adminPassword.
        assertEquals(-33, addAdmin(scanAndConnect(inUse)));
        assertFalse(inUse.state().containsKey("adminPassword"));
    }

    @Test
    public void aLockThePhoneHoldsNoKeyForIsRefusedTheUser() throws Exception {
        BleDeviceStandIn door = BleLockStandIn.doorLock("C0:00:00:00:10:0A", true);
        // Nothing is bound or stored for this MAC, so unlocking fails with -92 and the lock counts
        // no unlock.
        assertEquals(-92, unlock(scanAndConnect(door))[0]);
        assertEquals(0, door.state().get("unlocks"));
    }

    @Test
    public void aLockThatDoesNotAnswerEndsInTheConnectFailure() throws Exception {
        // ignoreConnections makes the lock never answer, so the connect attempt, limited to 3000
        // ms, can only fail.
        BleDeviceStandIn door = BleLockStandIn.doorLock("C0:00:00:00:10:06", true).ignoreConnections();
        BleDeviceStandIn.inRange(door);
        Device device = Device.newInstance(door.bluetoothDevice(), -50, door.scanResult().getScanRecord().getBytes());
        Object[] failed = new Object[2];
        edenApi.connectDevice(device, 3000L, new com.brarolia.library.api.OnConnectCallback() {
            @Override
            public void connectSuccess(Device d) {
            }

            @Override
            public void connectError(int state, String message) {
                failed[0] = state;
                failed[1] = message;
            }
        });
        AppTestSupport.waitUntil(() -> failed[0] != null);
        // The failure arrives as -87, with the message LockErrorMessages gives for it.
        assertEquals(-87, failed[0]);
        assertEquals(LockErrorMessages.getMessage(-87), failed[1]);
    }

    @Test
    public void theLocalKeyStoreKeepsKeysAcrossARestartOfEdenApi() throws Exception {
        // The store starts this test empty.
        assertTrue(edenApi.isDatabaseEmpty());
        store(key("k6", "C0:00:00:00:10:07", "123456", new byte[] {1, 2, 3}),
                key("k7", "C0:00:00:00:10:08", "654321", null));
        // Deleting by key id removes k7 and leaves k6.
        edenApi.deleteLocalKey("k7");

        // Running startEdenApi again resets the singletons and builds a new EdenApi, so the keys
        // read next come from the persisted store, not from the old object.
        startEdenApi();
        assertFalse(edenApi.isDatabaseEmpty());
        ArrayList<LocalKey> keys = edenApi.getLocalKeys();
        assertEquals(1, keys.size());
        assertEquals("C0:00:00:00:10:07", keys.get(0).getLockMac());
        assertEquals("123456", keys.get(0).getUserPWD());
        // clearLocalKey removes the remaining key, leaving the store empty again.
        edenApi.clearLocalKey();
        assertTrue(edenApi.isDatabaseEmpty());
    }
}
