/*
 * Listener that receives an integer state and a lockData string, with no separate error code.
 */
package com.brarolia.library.api;

public interface OnEntryCardReaderModeCallback {
    void onEntryCardReaderModeCallback(int state, String lockData);
}
