/*
 * Callback that receives a result, a message, a type, a time string, an operation string and a
 * verify value.
 */
package com.brarolia.library.callback;

public interface RecordCallback {
    void onRecord(int result, String msg, int type, String time, String operation, int verify);
}
