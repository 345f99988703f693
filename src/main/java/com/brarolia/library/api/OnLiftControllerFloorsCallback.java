/*
 * Listener whose onResult method receives an integer error code and a lockData string.
 */
package com.brarolia.library.api;

public interface OnLiftControllerFloorsCallback {
    void onResult(int errorCode, String lockData);
}
