/*
 * Callback that receives an integer result code and a message.
 */
package com.brarolia.library.callback;

public interface AckResultCallback {
    void onResult(int result, String msg);
}
