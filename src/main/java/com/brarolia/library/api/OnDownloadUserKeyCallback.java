/*
 * Listener whose method, OnDownloadUserKeyCallback, receives only an integer error code, nothing
 * else.
 */
package com.brarolia.library.api;

/**
 * app下载钥匙时将智能锁钥匙下载到云端
 */
public interface OnDownloadUserKeyCallback {
    void OnDownloadUserKeyCallback(int errorCode);
}
