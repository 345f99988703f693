package com.brarolia.library;

import android.app.Application;

import com.brarolia.library.api.OnConnectCallback;
import com.brarolia.library.module.Device;
import com.brarolia.library.stub.BleDeviceStandIn;
import com.brarolia.library.stub.CommandDeviceStandIn;
import com.syvevan.admin.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Bluetooth SDK used as a library, on Robolectric: EdenApi started with the app's settings, a
 * scan that finds a stand-in remote control, a connection, one call (readRemoteControlUserid) and
 * its result printed. Its name matches none of surefire's test patterns, so only
 * {@code mvn -B test -Dtest=SdkExample} runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

    @Test
    public void run() throws Exception {
        // The host's part: Bluetooth on, BleService bound when the SDK asks, a remote control in range.
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.startBluetooth();
        AppTestSupport.serveBleService();
        BleDeviceStandIn remote = CommandDeviceStandIn.device("ISRC01", "C0:A1:00:00:08:01",
                CommandDeviceStandIn.REMOTE_CONTROL, "c1a2b3000801");
        remote.state().put("remoteUserId", 20001L);

        // The SDK as the app starts it (ZkApplication.initEdenApi).
        EdenApi edenApi = EdenApi.getInstance(app, "YOUR_APP_ID", "YOUR_APP_SECRET", "api2");
        boolean[] ready = new boolean[1];
        // The example waits on init's own callback, unlike the test classes.
        edenApi.init(() -> ready[0] = true);
        AppTestSupport.waitUntil(() -> ready[0]);
        System.out.println("SDK: started, Bluetooth " + (edenApi.isBleEnable() ? "on" : "off"));

        Device[] found = new Device[1];
        // The first device reported is taken; only one is in range.
        edenApi.setOnFoundDeviceListener(device -> found[0] = device);
        edenApi.startScanDevice();
        BleDeviceStandIn.inRange(remote);
        AppTestSupport.waitUntil(() -> found[0] != null);
        // The scan is stopped before connecting.
        edenApi.stopScanDevice();
        System.out.println("Found: " + found[0].getBluetoothDevice().getName() + " " + found[0].getLockMac()
                + ", brand " + found[0].getLockBrand() + ", version " + found[0].getLockVersion());

        Object[] connected = new Object[1];
        // This calls connectDevice1, not the connectDevice the tests use. No local key is stored
        // here.
        edenApi.connectDevice1(found[0], 8000L, new OnConnectCallback() {
            @Override
            public void connectSuccess(Device device) {
                connected[0] = "connected";
            }

            @Override
            public void connectError(int state, String message) {
                // Errors also fill connected, so the wait ends either way and the outcome is
                // printed.
                connected[0] = "error " + state + " " + message;
            }
        });
        AppTestSupport.waitUntil(() -> connected[0] != null);
        System.out.println("Connection: " + connected[0]);

        String[] result = new String[1];
        edenApi.readRemoteControlUserid((code, message, userId) ->
                result[0] = code + " " + message + ", user id " + userId);
        AppTestSupport.waitUntil(() -> result[0] != null);
        System.out.println("readRemoteControlUserid: " + result[0]);
        // Drops the link the example opened.
        edenApi.disConnect(found[0]);
    }
}
