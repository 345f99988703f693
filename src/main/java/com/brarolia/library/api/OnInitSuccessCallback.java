/*
 * Listener whose only method, initSuccess, takes no arguments and returns nothing.
 */
package com.brarolia.library.api;

/**
 * 初始化SUT操作库的回调
 */
public interface OnInitSuccessCallback {
    void initSuccess();
}
