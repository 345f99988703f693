/*
 * Callback that receives a result, a message, an id and a long time.
 */
package com.brarolia.library.callback;

public interface LiftControllerTimeCallback {
    void readLiftControllerTime(int result, String msg, int id, long time);
}
