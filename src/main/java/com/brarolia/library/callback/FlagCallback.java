/*
 * Callback that receives a flag result code and a message.
 */
package com.brarolia.library.callback;

public interface FlagCallback {
    void onFlag(int result, String msg);
}
