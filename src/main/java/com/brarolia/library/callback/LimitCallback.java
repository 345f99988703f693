/*
 * Callback that receives a limit result, a message and a type.
 */
package com.brarolia.library.callback;

public interface LimitCallback {
    void onLimit(int result, String msg, int type);
}
