package com.brarolia.library.callback;

public interface SetDeviceGroupIdCallback {
    void onScan(int type, String msg);
}
