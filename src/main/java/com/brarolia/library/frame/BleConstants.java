package com.brarolia.library.frame;

/**
 * Constants of the framed (0x7F 0x5A) lock protocol.
 */
class BleConstants {

    /**
     * AES key and IV a lock in setting mode accepts before it hands out its own key (sequence 25).
     */
    static final byte[] DEFAULT_KEY = new byte[16];
}
