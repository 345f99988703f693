/*
 * Listener that receives an error code, lockData and two long values, needTime and dataLength.
 */
package com.brarolia.library.api;

/**
 * 获取锁日志概览信息的回调
 */
public interface OnGetLockLogOverviewCallback {
    void onGetLockLogOverviewCallback(int errorCode, String lockData, long needTime, long dataLength);
}
