/*
 * Single-method listener that receives an integer error code and a lockData string.
 */
package com.brarolia.library.api;

public interface OnLiftControllerSetIdCallback {
    void onLiftControllerSetIdCallback(int errorCode, String lockData);
}
