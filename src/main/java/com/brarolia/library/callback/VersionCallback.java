/*
 * Callback that receives a version result code and a message.
 */
package com.brarolia.library.callback;

public interface VersionCallback {
    void onVersion(int result, String msg);
}
