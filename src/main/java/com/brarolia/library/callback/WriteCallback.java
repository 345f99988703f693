/*
 * Callback that receives a write result code and a message.
 */
package com.brarolia.library.callback;

public interface WriteCallback {
    void onWrite(int result, String msg);
}
