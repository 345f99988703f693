package com.brarolia.library.callback;

public interface ScanCallback2 {
    void onScan(int type, String msg);
}
