/*
 * Callback that receives a result, a message and an integer value.
 */
package com.brarolia.library.callback;

public interface ValueResultCallback {
    void onValueResult(int result, String msg, int value);
}
