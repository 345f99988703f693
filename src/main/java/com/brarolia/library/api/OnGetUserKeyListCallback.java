/*
 * Listener that receives an integer error code and a list of GetUserKeyListResponse.DataBean
 * entries from the HTTP model package.
 */
package com.brarolia.library.api;

import com.brarolia.library.http.model.GetUserKeyListResponse;

import java.util.List;

public interface OnGetUserKeyListCallback {
    void OnGetUserKeyListCallback(int errorCode, List<GetUserKeyListResponse.DataBean> list);
}
