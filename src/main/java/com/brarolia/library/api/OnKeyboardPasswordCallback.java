/*
 * Listener whose onSendKeyCallback method receives an integer error code and a lockData string.
 */
package com.brarolia.library.api;

public interface OnKeyboardPasswordCallback {
    void onSendKeyCallback(int errorCode, String lockData);
}
