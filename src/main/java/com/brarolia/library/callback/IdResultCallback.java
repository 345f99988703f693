/*
 * Callback that receives a result, a message and an integer id.
 */
package com.brarolia.library.callback;

public interface IdResultCallback {
    void onIdResult(int result, String msg, int id);
}
