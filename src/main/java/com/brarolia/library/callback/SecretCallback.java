/*
 * Callback that receives a secret result code and a message.
 */
package com.brarolia.library.callback;

public interface SecretCallback {
    void onSecret(int result, String msg);
}
