/*
 * Listener whose readDeviceGroupId method receives an error code, lockData and an integer id.
 */
package com.brarolia.library.api;

public interface OnReadDeviceGroupIdCallback {
    void readDeviceGroupId(int errorCode, String lockData, int id);
}
