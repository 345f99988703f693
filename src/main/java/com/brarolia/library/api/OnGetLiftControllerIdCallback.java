/*
 * Listener that receives an error code, the lock MAC and a controller ID string.
 */
package com.brarolia.library.api;

/**
 * 扫描直梯控制器广播时，控制器第一次连接时，用于返回controller的id
 */
public interface OnGetLiftControllerIdCallback {
    void getLiftControllerId(int errorCode, String lockMac, String controllerId);
}
