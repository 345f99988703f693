/*
 * Converts between byte arrays and text forms (hex with or without separators, binary digit
 * strings, decimal digit strings, set-bit index lists) and reads numbers from bytes.
 * indicesToBytesWithLength packs through binaryToBytes and bytesToSetBitIndices unpacks through
 * bytesToBinary, so both count index 0 as the top bit of the first byte. hexToBytes hands any
 * input holding a comma to parseBytes. Every method is static and keeps no state.
 */
package com.brarolia.library.utils;

import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ByteUtils {

    /**
     * Reads eight bytes from off. With ascent true, byte i lands at bits 8i (little-endian);
     * otherwise it lands at bits 56-8i (big-endian), so byte 0 becomes the top byte. Needs off+8
     * <= buf.length.
     */
    public static long readLong(byte[] buf, int off, boolean ascent) {
        final int len = 8;

        long result = 0;
        int shift;

        for (int i = 0; i < len; i++) {
            shift = (ascent ? i : (7 - i)) << 3;
            // The byte is sign-extended when cast to long, so the shifted 0xff mask keeps only its
            // own eight bits; without it a byte such as 0x80 would set every higher bit.
            result |= (((long) 0xff << shift) & ((long) buf[off + i] << shift));
        }

        return result;
    }

    /**
     * Accepts two formats: comma-separated hex pieces, or a run of single decimal digits. Null or
     * empty input gives an empty array.
     */
    public static byte[] parseBytes(String bytesStr){
        if(TextUtils.isEmpty(bytesStr)){
            return new byte[]{};
        }

        if(bytesStr.contains(",")){
            String[] strs = bytesStr.split(",");
            byte[] bytes = new byte[strs.length];
            for(int i = 0; i < bytes.length; i++){
                String str = strs[i];
                // Each piece is parsed as base 16 and truncated to a byte, so "0a,ff" gives {10,
                // -1}; a piece that is not hex throws NumberFormatException.
                bytes[i] = Integer.valueOf(str, 16).byteValue();
            }
            return bytes;
        }else{
            // Without commas, each character becomes its code minus '0', so "123" gives {1, 2, 3};
            // characters come from the platform default encoding.
            byte[] bytes = bytesStr.getBytes();
            byte[] result = new byte[bytes.length];
            for(int i = 0; i < bytes.length; i++){
                result[i] = (byte)(bytes[i] - '0');
            }
            return result;
        }
    }

    public static byte[] hexToBytes(String hexString){
        if (hexString == null || hexString.equals("")) {
            return new byte[]{};
        }

        // 兼容在参数中打多个hex
        if(hexString.contains(",")){
            return parseBytes(hexString);
        }

        // Two characters make one byte, so an odd trailing character is dropped: "ABC" gives
        // {0xAB}. Case is ignored, and any non-hex character makes the whole result empty.
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        try {
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int hex1 = "0123456789ABCDEF".indexOf(String.valueOf(hexChars[pos]).toUpperCase()) << 4;
                int hex2 = "0123456789ABCDEF".indexOf(String.valueOf(hexChars[pos + 1]).toUpperCase());
                // hex1 is already shifted, so a missing digit shows as a negative value
                if(hex1 < 0 || hex2 == -1){
                    return new byte[]{};
                }
                d[i] = (byte) (hex1 | hex2);
            }
            return d;
        }catch (Exception e){
            e.printStackTrace();
            return d;
        }
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder str = new StringBuilder();
        if (bytes == null) {
            return "";
        }
        for (int i = 0; i < bytes.length; i++) {
            // Masking gives 0..255, and single digits get a leading zero so every byte takes two
            // characters: -1 becomes "FF" and 5 becomes "05".
            String tmp = Integer.toHexString(bytes[i] & 0xFF);
            if(tmp.length() == 1){
                tmp = "0" + tmp;
            }
            str.append(tmp);
        }

        return str.toString().toUpperCase();
    }

    /**
     * Reads hex from the ASCII codes of the string, two characters per byte, via
     * combineHexNibbles. Unlike hexToBytes, null or empty input returns null, and an odd trailing
     * character is ignored.
     */
    public static byte[] asciiHexToBytes(String hexStr){
        if(hexStr == null || hexStr.length() == 0){
            return null;
        }
        byte[] hexByte = new byte[hexStr.length()/2];
        byte[] strByte = hexStr.getBytes();
        for (int i = 0; i < strByte.length / 2; i++) {
            int pos = i * 2;
            hexByte[i] = combineHexNibbles(strByte[pos], strByte[pos + 1]);
        }
        return hexByte;
    }

    public static String bytesToHexLower(byte[] bytes) {
        StringBuilder str = new StringBuilder();
        if (bytes == null) {
            return "";
        }
        for (int i = 0; i < bytes.length; i++) {
            String tmp = Integer.toHexString(bytes[i] & 0xFF);
            if(tmp.length() == 1){
                tmp = "0" + tmp;
            }
            str.append(tmp);
        }

        return str.toString();
    }

    /**
     * Gives lowercase two-digit hex with commas only between bytes, so {10, -1} gives "0a,ff", the
     * form parseBytes reads back.
     */
    public static String bytesToCommaHex(byte[] bytes) {
        StringBuilder str = new StringBuilder();
        if (bytes == null) {
            return "";
        }
        for (int i = 0; i < bytes.length; i++) {
            String tmp = Integer.toHexString(bytes[i] & 0xFF);
            if(tmp.length() == 1){
                tmp = "0" + tmp;
            }
            str.append(tmp);
            if(i != bytes.length - 1){
                str.append(',');
            }
        }

        return str.toString();
    }

    public static String bytesToDotHex(byte[] bytes){
        StringBuilder str = new StringBuilder();
        if (bytes == null) {
            return "";
        }
        for (int i = 0; i < bytes.length; i++) {
            String tmp = Integer.toHexString(bytes[i] & 0xFF);
            if(tmp.length() == 1){
                tmp = "0" + tmp;
            }
            str.append(tmp);
            if(i != bytes.length - 1){
                str.append(".");
            }
        }

        return str.toString().toUpperCase();
    }


    /**
     * Converts a long type to a byte array
     */
    public static byte[] longToBytes(long x) {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.putLong(x);

        return buffer.array();
    }

    public static byte combineHexNibbles(byte hexNibble1, byte hexNibble2) {
        // Byte.decode reads each character as one hex digit, and the high digit is shifted into
        // the top nibble. The low nibble of val1 is zero, so XOR acts as OR: '4','1' gives 0x40 ^
        // 0x01 = 0x41. A non-hex character throws NumberFormatException.
        byte val1 = (byte) (Byte.decode("0x" + new String(new byte[]{hexNibble1})) << 4);
        byte val2 = Byte.decode("0x" + new String(new byte[]{hexNibble2}));
        return (byte) (val1 ^ val2);
    }

    public static String bytesToBinary(byte[] array) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < array.length; i++) {
            // Masking to 0..255 lets negative bytes print as eight digits rather than with a minus
            // sign; 5 gives "101", which is padded below to "00000101".
            int temp = array[i] & 0xff;
            String tempString = Long.toString(temp, 2);

            // 满足8位以内的补零
            if(tempString.length() < 8){
                for(int j = 0; j < 8 - tempString.length(); j++){
                    sb.append(0);
                }
            }
            sb.append(tempString);
        }
        return sb.toString();
    }

    /**
     * Right-pads the string with zeros to a multiple of eight, then parses each group of eight as
     * one byte: "101" becomes "10100000", giving 0xA0 (-96). Any character other than 0 or 1
     * throws NumberFormatException.
     */
    public static byte[] binaryToBytes(String binary){
        StringBuilder binaryBuilder = new StringBuilder(binary);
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
     * Joins the decimal forms with no separator, so (1, 2, 3) gives "123", and (12, 3, 4) and (1,
     * 23, 4) both give "1234".
     */
    public static String joinInts(int value1, int value2, int value3){
        StringBuffer result = new StringBuffer()
                .append(String.valueOf(value1))
                .append(String.valueOf(value2))
                .append(String.valueOf(value3));

        return result.toString();
    }

    /**
     * Returns int representation of one to four bytes in big endian order.
     */
    public static int bytesToInt(byte[] bytes){
        // Any length other than one to four, including an empty array, returns 0. For four bytes
        // the top bit becomes the sign, so {FF,FF,FF,FF} gives -1.
        int result = 0;

        if(bytes.length == 4){
            result = ((bytes[0] & 0xFF) << 24) |
                     ((bytes[1] & 0xFF) << 16) |
                     ((bytes[2] & 0xFF) << 8) |
                     (bytes[3] & 0xFF);
        }else if(bytes.length == 3){
            result = ((bytes[0] & 0xFF) << 16) |
                     ((bytes[1] & 0xFF) << 8) |
                     (bytes[2] & 0xFF);
        }else if(bytes.length == 2){
            result = ((bytes[0] & 0xFF) << 8) |
                      (bytes[1] & 0xFF);
        }else if(bytes.length == 1){
            result = bytes[0] & 0xFF;
        }

        return result;
    }

    public static long bytesToLong(byte[] bytes){
        long result = 0L;

        if(bytes.length == 4){
            // The leading byte is widened to long before the shift, so for 4 bytes a leading
            // byte of 0x80 or more still gives the unsigned value.
            result = ((long) (bytes[0] & 0xFF) << 24) |
                    ((bytes[1] & 0xFF) << 16) |
                    ((bytes[2] & 0xFF) << 8) |
                    (bytes[3] & 0xFF);
        }else if(bytes.length == 3){
            result = ((bytes[0] & 0xFF) << 16) |
                    ((bytes[1] & 0xFF) << 8) |
                    (bytes[2] & 0xFF);
        }else if(bytes.length == 2){
            result = ((bytes[0] & 0xFF) << 8) |
                    (bytes[1] & 0xFF);
        }else if(bytes.length == 1){
            result = bytes[0] & 0xFF;
        }

        return result;
    }

    public static byte binaryStringToByte(String s) {
        if (s == null) {
            return 0x00;
        }

        int bitsLength = s.length();
        if (bitsLength != 4 && bitsLength != 8) {
            return 0x00;
        }

        // An eight-bit string starting with '1' is reduced by 256 to its two's-complement value:
        // "11111111" gives 255 - 256 = -1. Four-bit strings are parsed as they are; null and other
        // lengths give 0.
        return (byte) (bitsLength == 8
                ? (s.charAt(0) == '0'
                ? Integer.parseInt(s, 2)
                : Integer.parseInt(s, 2) - 256)
                : Integer.parseInt(s, 2));
    }

    /**
     * Builds a field of maxLength bits with index 0 as the top bit of the first byte: maxLength 16
     * with {0, 9} gives "1000000001000000", i.e. {0x80, 0x40}. Duplicate indices are harmless; a
     * negative index or one of maxLength or more throws ArrayIndexOutOfBoundsException.
     */
    public static byte[] indicesToBytesWithLength(int maxLength, int[] indices) {
        char[] chars = new char[maxLength];
        Arrays.fill(chars, '0');
        for (int index : indices) {
            chars[index] = '1';
        }
        String binary = String.valueOf(chars);

        return binaryToBytes(binary);
    }

    /**
     * Reverses indicesToBytesWithLength by listing, in ascending order, the positions of set bits
     * counted from the top bit of the first byte, so {0x80, 0x40} gives {0, 9}.
     */
    public static int[] bytesToSetBitIndices(byte[] bytes){
        List<Integer> bits = new ArrayList<>();
        String binary = bytesToBinary(bytes);
        char[] chars = binary.toCharArray();
        for(int i = 0; i < chars.length; i++){
            if(chars[i] == '1'){
                bits.add(i);
            }
        }

        int[] result = new int[bits.size()];
        for(int i = 0; i < bits.size(); i++){
            result[i] = bits.get(i);
        }

        return result;
    }
}
