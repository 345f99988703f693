/*
 * Listener that receives an integer error code and an integer value, with no lock data string.
 */
package com.brarolia.library.api;

public interface OnAdminOptParkLockCallback {
    void adminOptParkLockCallback(int errorCode, int value);
}
