/*
 * Listener whose one method receives an integer error code and a lockData string.
 */
package com.brarolia.library.api;

/**
 * 清空卡的回调
 */
public interface OnClearCardCallback {
    void onClearCardCallback(int errorCode, String lockData);
}
