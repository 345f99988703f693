/*
 * Listener that receives an integer error code and a list of GetRoomAllUserResponse.DataBean
 * entries from the HTTP model package.
 */
package com.brarolia.library.api;

import com.brarolia.library.http.model.GetRoomAllUserResponse;

import java.util.List;

public interface OnGetRoomUserCallback {
    void onGetRoomUserCallback(int errorCode, List<GetRoomAllUserResponse.DataBean> list);
}
