/*
 * Callback that receives a registration result code and a message.
 */
package com.brarolia.library.callback;

public interface RegisterCallback {
    void onRegister(int result, String msg);
}
