/*
 * Callback that receives a time status code and a message.
 */
package com.brarolia.library.callback;

public interface TimeResultCallback {

    void onResult(int status, String msg);
}
