/*
 * Converts an NFC key record to and from a fixed 144-byte big-endian layout. Bytes 0 to 21 hold
 * the community, user, time, version, function and type fields; bytes 22 to 47 are zero padding;
 * bytes 48 to 95 hold the entrance groups as a bitmap built and read by ByteUtils. The rest
 * depends on liftControllerKeyType: 0 means up to five 8-byte ISNormalKey slots, and any other
 * value means a second 48-byte lift group bitmap. toByteArray and the byte-array constructor must
 * keep these offsets identical.
 */
package com.brarolia.library.module;

import com.brarolia.library.utils.ByteUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/***
 * NFC V2
 */
public class ISNfcV2Key {

    /**
     * 小区码
     */
    public int communityCode;

    /**
     * 用户ID
     */
    public int userID;

    /**
     * 开始时间
     */
    public int startTime;

    /**
     * 结束时间
     */
    public int endTime;

    /**
     * 密钥版本
     */
    public short version;

    /**
     * 功能选择
     */
    public short function;

    /**
     * 卡类型
     */
    public byte cardType;

    /**
     * 梯控轿厢分组码类型
     * 0-轿厢控制码
     * 其他-编组控制码
     */
    public byte liftControllerKeyType;

    /**
     * 标准轿厢控制码
     */
    public ISNormalKey[] liftNormalKeys;

    /**
     * 群组码
     */
    public int[] entranceDeviceGroups;

    /**
     * 编组控制码
     */
    public int[] liftDeviceGroups;

    /**
     * One 8-byte lift slot: a 2-byte group, a 1-byte control type and five floor bytes.
     */
    public static class ISNormalKey {

        /**
         * 轿厢编组
         */
        public short deviceGroup;

        /**
         * 控制码类型
         */
        public byte controlType;

        /**
         * 可到达楼层的集合
         */
        public int[] floors;

        public byte[] toByteArray() {
            ByteBuffer buffer = ByteBuffer.allocate(8);
            buffer.putShort(deviceGroup);
            buffer.put(controlType);
            byte[] floorsByte = new byte[5];
            // Unused floor bytes are 0xFF, which the parsing constructor treats as empty, so only
            // floors 0 to 254 survive a round trip and at most five fit. Example: group 3, type 1
            // and floors {2, 7} give 00 03 01 02 07 FF FF FF.
            Arrays.fill(floorsByte, ((byte) 0xFF));
            if (floors != null) {
                for (int i = 0; i < floors.length; i++) {
                    floorsByte[i] = ((byte) ((floors[i]) & 0xFF));
                }
            }
            buffer.put(floorsByte);
            return buffer.array();
        }

        public ISNormalKey(byte[] bytes) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            // Reads at fixed absolute offsets, so bytes must hold at least 8 entries; each floor
            // byte that is not 0xFF is kept as an unsigned value, in slot order.
            this.deviceGroup = buffer.getShort(0);
            this.controlType = buffer.get(2);
            List<Integer> floors = new ArrayList<>();
            byte[] temp = new byte[5];
            System.arraycopy(bytes, 3, temp, 0, 5);
            for (int i = 0; i < 5; i++) {
                if (temp[i] != ((byte) 0xFF)) {
                    floors.add(temp[i] & 0xFF);
                }
            }
            this.floors = new int[floors.size()];
            for (int i = 0; i < floors.size(); i++) {
                this.floors[i] = floors.get(i);
            }
        }

        public ISNormalKey() {
        }

    }

    public byte[] toByteArray() {
        // The buffer starts zeroed, so any lift slot left unwritten, as when fewer than five
        // normal keys are given, stays all zero and is skipped on parsing.
        ByteBuffer buffer = ByteBuffer.allocate(144);
        buffer.putInt(communityCode);
        buffer.putInt(userID);
        buffer.putInt(startTime);
        buffer.putInt(endTime);
        buffer.putShort(version);
        buffer.putShort(function);
        buffer.put(cardType);
        buffer.put(liftControllerKeyType);
        // Ten and then sixteen zero bytes pad the header from 22 to 48 bytes, where the entrance
        // bitmap begins.
        buffer.put(new byte[10]);
        buffer.put(new byte[16]);
        if (entranceDeviceGroups != null) {
            byte[] bytes = ByteUtils.indicesToBytesWithLength(384, entranceDeviceGroups);
            buffer.put(bytes);
        } else {
            // The null branch zeroes the same 48-byte region the group bitmap occupies, which
            // keeps the lift section's offset fixed.
            buffer.put(new byte[48]);
        }
        // The lift section starts at byte 96; the type byte written above tells the parser which
        // form to expect.
        if (liftControllerKeyType == 0) {
            if (liftNormalKeys != null) {
                for (ISNormalKey normalKey : liftNormalKeys) {
                    buffer.put(normalKey.toByteArray());
                }
            }
        } else {
            if (liftDeviceGroups != null) {
                byte[] bytes = ByteUtils.indicesToBytesWithLength(384, liftDeviceGroups);
                buffer.put(bytes);
            } else {
                buffer.put(new byte[48]);
            }
        }
        return buffer.array();
    }

    public ISNfcV2Key(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        int index = 0;
        communityCode = buffer.getInt(index);
        index += 4;
        userID = buffer.getInt(index);
        index += 4;
        startTime = buffer.getInt(index);
        index += 4;
        endTime = buffer.getInt(index);
        index += 4;
        version = buffer.getShort(index);
        index += 2;
        function = buffer.getShort(index);
        index += 2;
        cardType = buffer.get(index);
        index += 1;
        liftControllerKeyType = buffer.get(index);
        index += 1;
        // Skips the 26 padding bytes, putting index at 48.
        index += 26;
        byte temp[] = new byte[48];
        System.arraycopy(bytes, index, temp, 0, temp.length);
        this.entranceDeviceGroups = ByteUtils.bytesToSetBitIndices(temp);
        index += temp.length;
        if (liftControllerKeyType == 0) {
            List<ISNormalKey> list = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                byte[] keyBytes = new byte[8];
                // Slot i starts at 96 + 8 * i, so five slots end at byte 136; slots that read as
                // zero were never written and are dropped.
                System.arraycopy(bytes, index + 8 * i, keyBytes, 0, keyBytes.length);
                long value = ByteUtils.readLong(keyBytes, 0, false);
                if (value != 0) {
                    list.add(new ISNormalKey(keyBytes));
                }
            }
            this.liftNormalKeys = new ISNormalKey[list.size()];
            for (int i = 0; i < list.size(); i++) {
                this.liftNormalKeys[i] = list.get(i);
            }
        } else {
            // This branch reads bytes 96 to 143, so the input must be at least 144 bytes long.
            byte[] liftGroupsTemp = new byte[48];
            System.arraycopy(bytes, index, liftGroupsTemp, 0, liftGroupsTemp.length);
            this.liftDeviceGroups = ByteUtils.bytesToSetBitIndices(liftGroupsTemp);
        }
    }

    public ISNfcV2Key() {
    }
}
