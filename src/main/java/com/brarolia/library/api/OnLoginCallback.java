/*
 * Listener that receives an integer error code and a LoginResponse.DataBean from the HTTP model
 * package.
 */
package com.brarolia.library.api;

import com.brarolia.library.http.model.LoginResponse;

/**
 * 通用的回调，与服务器有关系的回调将返回此回调
 */
public interface OnLoginCallback {
    void onLoginCallback(int errorCode, LoginResponse.DataBean dataBean);
}
