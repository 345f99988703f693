package com.brarolia.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.ScanCallback;
import android.content.Intent;
import android.os.Looper;
import android.os.ParcelUuid;

import com.brarolia.library.api.OnConnectCallback;
import com.brarolia.library.api.OnStartAdvertisingCallback;
import com.brarolia.library.command.AesUtil;
import com.brarolia.library.module.Device;
import com.brarolia.library.module.LocalKey;
import com.brarolia.library.module.RemoteControlEntranceKeyBean;
import com.brarolia.library.module.RemoteControlLiftKeyBean;
import com.brarolia.library.stub.BleDeviceStandIn;
import com.brarolia.library.stub.CommandDeviceStandIn;
import com.brarolia.library.stub.SdkCloud;
import com.brarolia.library.utils.BinaryUtils;
import com.brarolia.library.utils.ByteUtils;
import com.brarolia.library.utils.LockErrorMessages;
import com.syvevan.admin.AppTestSupport;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

/**
 * The SDK's own calls through EdenApi on the command family's devices (remote control, parking
 * lock, lift caller and controller): Bluetooth state, lift-caller advertising, remote-control
 * reads and threshold, the parking lock; and the cloud's refusal of a badly signed request.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkCallsTest {

    /** A key block a user's key carries (bytes 0-3 head, 16-31 AES key), held by the devices below. */
    private static final String USER_KEY =
            "5a0b1c2d00112233445566778899aabb0f1e2d3c4b5a69788796a5b4c3d2e1f0";

    /**
     * Static so that every test in the class shares one cloud, started before the first test and
     * stopped after the last.
     */
    private static SdkCloud cloud;
    private Application app;
    private EdenApi edenApi;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = AppTestSupport.startSdkCloud();
    }

    @AfterClass
    public static void stopCloud() throws Exception {
        cloud.stop();
    }

    /** As ZkApplication.initEdenApi, in a fresh process with Bluetooth on. */
    @Before
    public void startEdenApi() throws Exception {
        // Bluetooth is started and BleService served before the SDK is created and initialised, so
        // the SDK finds both when it starts.
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.startBluetooth();
        AppTestSupport.serveBleService();
        edenApi = EdenApi.getInstance(app, "YOUR_APP_ID", "YOUR_APP_SECRET", "api2");
        edenApi.init(() -> { });
        // The init callback is empty, so readiness is judged by polling isBleEnable until it
        // reports true.
        AppTestSupport.waitUntil(() -> edenApi.isBleEnable());
    }

    @After
    public void outOfRange() {
        BleDeviceStandIn.clear();
    }

    /** The device as the SDK's scan reports it. */
    private Device scan(BleDeviceStandIn device) throws Exception {
        // A one-element array acts as a holder the listener lambda can write to, since a lambda
        // may only capture effectively final locals.
        Device[] found = new Device[1];
        // Matches by MAC, so other devices the scan reports are ignored. A later match would
        // overwrite the holder, but the wait below returns once the first one arrives.
        edenApi.setOnFoundDeviceListener(d -> {
            if (d.getLockMac().equals(device.mac())) {
                found[0] = d;
            }
        });
        edenApi.startScanDevice();
        BleDeviceStandIn.inRange(device);
        AppTestSupport.waitUntil(() -> found[0] != null);
        return found[0];
    }

    /** connectDevice, the form that checks the local key store first: [device] or [null, error]. */
    private Object[] connect(Device device) throws Exception {
        // On success slot 0 holds the device. On error slot 1 holds the state code and the message
        // is dropped. Exactly one slot is non-null once the wait ends.
        Object[] result = new Object[2];
        // Connects with a timeout of 8000 ms.
        edenApi.connectDevice(device, 8000L, new OnConnectCallback() {
            @Override
            public void connectSuccess(Device d) {
                result[0] = d;
            }

            @Override
            public void connectError(int state, String message) {
                result[1] = state;
            }
        });
        AppTestSupport.waitUntil(() -> result[0] != null || result[1] != null);
        return result;
    }

    /**
     * Builds one LocalKey for the given MAC and state, with an empty password and the bytes of
     * USER_KEY as its AES key, and hands it to updateLocalKey in a single-element list.
     */
    private void store(String id, String mac, int state) {
        LocalKey key = new LocalKey();
        key.setKeyId(id);
        key.setLockMac(mac);
        key.setUserPWD("");
        key.setAesKey(ByteUtils.hexToBytes(USER_KEY));
        // Millisecond epoch times: the key is valid from 1_700_000_000_000 to 1_900_000_000_000.
        key.setStartDate(1_700_000_000_000L);
        key.setEndDate(1_900_000_000_000L);
        key.setState(state);
        edenApi.updateLocalKey(new ArrayList<>(Arrays.asList(key)));
    }

    /** What the system does when the user switches Bluetooth off or on. */
    private void switchBluetooth(boolean on) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
        // Changing the shadow adapter alone does not notify anyone. The ACTION_STATE_CHANGED
        // broadcast with EXTRA_STATE is what lets receivers registered for it hear the switch.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, on ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF));
    }

    /**
     * Returns a one-element array holding the message from onStartFailure. The array is read as
     * soon as call.accept returns, with no wait, so null means no failure was reported by then.
     */
    private static String[] advertise(java.util.function.Consumer<OnStartAdvertisingCallback> call) {
        String[] failure = new String[1];
        call.accept(new OnStartAdvertisingCallback() {
            @Override
            public void onStartSuccess() {
            }

            @Override
            public void onStartFailure(String s) {
                failure[0] = s;
            }
        });
        return failure;
    }

    /** The 16 bytes of the last service UUID the phone advertises (the radio is Robolectric's shadow). */
    private static byte[] advertisedBlock() {
        // Reads what the shadow advertiser last received, so this only reflects the most recent
        // start.
        AdvertiseData data = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeAdvertiser())
                .getLastAdvertisingData();
        List<ParcelUuid> uuids = data.getServiceUuids();
        UUID last = uuids.get(uuids.size() - 1).getUuid();
        // ByteBuffer writes big-endian, so the high 64 bits come first. The result holds the
        // UUID's 16 bytes in their written order.
        return ByteBuffer.allocate(16).putLong(last.getMostSignificantBits())
                .putLong(last.getLeastSignificantBits()).array();
    }

    @Test
    public void bluetoothStateScanFailureLinkLossAndUnbind() throws Exception {
        // Slot 0 holds the state code and slot 1 its message.
        Object[] state = new Object[2];
        edenApi.setOnBluetoothStateCallback((code, message) -> {
            state[0] = code;
            state[1] = message;
        });
        switchBluetooth(false);
        AppTestSupport.waitUntil(() -> state[0] != null);
        assertEquals(BluetoothAdapter.STATE_OFF, state[0]);
        // The message must be the one LockErrorMessages gives for STATE_OFF.
        assertEquals(LockErrorMessages.getMessage(BluetoothAdapter.STATE_OFF), state[1]);
        assertFalse(edenApi.isBleEnable());
        switchBluetooth(true);
        // Waits for STATE_ON itself, because slot 0 already holds STATE_OFF and a plain non-null
        // check would pass at once.
        AppTestSupport.waitUntil(() -> Integer.valueOf(BluetoothAdapter.STATE_ON).equals(state[0]));
        assertTrue(edenApi.isBleEnable());

        // The system reports that the SDK's scan failed.
        int[] scanFailure = {0};
        edenApi.setOnDeviceScanFailedCallback(code -> scanFailure[0] = code);
        edenApi.startScanDevice();
        ShadowBluetoothLeScanner scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        // The failure can only be injected once the SDK's scan is registered with the shadow
        // scanner.
        AppTestSupport.waitUntil(() -> !scanner.getActiveScans().isEmpty());
        // Calls the SDK's own ScanCallback directly. The assertion right after needs the failure
        // callback to run synchronously inside onScanFailed.
        scanner.getActiveScans().get(0).scanCallback().onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
        assertEquals(ScanCallback.SCAN_FAILED_INTERNAL_ERROR, scanFailure[0]);

        // connectDevice, the form that checks the local key store first; then the remote drops the link.
        BleDeviceStandIn remote = CommandDeviceStandIn.device("ISRC01", "C0:A1:00:00:08:01",
                CommandDeviceStandIn.REMOTE_CONTROL, "c1a2b3000801");
        Device device = scan(remote);
        store("r1", remote.mac(), 0);
        // Only slots 0 (device) and 2 (new state) are filled and checked.
        Object[] lost = new Object[3];
        edenApi.setOnDisconnectCallback((d, status, newState) -> {
            lost[0] = d;
            lost[2] = newState;
        });
        assertEquals(remote.mac(), ((Device) connect(device)[0]).getLockMac());
        remote.disconnect();
        AppTestSupport.waitUntil(() -> lost[0] != null);
        assertEquals(remote.mac(), ((Device) lost[0]).getLockMac());
        assertEquals(BluetoothProfile.STATE_DISCONNECTED, lost[2]);
        assertEquals(1, remote.connections());

        edenApi.unBindBleService();
        // Unbinding shows up as one unbound service connection on the shadow application, and
        // isBleEnable then reports false.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        assertFalse(edenApi.isBleEnable());
    }

    @Test
    public void liftCallerAndLiftControllerAdvertising() throws Exception {
        BleDeviceStandIn caller = CommandDeviceStandIn.liftCaller("ISU001", "C0:A1:00:00:0A:01", "c1a2b3000a01");
        Device callerDevice = scan(caller);
        // Null means onStartFailure was not called. The caller id is "0305" and the time is 30.
        assertNull(advertise(cb -> edenApi.startCallLift(callerDevice, "0305", 30, cb))[0]);
        assertTrue(edenApi.isAdvertising());
        // Lift caller payload: 0A 01, the id's bytes, the time.
        byte[] block = advertisedBlock();
        // Seven bytes: 0x0A, 0x01, the ASCII codes of '0', '3', '0' and '5', then 30.
        assertArrayEquals(new byte[] {0x0A, 0x01, '0', '3', '0', '5', 30}, Arrays.copyOf(block, 7));
        edenApi.stopAdvertising();
        assertFalse(edenApi.isAdvertising());

        // A lift controller's grant, encrypted under the user's key for controllers 1 and 3.
        BleDeviceStandIn controller = CommandDeviceStandIn.device("ISLB01", "C0:A1:00:00:04:09",
                CommandDeviceStandIn.LIFT_CONTROLLER, "c1a2b3000409");
        Device controllerDevice = scan(controller);
        // The controller's grant is encrypted under the stored key, so the key must be stored
        // before advertising starts.
        store("l1", controller.mac(), 0);
        assertNull(advertise(cb -> edenApi.startLCAdvertising(controllerDevice, new int[] {1, 3}, true, cb))[0]);
        assertTrue(edenApi.isAdvertising());
        // Decrypts with bytes 16-31 of USER_KEY, the AES half of the block.
        byte[] grant = AesUtil.decrypt(advertisedBlock(), Arrays.copyOfRange(ByteUtils.hexToBytes(USER_KEY), 16, 32));
        assertEquals(4, grant[0]);
        assertEquals(5, grant[1]);
        // Bytes 2-9 of the grant hold BinaryUtils.indicesToBytes for controllers 1 and 3, padded
        // with zeros or cut to 8 bytes by copyOf.
        assertArrayEquals(Arrays.copyOf(BinaryUtils.indicesToBytes(new int[] {1, 3}), 8), Arrays.copyOfRange(grant, 2, 10));
        edenApi.stopAdvertising();
        assertFalse(edenApi.isAdvertising());
    }

    @Test
    public void aSecondLiftCallWithinTenSecondsAdvertisesItsFullTenSeconds() throws Exception {
        Device callerDevice = scan(CommandDeviceStandIn.liftCaller("ISU001", "C0:A1:00:00:0A:02", "c1a2b3000a02"));
        assertNull(advertise(cb -> edenApi.startCallLift(callerDevice, "0305", 30, cb))[0]);
        // idleFor advances the main looper's clock and runs the delayed tasks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertNull(advertise(cb -> edenApi.startCallLift(callerDevice, "0305", 20, cb))[0]);
        // The check runs 12 s after the first call but only 5 s after the second, so advertising
        // must still be running on the second call's window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(edenApi.isAdvertising());
    }

    @Test
    public void remoteControlReadsItsKeysAndTakesItsThreshold() throws Exception {
        BleDeviceStandIn remote = CommandDeviceStandIn.device("ISRC01", "C0:A1:00:00:08:02",
                CommandDeviceStandIn.REMOTE_CONTROL, "c1a2b3000802");
        remote.state().put("remoteUserId", 20001L);
        remote.state().put("entranceKeys", new ArrayList<>(Arrays.asList(3, 5)));
        remote.state().put("liftKeys", new ArrayList<>(Arrays.asList(new int[] {1, 8, 2})));
        connect(scan(remote));

        Object[] user = new Object[2];
        edenApi.readRemoteControlUserid((code, msg, userId) -> {
            user[0] = code;
            user[1] = userId;
        });
        AppTestSupport.waitUntil(() -> user[0] != null);
        assertEquals(0, user[0]);
        // assertEquals(Object, Object) boxes 20001 as an Integer, so this passes only if the
        // callback's userId arrives as an Integer equal to 20001.
        assertEquals(20001, user[1]);

        // Each read callback appends its key list, so the list's size counts the callbacks
        // received so far.
        List<List<?>> read = new ArrayList<>();
        edenApi.readRemoteControlEntranceKeys((code, msg, keys) -> read.add(keys));
        AppTestSupport.waitUntil(() -> read.size() == 1);
        List<Integer> doors = new ArrayList<>();
        for (Object key : read.get(0)) {
            doors.add(((RemoteControlEntranceKeyBean) key).getDeviceNumber());
        }
        assertEquals(Arrays.asList(3, 5), doors);
        edenApi.readRemoteControlLiftKeys((code, msg, keys) -> read.add(keys));
        AppTestSupport.waitUntil(() -> read.size() == 2);
        RemoteControlLiftKeyBean lift = (RemoteControlLiftKeyBean) read.get(1).get(0);
        assertEquals(1, read.get(1).size());
        assertArrayEquals(new int[] {1, 8, 2}, new int[] {lift.getNumber(), lift.getUpFloor(), lift.getDownFloor()});

        Object[] set = new Object[1];
        edenApi.setDisconnectRemoteControlRssiThreshold(75, (code, msg) -> set[0] = code);
        AppTestSupport.waitUntil(() -> set[0] != null);
        assertEquals(0, set[0]);
        assertEquals(75, remote.state().get("disconnectRemoteRssi"));
    }

    @Test
    public void theUserRaisesAndLowersTheParkingLocksBarrier() throws Exception {
        BleDeviceStandIn park = CommandDeviceStandIn.device("ISPL01", "C0:A1:00:00:02:01",
                CommandDeviceStandIn.PARK_LOCK, "c1a2b3000201", new CommandDeviceStandIn().holdsKey(USER_KEY));
        Device device = scan(park);
        store("p1", park.mac(), 0);
        connect(device);

        // Integer.MIN_VALUE marks "not called yet", because 0 is the success code. Slot 1 receives
        // the reported battery level.
        int[] locked = {Integer.MIN_VALUE, 0};
        edenApi.userParkLock(device, (code, msg, battery) -> {
            locked[0] = code;
            locked[1] = battery;
        });
        AppTestSupport.waitUntil(() -> locked[0] != Integer.MIN_VALUE);
        assertEquals(0, locked[0]);
        assertEquals(86, locked[1]);
        assertEquals(true, park.state().get("barrierUp"));

        int[] unlocked = {Integer.MIN_VALUE};
        edenApi.userParkUnlock(device, (code, msg, battery) -> unlocked[0] = code);
        AppTestSupport.waitUntil(() -> unlocked[0] != Integer.MIN_VALUE);
        assertEquals(0, unlocked[0]);
        assertEquals(false, park.state().get("barrierUp"));
        AppTestSupport.waitUntil(() -> park.state().containsKey("time"));
    }

    @Test
    public void aParkingLockThatDoesNotHoldTheUsersKeyRefusesIt() throws Exception {
        BleDeviceStandIn park = CommandDeviceStandIn.device("ISPL02", "C0:A1:00:00:02:02",
                CommandDeviceStandIn.PARK_LOCK, "c1a2b3000202", new CommandDeviceStandIn().holdsKey(USER_KEY.replace('5', '6')));
        Device device = scan(park);
        store("p2", park.mac(), 0);
        connect(device);

        int[] locked = {Integer.MIN_VALUE};
        edenApi.userParkLock(device, (code, msg, battery) -> locked[0] = code);
        AppTestSupport.waitUntil(() -> locked[0] != Integer.MIN_VALUE);
        // -115 is also the code CommandCipher.checkResponse gives for a reply with a bad checksum.
        // The lock's barrier state stays unset.
        assertEquals(-115, locked[0]);
        assertNull(park.state().get("barrierUp"));
    }

    @Test
    public void advertisingWithoutBluetoothOrTheServiceReachesTheFailureCallback() throws Exception {
        BleDeviceStandIn caller = CommandDeviceStandIn.liftCaller("ISU002", "C0:A1:00:00:0A:02", "c1a2b3000a02");
        Device device = scan(caller);
        switchBluetooth(false);
        // With Bluetooth off, the failure message is reported during the call itself and
        // advertising never starts.
        assertEquals("手机蓝牙未开启", advertise(cb -> edenApi.startCallLift(device, "0305", 30, cb))[0]);
        assertFalse(edenApi.isAdvertising());

        switchBluetooth(true);
        // Bluetooth is switched back on first, so the next failure comes only from the unbound
        // service.
        edenApi.unBindBleService();
        assertEquals("未启动BLE服务", advertise(cb -> edenApi.startLCAdvertising(device, new int[] {1}, false, cb))[0]);
        assertFalse(edenApi.isAdvertising());
    }

    @Test
    public void aCloudRequestWithABadSignatureIsRefused() throws Exception {
        // An app whose secret is not the one the cloud holds for its app key.
        AppTestSupport.startBluetooth();
        // A different secret from startEdenApi's. No init is needed for this cloud-only call.
        edenApi = EdenApi.getInstance(app, "YOUR_APP_ID", "NOT_THE_APP_SECRET", "api2");
        Object[] answer = new Object[3];
        edenApi.unauthorizedLogin("13800000000", (code, msg, data) -> {
            answer[0] = code;
            answer[1] = msg;
            answer[2] = data;
        });
        AppTestSupport.waitUntil(() -> answer[0] != null);
        // The cloud answers with code 1003, its signature-error message and no data.
        assertEquals(1003, answer[0]);
        assertEquals("签名错误", answer[1]);
        assertNull(answer[2]);
    }
}
