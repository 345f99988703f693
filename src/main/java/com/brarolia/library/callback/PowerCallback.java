/*
 * Callback that receives a power result code and a message.
 */
package com.brarolia.library.callback;

public interface PowerCallback {
    void onPower(int result, String msg);
}
