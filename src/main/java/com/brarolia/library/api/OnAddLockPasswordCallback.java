/*
 * Listener that receives an error code, a lockData string and an integer passwordNumber.
 */
package com.brarolia.library.api;

/**
 * 添加锁密码的回调
 */
public interface OnAddLockPasswordCallback {
    void onAddLockPasswordCallback(int errorCode, String lockData, int passwordNumber);
}
