package com.brarolia.library.command;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.util.Log;
import android.util.Pair;

import com.brarolia.library.callback.AckResultCallback;
import com.brarolia.library.callback.AlarmCallback;
import com.brarolia.library.callback.AuthCallback;
import com.brarolia.library.callback.BindCallback;
import com.brarolia.library.callback.BytesCallback;
import com.brarolia.library.callback.CalibrateTimeCallback;
import com.brarolia.library.callback.CheckCallback;
import com.brarolia.library.callback.ClockCallback;
import com.brarolia.library.callback.CodeCallback;
import com.brarolia.library.callback.ConfigCallback;
import com.brarolia.library.callback.ConfirmCallback;
import com.brarolia.library.callback.ConnectResultCallback;
import com.brarolia.library.callback.ConnectionCallback;
import com.brarolia.library.callback.DataCallback;
import com.brarolia.library.callback.DeleteCallback;
import com.brarolia.library.callback.DoorStatusCallback;
import com.brarolia.library.callback.EnableCallback;
import com.brarolia.library.callback.EventResultCallback;
import com.brarolia.library.callback.FaceCallback;
import com.brarolia.library.callback.FaultResultCallback;
import com.brarolia.library.callback.FinalCallback;
import com.brarolia.library.callback.FirmwareResultCallback;
import com.brarolia.library.callback.FirmwareVersionCallback;
import com.brarolia.library.callback.FlagCallback;
import com.brarolia.library.callback.GroupResultCallback;
import com.brarolia.library.callback.IdResultCallback;
import com.brarolia.library.callback.InfoCallback;
import com.brarolia.library.callback.KeyCountCallback;
import com.brarolia.library.callback.KeyListCallback;
import com.brarolia.library.callback.KeyMaterialCallback;
import com.brarolia.library.callback.LiftControllerModeCallback;
import com.brarolia.library.callback.LiftControllerSetIdCallback;
import com.brarolia.library.callback.LiftControllerTimeCallback;
import com.brarolia.library.callback.LimitCallback;
import com.brarolia.library.callback.LinkCallback;
import com.brarolia.library.callback.LockCallback;
import com.brarolia.library.callback.LockIdCallback;
import com.brarolia.library.callback.LockLogCallback;
import com.brarolia.library.callback.LongValueCallback;
import com.brarolia.library.callback.ModeChangeCallback;
import com.brarolia.library.callback.NameCallback;
import com.brarolia.library.callback.NormalOpenStatusCallback;
import com.brarolia.library.callback.NotifyCallback;
import com.brarolia.library.callback.PairCallback;
import com.brarolia.library.callback.PasswordCallback;
import com.brarolia.library.callback.PowerCallback;
import com.brarolia.library.callback.ProgressCallback;
import com.brarolia.library.callback.RangeCallback;
import com.brarolia.library.callback.ReadCallback;
import com.brarolia.library.callback.RecordCallback;
import com.brarolia.library.callback.RegisterCallback;
import com.brarolia.library.callback.RemoteEntranceKeysCallback;
import com.brarolia.library.callback.RemoteLiftKeysCallback;
import com.brarolia.library.callback.ResetCallback;
import com.brarolia.library.callback.ScheduleResultCallback;
import com.brarolia.library.callback.SecretCallback;
import com.brarolia.library.callback.SlotCallback;
import com.brarolia.library.callback.StateCallback;
import com.brarolia.library.callback.StatusCallback;
import com.brarolia.library.callback.StatusResultCallback;
import com.brarolia.library.callback.StringResultCallback;
import com.brarolia.library.callback.SwitchCallback;
import com.brarolia.library.callback.SyncCallback;
import com.brarolia.library.callback.TimeResultCallback;
import com.brarolia.library.callback.TimeStampCallback;
import com.brarolia.library.callback.TimeSyncCallback;
import com.brarolia.library.callback.TokenCallback;
import com.brarolia.library.callback.UnlockCallback;
import com.brarolia.library.callback.ValueResultCallback;
import com.brarolia.library.callback.VersionCallback;
import com.brarolia.library.callback.WriteCallback;
import com.brarolia.library.ble2.LockCommandListener;
import com.brarolia.library.module.RemoteControlEntranceKeyBean;
import com.brarolia.library.module.RemoteControlLiftKeyBean;
import com.brarolia.library.utils.LockErrorMessages;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class BleCommandSender implements LockCommandListener {
    private int rssiValueA;
    private ReadCallback readCallback;
    private ConnectionCallback connectionCallback;
    private long lockId;
    private WriteCallback writeCallback;
    private CodeCallback codeCallback;
    private DoorStatusCallback doorStatusCallback;
    private ConfirmCallback confirmCallback;
    private SecretCallback secretCallback;
    private BytesCallback bytesCallback;
    private TimeSyncCallback timeSyncCallback;
    private AlarmCallback alarmCallback;
    private InfoCallback infoCallback;
    private CheckCallback checkCallback;
    private EnableCallback enableCallback;
    private ConnectResultCallback connectResultCallback;
    private CalibrateTimeCallback calibrateTimeCallback;
    private SyncCallback syncCallback;
    private PasswordCallback passwordCallback;
    private LockLogCallback lockLogCallback;
    private RangeCallback rangeCallback;
    private StateCallback stateCallback;
    private SlotCallback slotCallback;
    private LiftControllerSetIdCallback liftControllerSetIdCallback;
    private int keyType;
    private PowerCallback powerCallback;
    private ScheduleResultCallback scheduleResultCallback;
    private int keyId;
    private LongValueCallback longValueCallback;
    private KeyMaterialCallback keyMaterialCallback;
    private int cardId;
    private RecordCallback recordCallback;
    private int cardBlock;
    private NotifyCallback notifyCallback;
    private int cardSector;
    private LiftControllerTimeCallback liftControllerTimeCallback;
    private FaceCallback faceCallback;
    private int cardNumber;
    private KeyListCallback keyListCallback;
    private String adminPassword;
    private LinkCallback linkCallback;
    private int authCommand;
    private TimeResultCallback timeResultCallback;
    private String macAddress;
    private LiftControllerModeCallback liftControllerModeCallback;
    private String deviceName;
    private LockIdCallback lockIdCallback;
    private int blacklistStart;
    private RemoteEntranceKeysCallback remoteEntranceKeysCallback;
    private int blacklistEnd;
    private RemoteLiftKeysCallback remoteLiftKeysCallback;
    private int rssiValueC;
    private StringResultCallback stringResultCallback;
    private String firmwareVersion;
    private NormalOpenStatusCallback normalOpenStatusCallback;
    private int cardValue;
    private ClockCallback clockCallback;
    private BluetoothGatt gatt;
    private int rssiValueB;
    private DeleteCallback deleteCallback;
    BindCallback batteryCallback;
    private int keyCount;
    private FaultResultCallback faultResultCallback;
    BluetoothGattCharacteristic writeCharacteristic;
    private int directFloorArg;
    private FinalCallback finalCallback;
    BluetoothGattCharacteristic notifyCharacteristic;
    private int batteryLevel;
    private ResetCallback resetCallback;
    LimitCallback authCallback;
    private int pendingState;
    private RegisterCallback registerCallback;
    ProgressCallback adminUnlockCallback;
    private int resetStep;
    private ModeChangeCallback modeChangeCallback;
    LockCallback commandCallback;
    private int fingerStep;
    private TokenCallback tokenCallback;
    int connectionState;
    private int rssiThreshold;
    private ValueResultCallback valueResultCallback;
    int commandCode;
    private int batchModifyPeriodArg;
    private PairCallback pairCallback;
    private int configStep;
    private StatusCallback statusCallback;
    private int floorCount;
    private TimeStampCallback timeStampCallback;
    private boolean bindingPending;
    private int floorCode;
    private DataCallback dataCallback;
    private int liftModeValue;
    private AckResultCallback ackResultCallback;
    private byte cardKeyType;
    private VersionCallback versionCallback;
    private byte[] attachmentList;
    private KeyCountCallback keyCountCallback;
    private int liftSuccessDurationArg;
    private FirmwareVersionCallback firmwareVersionCallback;
    private int durationValue;
    private EventResultCallback eventResultCallback;
    private int disconnectTime;
    private SwitchCallback switchCallback;
    private int gatewayAddMode;
    private IdResultCallback idResultCallback;
    private byte[] authKey;
    private int gatewaySearchMode;
    private UnlockCallback unlockCallback;
    private byte[] randomSeed;
    private int deviceGroupId;
    private FlagCallback flagCallback;
    private byte[] registerKey;
    private List<RemoteControlLiftKeyBean> liftKeyBeans;
    private GroupResultCallback groupResultCallback;
    private byte[] challengeC2;
    private List<RemoteControlEntranceKeyBean> entranceKeyBeans;
    private StatusResultCallback statusResultCallback;
    private byte[] lastData;
    ConfigCallback SettingCallback;
    private FirmwareResultCallback firmwareResultCallback;
    private NameCallback nameCallback;
    private AuthCallback authorizeCallback;
    private final boolean enabled;
    private long lastTimestamp;
    private boolean normalOpen;
    private boolean electronicLockEnabled;
    private boolean openToneEnabled;
    private boolean antiLockAlarmEnabled;
    private boolean addCardModeEnabled;
    private boolean addFingerprintModeEnabled;
    private boolean addModeFlagA;
    private boolean addModeFlagB;
    private boolean addModeFlagC;
    private int floorFrom;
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
     * Byte arrays start empty rather than null, so reads of their length are safe before a session
     * sets them. Commands that copy a fixed number of bytes from them still need them filled
     * first.
     */
    public BleCommandSender() {
        enabled = true;
        lastTimestamp = 0L;
        normalOpen = false;
        electronicLockEnabled = false;
        openToneEnabled = false;
        antiLockAlarmEnabled = false;
        addCardModeEnabled = false;
        addFingerprintModeEnabled = false;
        addModeFlagA = false;
        addModeFlagB = false;
        addModeFlagC = false;
        floorFrom = 0;
        writeQueue = new LinkedList<>();
        cipher = new CommandCipher();
        key = new byte[0];
        challengeC = new byte[0];
        addCardData = new byte[0];
        cipherKey = new byte[0];
        cardData = new byte[0];
        pendingDisconnect = false;
        connected = false;
    }

    /**
     * Every command below is encrypted with the current key. That key must be set for the session
     * before anything is queued, or the lock receives data encrypted with an empty key.
     */
    private void sendVerifyRequest() {
        byte[] encryptedPayload = cipher.encryptPayload(LockCommands.VERIFY_REQUEST, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * Sends at most one queued packet per call, taking packets in the order they were queued.
     * While pendingDisconnect is true nothing is written and the queue keeps its contents.
     * Whatever completes the write must clear the flag and call this again, or the remaining
     * packets stay queued.
     */
    private void sendNext() {
        if (!pendingDisconnect) {
            // With no gatt yet, or an empty queue, this does nothing and leaves the flag
            // unchanged.
            if (gatt != null && writeQueue.size() > 0) {
                Log.i("SunLock", "send: 直接写入");
                // The packet is removed from the queue before the write is attempted. If
                // writeCharacteristic returns false, that packet is not retried here.
                Pair pair = writeQueue.poll();
                BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) pair.first;
                // The characteristic object holds one value at a time. That is why writes must not
                // overlap: a second setValue before the first write finishes would replace the
                // pending data.
                characteristic.setValue((byte[])pair.second);
                HexLogger.printHex("send 准备写入数据：", (byte[]) pair.second);
                Log.i("SunLock", "send: 写入数据成功"+gatt.writeCharacteristic(characteristic));
                // 标记有写入正在进行，期间新的数据推迟发送
                pendingDisconnect = true;
            }
        } else {
            Log.i("SunLock", "send: 推迟发送");
        }

    }

    /**
     * Copies exactly 8 bytes of challengeC into bytes 2 to 9. challengeC must hold at least 8
     * bytes, or System.arraycopy throws IndexOutOfBoundsException. The constructor's empty array
     * does not qualify.
     */
    void sendChallengeC() {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = (byte) 0x08;
        packetBuffer[1] = (byte) 0x03;
        System.arraycopy(challengeC, 0, packetBuffer, 2, 8);
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * 命令数据为 "Restore" 的 ASCII 码
     */
    void sendRestore(){
        // Packets are always 15 bytes. Bytes 0 and 1 select the command, and unused bytes stay
        // zero.
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] =(byte) 0xF5;
        packetBuffer[1] =(byte) 0x0D;
        packetBuffer[2] =(byte) 0x52;
        packetBuffer[3] =(byte) 0x65;
        packetBuffer[4] =(byte) 0x73;
        packetBuffer[5] =(byte) 0x74;
        packetBuffer[6] =(byte) 0x6F;
        packetBuffer[7] =(byte) 0x72;
        packetBuffer[8] =(byte) 0x65;
        packetBuffer[9] =(byte) 0x00;
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        this.enqueueWrite(encryptedPayload,writeCharacteristic);

    }

    /**
     * Commands taken from LockCommands are encrypted as they are and skip the 15-byte buffer built
     * here.
     */
    void readDeviceInfo() {
        byte[] encryptedPayload = cipher.encryptPayload(LockCommands.DEVICE_INFO, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    void readDeviceState() {
        byte[] encryptedPayload = cipher.encryptPayload(LockCommands.DEVICE_STATE, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }
    /**
     * Byte 2 is 1 for on and 0 for off. Since the buffer starts zeroed, the else branch only makes
     * the off case explicit.
     */
    void setSwitch(boolean on) {

        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = (byte) 0xf5;
        packetBuffer[1] = (byte) 0x05;
        if (on){
            packetBuffer[2] = (byte) 0x01;
        }else {
            packetBuffer[2] = (byte) 0x00;
        }

        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);

        enqueueWrite(encryptedPayload,writeCharacteristic);
    }

    /**
     * Only the low byte of duration is sent. For example, 300 (0x12C) is sent as 0x2C. Zero or
     * negative durations leave byte 3 at 0.
     */
    void setModeDuration(int mode, int duration) {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = (byte) 0x0b;
        packetBuffer[1] = (byte) 0x06;
        packetBuffer[2] = (byte) mode;
        // A non-positive duration is not sent as such; byte 3 stays 0.
        if (duration > 0) {
            packetBuffer[3] = (byte) (duration & 0xFF);
        }
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * The argument order is duration then dualMode, but duration goes to byte 2 and dualMode to
     * byte 3. Both are cut to their low byte.
     */
    void setDualMode(int duration, int dualMode) {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = (byte) 0x0b;
        packetBuffer[1] = (byte) 0x07;
        packetBuffer[2] = (byte) duration;
        // A dualMode of zero or less leaves byte 3 at 0.
        if (dualMode > 0) {
            packetBuffer[3] = (byte) dualMode;
        }
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * The int is written big-endian into bytes 2 to 5. For example, 0x12345678 gives 12 34 56 78.
     */
    void sendRandom(int random) {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = 0x07;
        packetBuffer[1] = 0x08;
        packetBuffer[2] = (byte) ((random >> 24) & 0xff);
        packetBuffer[3] = (byte) ((random >> 16) & 0xff);
        packetBuffer[4] = (byte) ((random >> 8) & 0xff);
        packetBuffer[5] = (byte) (random & 0xff);

        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * interval is cut to one byte, so values above 255 wrap. For example, 256 is sent as 0.
     */
    void setInterval(int interval) {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = 0x0b;
        packetBuffer[1] = 0x02;
        packetBuffer[2] = (byte) interval;
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    void readLockState() {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = 0x07;
        packetBuffer[1] = 0x0d;
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * Errors are delivered only while connectionState is 0x0b and authCallback is set. In any
     * other state the error is dropped with no callback.
     */
    void reportError(int mode) {
        if (connectionState == 0x0b && authCallback != null) {
            // Empty strings, null and -1 fill the key fields, because no key data exists on an
            // error.
            authCallback.onKeyData(mode, LockErrorMessages.getMessage(mode), "", "", null, "", -1);
        }
    }

    /**
     * maxUsers is sent as 16 bits, big-endian, in bytes 2 and 3. For example, 300 gives 01 2C.
     * Values above 65535 lose their high bits.
     */
    void setMaxUsers(int maxUsers) {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = 0x02;
        packetBuffer[1] = 0x08;
        packetBuffer[2] = (byte) ((maxUsers >> 8) & 0xff);
        packetBuffer[3] = (byte) (maxUsers & 0xff);
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * Only the low 32 bits of the long lockId are sent, big-endian, in bytes 2 to 5. For example,
     * 0x1_0000_0005 is sent as 00 00 00 05.
     */
    void sendLockId() {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = (byte) 0xf7;
        packetBuffer[1] = 0x01;
        packetBuffer[2] = (byte) ((lockId >> 24) & 0xff);
        packetBuffer[3] = (byte) ((lockId >> 16) & 0xff);
        packetBuffer[4] = (byte) ((lockId >> 8) & 0xff);
        packetBuffer[5] = (byte) (lockId & 0xff);
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * Single-byte arguments like faceId, level, delayOption, sensitivity, volume, mode and
     * configId are all cast with (byte). Anything outside 0 to 255 wraps silently.
     */
    void setFaceId(int faceId) {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = (byte) 0x0b;
        packetBuffer[1] = (byte) 0x17;
        packetBuffer[2] = (byte) faceId;
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    void setLevel(int level) {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = (byte) 0x0b;
        packetBuffer[1] = (byte) 0x13;
        packetBuffer[2] = (byte) level;
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * Copies 12 bytes of lastData into bytes 2 to 13, leaving byte 14 zero. lastData must be
     * non-null and hold at least 12 bytes, or the copy throws.
     */
    void sendLastData() {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = (byte) 0xf5;
        packetBuffer[1] = (byte) 0x0e;
        System.arraycopy(lastData, 0, packetBuffer, 2, 12);
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    void setOpenDelay(int delayOption) {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = 0x0b;
        packetBuffer[1] = 0x12;
        packetBuffer[2] = (byte) delayOption;
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    void setSensitivity(int sensitivity) {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = (byte) 0x08;
        packetBuffer[1] = (byte) 0x12;
        packetBuffer[2] = (byte) sensitivity;
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * The full int goes big-endian into bytes 2 to 5, the same layout as sendRandom.
     */
    void setTriggerParam(int param) {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = (byte) 0x02;
        packetBuffer[1] = (byte) 0x06;
        packetBuffer[2] = (byte) ((param >> 24) & 0xff);
        packetBuffer[3] = (byte) ((param >> 16) & 0xff);
        packetBuffer[4] = (byte) ((param >> 8) & 0xff);
        packetBuffer[5] = (byte) (param & 0xff);
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    void startMotorLearning() {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = (byte) 0x08;
        packetBuffer[1] = (byte) 0x13;
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    void readTriggerMode() {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = (byte) 0x02;
        packetBuffer[1] = (byte) 0x07;
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    void readSettings() {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = (byte) 0x0b;
        packetBuffer[1] = (byte) 0x01;
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    void setVolume(int volume) {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = (byte) 0x07;
        packetBuffer[1] = (byte) 0x04;
        packetBuffer[2] = (byte) volume;
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    void readModuleState() {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = (byte) 0x0d;
        packetBuffer[1] = (byte) 0x04;
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    void readModuleInfo() {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = (byte) 0x0d;
        packetBuffer[1] = (byte) 0x02;
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    void readKeyList() {
        byte[] encryptedPayload = cipher.encryptPayload(LockCommands.KEY_LIST, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    void readRecords() {
        byte[] encryptedPayload = cipher.encryptPayload(LockCommands.RECORDS, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    @Override
    public void initCharacteristics(final BluetoothGatt mGatt) {
        if (mGatt == null) {
            throw new IllegalArgumentException();
        }
        gatt = mGatt;

        BluetoothGattService service =
                mGatt.getService(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"));
        // Assumes the device exposes this service. If getService returns null, this line throws.
        List<BluetoothGattCharacteristic> characteristicList = service.getCharacteristics();
        for (BluetoothGattCharacteristic item : characteristicList) {
            // The write characteristic is found by comparing UUID strings. If the device does not
            // expose it, writeCharacteristic stays unset and every enqueueWrite gets no target.
            if (item.getUuid().toString().equals("0000fff1-0000-1000-8000-00805f9b34fb")) {
                writeCharacteristic = item;
                Log.i("SunLock", "getService: UUID_SUN_WRITE");
            } else if (item.getUuid().toString().equals("0000fff2-0000-1000-8000-00805f9b34fb")) {
                // Notifications need both the local setCharacteristicNotification call and the
                // descriptor write to the device. Only the descriptor write reaches the lock.
                mGatt.setCharacteristicNotification(item, true);
                final BluetoothGattDescriptor descriptor = item.getDescriptor(LockCommands.CLIENT_CONFIG_DESCRIPTOR);
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

                byte[] valueBytes = descriptor.getValue();
                System.out.print(valueBytes);
                final boolean result = mGatt.writeDescriptor(descriptor);
                // If the descriptor write could not start, the characteristic is kept so
                // resubscribe can try again later. Android accepts only one GATT operation at a
                // time, so a second descriptor write issued back to back can be refused.
                if (result==false){
                    notifyCharacteristic = item;
                }
                // On KitKat and older the characteristic is always kept for a second subscription,
                // whatever the first write returned.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    notifyCharacteristic = item;
                }
                Log.i("SunLock", "getService: 找到UUID_USER_NOTIFY 结果 " + result);

            }else if (item.getUuid().toString().equals("0000fff3-0000-1000-8000-00805f9b34fb")) {
                // This branch mirrors the one above. If both notify characteristics need a retry,
                // the one handled last overwrites notifyCharacteristic, so only that one is
                // subscribed again.
                mGatt.setCharacteristicNotification(item, true);
                final BluetoothGattDescriptor descriptor = item.getDescriptor(LockCommands.CLIENT_CONFIG_DESCRIPTOR);
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

                byte[] valueBytes = descriptor.getValue();
                System.out.print(valueBytes);
                final boolean result = mGatt.writeDescriptor(descriptor);
                if (result==false){
                    notifyCharacteristic = item;
                }
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    notifyCharacteristic = item;
                }
                Log.i("SunLock", "getService: 找到UUID_USER_NOTIFY_CARD_STATUS 结果" + result);

            }
        }
    }

    /**
     * 首次写描述符失败或系统版本较低时，再订阅一次通知
     */
    public void resubscribe(BluetoothGatt gatt) {
        // Does nothing when no retry was recorded. This lets it be called unconditionally after
        // the first descriptor write completes.
        if (notifyCharacteristic == null) return;
        // Uses the gatt stored by initCharacteristics, not the parameter.
        this.gatt.setCharacteristicNotification(notifyCharacteristic, true);
        final BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptor(LockCommands.CLIENT_CONFIG_DESCRIPTOR);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

        byte[] valueBytes = descriptor.getValue();
        System.out.print(valueBytes);
        boolean result = this.gatt.writeDescriptor(descriptor);
        Log.i("SunLock", "第二次订阅 结果 " + result);
        // Clearing the field makes this a one-shot retry. A second call returns immediately
        // whatever the write result was.
        this.notifyCharacteristic = null;
    }

    /**
     * Like sendChallengeC, this needs at least 8 bytes in addCardData. The empty array from the
     * constructor makes the copy throw.
     */
    void sendAddCardData() {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = (byte) 0x08;
        packetBuffer[1] = (byte) 0x07;
        System.arraycopy(addCardData, 0, packetBuffer, 2, 8);
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * Byte 2 is always 0, the value is big-endian in bytes 3 to 6, and flag is in byte 7. For
     * example, value 1000 gives 00 00 03 E8.
     */
    void setEntryMode(int value, int flag) {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = (byte) 0x08;
        packetBuffer[1] = (byte) 0x11;
        packetBuffer[2] = (byte) 0x00;
        packetBuffer[3] = (byte) ((value >> 24) & 0xFF);
        packetBuffer[4] = (byte) ((value >> 16) & 0xFF);
        packetBuffer[5] = (byte) ((value >> 8) & 0xFF);
        packetBuffer[6] = (byte) (value & 0xFF);
        packetBuffer[7] = (byte) flag;
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    void requestConfig(int configId) {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = (byte) 0xF5;
        packetBuffer[1] = (byte) 0x14;
        packetBuffer[2] = (byte) configId;
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * Same layout as setEntryMode without the flag byte. Byte 2 is 0 and the id is big-endian in
     * bytes 3 to 6.
     */
    void sendControllerId(int controllerId) {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = (byte) 0x08;
        packetBuffer[1] = (byte) 0x05;
        packetBuffer[2] = (byte) 0x00;
        packetBuffer[3] = (byte) ((controllerId >> 24) & 0xFF);
        packetBuffer[4] = (byte) ((controllerId >> 16) & 0xFF);
        packetBuffer[5] = (byte) ((controllerId >> 8) & 0xFF);
        packetBuffer[6] = (byte) (controllerId & 0xFF);
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    void factoryReset() {
        byte[] encryptedPayload = cipher.encryptPayload(LockCommands.FACTORY_RESET, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    void clearFingerprints() {
        byte[] encryptedPayload = cipher.encryptPayload(LockCommands.CLEAR_FINGERPRINTS, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    void setDisarmMode(int mode) {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = (byte) 0x0b;
        packetBuffer[1] = (byte) 0x11;
        packetBuffer[2] = (byte) mode;
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    void readGasState() {
        byte[] encryptedPayload = cipher.encryptPayload(LockCommands.GAS_STATE, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    void sendCustomDisarm() {
        byte[] encryptedPayload = cipher.encryptPayload(LockCommands.CUSTOM_DISARM, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    void readScanThreshold() {
        byte[] encryptedPayload = cipher.encryptPayload(LockCommands.SCAN_THRESHOLD, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    void reportCount() {
        byte[] encryptedPayload = cipher.encryptPayload(LockCommands.COUNT_REPORT, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    void readVersion() {
        byte[] encryptedPayload = cipher.encryptPayload(LockCommands.VERSION, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    void readTime() {
        byte[] encryptedPayload = cipher.encryptPayload(LockCommands.TIME, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    void readUserCount() {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = (byte) 0x02;
        packetBuffer[1] = (byte) 0x09;
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * Only 24 bits are sent, big-endian, in bytes 2 to 4. For example, 0x01020304 is sent as 02 03
     * 04; the top byte is dropped.
     */
    void setTimeValue(int value) {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = (byte) 0x0b;
        packetBuffer[1] = (byte) 0x19;
        packetBuffer[2] = (byte) ((value >> 16) & 0xFF);
        packetBuffer[3] = (byte) ((value >> 8) & 0xFF);
        packetBuffer[4] = (byte) (value & 0xFF);
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }
}
