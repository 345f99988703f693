/*
 * Listener that receives an error code, a lockData string and an integer user ID.
 */
package com.brarolia.library.api;

public interface OnReadRemoteControlUseridCallback {
    void onReadRemoteControlUseridCallback(int errorCode, String lockData, int userId);
}
