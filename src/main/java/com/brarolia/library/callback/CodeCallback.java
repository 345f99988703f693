/*
 * Callback that receives a result, a message, a type and set, used and left counts.
 */
package com.brarolia.library.callback;

public interface CodeCallback {
    void onCode(int result, String msg, int type, int set, int used, int left);
}
