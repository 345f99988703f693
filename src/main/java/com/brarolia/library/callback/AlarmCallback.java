/*
 * Callback that receives a result code and message for an alarm.
 */
package com.brarolia.library.callback;

public interface AlarmCallback {
    void onAlarm(int result, String msg);

}
