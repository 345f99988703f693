/*
 * Callback that receives a result, a message and a LockLog.
 */
package com.brarolia.library.callback;

import com.brarolia.library.module.LockLog;

public interface LockLogCallback {
    void onLockLog(int result, String msg, LockLog lockLog);
}
