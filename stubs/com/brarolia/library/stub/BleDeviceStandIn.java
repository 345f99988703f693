// Stand-in for a Bluetooth LE device in range of the phone (lock, access-control unit, lift controller or caller, remote control, card sender), played through Robolectric's Bluetooth shadows.
package com.brarolia.library.stub;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

/**
 * A device the phone sees over Bluetooth LE, as Robolectric's Bluetooth shadows show it to the SDK.
 *
 * <p>How a run or a test puts devices in range (Bluetooth must be on, as the splash asks the user:
 * {@code shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)}):
 * <pre>
 *   BleDeviceStandIn door = new BleDeviceStandIn("ISHB01", "C0:00:00:00:00:01", scanRecord, responder);
 *   BleDeviceStandIn.inRange(door);      // in the SDK's scan (BleService's scanner) from now on
 *   BleDeviceStandIn.outOfRange(door);   // gone from later scans
 * </pre>
 * The families' stand-ins build whole devices, e.g. {@code CommandDeviceStandIn.device("ISLB01",
 * mac, CommandDeviceStandIn.LIFT_CONTROLLER, cipherId, new CommandDeviceStandIn().holdsKey(key))}.
 * The scan record is the raw advertising data (the SDK reads brand and version from it and from the
 * name); {@link #record} and {@link #ad} build one. {@link #service} builds a GATT service.
 *
 * <p>What happens then: the SDK's scan (ShadowBluetoothLeScanner) reports the device with its name
 * (ShadowBluetoothDevice.setName), MAC and record. When the SDK calls connectGatt, the stand-in takes
 * the new BluetoothGatt (setGattConnectionInterceptor), offers the responder's services
 * (addDiscoverableService) and reports the connection on the main looper after CONNECT_MILLIS, unless
 * {@link #ignoreConnections} is set (the phone waits for a device that never answers; the SDK
 * gives up after its connect timeout); {@link #silent} takes the link but answers no frame. The
 * SDK's descriptor writes (subscriptions) complete at once. Every frame the SDK writes to a
 * characteristic is reported written AIR_MILLIS later on the main looper, once the writing thread
 * has left the method that wrote it (the SDK often writes from an HTTP callback's thread and marks
 * a write in flight only after writeCharacteristic returns); just before that, the frame reaches
 * {@link Responder#onWrite}. The responder answers with {@link #notify(UUID, byte[])}, which
 * AIR_MILLIS later sets the value on that characteristic and calls the SDK's
 * BluetoothGattCallback.onCharacteristicChanged on the main looper, in order. Tests run the main
 * looper with AppTestSupport.waitUntil. {@link #disconnect} drops the link from the device's side;
 * the device also drops it by itself once it has been idle {@link #IDLE_LINK_MILLIS} since the
 * connection or its last answer, as battery devices do.
 *
 * <p>One responder per protocol family (the SDK's encoder and parser are its reference); it keeps
 * the device's state in {@link #state()} so a test can read back what the device was given.
 */
public class BleDeviceStandIn {

    /** Client characteristic configuration descriptor, which the SDK writes to subscribe. */
    public static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** AD types used in scan records. */
    public static final int AD_FLAGS = 0x01;
    public static final int AD_UUID16 = 0x03;
    public static final int AD_NAME = 0x09;
    public static final int AD_MANUFACTURER = 0xFF;

    /** What a device does on its link: one implementation per protocol family. */
    public interface Responder {

        /** The GATT services the device offers; asked on every connection. */
        List<BluetoothGattService> services();

        /**
         * One frame the SDK wrote to the characteristic {@code characteristic}. Answer with
         * {@code device.notify(...)} (any number of frames, or none).
         */
        void onWrite(BleDeviceStandIn device, UUID characteristic, byte[] frame);

        /** The link went down; session state (keys of the session, tokens) goes with it. */
        default void onDisconnected(BleDeviceStandIn device) {
        }
    }

    /** How long a connection takes to come up. */
    public static final long CONNECT_MILLIS = 50;

    /**
     * How long a frame takes on air, each way. The SDK writes from whatever thread its caller is
     * on (often an HTTP callback's); the main looper reports the write done this much later.
     */
    public static final long AIR_MILLIS = 20;

    /**
     * How long a device keeps an idle link (from the connection or its last answer) before it drops
     * it. Longer than the app's longest pause between two exchanges with a device: the SDK cloud's
     * HTTP client (ApiServiceImpl: connect 5 s, OkHttp's read and write 10 s) and the app's own
     * timers (connect 8 s, bind 12 s in AddLockFragment) all end sooner, so a device never drops a
     * link the app is still using.
     */
    public static final long IDLE_LINK_MILLIS = 30_000;

    /** The signal strength the phone sees. */
    private static final int RSSI = -50;

    private static final List<BleDeviceStandIn> IN_RANGE = new ArrayList<>();

    private final String name;
    private final String mac;
    private final byte[] scanRecord;
    private final Responder responder;
    private final Map<String, Object> state = new LinkedHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Handler idle = new Handler(Looper.getMainLooper());
    private boolean ignoreConnections;
    private boolean silent;
    private BluetoothGatt gatt;
    private BluetoothGattCallback sdk;
    private int connections;

    public BleDeviceStandIn(String name, String mac, byte[] scanRecord, Responder responder) {
        this.name = name;
        this.mac = mac;
        this.scanRecord = scanRecord;
        this.responder = responder;
    }

    public String name() {
        return name;
    }

    public String mac() {
        return mac;
    }

    /** What the device holds (ids, keys, thresholds...), written by its responder. */
    public Map<String, Object> state() {
        return state;
    }

    /** How many times the SDK connected to it. */
    public int connections() {
        return connections;
    }

    /** The device is seen in scans but never answers a connection. */
    public BleDeviceStandIn ignoreConnections() {
        ignoreConnections = true;
        return this;
    }

    /** The device takes the connection but never answers a frame. */
    public BleDeviceStandIn silent() {
        silent = true;
        return this;
    }

    /** The system's BluetoothDevice for this MAC (the one BleService gets from getRemoteDevice). */
    public BluetoothDevice bluetoothDevice() {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
    }

    /** The scan result the phone gets for this device. */
    public ScanResult scanResult() {
        // Every result here has the fixed RSSI and the timestamp taken when it was built. A real
        // device's repeated advertisements arrive with varying signal strength and fresh
        // timestamps.
        return new ScanResult(bluetoothDevice(), ScanRecord.parseFromBytes(scanRecord), RSSI,
                SystemClock.elapsedRealtimeNanos());
    }

    /**
     * Puts devices in range: later scans report them, and scans running now get them at once
     * (each scan's filters apply).
     */
    public static void inRange(BleDeviceStandIn... devices) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
        for (BleDeviceStandIn device : devices) {
            BluetoothDevice system = device.bluetoothDevice();
            shadowOf(system).setName(device.name);
            shadowOf(system).setGattConnectionInterceptor(device::attach);
            ScanResult result = device.scanResult();
            scanner.addScanResult(result);
            IN_RANGE.add(device);
            for (ShadowBluetoothLeScanner.ScanParams scan : new ArrayList<>(scanner.getActiveScans())) {
                ScanCallback callback = scan.scanCallback();
                if (callback != null && matches(scan.scanFilters(), result)) {
                    callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                }
            }
        }
    }

    /** Takes a device out of range: later scans no longer see it. */
    public static void outOfRange(BleDeviceStandIn device) {
        IN_RANGE.remove(device);
        resetScanner();
    }

    /** No device in range any more (between tests). */
    public static void clear() {
        IN_RANGE.clear();
        resetScanner();
    }

    private static void resetScanner() {
        // The shadow scanner keeps every result added; a fresh set is put back from IN_RANGE.
        try {
            ShadowBluetoothLeScanner scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
            java.lang.reflect.Field results = ShadowBluetoothLeScanner.class.getDeclaredField("scanResults");
            results.setAccessible(true);
            ((java.util.Set<?>) results.get(scanner)).clear();
            for (BleDeviceStandIn device : IN_RANGE) {
                scanner.addScanResult(device.scanResult());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean matches(List<ScanFilter> filters, ScanResult result) {
        if (filters == null || filters.isEmpty()) {
            return true;
        }
        for (ScanFilter filter : filters) {
            if (filter.matches(result)) {
                return true;
            }
        }
        return false;
    }

    /** Sends one frame to the SDK on the given characteristic (a notification). */
    public void notify(UUID characteristic, byte[] frame) {
        byte[] value = frame.clone();
        BluetoothGatt link = gatt;
        // A real peripheral sends a notification only after the client has written the CCC
        // descriptor to turn it on. This stub delivers the frame whether or not the SDK has
        // subscribed.
        main.postDelayed(() -> {
            if (link == null || link != gatt) {
                return;
            }
            BluetoothGattCharacteristic target = characteristic(link, characteristic);
            if (target == null) {
                return;
            }
            target.setValue(value);
            sdk.onCharacteristicChanged(link, target);
            dropWhenIdle(link);
        }, AIR_MILLIS);
    }

    /** Drops the link from the device's side. */
    public void disconnect() {
        BluetoothGatt link = gatt;
        if (link != null) {
            main.post(() -> shadowOf(link).notifyDisconnection(mac));
        }
    }

    /** The method that called into BluetoothGatt (the frame above the last GATT frame). */
    private static StackTraceElement caller(StackTraceElement[] stack) {
        int last = -1;
        for (int i = 0; i < stack.length; i++) {
            if (stack[i].getClassName().contains("BluetoothGatt")) {
                last = i;
            }
        }
        return last >= 0 && last + 1 < stack.length ? stack[last + 1] : null;
    }

    /** Whether the thread is still inside that method. */
    private static boolean within(Thread thread, StackTraceElement caller) {
        if (caller == null) {
            return false;
        }
        for (StackTraceElement frame : thread.getStackTrace()) {
            if (frame.getClassName().equals(caller.getClassName()) && frame.getMethodName().equals(caller.getMethodName())) {
                return true;
            }
        }
        return false;
    }

    private static BluetoothGattCharacteristic characteristic(BluetoothGatt gatt, UUID uuid) {
        for (BluetoothGattService service : gatt.getServices()) {
            BluetoothGattCharacteristic found = service.getCharacteristic(uuid);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A new connection from the phone (connectGatt). */
    private void attach(BluetoothGatt newGatt) {
        if (ignoreConnections) {
            return;
        }
        ShadowBluetoothGatt shadow = Shadow.extract(newGatt);
        BluetoothGattCallback callback = shadow.getGattCallback();
        for (BluetoothGattService service : responder.services()) {
            shadow.addDiscoverableService(service);
        }
        sdk = callback;
        gatt = newGatt;
        shadow.setGattCallback(new Link(callback));
        connections++;
        // A link takes a moment to come up: the SDK arms its connect timeout first, then hears
        // of the connection and cancels it.
        main.postDelayed(() -> {
            if (gatt == newGatt) {
                shadow.notifyConnection(mac);
                dropWhenIdle(newGatt);
            }
        }, CONNECT_MILLIS);
    }

    /** (Re)arms the drop of this link once it has been idle IDLE_LINK_MILLIS. */
    private void dropWhenIdle(BluetoothGatt link) {
        idle.removeCallbacksAndMessages(null);
        idle.postDelayed(() -> {
            if (gatt == link) {
                disconnect();
            }
        }, IDLE_LINK_MILLIS);
    }

    /** The SDK's callback as the device's side of the link sees it. */
    private final class Link extends BluetoothGattCallback {
        private final BluetoothGattCallback sdkCallback;
        private boolean down;

        Link(BluetoothGattCallback sdkCallback) {
            this.sdkCallback = sdkCallback;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt link, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // A link that is down reports it once; disconnect() on it again reports nothing.
                if (down) {
                    return;
                }
                down = true;
                if (link == gatt) {
                    gatt = null;
                    responder.onDisconnected(BleDeviceStandIn.this);
                }
            }
            sdkCallback.onConnectionStateChange(link, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt link, int status) {
            sdkCallback.onServicesDiscovered(link, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt link, BluetoothGattCharacteristic characteristic, int status) {
            byte[] frame = characteristic.getValue() == null ? new byte[0] : characteristic.getValue().clone();
            UUID uuid = characteristic.getUuid();
            // The write completes later, as on air: once the writing thread (often an HTTP
            // callback's) is out of writeCharacteristic, since the SDK marks a write in flight
            // only after it returns. The device then answers.
            Thread writer = Thread.currentThread();
            StackTraceElement caller = caller(writer.getStackTrace());
            main.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (writer != Looper.getMainLooper().getThread() && within(writer, caller)) {
                        main.postDelayed(this, 1);
                        return;
                    }
                    // The device gets each piece before the SDK writes the next.
                    if (link == gatt && !silent) {
                        responder.onWrite(BleDeviceStandIn.this, uuid, frame);
                    }
                    sdkCallback.onCharacteristicWrite(link, characteristic, status);
                }
            }, AIR_MILLIS);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt link, BluetoothGattCharacteristic characteristic, int status) {
            sdkCallback.onCharacteristicRead(link, characteristic, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt link, BluetoothGattDescriptor descriptor, int status) {
            sdkCallback.onDescriptorWrite(link, descriptor, status);
        }
    }

    /**
     * A primary service with the given characteristics, each writable, readable and notifying,
     * with the descriptor the SDK writes to subscribe.
     */
    public static BluetoothGattService service(UUID uuid, UUID... characteristics) {
        BluetoothGattService service = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (UUID c : characteristics) {
            BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(c,
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
                            | BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
            characteristic.addDescriptor(new BluetoothGattDescriptor(CCC,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(characteristic);
        }
        return service;
    }

    /** A 16-bit Bluetooth base UUID (0000xxxx-0000-1000-8000-00805f9b34fb). */
    public static UUID uuid16(int value) {
        return UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", value));
    }

    /** One AD structure: length, type, data. */
    public static byte[] ad(int type, byte... data) {
        byte[] ad = new byte[data.length + 2];
        ad[0] = (byte) (data.length + 1);
        ad[1] = (byte) type;
        System.arraycopy(data, 0, ad, 2, data.length);
        return ad;
    }

    /** A manufacturer-specific AD structure: company id (little-endian on air), then the data. */
    public static byte[] manufacturer(int companyId, byte[] data) {
        byte[] body = new byte[data.length + 2];
        body[0] = (byte) companyId;
        body[1] = (byte) (companyId >> 8);
        System.arraycopy(data, 0, body, 2, data.length);
        return ad(AD_MANUFACTURER, body);
    }

    /** A 16-bit service UUID list AD structure (little-endian on air). */
    public static byte[] serviceUuid16(int uuid) {
        return ad(AD_UUID16, (byte) uuid, (byte) (uuid >> 8));
    }

    /** A scan record: the AD structures one after the other. */
    public static byte[] record(byte[]... ads) {
        // A legacy advertisement fits all of its AD structures into 31 bytes. This stub joins any
        // number of them with no such limit.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] ad : ads) {
            out.write(ad, 0, ad.length);
        }
        return out.toByteArray();
    }

    @Override
    public String toString() {
        return name + " " + mac + " " + Arrays.toString(scanRecord);
    }
}
