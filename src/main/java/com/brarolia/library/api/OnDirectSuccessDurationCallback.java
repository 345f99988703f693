/*
 * Listener that receives an error code, a lockData string and an integer value.
 */
package com.brarolia.library.api;

/**
 * 获取和设置直接封装操作成功后直达楼层的持续时间的回调
 */
public interface OnDirectSuccessDurationCallback {
    void onDirectFloorSuccessDurationChanged(int errorCode, String lockData, int value);
}
