package com.brarolia.library.frame;

/**
 * Converts the extended header's two-byte addresses.
 */
class ByteConverter {

    /**
     * Big-endian, two bytes.
     */
    static byte[] shortToBytes(short value) {
        // The shift sign-extends, but each cast keeps only the low byte: 0x1234 gives {0x12, 0x34}
        // and -1 gives {0xFF, 0xFF}.
        return new byte[]{(byte) (value >> 8), (byte) value};
    }
}
