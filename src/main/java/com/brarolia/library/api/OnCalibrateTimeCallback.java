/*
 * Listener whose calibrateTime method receives an integer error code and a lockData string.
 */
package com.brarolia.library.api;

/**
 * 校准锁的时间的回调
 */
public interface OnCalibrateTimeCallback {
    void calibrateTime(int errorCode, String lockData);
}
