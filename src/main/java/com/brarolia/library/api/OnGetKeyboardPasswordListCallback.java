/*
 * Listener that receives an integer error code and a list of
 * GetKeyboardPasswordListResponse.DataBean entries from the HTTP model package.
 */
package com.brarolia.library.api;

import com.brarolia.library.http.model.GetKeyboardPasswordListResponse;

import java.util.List;

/**
 * 获取键盘密码列表的回调
 */
public interface OnGetKeyboardPasswordListCallback {
    void onGetKeyboardPasswordList(int errorCode, List<GetKeyboardPasswordListResponse.DataBean> list);
}
