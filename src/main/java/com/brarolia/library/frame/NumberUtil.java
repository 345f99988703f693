/*
 * Adds two longs and returns only the low 32 bits of the sum as signed decimal text, so 2147483647
 * + 1 gives "-2147483648".
 */
package com.brarolia.library.frame;

class NumberUtil {

    // 计算两数之和并转成十进制String
    public static String sumAsString(long x1, long x2) {
        long m = x1 + x2;

        return String.valueOf((int) m);
    }

}
