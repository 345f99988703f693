package com.brarolia.library.frame;

import com.brarolia.library.utils.CodeUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test stand-in for the native library behind CodeUtils ("INTEL"), which the JVM cannot load: the
 * frame check byte is the XOR of the bytes it covers.
 */
@Implements(CodeUtils.class)
public class ShadowCodeUtils {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static byte check(byte[] data) {
        byte check = 0;
        for (byte b : data) {
            check ^= b;
        }
        return check;
    }
}
