/*
 * Listener whose onBlacklistResult method receives an integer error code and a lockData string.
 */
package com.brarolia.library.api;

/**
 * 将智能锁黑名单的操作回调
 */
public interface OnBlacklistCallback {
    void onBlacklistResult(int errorCode, String lockData);
}
