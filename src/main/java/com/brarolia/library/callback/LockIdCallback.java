/*
 * Callback that receives a result, a message and a lock id.
 */
package com.brarolia.library.callback;

public interface LockIdCallback {
    void onLockId(int result, String msg, int lockId);
}
