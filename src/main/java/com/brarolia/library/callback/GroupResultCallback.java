/*
 * Callback that receives a group result code and a message.
 */
package com.brarolia.library.callback;

public interface GroupResultCallback {
    void onResult(int result, String msg);
}
