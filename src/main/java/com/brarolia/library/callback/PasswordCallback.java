/*
 * Callback that receives a password result code and a message.
 */
package com.brarolia.library.callback;

public interface PasswordCallback {
    void onPassword(int result, String msg);

}
