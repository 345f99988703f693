/*
 * Callback that receives an info result code and a message.
 */
package com.brarolia.library.callback;

public interface InfoCallback {
    void onInfo(int result, String msg);
}
