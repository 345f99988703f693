package com.brarolia.library.command;
import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;
import android.util.Pair;
import com.brarolia.library.callback.KeyDataResultCallback;
import com.brarolia.library.ble2.LockCommandListener;
import com.brarolia.library.module.RemoteControlEntranceKeyBean;
import com.brarolia.library.utils.ByteUtils;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Builds fixed 15-byte command frames, encrypts each with cipher and key, and queues it for
 * writeCharacteristic; unused trailing bytes stay zero.
 */
public class BleCommandSender implements LockCommandListener {
    KeyDataResultCallback keyDataCallback;
    private final boolean enabled;
    private LinkedList<Pair<BluetoothGattCharacteristic, byte[]>> writeQueue;
    private boolean openToneEnabled;

    void sendTime(long timeMs) {
        byte[] send = new byte[15];
        send[0] = (byte) 0x07;
        send[1] = (byte) 0x07;
        // Only the lowest byte of timeMs is sent; the cast drops everything above it.
        send[2] = (byte) (timeMs);
        enqueueWrite(cipher.encryptPayload(send,key),writeCharacteristic);
    }

    void sendMode(int lockStatus) {
        byte[] send = new byte[15];
        send[0] = (byte) 0xF5;
        send[1] = (byte) 0x06;
        send[2] = (byte) lockStatus;
        enqueueWrite(cipher.encryptPayload(send,key),writeCharacteristic);
    }

    void sendSwitch(boolean checked) {
        byte[] send = new byte[15];
        send[0] = (byte) 0xF5;
        send[1] = (byte) 0x12;
        if(checked){
            send[2] = (byte) 1;
        }else {
            send[2] = (byte) 0;
        }
        enqueueWrite(cipher.encryptPayload(send,key),writeCharacteristic);
    }

    void sendAuthCode(boolean getLockStatus, boolean setLockStatus, boolean modifySetting, String confirmCode) {
        byte[] send = new byte[15];
        String hintAuth = ByteUtils.joinDigits(getLockStatus?1:0,setLockStatus?1:0,modifySetting?1:0);
        StringBuffer stringBuffer = new StringBuffer(hintAuth);
        // Pads the flag string to 8 characters; hintAuth never changes, so the bound is fixed.
        for (int i = 0; i< 8-hintAuth.length();i++){
            stringBuffer.append(0);
        }
        // Reversing after padding puts the zeros first and the flags last, in reverse order.
        String temp = stringBuffer.reverse().toString();
        byte b = ByteUtils.binaryStringToByte(temp);
        send[0] = (byte) 0xF5;
        send[1] = (byte) 0x07;
        send[2] = b;
        StringBuffer buffer = new StringBuffer(confirmCode);
        // A confirm code shorter than 12 characters is padded with 'f' so six bytes can be copied;
        // a longer one is not cut, and only its first six bytes are sent.
        if(confirmCode.length()<12){
            for(int i = 0;i<12-confirmCode.length();i++){
                buffer.append('f');
            }
        }
        Log.i("SunLock", buffer.toString());
        byte[] bytes = ByteUtils.asciiHexToBytes(buffer.toString());
        // Throws if the decoded code yields fewer than six bytes.
        System.arraycopy(bytes,0,send,3,6);
        enqueueWrite(cipher.encryptPayload(send,key),writeCharacteristic);
    }

    void sendOptions(boolean openTone, boolean autoLockSet, boolean autoLockAllowKeyOpen, boolean autoLockAllowCardOpen) {
        byte[] send = new byte[15];
        send[0] = (byte) 0xF5;
        send[1] = (byte) 0x09;
        String hintOption = ByteUtils.joinDigits(
                autoLockSet?1:0,autoLockAllowKeyOpen?1:0,autoLockAllowCardOpen?1:0);
        StringBuffer stringBuffer = new StringBuffer(hintOption);
        for (int i = 0; i< 8-hintOption.length();i++){
            stringBuffer.append(0);
        }
        String temp = stringBuffer.reverse().toString();
        byte b = ByteUtils.binaryStringToByte(temp);
        // With the open tone off, byte 3 is always 0xFF and the three auto-lock flags are ignored.
        if(openTone){
            send[2] = (byte) 1;
            send[3] = b;
        }else {
            send[2] = (byte) 0;
            send[3] = (byte) 0xFF;
        }
        enqueueWrite(cipher.encryptPayload(send,key),writeCharacteristic);
    }

    void sendSettings(int modeJudge, int lockTime_, int setLockTime) {
        byte[] send = new byte[15];
        send[0] = (byte) 0xF5;
        send[1] = (byte) 0x0C;
        send[2] = (byte)modeJudge;
        send[3] = (byte) lockTime_;
        send[4] = (byte) setLockTime;
        enqueueWrite(cipher.encryptPayload(send,key),writeCharacteristic);
    }

    void changePassword(int deviceNumber, String oldPassword, String newPassword) {
        byte[] send = new byte[15];
        send[0] = (byte) 0xF5;
        send[1] = (byte) 0x11;
        send[2] = (byte) deviceNumber;
        // A null or empty old password is sent as six zero bytes at offsets 3 to 8.
        if(oldPassword != null && oldPassword.length() != 0){
            StringBuffer stringBuffer = new StringBuffer(oldPassword);
            if(oldPassword.length()<12){
                for(int i = 0;i<12-oldPassword.length();i++){
                    stringBuffer.append('f');
                }
            }
            byte[] oldKeys = ByteUtils.asciiHexToBytes(stringBuffer.toString());
            System.arraycopy(oldKeys,0,send,3,6);
        }else {
            byte[] oldKeys = ByteUtils.asciiHexToBytes("000000000000");
            System.arraycopy(oldKeys,0,send,3,6);
        }
        // newPassword has no null check, so null throws here.
        StringBuffer stringBuffer = new StringBuffer(newPassword);
        if(newPassword.length()<12){
            for(int i = 0;i<12-newPassword.length();i++){
                stringBuffer.append('f');
            }
        }
        byte[] newKeys = ByteUtils.asciiHexToBytes(stringBuffer.toString());
        // The new password fills bytes 9 to 14, the end of the frame.
        System.arraycopy(newKeys,0,send,9,6);
        HexLogger.printHex("修改密码传入数据：",send);
        enqueueWrite(cipher.encryptPayload(send,key),writeCharacteristic);
    }

    void sendKeyNumber(int deviceNumber, String keyNumber) {
        byte[] send = new byte[15];

        send[0] = (byte) 0x0B;
        send[1] = (byte) 0x03;
        send[2] = (byte) deviceNumber;
        // A non-decimal keyNumber throws NumberFormatException.
        BigInteger bi = new BigInteger(keyNumber);
        Log.i("SunLock", bi.toString());
        // longValue keeps only the low 64 bits, so larger numbers wrap before the 8 bytes are
        // copied to offsets 3 to 10.
        byte[] keyNumberBytes = ByteUtils.longToBytes(bi.longValue());
        Log.i("SunLock", Arrays.toString(keyNumberBytes));
        System.arraycopy(keyNumberBytes,0,send,3,8);
        enqueueWrite(cipher.encryptPayload(send,key),writeCharacteristic);
    }

    void sendPayload(byte operationType,byte[] sendData) {
        byte[] send = new byte[15];
        send[0] = (byte) 0x08;
        send[1] = (byte) 0x14;
        send[2] = operationType;
        // sendData may hold at most 12 bytes, since the frame has 12 bytes after the header; more
        // throws IndexOutOfBoundsException.
        System.arraycopy(sendData,0,send,3,sendData.length);
        enqueueWrite(cipher.encryptPayload(send,key),writeCharacteristic);
    }


    void sendDuration(int deviceNumber, int duration) {
        byte[] send = new byte[15];
        send[0] = (byte) 0x07;
        send[1] = (byte) 0x0E;
        send[2] = (byte) deviceNumber;
        // Big-endian, most significant byte first; for example 300 becomes 00 00 01 2C.
        send[3] = (byte)(duration>>24 &0xFF);
        send[4] = (byte)(duration>>16 &0xFF);
        send[5] = (byte)(duration>>8 &0xFF);
        send[6] = (byte)(duration & 0xFF);
        enqueueWrite(cipher.encryptPayload(send,key),writeCharacteristic);
    }

    void sendEntranceKeys(List<RemoteControlEntranceKeyBean> list) {
        byte[] send = new byte[15];
        send[0] = (byte) 0x0D;
        send[1] = (byte) 0x05;
        // The count is cast to a byte, and at most 12 device numbers fit at offsets 3 to 14; a
        // 13th entry throws IndexOutOfBoundsException.
        send[2] = (byte)list.size();
        for (int i = 0; i < list.size(); i++) {
            // Each device number is cut to its lowest byte.
            send[3+i] = (byte) list.get(i).getDeviceNumber();
        }
        enqueueWrite(cipher.encryptPayload(send,key),writeCharacteristic);
    }
    CommandCipher cipher;
    boolean connected;
    byte[] key;
    @Override
    public void disconnect() {
        // Only clears the flag; queued writes are left in writeQueue.
        connected = false;
    }
    BluetoothGattCharacteristic writeCharacteristic;
    void enqueueWrite(byte[] value, BluetoothGattCharacteristic gattCharacteristic){
        Log.i("SunLock", "sendBytes: 准备写入数据");
        Pair<BluetoothGattCharacteristic, byte[]> objectMessage = new Pair<BluetoothGattCharacteristic, byte[]>(gattCharacteristic, value);
        //发送服务uuid对应消息
        writeQueue.offer(objectMessage);
        sendNext();
    }

    // Maps a status byte reported by the lock to the library's error code.
    int translateCode(byte c){
        switch (c){
            case (byte) 0x01:
                return -100;
            case (byte) 0x02:
                return -101;
            case (byte) 0x03:
                return -102;
            case (byte) 0x04:
                return -103;
            case (byte) 0x05:
                return -104;
            case (byte) 0x06:
                return -105;
            case (byte) 0x07:
                return -106;
            case (byte) 0x08:
                return -107;
            // Lock status 0x09 gives the same code as 0x02.
            case (byte) 0x09:
                return -101;
            case (byte) 0x0A:
                return -117;
            case (byte) 0x0B:
                return -118;
            case (byte) 0x0C:
                return -119;
            case (byte) 0x0D:
                return -120;
            case (byte) 0x0E:
                return -121;
            case (byte) 0x0F:
                return -122;
            case (byte) 0x10:
                return -123;
            case (byte) 0x11:
                return -124;
            case (byte) 0x12:
                return -125;
            case (byte) 0x13:
                return -126;
            case (byte) 0x80:
                return -127;
            case (byte) 0x81:
                return -128;
            case (byte) 0x82:
                return -129;
            case (byte) 0x83:
                return -130;
            case (byte) 0x84:
                return -131;
            case (byte) 0x85:
                return -132;
            case (byte) 0x86:
                return -133;
            case (byte) 0x87:
                return -134;
            case (byte) 0x88:
                return -135;
            case (byte) 0x89:
                return -136;
            // Any status byte not listed, including 0x00, maps to -116.
            default:
                return -116;
        }
    }


}
