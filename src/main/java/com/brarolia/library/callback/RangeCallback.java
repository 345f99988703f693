/*
 * Callback that receives a result, a message and long start and end values.
 */
package com.brarolia.library.callback;

public interface RangeCallback {
    void onRange(int result, String msg, long start, long end);
}
