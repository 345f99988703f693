/*
 * Listener that receives an integer error code and a key string, with no lock data.
 */
package com.brarolia.library.api;

public interface OnGetCardReaderModeKeyCallback {
    void onGetCardReaderModeKeyCallback(int errorCode, String key);
}
