/*
 * Prints a label, then each byte as two uppercase hex digits followed by a space, and ends the
 * line.
 */
package com.brarolia.library.command;

/**
 * 输出16进制数据
 */
public class HexLogger {
    public HexLogger() {
    }

    public static void printHex(String tip, byte[] bys) {
        System.out.print(tip);
        for (int i = 0; i < bys.length; i++) {
            // Masking with 0xFF keeps negative bytes at two digits, e.g. -1 prints FF.
            String hex = Integer.toHexString(bys[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            System.out.print(hex.toUpperCase() + " ");
        }

        System.out.println("");
    }
}
