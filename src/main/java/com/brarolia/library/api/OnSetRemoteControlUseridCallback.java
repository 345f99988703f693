package com.brarolia.library.api;

/**
 *@Description: 设置远程控制用户id的回调
 */
public interface OnSetRemoteControlUseridCallback {

    /**
     * @param resultCode 0表示设置成功
     * @param err        错误描述
     */
    void onRemoteControlUseridCallback(int resultCode, String err);
}
