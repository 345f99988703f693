/*
 * Listener whose onBluetoothState method receives an integer error code and an address string.
 */
package com.brarolia.library.api;

public interface OnSetBluetoothStateListener {
    void onBluetoothState(int errorCode, String address);
}
