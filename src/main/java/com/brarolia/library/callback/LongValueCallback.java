package com.brarolia.library.callback;

public interface LongValueCallback {
    void onLongValue(int result, String msg, long value);
}
