/*
 * Shared listener whose onResult method receives only an integer error code, nothing else.
 */
package com.brarolia.library.api;

/**
 * 通用的回调
 */
public interface OnDefaultCallback {
    void onResult(int errorCode);
}
