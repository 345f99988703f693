// Stand-in for a lock of the SDK's "ble" protocol family (ble.BleLockController, SimpleLockProtocol, SecureLockProtocol): a door or dorm lock, an entrance lock, a parking lock.
package com.brarolia.library.stub;

import static com.brarolia.library.stub.BleDeviceStandIn.AD_FLAGS;
import static com.brarolia.library.stub.BleDeviceStandIn.AD_MANUFACTURER;
import static com.brarolia.library.stub.BleDeviceStandIn.ad;
import static com.brarolia.library.stub.BleDeviceStandIn.serviceUuid16;
import static com.brarolia.library.stub.BleDeviceStandIn.uuid16;

import android.bluetooth.BluetoothGattService;

import com.brarolia.library.utils.Epoch2000;

import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Answers what BleLockController and its two subclasses write, as their parsers read it: the
 * administrator's channel is f001 (write) and f002 (notify), the user's f003 and f004, the user's
 * open-lock key goes to f006. A reply is the command byte and a status (0 is success), a 20-byte
 * challenge, or the lock's keypad password. Values come sealed by CodeUtils ({@link
 * CodeUtilsStandIn}).
 *
 * <p>What the lock keeps, in {@code device.state()}: "settingMode", "adminPassword" and
 * "userPassword" (the two passwords the phone set when it bound the lock), "clock"
 * (yyMMddHHmmss), "keypadPassword", "battery", "unlocks", and for a parking lock "barrierUp".
 * The lock opens for a user who names one of its two passwords inside the user's validity period.
 */
public class BleLockStandIn implements BleDeviceStandIn.Responder {

    static final UUID SERVICE = uuid16(0x1910);
    static final UUID ADMIN_WRITE = uuid16(0xf001);
    static final UUID ADMIN_NOTIFY = uuid16(0xf002);
    static final UUID USER_WRITE = uuid16(0xf003);
    static final UUID USER_NOTIFY = uuid16(0xf004);
    static final UUID ADMIN_UNLOCK = uuid16(0xf005);
    static final UUID USER_UNLOCK = uuid16(0xf006);

    private static final SecureRandom RANDOM = new SecureRandom();

    // This connection's session: the user who named a password, and the challenge given to them.
    private String user;
    private byte[] challenge;

    /** A door or dorm lock (name ISD…, lock version "0": BleLockController). */
    public static BleDeviceStandIn doorLock(String mac, boolean settingMode) {
        return lock("ISDA" + suffix(mac) + "0", mac, settingMode);
    }

    /** An entrance lock (name ISE…, lock version "1": SimpleLockProtocol). */
    public static BleDeviceStandIn entranceLock(String mac, boolean settingMode) {
        return lock("ISEA" + suffix(mac) + "0", mac, settingMode);
    }

    /** A parking lock (name ISP…, lock version "2": SecureLockProtocol), its barrier down. */
    public static BleDeviceStandIn parkLock(String mac, boolean settingMode) {
        BleDeviceStandIn lock = lock("ISPA" + suffix(mac) + "0", mac, settingMode);
        lock.state().put("barrierUp", false);
        return lock;
    }

    private static BleDeviceStandIn lock(String name, String mac, boolean settingMode) {
        // Brand and version come from the name; Device reads admin, setting mode and clock flags
        // from bytes 9, 10, 20 and 21 of the raw record and the barrier from byte 22.
        byte[] flags = new byte[14];
        flags[0] = (byte) 0xFF;
        flags[1] = settingMode ? 0x00 : (byte) 0xFF;
        flags[11] = 0x02;
        byte[] record = BleDeviceStandIn.record(ad(AD_FLAGS, (byte) 0x06), serviceUuid16(0x1910),
                ad(AD_MANUFACTURER, flags));
        BleDeviceStandIn device = new BleDeviceStandIn(name, mac, record, new BleLockStandIn());
        device.state().put("settingMode", settingMode);
        device.state().put("battery", 86);
        device.state().put("unlocks", 0);
        return device;
    }

    /** Six characters from the MAC, so the name has the length Device reads as this family. */
    private static String suffix(String mac) {
        return mac.replace(":", "").substring(6);
    }

    @Override
    public List<BluetoothGattService> services() {
        return Collections.singletonList(BleDeviceStandIn.service(SERVICE, ADMIN_WRITE, ADMIN_NOTIFY,
                USER_WRITE, USER_NOTIFY, ADMIN_UNLOCK, USER_UNLOCK));
    }

    @Override
    public void onDisconnected(BleDeviceStandIn device) {
        user = null;
        challenge = null;
    }

    @Override
    public void onWrite(BleDeviceStandIn device, UUID characteristic, byte[] frame) {
        if (frame.length == 0) {
            return;
        }
        Map<String, Object> state = device.state();
        if (ADMIN_WRITE.equals(characteristic)) {
            device.notify(ADMIN_NOTIFY, admin(state, frame));
        } else if (USER_WRITE.equals(characteristic)) {
            device.notify(USER_NOTIFY, user(state, frame));
        } else if (USER_UNLOCK.equals(characteristic)) {
            device.notify(USER_NOTIFY, open(state, frame));
        } else if (ADMIN_UNLOCK.equals(characteristic)) {
            // No open-lock session on the administrator's channel: nothing the phone sends starts one.
            device.notify(ADMIN_NOTIFY, new byte[]{0x22, 1});
        }
    }

    private byte[] admin(Map<String, Object> state, byte[] frame) {
        byte op = frame[0];
        switch (op) {
            case 0x26: {
                // 0x26, 8, password A sealed (16), 8, password B sealed (16)
                if (!Boolean.TRUE.equals(state.get("settingMode"))) {
                    return new byte[]{op, (byte) (state.containsKey("adminPassword") ? 1 : 5)};
                }
                if (frame.length != 35 || frame[1] != 8 || frame[18] != 8) {
                    return new byte[]{op, 4};
                }
                String a = digits(CodeUtilsStandIn.open(Arrays.copyOfRange(frame, 2, 18)));
                String b = digits(CodeUtilsStandIn.open(Arrays.copyOfRange(frame, 19, 35)));
                if (a == null || b == null) {
                    return new byte[]{op, 3};
                }
                state.put("adminPassword", a);
                state.put("userPassword", b);
                return new byte[]{op, 0};
            }
            case 0x25: {
                // 0x25, the clock sealed: yy MM dd HH mm ss, one byte each
                byte[] clock = CodeUtilsStandIn.open(Arrays.copyOfRange(frame, 1, frame.length));
                if (clock == null || clock.length != 6) {
                    return new byte[]{op, 1};
                }
                StringBuilder text = new StringBuilder();
                for (byte field : clock) {
                    text.append(String.format("%02d", field));
                }
                state.put("clock", text.toString());
                return new byte[]{op, 0};
            }
            case 0x23:
            case 0x27: {
                // a keypad password for the administrator who names password A: short-lived
                // (0x23) or long-lived (0x27); the reply is its digits, two to a byte
                String a = digits(CodeUtilsStandIn.open(Arrays.copyOfRange(frame, 1, frame.length)));
                if (a == null || !a.equals(state.get("adminPassword"))) {
                    return new byte[]{op, 1};
                }
                String password = String.format("%06d", RANDOM.nextInt(1_000_000));
                state.put("keypadPassword", password);
                byte[] packed = new byte[3];
                for (int i = 0; i < 3; i++) {
                    packed[i] = (byte) Integer.parseInt(password.substring(2 * i, 2 * i + 2), 16);
                }
                return packed;
            }
            default:
                return new byte[]{op, 1};
        }
    }

    private byte[] user(Map<String, Object> state, byte[] frame) {
        byte op = frame[0];
        switch (op) {
            case 0x40:
            case 0x41: {
                // a user (0x40) or a parking-lock user (0x41) names a password
                String named = digits(CodeUtilsStandIn.open(Arrays.copyOfRange(frame, 1, frame.length)));
                boolean known = named != null
                        && (named.equals(state.get("adminPassword")) || named.equals(state.get("userPassword")));
                user = known ? named : null;
                challenge = null;
                return new byte[]{op, (byte) (known ? 0 : 1)};
            }
            case 0x51: {
                // the user's validity period, seconds since 2000: start and end
                if (user == null) {
                    return new byte[]{op, 8};
                }
                byte[] period = CodeUtilsStandIn.open(Arrays.copyOfRange(frame, 1, frame.length));
                if (period == null || period.length != 8) {
                    return new byte[]{op, 1};
                }
                ByteBuffer bounds = ByteBuffer.wrap(period);
                int start = bounds.getInt();
                int end = bounds.getInt();
                int now = Epoch2000.secondsSince2000(System.currentTimeMillis());
                if (now < start) {
                    return new byte[]{op, 2};
                }
                if (now > end) {
                    return new byte[]{op, 3};
                }
                challenge = new byte[20];
                RANDOM.nextBytes(challenge);
                // never read as a status: a status is two or three bytes
                challenge[0] = 0x52;
                return challenge.clone();
            }
            default:
                return new byte[]{op, 1};
        }
    }

    /** The user's open-lock key for the challenge: the lock opens (a parking lock moves its barrier). */
    private byte[] open(Map<String, Object> state, byte[] key) {
        if (challenge == null || !Arrays.equals(key, CodeUtilsStandIn.openLockKey(CodeUtilsStandIn.USER, challenge))) {
            return new byte[]{0x51, 9};
        }
        challenge = null;
        state.put("unlocks", (Integer) state.get("unlocks") + 1);
        if (state.containsKey("barrierUp")) {
            state.put("barrierUp", !(Boolean) state.get("barrierUp"));
        }
        return new byte[]{0x51, 0, (byte) (int) (Integer) state.get("battery")};
    }

    /** Digit bytes (0..9 each) as a string, or null. */
    private static String digits(byte[] bcd) {
        if (bcd == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (byte digit : bcd) {
            if (digit < 0 || digit > 9) {
                return null;
            }
            text.append((char) ('0' + digit));
        }
        return text.toString();
    }
}
