/*
 * Callback that receives a sync result code and a message.
 */
package com.brarolia.library.callback;

public interface SyncCallback {
    void onSync(int result, String msg);
}
