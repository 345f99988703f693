package com.brarolia.library.api;

/**
 * 扫描锁广播失败的回调
 *
 * Your device does not support Bluetooth 4.0
 * The resources are temporarily unavailable
 * The operation timed out
 */
public interface OnDeviceScanFailedCallback {
    /**
     * Only an int code is given; the scan failure reasons are listed above.
     */
    void deviceScanFailed(int errorCode);
}
