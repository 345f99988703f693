package com.brarolia.library.command;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;
import android.util.Pair;
import com.brarolia.library.ble2.LockCommandListener;
import com.brarolia.library.callback.BatteryCallback;
import com.brarolia.library.callback.CalibrateTimeCallback;
import com.brarolia.library.callback.CheckCallback;
import com.brarolia.library.callback.ClearCardCallback;
import com.brarolia.library.callback.CodeCallback;
import com.brarolia.library.callback.DataCallback;
import com.brarolia.library.callback.IdResultCallback;
import com.brarolia.library.callback.KeyDataResultCallback;
import com.brarolia.library.callback.KeyMaterialCallback;
import com.brarolia.library.callback.LockCallback;
import com.brarolia.library.callback.LockEventCallback;
import com.brarolia.library.callback.LockNotifyCallback;
import com.brarolia.library.callback.LockQueryCallback;
import com.brarolia.library.callback.LockReplyCallback;
import com.brarolia.library.callback.LockResultCallback;
import com.brarolia.library.callback.LockSettingCallback;
import com.brarolia.library.callback.ReadCallback;
import com.brarolia.library.callback.RecordCallback;
import com.brarolia.library.callback.RespondEntryCardCallback;
import com.brarolia.library.callback.SecretCallback;
import com.brarolia.library.callback.StateCallback;
import com.brarolia.library.callback.StatusCallback;
import com.brarolia.library.callback.UnlockCallback;
import com.brarolia.library.callback.VersionCallback;
import com.brarolia.library.module.RemoteControlLiftKeyBean;
import com.brarolia.library.utils.ByteUtils;
import com.brarolia.library.utils.TimeUtils2;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * Implements LockCommandListener by turning each request into a 15-byte frame and queueing it for
 * the write characteristic. A request stores its callback, sets connectionState to the step it
 * waits on and sets commandCode. When not connected, it sends the key through encryptCommand and
 * sets connectionState to 10.
 */
public class BleCommandSender implements LockCommandListener {
    private int locationCode;
    private RespondEntryCardCallback respondEntryCardCallback;
    private CheckCallback timeCallback;
    private StatusCallback addCardCallback;
    private ClearCardCallback clearCardCallback;
    private ReadCallback initCardCallback;
    private KeyMaterialCallback alarmListener;
    private VersionCallback openDurationCallback;
    private SecretCallback configListener;
    private UnlockCallback resetCallback;
    private RecordCallback lockInfoCallback;
    private CodeCallback lockStateCallback;
    private LockCallback normalOpenCallback;
    private int partialInitCount;
    private BluetoothGatt gatt;
    CalibrateTimeCallback calibrateCallback;
    private LockQueryCallback lockQueryCallback;
    BluetoothGattCharacteristic writeCharacteristic;
    BluetoothGattCharacteristic notifyCharacteristic;
    KeyDataResultCallback authCallback;
    IdResultCallback commandHandler;
    LockEventCallback lockEventCallback;
    private LockSettingCallback lockSettingCallback;
    int connectionState;
    int commandCode;
    private int blacklistStart;
    private int blacklistEnd;
    private boolean bindingPending;
    private int lockMode;
    private LockNotifyCallback lockNotifyCallback;
    private LockResultCallback lockResultCallback;
    private int lockValue;
    private StateCallback blacklistCallback;
    private byte[] sessionData;
    private int lockIndex;
    private byte[] responseData;
    private List<RemoteControlLiftKeyBean> liftKeys;
    private byte[] pendingData;
    BatteryCallback batteryCallback;
    private LockReplyCallback lockReplyCallback;
    private DataCallback entryCardCallback2;
    private final boolean enabled;
    private long lastTimestamp;
    private boolean normalOpen;
    private boolean notifyEnabled;
    private boolean closing;
    private int cardId;
    /**
     * Each entry pairs a characteristic with the bytes to write into it. onWriteComplete takes
     * them off one at a time, oldest first.
     */
    private LinkedList<Pair<BluetoothGattCharacteristic, byte[]>> writeQueue;
    CommandCipher cipher;
    byte[] key;
    byte[] challengeC;
    byte[] addCardData;
    byte[] cipherKey;
    byte[] cardData;
    private boolean pendingDisconnect;
    boolean connected;

    /**
     * Called after a write finishes; it starts the next queued write, if any. Only one write goes
     * out per call, so the next one begins only after the previous has completed.
     */
    public void onWriteComplete() {
        Log.i("SunLock", "appendSendData: 发送完成");
        // Cleared first, so an empty queue or a null gatt leaves no write marked as in flight.
        pendingDisconnect = false;
        if (gatt != null && writeQueue.size() > 0) {
            Pair<BluetoothGattCharacteristic, byte[]> poll = writeQueue.poll();
            BluetoothGattCharacteristic first = poll.first;
            first.setValue((byte[]) poll.second);
            // The boolean only shows whether the write was accepted for sending, not whether it
            // was delivered; it is only logged.
            boolean writeCharacteristic = gatt.writeCharacteristic(first);
            Log.i("SunLock", "appendSendData: 写入数据成功" + writeCharacteristic);
            HexLogger.printHex("appendSendData 准备写入数据：", poll.second);
            // Set again only once the next queued write has been handed to gatt.
            pendingDisconnect = true;
        }
    }

    /**
     * Byte 3 keeps its zero default when i2 is zero or negative, so a non-positive second value is
     * sent as 0. The casts keep only the low 8 bits, so 300 is sent as 44.
     */
    void sendSetting5(int i, int i2) {
        final byte[] bArr = new byte[15];
        bArr[0] = 11;
        bArr[1] = 5;
        bArr[2] = (byte) i;
        if (i2 > 0) {
            bArr[3] = (byte) i2;
        }
        appendSendData(cipher.encryptPayload(bArr, key), writeCharacteristic);
    }

    @Override
    public void getLockState(byte[] bArr, CodeCallback codeCallback) {
        Log.i("SunLock", "getLockState:获取锁设备状态");
        this.lockStateCallback = codeCallback;
        // Connected: the query goes out at once under key. Otherwise the key frame is sent first
        // with mode 2, and state 10 marks the handshake as pending.
        if (connected) {
            sendQueryAlarm();
            connectionState = 32;
        } else {
            appendSendData(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        // commandCode always equals 100 plus the connected-path state here (132 = 100 + 32), for
        // either branch.
        commandCode = 132;
    }

    @Override
    public void sendLongPacket(String uid, long deviceGroupId, long challenge1, int byteCount, byte[] bArr, IdResultCallback idResultCallback) {
        this.commandHandler = idResultCallback;
        if (connected) {
            sendStatusQuery();
            connectionState = 20;
        } else {
            connectionState = 10;
            appendSendData(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
        }
        commandCode = 120;
    }

    @Override
    public void getLockInfo(byte[] bArr, RecordCallback recordCallback) {
        Log.i("SunLock", "getLockInfo:获取锁设备信息");
        this.lockInfoCallback = recordCallback;
        if (connected) {
            sendQueryLock();
            connectionState = 31;
        } else {
            // Mode 3 is used only when bArr equals CommandConstants.DEFAULT_KEY; any other key
            // uses mode 1.
            appendSendData(cipher.encryptCommand(bArr, (byte) (Arrays.equals(bArr, CommandConstants.DEFAULT_KEY) ? 3 : 1)), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 131;
    }

    @Override
    public void reset(byte[] bArr, UnlockCallback unlockCallback) {
        Log.i("SunLock", "reset:重启");
        this.resetCallback = unlockCallback;
        if (connected) {
            sendQueryAuth();
            connectionState = 30;
        } else {
            appendSendData(cipher.encryptCommand(bArr, (byte) 1), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 130;
    }

    @Override
    public void setLocationCode(int i, byte[] bArr, SecretCallback secretCallback) {
        Log.i("SunLock", "locationCode:修改地址编号");
        this.locationCode = i;
        this.configListener = secretCallback;
        if (connected) {
            sendSetInterval(i);
            connectionState = 29;
        } else {
            appendSendData(cipher.encryptCommand(bArr, (byte) 1), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 129;
    }

    @Override
    public void openLockDuration100mS(long j, byte[] bArr, VersionCallback versionCallback) {
        Log.i("SunLock", "openLockDuration100mS:开锁持续时间100ms");
        this.openDurationCallback = versionCallback;
        // cipherKey must hold at least 8 bytes; openLockDuration copies 8 of them into the frame
        // and would throw on a shorter array.
        this.cipherKey = bArr;
        // Kept so the duration can be sent later, once the connection step finishes.
        this.lastTimestamp = j;
        if (connected) {
            sendTime(j);
            connectionState = 28;
        } else {
            appendSendData(cipher.encryptCommand(bArr, (byte) 1), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 128;
    }

    @Override
    public void sendEncryptedBytes(byte[] bArr, byte[] bArr2, StatusCallback statusCallback) {
        Log.i("SunLock", "addCard:发卡");
        this.addCardCallback = statusCallback;
        this.addCardData = bArr;
        if (connected) {
            sendChallengeAck();
            connectionState = 25;
        } else {
            appendSendData(cipher.encryptCommand(bArr2, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 125;
    }

    @Override
    public void cardStatus(byte[] bArr, KeyMaterialCallback keyMaterialCallback) {
        Log.i("SunLock", "cardStatus:卡状态");
        this.alarmListener = keyMaterialCallback;
    }

    @Override
    public void sendStringIntPacket(String str, int i, byte[] bArr, CalibrateTimeCallback calibrateTimeCallback) {
        Log.i("SunLock", "calibrateTime: 准备校验时间");
        this.calibrateCallback = calibrateTimeCallback;
        if (connected) {
            calibrateTimeNow();
            connectionState = 17;
        } else {
            appendSendData(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 115;
    }

    @Override
    public void sendBooleanStringPacket(boolean z, String str, byte[] bArr, KeyDataResultCallback keyDataResultCallback) {
        this.authCallback = keyDataResultCallback;
        this.bindingPending = z;
        if (connected) {
            sendKeyRequest();
            connectionState = 11;
        } else {
            // Same DEFAULT_KEY test as getLockInfo: mode 3 for the default key, otherwise mode 1.
            appendSendData(cipher.encryptCommand(bArr, (byte) (Arrays.equals(bArr, CommandConstants.DEFAULT_KEY) ? 3 : 1)), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 110;
    }

    private void sendKeyRequest() {
        appendSendData(cipher.encryptPayload(CommandConstants.KEY_REQUEST, key), writeCharacteristic);
    }

    void sendSetting24(int i, int i2) {
        final byte[] bArr = new byte[15];
        bArr[0] = 11;
        bArr[1] = 24;
        bArr[2] = (byte) i;
        bArr[3] = (byte) i2;
        appendSendData(cipher.encryptPayload(bArr, key), writeCharacteristic);
    }

    void sendFlagSetting(boolean z) {
        final byte[] bArr = new byte[15];
        bArr[0] = -11;
        bArr[1] = 3;
        if (z) {
            bArr[2] = 1;
        } else {
            bArr[2] = 0;
        }
        appendSendData(cipher.encryptPayload(bArr, key), writeCharacteristic);
    }

    void openLockDuration(long paramLong) {
        final byte[] bArr = new byte[15];
        bArr[0] = 7;
        bArr[1] = 5;
        // Only the low byte of the duration is sent, so values must fit in 0..255. For example,
        // 260 would go out as 4.
        bArr[2] = (byte)(int)paramLong;
        // Bytes 3..10 carry the first 8 bytes of cipherKey, which the caller set in
        // openLockDuration1S or openLockDuration100mS.
        System.arraycopy(this.cipherKey, 0, bArr, 3, 8);
        byte[] encryptedData = cipher.encryptPayload(bArr, key);
        appendSendData(encryptedData, writeCharacteristic);
    }

    @Override
    public void calibrateTime(String str, int i, byte[] bArr, CalibrateTimeCallback calibrateTimeCallback) {
        Log.i("SunLock", "calibrateTime: 准备校验时间");
        this.calibrateCallback = calibrateTimeCallback;
        if (connected) {
            calibrateTimeNow();
            connectionState = 17;
        } else {
            appendSendData(cipher.encryptCommand(bArr, (byte) 1), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 115;
    }

    void calibrateTimeNow() {
        Log.i("SunLock", "准备校验时间");
        final byte[] bArr = new byte[15];
        bArr[0] = 3;
        bArr[1] = 1;
        // The time is sent as a 4-byte big-endian count of seconds since 2000, in bytes 2..5.
        int secondsSince2000 = TimeUtils2.secondsSince2000(Calendar.getInstance().getTimeInMillis());
        // Example: 0x2A3B4C5D goes out as 2A 3B 4C 5D.
        bArr[2] = (byte) (secondsSince2000 >> 24 & 255);
        bArr[3] = (byte) (secondsSince2000 >> 16 & 255);
        bArr[4] = (byte) (secondsSince2000 >> 8 & 255);
        bArr[5] = (byte) (secondsSince2000 & 255);
        appendSendData(cipher.encryptPayload(bArr, key), writeCharacteristic);
        // Sets 17 again, so a direct call from the connection flow ends up in the same state as
        // the public calibrateTime path.
        connectionState = 17;
    }

    @Override
    public void updateTime10S(byte[] bArr, CheckCallback checkCallback) {
        Log.i("SunLock", "updateTime10S:修改时间10s");
        this.timeCallback = checkCallback;
        if (connected) {
            sendTime10s();
            connectionState = 23;
        } else {
            appendSendData(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 123;
    }

    void sendSetting19(int i) {
        final byte[] bArr = new byte[15];
        bArr[0] = -11;
        bArr[1] = 19;
        bArr[2] = (byte) i;
        appendSendData(cipher.encryptPayload(bArr, key), writeCharacteristic);
    }

    @Override
    public void openLockDuration1S(long j, byte[] bArr, VersionCallback versionCallback) {
        Log.i("SunLock", "openLockDuration1S:开锁持续时间1s");
        this.openDurationCallback = versionCallback;
        this.cipherKey = bArr;
        this.lastTimestamp = j;
        if (connected) {
            openLockDuration(j);
            connectionState = 27;
        } else {
            appendSendData(cipher.encryptCommand(bArr, (byte) 1), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 127;
    }

    void sendSetting21(int i, int i2, int i3) {
        final byte[] bArr = new byte[15];
        bArr[0] = 8;
        bArr[1] = 21;
        bArr[2] = (byte) i;
        bArr[3] = (byte) i2;
        bArr[4] = (byte) i3;
        appendSendData(cipher.encryptPayload(bArr, key), writeCharacteristic);
    }

    @Override
    public void addBlacklist(int i, int i2, byte[] bArr, StateCallback stateCallback) {
        Log.i("SunLock", "addBlacklist:添加黑名单");
        this.blacklistCallback = stateCallback;
        this.blacklistStart = i;
        this.blacklistEnd = i2;
        if (connected) {
            sendDuration(i, i2);
            connectionState = 81;
        } else {
            appendSendData(cipher.encryptCommand(bArr, (byte) 1), writeCharacteristic);
            connectionState = 10;
        }
        // commandCode 181 breaks the 100-plus-state pattern of the other requests; it matches
        // connectionState 81.
        commandCode = 181;
    }

    void sendSetting22(int i) {
        final byte[] bArr = new byte[15];
        bArr[0] = 8;
        bArr[1] = 22;
        bArr[2] = (byte) i;
        appendSendData(cipher.encryptPayload(bArr, key), writeCharacteristic);
    }

    void sendQueryStatus() {
        final byte[] bArr = new byte[15];
        bArr[0] = 13;
        bArr[1] = 6;
        appendSendData(cipher.encryptPayload(bArr, key), writeCharacteristic);
    }

    public void getBattery(byte[] bArr, BatteryCallback batteryCallback) {
        Log.i("SunLock", "getBattery: 开始获取电量");
        this.batteryCallback = batteryCallback;
        if (connected) {
            sendBatteryQuery();
            connectionState = 18;
        } else {
            appendSendData(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 116;
    }

    @Override
    public void requestEntryCard(byte[] bArr, DataCallback dataCallback) {
        Log.i("SunLock", "requestEntryCard: 请求进入发卡模式");
        this.entryCardCallback2 = dataCallback;
        this.challengeC = bArr;
        if (connected) {
            sendQueryKeys();
            connectionState = 21;
        } else {
            appendSendData(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 121;
    }

    void sendSetting23(int i) {
        final byte[] bArr = new byte[15];
        bArr[0] = 8;
        bArr[1] = 23;
        bArr[2] = (byte) i;
        appendSendData(cipher.encryptPayload(bArr, key), writeCharacteristic);
    }

    void sendSetting15(int i, int i2) {
        final byte[] bArr = new byte[15];
        bArr[0] = 7;
        bArr[1] = 15;
        bArr[2] = (byte) i;
        // i2 is written big-endian over bytes 3..6. For example, 1000 becomes 00 00 03 E8.
        bArr[3] = (byte) (i2 >> 24 & 255);
        bArr[4] = (byte) (i2 >> 16 & 255);
        bArr[5] = (byte) (i2 >> 8 & 255);
        bArr[6] = (byte) (i2 & 255);
        appendSendData(cipher.encryptPayload(bArr, key), writeCharacteristic);
    }

    void sendSetting10(int i, int i2) {
        final byte[] bArr = new byte[15];
        bArr[0] = -11;
        bArr[1] = 10;
        bArr[2] = (byte) i;
        bArr[3] = (byte) i2;
        appendSendData(cipher.encryptPayload(bArr, key), writeCharacteristic);
    }

    /**
     * z selects enabled or disabled. When disabled, byte 3 is forced to 0xFF and the three flags
     * are ignored.
     */
    void sendWeekBitmask(final boolean z, final boolean b5, final boolean b6, final boolean b7) {
        byte[] bArr = new byte[15];
        bArr[0] = -11;
        bArr[1] = 8;
        // The three flags are joined into a bit string, padded with zeros to 8 characters, then
        // reversed, so b5 ends up as the least significant bit.
        final String bits = ByteUtils.joinInts(b5 ? 1 : 0, b6 ? 1 : 0, b7 ? 1 : 0);
        final StringBuffer joinInts = new StringBuffer(bits);
        // pad the flag bits to a full byte before reversing them
        for (int i = 0; i < 8 - bits.length(); ++i) {
            joinInts.append(0);
        }
        final byte byteBinaryString = ByteUtils.binaryStringToByte(joinInts.reverse().toString());
        if (z) {
            bArr[2] = 1;
            bArr[3] = byteBinaryString;
        }
        else {
            bArr[2] = 0;
            bArr[3] = -1;
        }
        appendSendData(cipher.encryptPayload(bArr, key), writeCharacteristic);
    }

    void sendLiftKeys(final List<RemoteControlLiftKeyBean> liftKeyBeans) {
        final byte[] b = new byte[15];
        b[0] = 13;
        b[1] = 3;
        // There is room for at most 4 keys: each key takes 3 bytes starting at byte 3, and a fifth
        // key would write past byte 14 and throw. The count byte also keeps only the low 8 bits.
        b[2] = (byte)liftKeyBeans.size();
        for (int i = 0; i < liftKeyBeans.size(); ++i) {
            // The number, up floor and down floor of each key are each truncated to one byte.
            b[3 + i * 3] = (byte)liftKeyBeans.get(i).getNumber();
            b[4 + i * 3] = (byte)liftKeyBeans.get(i).getUpFloor();
            b[5 + i * 3] = (byte)liftKeyBeans.get(i).getDownFloor();
        }
        this.appendSendData(this.cipher.encryptPayload(b, this.key), this.writeCharacteristic);
    }

    @Override
    public void respondEntryCard(byte[] bArr, RespondEntryCardCallback respondEntryCardCallback) {
        Log.i("SunLock", "respondEntryCard: 验证发卡模式");
        this.respondEntryCardCallback = respondEntryCardCallback;
        this.challengeC = bArr;
        if (connected) {
            sendRespondEntryCard();
            connectionState = 22;
        } else {
            appendSendData(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 122;
    }

    @Override
    public void updateTime240S(byte[] bArr, CheckCallback checkCallback) {
        Log.i("SunLock", "updateTime240S:修改时间240s");
        this.timeCallback = checkCallback;
        if (connected) {
            sendTime240s();
            connectionState = 24;
        } else {
            appendSendData(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 124;
    }

    void sendSetting4(int i, int i2) {
        final byte[] bArr = new byte[15];
        bArr[0] = 11;
        bArr[1] = 4;
        bArr[2] = (byte) i;
        // Same rule as sendSetting5: a non-positive i2 leaves byte 3 at 0.
        if (i2 > 0) {
            bArr[3] = (byte) i2;
        }
        appendSendData(cipher.encryptPayload(bArr, key), writeCharacteristic);
    }

    @Override
    public void initCard(int i, byte[] bArr, ReadCallback readCallback) {
        Log.i("SunLock", "initCard: 初始化卡");
        this.initCardCallback = readCallback;
        this.cardId = i;
        this.cardData = bArr;
        if (connected) {
            sendDeviceId(i);
            connectionState = 60;
        } else {
            appendSendData(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 160;
    }

    @Override
    public void initCard(int i, int i2, byte[] bArr, ReadCallback readCallback) {
        Log.i("SunLock", "initCard: 部分初始化卡");
        this.initCardCallback = readCallback;
        this.cardId = i;
        this.cardData = bArr;
        this.partialInitCount = i2;
        if (connected) {
            // The partial count is kept in partialInitCount so the same values can be resent after
            // the unconnected handshake.
            sendPartialInitCard(i, i2);
            connectionState = 61;
        } else {
            appendSendData(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 161;
    }

    @Override
    public void clearCard(byte[] bArr, ClearCardCallback clearCardCallback) {
        Log.i("SunLock", "clearCard:清空卡");
        this.clearCardCallback = clearCardCallback;
        if (connected) {
            sendClearCard();
            connectionState = 26;
        } else {
            appendSendData(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 126;
    }

    void sendSetting20(int i) {
        final byte[] bArr = new byte[15];
        bArr[0] = 11;
        bArr[1] = 20;
        bArr[2] = (byte) i;
        appendSendData(cipher.encryptPayload(bArr, key), writeCharacteristic);
    }

    void sendLevelSetting(int i) {
        final byte[] bArr = new byte[15];
        bArr[0] = 11;
        bArr[1] = 21;
        bArr[2] = (byte) i;
        appendSendData(cipher.encryptPayload(bArr, key), writeCharacteristic);
    }

    void sendNormalOpen(final boolean b) {
        final byte[] bArr = new byte[15];
        bArr[0] = -11;
        bArr[1] = 4;
        if (b) {
            bArr[2] = 1;
        }
        else {
            bArr[2] = 0;
        }
        final byte[] encryptedData = this.cipher.encryptPayload(bArr, this.key);
        this.appendSendData(encryptedData, this.writeCharacteristic);
    }

    @Override
    public void changeNormalOpen(boolean z, byte[] bArr, LockCallback lockCallback) {
        Log.i("SunLock", "changeNormalOpen:激活/取消常开");
        this.normalOpen = z;
        this.normalOpenCallback = lockCallback;
        if (connected) {
            // The connected path uses sendFlagSetting, with header -11, 3. sendNormalOpen, with
            // header -11, 4, is not used here.
            sendFlagSetting(z);
            connectionState = 33;
        } else {
            appendSendData(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 133;
    }

    void sendQuery16() {
        final byte[] bArr = new byte[15];
        bArr[0] = 7;
        bArr[1] = 16;
        appendSendData(cipher.encryptPayload(bArr, key), writeCharacteristic);
    }

    void sendDeviceId2(int i) {
        final byte[] b = new byte[15];
        b[0] = 13;
        b[1] = 1;
        // The device id is sent big-endian over bytes 2..5, the same layout as sendSetting15.
        b[2] = (byte)(i >> 24 & 0xFF);
        b[3] = (byte)(i >> 16 & 0xFF);
        b[4] = (byte)(i >> 8 & 0xFF);
        b[5] = (byte)(i & 0xFF);
        appendSendData(cipher.encryptPayload(b, key), writeCharacteristic);
    }

    /**
     * Produces the same header (11, 22) as this class's other setting frames, with n cast to one
     * byte.
     */
    void sendSetting(int n) {
        final byte[] array = new byte[15];
        array[0] = 11;
        array[1] = 22;
        array[2] = (byte)n;
        this.appendSendData(this.cipher.encryptPayload(array, this.key), this.writeCharacteristic);
    }

}
