/*
 * Listener whose single method, OnGetUserKeyListCallback, receives only an integer error code.
 */
package com.brarolia.library.api;

public interface OnGetAllKeyListCallback {
    void OnGetUserKeyListCallback(int errorCode);
}
