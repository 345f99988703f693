/*
 * Listener that receives error code, lockData, an int conferConfig, strings vesion and
 * serialNumber, and an int lrssi.
 */
package com.brarolia.library.api;

public interface OnGetLockInfoCallback {
    void onGetLockInfoCallback(int errorCode, String lockData, int conferConfig, String vesion, String serialNumber, int lrssi);
}
