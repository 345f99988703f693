package com.brarolia.library.command;

/**
 * Fixed 15-byte command frames sent as they are (before encryption) by BleCommandSender and
 * ParkLockBleHandler. Bytes 0 and 1 are the command header, which the lock echoes at the start of
 * its reply; the reply parser in BleCommandSender matches each awaited reply on that header.
 */
class LockCommands {

    /** Key exchange, first step (reply 05 01). */
    static final byte[] VERIFY_REQUEST = frame(0x05, 0x01);
    /** Lock information (reply F5 01). */
    static final byte[] DEVICE_INFO = frame(0xF5, 0x01);
    /** Lock state (reply F5 02). */
    static final byte[] DEVICE_STATE = frame(0xF5, 0x02);
    /** Request to enter card-issuing mode (reply 08 02). */
    static final byte[] KEY_LIST = frame(0x08, 0x02);
    /** Lock log overview (reply F7 00). */
    static final byte[] RECORDS = frame(0xF7, 0x00);
    /** Restart (reply 07 0B). */
    static final byte[] FACTORY_RESET = frame(0x07, 0x0B);
    /** Clear card (reply 08 06). */
    static final byte[] CLEAR_FINGERPRINTS = frame(0x08, 0x06);
    /** Battery level (reply 01 04, level in byte 3). */
    static final byte[] GAS_STATE = frame(0x01, 0x04);
    /** Unlock (reply 01 01). */
    static final byte[] CUSTOM_DISARM = frame(0x01, 0x01);
    /** Scan threshold read. */
    static final byte[] SCAN_THRESHOLD = frame(0x0B, 0x08);
    /** Key count (reply F5 0B). */
    static final byte[] COUNT_REPORT = frame(0xF5, 0x0B);
    /** Key exchange, second step (reply 05 02). */
    static final byte[] VERSION = frame(0x05, 0x02);
    /** Time read. */
    static final byte[] TIME = frame(0x03, 0x02);
    /** Park lock: open (reply 01 01). */
    static final byte[] OPEN_LOCK = frame(0x01, 0x01);
    /** Park lock: close (reply 01 02). */
    static final byte[] CLOSE_LOCK = frame(0x01, 0x02);
    /** Add administrator (reply 02 01, slot number in byte 2). */
    static final byte[] ADD_ADMIN = frame(0x02, 0x01);

    /**
     * Builds a 15-byte frame with the two header bytes set and bytes 2 to 14 left zero.
     */
    private static byte[] frame(int command, int subCommand) {
        byte[] frame = new byte[15];
        // The cast keeps the low eight bits, so 0xF5 is stored as the byte -11 and still reads F5
        // in hex.
        frame[0] = (byte) command;
        frame[1] = (byte) subCommand;
        // Every call returns a new array, so each frame constant holds its own array and writing
        // into one leaves the others unchanged.
        return frame;
    }
}
