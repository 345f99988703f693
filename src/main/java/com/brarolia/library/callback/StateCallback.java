/*
 * Callback that receives a state result code and a message.
 */
package com.brarolia.library.callback;

public interface StateCallback {
    void onState(int result, String msg);
}
