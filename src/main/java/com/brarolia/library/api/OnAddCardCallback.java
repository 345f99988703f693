/*
 * Single-method listener that receives an integer error code and a lockData string, nothing more.
 */
package com.brarolia.library.api;

public interface OnAddCardCallback {
    void onAddCardCallback(int errorCode, String lockData);
}
