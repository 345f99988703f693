/*
 * Callback that receives an authentication result code and a message.
 */
package com.brarolia.library.callback;

public interface AuthCallback {
    void onAuth(int result, String msg);
}
