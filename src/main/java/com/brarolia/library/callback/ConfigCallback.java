/*
 * Callback that receives a configuration result code and a message.
 */
package com.brarolia.library.callback;

public interface ConfigCallback {
    void onConfig(int result, String msg);
}
