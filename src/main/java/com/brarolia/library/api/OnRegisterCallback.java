/*
 * Listener whose single method receives only an integer error code, with no lock data.
 */
package com.brarolia.library.api;

/**
 * 注册后获取Token的回调
 */
public interface OnRegisterCallback {
    void onRegisterCallback(int errorCode);
}
