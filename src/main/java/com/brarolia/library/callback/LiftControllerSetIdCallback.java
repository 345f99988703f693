/*
 * Callback that receives the result and message of setting a lift controller id.
 */
package com.brarolia.library.callback;

public interface LiftControllerSetIdCallback {
    void onLiftControllerSetIdCallback(int result, String msg);
}
