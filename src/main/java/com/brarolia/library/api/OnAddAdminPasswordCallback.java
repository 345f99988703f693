/*
 * Listener whose one method receives an error code, lock data, the Device object, and the lock's
 * MAC, ID and key strings.
 */
package com.brarolia.library.api;

import com.brarolia.library.module.Device;

/**
 * 添加锁管理员自定义密码的回调
 */

public interface OnAddAdminPasswordCallback {
    void onAddAdminPasswordCallback(int errorCode, String lockData, Device device, String lockMac, String lockId, String lockKey);
}
