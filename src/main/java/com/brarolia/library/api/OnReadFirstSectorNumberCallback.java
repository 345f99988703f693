/*
 * Listener that receives an error code, a lockData string and an integer isDataEncryption value.
 */
package com.brarolia.library.api;

public interface OnReadFirstSectorNumberCallback {
    void onReadFirstSectorNumberCallback(int errorCode, String lockData, int isDataEncryption);
}
