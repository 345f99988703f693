/*
 * Converts between dates, digit strings and byte arrays holding one decimal value per byte, and
 * prints byte arrays as hex for logging.
 */
package com.brarolia.library.ble;

import java.text.SimpleDateFormat;
import java.util.Date;

class BcdUtils {

    /**
     * Twelve characters yyMMddHHmmss become six bytes, each the decimal value of one pair: minute
     * "45" gives byte 45 (0x2D), not packed 0x45.
     */
    public static byte[] dateToBcd(Date date) {
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyMMddHHmmss");
        String text = formatter2.format(date);
        int length = text.length();

        length >>= 1;
        byte data[] = new byte[length];

        for (int i = 0; i < length; i++) {
            int index = i << 1;
            data[i] = Byte.valueOf(text.substring(index, index + 2));
        }

        return data;
    }

    /**
     * Each element is a single digit 0 to 9; the guard clamps a product of exactly 10.0 to 9.
     */
    public static byte[] randomBcd(int length){
        byte result[] = new byte[length];

        double random;

        for (int i = 0; i < length; i++){
            random = 10.0 * Math.random();

            if (random >= 10.0){
                random = 9.0;
            }

            result[i] = (byte)random;
        }

        return result;
    }

    /**
     * Adds 0x30 to each value, so digits 0 to 9 become characters '0' to '9'; stringToBcd below
     * reverses it.
     */
    public static String bcdToString(byte[] data){
        byte[] result = new byte[data.length];

        for (int i = 0; i < data.length; i++){
            result[i] = (byte)(0x30 + data[i]);
        }

        return new String(result);
    }

    public static byte[] stringToBcd(String text){
        byte[] result = text.getBytes();

        for (int i = 0; i < result.length; i++){
            result[i] -= 0x30;
        }

        return result;
    }


    public static void printHex(String s, byte[] by) {
        System.out.print(s);
        for (int i = 0; i < by.length; i++) {
            String string = Integer.toHexString(by[i] & 0xff);
            if (string.length() == 1) {
                string = "0" + string;
            }
            System.out.print(string.toUpperCase() + " ");
        }
        System.out.println("");
    }

}
