/*
 * Callback that receives a reset result code and a message.
 */
package com.brarolia.library.callback;

public interface ResetCallback {
    void onReset(int result, String msg);
}
