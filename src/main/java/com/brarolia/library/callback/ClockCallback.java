/*
 * Callback that receives a clock result code and a message.
 */
package com.brarolia.library.callback;

public interface ClockCallback {
    void onClock(int result, String msg);
}
