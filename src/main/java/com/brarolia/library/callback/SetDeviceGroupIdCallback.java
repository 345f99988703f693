/*
 * Callback that receives the status and message after a device group id is set.
 */
package com.brarolia.library.callback;

public interface SetDeviceGroupIdCallback {
    void onDeviceGroupIdSet(int status, String msg);
}
