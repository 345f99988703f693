/*
 * Listener whose one method receives an integer error code and a lockData string.
 */
package com.brarolia.library.api;

public interface OnEnableGatewaySearchCallback {
    void onEnableGatewaySearchCallback(int errorCode, String lockData);
}
