/*
 * Listener whose method, OnSetDeviceGroupIdCallback, receives an integer error code and a lockData
 * string.
 */
package com.brarolia.library.api;

public interface OnSetDeviceGroupIdCallback {
    void OnSetDeviceGroupIdCallback(int errorCode, String lockData);
}
