/*
 * Listener whose single method receives only an integer error code, without any lock data.
 */
package com.brarolia.library.api;

public interface OnResetPsdCallback {
    void onResetPsdCallback(int errorCode);
}
