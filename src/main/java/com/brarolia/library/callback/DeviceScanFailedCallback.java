/*
 * Callback that receives the integer error code of a failed scan.
 */
package com.brarolia.library.callback;

public interface DeviceScanFailedCallback {
    void deviceScanFailed(int errorCode);
}
