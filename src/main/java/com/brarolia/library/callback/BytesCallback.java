/*
 * Callback that receives a result, a message and a byte array.
 */
package com.brarolia.library.callback;

public interface BytesCallback {

    void onBytes(int result, String msg, byte[] data);
}
