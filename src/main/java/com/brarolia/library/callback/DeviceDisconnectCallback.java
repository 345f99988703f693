/*
 * Callback that receives a disconnected Device with its result and new state.
 */
package com.brarolia.library.callback;

import com.brarolia.library.module.Device;

public interface DeviceDisconnectCallback {
    void disconnect(Device device, int result, int newState);
}
