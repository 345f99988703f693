/*
 * Listener whose one method receives an error code plus lock data, lock ID and lock key strings.
 */
package com.brarolia.library.api;

/**
 * 初始化密码键盘锁(即添加锁管理员公钥)完成回调
 */
public interface OnAddAdminCallback2 {
    void onAddAdminCallback(int errorCode, String lockData, String lockId, String lockKey);
}
