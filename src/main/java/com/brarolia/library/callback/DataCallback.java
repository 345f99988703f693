/*
 * Callback that receives a result, a message and a data byte array.
 */
package com.brarolia.library.callback;

public interface DataCallback {
    void onData(int result, String msg, byte[] data);
}
