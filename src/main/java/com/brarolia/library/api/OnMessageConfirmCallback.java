/*
 * Listener that receives an integer error code and the lock MAC string, nothing more.
 */
package com.brarolia.library.api;

/**
 * 应用崩溃后，重新打开sut操作库的回调；
 * 此回调指示，app是否需要继续对锁命令进行操作，所有参数将由接口onRestoreBleOpt返回
 */
public interface OnMessageConfirmCallback {
    void onMessageConfirmCallback(int errorCode, String lockMac);
}
