/*
 * Listener that receives an error code, the lock MAC, and separate fingerprint, keyboard and card
 * counts.
 */
package com.brarolia.library.api;

public interface OnGetKeyCountCallback {
    /**
     * 获取智能锁上各种钥匙的数量的回调
     */
    void getKeyCountCallback(int errorCode, String lockMac, int fingerprintCount, int keyboardCount, int cardCount);
}
