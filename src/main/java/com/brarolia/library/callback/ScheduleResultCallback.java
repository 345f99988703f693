/*
 * Callback that receives a schedule result code and a message.
 */
package com.brarolia.library.callback;

public interface ScheduleResultCallback {
    void onResult(int result, String msg);
}
