/*
 * Callback that receives a result, a failure reason and a type.
 */
package com.brarolia.library.callback;

public interface EnableCallback {
    void onEnable(int result, String failReason, int type);
}
