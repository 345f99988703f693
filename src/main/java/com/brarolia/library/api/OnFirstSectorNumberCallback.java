/*
 * Listener that receives an error code, a lockData string and an integer sector number.
 */
package com.brarolia.library.api;

/**
 * 获取感应卡首次写入的区号的回调
 */
public interface OnFirstSectorNumberCallback {
    void onFirstSectorNumberCallback(int errorCode, String lockData, int sectorNumber);
}
