// Stand-in for a door lock of the SDK's framed (0x7F 0x5A) protocol family, frame.BleLockProtocol (brand "1").
package com.brarolia.library.stub;

import static com.brarolia.library.stub.BleDeviceStandIn.AD_FLAGS;
import static com.brarolia.library.stub.BleDeviceStandIn.ad;
import static com.brarolia.library.stub.BleDeviceStandIn.serviceUuid16;
import static com.brarolia.library.stub.BleDeviceStandIn.uuid16;

import android.bluetooth.BluetoothGattService;

import com.brarolia.library.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Answers what BleLockProtocol writes to fff2, on fff4, with frames built and read by the SDK's
 * own frame.Packet (header, AES/CBC payload, check byte), each followed by CR LF. A lock in setting
 * mode hands out its AES key under the default key (sequence 25); every other frame is under that
 * key. Replies carry sequence 84 and a payload of the command, 1 for success or 0 and an error.
 *
 * <p>What the lock keeps, in {@code device.state()}: "settingMode", "aesKey", "adminPassword" and
 * "lockCode" (what the phone set when it added its administrator), "clock" (yyMMddHHmm), "battery"
 * and "unlocks". A user opens it by answering its time challenge with the time plus the lock
 * code, inside the validity period the user names.
 */
public class FrameLockStandIn implements BleDeviceStandIn.Responder {

    static final UUID SERVICE = uuid16(0x1910);
    static final UUID WRITE = uuid16(0xfff2);
    static final UUID NOTIFY = uuid16(0xfff4);

    private static final byte[] DEFAULT_KEY = new byte[16];
    private static final SecureRandom RANDOM = new SecureRandom();

    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    // The time challenge of this connection's user check.
    private Integer challenge;

    /** A door lock whose name Device reads as brand "1" (BleLockProtocol), lock version "0". */
    public static BleDeviceStandIn doorLock(String mac, boolean settingMode) {
        byte[] record = BleDeviceStandIn.record(ad(AD_FLAGS, (byte) 0x06), serviceUuid16(0x1910));
        BleDeviceStandIn device = new BleDeviceStandIn("BLE-" + mac.replace(":", "").substring(6), mac,
                record, new FrameLockStandIn());
        device.state().put("settingMode", settingMode);
        device.state().put("battery", 77);
        device.state().put("unlocks", 0);
        return device;
    }

    @Override
    public List<BluetoothGattService> services() {
        return Collections.singletonList(BleDeviceStandIn.service(SERVICE, WRITE, NOTIFY));
    }

    @Override
    public void onDisconnected(BleDeviceStandIn device) {
        received.reset();
        challenge = null;
    }

    @Override
    public void onWrite(BleDeviceStandIn device, UUID characteristic, byte[] chunk) {
        if (!WRITE.equals(characteristic)) {
            return;
        }
        // A frame comes in writes of up to 20 bytes and ends with CR LF.
        received.write(chunk, 0, chunk.length);
        byte[] all = received.toByteArray();
        if (all.length < 2 || all[all.length - 2] != 0x0d || all[all.length - 1] != 0x0a) {
            return;
        }
        received.reset();
        Frame frame = new Frame(Arrays.copyOf(all, all.length - 2));
        if (!frame.valid()) {
            return;
        }
        Map<String, Object> state = device.state();
        byte[] key = (byte[]) state.get("aesKey");
        int seq = frame.sequence();
        if (seq == 25) {
            // the AES key, to a phone that asks under the default key while the lock is in setting mode
            if (frame.open(DEFAULT_KEY) == null) {
                return;
            }
            if (!Boolean.TRUE.equals(state.get("settingMode"))) {
                send(device, 25, new byte[]{25, 0, 7}, DEFAULT_KEY);
                return;
            }
            byte[] newKey = new byte[16];
            RANDOM.nextBytes(newKey);
            state.put("aesKey", newKey);
            byte[] reply = new byte[18];
            reply[0] = 25;
            reply[1] = 1;
            System.arraycopy(newKey, 0, reply, 2, 16);
            send(device, 25, reply, DEFAULT_KEY);
            return;
        }
        byte[] data = key == null ? null : frame.open(key);
        if (data == null) {
            // not under this lock's key: the phone cannot read the answer either
            send(device, 84, new byte[]{(byte) seq, 0, 0}, key == null ? DEFAULT_KEY : key);
            return;
        }
        send(device, 84, answer(state, seq, data), key);
    }

    private byte[] answer(Map<String, Object> state, int seq, byte[] data) {
        switch (seq) {
            case 86:
                // add the administrator: password digits right-aligned in 10 bytes, lock code (4)
                if (data.length != 14) {
                    return new byte[]{86, 0, 0};
                }
                state.put("adminPassword", digits(Arrays.copyOf(data, 10)));
                state.put("lockCode", ByteBuffer.wrap(data, 10, 4).getInt());
                return new byte[]{86, 1};
            case 65:
                // check the administrator: password digits (10), the lock code's low three bytes
                if (data.length == 13 && digits(Arrays.copyOf(data, 10)).equals(state.get("adminPassword"))
                        && state.get("lockCode") != null
                        && (((Integer) state.get("lockCode")) & 0xFFFFFF)
                        == (((data[10] & 0xFF) << 16) | ((data[11] & 0xFF) << 8) | (data[12] & 0xFF))) {
                    return new byte[]{65, 1};
                }
                return new byte[]{65, 0, 3};
            case 67:
                // set the clock: yyMMddHHmm, two digits to a byte
                state.put("clock", ByteUtils.bytesToHex(data));
                return new byte[]{67, 1};
            case 85: {
                // a user's validity period: yyMMddHHmm from, yyMMddHHmm to, then 3 bytes
                String period = ByteUtils.bytesToHex(Arrays.copyOf(data, 10));
                String now = new SimpleDateFormat("yyMMddHHmm", Locale.US).format(new Date());
                if (data.length != 13 || now.compareTo(period.substring(0, 10)) < 0
                        || now.compareTo(period.substring(10)) > 0) {
                    return new byte[]{85, 0, 14};
                }
                challenge = RANDOM.nextInt(1_000_000);
                byte[] reply = new byte[6];
                reply[0] = 85;
                reply[1] = 1;
                ByteBuffer.wrap(reply, 2, 4).putInt(challenge);
                return reply;
            }
            case 71: {
                // open: the challenge plus the lock code (4), then a byte
                Integer code = (Integer) state.get("lockCode");
                if (challenge == null || code == null || data.length != 5
                        || ByteBuffer.wrap(data, 0, 4).getInt() != challenge + code) {
                    return new byte[]{71, 0, 8};
                }
                challenge = null;
                state.put("unlocks", (Integer) state.get("unlocks") + 1);
                return new byte[]{71, 1, (byte) (int) (Integer) state.get("battery")};
            }
            default:
                return new byte[]{(byte) seq, 0, 0};
        }
    }

    /** One reply frame under the key, CR LF after it, in notifications of up to 20 bytes. */
    private static void send(BleDeviceStandIn device, int seq, byte[] payload, byte[] key) {
        byte[] bytes = Frame.build(seq, payload, key);
        byte[] withEnd = Arrays.copyOf(bytes, bytes.length + 2);
        withEnd[bytes.length] = 0x0d;
        withEnd[bytes.length + 1] = 0x0a;
        for (int offset = 0; offset < withEnd.length; offset += 20) {
            device.notify(NOTIFY, Arrays.copyOfRange(withEnd, offset, Math.min(withEnd.length, offset + 20)));
        }
    }

    private static String digits(byte[] bcd) {
        StringBuilder text = new StringBuilder();
        for (byte digit : bcd) {
            text.append((char) ('0' + digit));
        }
        return text.toString();
    }

    /** The SDK's frame.Packet (package-private there), reached by reflection. */
    private static final class Frame {
        private static final Class<?> PACKET;
        private static final Constructor<?> FROM_HEADER;
        private static final Constructor<?> FROM_BYTES;
        private static final Constructor<?> HEADER;

        static {
            try {
                PACKET = Class.forName("com.brarolia.library.frame.Packet");
                Class<?> header = Class.forName("com.brarolia.library.frame.HeaderParams");
                HEADER = header.getDeclaredConstructor(byte.class, byte.class, byte.class, short.class, short.class);
                FROM_HEADER = PACKET.getDeclaredConstructor(header);
                FROM_BYTES = PACKET.getDeclaredConstructor(byte[].class);
                HEADER.setAccessible(true);
                FROM_HEADER.setAccessible(true);
                FROM_BYTES.setAccessible(true);
            } catch (ReflectiveOperationException e) {
                throw new ExceptionInInitializerError(e);
            }
        }

        private final Object packet;

        Frame(byte[] bytes) {
            packet = create(FROM_BYTES, bytes);
        }

        /** A frame as the lock sends it: the header BleLockProtocol uses, sequence, sealed payload. */
        static byte[] build(int seq, byte[] payload, byte[] key) {
            Object packet = create(FROM_HEADER, create(HEADER, (byte) 5, (byte) 4, (byte) 1, (short) 1, (short) 1));
            call(packet, "setSequence", new Class<?>[]{byte.class}, (byte) seq);
            call(packet, "encryptPayload", new Class<?>[]{int.class, byte[].class, byte[].class, byte[].class},
                    2, payload, key, key);
            return (byte[]) call(packet, "toBytes", new Class<?>[0]);
        }

        boolean valid() {
            return (Boolean) call(packet, "isValid", new Class<?>[0]);
        }

        int sequence() {
            return (Byte) call(packet, "getSequence", new Class<?>[0]);
        }

        byte[] open(byte[] key) {
            return (byte[]) call(packet, "decryptPayload", new Class<?>[]{byte[].class, byte[].class}, key, key);
        }

        private static Object create(Constructor<?> constructor, Object... args) {
            try {
                return constructor.newInstance(args);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        private static Object call(Object target, String name, Class<?>[] types, Object... args) {
            try {
                Method method = PACKET.getDeclaredMethod(name, types);
                method.setAccessible(true);
                return method.invoke(target, args);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
