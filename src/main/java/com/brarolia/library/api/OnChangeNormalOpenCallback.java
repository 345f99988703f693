/*
 * Single-method listener that receives an integer error code and a lockData string.
 */
package com.brarolia.library.api;

public interface OnChangeNormalOpenCallback {
    void onChangeNormalOpenCallback(int errorCode, String lockData);
}
