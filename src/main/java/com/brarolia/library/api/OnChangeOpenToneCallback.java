/*
 * Listener whose one method receives an integer error code and a lockData string.
 */
package com.brarolia.library.api;

public interface OnChangeOpenToneCallback {
    void onChangeOpenToneCallback(int errorCode, String lockData);
}
