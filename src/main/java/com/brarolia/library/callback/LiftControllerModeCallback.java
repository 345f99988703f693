/*
 * Callback that receives a result, a message and a lift controller mode.
 */
package com.brarolia.library.callback;

public interface LiftControllerModeCallback {
    void liftControllerExecutionMode(int result, String msg, int mode);
}
