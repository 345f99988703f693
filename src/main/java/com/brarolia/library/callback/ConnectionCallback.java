package com.brarolia.library.callback;

public interface ConnectionCallback {
    void onConnection(int status, String msg);
}
