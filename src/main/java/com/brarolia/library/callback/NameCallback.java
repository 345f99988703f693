/*
 * Callback that receives a result, a message and a string of data.
 */
package com.brarolia.library.callback;

public interface NameCallback {
    void onName(int result, String msg, String data);
}
