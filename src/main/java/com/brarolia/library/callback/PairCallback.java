/*
 * Callback that receives a pairing result code and a message.
 */
package com.brarolia.library.callback;

public interface PairCallback {
    void onPair(int result, String msg);
}
