/*
 * Callback that receives a count result code and a message.
 */
package com.brarolia.library.callback;

public interface CountCallback {
    void onCount(int result, String msg);
}
