/*
 * Callback that receives an unlock result code and a message.
 */
package com.brarolia.library.callback;

public interface UnlockCallback {
    void onUnlock(int result, String msg);
}
