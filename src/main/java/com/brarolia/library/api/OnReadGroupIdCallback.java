/*
 * Listener that receives an error code, a lockData string and the group ID as a long.
 */
package com.brarolia.library.api;

/**
 * 获取组网锁内的组网数据
 */
public interface OnReadGroupIdCallback {
    void onReadGroupIdCallback(int errorCode, String lockData, long groupId);
}
