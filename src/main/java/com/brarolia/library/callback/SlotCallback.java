/*
 * Callback that receives a result, a message and a capacity.
 */
package com.brarolia.library.callback;

public interface SlotCallback {
    void onSlot(int result, String msg, int capacity);
}
