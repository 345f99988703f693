/*
 * Listener that receives an error code, lockData, a fingerprint number and an additional integer
 * value.
 */
package com.brarolia.library.api;

/**
 * 刷卡非绑定模式时，添加指纹完成回调
 */
public interface OnAddFingerprintNotifyCallback {
    void onAddFingerprintNotifyCallback(int errorCode, String lockData, int fingerprintNumber, int value);
}
