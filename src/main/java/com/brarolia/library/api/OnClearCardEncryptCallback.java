/*
 * Single-method listener that receives an integer error code and a lockData string.
 */
package com.brarolia.library.api;

/**
 * 清空卡加密的的回调
 */
public interface OnClearCardEncryptCallback {
    void onClearCardEncryptCallback(int errorCode, String lockData);
}
