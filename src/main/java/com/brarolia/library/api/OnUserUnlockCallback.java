package com.brarolia.library.api;

/**
 *@Description: 用户开门回调信息
 */


public interface OnUserUnlockCallback {

    /**
     * @param resultCode 0是开门成功.
     * @param err        错误描述.
     * @param battery    电池电量.
     */
    void OnUserUnlockCallback(int resultCode, String err, int battery);
}
