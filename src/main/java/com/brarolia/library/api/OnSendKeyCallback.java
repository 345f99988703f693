/*
 * Listener whose onSendKeyCallback method receives only an integer error code, nothing else.
 */
package com.brarolia.library.api;

/**
 * 用于应用在锁进行操作时强制退出应用后，再次打开应用重新获取锁回调的参数
 */
public interface OnSendKeyCallback {
    void onSendKeyCallback(int errorCode);
}
