/*
 * Listener whose foundDevice method is called with one Device object per invocation.
 */
package com.brarolia.library.api;

import com.brarolia.library.module.Device;

public interface OnFoundLiftControllerListener {
    void foundDevice(Device device);
}
