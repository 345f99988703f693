/*
 * Listener whose single method receives only an integer error code, without any lock data.
 */
package com.brarolia.library.api;

/**
 * 电子钥匙备份到备份锁公钥中返回结果
 */
public interface OnBatchDownloadBackupPublicKeyCallback {
    void onBatchDownloadBackupPublicKeyCallback(int errorCode);
}
