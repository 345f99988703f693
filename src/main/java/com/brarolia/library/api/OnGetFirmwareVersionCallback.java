/*
 * Listener that receives an error code, a lockData string and the firmware version string.
 */
package com.brarolia.library.api;

/**
 * 获取智能锁固件版本的回调
 */
public interface OnGetFirmwareVersionCallback {
    void getFirmwareVersion(int errorCode, String lockData, String firmwareVersion);
}
