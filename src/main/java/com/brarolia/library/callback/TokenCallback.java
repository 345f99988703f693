/*
 * Callback that receives a token result code and a message.
 */
package com.brarolia.library.callback;

public interface TokenCallback {
    void onToken(int result, String msg);
}
