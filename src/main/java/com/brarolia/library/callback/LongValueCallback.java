/*
 * Callback that receives a result, a message and a long value that was read.
 */
package com.brarolia.library.callback;

public interface LongValueCallback {
    void onGroupIdRead(int result, String msg, long value);
}
