/*
 * Listener that receives an integer state, the lock MAC, a network string and a command string.
 */
package com.brarolia.library.api;

public interface OnAddGatewayLogCallback {
    void onAddGatewayLogCallback(int state, String lockMac, String network, String cmd);
}
