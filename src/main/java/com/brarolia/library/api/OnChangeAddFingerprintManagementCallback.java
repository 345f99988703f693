/*
 * Listener that receives an error code, a lockData string and an integer isOpenOrClose value.
 */
package com.brarolia.library.api;

public interface OnChangeAddFingerprintManagementCallback {
    void onChangeAddFingerprintManagementCallback(int errorCode, String lockData, int isOpenOrClose);
}
