/*
 * Callback that receives a result, a message and an integer second.
 */
package com.brarolia.library.callback;

public interface TimeStampCallback {
    void onTimeStamp(int result, String msg, int second);
}
