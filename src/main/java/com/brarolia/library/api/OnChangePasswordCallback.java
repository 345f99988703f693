/*
 * Single-method listener that receives an integer error code and a lockData string.
 */
package com.brarolia.library.api;

/**
 * 修改锁密码的回调
 */
public interface OnChangePasswordCallback {
    void onChangePasswordCallback(int errorCode, String lockData);
}
