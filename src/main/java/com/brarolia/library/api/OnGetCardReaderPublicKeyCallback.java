/*
 * Listener that receives an integer error code and a public key string, without lock data.
 */
package com.brarolia.library.api;

public interface OnGetCardReaderPublicKeyCallback {
    void onGetCardReaderPublicKeyCallback(int errorCode, String publicKey);
}
