package com.brarolia.library.frame;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Byte and date helpers for the framed lock protocol.
 */
class ByteUtil {

    /**
     * Packets go out in 20-byte writes, so a notification shorter than that ends a frame.
     */
    static final int WRITE_LENGTH = 20;

    static String formatDate(Date date, String pattern) {
        // Locale.US keeps digits and month names the same on every device. A new formatter per
        // call means no SimpleDateFormat is shared.
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    static boolean isLastPacket(byte[] data) {
        return data.length < WRITE_LENGTH;
    }

    /**
     * Big-endian, four bytes.
     */
    static byte[] intToBytes(int value) {
        // 0x01020304 gives {1, 2, 3, 4}.
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }
}
