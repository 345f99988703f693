/*
 * Callback that receives a mode result, a message and a type.
 */
package com.brarolia.library.callback;

public interface ModeResultCallback {
    void onModeResult(int result, String msg, int type);
}
