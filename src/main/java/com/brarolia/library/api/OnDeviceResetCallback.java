/*
 * Listener whose method, OnDeviceResetCallback, receives an integer error code and a lockData
 * string.
 */
package com.brarolia.library.api;

public interface OnDeviceResetCallback {
    void OnDeviceResetCallback(int errorCode, String lockData);
}
