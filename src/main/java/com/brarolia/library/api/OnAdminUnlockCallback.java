/*
 * Its one method, OnAddAdminCallback, receives an integer error code and an integer lock state.
 */
package com.brarolia.library.api;

/**
 * 用于锁管理员解锁后锁自动关锁后，app设置能否开始扫描锁广播的回调
 */
public interface OnAdminUnlockCallback {
    void OnAddAdminCallback(int errorCode, int lockState);
}
