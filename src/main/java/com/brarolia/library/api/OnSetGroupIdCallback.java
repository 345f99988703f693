/*
 * Single-method listener that receives an integer error code and a lockData string.
 */
package com.brarolia.library.api;

/**
 * 设置组网数据的回调
 */
public interface OnSetGroupIdCallback {
    void onSetGroupIdCallback(int errorCode, String lockData);
}
