/*
 * Builds and checks the 20-byte frames exchanged with a lock over Bluetooth, each pairing 16 AES
 * bytes with 4 clear bytes, where byte 19 of the plaintext form holds the XOR of bytes 0-18. Calls
 * must come in order: encryptCommand stores the key that checkResponse and decodeResponse decrypt
 * with, and decodeResponse stores the token that encryptPayload puts in front of every later
 * command. decodeResponse also returns the 16-byte session key that callers pass to encryptPayload
 * and decryptWithKey.
 */
package com.brarolia.library.command;

import java.security.SecureRandom;
import java.util.Arrays;

 class CommandCipher {

    /**
     * Set by encryptCommand from init bytes 16-31 and read by checkResponse and decodeResponse.
     */
    private byte[] key = new byte[16];
    /**
     * Filled from the decrypted identity reply by decodeResponse; prefixed to, and checksummed
     * with, every encryptPayload frame.
     */
    private  byte[] token=new byte[4];//通信令牌

    public  CommandCipher() {
    }


    /**
     * Folds all bytes with XOR and expects a non-empty array, e.g. {0x01, 0x03} gives 0x02.
     */
    private byte xorChecksum(byte[] data)
    {
        byte ret = data[0];
        for (int i = 1; i < data.length; i++)
        {
            ret ^= data[i];
        }
        return ret;
    }

    /**
     * init 32字节: 0-3为头, 16-31为key
     * keyType 指令类型
     * 用于加密蓝牙指令
     */
    public byte[] encryptCommand(byte[] init,byte keyType)
    {
       if (init.length!=32)
       {
           return new byte[0];
       }
        this.key = Arrays.copyOfRange(init, 16, 32);
        byte[] head = Arrays.copyOfRange(init, 0, 4);//0-3 head
        byte[] front = Arrays.copyOfRange(init, 4, 16);//4-15
        // Pads the 12 bytes from init 4-15 to 16; slots 12-15 then get the command type, two
        // random bytes and the checksum.
        byte[] receiv = Arrays.copyOf(front, 16);//重新构造16字节
        receiv[12] = keyType;//指令类型
        byte[] r = this.randomBytes(2);
        System.arraycopy(r, 0, receiv, 13, 2);//
        // Slot 15 is still zero here, so this XOR covers the head plus receiv 0-14, the same 19
        // bytes verifyChecksum checks on the other side.
        receiv[15] = this.xorChecksum(this.concat(head, receiv));//计算校验码
        try {
            // The result is 4 clear head bytes followed by 16 encrypted bytes, 20 in all.
            return concat(head, AesUtil.encrypt(receiv, key));//参数：receiv：加密数据，key：加密key
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[0] ;
    }

    /**
     * return =0 status 1;
     * return =-109 status 2;
     * return =-110 status 3;
     * return =-113 status 4;
     * return =-111 status 5;
     * return =-112 status 6;
     * return =-108 length error
     * return =-115 checksum fail
     * return =-116  error
     * 检查蓝牙指令结果
     */
    public int checkResponse(byte[] res)
    {
        if (res.length != 20)
        {
            return -108;
        }
        byte[] front = Arrays.copyOfRange(res, 0, 16);//取前16位
        byte[] aft = Arrays.copyOfRange(res, 16, 20);//取后4位
        try {
            // Decrypts with the key saved by encryptCommand, so that call must come first; the 4
            // clear trailing bytes are appended so byte 19 of the joined array is the checksum.
            byte[] decRes = AesUtil.decrypt(front, this.key);//解析数据
            if (this.verifyChecksum(this.concat(decRes, aft))) {
                // A valid reply starts with 16 and byte 1 picks the status: 1 maps to 0, 2 to 6
                // map to the negative codes listed above, and any other value gives -116.
                if ((decRes[0] == 16) && (decRes[1] == 1))
                return 0;
                if ((decRes[0] == 16) && (decRes[1] == 2))
                return -109;
                if ((decRes[0] == 16) && (decRes[1] == 3))
                return -110;
                if ((decRes[0] == 16) && (decRes[1] == 4))
                return -113;
                if ((decRes[0] == 16) && (decRes[1] == 5))
                return -111;
                if ((decRes[0] == 16) && (decRes[1] == 6))
                return -112;
                return -116;
            }
            return -115;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -116;//error
    }

    /**
     * 解密身份验证的返回, 保存2-5字节为通信令牌,
     * 返回6-13字节拼接key的后8字节
     * */
    public byte[] decodeResponse(byte[] main) {
        if (main.length != 20)
        {
            return new byte[0];
        }
        byte[] first = Arrays.copyOfRange(main, 0, 16);
        try {
            byte[] dec = AesUtil.decrypt(first, this.key);
            // Plaintext bytes 6-13 become the first half of the session key and bytes 2-5 the
            // token; stored key bytes 8-15 form the second half, giving 16 bytes.
            byte[] ret = Arrays.copyOfRange(dec, 6, 14);
            this.token = Arrays.copyOfRange(dec, 2, 6);
            byte[] af = Arrays.copyOfRange(key, 8, 16);
            return this.concat(ret, af);
        } catch (Exception e) {
            e.printStackTrace();
		}
        return new byte[0];
    }

    /**
       取pendKey的3-15字节和main的16-18字节, 拼成16字节
     */
    public byte[] buildCheckBlock(byte[] main, byte[] pendKey)
    {
        if ((main.length == 20) && (pendKey.length == 16)) {
            // 13 bytes (pendKey 3-15) plus 3 bytes (main 16-18) make 16; any other input length
            // gives an empty array.
            byte[] fisrt = Arrays.copyOfRange(pendKey, 3, 16);
            byte[] af = Arrays.copyOfRange(main, 16, 19);
            return this.concat(fisrt, af);
        }
        return new byte[0];
    }

    /**
       用指定的key解密返回数据的前16字节
     */
    public byte[] decryptWithKey(byte[] main, byte[] key) {
        if (main.length != 20)
        {
            return new byte[0];
        }
        byte[] first = Arrays.copyOfRange(main, 0, 16);
        try {
            // Uses the passed key rather than the stored one, so replies under the session key can
            // be decrypted.
            return AesUtil.decrypt(first, key);
        } catch (Exception e) {
            e.printStackTrace();
		}
		return new byte[0];
    }
    /**
     * 合并数组
     */
    public byte[] concat(byte[] pre, byte[] aft)
    {
        byte[] pend = new byte[pre.length + aft.length];
        System.arraycopy(pre, 0, pend, 0, pre.length);
        System.arraycopy(aft, 0, pend, pre.length, aft.length);

        return pend;
    }

    /**
       取hand的3-15字节和main的16-18字节, 拼成16字节
     * */
    public byte[] buildVerifyBlock(byte[] main, byte[] hand)
    {
        if ((main.length == 20) && (hand.length == 16))
        {
            byte[] fisrt = Arrays.copyOfRange(hand, 3, 16);
            byte[] after = Arrays.copyOfRange(main, 16, 19);

            return this.concat(fisrt, after);
        }
        else
        {
            return new byte[0];
        }
    }

    /**
     * 判断校验码是否一致
     */
    public boolean verifyResponse(byte[] main, byte[] hand) {
        if ((main.length == 20) && (hand.length == 16))
        {
            // Joins the 16 decrypted bytes with the 4 clear trailing bytes, giving the 20 bytes
            // verifyChecksum needs.
            byte[] aft = Arrays.copyOfRange(main, 16, 20);
            return this.verifyChecksum(this.concat(hand, aft));
        }
        return false;
    }

    /**
     * 加密蓝牙指令, 结果前面加上token
     * 用于将明文的蓝牙指令encrypt
     */
    public byte[] encryptPayload(byte[] com, byte[] key) {
        HexLogger.printHex("原始蓝牙指令:",com);
        // A 15-byte plain command gains a 16th byte, the XOR of token and command, is encrypted,
        // then prefixed with the token for 20 bytes; wrong sizes or a cipher error give an empty
        // array.
        if ((com.length == 15) && (key.length == 16)) {
            try {
                com = concat(com, new byte[]{xorChecksum(concat(token, com))});
                byte[] ret = AesUtil.encrypt(com, key);
                ret = concat(token, ret);
                return ret;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
		return new byte[0];
    }

    /**
     * XORs bytes 0-18 and compares the result with byte 19, so the array needs at least 20 bytes.
     */
    private boolean verifyChecksum(byte[] data) {
        byte ret = data[0];
        for (int i = 1; i < 19; i++) {
            ret ^= data[i];
        }
        if (ret == data[19]) {
            return true;
        } else {
            return false;
        }

    }


    private byte[] randomBytes(int length) {
        byte[] ret = new byte[length];
        for (int i = 0; i < length; i++) {
            ret[i] = (byte) new SecureRandom().nextInt(0xFF);
        }
        return ret;
    }


}
