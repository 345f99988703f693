package com.brarolia.library.utils;

import java.util.Arrays;
import java.util.UUID;

public class BinaryUtils {

    /**
     * Converts a byte[] of length 16 into a UUID.
     * @throws IllegalArgumentException if invalid byte[].
     */
    public static UUID bytesToUuid(byte[] uuidBytes) {
        if (uuidBytes.length != 16) {
            throw new IllegalArgumentException("Invalid UUID byte[]");
        }

        long v1 = 0;
        long v2 = 0;
        for (int i = 0; i < 8; i++) {
            // Masking with 0xff stops sign extension, so a byte of 0x80 adds 128 and does not set
            // the high bits to ones.
            v1 = (v1 << 8) | (uuidBytes[i] & 0xff);
        }

        for (int i = 8; i < 16; i++) {
            v2 = (v2 << 8) | (uuidBytes[i] & 0xff);
        }

        return new UUID(v1, v2);
    }

    /**
     * Sets the bits at the given indices in a 64-bit field and returns it as a byte[]
     */
    public static byte[] indicesToBytes(int[] indices ) {
        char[] chars = new char[64];
        Arrays.fill(chars, '0');
        for (int index : indices) {
            chars[index] = '1';
        }
        String binary = String.valueOf(chars);

        return binaryToBytes(binary);
    }

    public static byte[] binaryToBytes(String binary){
        StringBuilder binaryBuilder = new StringBuilder(binary);
        // A length that is not a multiple of 8 is padded with zeros on the right. For example,
        // "101" becomes "10100000", which is 0xA0.
        int off = binaryBuilder.length() % 8;
        if(off > 0){
            for(int i = 0; i < 8 - off; i++){
                binaryBuilder.append("0");
            }
        }
        int byteLen = binaryBuilder.length() / 8;
        byte[] bytes = new byte[byteLen];
        for (int i = 0; i < byteLen; i++) {
            bytes[i] = (byte)Integer.parseInt(binaryBuilder.substring(i*8, i*8 + 8), 2);
        }
        return bytes;
    }

    /**
     * Read a big-endian integer from an offset in an array.
     */
    public static int readInt(byte[] bytes, int offset) {
        return ((bytes[offset] & 0xFF) << 24) |
                ((bytes[offset + 1] & 0xFF) << 16) |
                ((bytes[offset + 2] & 0xFF) << 8) |
                (bytes[offset + 3] & 0xFF);
    }
}
