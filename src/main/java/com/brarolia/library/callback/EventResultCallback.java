/*
 * Callback that receives an event result code and a message.
 */
package com.brarolia.library.callback;

public interface EventResultCallback {

    void onResult(int result, String msg);
}
