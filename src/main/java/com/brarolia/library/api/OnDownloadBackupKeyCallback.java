/*
 * Listener whose method, OnDownloadUserKeyCallback, receives an integer error code and lockData
 * string.
 */
package com.brarolia.library.api;

/**
 * 下载用户电子钥匙到备份锁中
 */
public interface OnDownloadBackupKeyCallback {
    void OnDownloadUserKeyCallback(int errorCode, String lockData);
}
