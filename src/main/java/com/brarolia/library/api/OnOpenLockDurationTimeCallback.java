/*
 * Listener whose single method receives an integer error code and a lockData string.
 */
package com.brarolia.library.api;

public interface OnOpenLockDurationTimeCallback {
    void OnOpenLockDurationTimeCallback(int errorCode, String lockData);
}
