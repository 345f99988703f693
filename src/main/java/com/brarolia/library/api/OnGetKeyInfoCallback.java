/*
 * Listener that receives an error code, the lock MAC, an integer key type and a list of KeyInfo
 * objects.
 */
package com.brarolia.library.api;

import com.brarolia.library.module.KeyInfo;

import java.util.List;

/**
 * 获取锁上钥匙的信息回调
 */
public interface OnGetKeyInfoCallback {
    void onGetKeyInfoCallback(int errorCode, String lockMac, int keyType, List<KeyInfo> list);
}
