/*
 * Reports a connected BluetoothDevice, or an error status with its message.
 */
package com.brarolia.library.callback;

import android.bluetooth.BluetoothDevice;

public interface BluetoothConnectCallback {
    void onDeviceConnected(BluetoothDevice device);
    void connectError(int status, String msg);
}
