/*
 * Listener whose one method receives an integer error code and a lockData string.
 */
package com.brarolia.library.api;

public interface OnSetRemoteControlEntranceKeysCallback {
    void onSetRemoteControlEntranceKeysCallback(int errorCode, String lockData);
}
