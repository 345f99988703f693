/*
 * Single-method listener that receives an integer error code and a lockData string.
 */
package com.brarolia.library.api;

public interface OnRestoreFactorySettingCallback {
    void onRestoreFactorySettingCallback(int errorCode, String lockData);
}
