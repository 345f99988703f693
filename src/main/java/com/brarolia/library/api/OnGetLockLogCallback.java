/*
 * Listener that receives an error code, a lock ID string and one LockLog object.
 */
package com.brarolia.library.api;

import com.brarolia.library.module.LockLog;

public interface OnGetLockLogCallback {
    void onGetLockLogCallback(int errorCode, String lockId, LockLog lockLog);
}
