package com.brarolia.library.api;

/**
 *@Description: 更新时间的回调
 */
public interface OnUpdateTimeCallback {

    /**
     * @param resultCode 成功是0
     * @param err        错误描述
     */
    void onUpdateTimeCallback(int resultCode, String err);
}
