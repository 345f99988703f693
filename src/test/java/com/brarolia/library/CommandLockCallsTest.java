/*
 * Robolectric tests that drive EdenApi against a lock built by CommandDeviceStandIn. Each test
 * checks both the values handed to the callbacks and the lock's state map. The cloud starts once
 * for the class. Before each test, Bluetooth and the BLE service are brought up, EdenApi is
 * initialised, and a door lock holding USER_KEY is built. Tests connect through connect, then make
 * calls through call or ok, which block until the callback writes its code into slot 0. After each
 * test the link is dropped and the devices are taken out of range.
 */
package com.brarolia.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.brarolia.library.api.OnConnectCallback;
import com.brarolia.library.module.Device;
import com.brarolia.library.module.ISNfcV2Key;
import com.brarolia.library.module.KeyInfo;
import com.brarolia.library.module.LocalKey;
import com.brarolia.library.module.LockLog;
import com.brarolia.library.stub.BleDeviceStandIn;
import com.brarolia.library.stub.CommandDeviceStandIn;
import com.brarolia.library.stub.SdkCloud;
import com.brarolia.library.utils.ByteUtils;
import com.brarolia.library.utils.LockErrorMessages;
import com.syvevan.admin.AppTestSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK's own door-lock calls through EdenApi on a command-family lock (brand "2",
 * BleCommandSender; CommandDeviceStandIn): lock info and upkeep, settings, keys, passwords and
 * logs, gateway; a card sender's card; a wrong key or password refused by the lock.
 */
@RunWith(RobolectricTestRunner.class)
public class CommandLockCallsTest {

    /** The key block of the user's key, which the locks below hold. */
    private static final String USER_KEY =
            "5a0b1c2d00112233445566778899aabb0f1e2d3c4b5a69788796a5b4c3d2e1f0";

    /**
     * Static, so one cloud serves every test in the class; it is stopped after the last one.
     */
    private static SdkCloud cloud;
    private EdenApi edenApi;
    private CommandDeviceStandIn responder;
    private BleDeviceStandIn lock;
    /**
     * Set by each test when it connects; disconnectAndOutOfRange reads it, so a test that connects
     * must store its device here for the link to be closed.
     */
    private Device device;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = AppTestSupport.startSdkCloud();
    }

    @AfterClass
    public static void stopCloud() throws Exception {
        cloud.stop();
    }

    /** As ZkApplication.initEdenApi; a door lock in range that holds the user's key. */
    @Before
    public void startEdenApiAndConnect() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.startBluetooth();
        AppTestSupport.serveBleService();
        edenApi = EdenApi.getInstance(app, "YOUR_APP_ID", "YOUR_APP_SECRET", "api2");
        edenApi.init(() -> { });
        // Scanning in connect needs Bluetooth, so setup blocks until EdenApi reports it enabled.
        AppTestSupport.waitUntil(() -> edenApi.isBleEnable());
        // The responder holds USER_KEY, so a phone that stores the same block passes the lock's
        // identity check. lock wraps the responder as a door-type device with this name and MAC.
        responder = new CommandDeviceStandIn().holdsKey(USER_KEY);
        lock = CommandDeviceStandIn.device("ISDL01", "C0:A1:00:00:00:01", CommandDeviceStandIn.DOOR,
                "c1a2b3000001", responder);
    }

    /** The link goes down with the test (a link left up disturbs the next test's connection). */
    @After
    public void disconnectAndOutOfRange() {
        if (device != null) {
            edenApi.disConnect(device);
        }
        // Clearing the devices in range keeps a later test's scan from reporting this test's lock.
        BleDeviceStandIn.clear();
    }

    /** The device as the SDK's scan reports it, with this key block (if any) stored for it, connected. */
    private Device connect(BleDeviceStandIn door, String keyBlock) throws Exception {
        Device[] found = new Device[1];
        // The listener keeps only the device whose MAC matches the wanted one, because the scan
        // may report other devices in range.
        edenApi.setOnFoundDeviceListener(d -> {
            if (d.getLockMac().equals(door.mac())) {
                found[0] = d;
            }
        });
        edenApi.startScanDevice();
        // The lock comes into range only after the scan has started, so it is found through a live
        // scan result.
        BleDeviceStandIn.inRange(door);
        AppTestSupport.waitUntil(() -> found[0] != null);
        // With a null block no local key is stored; the card-sender test connects this way.
        if (keyBlock != null) {
            LocalKey key = new LocalKey();
            // The key id is the lock's MAC, and the user password is empty; only the key block is
            // set.
            key.setKeyId(door.mac());
            key.setLockMac(door.mac());
            key.setUserPWD("");
            key.setAesKey(ByteUtils.hexToBytes(keyBlock));
            edenApi.updateLocalKey(new ArrayList<>(Arrays.asList(key)));
        }
        Device[] connected = new Device[1];
        edenApi.connectDevice(found[0], 8000L, new OnConnectCallback() {
            @Override
            public void connectSuccess(Device d) {
                connected[0] = d;
            }

            // Errors are ignored, so a failed connection shows up only as the wait below never
            // being satisfied.
            @Override
            public void connectError(int state, String message) {
            }
        });
        AppTestSupport.waitUntil(() -> connected[0] != null);
        return connected[0];
    }

    /** Makes a call whose callback puts what it receives in the array (the code first); waits for it. */
    private static Object[] call(Consumer<Object[]> call) throws Exception {
        // Five slots: the callback puts its code in slot 0 and up to four other values in slots 1
        // to 4. Unused slots stay null, and the assertArrayEquals checks below include those
        // nulls.
        Object[] answer = new Object[5];
        call.accept(answer);
        // Every callback in these tests writes slot 0 last, so once it is non-null the other slots
        // are already filled.
        AppTestSupport.waitUntil(() -> answer[0] != null);
        return answer;
    }

    private static void ok(Consumer<Object[]> call) throws Exception {
        // The literal 0 is boxed to Integer and compared by equals with the code the callback
        // returned, so any non-zero code fails the test.
        assertEquals(0, call(call)[0]);
    }

    @Test
    public void lockInfoStateDisconnectTimeAndFactorySetting() throws Exception {
        device = connect(lock, USER_KEY);
        // The lock's live state map. Values put here are what getLockInfo and getLockState report
        // back, and the calls below write their effects into it.
        Map<String, Object> state = lock.state();
        state.put("lockType", 0x0102);
        state.put("useState", 1);
        state.put("locked", 1);
        state.put("opens", 12);
        state.put("closes", 11);
        Object[] info = call(a -> edenApi.getLockInfo((code, msg, type, software, hardware, useState) -> {
            a[1] = type;
            a[2] = software;
            a[3] = hardware;
            a[4] = useState;
            a[0] = code;
        }));
        // firmware 01 02 00 03: the software version from its first two bytes, the hardware's from the others
        assertArrayEquals(new Object[] {0, 0x0102, "0.1.0.2", "0.0.0.3", 1}, info);
        Object[] lockState = call(a -> edenApi.getLockState(device, (code, msg, battery, locked, opens, closes) -> {
            a[1] = battery;
            a[2] = locked;
            a[3] = opens;
            a[4] = closes;
            a[0] = code;
        }));
        // The battery value 86 is not put in the map above; the lock reports it unprompted.
        assertArrayEquals(new Object[] {0, 86, 1, 12, 11}, lockState);

        // The 30 passed to updateTime is stored by the lock as disconnectTime.
        ok(a -> edenApi.updateTime(device, 30, (code, msg) -> a[0] = code));
        assertEquals(30, state.get("disconnectTime"));
        // A password is added first so the factory reset has something to erase. After the reset,
        // the key and password lists are empty and restores counts one reset.
        ok(a -> edenApi.addLockPassword(device, false, true, false, "135790", (code, msg, number) -> a[0] = code));
        ok(a -> edenApi.restoreFactorySetting(device, (code, msg) -> a[0] = code));
        assertTrue(CommandDeviceStandIn.keys(state).isEmpty());
        assertTrue(CommandDeviceStandIn.passwords(state).isEmpty());
        assertEquals(1L, state.get("restores"));
    }

    @Test
    public void lockSettingsCardAndFingerprintModesAndTheirNotices() throws Exception {
        device = connect(lock, USER_KEY);
        // Each setting is checked afterwards in the lock's state, not only through its success
        // code.
        ok(a -> edenApi.changeElectronicLock(device, true, (code, msg) -> a[0] = code));
        ok(a -> edenApi.changeOpenTone(device, false, (code, msg) -> a[0] = code));
        ok(a -> edenApi.changeNormalOpen(device, true, (code, msg) -> a[0] = code));
        ok(a -> edenApi.changeAntiLockAlarm(device, true, (code, msg) -> a[0] = code));
        ok(a -> edenApi.changeLockUseState(device, 2, (code, msg) -> a[0] = code));
        Map<String, Object> state = lock.state();
        assertEquals(true, state.get("electronicLock"));
        assertEquals(false, state.get("openTone"));
        assertEquals(true, state.get("normalOpen"));
        assertEquals(true, state.get("antiLockAlarm"));
        assertEquals(2, state.get("useState"));

        // A card shown to the lock in add-card mode becomes its card 1.
        Object[] card = new Object[3];
        // The card notice arrives unasked once a card is shown to the lock. It writes the card
        // number into slot 1 and the code last, and slot 2 stays null.
        edenApi.addCardNotify((code, msg, number) -> {
            card[1] = number;
            card[0] = code;
        });
        ok(a -> edenApi.changeAddCardMode(device, true, true, false, true, (code, msg) -> a[0] = code));
        // The lock records these four flags as the single value 0b101, which is 5.
        assertEquals(0b101, state.get("addCardMode"));
        responder.cardPresented(lock);
        AppTestSupport.waitUntil(() -> card[0] != null);
        assertArrayEquals(new Object[] {0, 1, null}, card);

        // A finger placed in add-fingerprint mode becomes fingerprint 1; the app confirms the notice.
        Object[] finger = new Object[3];
        edenApi.addFingerprintNotify((code, msg, number, value) -> {
            finger[1] = number;
            finger[2] = value;
            finger[0] = code;
        });
        // The fingerprint mode call reports open as well as the code; the test expects open to be
        // 1.
        Object[] mode = call(a -> edenApi.changeAddFingerprintManagement(device, true, false, true, false,
                (code, msg, open) -> {
                    a[1] = open;
                    a[0] = code;
                }));
        assertEquals(1, mode[1]);
        responder.fingerPlaced(lock);
        AppTestSupport.waitUntil(() -> finger[0] != null);
        assertArrayEquals(new Object[] {0, 1, 1}, finger);
        ok(a -> edenApi.messageConfirm(device, (code, msg) -> a[0] = code));
        // messageConfirm makes the lock mark its latest event as confirmed.
        assertEquals(state.get("event"), state.get("confirmed"));
        // Two keys remain: the card added above and this fingerprint.
        assertEquals(2, CommandDeviceStandIn.keys(state).size());
    }

    @Test
    public void passwordsKeysAndTheLockLog() throws Exception {
        device = connect(lock, USER_KEY);
        Object[] added = call(a -> edenApi.addLockPassword(device, false, true, false, "123456", (code, msg, number) -> {
            a[1] = number;
            a[0] = code;
        }));
        // On an empty lock the first password gets number 1; the other callback values are unused.
        assertArrayEquals(new Object[] {0, 1, null, null, null}, added);
        ok(a -> edenApi.changePassword(device, 1, "123456", "654321", (code, msg) -> a[0] = code));
        assertEquals("654321", CommandDeviceStandIn.passwords(lock.state()).get(1));

        Object[] count = call(a -> edenApi.getKeyCount(device, (code, msg, fingerprints, passwords, cards) -> {
            a[1] = fingerprints;
            a[2] = passwords;
            a[3] = cards;
            a[0] = code;
        }));
        // Counts come in the order fingerprints, passwords, cards: only the one password exists.
        assertArrayEquals(new Object[] {0, 0, 1, 0, null}, count);
        Object[] info = call(a -> edenApi.getKeyInfo(device, CommandDeviceStandIn.PASSWORD, 0, 5, (code, msg, total, keys) -> {
            a[1] = total;
            a[2] = keys;
            a[0] = code;
        }));
        assertEquals(1, info[1]);
        KeyInfo key = (KeyInfo) ((List<?>) info[2]).get(0);
        assertEquals(1, key.getKeyCode());
        assertEquals(0b10, key.getKeyProperty());

        // The log holds the password added and changed.
        Object[] overview = call(a -> edenApi.getLockLogOverview(device, (code, msg, first, last) -> {
            a[1] = first;
            a[2] = last;
            a[0] = code;
        }));
        // Log numbers arrive as Long: entry 1 is the password added and entry 2 the change.
        assertArrayEquals(new Object[] {0, 1L, 2L, null, null}, overview);
        Object[] record = call(a -> edenApi.getLockLog(device, 2, (code, msg, log) -> {
            a[1] = log;
            a[0] = code;
        }));
        LockLog log = (LockLog) record[1];
        assertEquals(0, record[0]);
        // Entry 2 records password 1 with keyOperation 3 and the new password, so the change is
        // logged with its result.
        assertEquals(2, log.logType);
        assertEquals(1, log.keyCode);
        assertEquals(CommandDeviceStandIn.PASSWORD, log.keyType);
        assertEquals(3, log.keyOperation);
        assertEquals("654321", log.privatePwd);

        // Deleting password 1 leaves the lock with no keys at all.
        ok(a -> edenApi.deleteKey(device, CommandDeviceStandIn.PASSWORD, 1, (code, msg) -> a[0] = code));
        assertTrue(CommandDeviceStandIn.keys(lock.state()).isEmpty());
    }

    @Test
    public void aGatewayAddsTheLockAndSearches() throws Exception {
        device = connect(lock, USER_KEY);
        Object[] added = new Object[3];
        edenApi.addGatewayLog((code, msg, lockMac, gatewayMac) -> {
            added[1] = lockMac;
            added[2] = gatewayMac;
            added[0] = code;
        });
        // enableAddGateway lets the lock accept a gateway; when one adds itself, the notice
        // registered above reports both MACs.
        ok(a -> edenApi.enableAddGateway(device, 1, (code, msg) -> a[0] = code));
        responder.gatewayAdds(lock, "D0:B1:00:00:00:07");
        AppTestSupport.waitUntil(() -> added[0] != null);
        // The notice gives the MACs as hex without separators, while the lock's state keeps the
        // colon form.
        assertArrayEquals(new Object[] {0, "C0A100000001", "D0B100000007"}, added);
        assertEquals("D0:B1:00:00:00:07", lock.state().get("gateway"));
        ok(a -> edenApi.enableGatewaySearch(device, 60, (code, msg) -> a[0] = code));
        assertEquals(60, lock.state().get("gatewaySearch"));
    }

    @Test
    public void aCardSendersCardIsReadAndClearedWithTheRoomsCardReaderKey() throws Exception {
        // A card-sender device with its own key block and card-reading key, separate from the door
        // lock built in setup.
        BleDeviceStandIn sender = CommandDeviceStandIn.device("ISCB05", "C0:A1:00:00:05:05",
                CommandDeviceStandIn.CARD_SENDER, "c1a2b3000505", new CommandDeviceStandIn().holdsKey(
                        "4c0d1e2f00112233445566778899aabb1f2e3d4c5b6a79889786a5b4c3d2e1f0")
                        .readsCards("5a5a5a5a5a5a5a5a5a5a5a5a5a5a5a5a"));
        // The card on the sender holds a V2 key in sector 3.
        ISNfcV2Key onCard = new ISNfcV2Key();
        onCard.communityCode = 3501;
        onCard.userID = 20001;
        onCard.cardType = 1;
        onCard.liftControllerKeyType = 1;
        onCard.entranceDeviceGroups = new int[] {2, 5};
        Map<String, Object> card = new java.util.HashMap<>();
        card.put("id", 5001);
        card.put("key3", onCard.toByteArray());
        // The card map is shared with the sender's state, so the later assertions see what the
        // clear calls write into it.
        sender.state().put("card", card);
        device = connect(sender, null);
        // The card methods use the key of the sender's room, which the SDK cloud gives.
        ok(a -> edenApi.getCardReaderPublicKey("3501", "super-user-token", (code, msg) -> a[0] = code));

        // Reads sector 3 and parses it back into an ISNfcV2Key; the assertions check the fields
        // set above come back unchanged.
        Object[] read = call(a -> edenApi.readCardV2(3, (code, msg, key) -> {
            a[1] = key;
            a[0] = code;
        }));
        ISNfcV2Key key = (ISNfcV2Key) read[1];
        assertEquals(0, read[0]);
        assertEquals(3501, key.communityCode);
        assertEquals(20001, key.userID);
        assertArrayEquals(new int[] {2, 5}, key.entranceDeviceGroups);
        ok(a -> edenApi.clearCardEncrypt(3, (code, msg) -> a[0] = code));
        // clearCardEncrypt records sector 3 in clearedSectors; clearCardV2 then removes key3 from
        // the card.
        assertEquals(Arrays.asList(3), card.get("clearedSectors"));
        ok(a -> edenApi.clearCardV2(3, (code, msg) -> a[0] = code));
        assertFalse(card.containsKey("key3"));
    }

    @Test
    public void aWrongPasswordOrKeyIsRefusedByTheLockWithItsError() throws Exception {
        device = connect(lock, USER_KEY);
        // The lock now holds password 1 as 123456, which the change below does not match.
        ok(a -> edenApi.addLockPassword(device, false, true, false, "123456", (code, msg, number) -> a[0] = code));
        Object[] wrongPassword = call(a -> edenApi.changePassword(device, 1, "111111", "222222", (code, msg) -> {
            a[1] = msg;
            a[0] = code;
        }));
        // The lock refuses with -102 and the message LockErrorMessages gives for it; the stored
        // password stays 123456.
        assertArrayEquals(new Object[] {-102, LockErrorMessages.getMessage(-102), null, null, null}, wrongPassword);
        assertEquals("123456", CommandDeviceStandIn.passwords(lock.state()).get(1));
        // The first link is closed before the second lock is found and connected.
        edenApi.disConnect(device);

        // A key block the lock does not hold fails the identity check.
        BleDeviceStandIn other = CommandDeviceStandIn.device("ISDL02", "C0:A1:00:00:00:02",
                CommandDeviceStandIn.DOOR, "c1a2b3000002", new CommandDeviceStandIn().holdsKey(USER_KEY));
        // Changing every '5' to '6' gives a key block the second lock does not hold, so its
        // identity check fails.
        device = connect(other, USER_KEY.replace('5', '6'));
        Object[] refused = call(a -> edenApi.getLockState(device, (code, msg, battery, locked, opens, closes) -> {
            a[1] = msg;
            a[0] = code;
        }));
        // The refusal comes back as -115 with its message; this second device is the one the
        // teardown disconnects.
        assertArrayEquals(new Object[] {-115, LockErrorMessages.getMessage(-115), null, null, null}, refused);
    }
}
