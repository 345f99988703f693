/*
 * Listener whose single method receives only an integer error code, with no lock data.
 */
package com.brarolia.library.api;

/**
 * 电子钥匙备份到备份锁中返回结果
 */
public interface OnBatchDownloadBackupKeyCallback {
    void onBatchDownloadBackupKeyCallback(int errorCode);
}
