package com.brarolia.library.frame;

import com.brarolia.library.utils.CodeUtils;

/*
 * 数据结构
 * 包头 包头 包类型 序号 标识 数据长度 数据 校验码
 *
 * 字段	说明
 * 包头 0x7F 0x5A(90),此字段主要用于对数据包进行同步
 * 包类型 数据包的类型，类型5、10的包在包类型后还带有level、flags及两个两字节地址
 * 序号 通讯序号
 * 标识 构造时为 0xAA(10101010）
 * 数据长度 Data的字节长度
 * 数据字段 事实数据
 * 校验码 数据校验，用于校验数据包的完整性
 */
class Packet {

    /**
     * 字头
     */
    private byte magic[];

    /**
     * 包类型
     */
    private byte type;

    /**
     * 序列号
     */
    public byte sequence;

    /**
     * 标识
     * 0xAA 无加密
     */
    private byte flag;

    /**
     * 数据字节长
     */
    private byte dataLength;

    /**
     * 数据字段
     */
    private byte payload[];

    /**
     *
     * 数据校验
     */
    private byte checksum;

    /**
     * 此参数只用于带扩展头的包
     */
    private byte paramA;

    /**
     * 此参数只用于带扩展头的包
     */
    private byte paramB;

    /**
     * 此参数只用于带扩展头的包
     */
    private byte sourceId[];

    /**
     * 此参数只用于带扩展头的包
     */
    private byte targetId[];


    public void setSequence(byte s) {
        sequence = s;
    }

    public byte getSequence() {
        return sequence;
    }

    private boolean valid = false;

    public boolean isValid() {
        return this.valid;
    }

    /**
     * 构造包
     * byte frameType, byte level, byte flags, short baseAddr, short limit
     * */
    public Packet(HeaderParams hp) {
        // Frame start marker 0x7F 0x5A, written first by toBytes so a receiver can sync on it.
        magic = new byte[2];
        magic[0] = (byte) 0x7F;
        magic[1] = (byte) 0x5A;

        type = hp.getKind();

        paramA = hp.getLevel();
        paramB = hp.getFlags();
        sourceId = ByteConverter.shortToBytes(hp.getBaseAddr());
        targetId = ByteConverter.shortToBytes(hp.getLimit());
        // 0xAA marks an unencrypted packet; it is never changed here, so it stays 0xAA even after
        // encryptPayload sets an AES payload.
        flag = (byte) 0xAA;
        payload = new byte[0];
    }

    /**
     * 加密类型为2时用AES加密数据作为payload
     *
     * @param encryptionType 加密类型
     * @param usage          数据
     * @param key            AES key
     * @param sessionKey     IV
     */
    public void encryptPayload(int encryptionType, byte[] usage, byte[] key, byte[] sessionKey) {
        // Only type 2 sets payload; any other type keeps the current payload, empty by default.
        if (encryptionType == 2) {
            try {
                payload = AesCipher.encrypt(usage, key, sessionKey);
                // Cast to byte: an AES/PKCS5 payload of 128 bytes or more wraps negative in this
                // field; toBytes sizes its array from payload.length.
                dataLength = (byte) payload.length;

            } catch (Exception e) {
                // On failure payload and dataLength keep their old values.
                e.printStackTrace();
            }
        }
    }

    /**
     * @param key        AES key
     * @param sessionKey IV
     * @return 解密后的payload，失败时为null
     */
    public byte[] decryptPayload(byte[] key, byte[] sessionKey) {
        // Null is returned both when decryption throws and when AesCipher rejects a missing or
        // non-16-byte key.
        byte[] re = null;
        try {
            re = AesCipher.decrypt(payload, key, sessionKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return re;
    }

    /**
     * 将数据包转换为BYTE数组
     */
    public byte[] toBytes() {
        byte[] pkt = null;

        // Only types 5 and 10 get the extended header, but the parser treats every type of 5 or
        // more as extended, so other such types do not round-trip.
        if (type == 0x05 || type == 0x0a) {
            // 12 header bytes plus payload; for example, a 16-byte payload makes 28 bytes, and 29
            // with the checksum.
            int len = payload.length + 12;
            byte[] temp = new byte[len];
            temp[0] = magic[0];
            temp[1] = magic[1];
            temp[2] = type;
            temp[3] = paramA;
            temp[4] = paramB;
            temp[5] = sourceId[0];
            temp[6] = sourceId[1];
            temp[7] = targetId[0];
            temp[8] = targetId[1];
            temp[9] = sequence;
            temp[10] = flag;
            temp[11] = dataLength;
            if (payload.length > 0) {
                System.arraycopy(payload, 0, temp, 12, payload.length);
            }
            pkt = new byte[temp.length + 1];
            // The check byte covers every byte from the magic through the end of the payload.
            byte k = CodeUtils.check(temp);
            System.arraycopy(temp, 0, pkt, 0, temp.length);
            pkt[pkt.length - 1] = k;
        } else {
            int len = payload.length + 6;
            byte[] temp = new byte[len];

            temp[0] = magic[0];
            temp[1] = magic[1];
            temp[2] = type;
            temp[3] = sequence;
            temp[4] = flag;
            temp[5] = dataLength;
            if (payload.length > 0) {
                System.arraycopy(payload, 0, temp, 6, payload.length);
            }
            pkt = new byte[temp.length + 1];
            byte k = CodeUtils.check(temp);
            System.arraycopy(temp, 0, pkt, 0, temp.length);
            pkt[pkt.length - 1] = k;
        }

        return pkt;
    }

    /**
     * 解析收到的数据包，并校验校验码
     *
     * @param data 收到的数据
     */
    public Packet(byte[] data) {
        magic = new byte[2];
        magic[0] = data[0];
        magic[1] = data[1];
        type = data[2];
        try {
            // 包类型5及以上带有扩展头
            if (type >= 5) {
                sourceId = new byte[2];
                targetId = new byte[2];
                paramA = data[3];
                paramB = data[4];
                sourceId[0] = data[5];
                sourceId[1] = data[6];
                targetId[0] = data[7];
                targetId[1] = data[8];
                sequence = data[9];
                flag = data[10];
                dataLength = data[11];
                // A length byte of 0x80 or above is negative and throws; a length longer than the
                // data throws as well. Either way it is caught below and valid stays false.
                payload = new byte[dataLength];
                System.arraycopy(data, 12, payload, 0, dataLength);
            } else {
                sequence = data[3];
                flag = data[4];
                dataLength = data[5];
                payload = new byte[dataLength];
                System.arraycopy(data, 6, payload, 0, dataLength);
            }
            // The checksum is taken from the last byte of the input, not from the byte after the
            // declared payload, so trailing bytes shift it.
            checksum = data[data.length - 1];

            byte[] datas = new byte[data.length - 1];
            System.arraycopy(data, 0, datas, 0, datas.length);
            valid = (CodeUtils.check(datas) == checksum);
        } catch (Exception e) {
            // A short or bad input leaves a partly filled object with valid false; callers must
            // check isValid().
            e.printStackTrace();
        }
    }
}
