/*
 * Listener whose method, OnLocationCodeCallback, receives an integer error code and a lockData
 * string.
 */
package com.brarolia.library.api;

/**
 * 锁第一次登录后会获取到锁的定位数据并回调执行此方法，需要将此定位数据上传至服务器
 */
public interface OnLocationCodeCallback {
    void OnLocationCodeCallback(int errorCode, String lockData);
}
