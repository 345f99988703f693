/*
 * Callback that receives a result, a message and an integer type.
 */
package com.brarolia.library.callback;

public interface ApplyCallback {
    void onApply(int result, String msg, int type);
}
