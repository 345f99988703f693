/*
 * Listener that receives an integer password type and a GetKeyboardPasswordResponse.DataBean; it
 * carries no separate error code.
 */
package com.brarolia.library.api;

import com.brarolia.library.http.model.GetKeyboardPasswordResponse;

/**
 * 手机创建锁上的密码的回调
 */
public interface OnGetKeyboardPasswordCallback {
    void onGetKeyboardPassword(int passwordType, GetKeyboardPasswordResponse.DataBean bean);
}
