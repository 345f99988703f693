/*
 * Listener that receives an error code, a lockData string and an integer value.
 */
package com.brarolia.library.api;

public interface OnLiftControllerRSSIThresholdChangedCallback {
    void onLiftControllerRSSIThresholdChanged(int errorCode, String lockData, int value);
}
