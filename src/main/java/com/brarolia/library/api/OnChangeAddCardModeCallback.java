/*
 * Listener that receives an integer error code and a lockData string, with no other result.
 */
package com.brarolia.library.api;

public interface OnChangeAddCardModeCallback {
    void onChangeAddCardModeCallback(int errorCode, String lockData);
}
