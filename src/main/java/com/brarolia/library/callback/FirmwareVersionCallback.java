/*
 * Callback that receives a result, a message and a firmware version string.
 */
package com.brarolia.library.callback;

public interface FirmwareVersionCallback {
    void getFirmwareVersion(int result, String msg, String version);
}
