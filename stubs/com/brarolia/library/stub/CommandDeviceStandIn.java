// Stand-in for the devices that speak the SDK's command family (command.BleCommandSender, ParkLockBleHandler): access-control units, lift controllers and callers, remote controls, card senders, parking locks, brand "2" door locks.
package com.brarolia.library.stub;

import android.bluetooth.BluetoothGattService;

import com.brarolia.library.command.AesUtil;
import com.brarolia.library.command.CommandConstants;
import com.brarolia.library.utils.ByteUtils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The device side of the SDK's command family, written from BleCommandSender's encoder and parser
 * (CommandCipher's layouts, AesUtil's AES):
 * <ul>
 * <li>GATT: service fff0 with fff1 (the SDK writes), fff2 (replies) and fff3 (card status).</li>
 * <li>Identity check: the SDK writes a 32-byte key block's head (bytes 0-3) and AES(bytes 4-15,
 * key type, 2 random bytes, XOR checksum) under the block's bytes 16-31. The device tries each
 * key block it holds ({@link #holdsKey}; every device holds CommandConstants.DEFAULT_KEY). On a
 * match it opens a session: it answers AES(16 01, token, 8 key bytes, 0 0) + 3 bytes + checksum,
 * and the session key is those 8 bytes followed by the block's bytes 24-31. No match: status 02
 * under the default key, which the SDK reads as a checksum failure.</li>
 * <li>Commands: token + AES(15-byte frame + XOR checksum of token and frame) under the session
 * key; the reply is AES(frame header, status, payload) + 3 bytes + checksum, status 0 for done.
 * A command the device does not hold gets status 02 (不支持此指令).</li>
 * </ul>
 * What it is given it keeps in the device's {@link BleDeviceStandIn#state()}: "groupId",
 * "deviceGroupId", "firstSector", "time" (seconds since 2000), "admin" (slot), "remoteUserId",
 * "entranceKeys" (List of device numbers), "liftKeys" (List of int[]{number, up, down}),
 * "disconnectRemoteRssi", "barrierUp" (a parking lock's barrier); reads give them back. Its own
 * data: "firmware" (4 bytes), "liftControllerId", "battery". Settings: "openDuration" (tenths of
 * a second), "locationCode", "restarts", "blacklist" (List of ids), "running", "floorTest"
 * (long[]{mode, key number}), "rssiThreshold", "openFloorDuration", "successDuration",
 * "executionMode", "bootTime", the other RSSI thresholds ("discover" + "RemoteRssi",
 * "discover"/"disconnect" + "LiftCallerRssi", "ReadingHeadRssi") and "floors" (int[]{number, value}).
 * A door lock: "keys" (int[]{type, number, property}), "passwords" (number to digits), "log",
 * its settings ("normalOpen", "electronicLock", "openTone", "antiLockAlarm", "useState",
 * "addCardMode", "addFingerprintMode", "disconnectTime", "gatewayAdd", "gatewaySearch"), the
 * "gateway" that added it, its last "event" on fff3 and the one the app "confirmed", how many
 * factory "restores" it has had; its own "lockType", "locked", "opens", "closes".
 */
public class CommandDeviceStandIn implements BleDeviceStandIn.Responder {

    static final UUID SERVICE = BleDeviceStandIn.uuid16(0xfff0);
    static final UUID WRITE = BleDeviceStandIn.uuid16(0xfff1);
    static final UUID NOTIFY = BleDeviceStandIn.uuid16(0xfff2);
    static final UUID NOTIFY_CARD = BleDeviceStandIn.uuid16(0xfff3);

    /** Device kinds: the low nibble of the first advertised byte, which the SDK reads as lockVersion. */
    public static final int DOOR = 0;
    public static final int ENTRANCE = 1;
    public static final int PARK_LOCK = 2;
    public static final int LIFT_CONTROLLER = 4;
    public static final int CARD_SENDER = 5;
    public static final int HELMINTH = 6;
    public static final int REMOTE_CONTROL = 8;

    private static final SecureRandom RANDOM = new SecureRandom();

    private final List<byte[]> keyBlocks = new ArrayList<>();
    private boolean writeProtected;
    private byte[] cardModeKey;
    private final android.os.Handler cardReports = new android.os.Handler(android.os.Looper.getMainLooper());
    /**
     * The link's open sessions, session key by token. An identity check while one is open opens
     * another and leaves the first open: the SDK may check twice before the first answer comes
     * (two commands sent at once) and then keeps the first answer's key.
     */
    private final Map<String, byte[]> sessions = new java.util.HashMap<>();

    public CommandDeviceStandIn() {
        keyBlocks.add(CommandConstants.DEFAULT_KEY.clone());
    }

    /**
     * A device in range: an "ISxxxx" name (the SDK reads brand "2" from it), the kind in its
     * advertising data and its cipher id (12 hex digits) in the scan response.
     */
    public static BleDeviceStandIn device(String name, String mac, int kind, String cipherId) {
        return device(name, mac, kind, cipherId, new CommandDeviceStandIn());
    }

    public static BleDeviceStandIn device(String name, String mac, int kind, String cipherId, CommandDeviceStandIn responder) {
        BleDeviceStandIn device = new BleDeviceStandIn(name, mac, scanRecord(kind, cipherId), responder);
        device.state().put("firmware", new byte[] {1, 2, 0, 3});
        device.state().put("battery", 86);
        return device;
    }

    /**
     * A lift caller (universal device type 0x0A): an "ISU" name in the record, and the
     * manufacturer data whose company id the SDK reads from record bytes 6-7.
     */
    public static BleDeviceStandIn liftCaller(String name, String mac, String cipherId) {
        byte[] data = new byte[15];
        data[0] = 0x0A;
        byte[] record = BleDeviceStandIn.record(
                BleDeviceStandIn.ad(BleDeviceStandIn.AD_FLAGS, (byte) 0x06),
                BleDeviceStandIn.manufacturer(0x000A, data),
                BleDeviceStandIn.serviceUuid16(0xfff0),
                BleDeviceStandIn.ad(BleDeviceStandIn.AD_NAME, name.getBytes()),
                BleDeviceStandIn.manufacturer(0x4954, response(cipherId)));
        return new BleDeviceStandIn(name, mac, record, new CommandDeviceStandIn());
    }

    /** The advertising data of an "ISxxxx" device: kind, clock set, BLE; and its scan response. */
    private static byte[] scanRecord(int kind, String cipherId) {
        byte[] advertised = new byte[15];
        advertised[0] = (byte) kind;
        advertised[1] = 0x20;
        advertised[3] = 0x01;
        return BleDeviceStandIn.record(
                BleDeviceStandIn.ad(BleDeviceStandIn.AD_FLAGS, (byte) 0x06),
                BleDeviceStandIn.serviceUuid16(0xfff0),
                BleDeviceStandIn.manufacturer(0x4953, advertised),
                BleDeviceStandIn.manufacturer(0x4954, response(cipherId)));
    }

    private static byte[] response(String cipherId) {
        byte[] response = new byte[16];
        System.arraycopy(ByteUtils.hexToBytes(cipherId), 0, response, 0, 6);
        return response;
    }

    /** The device also opens sessions for this key block (64 hex digits, e.g. a room's universal key). */
    public CommandDeviceStandIn holdsKey(String keyBlockHex) {
        keyBlocks.add(ByteUtils.hexToBytes(keyBlockHex));
        return this;
    }

    /** Key memory write-protected: key writes (user id, entrance and lift keys) are refused. */
    public CommandDeviceStandIn writeProtected() {
        writeProtected = true;
        return this;
    }

    @Override
    public List<BluetoothGattService> services() {
        return Collections.singletonList(BleDeviceStandIn.service(SERVICE, WRITE, NOTIFY, NOTIFY_CARD));
    }

    /**
     * A card sender: it enters card-reader mode for the SDK that shows this mode key (32 hex
     * digits; its first 8 bytes), then reports the card on it (state "card") on the card status
     * characteristic every half second while the link is up.
     */
    public CommandDeviceStandIn readsCards(String modeKeyHex) {
        cardModeKey = ByteUtils.hexToBytes(modeKeyHex);
        return this;
    }

    @Override
    public void onDisconnected(BleDeviceStandIn device) {
        sessions.clear();
        cardReports.removeCallbacksAndMessages(null);
    }

    @Override
    public void onWrite(BleDeviceStandIn device, UUID characteristic, byte[] frame) {
        if (!WRITE.equals(characteristic) || frame.length != 20) {
            return;
        }
        byte[] token = Arrays.copyOfRange(frame, 0, 4);
        byte[] sessionKey = sessions.get(ByteUtils.bytesToHex(token));
        if (sessionKey != null) {
            byte[] command = decrypt(Arrays.copyOfRange(frame, 4, 20), sessionKey);
            if (xor(token, Arrays.copyOf(command, 15)) != command[15]) {
                return;
            }
            byte[] answer = cardModeKey != null && command[0] == 0x08 ? cardAnswer(device, command)
                    : answer(device.state(), command);
            device.notify(NOTIFY, reply(sessionKey, command[0], command[1], answer));
            return;
        }
        identify(device, frame);
    }

    /** The identity check: opens a session under the first key block the frame was made with. */
    private void identify(BleDeviceStandIn device, byte[] frame) {
        byte[] head = Arrays.copyOfRange(frame, 0, 4);
        for (byte[] block : keyBlocks) {
            byte[] blockKey = Arrays.copyOfRange(block, 16, 32);
            byte[] plain = decrypt(Arrays.copyOfRange(frame, 4, 20), blockKey);
            if (Arrays.equals(head, Arrays.copyOfRange(block, 0, 4))
                    && Arrays.equals(Arrays.copyOfRange(plain, 0, 12), Arrays.copyOfRange(block, 4, 16))
                    && xor(head, Arrays.copyOf(plain, 15)) == plain[15]) {
                byte[] token = random(4);
                byte[] half = random(8);
                sessions.put(ByteUtils.bytesToHex(token), concat(half, Arrays.copyOfRange(blockKey, 8, 16)));
                byte[] body = new byte[14];
                System.arraycopy(token, 0, body, 0, 4);
                System.arraycopy(half, 0, body, 4, 8);
                device.notify(NOTIFY, reply(blockKey, 0x10, 0x01, body));
                return;
            }
        }
        device.notify(NOTIFY, reply(new byte[16], 0x10, 0x02, new byte[0]));
    }

    /**
     * A card sender's 08 commands (BleCommandSender's reply states 21, 22, 25, 26, 60, 61, 64-67). The
     * card on it is state "card": absent for none, else a Map with "id" (Integer, once
     * initialised), "sectors" (initialised sectors, 16 for all), "keys" (List of the entrance ids
     * written, hex), "key" + group (byte[144], the ISNfcV2Key written to that key group, which
     * readCardV2 and clearCardV2 name as its sector) and "clearedSectors" (List of Integer).
     */
    @SuppressWarnings("unchecked")
    private byte[] cardAnswer(BleDeviceStandIn device, byte[] f) {
        Map<String, Object> card = (Map<String, Object>) device.state().get("card");
        switch (f[1]) {
            case 0x02: // request card-reader mode: a challenge
                return ok(random(13));
            case 0x03: // card-reader mode key: the first 8 bytes of the mode key
                if (!Arrays.equals(Arrays.copyOfRange(f, 2, 10), Arrays.copyOf(cardModeKey, 8))) {
                    return new byte[] {1};
                }
                reportCard(device);
                return ok();
            case 0x05: // initialise the whole card with its id
            case 0x11: // initialise its first sectors (byte 7) with its id
                if (card == null) {
                    return new byte[] {0x0A};
                }
                card.put("id", (int) read(f, 3, 4));
                card.put("sectors", f[1] == 0x05 ? 16 : f[7] & 0xff);
                return ok();
            case 0x07: // an entrance key (its 8-byte unique id)
            case 0x14: // a segment of a V2 key: group (high nibble) and index, 12 bytes
                if (card == null || (f[1] == 0x07 && !card.containsKey("id"))) {
                    return new byte[] {0x0A};
                }
                if (f[1] == 0x07) {
                    ((List<String>) card.computeIfAbsent("keys", name -> new ArrayList<String>()))
                            .add(ByteUtils.bytesToHex(Arrays.copyOfRange(f, 2, 10)));
                } else {
                    byte[] key = (byte[]) card.computeIfAbsent("key" + ((f[2] >> 4) & 0x0f), name -> new byte[144]);
                    System.arraycopy(f, 3, key, (f[2] & 0x0f) * 12, 12);
                }
                return ok();
            case 0x06: // clear the card's keys
                if (card == null) {
                    return new byte[] {0x0A};
                }
                card.remove("keys");
                return ok();
            case 0x15: // read 12 bytes of the V2 key in a sector: sector, frame (0-2), packet (1-4)
                byte[] v2 = card == null ? null : (byte[]) card.get("key" + f[2]);
                if (v2 == null) {
                    return new byte[] {card == null ? (byte) 0x0A : 0x0F};
                }
                int offset = ((f[3] & 0xff) * 4 + (f[4] & 0xff) - 1) * 12;
                return ok(Arrays.copyOfRange(v2, offset, offset + 12));
            case 0x16: // clear the V2 key in a sector
            case 0x17: // clear a sector's encryption ("clearedSectors")
                if (card == null) {
                    return new byte[] {0x0A};
                }
                if (f[1] == 0x16) {
                    card.remove("key" + f[2]);
                } else {
                    ((List<Integer>) card.computeIfAbsent("clearedSectors", name -> new ArrayList<Integer>())).add(f[2] & 0xff);
                }
                return ok();
            default:
                return new byte[] {2};
        }
    }

    /**
     * Reports the card on the sender (08 04, status 0, then 0 no card, 2 blank, 3 with its id and
     * key count) now and every half second while the link is up.
     */
    @SuppressWarnings("unchecked")
    private void reportCard(BleDeviceStandIn device) {
        cardReports.removeCallbacksAndMessages(null);
        Map<String, Object> card = (Map<String, Object>) device.state().get("card");
        byte[] frame = new byte[20];
        frame[0] = 0x08;
        frame[1] = 0x04;
        if (card == null) {
            frame[3] = 0;
        } else if (!card.containsKey("id")) {
            frame[3] = 2;
        } else {
            frame[3] = 3;
            System.arraycopy(write((Integer) card.get("id"), 4), 0, frame, 4, 4);
            frame[8] = (byte) (card.containsKey("keys") ? ((List<?>) card.get("keys")).size() : 0);
        }
        device.notify(NOTIFY_CARD, frame);
        cardReports.postDelayed(() -> reportCard(device), 500);
    }

    /**
     * One command: status (0 done) then the payload, from the frame the SDK built and the device's
     * state. Header bytes are those of BleCommandSender's frame builders.
     */
    private byte[] answer(Map<String, Object> state, byte[] f) {
        int command = ((f[0] & 0xff) << 8) | (f[1] & 0xff);
        switch (command) {
            case 0x0201: // add administrator: the slot
                state.put("admin", 1);
                return new byte[] {1};
            case 0x0301: // calibrate time: seconds since 2000, big-endian
                state.put("time", (int) read(f, 2, 4));
                return ok();
            case 0x0206: // community (group) id, 4 bytes
                state.put("groupId", read(f, 2, 4));
                return ok();
            case 0x0207:
                return ok(write(value(state, "groupId"), 4));
            case 0x0208: // device group id, 2 bytes
                state.put("deviceGroupId", read(f, 2, 2));
                return ok();
            case 0x0209:
                return ok(write(value(state, "deviceGroupId"), 2));
            case 0x0812: // first sector number, echoed
                state.put("firstSector", (long) (f[2] & 0xff));
                return ok(f[2]);
            case 0x070D: // firmware version
                return ok((byte[]) state.get("firmware"));
            case 0x0B01: // lift controller id, 3 bytes
                return ok(write(value(state, "liftControllerId"), 3));
            case 0x0D01: // remote control user id
                if (writeProtected) {
                    return new byte[] {1};
                }
                state.put("remoteUserId", read(f, 2, 4));
                return ok();
            case 0x0D02:
                return ok(write(value(state, "remoteUserId"), 4));
            case 0x0D03: // lift keys: count, then number, up floor, down floor
                if (writeProtected) {
                    return new byte[] {1};
                }
                List<int[]> liftKeys = new ArrayList<>();
                for (int i = 0; i < (f[2] & 0xff); i++) {
                    liftKeys.add(new int[] {f[3 + i * 3], f[4 + i * 3], f[5 + i * 3]});
                }
                state.put("liftKeys", liftKeys);
                return ok();
            case 0x0D04:
                return ok(keys(state, "liftKeys"));
            case 0x0D05: // entrance keys: count, then device numbers
                if (writeProtected) {
                    return new byte[] {1};
                }
                List<Integer> entranceKeys = new ArrayList<>();
                for (int i = 0; i < (f[2] & 0xff); i++) {
                    entranceKeys.add(f[3 + i] & 0xff);
                }
                state.put("entranceKeys", entranceKeys);
                return ok();
            case 0x0D06:
                return ok(keys(state, "entranceKeys"));
            case 0x0B13: // disconnect threshold of a remote control's RSSI
                state.put("disconnectRemoteRssi", (int) f[2]);
                return ok();
            case 0x0101: // parking lock: lower the barrier (ParkLockBleHandler open)
                state.put("barrierUp", false);
                return ok();
            case 0x0102: // parking lock: raise the barrier (close)
                state.put("barrierUp", true);
                return ok();
            case 0x0104: // battery level, in the byte after the status
                return ok((byte) value(state, "battery"));
            // Device settings (door units, lift controllers and callers), from BleCommandSender's
            // frame builders and its reply states 27-30, 62-63, 71-79, 81-83, 701 and 1000-1006.
            case 0x0705: // open duration in seconds, kept in tenths of a second
                state.put("openDuration", (long) (f[2] & 0xff) * 10);
                return ok();
            case 0x0707: // open duration in tenths of a second
                state.put("openDuration", (long) (f[2] & 0xff));
                return ok();
            case 0x0708: // location (city) code, 4 bytes
                state.put("locationCode", read(f, 2, 4));
                return ok();
            case 0x070B: // restart
                state.put("restarts", value(state, "restarts") + 1);
                return ok();
            case 0x070E: // blacklist add: type, then the id (4 bytes)
                blacklist(state).add(read(f, 3, 4));
                return ok();
            case 0x070F: // blacklist delete; an id not listed is refused (0x11)
                return blacklist(state).remove((Object) read(f, 3, 4)) ? ok() : new byte[] {0x11};
            case 0x0710: // blacklist clear
                blacklist(state).clear();
                return ok();
            case 0x0813: // first sector number
                return ok((byte) (state.containsKey("firstSector") ? value(state, "firstSector") : 0xff));
            case 0x0B02: // lift controller: 1 start, 0 stop, 2 status (1 running)
                if (f[2] != 2) {
                    state.put("running", (long) f[2]);
                }
                return ok((byte) value(state, "running"));
            case 0x0B03: // floor test: 0 direct, 1 open; the floor's key number (8 bytes)
                state.put("floorTest", new long[] {f[2], read(f, 3, 8)});
                return ok();
            case 0x0B04: // scan threshold: 1 reads, 0 writes byte 3
                return ok(setting(state, "rssiThreshold", f));
            case 0x0B05: // open duration of non-direct buttons
                return ok(setting(state, "openFloorDuration", f));
            case 0x0B06: // broadcast duration after a direct floor succeeds
                return ok(setting(state, "successDuration", f));
            case 0x0B07: // execution mode: 1 reads, 0 writes byte 3 (0 direct, 1 open)
                return ok(setting(state, "executionMode", f));
            case 0x0B11: // 0 real time, 1 boot time: time set (0), then seconds since 2000
                return ok(concat(new byte[] {(byte) (state.containsKey("time") ? 0 : 1)},
                        write(value(state, f[2] == 0 ? "time" : "bootTime"), 4)));
            case 0x0B12:
                state.put("discoverRemoteRssi", (long) (f[2] & 0xff));
                return ok();
            case 0x0B14:
                state.put("discoverLiftCallerRssi", (long) (f[2] & 0xff));
                return ok();
            case 0x0B15:
                state.put("disconnectLiftCallerRssi", (long) (f[2] & 0xff));
                return ok();
            case 0x0B16:
                state.put("discoverReadingHeadRssi", (long) (f[2] & 0xff));
                return ok();
            case 0x0B17:
                state.put("disconnectReadingHeadRssi", (long) (f[2] & 0xff));
                return ok();
            case 0x0B18: // lift caller floors: floor number, floor value
                state.put("floors", new int[] {f[2] & 0xff, f[3] & 0xff});
                return ok();
            case 0x0B19: // lift controller id, 3 bytes (read back by 0x0B01)
                state.put("liftControllerId", read(f, 2, 3));
                return ok();
            // A door lock's own commands (F5, F7 groups), from BleCommandSender's frame builders
            // and its reply states 31-51.
            case 0x0704: // disconnect time (updateTime)
                state.put("disconnectTime", f[2] & 0xff);
                return ok();
            case 0xF501: // lock info: type (2 bytes), software and hardware versions, use state
                byte[] firmware = (byte[]) state.get("firmware");
                return ok(concat(concat(write(value(state, "lockType"), 2), firmware),
                        new byte[] {(byte) value(state, "useState")}));
            case 0xF502: // lock state: battery, locked, opens, closes
                return ok((byte) value(state, "battery"), (byte) value(state, "locked"),
                        (byte) value(state, "opens"), (byte) value(state, "closes"));
            case 0xF503:
                state.put("normalOpen", f[2] == 1);
                return ok();
            case 0xF504:
                state.put("electronicLock", f[2] == 1);
                return ok();
            case 0xF505:
                state.put("openTone", f[2] == 1);
                return ok();
            case 0xF506:
                state.put("useState", f[2] & 0xff);
                return ok();
            case 0xF507: // add a password: property flags, 6 bytes of hex digits; its number answered
                return addPassword(state, f);
            case 0xF508: // add-card mode: on, then the new card's property flags
                state.put("addCardMode", f[2] == 1 ? (f[3] & 0xff) : -1);
                return ok();
            case 0xF509: // add-fingerprint mode, the same layout; the mode is answered
                state.put("addFingerprintMode", f[2] == 1 ? (f[3] & 0xff) : -1);
                return ok(f[2]);
            case 0xF50A: // delete key: type, number; a number not held is refused (0x84)
                int[] deleted = key(state, f[2], f[3] & 0xff);
                if (deleted == null) {
                    return new byte[] {(byte) 0x84};
                }
                keys(state).remove(deleted);
                passwords(state).remove(deleted[1]);
                log(state, deleted, 2, "");
                return ok();
            case 0xF50B: // key count: fingerprints, passwords, cards
                return ok((byte) count(state, FINGERPRINT), (byte) count(state, PASSWORD), (byte) count(state, CARD));
            case 0xF50C: // key info: type, first (from 0), count; total, then number and property each
                return ok(keyInfo(state, f[2], f[3] & 0xff, f[4] & 0xff));
            case 0xF50D: // factory setting, with the word "Restore"
                if (!"Restore".equals(new String(f, 2, 7))) {
                    return new byte[] {0x11};
                }
                keys(state).clear();
                passwords(state).clear();
                state.remove("log");
                state.put("restores", value(state, "restores") + 1);
                return ok();
            case 0xF50E: // the app confirms the last event: its first 12 bytes
                byte[] event = (byte[]) state.get("event");
                if (event == null || !Arrays.equals(Arrays.copyOf(event, 12), Arrays.copyOfRange(f, 2, 14))) {
                    return new byte[] {0x0A};
                }
                state.put("confirmed", event);
                return ok();
            case 0xF511: // change password: number, old, new; a wrong old one is refused (0x03)
                return changePassword(state, f);
            case 0xF512:
                state.put("antiLockAlarm", f[2] == 1);
                return ok();
            case 0xF513: // gateways may add the lock (1) or not (0)
                state.put("gatewayAdd", f[2] & 0xff);
                return ok();
            case 0xF514: // the gateway searches for this long
                state.put("gatewaySearch", f[2] & 0xff);
                return ok();
            case 0xF700: // log overview: the first and last record numbers
                return ok(concat(write(log(state).isEmpty() ? 0 : 1, 4), write(log(state).size(), 4)));
            case 0xF701: // one log record by number; none there is refused (0x06)
                long number = read(f, 2, 4);
                if (number < 1 || number > log(state).size()) {
                    return new byte[] {6};
                }
                return ok(log(state).get((int) number - 1));
            default:
                return new byte[] {2};
        }
    }

    /** A door lock's key types, in the order its key count answers them. */
    public static final int FINGERPRINT = 0;
    public static final int PASSWORD = 1;
    public static final int CARD = 2;

    /** A door lock's keys (state "keys"): int[]{type, number, property}. */
    @SuppressWarnings("unchecked")
    public static List<int[]> keys(Map<String, Object> state) {
        return (List<int[]>) state.computeIfAbsent("keys", name -> new ArrayList<int[]>());
    }

    /** A door lock's passwords by number (state "passwords"). */
    @SuppressWarnings("unchecked")
    public static Map<Integer, String> passwords(Map<String, Object> state) {
        return (Map<Integer, String>) state.computeIfAbsent("passwords", name -> new java.util.TreeMap<Integer, String>());
    }

    /** A door lock's log (state "log"): records as the SDK reads them, from number 1. */
    @SuppressWarnings("unchecked")
    private static List<byte[]> log(Map<String, Object> state) {
        return (List<byte[]>) state.computeIfAbsent("log", name -> new ArrayList<byte[]>());
    }

    /**
     * Logs a key operation (record type 2): time (seconds since 2000), key number and type, the
     * operation (1 added, 2 deleted, 3 password changed), the password's length and digits.
     */
    private static void log(Map<String, Object> state, int[] key, int operation, String password) {
        byte[] record = new byte[15];
        record[0] = 2;
        System.arraycopy(write(System.currentTimeMillis() / 1000 - 946684800L, 4), 0, record, 1, 4);
        record[5] = (byte) key[1];
        record[6] = (byte) key[0];
        record[7] = (byte) operation;
        record[8] = (byte) Math.min(password.length(), 6);
        System.arraycopy(password.getBytes(), 0, record, 9, record[8]);
        log(state).add(record);
    }

    private static int[] key(Map<String, Object> state, int type, int number) {
        for (int[] key : keys(state)) {
            if (key[0] == type && key[1] == number) {
                return key;
            }
        }
        return null;
    }

    private static int count(Map<String, Object> state, int type) {
        int count = 0;
        for (int[] key : keys(state)) {
            count += key[0] == type ? 1 : 0;
        }
        return count;
    }

    /** A new key of this type under the lowest number free (from 1). */
    private static int[] addKey(Map<String, Object> state, int type, int property) {
        int number = 1;
        while (key(state, type, number) != null) {
            number++;
        }
        int[] key = {type, number, property};
        keys(state).add(key);
        return key;
    }

    /** The digits of 6 bytes of hex digits padded with 'f' (BleCommandSender's password layout). */
    private static String digits(byte[] frame, int from) {
        String hex = ByteUtils.bytesToHex(Arrays.copyOfRange(frame, from, from + 6)).toLowerCase();
        return hex.replaceAll("f+$", "");
    }

    private static byte[] addPassword(Map<String, Object> state, byte[] f) {
        String password = digits(f, 3);
        if (passwords(state).containsValue(password)) {
            return new byte[] {(byte) 0x85};
        }
        int[] key = addKey(state, PASSWORD, f[2] & 0xff);
        passwords(state).put(key[1], password);
        log(state, key, 1, password);
        return ok((byte) key[1]);
    }

    private static byte[] changePassword(Map<String, Object> state, byte[] f) {
        int[] key = key(state, PASSWORD, f[2] & 0xff);
        if (key == null) {
            return new byte[] {(byte) 0x84};
        }
        if (!digits(f, 3).equals(passwords(state).get(key[1]))) {
            return new byte[] {3};
        }
        passwords(state).put(key[1], digits(f, 9));
        log(state, key, 3, digits(f, 9));
        return ok();
    }

    /** Total of the type, then number and property of up to {@code count} keys from {@code first}. */
    private static byte[] keyInfo(Map<String, Object> state, int type, int first, int count) {
        List<int[]> ofType = new ArrayList<>();
        for (int[] key : keys(state)) {
            if (key[0] == type) {
                ofType.add(key);
            }
        }
        int listed = Math.max(0, Math.min(Math.min(count, 7), ofType.size() - first));
        byte[] out = new byte[1 + listed * 2];
        out[0] = (byte) ofType.size();
        for (int i = 0; i < listed; i++) {
            out[1 + i * 2] = (byte) ofType.get(first + i)[1];
            out[2 + i * 2] = (byte) ofType.get(first + i)[2];
        }
        return out;
    }

    /**
     * A finger on the lock's reader: in add-fingerprint mode the lock keeps it as a key and
     * reports it on fff3 (F5 0F: result 0, the fingerprint's number, 1 added).
     */
    public void fingerPlaced(BleDeviceStandIn device) {
        Map<String, Object> state = device.state();
        if (state.containsKey("addFingerprintMode") && value(state, "addFingerprintMode") >= 0) {
            int[] key = addKey(state, FINGERPRINT, (int) value(state, "addFingerprintMode"));
            log(state, key, 1, "");
            event(device, 0x0F, new byte[] {0, 0, (byte) key[1], 1});
        }
    }

    /** A card at the lock: in add-card mode kept as a key and reported (F5 10: result 0, its number). */
    public void cardPresented(BleDeviceStandIn device) {
        Map<String, Object> state = device.state();
        if (state.containsKey("addCardMode") && value(state, "addCardMode") >= 0) {
            int[] key = addKey(state, CARD, (int) value(state, "addCardMode"));
            log(state, key, 1, "");
            event(device, 0x10, new byte[] {0, 0, (byte) key[1]});
        }
    }

    /**
     * A gateway adds the lock, if the lock lets gateways add it: it keeps the gateway's MAC and
     * reports (F5 15: result 0, its own MAC at bytes 4-9, the gateway's at 12-17).
     */
    public void gatewayAdds(BleDeviceStandIn device, String gatewayMac) {
        Map<String, Object> state = device.state();
        if (value(state, "gatewayAdd") == 1) {
            state.put("gateway", gatewayMac);
            byte[] body = new byte[16];
            System.arraycopy(ByteUtils.hexToBytes(device.mac().replace(":", "")), 0, body, 2, 6);
            System.arraycopy(ByteUtils.hexToBytes(gatewayMac.replace(":", "")), 0, body, 10, 6);
            event(device, 0x15, body);
        }
    }

    /** An event on fff3, in clear: F5, the event, the body; kept for the app's confirmation. */
    private static void event(BleDeviceStandIn device, int event, byte[] body) {
        byte[] frame = new byte[20];
        frame[0] = (byte) 0xF5;
        frame[1] = (byte) event;
        System.arraycopy(body, 0, frame, 2, body.length);
        device.state().put("event", frame);
        device.notify(NOTIFY_CARD, frame);
    }

    /** The blacklisted ids (state "blacklist"). */
    @SuppressWarnings("unchecked")
    private static List<Long> blacklist(Map<String, Object> state) {
        return (List<Long>) state.computeIfAbsent("blacklist", name -> new ArrayList<Long>());
    }

    /** A one-byte setting: operation 0 writes byte 3, any other reads; the value is answered. */
    private static byte setting(Map<String, Object> state, String name, byte[] frame) {
        if (frame[2] == 0) {
            state.put(name, (long) (frame[3] & 0xff));
        }
        return (byte) value(state, name);
    }

    /**
     * Count, then 3 bytes a lift key; entrance keys one byte a device number, as
     * BleCommandSender's reader takes them (state 1012 reads byte i of the keys for key i).
     */
    @SuppressWarnings("unchecked")
    private static byte[] keys(Map<String, Object> state, String name) {
        List<Object> keys = state.containsKey(name) ? (List<Object>) state.get(name) : new ArrayList<>();
        byte[] out = new byte[1 + keys.size() * 3];
        out[0] = (byte) keys.size();
        for (int i = 0; i < keys.size(); i++) {
            Object key = keys.get(i);
            if (key instanceof int[]) {
                int[] lift = (int[]) key;
                out[1 + i * 3] = (byte) lift[0];
                out[2 + i * 3] = (byte) lift[1];
                out[3 + i * 3] = (byte) lift[2];
            } else {
                out[1 + i] = (byte) (int) (Integer) key;
            }
        }
        return out;
    }

    private static long value(Map<String, Object> state, String name) {
        Object value = state.get(name);
        return value == null ? 0 : ((Number) value).longValue();
    }

    private static byte[] ok(byte... payload) {
        byte[] out = new byte[payload.length + 1];
        System.arraycopy(payload, 0, out, 1, payload.length);
        return out;
    }

    private static long read(byte[] frame, int from, int length) {
        long value = 0;
        for (int i = 0; i < length; i++) {
            value = (value << 8) | (frame[from + i] & 0xff);
        }
        return value;
    }

    private static byte[] write(long value, int length) {
        byte[] out = new byte[length];
        for (int i = length - 1; i >= 0; i--) {
            out[i] = (byte) value;
            value >>= 8;
        }
        return out;
    }

    /** AES(header, body) + 3 bytes + the XOR of the 19 bytes before it (CommandCipher.verifyResponse). */
    private static byte[] reply(byte[] key, int h0, int h1, byte[] body) {
        byte[] plain = new byte[16];
        plain[0] = (byte) h0;
        plain[1] = (byte) h1;
        System.arraycopy(body, 0, plain, 2, Math.min(body.length, 14));
        byte[] tail = random(4);
        // A longer body goes on in the 3 bytes after the block (key lists, lock log records).
        for (int i = 14; i < Math.min(body.length, 17); i++) {
            tail[i - 14] = body[i];
        }
        tail[3] = xor(plain, Arrays.copyOf(tail, 3));
        try {
            return concat(AesUtil.encrypt(plain, key), tail);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] decrypt(byte[] block, byte[] key) {
        try {
            return AesUtil.decrypt(block, key);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte xor(byte[] a, byte[] b) {
        byte x = 0;
        for (byte v : a) {
            x ^= v;
        }
        for (byte v : b) {
            x ^= v;
        }
        return x;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    private static byte[] random(int length) {
        byte[] out = new byte[length];
        RANDOM.nextBytes(out);
        return out;
    }
}
