/*
 * Callback that receives a read result code and a message.
 */
package com.brarolia.library.callback;

public interface ReadCallback {
    void onRead(int result, String msg);
}
