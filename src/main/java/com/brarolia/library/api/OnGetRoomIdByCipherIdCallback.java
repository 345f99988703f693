/*
 * Listener that receives an error code plus three strings: key, pwd and roomId.
 */
package com.brarolia.library.api;

/**
 * 通过云端获取凭证的roomId
 */
public interface OnGetRoomIdByCipherIdCallback {
    void onGetRoomIdByCipherIdCallback(int errorCode, String key, String pwd, String roomId);
}
