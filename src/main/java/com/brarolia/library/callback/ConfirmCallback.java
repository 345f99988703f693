/*
 * Callback that receives a confirm result, a message and a content type.
 */
package com.brarolia.library.callback;

public interface ConfirmCallback {
    void onConfirm(int result, String msg, int contentType);
}
