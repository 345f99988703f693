/*
 * Encrypts and decrypts raw blocks with AES in ECB mode without padding, so input lengths must be
 * whole multiples of 16 bytes. Both methods accept only a 16-byte key and return an empty array
 * for a null or differently sized key.
 */
package com.brarolia.library.command;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 *@Description: Aes Util
 */

public class AesUtil {
    public AesUtil()
    {

    }
    /**
     * 解密数据
     * @param datas   解密数据
     * @param key   密钥
     */
    public static byte[] decrypt(byte[] datas, byte[] key) throws Exception {
        // Every failure while decrypting, such as a cipher error from input that is not a multiple
        // of 16 bytes, is printed and turned into an empty array, so this method never throws the
        // declared exception.
        try {
            if (key == null)
            {
                return new byte[0];
            }
            if (key.length != 16)
            {
                return new byte[0];
            }
            SecretKeySpec sks = new SecretKeySpec(key, "AES");
            Cipher cib = null;

            cib = Cipher.getInstance("AES/ECB/NoPadding");
            cib.init(Cipher.DECRYPT_MODE, sks);
            try {
                return cib.doFinal(datas);
            } catch (Exception e) {
                System.out.println(e.toString());
                return new byte[0];
            }
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        return  new byte[0];
    }

    /**
     * 加密数据
     * @param datas   加密数据
     * @param key   密钥
     */
    public static byte[] encrypt(byte[] datas, byte[] key) throws Exception {
        if (key == null)
        {
            return new byte[0];
        }
        if (key.length != 16)
        {
            return new byte[0];
        }
        SecretKeySpec sks = new SecretKeySpec(key, "AES");

        Cipher cib=Cipher.getInstance("AES/ECB/NoPadding");
        cib.init(Cipher.ENCRYPT_MODE, sks);

        // Unlike decrypt, cipher errors here propagate to the caller.
        return cib.doFinal(datas);
    }


}
