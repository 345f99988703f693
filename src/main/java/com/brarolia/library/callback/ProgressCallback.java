/*
 * Callback that receives a result, a message and a progress integer.
 */
package com.brarolia.library.callback;

public interface ProgressCallback {
    void onProgress(int result, String msg, int progress);
}
