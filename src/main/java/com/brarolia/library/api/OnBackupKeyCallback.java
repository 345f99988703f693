/*
 * Listener whose single method, OnBackupKeyCallback, receives only an integer error code.
 */
package com.brarolia.library.api;

/**
 * 上传备份钥匙
 */
public interface OnBackupKeyCallback {
    void OnBackupKeyCallback(int errorCode);
}
