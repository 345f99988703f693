/*
 * Callback that receives a delete result code and a message.
 */
package com.brarolia.library.callback;

public interface DeleteCallback {
    void onDelete(int result, String msg);
}
