/*
 * Callback that receives a notify status code and a message.
 */
package com.brarolia.library.callback;

public interface NotifyCallback {
    void onNotify(int status, String msg);
}
