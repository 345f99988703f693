/*
 * Callback that receives a status result code and a message.
 */
package com.brarolia.library.callback;

public interface StatusResultCallback {
    void onResult(int result, String msg);
}
