/*
 * Listener whose one method receives an integer error code and a single string parameter.
 */
package com.brarolia.library.api;

public interface OnChangeLockUseStateCallback {
    void onChangeLockUseStateCallback(int errorCode, String loclDat);
}
