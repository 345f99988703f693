package com.brarolia.library.frame;

import java.security.SecureRandom;

/**
 * Random material for the framed lock protocol.
 */
class CryptoUtil {

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Random decimal digit characters: the admin password and lock code made from them are read
     * back digit by digit and as a number (an int, so the first of ten digits is 0 or 1).
     */
    static byte[] randomBytes(int length) {
        byte[] digits = new byte[length];
        for (int i = 0; i < length; i++) {
            // Ten digits that start with 0 or 1 are at most 1999999999, which is below
            // Integer.MAX_VALUE (2147483647).
            digits[i] = (byte) ('0' + RANDOM.nextInt(i == 0 ? 2 : 10));
        }
        return digits;
    }
}
