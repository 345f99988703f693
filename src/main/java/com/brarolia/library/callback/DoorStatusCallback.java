/*
 * Callback that receives a result, a message and an open value.
 */
package com.brarolia.library.callback;

public interface DoorStatusCallback {
    void onDoorStatus(int result, String msg, int open);
}
