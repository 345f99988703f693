package com.brarolia.library.command;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;
import android.util.Pair;

import com.brarolia.library.ble2.LockCommandListener;
import com.brarolia.library.callback.AddKeyCallback;
import com.brarolia.library.callback.AuthCallback;
import com.brarolia.library.callback.CalibrateCallback;
import com.brarolia.library.callback.ChangeAddCardModeCallback;
import com.brarolia.library.callback.ChangeAddFingerprintCallback;
import com.brarolia.library.callback.ChangeAntiLockAlarmCallback;
import com.brarolia.library.callback.ChangeElectronicReverseLockCallback;
import com.brarolia.library.callback.ChangeLockUseStateCallback;
import com.brarolia.library.callback.ChangeOpenToneCallback;
import com.brarolia.library.callback.ChangePasswordCallback;
import com.brarolia.library.callback.CloseLiftControllerCallback;
import com.brarolia.library.callback.CommandCallback;
import com.brarolia.library.callback.DeleteKeyCallback;
import com.brarolia.library.callback.DirectFloorTestCallback;
import com.brarolia.library.callback.DoorStatusCallback;
import com.brarolia.library.callback.EnableAddGatewayCallback;
import com.brarolia.library.callback.EnableGatewaySearchCallback;
import com.brarolia.library.callback.FingerCallback;
import com.brarolia.library.callback.KeyCountCallback;
import com.brarolia.library.callback.KeyInfoCallback;
import com.brarolia.library.callback.KeyListener;
import com.brarolia.library.callback.LiftControllerIdCallback;
import com.brarolia.library.callback.LiftControllerStatusCallback;
import com.brarolia.library.callback.LockInfoCallback;
import com.brarolia.library.callback.LockLogCallback;
import com.brarolia.library.callback.LockLogOverviewCallback;
import com.brarolia.library.callback.MessageConfirmCallback;
import com.brarolia.library.callback.OpenDurationCallback;
import com.brarolia.library.callback.OpenLiftControllerCallback;
import com.brarolia.library.callback.RestoreFactoryCallback;
import com.brarolia.library.callback.ResultCallback;
import com.brarolia.library.callback.RssiThresholdCallback;
import com.brarolia.library.callback.SettingsResultCallback;
import com.brarolia.library.callback.StringResultCallback;
import com.brarolia.library.callback.SuccessDurationCallback;
import com.brarolia.library.callback.TimeStampCallback;
import com.brarolia.library.callback.UpdateTimeCallback;
import java.util.LinkedList;

/**
 * Each command method stores its arguments and callback, then branches on connected: when true it
 * builds and sends the command frame directly, otherwise it queues the caller's pre-built bytes
 * through packetCodec. connectionState and commandCode are then set so the response handler knows
 * which reply to expect.
 */
public class BleCommandSender implements LockCommandListener {
    private long lockId;
    private UpdateTimeCallback timeCallback;
    private int keyId;
    private int batteryLevel;
    private ChangeElectronicReverseLockCallback electronicLockCallback;
    private int keyCount;
    private ChangeOpenToneCallback sharedListener;
    private int attemptCount;
    private ChangeLockUseStateCallback lockUseStateCallback;
    private int keyType;
    private ChangeAntiLockAlarmCallback antiLockAlarmCallback;
    private TimeStampCallback addPasswordCallback;
    private ChangeAddCardModeCallback addCardModeCallback;
    private String adminPassword;
    private ChangeAddFingerprintCallback fingerprintCallback;
    private int disconnectTime;
    private DeleteKeyCallback deleteKeyCallback;
    private String macAddress;
    private KeyCountCallback keyCountCallback;
    private String firmwareVersion;
    private KeyInfoCallback keyInfoCallback;
    private int gatewayAddMode;
    private RestoreFactoryCallback factoryResetCallback;
    private int gatewaySearchMode;
    private ChangePasswordCallback changePasswordCallback;
    private int floorCode;
    private SettingsResultCallback fingerprintNotifier;
    private String deviceName;
    private DoorStatusCallback authListener;
    private int floorFrom;
    private MessageConfirmCallback messageConfirmCallback;
    private BluetoothGatt gatt;
    private int rssiThreshold;
    private EnableAddGatewayCallback gatewayAddCallback;
    CalibrateCallback calibrateCallback;
    private int floorCount;
    private EnableGatewaySearchCallback gatewaySearchCallback;
    BluetoothGattCharacteristic writeCharacteristic;
    private int durationValue;
    private StringResultCallback deviceCodeCallback;
    BluetoothGattCharacteristic notifyCharacteristic;
    private int resetStep;
    private LockLogOverviewCallback lockLogOverviewCallback;
    private int rssiValueB;
    private LockLogCallback lockLogCallback;
    AddKeyCallback addKeyCallback;
    private LiftControllerIdCallback liftControllerIdCallback;
    CommandCallback commandCallback;
    private int fingerStep;
    private OpenLiftControllerCallback keyCallback;
    int connectionState;
    private int alarmStep;
    private CloseLiftControllerCallback closeLiftControllerCallback;
    int commandCode;
    private LiftControllerStatusCallback bondListener;
    private DirectFloorTestCallback directFloorCallback;
    private RssiThresholdCallback rssiCallback;
    private boolean bindingPending;
    private OpenDurationCallback openDurationCallback2;
    private int pendingState;
    private SuccessDurationCallback liftSuccessDurationCallback;
    private byte alarmCode;
    private byte[] authKey;
    private int cardSector;
    private int liftModeValue;
    private FingerCallback fingerCallback;
    private int retryCount;
    private byte[] key;
    private byte[] cardData;
    private byte[] userAuthData;
    private KeyListener keyListener;
    private ResultCallback resultCallback;
    private LockInfoCallback lockInfoCallback2;
    private AuthCallback authCallback2;
    private final boolean enabled;
    private long startTime;
    private boolean electronicLockEnabled;
    private boolean openToneEnabled;
    private boolean antiLockAlarmEnabled;
    private boolean addCardModeEnabled;
    private boolean addFingerprintModeEnabled;
    private boolean addModeFlagA;
    private boolean addModeFlagB;
    private boolean addModeFlagC;
    private LinkedList<Pair<BluetoothGattCharacteristic, byte[]>> writeQueue;
    PacketCodec packetCodec;
    byte[] packetBuffer;
    byte[] challenge;
    byte[] responseBuffer;
    byte[] sessionKey;
    boolean connected;

    /**
     * When connected, sendNormalOpen sends the request and connectionState becomes 34. Otherwise
     * the supplied bytes are encoded with type 2, connectionState becomes 10, and the real command
     * waits until that exchange finishes.
     */
    @Override
    public void changeElectronicReverseLock(boolean z, byte[] bArr, ChangeElectronicReverseLockCallback callback) {
        Log.i("SunLock", "changeElectronicReverseLock:激活/取消app电子锁定");
        // The flag and callback are stored before any write, because the command may be rebuilt
        // later from these fields if the connected branch is not taken now.
        electronicLockEnabled = z;
        electronicLockCallback = callback;
        if (connected) {
            sendNormalOpen(z);
            connectionState = 34;
        } else {
            // Type 2 is the encoding used by the lock-setting commands in this class. The
            // lift-controller commands further down use type 1 instead.
            enqueueWrite(packetCodec.encode(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        // commandCode is assigned on both branches, and always after connectionState, so a reply
        // is matched to this command no matter which path sent it.
        commandCode = 134;
    }

    @Override
    public void changeOpenTone(boolean z, byte[] bArr, ChangeOpenToneCallback callback) {
        Log.i("SunLock", "changeOpenTone:设置开锁提示音");
        openToneEnabled = z;
        sharedListener = callback;
        if (connected) {
            sendSetFlag(z);
            connectionState = 35;
        } else {
            enqueueWrite(packetCodec.encode(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 135;
    }

    @Override
    public void changeLockUseState(int modeValue, byte[] bArr, ChangeLockUseStateCallback callback) {
        Log.i("SunLock", "changeLockUseState:修改锁的使用状态");
        attemptCount = modeValue;
        lockUseStateCallback = callback;
        if (connected) {
            sendMode(modeValue);
            connectionState = 36;
        } else {
            enqueueWrite(packetCodec.encode(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 136;
    }

    @Override
    public void changeAntiLockAlarm(boolean z, byte[] bArr, ChangeAntiLockAlarmCallback callback) {
        Log.i("SunLock", "changeAntiLockAlarm:\u6253\u5f00/\u5173\u95ed\u9632\u64ac\u62a5\u8b66");
        antiLockAlarmEnabled = z;
        antiLockAlarmCallback = callback;
        if (connected) {
            sendSwitch(z);
            connectionState = 47;
        } else {
            enqueueWrite(packetCodec.encode(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 147;
    }

    /**
     * Unlike its siblings, this one picks the encode type from z as well as the payload: z true
     * with the marker payload gives 3, z true with any other payload gives 1, and z false gives 2.
     */
    @Override
    public void sendFlagsStringPacket(boolean z, boolean z2, boolean z3, String str, byte[] bArr, TimeStampCallback timeStampCallback) {
        Log.i("SunLock", "addLockPassword:添加密码");
        // Three addModeFlag fields are shared with changeAddCardMode and
        // changeAddFingerprintManagement. Whichever of these ran last overwrites the values the
        // others stored.
        addModeFlagA = z;
        addModeFlagB = z2;
        addModeFlagC = z3;
        adminPassword = str;
        addPasswordCallback = timeStampCallback;
        if (connected) {
            sendAuthCode(z, z2, z3, str);
            connectionState = 37;
        } else {
            if (z) {
                // bArr.equals compares array identity, not contents. Type 3 is chosen only when
                // the caller passes the very ProtocolFlags.marker array object, and an equal copy
                // gets type 1.
                byte b = bArr.equals(ProtocolFlags.marker) ? (byte) 3 : (byte) 1;
                enqueueWrite(packetCodec.encode(bArr, b), writeCharacteristic);
            } else {
                enqueueWrite(packetCodec.encode(bArr, (byte) 2), writeCharacteristic);
            }
            connectionState = 10;
        }
        commandCode = 137;
    }

    /**
     * The first flag records enter or exit card-add mode, and the next three go into the shared
     * addModeFlag fields. sendWeekBitmask is called with all four in this order.
     */
    @Override
    public void changeAddCardMode(boolean z, boolean z2, boolean z3, boolean z4, byte[] bArr, ChangeAddCardModeCallback callback) {
        Log.i("SunLock", "changeAddCardMode:进入/退出添加卡模式");
        addCardModeEnabled = z;
        addModeFlagA = z2;
        addModeFlagB = z3;
        addModeFlagC = z4;
        addCardModeCallback = callback;
        if (connected) {
            sendWeekBitmask(z, z2, z3, z4);
            connectionState = 38;
        } else {
            enqueueWrite(packetCodec.encode(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 138;
    }

    /**
     * Same four-flag layout as changeAddCardMode, but here the first flag is stored in
     * addFingerprintModeEnabled and the request goes through sendOptions.
     */
    @Override
    public void changeAddFingerprintManagement(boolean z, boolean z2, boolean z3, boolean z4, byte[] bArr, ChangeAddFingerprintCallback callback) {
        Log.i("SunLock", "changeAddFingerprintManagement:进入/退出添加指纹管理");
        addFingerprintModeEnabled = z;
        addModeFlagA = z2;
        addModeFlagB = z3;
        addModeFlagC = z4;
        fingerprintCallback = callback;
        if (connected) {
            sendOptions(z, z2, z3, z4);
            connectionState = 39;
        } else {
            enqueueWrite(packetCodec.encode(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 139;
    }

    /**
     * keyType and keyId keep their values until a later command overwrites them.
     * sendPacketWithIndexAlt and sendStringPacket write these same fields.
     */
    @Override
    public void deleteKey(int keyTypeValue, int idValue, byte[] bArr, DeleteKeyCallback callback) {
        Log.i("SunLock", "deleteKey:删除钥匙");
        keyType = keyTypeValue;
        keyId = idValue;
        deleteKeyCallback = callback;
        if (connected) {
            sendSetting10(keyTypeValue, idValue);
            connectionState = 40;
        } else {
            enqueueWrite(packetCodec.encode(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 140;
    }

    /**
     * This request carries no arguments of its own, so only the callback is kept before sending.
     */
    @Override
    public void getKeyCount(byte[] bArr, KeyCountCallback callback) {
        Log.i("SunLock", "getKeyCount:获取钥匙数量");
        keyCountCallback = callback;
        if (connected) {
            sendHeartbeat();
            connectionState = 41;
        } else {
            enqueueWrite(packetCodec.encode(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 141;
    }

    /**
     * The three indexes land in keyId, batteryLevel and keyCount, reusing fields whose names do
     * not match what is stored in them. Any code reading those fields after this call gets these
     * indexes.
     */
    @Override
    public void sendPacketWithIndexAlt(int itemIndex, int slotIndex, int pageIndex, byte[] bArr, KeyInfoCallback callback) {
        Log.i("SunLock", "getKeyInfo:获取钥匙详细信息");
        keyId = itemIndex;
        batteryLevel = slotIndex;
        keyCount = pageIndex;
        keyInfoCallback = callback;
        if (connected) {
            sendSettings(itemIndex, slotIndex, pageIndex);
            connectionState = 42;
        } else {
            enqueueWrite(packetCodec.encode(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 142;
    }

    /**
     * When connected, the reset request goes out at once with connectionState 43, and nothing in
     * this method asks for confirmation first.
     */
    @Override
    public void restoreFactorySetting(byte[] bArr, RestoreFactoryCallback callback) {
        Log.i("SunLock", "restoreFactorySetting:恢复出厂设置");
        factoryResetCallback = callback;
        if (connected) {
            sendResetCommand();
            connectionState = 43;
        } else {
            enqueueWrite(packetCodec.encode(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 143;
    }

    /**
     * On the connected branch connectionState becomes 46, and this branch sets commandCode 146.
     * The numbering does not follow the order of the methods in the file.
     */
    @Override
    public void sendStringPacket(int keyTypeValue, String devAddress, String firmwareVer, byte[] bArr, ChangePasswordCallback cb) {
        Log.i("SunLock", "changePassword:修改密码");
        keyType = keyTypeValue;
        macAddress = devAddress;
        firmwareVersion = firmwareVer;
        changePasswordCallback = cb;
        if (connected) {
            changePassword(keyTypeValue, devAddress, firmwareVer);
            connectionState = 46;
        } else {
            enqueueWrite(packetCodec.encode(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 146;
    }
    /**
     * This only registers a listener for fingerprint notifications the lock sends on its own.
     * Nothing is written and connectionState is left alone.
     */
    @Override
    public void setScanCallback(SettingsResultCallback settingsResultCallback) {
        Log.i("SunLock", "addFingerprintNotify:添加指纹通知");
        fingerprintNotifier = settingsResultCallback;
    }

    /**
     * Registers the handler for card notifications sent by the lock. It does not send anything or
     * change state.
     */
    @Override
    public void setCallback(DoorStatusCallback doorStatusCallback) {
        Log.i("SunLock", "addCardNotify:添加卡通知");
        authListener = doorStatusCallback;
    }

    /**
     * This acknowledges a notification the lock pushed, and it uses the same connected or queued
     * paths as the other commands.
     */
    @Override
    public void messageConfirm(byte[] bArr, MessageConfirmCallback callback) {
        Log.i("SunLock", "messageConfirm:app收到通知消息的确认");
        messageConfirmCallback = callback;
        if (connected) {
            sendUserData();
            connectionState = 44;
        } else {
            enqueueWrite(packetCodec.encode(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 144;
    }

    /**
     * The value is sent as the disconnect interval through sendSetVolume. It is stored in
     * disconnectTime so a later connected send can still use it.
     */
    @Override
    public void updateTime(int intervalValue, byte[] bArr, UpdateTimeCallback callback) {
        Log.i("SunLock", "updateTime:修改断开连接时间");
        disconnectTime = intervalValue;
        timeCallback = callback;
        if (connected) {
            sendSetVolume(intervalValue);
            connectionState = 45;
        } else {
            enqueueWrite(packetCodec.encode(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 145;
    }

    /**
     * gatewayAddMode and gatewaySearchMode are kept apart, so switching on add mode does not
     * overwrite a pending search mode.
     */
    @Override
    public void enableAddGateway(int modeValue, byte[] bArr, EnableAddGatewayCallback callback) {
        Log.i("SunLock", "enableAddGateway:使设备进入可被网关添加模式");
        gatewayAddMode = modeValue;
        gatewayAddCallback = callback;
        if (connected) {
            sendSetting19(modeValue);
            connectionState = 48;
        } else {
            enqueueWrite(packetCodec.encode(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 148;
    }

    @Override
    public void enableGatewaySearch(int modeValue, byte[] bArr, EnableGatewaySearchCallback callback) {
        Log.i("SunLock", "enableGatewaySearch:使网关进入搜索状态");
        gatewaySearchMode = modeValue;
        gatewaySearchCallback = callback;
        if (connected) {
            sendSettingByte(modeValue);
            connectionState = 49;
        } else {
            enqueueWrite(packetCodec.encode(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 149;
    }

    /**
     * Registers the receiver for gateway binding log strings, sent as the lock pushes them. There
     * is no write here.
     */
    @Override
    public void setConnectCallback(StringResultCallback stringResultCallback) {
        Log.i("SunLock", "addGatewayLog:网关绑定日志");
        deviceCodeCallback = stringResultCallback;
    }

    /**
     * Like the log fetch below, the queued path here uses the marker identity check to choose type
     * 3 or 1, and never uses type 2.
     */
    @Override
    public void getLockLogOverview(byte[] bArr, LockLogOverviewCallback callback) {
        Log.i("SunLock", "getLockLogOverview:获取锁日志");
        lockLogOverviewCallback = callback;
        if (connected) {
            sendQueryVersion();
            connectionState = 51;
        } else {
            byte b = bArr.equals(ProtocolFlags.marker) ? (byte) 3 : (byte) 1;
            enqueueWrite(packetCodec.encode(bArr, b), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 151;
    }

    @Override
    public void getLockLog(long keyId, byte[] bArr, LockLogCallback callback) {
        Log.i("SunLock", "getLockLog:获取锁日志");
        lockLogCallback = callback;
        lockId = keyId;
        if (connected) {
            sendTimestamp();
            connectionState = 50;
        } else {
            byte b = bArr.equals(ProtocolFlags.marker) ? (byte) 3 : (byte) 1;
            enqueueWrite(packetCodec.encode(bArr, b), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 150;
    }

    /**
     * The lift-controller commands from here down always encode the queued bytes with type 1.
     * connectionState numbers 70 to 77 pair with commandCode 170 to 177.
     */
    @Override
    public void getLiftControllerId(byte[] bArr, LiftControllerIdCallback callback) {
        Log.i("SunLock", "getLiftControllerId:读取第三方梯控的ID");
        liftControllerIdCallback = callback;
        if (connected) {
            sendReboot();
            connectionState = 70;
        } else {
            enqueueWrite(packetCodec.encode(bArr, (byte) 1), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 170;
    }

    /**
     * Close, open and status all go through sendSetLevel with arguments 0, 1 and 2. Their states
     * are 72, 71 and 73, so the level argument and the state number do not line up.
     */
    @Override
    public void closeLiftController(byte[] bArr, CloseLiftControllerCallback callback) {
        Log.i("SunLock", "closeLiftController:停用梯控");
        closeLiftControllerCallback = callback;
        if (connected) {
            sendSetLevel(0);
            connectionState = 72;
        } else {
            enqueueWrite(packetCodec.encode(bArr, (byte) 1), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 172;
    }

    @Override
    public void openLiftController(byte[] bArr, OpenLiftControllerCallback callback) {
        Log.i("SunLock", "openLiftController:启用梯控");
        keyCallback = callback;
        if (connected) {
            sendSetLevel(1);
            connectionState = 71;
        } else {
            enqueueWrite(packetCodec.encode(bArr, (byte) 1), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 171;
    }

    @Override
    public void getLiftControllerStatus(byte[] bArr, LiftControllerStatusCallback callback) {
        Log.i("SunLock", "getLiftControllerStatus:读取梯控当前状态");
        bondListener = callback;
        if (connected) {
            sendSetLevel(2);
            connectionState = 73;
        } else {
            enqueueWrite(packetCodec.encode(bArr, (byte) 1), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 173;
    }

    /**
     * floorCode and deviceName hold the arguments until the direct-floor test request is built.
     * The devAddress text is stored as given.
     */
    @Override
    public void sendNamedPacket(int keyTypeValue, String devAddress, byte[] bArr, DirectFloorTestCallback callback) {
        Log.i("SunLock", "directFloorTest:直达命令（测试）");
        directFloorCallback = callback;
        floorCode = keyTypeValue;
        deviceName = devAddress;
        if (connected) {
            sendKeyNumber(keyTypeValue, devAddress);
            connectionState = 74;
        } else {
            enqueueWrite(packetCodec.encode(bArr, (byte) 1), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 174;
    }

    /**
     * For sendSetting4 the first argument chooses the action: 1 reads and 0 writes. For a read, -1
     * goes in the value slot because there is no threshold to send.
     */
    @Override
    public void readLiftControllerRSSIThreshold(byte[] bArr, RssiThresholdCallback callback) {
        Log.i("SunLock", "readLiftControllerRSSIThreshold:读取梯控扫描广播阈值");
        rssiCallback = callback;
        // floorFrom records read (1) or write (0) so the shared state 75 reply can tell which
        // request it answers.
        floorFrom = 1;
        if (connected) {
            sendSetting4(1, -1);
            connectionState = 75;
        } else {
            enqueueWrite(packetCodec.encode(bArr, (byte) 1), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 175;
    }

    /**
     * Read and set share connectionState 75 and commandCode 175. Only floorFrom tells the reply
     * handler which one was sent.
     */
    @Override
    public void setLiftControllerRSSIThreshold(int thresholdValue, byte[] bArr, RssiThresholdCallback callback) {
        Log.i("SunLock", "setLiftControllerRSSIThreshold:设置梯控扫描广播阈值");
        rssiCallback = callback;
        floorFrom = 0;
        rssiThreshold = thresholdValue;
        if (connected) {
            sendSetting4(0, thresholdValue);
            connectionState = 75;
        } else {
            enqueueWrite(packetCodec.encode(bArr, (byte) 1), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 175;
    }

    /**
     * Same read/write pattern with sendSetting5: floorCount is 1 for read, and -1 fills the unused
     * value slot.
     */
    @Override
    public void readLiftControllerOpenDuration(byte[] bArr, OpenDurationCallback callback) {
        Log.i("SunLock",
                "readLiftControllerOpenDuration:\u8bfb\u53d6\u2fae\u76f4\u8fbe\u6309\u94ae\u5f00\u653e\u65f6\u2ed3");
        openDurationCallback2 = callback;
        floorCount = 1;
        if (connected) {
            sendSetting5(1, -1);
            connectionState = 76;
        } else {
            enqueueWrite(packetCodec.encode(bArr, (byte) 1), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 176;
    }

    /**
     * The duration is kept in durationValue and floorCount becomes 0, so the shared state 76 reply
     * is handled as a write.
     */
    @Override
    public void setLiftControllerOpenDuration(int setting5Value, byte[] bArr, OpenDurationCallback callback) {
        Log.i("SunLock",
                "setLiftControllerOpenDuration:\u8bbe\u7f6e\u2fae\u76f4\u8fbe\u6309\u94ae\u5f00\u653e\u65f6\u2ed3");
        openDurationCallback2 = callback;
        floorCount = 0;
        durationValue = setting5Value;
        if (connected) {
            sendSetting5(0, setting5Value);
            connectionState = 76;
        } else {
            enqueueWrite(packetCodec.encode(bArr, (byte) 1), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 176;
    }

    /**
     * resetStep set to 1 marks a read of the success duration. sendSetOption gets -1 because no
     * value is being written.
     */
    @Override
    public void readDirectFloorSuccessDuration(byte[] bArr, SuccessDurationCallback callback) {
        Log.i("SunLock",
                "readDirectFloorSuccessDuration:\u8bfb\u53d6\u697c\u5c42\u6267\u2f8f\u6210\u529f\u540e\u2f34\u64ad\u7684\u65f6\u2ed3");
        liftSuccessDurationCallback = callback;
        resetStep = 1;
        if (connected) {
            sendSetOption(1, -1);
            connectionState = 77;
        } else {
            enqueueWrite(packetCodec.encode(bArr, (byte) 1), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 177;
    }

    /**
     * The set variant stores the value in rssiValueB and resetStep becomes 0. It shares state 77
     * and commandCode 177 with the read.
     */
    @Override
    public void setDirectFloorSuccessDuration(int optionValue, byte[] bArr, SuccessDurationCallback callback) {
        Log.i("SunLock",
                "setDirectFloorSuccessDuration:\u8bbe\u7f6e\u697c\u5c42\u6267\u2f8f\u6210\u529f\u540e\u2f34\u64ad\u7684\u65f6\u2ed3");
        liftSuccessDurationCallback = callback;
        resetStep = 0;
        rssiValueB = optionValue;
        if (connected) {
            sendSetOption(0, optionValue);
            connectionState = 77;
        } else {
            enqueueWrite(packetCodec.encode(bArr, (byte) 1), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 177;
    }
}
