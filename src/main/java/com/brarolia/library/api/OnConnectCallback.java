/*
 * Connection listener: connectSuccess gets a Device, connectError an integer state and the lock
 * MAC string.
 */
package com.brarolia.library.api;

import com.brarolia.library.module.Device;

public interface OnConnectCallback {
    void connectSuccess(Device device);

    void connectError(int state, String lockMac);
}
