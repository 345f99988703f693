/*
 * Callback that receives a mode change status, a message and a type.
 */
package com.brarolia.library.callback;

public interface ModeChangeCallback {

    void onModeChange(int status, String msg, int type);
}
