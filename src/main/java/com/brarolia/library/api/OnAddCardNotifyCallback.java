/*
 * Listener that receives an error code, a lockData string and one extra integer value.
 */
package com.brarolia.library.api;

/**
 * 非绑定模式下刷卡自动添加卡的回调
 */
public interface OnAddCardNotifyCallback {
    void onAddCardNotifyCallback(int errorCode, String lockData, int value);
}
