/*
 * Listener that receives an error code, a lockData string and an integer duration.
 */
package com.brarolia.library.api;

/**
 * 智能锁电源键按一下开锁的持续时间的设置的回调
 */
public interface OnOpenDurationChangedCallback {
    void onOpenDurationChanged(int errorCode, String lockData, int duration);
}
