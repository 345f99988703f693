/*
 * Holds the standard Bluetooth Client Characteristic Configuration descriptor UUID (0x2902).
 */
package com.brarolia.library.ble;

import java.util.UUID;

public class ClientConfigUuids {
    public static final UUID descriptorUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
}
