package com.brarolia.library.command;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;
import android.util.Pair;

import com.brarolia.library.ble2.LockCommandListener;
import com.brarolia.library.callback.AckResultCallback;
import com.brarolia.library.callback.AlarmCallback;
import com.brarolia.library.callback.BytesCallback;
import com.brarolia.library.callback.CommandCallback;
import com.brarolia.library.callback.ConnectResultCallback;
import com.brarolia.library.callback.ConnectionCallback;
import com.brarolia.library.callback.ControlCallback;
import com.brarolia.library.callback.DeviceInfoCallback;
import com.brarolia.library.callback.EnableCallback;
import com.brarolia.library.callback.EventResultCallback;
import com.brarolia.library.callback.FaultResultCallback;
import com.brarolia.library.callback.FirmwareResultCallback;
import com.brarolia.library.callback.FirmwareVersionCallback;
import com.brarolia.library.callback.GroupResultCallback;
import com.brarolia.library.callback.KeyOperationCallback;
import com.brarolia.library.callback.LiftControllerModeCallback;
import com.brarolia.library.callback.LiftControllerSetIdCallback;
import com.brarolia.library.callback.LiftControllerTimeCallback;
import com.brarolia.library.callback.LimitCallback;
import com.brarolia.library.callback.LinkCallback;
import com.brarolia.library.callback.LockIdCallback;
import com.brarolia.library.callback.LongValueCallback;
import com.brarolia.library.callback.OperationCallback;
import com.brarolia.library.callback.ParameterCallback;
import com.brarolia.library.callback.QueryCallback;
import com.brarolia.library.callback.RawDataCallback;
import com.brarolia.library.callback.RemoteEntranceKeysCallback;
import com.brarolia.library.callback.RemoteLiftKeysCallback;
import com.brarolia.library.callback.ResponseCallback;
import com.brarolia.library.callback.ResultCallback;
import com.brarolia.library.callback.ScanCallback2;
import com.brarolia.library.callback.ScheduleResultCallback;
import com.brarolia.library.callback.SettingCallback;
import com.brarolia.library.callback.StateCallback;
import com.brarolia.library.callback.StatusCallback;
import com.brarolia.library.callback.StatusResultCallback;
import com.brarolia.library.callback.SwitchCallback;
import com.brarolia.library.callback.TimeResultCallback;
import com.brarolia.library.callback.TimedKeyCallback;
import com.brarolia.library.callback.TokenCallback;
import com.brarolia.library.module.RemoteControlEntranceKeyBean;
import com.brarolia.library.module.RemoteControlLiftKeyBean;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

// Each command stores its callback and arguments; when connected is set the packet is
// built by the send helpers, otherwise the supplied packet is encrypted and queued.
public class BleCommandSender implements LockCommandListener {
    /**
     * Each command has its own callback field, but every field holds only the latest caller, so a
     * second call of the same command before the reply replaces the first callback.
     */
    private GroupResultCallback commandListenerA;
    private EventResultCallback disconnectRemoteRssiCallback;
    private StatusCallback addCardCallback;
    private FirmwareResultCallback discoverLiftCallerRssiCallback;
    private TokenCallback clearCardCallback;
    private ConnectResultCallback disconnectLiftCallerRssiCallback;
    private StatusResultCallback readingHeadRssiCallback;
    private TimeResultCallback disconnectReadingHeadRssiCallback;
    private FaultResultCallback liftFloorsCallback;
    private LinkCallback configInfo;
    private LockIdCallback readRemoteUseridCallback;
    private AckResultCallback liftKeysCallback;
    private RemoteLiftKeysCallback liftKeysReadCallback;
    private ScheduleResultCallback entranceKeysCallback;
    private RemoteEntranceKeysCallback entranceKeysReadCallback;
    private DeviceInfoCallback deviceInfoCallback;
    private BluetoothGatt gatt;
    /**
     * Shared by all six RSSI threshold setters; it holds the value of whichever setter ran last.
     */
    private int rssiThreshold;
    private ResultCallback resultCallback;
    KeyOperationCallback keyOperationCallback;
    private int commandParam;
    BluetoothGattCharacteristic writeCharacteristic;
    private int settingParam;
    private int optionParam;
    SwitchCallback switchCallback;
    private int valueParam;
    private OperationCallback operationCallback;
    TimedKeyCallback timedKeyCallback;
    private int rssiValueC;
    private int pendingState;
    /**
     * 10 marks the encrypted-queue path. Any other value names the command the connected path just
     * sent, and it sits 100 (or 1000) below that command's commandCode, e.g. 78 pairs with 178 and
     * 1000 with 1100.
     */
    int connectionState;
    private int liftModeValue;
    private SettingCallback settingCallback;
    /**
     * Set at the end of every command method on both paths, so it always names the latest request,
     * whichever path ran.
     */
    int commandCode;
    private int blacklistStart;
    private QueryCallback queryCallback;
    private int blacklistEnd;
    private CommandCallback commandCallback;
    private int groupId;
    private ControlCallback controlCallback;
    private boolean busy;
    private int deviceGroupId;
    private ParameterCallback parameterCallback;
    /**
     * Shared by setFirstSectorNumber, sendPacketWithIndex, clearCard2 and clearCardEncrypt; it
     * keeps only the last caller's number.
     */
    private int cardNumber;
    private ResponseCallback responseCallback;
    private byte cardKeyType;
    private LiftControllerModeCallback factoryResetCallback2;
    private byte[] authKey;
    private LiftControllerTimeCallback authCallback2;
    private int cardSector;
    private FirmwareVersionCallback cardEntryCallback;
    private int cardBlock;
    private StateCallback blacklistCallback;
    private int fingerStep;
    private ConnectionCallback fingerCallback;
    private int alarmStep;
    private LongValueCallback alarmCallback;
    private byte[] packetBuffer;
    private int deviceGroupArg;
    private ScanCallback2 deviceGroupCallback;
    private byte[] frameBuffer;
    private int configStep;
    private LimitCallback configCallback;
    private byte[] chunkBuffer;
    private List<RemoteControlLiftKeyBean> liftKeyBeans;
    private EnableCallback firstSectorCallback;
    private byte[] dataBuffer;
    private List<RemoteControlEntranceKeyBean> entranceKeyBeans;
    private AlarmCallback cardWriteCallback;
    RawDataCallback rawDataCallback;
    private BytesCallback lockInfoCallback2;
    private LiftControllerSetIdCallback versionCallbackHolder;
    private final boolean enabled;
    /**
     * Holds characteristic/payload pairs that enqueueWrite adds on the path where connected is
     * false.
     */
    private LinkedList<Pair<BluetoothGattCharacteristic, byte[]>> writeQueue;
    CommandCipher cipher;
    byte[] sendBuffer;
    byte[] receiveBuffer;
    byte[] keyBuffer;
    byte[] randomBuffer;
    byte[] tokenBuffer;
    private boolean waiting;
    /**
     * Chooses the path of every command method: true builds the packet from the stored arguments,
     * false encrypts the caller's prebuilt data.
     */
    boolean connected;

    @Override
    public void setLiftControllerExecutionMode(int directMode, int openMode, byte[] data, LiftControllerModeCallback modeCallback) {
        Log.i("SunLock", "setLiftControllerExecutionMode:设置梯控直达和开放执行模式");
        // The callback and arguments are stored before anything is sent, so they are already in
        // place whatever the outcome of the send.
        this.factoryResetCallback2 = modeCallback;
        this.rssiValueC = directMode;
        this.pendingState = openMode;
        // Only this branch uses directMode and openMode. The other branch sends data as given and
        // the two ints only stay stored.
        if (this.connected) {
            sendSetSpeed(directMode, openMode);
            // 78 here pairs with commandCode 178 below.
            this.connectionState = 78;
        } else {
            // Mode byte 1 is the default encryption mode used by most commands in this class.
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 1), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 178;
    }

    @Override
    public void readLiftControllerTime(int liftMode, byte[] data, LiftControllerTimeCallback timeCallback) {
        Log.i("SunLock", "readLiftControllerTime:梯控时间读取");
        this.authCallback2 = timeCallback;
        this.liftModeValue = liftMode;
        if (this.connected) {
            sendUnlockLevel(liftMode);
            this.connectionState = 79;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 1), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 179;
    }

    @Override
    public void getFirmwareVersion(byte[] data, FirmwareVersionCallback versionCallback) {
        Log.i("SunLock", "getFirmwareVersion:获取固件版本号");
        this.cardEntryCallback = versionCallback;
        if (this.connected) {
            sendClearUsers();
            this.connectionState = 80;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 1), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 180;
    }

    @Override
    public void setGroupId(int groupIdValue, byte[] data, ConnectionCallback callback) {
        Log.i("SunLock", "setGroupId:设置小区ID");
        this.fingerCallback = callback;
        this.groupId = groupIdValue;
        if (this.connected) {
            sendSetCode(groupIdValue);
            this.connectionState = 90;
        } else {
            // Mode 3 is used only when data equals CommandConstants.extendedMarker by content
            // (Arrays.equals, not reference); any other payload, including null, uses mode 1.
            enqueueWrite(
                    this.cipher.encryptCommand(data,
                            Arrays.equals(data, CommandConstants.extendedMarker) ? (byte) 3 : (byte) 1),
                    this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 190;
    }

    @Override
    public void readGroupId(byte[] data, LongValueCallback callback) {
        Log.i("SunLock", "readGroupId:读取小区ID");
        this.alarmCallback = callback;
        if (this.connected) {
            sendQueryLog();
            this.connectionState = 91;
        } else {
            enqueueWrite(
                    this.cipher.encryptCommand(data,
                            Arrays.equals(data, CommandConstants.extendedMarker) ? (byte) 3 : (byte) 1),
                    this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 191;
    }

    @Override
    public void setDeviceGroupId(int deviceGroupValue, byte[] data, ScanCallback2 callback) {
        Log.i("SunLock", "setDeviceGroupId:设置设备组ID");
        this.deviceGroupCallback = callback;
        this.deviceGroupId = deviceGroupValue;
        if (this.connected) {
            sendSetShortValue(deviceGroupValue);
            this.connectionState = 92;
        } else {
            enqueueWrite(
                    this.cipher.encryptCommand(data,
                            Arrays.equals(data, CommandConstants.extendedMarker) ? (byte) 3 : (byte) 1),
                    this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 192;
    }

    @Override
    public void readDeviceGroup(byte[] data, LimitCallback callback) {
        Log.i("SunLock", "readDeviceGroup:设备组读取");
        this.configCallback = callback;
        if (this.connected) {
            sendQueryRecord();
            this.connectionState = 93;
        } else {
            enqueueWrite(
                    this.cipher.encryptCommand(data,
                            Arrays.equals(data, CommandConstants.extendedMarker) ? (byte) 3 : (byte) 1),
                    this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 193;
    }

    @Override
    public void setFirstSectorNumber(int firstSectorNumber, byte[] data, EnableCallback callback) {
        Log.i("SunLock", "setFirstSectorNumber:设置首个扇区号");
        // Both setFirstSectorNumber and readFirstSectorNumber use this field, so a read started
        // before a set's reply replaces the set's callback.
        this.firstSectorCallback = callback;
        this.cardNumber = firstSectorNumber;
        if (this.connected) {
            // The first sector number goes through the same cardNumber field that the card
            // commands use.
            sendSetTimeout(firstSectorNumber);
            this.connectionState = 62;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 1), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 162;
    }

    @Override
    public void readFirstSectorNumber(byte[] data, EnableCallback callback) {
        Log.i("SunLock", "readFirstSectorNumber:读取首个扇区号");
        this.firstSectorCallback = callback;
        if (this.connected) {
            sendClearAlarm();
            this.connectionState = 63;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 1), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 163;
    }

    @Override
    public void sendKeyCommand(byte keyType, byte[] keyBytes, byte[] data, StatusCallback statusCallback) {
        Log.i("SunLock", "addCardV2:写入扇区内容");
        this.addCardCallback = statusCallback;
        this.cardKeyType = keyType;
        // The key array is stored by reference, so later changes to the caller's array are seen
        // here.
        this.authKey = keyBytes;
        if (this.connected) {
            sendPayload(keyType, keyBytes);
            this.connectionState = 64;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 1), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 164;
    }

    @Override
    public void sendPacketWithIndex(int cardNum, int sector, int block, byte[] data, BytesCallback callback) {
        Log.i("SunLock", "readCardV2:写入扇区内容");
        this.lockInfoCallback2 = callback;
        this.cardNumber = cardNum;
        this.cardSector = sector;
        this.cardBlock = block;
        if (this.connected) {
            sendReadCard(cardNum, sector, block);
            this.connectionState = 65;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 1), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 165;
    }

    @Override
    public void clearCard2(int cardNum, byte[] data, TokenCallback callback) {
        Log.i("SunLock", "clearCard2:清空卡内钥匙");
        this.clearCardCallback = callback;
        this.cardNumber = cardNum;
        if (this.connected) {
            sendClearCard(cardNum);
            this.connectionState = 66;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 1), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 166;
    }

    @Override
    public void clearCardEncrypt(int cardNum, byte[] data, AlarmCallback callback) {
        Log.i("SunLock", "clearCardEncrypt:清空卡加密");
        this.cardWriteCallback = callback;
        this.cardNumber = cardNum;
        if (this.connected) {
            sendClearCardEncrypt(cardNum);
            this.connectionState = 67;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 1), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 167;
    }

    @Override
    public void deleteBlacklist(int start, int end, byte[] data, StateCallback callback) {
        Log.i("SunLock", "deleteBlacklist:删除黑名单");
        this.blacklistCallback = callback;
        this.blacklistStart = start;
        this.blacklistEnd = end;
        if (this.connected) {
            sendLockTimeout(start, end);
            this.connectionState = 82;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 1), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 182;
    }

    @Override
    public void clearBlacklist(byte[] data, StateCallback callback) {
        Log.i("SunLock", "clearBlacklist:清空黑名单");
        this.blacklistCallback = callback;
        if (this.connected) {
            sendClearBlacklist();
            this.connectionState = 83;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 1), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 183;
    }

    @Override
    public void setLiftControllerThirdPartyId(int thirdPartyId, byte[] data, LiftControllerSetIdCallback callback) {
        Log.i("SunLock", "setLiftControllerThirdPartyId:设置第三方梯控ID");
        this.versionCallbackHolder = callback;
        this.fingerStep = thirdPartyId;
        if (this.connected) {
            sendSetSchedule(thirdPartyId);
            // This command breaks the 78–93 pattern: 701 pairs with commandCode 1701.
            this.connectionState = 701;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 1), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 1701;
    }

    @Override
    public void setDiscoverRemoteControlRssiThreshold(int threshold, byte[] data, GroupResultCallback callback) {
        Log.i("SunLock", "setDiscoverRemoteControlRssiThreshold:设置发现遥控RSSI阈值");
        // The RSSI and remote-control commands use state values from 1000 up, each paired with a
        // commandCode 100 higher, e.g. 1000 with 1100.
        this.commandListenerA = callback;
        // This overwrites any threshold left by another RSSI setter whose reply is still pending.
        this.rssiThreshold = threshold;
        if (this.connected) {
            sendSetMode(threshold);
            // 1000 pairs with commandCode 1100 below.
            this.connectionState = 1000;
        } else {
            // Like setGroupId, this setter chooses mode 3 only for the extended marker. The
            // lift-caller setters below always use 1, and the reading-head setters always use 3.
            enqueueWrite(
                    this.cipher.encryptCommand(data,
                            Arrays.equals(data, CommandConstants.extendedMarker) ? (byte) 3 : (byte) 1),
                    this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 1100;
    }

    @Override
    public void setDisconnectRemoteControlRssiThreshold(int threshold, byte[] data, EventResultCallback callback) {
        Log.i("SunLock", "setDisconnectRemoteControlRssiThreshold:设置断开遥控RSSI阈值");
        this.disconnectRemoteRssiCallback = callback;
        this.rssiThreshold = threshold;
        if (this.connected) {
            sendSetDelay(threshold);
            this.connectionState = 1001;
        } else {
            enqueueWrite(
                    this.cipher.encryptCommand(data,
                            Arrays.equals(data, CommandConstants.extendedMarker) ? (byte) 3 : (byte) 1),
                    this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 1101;
    }

    @Override
    public void setDiscoverLiftCallerRssiThreshold(int threshold, byte[] data, FirmwareResultCallback callback) {
        Log.i("SunLock", "setDiscoverLiftCallerRssiThreshold:设置发现呼梯模块RSSI阈值");
        this.discoverLiftCallerRssiCallback = callback;
        this.rssiThreshold = threshold;
        if (this.connected) {
            sendDiscoverLiftCallerRssi(threshold);
            this.connectionState = 1002;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 1), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 1102;
    }

    @Override
    public void setDisconnectLiftCallerRssiThreshold(int threshold, byte[] data, ConnectResultCallback callback) {
        Log.i("SunLock", "setDisconnectLiftCallerRssiThreshold:设置断开呼梯模块RSSI阈值");
        this.disconnectLiftCallerRssiCallback = callback;
        this.rssiThreshold = threshold;
        if (this.connected) {
            sendLevelSetting(threshold);
            this.connectionState = 1003;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 1), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 1103;
    }

    @Override
    public void setLiftControllerReadingHeadRssiThreshold(int threshold, byte[] data, StatusResultCallback callback) {
        Log.i("SunLock", "setLiftControllerReadingHeadRssiThreshold:设置发现梯控读头RSSI阈值");
        this.readingHeadRssiCallback = callback;
        this.rssiThreshold = threshold;
        if (this.connected) {
            sendSetting(threshold);
            this.connectionState = 1004;
        } else {
            // This command and all later ones in the class always encrypt with mode 3, whatever
            // data contains.
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 3), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 1104;
    }

    @Override
    public void setDisconnectLiftControllerReadingHeadRssiThreshold(int threshold, byte[] data, TimeResultCallback callback) {
        Log.i("SunLock", "setDisconnectLiftControllerReadingHeadRssiThreshold:设置断开梯控读头RSSI阈值");
        this.disconnectReadingHeadRssiCallback = callback;
        this.rssiThreshold = threshold;
        if (this.connected) {
            sendSetRate(threshold);
            this.connectionState = 1005;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 3), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 1105;
    }

    @Override
    public void setLiftControllerFloors(int first, int second, byte[] data, FaultResultCallback callback) {
        Log.i("SunLock", "setLiftControllerFloors:设置梯控楼层");
        this.liftFloorsCallback = callback;
        // The two floor values go into alarmStep and deviceGroupArg. Those fields are named for
        // other uses but serve here only as storage for this command.
        this.alarmStep = first;
        this.deviceGroupArg = second;
        if (this.connected) {
            sendLiftControllerFloors(first, second);
            this.connectionState = 1006;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 3), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 1106;
    }

    @Override
    public void setRemoteControlUserid(int userId, byte[] data, LinkCallback callback) {
        Log.i("SunLock", "setRemoteControlUserid:设置userID");
        this.configInfo = callback;
        // The user id is kept in configStep until the reply comes.
        this.configStep = userId;
        if (this.connected) {
            sendRemoteControlUserid(userId);
            this.connectionState = 1007;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 3), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 1107;
    }

    @Override
    public void readRemoteControlUserid(byte[] data, LockIdCallback callback) {
        Log.i("SunLock", "readRemoteControlUserid:获取userID");
        this.readRemoteUseridCallback = callback;
        if (this.connected) {
            sendQueryUser();
            this.connectionState = 1008;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 3), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 1108;
    }

    @Override
    public void sendLiftKeys(List<RemoteControlLiftKeyBean> keys, byte[] data, AckResultCallback callback) {
        Log.i("SunLock", "setRemoteControlLiftKeys:写入梯控钥匙");
        this.liftKeysCallback = callback;
        // The list is stored by reference, so changes the caller makes to it before the reply are
        // seen through liftKeyBeans.
        this.liftKeyBeans = keys;
        if (this.connected) {
            // This calls the private overload that takes the list, not this public method again,
            // since the argument lists differ.
            sendLiftKeys(keys);
            this.connectionState = 1009;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 3), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 1109;
    }

    @Override
    public void readRemoteControlLiftKeys(byte[] data, RemoteLiftKeysCallback callback) {
        Log.i("SunLock", "readRemoteControlLiftKeys:读取梯控钥匙");
        this.liftKeysReadCallback = callback;
        if (this.connected) {
            sendQueryConfig();
            this.connectionState = 1010;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 3), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 1110;
    }

    @Override
    public void sendEntranceKeys(List<RemoteControlEntranceKeyBean> keys, byte[] data,
            ScheduleResultCallback callback) {
        Log.i("SunLock", "readRemoteControlLiftKeys:读取门禁钥匙");
        this.entranceKeysCallback = callback;
        // Stored by reference, like liftKeyBeans.
        this.entranceKeyBeans = keys;
        if (this.connected) {
            // This goes to the list overload, like sendLiftKeys above.
            sendEntranceKeys(keys);
            this.connectionState = 1011;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 3), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 1111;
    }

    @Override
    public void readRemoteControlEntranceKeys(byte[] data, RemoteEntranceKeysCallback callback) {
        Log.i("SunLock", "readRemoteControlEntranceKeys:读取门禁钥匙");
        this.entranceKeysReadCallback = callback;
        if (this.connected) {
            sendQuery();
            this.connectionState = 1012;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 3), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 1112;
    }
}
