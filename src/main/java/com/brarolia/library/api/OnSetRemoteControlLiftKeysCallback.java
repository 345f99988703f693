/*
 * Single-method listener that receives an integer error code and a lockData string.
 */
package com.brarolia.library.api;

public interface OnSetRemoteControlLiftKeysCallback {
    void onSetRemoteControlLiftKeysCallback(int errorCode, String lockData);
}
