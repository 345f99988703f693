/*
 * Listener that receives the Device, an integer error code and a third integer parameter named
 * lockMac.
 */
package com.brarolia.library.api;

import com.brarolia.library.module.Device;

public interface OnDisconnectCallback {
    void disconnect(Device device, int errorCode, int lockMac);
}
