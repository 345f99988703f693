/*
 * Single-method listener that receives an integer error code and a lockData string.
 */
package com.brarolia.library.api;

/**
 * 添加锁管理员公钥的回调
 */

public interface OnAddAdminCallback {
    void onAddAdminCallback(int errorCode, String lockData);
}
