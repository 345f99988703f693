/*
 * Callback that receives a lock status code and a message.
 */
package com.brarolia.library.callback;

public interface LockCallback {
    void onLock(int status, String msg);
}
