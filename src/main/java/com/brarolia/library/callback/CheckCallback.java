/*
 * Callback that receives a check result code and a message.
 */
package com.brarolia.library.callback;

public interface CheckCallback {
    void onCheck(int result, String msg);
}
