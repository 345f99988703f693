// Stand-in for the system's delivery of Bluetooth LE scan results (a Robolectric shadow of BluetoothLeScanner): Android calls a scan's callback on the main thread; Robolectric's shadow calls it on the thread that starts the scan.
package com.brarolia.library.stub;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

/**
 * BleService starts its scans on a worker thread; on a phone the scan's results still arrive on
 * the main thread, where the app's found-device listeners touch their screens. This shadow keeps
 * Robolectric's scanner (results added, active scans, filters) and posts each callback to the
 * main looper, as the system does. A test or run that lists it in
 * {@code @Config(shadows = MainThreadScannerStandIn.class)} gets the phone's threading.
 */
@Implements(BluetoothLeScanner.class)
public class MainThreadScannerStandIn extends ShadowBluetoothLeScanner {

    private final Map<ScanCallback, ScanCallback> onMain = new HashMap<>();

    @Implementation
    @Override
    protected void startScan(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback) {
        super.startScan(filters, settings, onMain.computeIfAbsent(callback, MainThreadScannerStandIn::onMainThread));
    }

    @Implementation
    @Override
    protected void stopScan(ScanCallback callback) {
        // The wrapper stays in onMain after stopScan, so a callback that is started again reuses
        // it. Android's BluetoothLeScanner removes its wrapper for the callback when stopScan is
        // called.
        super.stopScan(onMain.getOrDefault(callback, callback));
    }

    private static ScanCallback onMainThread(ScanCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        return new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                main.post(() -> callback.onScanResult(callbackType, result));
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                main.post(() -> callback.onBatchScanResults(results));
            }

            @Override
            public void onScanFailed(int errorCode) {
                main.post(() -> callback.onScanFailed(errorCode));
            }
        };
    }
}
