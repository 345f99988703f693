/*
 * Callback that receives a status result code and a message.
 */
package com.brarolia.library.callback;

public interface StatusCallback {
    void onStatus(int result, String msg);
}
