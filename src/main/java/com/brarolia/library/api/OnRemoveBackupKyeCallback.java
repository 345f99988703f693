/*
 * Listener whose method, OnRemoveBackupKyeCallback, receives only an integer error code, nothing
 * else.
 */
package com.brarolia.library.api;

/**
 * 删除备份钥匙回调
 */
public interface OnRemoveBackupKyeCallback {
    void OnRemoveBackupKyeCallback(int errorCode);
}
