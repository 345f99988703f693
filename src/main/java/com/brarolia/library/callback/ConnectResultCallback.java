/*
 * Callback that receives a connection status code and a message.
 */
package com.brarolia.library.callback;

public interface ConnectResultCallback {

    void onResult(int status, String msg);
}
