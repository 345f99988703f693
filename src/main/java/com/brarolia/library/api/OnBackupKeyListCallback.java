/*
 * Listener that receives an error code and a list of BackupKeyListResponse.DataBean entries from
 * the HTTP model package.
 */
package com.brarolia.library.api;

import com.brarolia.library.http.model.BackupKeyListResponse;

import java.util.List;

/**
 * 获取备份钥匙列表
 */
public interface OnBackupKeyListCallback {
    void OnBackupKeyCallback(int errorCode, List<BackupKeyListResponse.DataBean> list);
}
