/*
 * Callback that receives a time sync status code and a message.
 */
package com.brarolia.library.callback;

public interface TimeSyncCallback {
    void onTimeSync(int status, String msg);
}
