// Stand-in for the SDK's native library "INTEL" behind utils.CodeUtils (a Robolectric shadow), which the JVM cannot load; its algorithms are chosen, not known.
package com.brarolia.library.stub;

import com.brarolia.library.utils.CodeUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * CodeUtils' natives as the phone and the locks of the "ble" family share them. Chosen here: every
 * sealed value is AES/ECB/PKCS5 under one 16-byte chip key ({@link #open} is the lock's side), an
 * open-lock key is the sealed challenge behind a role byte, and the frame check byte is the XOR of
 * the bytes it covers. A test or run that talks to such a lock lists this class in its
 * {@code @Config(shadows = ..., instrumentedPackages = "com.brarolia.library.utils")}.
 */
@Implements(CodeUtils.class)
public class CodeUtilsStandIn {

    private static final byte[] CHIP_KEY = "CodeUtilsStandIn".getBytes(StandardCharsets.US_ASCII);

    /** Role bytes in front of a challenge: the user's and the administrator's open-lock keys. */
    static final byte USER = 0x55;
    static final byte ADMIN = (byte) 0xAA;

    /**
     * Robolectric runs this in place of CodeUtils' own static initializer, so none of the work
     * that initializer does happens under this shadow.
     */
    @Implementation
    protected static void __staticInitializer__() {
        // no native library to load
    }

    @Implementation
    protected static byte[] settingDeviceTime(byte[] deviceTime) {
        return seal(deviceTime);
    }

    @Implementation
    protected static byte[] createUserOpenLockKey(byte[] keyData) {
        return seal(USER, keyData);
    }

    @Implementation
    protected static byte[] createUserTime(int startTime, int endTime) {
        return seal(ByteBuffer.allocate(8).putInt(startTime).putInt(endTime).array());
    }

    @Implementation
    protected static byte[] createAdminiRsaPwd(byte[] rsaPsd) {
        return seal(rsaPsd);
    }

    @Implementation
    protected static byte[] createAdminiOpenLockKey(byte[] keyData) {
        return seal(ADMIN, keyData);
    }

    @Implementation
    protected static byte check(byte[] keyData) {
        byte check = 0;
        for (byte b : keyData) {
            check ^= b;
        }
        return check;
    }

    @Implementation
    protected static byte[] checkCCPsd(byte[] ccPsd) {
        return seal(ccPsd);
    }

    /** The open-lock key for a challenge, as the lock recomputes it to compare. */
    static byte[] openLockKey(byte role, byte[] challenge) {
        return seal(role, challenge);
    }

    /** The lock's side: the plain bytes of a sealed value, or null if it is not one. */
    static byte[] open(byte[] sealed) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(CHIP_KEY, "AES"));
            return cipher.doFinal(sealed);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static byte[] seal(byte role, byte[] data) {
        byte[] withRole = new byte[data.length + 1];
        withRole[0] = role;
        System.arraycopy(data, 0, withRole, 1, data.length);
        return seal(withRole);
    }

    private static byte[] seal(byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(CHIP_KEY, "AES"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
