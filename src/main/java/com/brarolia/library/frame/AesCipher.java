/*
 * Wraps AES/CBC/PKCS5Padding for Packet's encryptPayload and decryptPayload, which pass a 16-byte
 * AES key and use sessionKey as the IV. decrypt turns every failure into null, while encrypt
 * returns null only for bad lengths and lets cipher errors propagate.
 */
package com.brarolia.library.frame;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class AesCipher {
    /**
     * Returns null for a null or non-16-byte key and, after printing the error, for any cipher
     * failure such as a wrong IV length or bad padding.
     */
    public static byte[] decrypt(byte[] content, byte[] key, byte[] sessionKey) throws Exception {
        if (key == null) {
            return null;
        }
        try {
            if (key.length != 16) {
                return null;
            }
            //转换为AES专用密钥
            SecretKeySpec aesKey = new SecretKeySpec(key, "AES");

            //创建密码器
            Cipher cipher;
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            //初始化
            cipher.init(Cipher.DECRYPT_MODE, aesKey, new IvParameterSpec(sessionKey));
            try {
                return cipher.doFinal(content);
            } catch (Exception ex) {
                System.out.println(ex.toString());
                return null;
            }
        } catch (Exception ex) {
            System.out.println(ex.toString());
            return null;
        }
    }

    public static byte[] encrypt(byte[] usage, byte[] key, byte[] sessionKey) throws Exception {
        if (key == null) {
            return null;
        }
        if (key.length != 16) {
            return null;
        } else if (sessionKey.length != 16) {
            return null;
        } else {
            //转换为AES专用密钥
            SecretKeySpec aesKey = new SecretKeySpec(key, "AES");

            //创建密码器
            Cipher cipher;
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            //初始化
            cipher.init(Cipher.ENCRYPT_MODE, aesKey, new IvParameterSpec(sessionKey));
            // PKCS5 always adds 1 to 16 padding bytes up to a multiple of 16, so a 20-byte input
            // yields 32 bytes and a 16-byte input also yields 32.
            return cipher.doFinal(usage);
        }

    }
}
