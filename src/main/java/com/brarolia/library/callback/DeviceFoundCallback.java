/*
 * Callback that is called with each Device found during a scan.
 */
package com.brarolia.library.callback;

import com.brarolia.library.module.Device;

public interface DeviceFoundCallback {
    void foundDevice(Device device);
}
