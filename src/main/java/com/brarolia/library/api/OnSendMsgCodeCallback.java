/*
 * Listener whose single method receives only an integer error code, with no other data.
 */
package com.brarolia.library.api;

public interface OnSendMsgCodeCallback {
    void onSendMsgCodeCallback(int errorCode);
}
