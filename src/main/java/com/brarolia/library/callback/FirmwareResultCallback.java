/*
 * Callback that receives a firmware result code and a message.
 */
package com.brarolia.library.callback;

public interface FirmwareResultCallback {
    void onResult(int result,String msg);
}
