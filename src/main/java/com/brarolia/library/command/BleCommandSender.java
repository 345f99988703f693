/*
 * Turns lock, card, blacklist, lift-controller and remote-control requests into 15-byte frames,
 * sends them over GATT one accepted write at a time, and routes each reply to the callback the
 * caller gave. onGattConnected must run first: it stores gatt, picks the write characteristic and
 * subscribes to the two characteristics the lock answers on. Until an identity reply in state 10
 * yields a session key and sets connected, a request sends only the caller's identity packet and
 * parks its arguments in fields. The state 10 handler later reads those fields to send the real
 * frame. onCharacteristicWrite picks a reply parser by connectionState and reads unsolicited
 * status frames by their leading bytes, keeping lastData for the acknowledgement frame. Only one
 * request can be tracked at a time, because each call overwrites connectionState and commandCode.
 */
package com.brarolia.library.command;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.util.Log;
import android.util.Pair;

import com.brarolia.library.ble.ClientConfigUuids;
import com.brarolia.library.ble2.LockCommandListener;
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
import com.brarolia.library.callback.FaultResultCallback;
import com.brarolia.library.callback.FirmwareResultCallback;
import com.brarolia.library.callback.FirmwareVersionCallback;
import com.brarolia.library.callback.FlagCallback;
import com.brarolia.library.callback.GroupResultCallback;
import com.brarolia.library.callback.IdResultCallback;
import com.brarolia.library.callback.InfoCallback;
import com.brarolia.library.callback.KeyCountCallback;
import com.brarolia.library.callback.KeyDataResultCallback;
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
import com.brarolia.library.callback.SetDeviceGroupIdCallback;
import com.brarolia.library.callback.ScheduleResultCallback;
import com.brarolia.library.callback.SecretCallback;
import com.brarolia.library.callback.SettingsResultCallback;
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
import com.brarolia.library.module.KeyInfo;
import com.brarolia.library.module.LockLog;
import com.brarolia.library.module.RemoteControlEntranceKeyBean;
import com.brarolia.library.module.RemoteControlLiftKeyBean;
import com.brarolia.library.utils.ByteUtils;
import com.brarolia.library.utils.CardErrorMessages;
import com.brarolia.library.utils.LockErrorMessages;
import com.brarolia.library.utils.Epoch2000;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

/**
 * 命令发送类
 *
 * Implements LockCommandListener by turning each request into a 15-byte frame and queueing it for
 * the write characteristic. A request stores its callback, sets connectionState to the step it
 * waits on and sets commandCode. When not connected, it sends the key through encryptCommand and
 * sets connectionState to 10.
 *
 * Each command method stores its arguments and callback, then branches on connected: when true it
 * builds and sends the command frame directly, otherwise it queues the caller's pre-built bytes
 * through encryptCommand. connectionState and commandCode are then set so the response handler
 * knows which reply to expect.
 *
 * Each command stores its callback and arguments; when connected is set the packet is
 * built by the send helpers, otherwise the supplied packet is encrypted and queued.
 *
 * Builds fixed 15-byte command frames, encrypts each with cipher and key, and queues it for
 * writeCharacteristic; unused trailing bytes stay zero.
 */
public class BleCommandSender implements LockCommandListener {

    private int rssiValueA;
    private ReadCallback readCallback;
    private ConnectionCallback connectionCallback;
    /**
     * Key id stored by sendTimedLockLogPacket. sendLockId writes only its low 32 bits, big-endian,
     * so a value above 0xFFFFFFFF loses its upper bits on the wire.
     */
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
    /**
     * Shared by sendNotifyPacket, sendPacketWithIndexAlt and sendStringPacket, and read by the
     * state 10 replay for commandCodes 140, 142 and 146. The most recent of those three calls
     * decides the value a replay sends.
     */
    private int keyType;
    private PowerCallback powerCallback;
    private ScheduleResultCallback scheduleResultCallback;
    /**
     * Key id kept for the commandCode 140 replay. sendSetting10 sends it as a single byte, so only
     * its low 8 bits reach the lock.
     */
    private int keyId;
    private LongValueCallback longValueCallback;
    private KeyMaterialCallback keyMaterialCallback;
    private int cardId;
    private RecordCallback recordCallback;
    private int cardBlock;
    private NotifyCallback notifyCallback;
    /**
     * Sector argument shared by sendRead and sendReadPacket. The replays for 160 and 161 send it
     * as four big-endian bytes, through sendControllerId and setEntryMode.
     */
    private int cardSector;
    private LiftControllerTimeCallback liftControllerTimeCallback;
    private StatusCallback faceCallback;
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
    /**
     * blacklistStart and blacklistEnd are written by both blacklist add (commandCode 181) and
     * blacklist delete (182). Whichever of the two ran last supplies the values the state 10
     * replay sends.
     */
    private int blacklistStart;
    private RemoteEntranceKeysCallback remoteEntranceKeysCallback;
    private int blacklistEnd;
    private RemoteLiftKeysCallback remoteLiftKeysCallback;
    private int rssiValueC;
    private StringResultCallback stringResultCallback;
    private String firmwareVersion;
    private LockCallback normalOpenStatusCallback;
    private int cardValue;
    private ClockCallback clockCallback;
    /**
     * Set only by onGattConnected. While it is null, enqueueWrite still queues frames, but neither
     * sendNext nor onWriteComplete writes anything, so they wait until gatt is set and another
     * send or completion comes along.
     */
    private BluetoothGatt gatt;
    private int rssiValueB;
    private DeleteCallback deleteCallback;
    /**
     * Callback of getBattery. The state 18 reply and an identity failure under commandCode 116
     * both report to it.
     */
    BindCallback batteryCallback;
    private int keyCount;
    private FaultResultCallback faultResultCallback;
    /**
     * Target of every queued frame, found in onGattConnected by its UUID. A frame queued before
     * that pairs with a null characteristic, which sendNext calls setValue on, so onGattConnected
     * must run before the first request.
     */
    BluetoothGattCharacteristic writeCharacteristic;
    private int directFloorArg;
    private StatusCallback finalCallback;
    /**
     * Characteristic whose notification subscription resubscribe should retry. It is set when the
     * first writeDescriptor returns false, or always on KITKAT and earlier, and resubscribe clears
     * it.
     */
    BluetoothGattCharacteristic notifyCharacteristic;
    private int batteryLevel;
    /**
     * Receives the state 30 reply of sendBytesUnlock and any identity failure under commandCode
     * 130.
     */
    private UnlockCallback resetCallback;
    /**
     * Bind callback from sendBooleanStringPacket. It receives the bind result in state 11, the
     * joined key halves in state 118, identity failures under commandCode 110, and the local codes
     * that reportError passes while the state is 11.
     */
    KeyDataResultCallback authCallback;
    private int pendingState;
    private RegisterCallback registerCallback;
    /**
     * Reported to by the state 19 handler and by identity failures under commandCode 119.
     */
    ProgressCallback adminUnlockCallback;
    private int resetStep;
    private ModeChangeCallback modeChangeCallback;
    LockCallback commandCallback;
    private int fingerStep;
    private TokenCallback tokenCallback;
    /**
     * Chooses the parser for the next reply on the fff2 characteristic. 10 waits for the identity
     * reply, 11, 117 and 118 form the bind and key-exchange chain, and every other value belongs
     * to one command's reply and is set next to the call that queues its frame.
     */
    int connectionState;
    /**
     * One field holds the threshold for sendConfirm (175) and for the six RSSI setters under
     * commandCodes 1100 to 1105. The state 10 replay sends whatever value the latest of these
     * calls stored.
     */
    private int rssiThreshold;
    private ValueResultCallback valueResultCallback;
    /**
     * Code of the request in progress. The state 10 handler uses it to send the real frame after
     * an identity pass, or to report the identity failure to the matching callback. Each request
     * method sets it last, after connectionState.
     */
    int commandCode;
    private int batchModifyPeriodArg;
    private PairCallback pairCallback;
    private int configStep;
    private StatusCallback statusCallback;
    private int floorCount;
    private TimeStampCallback timeStampCallback;
    /**
     * Chooses the branch taken by the state 11 reply. true continues with the key exchange through
     * states 117 and 118. false reports the bind at once and then calibrates the clock.
     */
    private boolean bindingPending;
    private int floorCode;
    private DataCallback dataCallback;
    private int liftModeValue;
    private AckResultCallback ackResultCallback;
    /**
     * Operation byte from sendKeyCommand. The commandCode 164 replay sends it again, with
     * cardData, through sendPayload.
     */
    private byte cardKeyType;
    private VersionCallback versionCallback;
    private byte[] attachmentList;
    private KeyCountCallback keyCountCallback;
    private int liftSuccessDurationArg;
    private FirmwareVersionCallback firmwareVersionCallback;
    private int durationValue;
    private EventResultCallback eventResultCallback;
    private int disconnectTime;
    SwitchCallback switchCallback;
    /**
     * Mode from sendInfo. The commandCode 148 replay sends it as byte 2 of the sendSetting19
     * frame.
     */
    private int gatewayAddMode;
    private IdResultCallback idResultCallback;
    byte[] authKey;
    /**
     * Mode from sendPassword. The commandCode 149 replay sends it through requestConfig.
     */
    private int gatewaySearchMode;
    private UnlockCallback unlockCallback;
    private byte[] randomSeed;
    /**
     * Value from sendDeviceGroupId. setMaxUsers sends only its low 16 bits.
     */
    private int deviceGroupId;
    private FlagCallback flagCallback;
    private byte[] registerKey;
    /**
     * List passed to sendLiftKeys, kept by reference for the commandCode 1109 replay. Entries the
     * caller adds to the list before the replay are sent too, and the frame has room for at most
     * four.
     */
    private List<RemoteControlLiftKeyBean> liftKeyBeans;
    private GroupResultCallback groupResultCallback;
    private byte[] challengeC2;
    /**
     * List passed to sendEntranceKeys, kept by reference for the commandCode 1111 replay. The
     * frame holds one byte per entry, so at most twelve fit.
     */
    private List<RemoteControlEntranceKeyBean> entranceKeyBeans;
    private StatusResultCallback statusResultCallback;
    /**
     * First 12 bytes of the last successful status notification of type F5 0F, F5 10 or F5 15.
     * sendLastData echoes them back. The field stays null until such a frame arrives, and
     * sendLastData needs it set.
     */
    private byte[] lastData;
    ConfigCallback SettingCallback;
    private FirmwareResultCallback firmwareResultCallback;
    private NameCallback nameCallback;
    private AuthCallback authorizeCallback;
    private final boolean enabled;
    private long lastTimestamp;
    /**
     * Flag from sendLock. sendFlagSetting sends it as byte 2, directly or from the commandCode 133
     * replay.
     */
    private boolean normalOpen;
    /**
     * Flag from sendDelete, sent through sendNormalOpen directly or from the commandCode 134
     * replay.
     */
    private boolean electronicLockEnabled;
    /**
     * Flag from sendSync, sent through setSwitch directly or from the commandCode 135 replay.
     */
    private boolean openToneEnabled;
    /**
     * Flag from sendClock, sent through sendSwitch directly or from the commandCode 147 replay.
     */
    private boolean antiLockAlarmEnabled;
    /**
     * First flag of sendAuthFlagsPacket. When the frame is built it decides whether
     * sendWeekBitmask sends 1 and the flag mask, or 0 and 0xFF.
     */
    private boolean addCardModeEnabled;
    /**
     * First flag of sendSlotFlagsPacket. It plays the same role for sendOptions that
     * addCardModeEnabled plays for sendWeekBitmask.
     */
    private boolean addFingerprintModeEnabled;
    /**
     * addModeFlagA to addModeFlagC are written alike by sendFlagsStringPacket, sendAuthFlagsPacket
     * and sendSlotFlagsPacket. A replay for 137, 138 or 139 therefore uses whatever the latest of
     * those calls stored.
     */
    private boolean addModeFlagA;
    private boolean addModeFlagB;
    private boolean addModeFlagC;
    private int floorFrom;
    /**
     * Frames waiting to be written, each paired with its characteristic. enqueueWrite adds at the
     * tail. sendNext and onWriteComplete take from the head, one accepted write at a time, so
     * frames go out in the order they were queued.
     */
    private LinkedList<Pair<BluetoothGattCharacteristic, byte[]>> writeQueue;
    CommandCipher cipher;
    /**
     * Session key passed to every encryptPayload and decryptWithKey call. It starts empty and is
     * replaced by cipher.decodeResponse when the identity reply passes. disconnect leaves it as it
     * is.
     */
    byte[] key;
    /**
     * sendChallengeC copies the first 8 bytes of this array, so it must hold at least 8. It starts
     * empty, which means sendBytesConfig or sendBytesData has to store a longer array before the
     * connected path of sendBytesConfig can run.
     */
    byte[] challengeC;
    /**
     * Card data from sendEncryptedBytes. sendAddCardData copies its first 8 bytes, so it too must
     * hold at least 8, or arraycopy throws.
     */
    byte[] addCardData;
    /**
     * Bytes from sendTimedVersionPacket or sendTimedVersionPacketAlt. openLockDuration copies 8 of
     * them into the frame, so the 1 s path needs at least 8.
     */
    byte[] cipherKey;
    /**
     * Shared by sendRead, sendReadPacket and sendKeyCommand. Only the 164 path reads it:
     * sendPayload copies all of it from byte 3 onward, so at most 12 bytes fit.
     */
    byte[] cardData;
    /**
     * true while a write accepted by gatt has not yet been confirmed through onWriteComplete.
     * sendNext leaves the queue alone while it is set, and this is what keeps writes from
     * overlapping.
     */
    private boolean pendingDisconnect;
    /**
     * true once an identity reply has passed, after which request methods build frames directly.
     * Only disconnect sets it back to false.
     */
    boolean connected;

    /**
     * Value from sendSecret. sendRandom sends it as four big-endian bytes, directly or from the
     * commandCode 129 replay.
     */
    private int locationCode;
    private ConfigCallback entryCardModeCallback;
    /**
     * Shared by sendBytesCheck, sendBytesCheckAlt and sendCheck. States 23, 24 and 45 all report
     * to it, and so does an identity failure under commandCode 145.
     */
    private CheckCallback timeCallback;
    /**
     * Shared by sendEncryptedBytes, answered in state 25, and by sendKeyCommand, answered in state
     * 64. A later call replaces the callback of a request still pending.
     */
    private StatusCallback addCardCallback;
    /**
     * Shared by sendBytesToken, answered in state 26, and by sendToken, answered in state 66.
     */
    private TokenCallback clearCardCallback;
    /**
     * Shared by sendRead, answered in state 60, and by sendReadPacket, answered in state 61.
     */
    private ReadCallback initCardCallback;
    /**
     * Listener for unsolicited status frames whose first byte is 0x08. It is set by
     * sendBytesKeyMaterial and called regardless of connectionState.
     */
    private KeyMaterialCallback alarmListener;
    /**
     * Shared by the 1 s and 100 ms open-duration requests. States 27 and 28, and identity failures
     * under 127 and 128, all report to it.
     */
    private VersionCallback openDurationCallback;
    private SecretCallback configListener;
    private RecordCallback lockInfoCallback;
    private CodeCallback lockStateCallback;
    private LockCallback normalOpenCallback;
    private int partialInitCount;
    /**
     * Used by both sendStringIntPacket variants, by the state 17 handler and by the identity
     * failure under commandCode 115.
     */
    CalibrateTimeCallback calibrateCallback;
    private CodeCallback lockQueryCallback;
    /**
     * Callback of sendLongPacket. It is answered in state 20 with 0 as the third argument in both
     * outcomes.
     */
    IdResultCallback commandHandler;
    EventResultCallback lockEventCallback;
    private SettingsResultCallback lockSettingCallback;
    private int lockMode;
    private NotifyCallback lockNotifyCallback;
    private StatusResultCallback lockResultCallback;
    private int lockValue;
    /**
     * One callback field for add, delete and clear blacklist. States 81, 82 and 83 report to it,
     * and so do identity failures under 181 to 183.
     */
    private StateCallback blacklistCallback;
    private byte[] sessionData;
    private int lockIndex;
    private byte[] responseData;
    private List<RemoteControlLiftKeyBean> liftKeys;
    private byte[] pendingData;
    private StatusCallback lockReplyCallback;
    private DataCallback entryCardCallback2;
    /**
     * Duration from either sendTimedVersionPacket variant. The replay sends only its low byte,
     * through openLockDuration for 127 or sendTime for 128.
     */
    private long openDuration;
    private boolean notifyEnabled;
    private boolean closing;
    private DeleteCallback electronicLockCallback;
    private SyncCallback sharedListener;
    /**
     * Mode from sendReset. sendMode sends it as byte 2, directly or from the commandCode 136
     * replay.
     */
    private int lockUseState;
    private ResetCallback lockUseStateCallback;
    private ClockCallback antiLockAlarmCallback;
    private TimeStampCallback addPasswordCallback;
    private AuthCallback addCardModeCallback;
    private SlotCallback fingerprintCallback;
    private NotifyCallback deleteKeyCallback;
    private KeyListCallback keyInfoCallback;
    private FlagCallback factoryResetCallback;
    private PowerCallback changePasswordCallback;
    /**
     * Receives status frames starting F5 0F. It is set by setScanCallback.
     */
    private SettingsResultCallback fingerprintNotifier;
    /**
     * Receives status frames starting F5 10. It is set by setCallback.
     */
    private DoorStatusCallback authListener;
    private TimeSyncCallback messageConfirmCallback;
    private InfoCallback gatewayAddCallback;
    private PasswordCallback gatewaySearchCallback;
    /**
     * Receives status frames starting F5 15 that carry status 0. It is set by setConnectCallback.
     */
    private StringResultCallback deviceCodeCallback;
    private RangeCallback lockLogOverviewCallback;
    TimeStampCallback addKeyCallback;
    private NameCallback liftControllerIdCallback;
    private WriteCallback keyCallback;
    private int alarmStep;
    private PairCallback closeLiftControllerCallback;
    private SwitchCallback bondListener;
    private RegisterCallback directFloorCallback;
    private ConfirmCallback rssiCallback;
    private ModeChangeCallback openDurationCallback2;
    private ValueResultCallback liftSuccessDurationCallback;
    private byte alarmCode;
    private SlotCallback fingerCallback;
    private int retryCount;
    private byte[] userAuthData;
    private KeyListCallback keyListener;
    private StatusResultCallback resultCallback;
    private BytesCallback lockInfoCallback2;
    private LiftControllerTimeCallback authCallback2;
    private long startTime;
    byte[] packetBuffer;
    byte[] challenge;
    byte[] responseBuffer;
    byte[] sessionKey;

    private GroupResultCallback commandListenerA;
    private EventResultCallback disconnectRemoteRssiCallback;
    private FirmwareResultCallback discoverLiftCallerRssiCallback;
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
    private RecordCallback deviceInfoCallback;
    StatusCallback keyOperationCallback;
    private int commandParam;
    private int settingParam;
    private int optionParam;
    private int valueParam;
    private StatusCallback operationCallback;
    IdResultCallback timedKeyCallback;
    private SettingsResultCallback settingCallback;
    private CodeCallback queryCallback;
    /**
     * Value from sendGroupId. setTriggerParam sends it as four big-endian bytes.
     */
    private int groupId;
    private SwitchCallback controlCallback;
    private boolean busy;
    private ValueResultCallback parameterCallback;
    private StatusResultCallback responseCallback;
    private LiftControllerModeCallback factoryResetCallback2;
    private FirmwareVersionCallback cardEntryCallback;
    private ConnectionCallback groupIdCallback;
    private LongValueCallback readGroupIdCallback;
    private int deviceGroupArg;
    private SetDeviceGroupIdCallback deviceGroupCallback;
    private byte[] frameBuffer;
    private LimitCallback configCallback;
    private byte[] chunkBuffer;
    /**
     * Shared by sendEnable, answered in state 62, and by sendBytesEnable, answered in state 63.
     * Both report byte 3 of the reply.
     */
    private EnableCallback firstSectorCallback;
    private byte[] dataBuffer;
    private AlarmCallback cardWriteCallback;
    DataCallback rawDataCallback;
    byte[] sendBuffer;
    byte[] receiveBuffer;
    byte[] keyBuffer;
    byte[] randomBuffer;
    byte[] tokenBuffer;
    private boolean waiting;
    private long lockTime;
    private int keyStartIndex;
    /**
     * Besides being sent, this value caps how many key entries the state 42 parser returns.
     */
    private int count;
    /**
     * Code from sendFlagsStringPacket. sendAuthCode pads it and sends it in six bytes, and it must
     * not be null.
     */
    private String lockPassword;
    /**
     * oldPassword and newPassword come from sendStringPacket and are kept for the commandCode 146
     * replay through changePassword. A null or empty old password is sent as zeros, while
     * newPassword must be non-null.
     */
    private String oldPassword;
    private String newPassword;
    private String directFloorData;
    private int rssiOperation;
    private int openFloorOperation;
    private int openFloorDuration;
    private int successDurationOperation;
    private int successDuration;
    /**
     * Execution modes from sendLiftControllerModePacket. setDualMode puts the direct mode in byte
     * 2 and the open mode in byte 3, the latter only when it is positive.
     */
    private int directExecutionMode;
    private int openExecutionMode;
    /**
     * Argument of sendLiftControllerTime. setDisarmMode sends it as byte 2.
     */
    private int liftTimeOperation;
    /**
     * Written by sendEnable, sendPacketWithIndex, sendToken and sendAlarm, and read by the replays
     * for 162, 165, 166 and 167. Only the value from the latest of those calls survives.
     */
    private int sectorNumber;
    /**
     * cardReadOffset and cardReadLength are the second and third arguments of sendPacketWithIndex.
     * sendSetting21 sends them as bytes 3 and 4, each cut to 8 bits.
     */
    private int cardReadOffset;
    private int cardReadLength;
    /**
     * Id from sendLiftControllerSetId. setTimeValue sends only its low 24 bits.
     */
    private int liftControllerThirdId;
    /**
     * keyPart1 and keyPart2 are the blocks built from the verified state 117 and state 118
     * replies. Their concatenation is reported to authCallback as a hex string.
     */
    private byte[] keyPart1;
    private byte[] keyPart2;
    private int remoteControlUserId;
    /**
     * bindData and bindResponse are the verify block and the decoded frame from the state 11
     * reply. They are held until state 118 reports them, and bindResponse[2] is the value passed
     * as the final argument.
     */
    private byte[] bindData;
    private byte[] bindResponse;
    byte[] deviceToken;
    byte[] randomBytes;
    byte[] signature;

    KeyDataResultCallback keyDataCallback;

    /**
     * Only the queue, the cipher and the empty byte arrays are set up here. gatt and both
     * characteristics stay null until onGattConnected runs, and connected starts false, so the
     * first request always begins with its identity packet.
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
     * First step of the key exchange, sent from state 11 when bindingPending is true. The state
     * 117 handler accepts only a verified reply starting 05 01.
     */
    private void sendVerifyRequest() {
        byte[] encryptedPayload = cipher.encryptPayload(LockCommands.VERIFY_REQUEST, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * Writes the head of writeQueue unless a write is still in flight. The frame leaves the queue
     * before gatt accepts it, and the flag takes the write result. If gatt refuses, the flag stays
     * false and the next enqueueWrite or onWriteComplete goes straight on to the following frame.
     */
    private void sendNext() {
        if (!pendingDisconnect) {
            // With gatt still null, frames pile up in the queue. They go out once gatt is set and
            // another enqueueWrite or onWriteComplete runs.
            if (gatt != null && writeQueue.size() > 0) {
                Log.i("SunLock", "send: 直接写入");
                Pair pair = writeQueue.poll();
                BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) pair.first;
                characteristic.setValue((byte[])pair.second);
                HexLogger.printHex("send 准备写入数据：", (byte[]) pair.second);
                boolean written = gatt.writeCharacteristic(characteristic);
                Log.i("SunLock", "send: 写入数据成功"+written);
                // 标记有写入正在进行，期间新的数据推迟发送
                pendingDisconnect = written;
            }
        } else {
            // The frame stays queued. onWriteComplete picks it up once the current write finishes.
            Log.i("SunLock", "send: 推迟发送");
        }

    }

    /**
     * Puts the first 8 bytes of challengeC in bytes 2 to 9 for sendBytesConfig. State 22 expects a
     * reply starting 08 03. With fewer than 8 bytes in challengeC, arraycopy throws before
     * anything is queued.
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
        // State 43 accepts the reply to this frame only when it starts with the same F5 0D pair.
        // The remaining bytes stay zero.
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
     * Fixed request from LockCommands. Its reply, accepted in state 31 when it starts F5 01, is
     * unpacked into a lock type, two dotted digit strings and a use state.
     */
    void readDeviceInfo() {
        byte[] encryptedPayload = cipher.encryptPayload(LockCommands.DEVICE_INFO, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * Fixed request used by sendBytesCode. State 32 accepts the F5 02 reply and reports four
     * unsigned bytes from it.
     */
    void readDeviceState() {
        byte[] encryptedPayload = cipher.encryptPayload(LockCommands.DEVICE_STATE, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * Byte 2 carries the flag as 1 or 0. sendSync uses this frame, and state 35 expects a reply
     * starting F5 05.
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
     * Sends mode in byte 2, and in byte 3 the low 8 bits of duration only when it is positive. A
     * duration of 300 goes out as 300 & 0xFF = 44, and the read call's -1 leaves byte 3 at 0.
     * State 77 expects 0B 06.
     */
    void setModeDuration(int mode, int duration) {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = (byte) 0x0b;
        packetBuffer[1] = (byte) 0x06;
        packetBuffer[2] = (byte) mode;
        if (duration > 0) {
            packetBuffer[3] = (byte) (duration & 0xFF);
        }
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * The parameter named duration fills byte 2, and dualMode fills byte 3 only when positive.
     * Callers pass the direct and open execution modes in that order. Both are cast to a byte, so
     * 256 goes out as 0. State 78 expects 0B 07.
     */
    void setDualMode(int duration, int dualMode) {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = (byte) 0x0b;
        packetBuffer[1] = (byte) 0x07;
        packetBuffer[2] = (byte) duration;
        if (dualMode > 0) {
            packetBuffer[3] = (byte) dualMode;
        }
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * Writes the value big-endian into bytes 2 to 5, so 258 gives 00 00 01 02. sendSecret uses it
     * for the location code, and state 29 expects 07 08.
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
     * Byte 2 is the only variable part. All three callers' replies carry the same 0B 02 header, so
     * the handler relies on connectionState alone to tell them apart.
     */
    void setInterval(int interval) {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = 0x0b;
        packetBuffer[1] = 0x02;
        packetBuffer[2] = (byte) interval;
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * Used by sendBytesFirmwareVersion. State 80 accepts the 07 0D reply and turns its bytes 3 to
     * 6 into a dotted version string.
     */
    void readLockState() {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = 0x07;
        packetBuffer[1] = 0x0d;
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * Reports a local error code to the bind callback, but only while connectionState is 11. In
     * any other state the call does nothing. The same mode value serves as the code and as the key
     * for the message lookup.
     */
    void reportError(int mode) {
        if (connectionState == 0x0b && authCallback != null) {
            authCallback.onKeyData(mode, LockErrorMessages.getMessage(mode), "", "", null, "", -1);
        }
    }

    /**
     * Sends the low 16 bits big-endian. 300 gives 01 2C, while 70000 (0x11170) gives 11 70 and
     * loses its top bit. sendDeviceGroupId uses it, and state 92 expects 02 08.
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
     * Sends four bytes of the long lockId, big-endian. Shifting a long keeps only bits 0 to 31 in
     * these bytes, so 0x100000005 is sent as 00 00 00 05. State 50 expects F7 01.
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
     * Sends one byte in byte 2. sendTimeResult uses it for its threshold, and state 1005 expects
     * 0B 17.
     */
    void setFaceId(int faceId) {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = (byte) 0x0b;
        packetBuffer[1] = (byte) 0x17;
        packetBuffer[2] = (byte) faceId;
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * Sends one byte in byte 2 for sendEventResult. State 1001 expects 0B 13.
     */
    void setLevel(int level) {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = (byte) 0x0b;
        packetBuffer[1] = (byte) 0x13;
        packetBuffer[2] = (byte) level;
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * Echoes the 12 bytes kept from the last status notification in bytes 2 to 13, for
     * sendBytesTimeSync. lastData must already be set by such a notification, or arraycopy throws.
     * State 44 expects F5 0E.
     */
    void sendLastData() {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = (byte) 0xf5;
        packetBuffer[1] = (byte) 0x0e;
        System.arraycopy(lastData, 0, packetBuffer, 2, 12);
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * Threshold from sendGroupResult in byte 2. State 1000 expects 0B 12.
     */
    void setOpenDelay(int delayOption) {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = 0x0b;
        packetBuffer[1] = 0x12;
        packetBuffer[2] = (byte) delayOption;
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * First sector number from sendEnable in byte 2. State 62 expects 08 12 and reports reply byte
     * 3 unsigned.
     */
    void setSensitivity(int sensitivity) {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = (byte) 0x08;
        packetBuffer[1] = (byte) 0x12;
        packetBuffer[2] = (byte) sensitivity;
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * 32-bit group id, big-endian in bytes 2 to 5, so -1 goes out as FF FF FF FF. sendGroupId uses
     * it, and state 90 expects 02 06.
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

    /**
     * Carries no argument. sendBytesEnable uses it to read the first sector number, which state 63
     * takes from byte 3 of an 08 13 reply.
     */
    void startMotorLearning() {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = (byte) 0x08;
        packetBuffer[1] = (byte) 0x13;
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * Group id read for sendGroupIdRequest. State 91 accepts 02 07 and returns reply bytes 3 to 6
     * through ByteUtils.bytesToLong.
     */
    void readTriggerMode() {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = (byte) 0x02;
        packetBuffer[1] = (byte) 0x07;
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * Lift controller id read for sendBytesName. State 70 accepts 0B 01 and turns reply bytes 3 to
     * 5 into a decimal string.
     */
    void readSettings() {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = (byte) 0x0b;
        packetBuffer[1] = (byte) 0x01;
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * Only byte 2 varies, so values above 255 wrap: 300 goes out as 44. sendBytesCheck passes 10,
     * sendBytesCheckAlt 240 and sendCheck its own argument. States 23, 24 and 45 all expect 07 04.
     */
    void setVolume(int volume) {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = (byte) 0x07;
        packetBuffer[1] = (byte) 0x04;
        packetBuffer[2] = (byte) volume;
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * Lift key read for sendBytesRemoteLiftKeys. State 1010 accepts 0D 04 and builds the key list.
     */
    void readModuleState() {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = (byte) 0x0d;
        packetBuffer[1] = (byte) 0x04;
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * User id read for sendBytesLockId. State 1008 accepts 0D 02 and returns reply bytes 3 to 6 as
     * an int.
     */
    void readModuleInfo() {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = (byte) 0x0d;
        packetBuffer[1] = (byte) 0x02;
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * Fixed request sent for sendBytesData. State 21 expects 08 02 and hands on the verify block
     * built from the raw and decoded reply.
     */
    void readKeyList() {
        byte[] encryptedPayload = cipher.encryptPayload(LockCommands.KEY_LIST, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * Log overview request for sendBytesRange. State 51 expects F7 00 and returns two four-byte
     * values.
     */
    void readRecords() {
        byte[] encryptedPayload = cipher.encryptPayload(LockCommands.RECORDS, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * Stores gatt, picks the write characteristic, and turns on notifications for the two
     * characteristics replies come on. Each subscription is a local flag plus a descriptor write,
     * and the lock only starts notifying once that descriptor write goes through.
     */
    @Override
    public void onGattConnected(final BluetoothGatt mGatt) {
        if (mGatt == null) {
            throw new IllegalArgumentException();
        }
        gatt = mGatt;

        // Precondition: the device exposes this service, because its characteristic list is read
        // straight away.
        BluetoothGattService service =
                mGatt.getService(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"));
        List<BluetoothGattCharacteristic> characteristicList = service.getCharacteristics();
        for (BluetoothGattCharacteristic item : characteristicList) {
            if (item.getUuid().toString().equals("0000fff1-0000-1000-8000-00805f9b34fb")) {
                writeCharacteristic = item;
                Log.i("SunLock", "getService: UUID_SUN_WRITE");
            } else if (item.getUuid().toString().equals("0000fff2-0000-1000-8000-00805f9b34fb")) {
                mGatt.setCharacteristicNotification(item, true);
                final BluetoothGattDescriptor descriptor = item.getDescriptor(ClientConfigUuids.descriptorUuid);
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

                byte[] valueBytes = descriptor.getValue();
                System.out.print(valueBytes);
                final boolean result = mGatt.writeDescriptor(descriptor);
                // Android runs one GATT operation at a time, so a descriptor write issued while
                // another is pending can be refused. The characteristic is then kept so that
                // resubscribe can try again.
                if (result==false){
                    notifyCharacteristic = item;
                }
                // On KITKAT and earlier the characteristic is kept for resubscribe whatever the
                // first result was.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    notifyCharacteristic = item;
                }
                Log.i("SunLock", "getService: 找到UUID_USER_NOTIFY 结果 " + result);

            }else if (item.getUuid().toString().equals("0000fff3-0000-1000-8000-00805f9b34fb")) {
                // Unsolicited status frames arrive on this characteristic. They are parsed by
                // their leading bytes, not by connectionState.
                mGatt.setCharacteristicNotification(item, true);
                final BluetoothGattDescriptor descriptor = item.getDescriptor(ClientConfigUuids.descriptorUuid);
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

                byte[] valueBytes = descriptor.getValue();
                System.out.print(valueBytes);
                final boolean result = mGatt.writeDescriptor(descriptor);
                // There is only one retry slot. If both descriptor writes are refused, resubscribe
                // retries the characteristic handled later in this loop.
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
        // Returns early when onGattConnected left nothing to retry, or after an earlier call has
        // already used the slot.
        if (notifyCharacteristic == null) return;
        // Uses the gatt stored by onGattConnected, not the parameter.
        this.gatt.setCharacteristicNotification(notifyCharacteristic, true);
        final BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptor(ClientConfigUuids.descriptorUuid);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

        byte[] valueBytes = descriptor.getValue();
        System.out.print(valueBytes);
        boolean result = this.gatt.writeDescriptor(descriptor);
        Log.i("SunLock", "第二次订阅 结果 " + result);
        // Clearing the slot makes this retry happen at most once per onGattConnected, whatever
        // writeDescriptor returned.
        this.notifyCharacteristic = null;
    }

    /**
     * Puts the first 8 bytes of addCardData in bytes 2 to 9. State 25 expects 08 07.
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
     * Byte 2 is fixed at 0, bytes 3 to 6 hold value big-endian, and byte 7 holds the flag's low
     * byte. For value 5 and flag 2, bytes 2 to 7 are 00 00 00 00 05 02. State 61 expects 08 11.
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

    /**
     * Gateway search mode from sendPassword, in byte 2. State 49 expects F5 14.
     */
    void requestConfig(int configId) {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = (byte) 0xF5;
        packetBuffer[1] = (byte) 0x14;
        packetBuffer[2] = (byte) configId;
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * Same layout as setEntryMode without the trailing flag byte. sendRead passes the card sector,
     * and state 60 expects 08 05.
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

    /**
     * Fixed frame used by sendBytesUnlock. State 30 expects a reply starting 07 0B.
     */
    void factoryReset() {
        byte[] encryptedPayload = cipher.encryptPayload(LockCommands.FACTORY_RESET, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * Fixed frame used by sendBytesToken. State 26 expects a reply starting 08 06.
     */
    void clearFingerprints() {
        byte[] encryptedPayload = cipher.encryptPayload(LockCommands.CLEAR_FINGERPRINTS, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * Used by sendLiftControllerTime with its argument in byte 2. State 79 expects 0B 11.
     */
    void setDisarmMode(int mode) {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = (byte) 0x0b;
        packetBuffer[1] = (byte) 0x11;
        packetBuffer[2] = (byte) mode;
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * Fixed frame used by getBattery. State 18 expects 01 04 and reports byte 3.
     */
    void readGasState() {
        byte[] encryptedPayload = cipher.encryptPayload(LockCommands.GAS_STATE, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * Fixed frame used by sendLongPacket and by the replays for 119 and 120. States 19 and 20 both
     * expect 01 01.
     */
    void sendCustomDisarm() {
        byte[] encryptedPayload = cipher.encryptPayload(LockCommands.CUSTOM_DISARM, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    void readScanThreshold() {
        byte[] encryptedPayload = cipher.encryptPayload(LockCommands.SCAN_THRESHOLD, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * Fixed frame for sendBytesKeyCount. State 41 expects F5 0B with three counts after the status
     * byte.
     */
    void reportCount() {
        byte[] encryptedPayload = cipher.encryptPayload(LockCommands.COUNT_REPORT, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * Second key-exchange step, sent from state 117. The state 118 handler needs a verified reply
     * starting 05 02.
     */
    void readVersion() {
        byte[] encryptedPayload = cipher.encryptPayload(LockCommands.VERSION, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    void readTime() {
        byte[] encryptedPayload = cipher.encryptPayload(LockCommands.TIME, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * Device group read for sendBytesLimit. State 93 accepts 02 09 and returns reply bytes 3 and 4
     * as an int.
     */
    void readUserCount() {
        byte[] packetBuffer = new byte[15];
        packetBuffer[0] = (byte) 0x02;
        packetBuffer[1] = (byte) 0x09;
        byte[] encryptedPayload = cipher.encryptPayload(packetBuffer, key);
        enqueueWrite(encryptedPayload, writeCharacteristic);
    }

    /**
     * Sends the low 24 bits big-endian in bytes 2 to 4: 0x123456 gives 12 34 56, and the top byte
     * of a larger value is dropped. sendLiftControllerSetId uses it, and state 701 expects 0B 19.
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

    /**
     * Runs when gatt reports that the previous characteristic write finished. It clears the
     * in-flight flag and writes the next queued frame, so the queue drains at one write per
     * completion. Without these calls after each write, the flag would stay true and later frames
     * would wait forever.
     */
    public void onWriteComplete() {
        Log.i("SunLock", "appendSendData: 发送完成");
        pendingDisconnect = false;
        if (gatt != null && writeQueue.size() > 0) {
            Pair<BluetoothGattCharacteristic, byte[]> poll = writeQueue.poll();
            BluetoothGattCharacteristic first = poll.first;
            first.setValue(poll.second);
            boolean writeCharacteristic = gatt.writeCharacteristic(first);
            Log.i("SunLock", "appendSendData: 写入数据成功" + writeCharacteristic);
            HexLogger.printHex("appendSendData 准备写入数据：", poll.second);
            // Set again only once gatt has accepted the next queued write.
            pendingDisconnect = writeCharacteristic;
        }
    }

    /**
     * Byte 2 is the read (1) or write (0) selector, and byte 3 the value, written only when
     * positive. A read's -1 and a value of 0 both go out as 0. State 76 expects 0B 05.
     */
    void sendSetting5(int i, int i2) {
        final byte[] bArr = new byte[15];
        bArr[0] = 11;
        bArr[1] = 5;
        bArr[2] = (byte) i;
        if (i2 > 0) {
            bArr[3] = (byte) i2;
        }
        enqueueWrite(cipher.encryptPayload(bArr, key), writeCharacteristic);
    }

    /**
     * Reads lock state. When connected it sends readDeviceState and waits in state 32, whose reply
     * yields four unsigned values. Otherwise bArr goes out as a type 2 identity packet, and
     * commandCode 132 makes the state 10 handler send the same request afterwards.
     */
    @Override
    public void sendBytesCode(byte[] bArr, CodeCallback codeCallback) {
        Log.i("SunLock", "getLockState:获取锁设备状态");
        this.lockStateCallback = codeCallback;
        if (connected) {
            readDeviceState();
            connectionState = 32;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 132;
    }

    /**
     * Sends the sendCustomDisarm frame when connected, and reports the state 20 result through
     * commandHandler. commandCode 120 makes the state 10 handler send the same frame after an
     * identity pass, and an identity failure goes to onIdResult with 0 as the third argument.
     */
    @Override
    public void sendLongPacket(String uid, long deviceGroupId, long challenge1, int byteCount, byte[] bArr, IdResultCallback idResultCallback) {
        this.commandHandler = idResultCallback;
        if (connected) {
            sendCustomDisarm();
            connectionState = 20;
        } else {
            connectionState = 10;
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
        }
        commandCode = 120;
    }

    /**
     * Reads device info in state 31. The identity type is 3 when bArr has the same contents as
     * CommandConstants.DEFAULT_KEY, checked with Arrays.equals, and 1 otherwise.
     */
    @Override
    public void sendBytesRecord(byte[] bArr, RecordCallback recordCallback) {
        Log.i("SunLock", "getLockInfo:获取锁设备信息");
        this.lockInfoCallback = recordCallback;
        if (connected) {
            readDeviceInfo();
            connectionState = 31;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) (Arrays.equals(bArr, CommandConstants.DEFAULT_KEY) ? 3 : 1)), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 131;
    }

    /**
     * Uses a type 1 identity packet. When connected it sends factoryReset, and state 30 reports to
     * resetCallback.
     */
    @Override
    public void sendBytesUnlock(byte[] bArr, UnlockCallback unlockCallback) {
        Log.i("SunLock", "reset:重启");
        this.resetCallback = unlockCallback;
        if (connected) {
            factoryReset();
            connectionState = 30;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 1), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 130;
    }

    /**
     * Keeps i in locationCode for the 129 replay. When connected, sendRandom writes it as four
     * big-endian bytes and state 29 answers.
     */
    @Override
    public void sendSecret(int i, byte[] bArr, SecretCallback secretCallback) {
        Log.i("SunLock", "locationCode:修改地址编号");
        this.locationCode = i;
        this.configListener = secretCallback;
        if (connected) {
            sendRandom(i);
            connectionState = 29;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 1), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 129;
    }

    /**
     * Keeps bArr both as cipherKey and as the type 1 identity packet, and j as openDuration. When
     * connected, sendTime sends only the low byte of j. State 28 answers through
     * openDurationCallback, the field shared with the 1 s variant.
     */
    @Override
    public void sendTimedVersionPacket(long j, byte[] bArr, VersionCallback versionCallback) {
        Log.i("SunLock", "openLockDuration100mS:开锁持续时间100ms");
        this.openDurationCallback = versionCallback;
        this.cipherKey = bArr;
        this.openDuration = j;
        if (connected) {
            sendTime(j);
            connectionState = 28;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 1), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 128;
    }

    /**
     * The two arrays have separate roles. bArr is the card data whose first 8 bytes
     * sendAddCardData sends, and bArr2 is the type 2 identity packet. State 25 answers through
     * addCardCallback.
     */
    @Override
    public void sendEncryptedBytes(byte[] bArr, byte[] bArr2, StatusCallback statusCallback) {
        Log.i("SunLock", "addCard:发卡");
        this.addCardCallback = statusCallback;
        this.addCardData = bArr;
        if (connected) {
            sendAddCardData();
            connectionState = 25;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr2, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 125;
    }

    /**
     * Only registers alarmListener: nothing is written, and connectionState and commandCode keep
     * their values. The listener is called from unsolicited status frames whose first byte is
     * 0x08.
     */
    @Override
    public void sendBytesKeyMaterial(byte[] bArr, KeyMaterialCallback keyMaterialCallback) {
        Log.i("SunLock", "cardStatus:卡状态");
        this.alarmListener = keyMaterialCallback;
    }

    /**
     * Uses a type 2 identity packet under commandCode 115. calibrateTimeNow already sets state 17
     * itself, so the assignment after it repeats the same value.
     */
    @Override
    public void sendStringIntPacket(String str, int i, byte[] bArr, CalibrateTimeCallback calibrateTimeCallback) {
        Log.i("SunLock", "calibrateTime: 准备校验时间");
        this.calibrateCallback = calibrateTimeCallback;
        if (connected) {
            calibrateTimeNow();
            connectionState = 17;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 115;
    }

    /**
     * Starts binding. When the state 11 reply arrives, z chooses between the key exchange (true)
     * and an immediate report plus clock calibration (false). The identity type is 3 for a packet
     * with DEFAULT_KEY's contents and 1 otherwise.
     */
    @Override
    public void sendBooleanStringPacket(boolean z, String str, byte[] bArr, KeyDataResultCallback keyDataResultCallback) {
        this.authCallback = keyDataResultCallback;
        this.bindingPending = z;
        if (connected) {
            sendKeyRequest();
            connectionState = 11;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) (Arrays.equals(bArr, CommandConstants.DEFAULT_KEY) ? 3 : 1)), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 110;
    }

    /**
     * Fixed frame that opens the bind. State 11 expects a reply starting 02 01.
     */
    private void sendKeyRequest() {
        enqueueWrite(cipher.encryptPayload(CommandConstants.KEY_REQUEST, key), writeCharacteristic);
    }

    /**
     * Puts sendFaultPacket's two floor values in bytes 2 and 3, each cut to 8 bits. State 1006
     * expects 0B 18.
     */
    void sendSetting24(int i, int i2) {
        final byte[] bArr = new byte[15];
        bArr[0] = 11;
        bArr[1] = 24;
        bArr[2] = (byte) i;
        bArr[3] = (byte) i2;
        enqueueWrite(cipher.encryptPayload(bArr, key), writeCharacteristic);
    }

    /**
     * F5 03 frame carrying the normal-open flag as 1 or 0. -11 is the signed Java byte for 0xF5.
     * State 33 answers.
     */
    void sendFlagSetting(boolean z) {
        final byte[] bArr = new byte[15];
        bArr[0] = -11;
        bArr[1] = 3;
        if (z) {
            bArr[2] = 1;
        } else {
            bArr[2] = 0;
        }
        enqueueWrite(cipher.encryptPayload(bArr, key), writeCharacteristic);
    }

    /**
     * Byte 2 is the low byte of paramLong, so 300 becomes 44. cipherKey must hold at least 8 bytes
     * or arraycopy throws. State 27 expects 07 05.
     */
    void openLockDuration(long paramLong) {
        final byte[] bArr = new byte[15];
        bArr[0] = 7;
        bArr[1] = 5;
        bArr[2] = (byte)(int)paramLong;
        // Bytes 3..10 carry the first 8 bytes of cipherKey, which the caller set in
        // sendTimedVersionPacketAlt or sendTimedVersionPacket.
        System.arraycopy(this.cipherKey, 0, bArr, 3, 8);
        byte[] encryptedData = cipher.encryptPayload(bArr, key);
        enqueueWrite(encryptedData, writeCharacteristic);
    }

    /**
     * Same as sendStringIntPacket except that the identity packet uses type 1. Both share
     * commandCode 115, state 17 and calibrateCallback.
     */
    @Override
    public void sendStringIntPacketAlt(String str, int i, byte[] bArr, CalibrateTimeCallback calibrateTimeCallback) {
        Log.i("SunLock", "calibrateTime: 准备校验时间");
        this.calibrateCallback = calibrateTimeCallback;
        if (connected) {
            calibrateTimeNow();
            connectionState = 17;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 1), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 115;
    }

    /**
     * Sends the current time as the seconds value from Epoch2000.secondsSince2000, big-endian in
     * bytes 2 to 5, and sets connectionState to 17 itself. Because of this, the bind path in state
     * 11 can call it without touching the state, and the reply still lands in state 17.
     */
    void calibrateTimeNow() {
        Log.i("SunLock", "准备校验时间");
        final byte[] bArr = new byte[15];
        bArr[0] = 3;
        bArr[1] = 1;
        int secondsSince2000 = Epoch2000.secondsSince2000(Calendar.getInstance().getTimeInMillis());
        bArr[2] = (byte) (secondsSince2000 >> 24 & 255);
        bArr[3] = (byte) (secondsSince2000 >> 16 & 255);
        bArr[4] = (byte) (secondsSince2000 >> 8 & 255);
        bArr[5] = (byte) (secondsSince2000 & 255);
        enqueueWrite(cipher.encryptPayload(bArr, key), writeCharacteristic);
        connectionState = 17;
    }

    /**
     * Sends setVolume(10) when connected and waits in state 23. The identity packet uses type 2
     * and commandCode 123.
     */
    @Override
    public void sendBytesCheck(byte[] bArr, CheckCallback checkCallback) {
        Log.i("SunLock", "updateTime10S:修改时间10s");
        this.timeCallback = checkCallback;
        if (connected) {
            setVolume(10);
            connectionState = 23;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 123;
    }

    /**
     * F5 13 frame with the gateway-add mode in byte 2. State 48 answers.
     */
    void sendSetting19(int i) {
        final byte[] bArr = new byte[15];
        bArr[0] = -11;
        bArr[1] = 19;
        bArr[2] = (byte) i;
        enqueueWrite(cipher.encryptPayload(bArr, key), writeCharacteristic);
    }

    /**
     * 1 s variant. openLockDuration puts j's low byte and the first 8 bytes of bArr into the
     * frame, so bArr must hold at least 8 bytes. Replies go to state 27 under commandCode 127.
     */
    @Override
    public void sendTimedVersionPacketAlt(long j, byte[] bArr, VersionCallback versionCallback) {
        Log.i("SunLock", "openLockDuration1S:开锁持续时间1s");
        this.openDurationCallback = versionCallback;
        this.cipherKey = bArr;
        this.openDuration = j;
        if (connected) {
            openLockDuration(j);
            connectionState = 27;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 1), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 127;
    }

    /**
     * Three single bytes for sendPacketWithIndex: card number, offset and length. State 65 expects
     * 08 15 and returns 12 bytes.
     */
    void sendSetting21(int i, int i2, int i3) {
        final byte[] bArr = new byte[15];
        bArr[0] = 8;
        bArr[1] = 21;
        bArr[2] = (byte) i;
        bArr[3] = (byte) i2;
        bArr[4] = (byte) i3;
        enqueueWrite(cipher.encryptPayload(bArr, key), writeCharacteristic);
    }

    /**
     * Add blacklist. sendDuration writes i as one byte and i2 as four big-endian bytes. State 81
     * expects 07 0E.
     */
    @Override
    public void sendStatePacket(int i, int i2, byte[] bArr, StateCallback stateCallback) {
        Log.i("SunLock", "addBlacklist:添加黑名单");
        this.blacklistCallback = stateCallback;
        this.blacklistStart = i;
        this.blacklistEnd = i2;
        if (connected) {
            sendDuration(i, i2);
            connectionState = 81;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 1), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 181;
    }

    /**
     * Card number from sendToken in byte 2. State 66 expects 08 16.
     */
    void sendSetting22(int i) {
        final byte[] bArr = new byte[15];
        bArr[0] = 8;
        bArr[1] = 22;
        bArr[2] = (byte) i;
        enqueueWrite(cipher.encryptPayload(bArr, key), writeCharacteristic);
    }

    /**
     * Entrance key read for sendBytesRemoteEntranceKeys. State 1012 expects 0D 06.
     */
    void sendQueryStatus() {
        final byte[] bArr = new byte[15];
        bArr[0] = 13;
        bArr[1] = 6;
        enqueueWrite(cipher.encryptPayload(bArr, key), writeCharacteristic);
    }

    /**
     * Public, though not marked as an override. When connected, readGasState is sent and state 18
     * reports reply byte 3 to batteryCallback. Otherwise a type 2 identity packet goes first under
     * commandCode 116.
     */
    public void getBattery(byte[] bArr, BindCallback batteryCallback) {
        Log.i("SunLock", "getBattery: 开始获取电量");
        this.batteryCallback = batteryCallback;
        if (connected) {
            readGasState();
            connectionState = 18;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 116;
    }

    /**
     * bArr is used twice: it becomes challengeC and it is the type 2 identity packet. The
     * connected request is readKeyList, answered in state 21 through entryCardCallback2.
     */
    @Override
    public void sendBytesData(byte[] bArr, DataCallback dataCallback) {
        Log.i("SunLock", "requestEntryCard: 请求进入发卡模式");
        this.entryCardCallback2 = dataCallback;
        this.challengeC = bArr;
        if (connected) {
            readKeyList();
            connectionState = 21;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 121;
    }

    /**
     * Card number from sendAlarm in byte 2. State 67 expects 08 17.
     */
    void sendSetting23(int i) {
        final byte[] bArr = new byte[15];
        bArr[0] = 8;
        bArr[1] = 23;
        bArr[2] = (byte) i;
        enqueueWrite(cipher.encryptPayload(bArr, key), writeCharacteristic);
    }

    /**
     * Delete-blacklist layout, with i in byte 2 and i2 big-endian in bytes 3 to 6, the same as
     * sendDuration. State 82 expects 07 0F.
     */
    void sendSetting15(int i, int i2) {
        final byte[] bArr = new byte[15];
        bArr[0] = 7;
        bArr[1] = 15;
        bArr[2] = (byte) i;
        bArr[3] = (byte) (i2 >> 24 & 255);
        bArr[4] = (byte) (i2 >> 16 & 255);
        bArr[5] = (byte) (i2 >> 8 & 255);
        bArr[6] = (byte) (i2 & 255);
        enqueueWrite(cipher.encryptPayload(bArr, key), writeCharacteristic);
    }

    /**
     * F5 0A frame with key type and key id as single bytes, so an id above 255 keeps only its low
     * 8 bits. State 40 answers.
     */
    void sendSetting10(int i, int i2) {
        final byte[] bArr = new byte[15];
        bArr[0] = -11;
        bArr[1] = 10;
        bArr[2] = (byte) i;
        bArr[3] = (byte) i2;
        enqueueWrite(cipher.encryptPayload(bArr, key), writeCharacteristic);
    }

    /**
     * Builds the F5 08 frame for add-card mode. z chooses between sending 1 with a mask of the
     * three other flags and sending 0 with 0xFF as the mask byte.
     */
    void sendWeekBitmask(final boolean z, final boolean b5, final boolean b6, final boolean b7) {
        byte[] bArr = new byte[15];
        bArr[0] = -11;
        bArr[1] = 8;
        // For a three-character string such as "110", padding gives "11000000" and reversal gives
        // "00000011", so the first flag ends up in the lowest bit.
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
            // -1 is 0xFF, sent in place of the mask when the mode is off.
            bArr[3] = -1;
        }
        enqueueWrite(cipher.encryptPayload(bArr, key), writeCharacteristic);
    }

    /**
     * Byte 2 is the entry count, followed by three bytes per entry from byte 3: number, up floor,
     * down floor. Four entries fill bytes 3 to 14 exactly, and a fifth would index past the
     * 15-byte frame and throw. State 1009 expects 0D 03.
     */
    void sendLiftKeys(final List<RemoteControlLiftKeyBean> liftKeyBeans) {
        final byte[] b = new byte[15];
        b[0] = 13;
        b[1] = 3;
        b[2] = (byte)liftKeyBeans.size();
        for (int i = 0; i < liftKeyBeans.size(); ++i) {
            b[3 + i * 3] = (byte)liftKeyBeans.get(i).getNumber();
            b[4 + i * 3] = (byte)liftKeyBeans.get(i).getUpFloor();
            b[5 + i * 3] = (byte)liftKeyBeans.get(i).getDownFloor();
        }
        this.enqueueWrite(this.cipher.encryptPayload(b, this.key), this.writeCharacteristic);
    }

    /**
     * bArr is both challengeC and the type 2 identity packet. When connected, sendChallengeC sends
     * its first 8 bytes and state 22 reports through entryCardModeCallback.
     */
    @Override
    public void sendBytesConfig(byte[] bArr, ConfigCallback entryCardModeCallback) {
        Log.i("SunLock", "respondEntryCard: 验证发卡模式");
        this.entryCardModeCallback = entryCardModeCallback;
        this.challengeC = bArr;
        if (connected) {
            sendChallengeC();
            connectionState = 22;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 122;
    }

    /**
     * Like sendBytesCheck, but with 240, state 24 and commandCode 124. The three time requests
     * share timeCallback.
     */
    @Override
    public void sendBytesCheckAlt(byte[] bArr, CheckCallback checkCallback) {
        Log.i("SunLock", "updateTime240S:修改时间240s");
        this.timeCallback = checkCallback;
        if (connected) {
            setVolume(240);
            connectionState = 24;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 124;
    }

    /**
     * Read/write selector in byte 2 and, only when positive, the threshold in byte 3. A threshold
     * of 200 goes out as 0xC8. State 75 expects 0B 04 and reports reply byte 3 unsigned.
     */
    void sendSetting4(int i, int i2) {
        final byte[] bArr = new byte[15];
        bArr[0] = 11;
        bArr[1] = 4;
        bArr[2] = (byte) i;
        if (i2 > 0) {
            bArr[3] = (byte) i2;
        }
        enqueueWrite(cipher.encryptPayload(bArr, key), writeCharacteristic);
    }

    /**
     * Full card init. i goes to cardSector, and sendControllerId sends it as four bytes. bArr is
     * stored in cardData and is also the type 2 identity packet.
     */
    @Override
    public void sendRead(int i, byte[] bArr, ReadCallback readCallback) {
        Log.i("SunLock", "initCard: 初始化卡");
        this.initCardCallback = readCallback;
        this.cardSector = i;
        this.cardData = bArr;
        if (connected) {
            sendControllerId(i);
            connectionState = 60;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 160;
    }

    /**
     * Partial card init with sector i and count i2, sent by setEntryMode. State 61 expects 08 11
     * and reports to the same initCardCallback as sendRead.
     */
    @Override
    public void sendReadPacket(int i, int i2, byte[] bArr, ReadCallback readCallback) {
        Log.i("SunLock", "initCard: 部分初始化卡");
        this.initCardCallback = readCallback;
        this.cardSector = i;
        this.cardData = bArr;
        this.cardBlock = i2;
        if (connected) {
            // The partial count is kept in cardBlock so the same values can be resent after
            // the unconnected handshake.
            setEntryMode(i, i2);
            connectionState = 61;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 161;
    }

    /**
     * Clears the card through clearFingerprints. State 26 reports to clearCardCallback, which
     * sendToken uses too.
     */
    @Override
    public void sendBytesToken(byte[] bArr, TokenCallback clearCardCallback) {
        Log.i("SunLock", "clearCard:清空卡");
        this.clearCardCallback = clearCardCallback;
        if (connected) {
            clearFingerprints();
            connectionState = 26;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 126;
    }

    /**
     * Threshold from sendFirmwareResult in byte 2. State 1002 expects 0B 14.
     */
    void sendSetting20(int i) {
        final byte[] bArr = new byte[15];
        bArr[0] = 11;
        bArr[1] = 20;
        bArr[2] = (byte) i;
        enqueueWrite(cipher.encryptPayload(bArr, key), writeCharacteristic);
    }

    /**
     * Threshold from sendConnectResult in byte 2. State 1003 expects 0B 15.
     */
    void sendLevelSetting(int i) {
        final byte[] bArr = new byte[15];
        bArr[0] = 11;
        bArr[1] = 21;
        bArr[2] = (byte) i;
        enqueueWrite(cipher.encryptPayload(bArr, key), writeCharacteristic);
    }

    /**
     * F5 04 frame with the flag as 1 or 0. sendDelete uses it, and state 34 answers.
     */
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
        this.enqueueWrite(encryptedData, this.writeCharacteristic);
    }

    /**
     * Normal-open toggle. z goes to normalOpen and, when connected, out through sendFlagSetting.
     * State 33 answers through normalOpenCallback.
     */
    @Override
    public void sendLock(boolean z, byte[] bArr, LockCallback lockCallback) {
        Log.i("SunLock", "changeNormalOpen:激活/取消常开");
        this.normalOpen = z;
        this.normalOpenCallback = lockCallback;
        if (connected) {
            sendFlagSetting(z);
            connectionState = 33;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 133;
    }

    /**
     * Clear-blacklist frame with no argument. State 83 expects 07 10.
     */
    void sendQuery16() {
        final byte[] bArr = new byte[15];
        bArr[0] = 7;
        bArr[1] = 16;
        enqueueWrite(cipher.encryptPayload(bArr, key), writeCharacteristic);
    }

    /**
     * User id from sendLink, big-endian in bytes 2 to 5. State 1007 expects 0D 01.
     */
    void sendDeviceId2(int i) {
        final byte[] b = new byte[15];
        b[0] = 13;
        b[1] = 1;
        b[2] = (byte)(i >> 24 & 0xFF);
        b[3] = (byte)(i >> 16 & 0xFF);
        b[4] = (byte)(i >> 8 & 0xFF);
        b[5] = (byte)(i & 0xFF);
        enqueueWrite(cipher.encryptPayload(b, key), writeCharacteristic);
    }

    /**
     * Threshold from sendStatusResult in byte 2. State 1004 expects 0B 16.
     */
    void sendSetting(int n) {
        final byte[] array = new byte[15];
        array[0] = 11;
        array[1] = 22;
        array[2] = (byte)n;
        this.enqueueWrite(this.cipher.encryptPayload(array, this.key), this.writeCharacteristic);
    }

    /**
     * Electronic lock toggle. z is kept in electronicLockEnabled and sent by sendNormalOpen, and
     * state 34 reports to electronicLockCallback.
     */
    @Override
    public void sendDelete(boolean z, byte[] bArr, DeleteCallback callback) {
        Log.i("SunLock", "changeElectronicReverseLock:激活/取消app电子锁定");
        electronicLockEnabled = z;
        electronicLockCallback = callback;
        if (connected) {
            sendNormalOpen(z);
            connectionState = 34;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 134;
    }

    /**
     * Open tone toggle. z is kept in openToneEnabled and sent through setSwitch, and state 35
     * reports to sharedListener.
     */
    @Override
    public void sendSync(boolean z, byte[] bArr, SyncCallback callback) {
        Log.i("SunLock", "changeOpenTone:设置开锁提示音");
        openToneEnabled = z;
        sharedListener = callback;
        if (connected) {
            setSwitch(z);
            connectionState = 35;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 135;
    }

    /**
     * Use-state change. modeValue is sent as one byte by sendMode and answered in state 36.
     */
    @Override
    public void sendReset(int modeValue, byte[] bArr, ResetCallback callback) {
        Log.i("SunLock", "changeLockUseState:修改锁的使用状态");
        lockUseState = modeValue;
        lockUseStateCallback = callback;
        if (connected) {
            sendMode(modeValue);
            connectionState = 36;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 136;
    }

    /**
     * Anti-lock alarm toggle through sendSwitch. State 47 expects F5 12.
     */
    @Override
    public void sendClock(boolean z, byte[] bArr, ClockCallback callback) {
        Log.i("SunLock", "changeAntiLockAlarm:\u6253\u5f00/\u5173\u95ed\u9632\u64ac\u62a5\u8b66");
        antiLockAlarmEnabled = z;
        antiLockAlarmCallback = callback;
        if (connected) {
            sendSwitch(z);
            connectionState = 47;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 147;
    }

    /**
     * Add password. The three flags and str are kept for the 137 replay, and sendAuthCode packs
     * the flags into one byte and str into six bytes. State 37 passes reply byte 3 as the third
     * callback argument.
     */
    @Override
    public void sendFlagsStringPacket(boolean z, boolean z2, boolean z3, String str, byte[] bArr, TimeStampCallback timeStampCallback) {
        Log.i("SunLock", "addLockPassword:添加密码");
        addModeFlagA = z;
        addModeFlagB = z2;
        addModeFlagC = z3;
        lockPassword = str;
        addPasswordCallback = timeStampCallback;
        if (connected) {
            sendAuthCode(z, z2, z3, str);
            connectionState = 37;
        } else {
            if (z) {
                // bArr.equals compares array identity, not contents. Type 3 is chosen only when
                // the caller passes the very CommandConstants.DEFAULT_KEY array object, and an equal copy
                // gets type 1.
                byte b = bArr.equals(CommandConstants.DEFAULT_KEY) ? (byte) 3 : (byte) 1;
                enqueueWrite(cipher.encryptCommand(bArr, b), writeCharacteristic);
            } else {
                enqueueWrite(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
            }
            connectionState = 10;
        }
        commandCode = 137;
    }

    /**
     * Add-card mode. z and the three flags are stored, overwriting flags kept by any pending 137
     * or 139 request, and are sent by sendWeekBitmask. State 38 answers.
     */
    @Override
    public void sendAuthFlagsPacket(boolean z, boolean z2, boolean z3, boolean z4, byte[] bArr, AuthCallback callback) {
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
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 138;
    }

    /**
     * Fingerprint mode. The flags are stored the same way as in sendAuthFlagsPacket and sent by
     * sendOptions. State 39 reports reply byte 3.
     */
    @Override
    public void sendSlotFlagsPacket(boolean z, boolean z2, boolean z3, boolean z4, byte[] bArr, SlotCallback callback) {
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
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 139;
    }

    /**
     * Delete key. The type and id go out as single bytes through sendSetting10, and state 40
     * answers.
     */
    @Override
    public void sendNotifyPacket(int keyTypeValue, int idValue, byte[] bArr, NotifyCallback callback) {
        Log.i("SunLock", "deleteKey:删除钥匙");
        keyType = keyTypeValue;
        keyId = idValue;
        deleteKeyCallback = callback;
        if (connected) {
            sendSetting10(keyTypeValue, idValue);
            connectionState = 40;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 140;
    }

    /**
     * Key count through reportCount. State 41 returns the total, user and delete counts from reply
     * bytes 3 to 5.
     */
    @Override
    public void sendBytesKeyCount(byte[] bArr, KeyCountCallback callback) {
        Log.i("SunLock", "getKeyCount:获取钥匙数量");
        keyCountCallback = callback;
        if (connected) {
            reportCount();
            connectionState = 41;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 141;
    }

    /**
     * The three indexes land in keyType, keyStartIndex and count, the fields the deferred send
     * and the state 42 reply read. Any code reading those fields after this call gets these
     * indexes.
     */
    @Override
    public void sendPacketWithIndexAlt(int itemIndex, int slotIndex, int pageIndex, byte[] bArr, KeyListCallback callback) {
        Log.i("SunLock", "getKeyInfo:获取钥匙详细信息");
        keyType = itemIndex;
        keyStartIndex = slotIndex;
        count = pageIndex;
        keyInfoCallback = callback;
        if (connected) {
            sendSettings(itemIndex, slotIndex, pageIndex);
            connectionState = 42;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 142;
    }

    /**
     * Factory restore through sendRestore. State 43 expects F5 0D.
     */
    @Override
    public void sendBytesFlag(byte[] bArr, FlagCallback callback) {
        Log.i("SunLock", "restoreFactorySetting:恢复出厂设置");
        factoryResetCallback = callback;
        if (connected) {
            sendRestore();
            connectionState = 43;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 143;
    }

    /**
     * Change password. devAddress is passed to changePassword as the old password and firmwareVer
     * as the new one, with keyTypeValue in byte 2. State 46 expects F5 11.
     */
    @Override
    public void sendStringPacket(int keyTypeValue, String devAddress, String firmwareVer, byte[] bArr, PowerCallback cb) {
        Log.i("SunLock", "changePassword:修改密码");
        keyType = keyTypeValue;
        oldPassword = devAddress;
        newPassword = firmwareVer;
        changePasswordCallback = cb;
        if (connected) {
            changePassword(keyTypeValue, devAddress, firmwareVer);
            connectionState = 46;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 146;
    }

    /**
     * Registers the listener only. fingerprintNotifier is called from status frames starting F5
     * 0F, whatever connectionState is.
     */
    @Override
    public void setScanCallback(SettingsResultCallback settingsResultCallback) {
        Log.i("SunLock", "addFingerprintNotify:添加指纹通知");
        fingerprintNotifier = settingsResultCallback;
    }

    /**
     * Listener for status frames starting F5 10, which report one operation byte or a card error
     * code.
     */
    @Override
    public void setCallback(DoorStatusCallback doorStatusCallback) {
        Log.i("SunLock", "addCardNotify:添加卡通知");
        authListener = doorStatusCallback;
    }

    /**
     * Acknowledges the last status notification: sendLastData sends back the 12 bytes kept in
     * lastData. State 44 answers.
     */
    @Override
    public void sendBytesTimeSync(byte[] bArr, TimeSyncCallback callback) {
        Log.i("SunLock", "messageConfirm:app收到通知消息的确认");
        messageConfirmCallback = callback;
        if (connected) {
            sendLastData();
            connectionState = 44;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 144;
    }

    /**
     * The value is sent as the disconnect interval through setVolume. It is stored in
     * disconnectTime so a later connected send can still use it.
     */
    @Override
    public void sendCheck(int intervalValue, byte[] bArr, CheckCallback callback) {
        Log.i("SunLock", "updateTime:修改断开连接时间");
        disconnectTime = intervalValue;
        timeCallback = callback;
        if (connected) {
            setVolume(intervalValue);
            connectionState = 45;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 145;
    }

    /**
     * Gateway-add mode through sendSetting19. State 48 answers.
     */
    @Override
    public void sendInfo(int modeValue, byte[] bArr, InfoCallback callback) {
        Log.i("SunLock", "enableAddGateway:使设备进入可被网关添加模式");
        gatewayAddMode = modeValue;
        gatewayAddCallback = callback;
        if (connected) {
            sendSetting19(modeValue);
            connectionState = 48;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 148;
    }

    /**
     * Gateway search through requestConfig. State 49 answers.
     */
    @Override
    public void sendPassword(int modeValue, byte[] bArr, PasswordCallback callback) {
        Log.i("SunLock", "enableGatewaySearch:使网关进入搜索状态");
        gatewaySearchMode = modeValue;
        gatewaySearchCallback = callback;
        if (connected) {
            requestConfig(modeValue);
            connectionState = 49;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 2), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 149;
    }

    /**
     * Listener for status frames starting F5 15 with status 0. It receives two hex strings built
     * from bytes 4 to 9 and 12 to 17.
     */
    @Override
    public void setConnectCallback(StringResultCallback stringResultCallback) {
        Log.i("SunLock", "addGatewayLog:网关绑定日志");
        deviceCodeCallback = stringResultCallback;
    }

    /**
     * Log overview through readRecords, answered in state 51. Unlike sendBytesRecord, the identity
     * type here is chosen with bArr.equals, an identity comparison.
     */
    @Override
    public void sendBytesRange(byte[] bArr, RangeCallback callback) {
        Log.i("SunLock", "getLockLogOverview:获取锁日志");
        lockLogOverviewCallback = callback;
        if (connected) {
            readRecords();
            connectionState = 51;
        } else {
            byte b = bArr.equals(CommandConstants.DEFAULT_KEY) ? (byte) 3 : (byte) 1;
            enqueueWrite(cipher.encryptCommand(bArr, b), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 151;
    }

    /**
     * Single log entry. keyId is stored in lockId, and its low 32 bits go out through sendLockId.
     * State 50 answers, and the identity type is chosen by array identity as in sendBytesRange.
     */
    @Override
    public void sendTimedLockLogPacket(long keyId, byte[] bArr, LockLogCallback callback) {
        Log.i("SunLock", "getLockLog:获取锁日志");
        lockLogCallback = callback;
        lockId = keyId;
        if (connected) {
            sendLockId();
            connectionState = 50;
        } else {
            byte b = bArr.equals(CommandConstants.DEFAULT_KEY) ? (byte) 3 : (byte) 1;
            enqueueWrite(cipher.encryptCommand(bArr, b), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 150;
    }

    /**
     * Third-party lift controller id through readSettings. State 70 reports it as a decimal
     * string.
     */
    @Override
    public void sendBytesName(byte[] bArr, NameCallback callback) {
        Log.i("SunLock", "getLiftControllerId:读取第三方梯控的ID");
        liftControllerIdCallback = callback;
        if (connected) {
            readSettings();
            connectionState = 70;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 1), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 170;
    }

    /**
     * Close, open and status all go through setInterval with arguments 0, 1 and 2. Their states
     * are 72, 71 and 73, so the level argument and the state number do not line up.
     */
    @Override
    public void sendBytesPair(byte[] bArr, PairCallback callback) {
        Log.i("SunLock", "closeLiftController:停用梯控");
        closeLiftControllerCallback = callback;
        if (connected) {
            setInterval(0);
            connectionState = 72;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 1), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 172;
    }

    /**
     * Turns the lift controller on with setInterval(1). State 71 reports to keyCallback.
     */
    @Override
    public void sendBytesWrite(byte[] bArr, WriteCallback callback) {
        Log.i("SunLock", "openLiftController:启用梯控");
        keyCallback = callback;
        if (connected) {
            setInterval(1);
            connectionState = 71;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 1), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 171;
    }

    /**
     * Lift controller status through setInterval(2). State 73 passes reply byte 3 as the status.
     */
    @Override
    public void sendBytesSwitch(byte[] bArr, SwitchCallback callback) {
        Log.i("SunLock", "getLiftControllerStatus:读取梯控当前状态");
        bondListener = callback;
        if (connected) {
            setInterval(2);
            connectionState = 73;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 1), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 173;
    }

    /**
     * floorCode and directFloorData hold the arguments until the direct-floor test request is built.
     * The devAddress text is stored as given.
     */
    @Override
    public void sendNamedPacket(int keyTypeValue, String devAddress, byte[] bArr, RegisterCallback callback) {
        Log.i("SunLock", "directFloorTest:直达命令（测试）");
        directFloorCallback = callback;
        floorCode = keyTypeValue;
        directFloorData = devAddress;
        if (connected) {
            sendKeyNumber(keyTypeValue, devAddress);
            connectionState = 74;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 1), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 174;
    }

    /**
     * Reads the scan threshold. sendSetting4(1, -1) leaves byte 3 at 0, and state 75 reports reply
     * byte 3 unsigned.
     */
    @Override
    public void sendBytesConfirm(byte[] bArr, ConfirmCallback callback) {
        Log.i("SunLock", "readLiftControllerRSSIThreshold:读取梯控扫描广播阈值");
        rssiCallback = callback;
        // rssiOperation records read (1) or write (0) so the shared state 75 reply can tell which
        // request it answers.
        rssiOperation = 1;
        if (connected) {
            sendSetting4(1, -1);
            connectionState = 75;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 1), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 175;
    }

    /**
     * Read and set share connectionState 75 and commandCode 175. Only rssiOperation tells the reply
     * handler which one was sent.
     */
    @Override
    public void sendConfirm(int thresholdValue, byte[] bArr, ConfirmCallback callback) {
        Log.i("SunLock", "setLiftControllerRSSIThreshold:设置梯控扫描广播阈值");
        rssiCallback = callback;
        rssiOperation = 0;
        rssiThreshold = thresholdValue;
        if (connected) {
            sendSetting4(0, thresholdValue);
            connectionState = 75;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 1), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 175;
    }

    /**
     * Same read/write pattern with sendSetting5: openFloorOperation is 1 for read, and -1 fills the unused
     * value slot.
     */
    @Override
    public void sendBytesModeChange(byte[] bArr, ModeChangeCallback callback) {
        Log.i("SunLock",
                "readLiftControllerOpenDuration:\u8bfb\u53d6\u2fae\u76f4\u8fbe\u6309\u94ae\u5f00\u653e\u65f6\u2ed3");
        openDurationCallback2 = callback;
        openFloorOperation = 1;
        if (connected) {
            sendSetting5(1, -1);
            connectionState = 76;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 1), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 176;
    }

    /**
     * The duration is kept in openFloorDuration and openFloorOperation becomes 0, so the shared state 76 reply
     * is handled as a write.
     */
    @Override
    public void sendModeChange(int setting5Value, byte[] bArr, ModeChangeCallback callback) {
        Log.i("SunLock",
                "setLiftControllerOpenDuration:\u8bbe\u7f6e\u2fae\u76f4\u8fbe\u6309\u94ae\u5f00\u653e\u65f6\u2ed3");
        openDurationCallback2 = callback;
        openFloorOperation = 0;
        openFloorDuration = setting5Value;
        if (connected) {
            sendSetting5(0, setting5Value);
            connectionState = 76;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 1), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 176;
    }

    /**
     * successDurationOperation set to 1 marks a read of the success duration. setModeDuration gets -1 because no
     * value is being written.
     */
    @Override
    public void sendBytesValue(byte[] bArr, ValueResultCallback callback) {
        Log.i("SunLock",
                "readDirectFloorSuccessDuration:\u8bfb\u53d6\u697c\u5c42\u6267\u2f8f\u6210\u529f\u540e\u2f34\u64ad\u7684\u65f6\u2ed3");
        liftSuccessDurationCallback = callback;
        successDurationOperation = 1;
        if (connected) {
            setModeDuration(1, -1);
            connectionState = 77;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 1), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 177;
    }

    /**
     * The set variant stores the value in successDuration and successDurationOperation becomes 0. It shares state 77
     * and commandCode 177 with the read.
     */
    @Override
    public void sendValue(int optionValue, byte[] bArr, ValueResultCallback callback) {
        Log.i("SunLock",
                "setDirectFloorSuccessDuration:\u8bbe\u7f6e\u697c\u5c42\u6267\u2f8f\u6210\u529f\u540e\u2f34\u64ad\u7684\u65f6\u2ed3");
        liftSuccessDurationCallback = callback;
        successDurationOperation = 0;
        successDuration = optionValue;
        if (connected) {
            setModeDuration(0, optionValue);
            connectionState = 77;
        } else {
            enqueueWrite(cipher.encryptCommand(bArr, (byte) 1), writeCharacteristic);
            connectionState = 10;
        }
        commandCode = 177;
    }

    /**
     * Execution modes through setDualMode. State 78 reports reply byte 3 unsigned.
     */
    @Override
    public void sendLiftControllerModePacket(int directMode, int openMode, byte[] data, LiftControllerModeCallback modeCallback) {
        Log.i("SunLock", "setLiftControllerExecutionMode:设置梯控直达和开放执行模式");
        this.factoryResetCallback2 = modeCallback;
        this.directExecutionMode = directMode;
        this.openExecutionMode = openMode;
        if (this.connected) {
            setDualMode(directMode, openMode);
            this.connectionState = 78;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 1), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 178;
    }

    /**
     * Lift controller time. liftMode goes into byte 2 through setDisarmMode, and state 79 returns
     * a change count and a time value.
     */
    @Override
    public void sendLiftControllerTime(int liftMode, byte[] data, LiftControllerTimeCallback timeCallback) {
        Log.i("SunLock", "readLiftControllerTime:梯控时间读取");
        this.authCallback2 = timeCallback;
        this.liftTimeOperation = liftMode;
        if (this.connected) {
            setDisarmMode(liftMode);
            this.connectionState = 79;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 1), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 179;
    }

    /**
     * Firmware version through readLockState. State 80 formats reply bytes 3 to 6 with
     * ByteUtils.bytesToDotHex.
     */
    @Override
    public void sendBytesFirmwareVersion(byte[] data, FirmwareVersionCallback versionCallback) {
        Log.i("SunLock", "getFirmwareVersion:获取固件版本号");
        this.cardEntryCallback = versionCallback;
        if (this.connected) {
            readLockState();
            this.connectionState = 80;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 1), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 180;
    }

    /**
     * Group id set through setTriggerParam as four big-endian bytes. State 90 expects 02 06.
     */
    @Override
    public void sendGroupId(int groupIdValue, byte[] data, ConnectionCallback callback) {
        Log.i("SunLock", "setGroupId:设置小区ID");
        this.groupIdCallback = callback;
        this.groupId = groupIdValue;
        if (this.connected) {
            setTriggerParam(groupIdValue);
            this.connectionState = 90;
        } else {
            // Mode 3 is used only when data equals CommandConstants.DEFAULT_KEY by content
            // (Arrays.equals, not reference); any other payload, including null, uses mode 1.
            enqueueWrite(
                    this.cipher.encryptCommand(data,
                            Arrays.equals(data, CommandConstants.DEFAULT_KEY) ? (byte) 3 : (byte) 1),
                    this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 190;
    }

    /**
     * Group id read through readTriggerMode. State 91 returns four reply bytes as a long.
     */
    @Override
    public void sendGroupIdRequest(byte[] data, LongValueCallback callback) {
        Log.i("SunLock", "readGroupId:读取小区ID");
        this.readGroupIdCallback = callback;
        if (this.connected) {
            readTriggerMode();
            this.connectionState = 91;
        } else {
            enqueueWrite(
                    this.cipher.encryptCommand(data,
                            Arrays.equals(data, CommandConstants.DEFAULT_KEY) ? (byte) 3 : (byte) 1),
                    this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 191;
    }

    /**
     * Device group id set through setMaxUsers, which keeps only the low 16 bits. State 92 answers.
     */
    @Override
    public void sendDeviceGroupId(int deviceGroupValue, byte[] data, SetDeviceGroupIdCallback callback) {
        Log.i("SunLock", "setDeviceGroupId:设置设备组ID");
        this.deviceGroupCallback = callback;
        this.deviceGroupId = deviceGroupValue;
        if (this.connected) {
            setMaxUsers(deviceGroupValue);
            this.connectionState = 92;
        } else {
            enqueueWrite(
                    this.cipher.encryptCommand(data,
                            Arrays.equals(data, CommandConstants.DEFAULT_KEY) ? (byte) 3 : (byte) 1),
                    this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 192;
    }

    /**
     * Device group read through readUserCount. State 93 returns two reply bytes as an int.
     */
    @Override
    public void sendBytesLimit(byte[] data, LimitCallback callback) {
        Log.i("SunLock", "readDeviceGroup:设备组读取");
        this.configCallback = callback;
        if (this.connected) {
            readUserCount();
            this.connectionState = 93;
        } else {
            enqueueWrite(
                    this.cipher.encryptCommand(data,
                            Arrays.equals(data, CommandConstants.DEFAULT_KEY) ? (byte) 3 : (byte) 1),
                    this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 193;
    }

    /**
     * First sector number set through setSensitivity. State 62 reports reply byte 3.
     */
    @Override
    public void sendEnable(int firstSectorNumber, byte[] data, EnableCallback callback) {
        Log.i("SunLock", "setFirstSectorNumber:设置首个扇区号");
        this.firstSectorCallback = callback;
        this.sectorNumber = firstSectorNumber;
        if (this.connected) {
            // The first sector number goes through the same sectorNumber field that the card
            // commands use.
            setSensitivity(firstSectorNumber);
            this.connectionState = 62;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 1), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 162;
    }

    /**
     * First sector read through startMotorLearning. State 63 and sendEnable share
     * firstSectorCallback.
     */
    @Override
    public void sendBytesEnable(byte[] data, EnableCallback callback) {
        Log.i("SunLock", "readFirstSectorNumber:读取首个扇区号");
        this.firstSectorCallback = callback;
        if (this.connected) {
            startMotorLearning();
            this.connectionState = 63;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 1), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 163;
    }

    /**
     * Writes card sector content. keyType goes to byte 2 and keyBytes, at most 12 of them, to byte
     * 3 onward through sendPayload. State 64 reports to addCardCallback.
     */
    @Override
    public void sendKeyCommand(byte keyType, byte[] keyBytes, byte[] data, StatusCallback statusCallback) {
        Log.i("SunLock", "addCardV2:写入扇区内容");
        this.addCardCallback = statusCallback;
        this.cardKeyType = keyType;
        this.cardData = keyBytes;
        if (this.connected) {
            sendPayload(keyType, keyBytes);
            this.connectionState = 64;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 1), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 164;
    }

    /**
     * Card read. cardNum, sector and block become sectorNumber, cardReadOffset and cardReadLength
     * and go out as single bytes. State 65 returns 12 bytes.
     */
    @Override
    public void sendPacketWithIndex(int cardNum, int sector, int block, byte[] data, BytesCallback callback) {
        Log.i("SunLock", "readCardV2:写入扇区内容");
        this.lockInfoCallback2 = callback;
        this.sectorNumber = cardNum;
        this.cardReadOffset = sector;
        this.cardReadLength = block;
        if (this.connected) {
            sendSetting21(cardNum, sector, block);
            this.connectionState = 65;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 1), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 165;
    }

    /**
     * Clears the keys on card cardNum through sendSetting22. State 66 answers through
     * clearCardCallback.
     */
    @Override
    public void sendToken(int cardNum, byte[] data, TokenCallback callback) {
        Log.i("SunLock", "clearCard2:清空卡内钥匙");
        this.clearCardCallback = callback;
        this.sectorNumber = cardNum;
        if (this.connected) {
            sendSetting22(cardNum);
            this.connectionState = 66;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 1), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 166;
    }

    /**
     * Clears card encryption through sendSetting23. State 67 reports to cardWriteCallback.
     */
    @Override
    public void sendAlarm(int cardNum, byte[] data, AlarmCallback callback) {
        Log.i("SunLock", "clearCardEncrypt:清空卡加密");
        this.cardWriteCallback = callback;
        this.sectorNumber = cardNum;
        if (this.connected) {
            sendSetting23(cardNum);
            this.connectionState = 67;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 1), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 167;
    }

    /**
     * Delete blacklist. It uses the same fields as sendStatePacket, builds its frame with
     * sendSetting15, and waits in state 82.
     */
    @Override
    public void sendStatePacketAlt(int start, int end, byte[] data, StateCallback callback) {
        Log.i("SunLock", "deleteBlacklist:删除黑名单");
        this.blacklistCallback = callback;
        this.blacklistStart = start;
        this.blacklistEnd = end;
        if (this.connected) {
            sendSetting15(start, end);
            this.connectionState = 82;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 1), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 182;
    }

    /**
     * Clear blacklist through sendQuery16, answered in state 83.
     */
    @Override
    public void sendBytesState(byte[] data, StateCallback callback) {
        Log.i("SunLock", "clearBlacklist:清空黑名单");
        this.blacklistCallback = callback;
        if (this.connected) {
            sendQuery16();
            this.connectionState = 83;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 1), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 183;
    }

    /**
     * Third-party id set through setTimeValue, which sends only the low 24 bits. It waits in state
     * 701 under commandCode 1701.
     */
    @Override
    public void sendLiftControllerSetId(int thirdPartyId, byte[] data, LiftControllerSetIdCallback callback) {
        Log.i("SunLock", "setLiftControllerThirdPartyId:设置第三方梯控ID");
        this.liftControllerSetIdCallback = callback;
        this.liftControllerThirdId = thirdPartyId;
        if (this.connected) {
            setTimeValue(thirdPartyId);
            this.connectionState = 701;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 1), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 1701;
    }

    /**
     * First of the six RSSI setters under commandCodes 1100 to 1105, all of which store into
     * rssiThreshold. This one sends through setOpenDelay and waits in state 1000.
     */
    @Override
    public void sendGroupResult(int threshold, byte[] data, GroupResultCallback callback) {
        Log.i("SunLock", "setDiscoverRemoteControlRssiThreshold:设置发现遥控RSSI阈值");
        this.commandListenerA = callback;
        this.rssiThreshold = threshold;
        if (this.connected) {
            setOpenDelay(threshold);
            this.connectionState = 1000;
        } else {
            enqueueWrite(
                    this.cipher.encryptCommand(data,
                            Arrays.equals(data, CommandConstants.DEFAULT_KEY) ? (byte) 3 : (byte) 1),
                    this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 1100;
    }

    /**
     * Threshold through setLevel, answered in state 1001. The identity type is 3 only for a packet
     * with DEFAULT_KEY's contents.
     */
    @Override
    public void sendEventResult(int threshold, byte[] data, EventResultCallback callback) {
        Log.i("SunLock", "setDisconnectRemoteControlRssiThreshold:设置断开遥控RSSI阈值");
        this.disconnectRemoteRssiCallback = callback;
        this.rssiThreshold = threshold;
        if (this.connected) {
            setLevel(threshold);
            this.connectionState = 1001;
        } else {
            enqueueWrite(
                    this.cipher.encryptCommand(data,
                            Arrays.equals(data, CommandConstants.DEFAULT_KEY) ? (byte) 3 : (byte) 1),
                    this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 1101;
    }

    /**
     * Threshold through sendSetting20, answered in state 1002, with a type 1 identity packet.
     */
    @Override
    public void sendFirmwareResult(int threshold, byte[] data, FirmwareResultCallback callback) {
        Log.i("SunLock", "setDiscoverLiftCallerRssiThreshold:设置发现呼梯模块RSSI阈值");
        this.discoverLiftCallerRssiCallback = callback;
        this.rssiThreshold = threshold;
        if (this.connected) {
            sendSetting20(threshold);
            this.connectionState = 1002;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 1), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 1102;
    }

    /**
     * Threshold through sendLevelSetting, answered in state 1003, with a type 1 identity packet.
     */
    @Override
    public void sendConnectResult(int threshold, byte[] data, ConnectResultCallback callback) {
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

    /**
     * Threshold through sendSetting, answered in state 1004. From this method on, each
     * remote-control request sends its identity packet with type 3 whatever the contents.
     */
    @Override
    public void sendStatusResult(int threshold, byte[] data, StatusResultCallback callback) {
        Log.i("SunLock", "setLiftControllerReadingHeadRssiThreshold:设置发现梯控读头RSSI阈值");
        this.readingHeadRssiCallback = callback;
        this.rssiThreshold = threshold;
        if (this.connected) {
            sendSetting(threshold);
            this.connectionState = 1004;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 3), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 1104;
    }

    /**
     * Threshold through setFaceId, answered in state 1005.
     */
    @Override
    public void sendTimeResult(int threshold, byte[] data, TimeResultCallback callback) {
        Log.i("SunLock", "setDisconnectLiftControllerReadingHeadRssiThreshold:设置断开梯控读头RSSI阈值");
        this.disconnectReadingHeadRssiCallback = callback;
        this.rssiThreshold = threshold;
        if (this.connected) {
            setFaceId(threshold);
            this.connectionState = 1005;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 3), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 1105;
    }

    /**
     * Floors through sendSetting24, each value cut to one byte. State 1006 answers.
     */
    @Override
    public void sendFaultPacket(int first, int second, byte[] data, FaultResultCallback callback) {
        Log.i("SunLock", "setLiftControllerFloors:设置梯控楼层");
        this.liftFloorsCallback = callback;
        // The two floor values go into floorFrom and floorCount, which the deferred send reads
        // once the identity check has passed.
        this.floorFrom = first;
        this.floorCount = second;
        if (this.connected) {
            sendSetting24(first, second);
            this.connectionState = 1006;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 3), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 1106;
    }

    /**
     * User id through sendDeviceId2 as four big-endian bytes. State 1007 answers.
     */
    @Override
    public void sendLink(int userId, byte[] data, LinkCallback callback) {
        Log.i("SunLock", "setRemoteControlUserid:设置userID");
        this.configInfo = callback;
        // The user id is kept in remoteControlUserId until the reply comes.
        this.remoteControlUserId = userId;
        if (this.connected) {
            sendDeviceId2(userId);
            this.connectionState = 1007;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 3), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 1107;
    }

    /**
     * User id read through readModuleInfo. State 1008 answers.
     */
    @Override
    public void sendBytesLockId(byte[] data, LockIdCallback callback) {
        Log.i("SunLock", "readRemoteControlUserid:获取userID");
        this.readRemoteUseridCallback = callback;
        if (this.connected) {
            readModuleInfo();
            this.connectionState = 1008;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 3), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 1108;
    }

    /**
     * Stores keys for the 1109 replay and, when connected, calls the overload that builds the
     * frame. More than four keys do not fit that frame.
     */
    @Override
    public void sendLiftKeys(List<RemoteControlLiftKeyBean> keys, byte[] data, AckResultCallback callback) {
        Log.i("SunLock", "setRemoteControlLiftKeys:写入梯控钥匙");
        this.liftKeysCallback = callback;
        this.liftKeyBeans = keys;
        if (this.connected) {
            sendLiftKeys(keys);
            this.connectionState = 1009;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 3), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 1109;
    }

    /**
     * Lift key read through readModuleState. State 1010 builds the list, limited by how many whole
     * entries the decoded reply holds.
     */
    @Override
    public void sendBytesRemoteLiftKeys(byte[] data, RemoteLiftKeysCallback callback) {
        Log.i("SunLock", "readRemoteControlLiftKeys:读取梯控钥匙");
        this.liftKeysReadCallback = callback;
        if (this.connected) {
            readModuleState();
            this.connectionState = 1010;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 3), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 1110;
    }

    /**
     * Stores keys for the 1111 replay. The frame takes one byte per key, so at most twelve.
     */
    @Override
    public void sendEntranceKeys(List<RemoteControlEntranceKeyBean> keys, byte[] data,
            ScheduleResultCallback callback) {
        Log.i("SunLock", "readRemoteControlLiftKeys:读取门禁钥匙");
        this.entranceKeysCallback = callback;
        this.entranceKeyBeans = keys;
        if (this.connected) {
            sendEntranceKeys(keys);
            this.connectionState = 1011;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 3), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 1111;
    }

    /**
     * Entrance key read through sendQueryStatus. State 1012 answers.
     */
    @Override
    public void sendBytesRemoteEntranceKeys(byte[] data, RemoteEntranceKeysCallback callback) {
        Log.i("SunLock", "readRemoteControlEntranceKeys:读取门禁钥匙");
        this.entranceKeysReadCallback = callback;
        if (this.connected) {
            sendQueryStatus();
            this.connectionState = 1012;
        } else {
            enqueueWrite(this.cipher.encryptCommand(data, (byte) 3), this.writeCharacteristic);
            this.connectionState = 10;
        }
        this.commandCode = 1112;
    }

    /**
     * Handles values the lock sends. Replies on fff2 go to the parser chosen by connectionState,
     * and 20-byte status frames on fff3 go to listeners chosen by their first two bytes. Values
     * from any other characteristic are only logged.
     */
    @Override
    public void onCharacteristicWrite(BluetoothGattCharacteristic characteristic, byte[] value) {
        HexLogger.printHex("蓝牙返回", value);
        if (characteristic.getUuid().toString().equals("0000fff2-0000-1000-8000-00805f9b34fb")) {
            switch (connectionState) {

                // State 10 is the reply to the identity check, which must succeed before any other
                // command can run. The command the caller asked for is held in commandCode and
                // only sent from here.
                case 10://收到验证身份的回调
                    Log.i("SunLock", "parseResponse: 收到验证身份的回调");
                    // checkResponse runs on the raw value. The reply passes only when it is 20
                    // bytes long with status 0, and any other status is passed unchanged to the
                    // pending command's callback.
                    int authStatus = cipher.checkResponse(value);
                    if (value.length == 20 && authStatus == 0) {
                        // From here on every frame is handled with this session key. connected
                        // makes later requests skip the identity step.
                        key = cipher.decodeResponse(value);
                        connected = true;
                        //身份验证通过后发送待执行的命令
                        switch (commandCode) {
                            case 110:
                                sendKeyRequest();
                                connectionState = 11;
                                break;
                            case 1701:
                                setTimeValue(liftControllerThirdId);
                                connectionState = 701;
                                break;
                            case 115:
                                connectionState = 17;
                                calibrateTimeNow();
                                break;
                            case 116:
                                readGasState();
                                connectionState = 18;
                                break;
                            case 119:
                                sendCustomDisarm();
                                connectionState = 19;
                                break;
                            case 120:
                                sendCustomDisarm();
                                connectionState = 20;
                                break;
                            case 121:
                                readKeyList();
                                connectionState = 21;
                                break;
                            case 122:
                                sendChallengeC();
                                connectionState = 22;
                                break;
                            case 125:
                                sendAddCardData();
                                connectionState = 25;
                                break;
                            case 126:
                                clearFingerprints();
                                connectionState = 26;
                                break;
                            case 127:
                                // openDuration was kept by sendTimedVersionPacketAlt, and only its
                                // low byte reaches the frame.
                                openLockDuration(openDuration);
                                connectionState = 27;
                                break;
                            case 128:
                                sendTime(openDuration);
                                connectionState = 28;
                                break;
                            case 129:
                                sendRandom(locationCode);
                                connectionState = 29;
                                break;
                            case 130:
                                factoryReset();
                                connectionState = 30;
                                break;
                            case 131:
                                readDeviceInfo();
                                connectionState = 31;
                                break;
                            case 132:
                                readDeviceState();
                                connectionState = 32;
                                break;
                            case 133:
                                sendFlagSetting(normalOpen);
                                connectionState = 33;
                                break;
                            case 134:
                                sendNormalOpen(electronicLockEnabled);
                                connectionState = 34;
                                break;
                            case 135:
                                setSwitch(openToneEnabled);
                                connectionState = 35;
                                break;
                            case 136:
                                sendMode(lockUseState);
                                connectionState = 36;
                                break;
                            case 137:
                                sendAuthCode(addModeFlagA, addModeFlagB, addModeFlagC, lockPassword);
                                connectionState = 37;
                                break;
                            case 138:
                                sendWeekBitmask(addCardModeEnabled, addModeFlagA, addModeFlagB, addModeFlagC);
                                connectionState = 38;
                                break;
                            case 139:
                                sendOptions(addFingerprintModeEnabled, addModeFlagA, addModeFlagB, addModeFlagC);
                                connectionState = 39;
                                break;
                            case 140:
                                sendSetting10(keyType, keyId);
                                connectionState = 40;
                                break;
                            case 141:
                                reportCount();
                                connectionState = 41;
                                break;
                            case 142:
                                // keyType, keyStartIndex and count were last written by
                                // sendPacketWithIndexAlt, unless a later sendNotifyPacket or
                                // sendStringPacket changed keyType.
                                sendSettings(keyType, keyStartIndex, count);
                                connectionState = 42;
                                break;
                            case 143:
                                sendRestore();
                                connectionState = 43;
                                break;
                            case 144:
                                sendLastData();
                                connectionState = 44;
                                break;
                            case 145:
                                setVolume(disconnectTime);
                                connectionState = 45;
                                break;
                            case 146:
                                changePassword(keyType, oldPassword, newPassword);
                                connectionState = 46;
                                break;
                            case 147:
                                sendSwitch(antiLockAlarmEnabled);
                                connectionState = 47;
                                break;
                            case 148:
                                sendSetting19(gatewayAddMode);
                                connectionState = 48;
                                break;
                            case 149:
                                requestConfig(gatewaySearchMode);
                                connectionState = 49;
                                break;
                            case 150:
                                sendLockId();
                                connectionState = 50;
                                break;
                            case 151:
                                readRecords();
                                connectionState = 51;
                                break;
                            case 160:
                                sendControllerId(cardSector);
                                connectionState = 60;
                                break;
                            case 161:
                                setEntryMode(cardSector, cardBlock);
                                connectionState = 61;
                                break;
                            case 162:
                                setSensitivity(sectorNumber);
                                connectionState = 62;
                                break;
                            case 163:
                                startMotorLearning();
                                connectionState = 63;
                                break;
                            case 164:
                                sendPayload(cardKeyType, cardData);
                                connectionState = 64;
                                break;
                            case 165:
                                sendSetting21(sectorNumber, cardReadOffset, cardReadLength);
                                connectionState = 65;
                                break;
                            case 166:
                                sendSetting22(sectorNumber);
                                connectionState = 66;
                                break;
                            case 167:
                                sendSetting23(sectorNumber);
                                connectionState = 67;
                                break;
                            case 170:
                                readSettings();
                                connectionState = 70;
                                break;
                            case 171:
                                setInterval(1);
                                connectionState = 71;
                                break;
                            case 172:
                                setInterval(0);
                                connectionState = 72;
                                break;
                            case 173:
                                setInterval(2);
                                connectionState = 73;
                                break;
                            case 174:
                                sendKeyNumber(floorCode, directFloorData);
                                connectionState = 74;
                                break;
                            case 175:
                                // rssiThreshold may have been overwritten by one of the
                                // 1100-series setters called after sendConfirm. The replay sends
                                // the current value.
                                sendSetting4(rssiOperation, rssiThreshold);
                                connectionState = 75;
                                break;
                            case 176:
                                sendSetting5(openFloorOperation, openFloorDuration);
                                connectionState = 76;
                                break;
                            case 177:
                                setModeDuration(successDurationOperation, successDuration);
                                connectionState = 77;
                                break;
                            case 178:
                                setDualMode(directExecutionMode, openExecutionMode);
                                connectionState = 78;
                                break;
                            case 179:
                                setDisarmMode(liftTimeOperation);
                                connectionState = 79;
                                break;
                            case 180:
                                readLockState();
                                connectionState = 80;
                                break;
                            case 181:
                                sendDuration(blacklistStart, blacklistEnd);
                                connectionState = 81;
                                break;
                            case 182:
                                sendSetting15(blacklistStart, blacklistEnd);
                                connectionState = 82;
                                break;
                            case 183:
                                sendQuery16();
                                connectionState = 83;
                                break;
                            case 190:
                                setTriggerParam(groupId);
                                connectionState = 90;
                                break;
                            case 191:
                                readTriggerMode();
                                connectionState = 91;
                                break;
                            case 192:
                                setMaxUsers(deviceGroupId);
                                connectionState = 92;
                                break;
                            case 193:
                                readUserCount();
                                connectionState = 93;
                                break;
                            case 1100:
                                setOpenDelay(rssiThreshold);
                                connectionState = 1000;
                                break;
                            case 1101:
                                setLevel(rssiThreshold);
                                connectionState = 1001;
                                break;
                            case 1102:
                                sendSetting20(rssiThreshold);
                                connectionState = 1002;
                                break;
                            case 1103:
                                sendLevelSetting(rssiThreshold);
                                connectionState = 1003;
                                break;
                            case 1104:
                                sendSetting(rssiThreshold);
                                connectionState = 1004;
                                break;
                            case 1105:
                                setFaceId(rssiThreshold);
                                connectionState = 1005;
                                break;
                            case 1106:
                                sendSetting24(floorFrom, floorCount);
                                connectionState = 1006;
                                break;
                            case 1107:
                                sendDeviceId2(remoteControlUserId);
                                connectionState = 1007;
                                break;
                            case 1108:
                                readModuleInfo();
                                connectionState = 1008;
                                break;
                            case 1109:
                                // The list is the same object the caller passed to sendLiftKeys,
                                // so changes the caller made to it since then are sent.
                                sendLiftKeys(liftKeyBeans);
                                connectionState = 1009;
                                break;
                            case 1110:
                                readModuleState();
                                connectionState = 1010;
                                break;
                            case 1111:
                                sendEntranceKeys(entranceKeyBeans);
                                connectionState = 1011;
                                break;
                            case 1112:
                                sendQueryStatus();
                                connectionState = 1012;
                                break;
                            // An unknown commandCode leaves connectionState at 10, so the next
                            // reply would be treated as another identity-check reply.
                            default:
                                break;
                        }
                    } else {
                        // On failure, connected stays false and connectionState stays 10, so the
                        // next reply is again treated as an identity reply.
                        Log.i("SunLock", "parseResponse: 身份验证失败");
                        //身份验证失败时通知待执行命令的回调
                        switch (commandCode) {
                            // Each failure callback receives authStatus and its message, with
                            // empty strings, nulls, 0 or -1 in the result slots.
                            case 110:
                                if (authCallback != null) {
                                    authCallback.onKeyData(authStatus, LockErrorMessages.getMessage(authStatus), "", "", null, "", -1);
                                }
                                break;
                            case 1701:
                                if (liftControllerSetIdCallback != null) {
                                    liftControllerSetIdCallback.onLiftControllerSetIdCallback(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 115:
                                if (calibrateCallback != null) {
                                    calibrateCallback.calibrateTime(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 116:
                                if (batteryCallback != null) {
                                    batteryCallback.onBind(authStatus, LockErrorMessages.getMessage(authStatus), -1);
                                }
                                break;
                            case 119:
                                if (adminUnlockCallback != null) {
                                    adminUnlockCallback.onProgress(authStatus, LockErrorMessages.getMessage(authStatus), 0);
                                }
                                break;
                            case 120:
                                if (commandHandler != null) {
                                    commandHandler.onIdResult(authStatus, LockErrorMessages.getMessage(authStatus), 0);
                                }
                                break;
                            case 121:
                                if (entryCardCallback2 != null) {
                                    entryCardCallback2.onData(authStatus, LockErrorMessages.getMessage(authStatus), null);
                                }
                                break;
                            case 122:
                                if (entryCardModeCallback != null) {
                                    entryCardModeCallback.onConfig(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 125:
                                if (addCardCallback != null) {
                                    addCardCallback.onStatus(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 126:
                                if (clearCardCallback != null) {
                                    clearCardCallback.onToken(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            // 127 and 128 share openDurationCallback, so failures for both report
                            // there.
                            case 127:
                            case 128:
                                if (openDurationCallback != null) {
                                    openDurationCallback.onVersion(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 129:
                                if (configListener != null) {
                                    configListener.onSecret(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 130:
                                if (resetCallback != null) {
                                    resetCallback.onUnlock(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 131:
                                if (lockInfoCallback != null) {
                                    lockInfoCallback.onRecord(authStatus, LockErrorMessages.getMessage(authStatus), 0, null, null, 0);
                                }
                                break;
                            case 132:
                                if (lockStateCallback != null) {
                                    lockStateCallback.onCode(authStatus, LockErrorMessages.getMessage(authStatus), 0, 0, 0, 0);
                                }
                                break;
                            case 133:
                                if (normalOpenCallback != null) {
                                    normalOpenCallback.onLock(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 134:
                                if (electronicLockCallback != null) {
                                    electronicLockCallback.onDelete(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 135:
                                if (sharedListener != null) {
                                    sharedListener.onSync(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 136:
                                if (lockUseStateCallback != null) {
                                    lockUseStateCallback.onReset(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 137:
                                if (addPasswordCallback != null) {
                                    addPasswordCallback.onTimeStamp(authStatus, LockErrorMessages.getMessage(authStatus), 0);
                                }
                                break;
                            case 138:
                                if (addCardModeCallback != null) {
                                    addCardModeCallback.onAuth(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 139:
                                if (fingerprintCallback != null) {
                                    fingerprintCallback.onSlot(authStatus, LockErrorMessages.getMessage(authStatus), 0);
                                }
                                break;
                            case 140:
                                if (deleteKeyCallback != null) {
                                    deleteKeyCallback.onNotify(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 141:
                                if (keyCountCallback != null) {
                                    keyCountCallback.getKeyCountCallback(authStatus, LockErrorMessages.getMessage(authStatus), 0, 0, 0);
                                }
                                break;
                            case 142:
                                if (keyInfoCallback != null) {
                                    keyInfoCallback.onKeyList(authStatus, LockErrorMessages.getMessage(authStatus), 0, null);
                                }
                                break;
                            case 143:
                                if (factoryResetCallback != null) {
                                    factoryResetCallback.onFlag(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 144:
                                if (messageConfirmCallback != null) {
                                    messageConfirmCallback.onTimeSync(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 145:
                                if (timeCallback != null) {
                                    timeCallback.onCheck(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 146:
                                if (changePasswordCallback != null) {
                                    changePasswordCallback.onPower(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 147:
                                if (antiLockAlarmCallback != null) {
                                    antiLockAlarmCallback.onClock(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 148:
                                if (gatewayAddCallback != null) {
                                    gatewayAddCallback.onInfo(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 149:
                                if (gatewaySearchCallback != null) {
                                    gatewaySearchCallback.onPassword(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 150:
                                if (lockLogCallback != null) {
                                    lockLogCallback.onLockLog(authStatus, LockErrorMessages.getMessage(authStatus), null);
                                }
                                break;
                            case 151:
                                if (lockLogOverviewCallback != null) {
                                    lockLogOverviewCallback.onRange(authStatus, LockErrorMessages.getMessage(authStatus), 0L, 0L);
                                }
                                break;
                            // 160 and 161 share initCardCallback, and 162 and 163 share
                            // firstSectorCallback, just as their replies do.
                            case 160:
                            case 161:
                                if (initCardCallback != null) {
                                    initCardCallback.onRead(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 162:
                            case 163:
                                if (firstSectorCallback != null) {
                                    firstSectorCallback.onEnable(authStatus, LockErrorMessages.getMessage(authStatus), -1);
                                }
                                break;
                            case 164:
                                if (addCardCallback != null) {
                                    addCardCallback.onStatus(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 165:
                                if (lockInfoCallback2 != null) {
                                    lockInfoCallback2.onBytes(authStatus, LockErrorMessages.getMessage(authStatus), null);
                                }
                                break;
                            case 166:
                                if (clearCardCallback != null) {
                                    clearCardCallback.onToken(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 167:
                                if (cardWriteCallback != null) {
                                    cardWriteCallback.onAlarm(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 170:
                                if (liftControllerIdCallback != null) {
                                    liftControllerIdCallback.onName(authStatus, LockErrorMessages.getMessage(authStatus), "");
                                }
                                break;
                            case 171:
                                if (keyCallback != null) {
                                    keyCallback.onWrite(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 172:
                                if (closeLiftControllerCallback != null) {
                                    closeLiftControllerCallback.onPair(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 173:
                                if (bondListener != null) {
                                    bondListener.onSwitch(authStatus, LockErrorMessages.getMessage(authStatus), -1);
                                }
                                break;
                            case 174:
                                if (directFloorCallback != null) {
                                    directFloorCallback.onRegister(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 175:
                                if (rssiCallback != null) {
                                    rssiCallback.onConfirm(authStatus, LockErrorMessages.getMessage(authStatus), -1);
                                }
                                break;
                            case 176:
                                if (openDurationCallback2 != null) {
                                    openDurationCallback2.onModeChange(authStatus, LockErrorMessages.getMessage(authStatus), -1);
                                }
                                break;
                            case 177:
                                if (liftSuccessDurationCallback != null) {
                                    liftSuccessDurationCallback.onValueResult(authStatus, LockErrorMessages.getMessage(authStatus), -1);
                                }
                                break;
                            case 178:
                                if (factoryResetCallback2 != null) {
                                    factoryResetCallback2.liftControllerExecutionMode(authStatus, LockErrorMessages.getMessage(authStatus), -1);
                                }
                                break;
                            case 179:
                                if (authCallback2 != null) {
                                    authCallback2.readLiftControllerTime(authStatus, LockErrorMessages.getMessage(authStatus), -1, -1L);
                                }
                                break;
                            case 180:
                                if (cardEntryCallback != null) {
                                    cardEntryCallback.getFirmwareVersion(authStatus, LockErrorMessages.getMessage(authStatus), "");
                                }
                                break;
                            // All three blacklist commands report through blacklistCallback.
                            case 181:
                            case 182:
                            case 183:
                                if (blacklistCallback != null) {
                                    blacklistCallback.onState(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 190:
                                if (groupIdCallback != null) {
                                    groupIdCallback.onGroupIdSet(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 191:
                                if (readGroupIdCallback != null) {
                                    readGroupIdCallback.onGroupIdRead(authStatus, LockErrorMessages.getMessage(authStatus), -1L);
                                }
                                break;
                            case 192:
                                if (deviceGroupCallback != null) {
                                    deviceGroupCallback.onDeviceGroupIdSet(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 193:
                                if (configCallback != null) {
                                    configCallback.onLimit(authStatus, LockErrorMessages.getMessage(authStatus), -1);
                                }
                                break;
                            case 1100:
                                if (commandListenerA != null) {
                                    commandListenerA.onResult(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 1101:
                                if (disconnectRemoteRssiCallback != null) {
                                    disconnectRemoteRssiCallback.onResult(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 1102:
                                if (discoverLiftCallerRssiCallback != null) {
                                    discoverLiftCallerRssiCallback.onResult(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 1103:
                                if (disconnectLiftCallerRssiCallback != null) {
                                    disconnectLiftCallerRssiCallback.onResult(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 1104:
                                if (readingHeadRssiCallback != null) {
                                    readingHeadRssiCallback.onResult(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 1105:
                                if (disconnectReadingHeadRssiCallback != null) {
                                    disconnectReadingHeadRssiCallback.onResult(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 1106:
                                if (liftFloorsCallback != null) {
                                    liftFloorsCallback.onResult(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 1107:
                                if (configInfo != null) {
                                    configInfo.onLink(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 1108:
                                if (readRemoteUseridCallback != null) {
                                    readRemoteUseridCallback.onLockId(authStatus, LockErrorMessages.getMessage(authStatus), -1);
                                }
                                break;
                            case 1109:
                                if (liftKeysCallback != null) {
                                    liftKeysCallback.onResult(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 1110:
                                if (liftKeysReadCallback != null) {
                                    liftKeysReadCallback.onRemoteLiftKeys(authStatus, LockErrorMessages.getMessage(authStatus), null);
                                }
                                break;
                            case 1111:
                                if (entranceKeysCallback != null) {
                                    entranceKeysCallback.onResult(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            case 1112:
                                if (entranceKeysReadCallback != null) {
                                    entranceKeysReadCallback.onRemoteEntranceKeys(authStatus, LockErrorMessages.getMessage(authStatus), null);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    break;

                // Bind reply. After verification, a 02 01 header with byte 2 up to 16 counts as
                // success, and byte 2 goes to the caller as the final argument. A larger byte 2
                // reports -100, and a failed verification reports -115.
                case 11://收到添加管理员之后的回调
                    Log.i("SunLock", "parseResponse: 收到添加管理员之后的回调");
                    byte[] bytesDecode11 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode11);
                    if (cipher.verifyResponse(value, bytesDecode11)) {
                        Log.i("SunLock", "check 成功");
                        if (bytesDecode11[0] == 0x02 && bytesDecode11[1] == 0x01) {
                            if (bytesDecode11[2] <= 16) {
                                Log.i("SunLock", "绑定成功");
                                // With bindingPending set, the verify block and the decoded frame
                                // are kept for state 118 and the key exchange starts. The caller
                                // hears nothing until state 118.
                                if (bindingPending) {
                                    sendVerifyRequest();
                                    bindData = cipher.buildVerifyBlock(value, bytesDecode11);
                                    bindResponse = bytesDecode11;
                                    connectionState = 117;
                                } else {
                                    if (authCallback != null) {
                                        // Without a key exchange, the caller is told about the
                                        // bind first and then the clock is set. The state is not
                                        // changed here, so the time-calibration reply is handled
                                        // by whatever state calibrateTimeNow leaves.
                                        authCallback.onKeyData(0, LockErrorMessages.getMessage(0), "", "", cipher.buildVerifyBlock(value, bytesDecode11), "", bytesDecode11[2]);
                                    }
                                    calibrateTimeNow();
                                }
                            } else {
                                reportError(-100);
                                Log.i("SunLock", "绑定失败");
                            }
                        }
                    } else {
                        reportError(-115);
                    }
                    break;

                // First key-exchange reply. A verified 05 01 frame yields keyPart1 and triggers
                // readVersion, moving to state 118. Any other header goes to reportError(-117).
                case 117://交换密钥第一步的回调
                    byte[] bytesDecode13 = cipher.decryptWithKey(value, key);
                    // A reply that fails verification is dropped and the state stays at 117.
                    if (cipher.verifyResponse(value, bytesDecode13)) {
                        if (bytesDecode13[0] == 0x05 && bytesDecode13[1] == 0x01) {
                            keyPart1 = cipher.buildVerifyBlock(value, bytesDecode13);
                            readVersion();
                            connectionState = 118;
                        } else {
                            reportError(-117);
                        }
                    }
                    break;

                // Second key-exchange reply. keyPart2 is joined to keyPart1 and reported in hex,
                // together with the bind data kept in state 11 and bindResponse[2].
                case 118://交换密钥第二步的回调
                    byte[] bytesDecode7 = cipher.decryptWithKey(value, key);
                    if (cipher.verifyResponse(value, bytesDecode7)) {
                        if (bytesDecode7[0] == 0x05 && bytesDecode7[1] == 0x02) {
                            keyPart2 = cipher.buildVerifyBlock(value, bytesDecode7);
                            if (authCallback != null) {
                                authCallback.onKeyData(0, LockErrorMessages.getMessage(0), "", "", bindData, ByteUtils.bytesToHex(cipher.concat(keyPart1, keyPart2)), bindResponse[2]);
                            }
                        } else {
                            reportError(-117);
                        }
                    }
                    break;

                // This handler and every one after it follow a single pattern. The reply is
                // decrypted with key and checked with cipher.verifyResponse, and its header must
                // match the request's. Byte 2 is then reported as 0 on success or through
                // translateCode otherwise. Replies failing any check are ignored, and
                // connectionState is never changed afterwards.
                case 701://设置第三方梯控ID
                    Log.i("SunLock", "setLiftControllerThirdId:设置第三方梯控ID");
                    byte[] bytesDecode62 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode62);
                    if (cipher.verifyResponse(value, bytesDecode62)) {
                        Log.i("SunLock", "check64 成功");
                        if (bytesDecode62[0] == 0x0B && bytesDecode62[1] == 0x19) {
                            if (bytesDecode62[2] == 0) {
                                if (liftControllerSetIdCallback != null) {
                                    liftControllerSetIdCallback.onLiftControllerSetIdCallback(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (liftControllerSetIdCallback != null) {
                                    liftControllerSetIdCallback.onLiftControllerSetIdCallback(translateCode(bytesDecode62[2]), LockErrorMessages.getMessage(translateCode(bytesDecode62[2])));
                                }
                            }
                        }
                    }
                    break;

                // Clock reply, shared by both sendStringIntPacket variants and by the bind path
                // without key exchange.
                case 17://收到校验时间的回调
                    Log.i("SunLock", "parseResponse: 收到校验时间的回调");
                    byte[] bytesDecode = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode);
                    if (cipher.verifyResponse(value, bytesDecode)) {
                        Log.i("SunLock", "check 成功");
                        if (bytesDecode[0] == 0x03 && bytesDecode[1] == 0x01) {
                            if (bytesDecode[2] == 0) {
                                if (calibrateCallback != null) {
                                    calibrateCallback.calibrateTime(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (calibrateCallback != null) {
                                    calibrateCallback.calibrateTime(translateCode(bytesDecode[2]), LockErrorMessages.getMessage(translateCode(bytesDecode[2])));
                                }
                            }
                        }
                    }

                    break;

                // Battery reply. Byte 3 is passed to onBind as a signed byte value.
                case 18://收到获取带量的回调
                    Log.i("SunLock", "parseResponse: 收到获取电量的回调");
                    byte[] bytesDecode2 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode2);
                    if (cipher.verifyResponse(value, bytesDecode2)) {
                        Log.i("SunLock", "check 成功");
                        if (bytesDecode2[0] == 0x01 && bytesDecode2[1] == 4) {
                            if (bytesDecode2[2] == 0) {
                                if (batteryCallback != null) {
                                    batteryCallback.onBind(0, LockErrorMessages.getMessage(0), bytesDecode2[3]);
                                }
                            } else {
                                if (batteryCallback != null) {
                                    batteryCallback.onBind(translateCode(bytesDecode2[2]), LockErrorMessages.getMessage(translateCode(bytesDecode2[2])), -1);
                                }
                            }
                        }
                    }
                    break;

                // Reply to the 119 request. It reports 0 as the progress argument in both
                // outcomes.
                case 19://收到管理员开门的回调
                    Log.i("SunLock", "parseResponse: 收到管理员开门的回调");
                    byte[] bytesDecode19 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode19);
                    if (cipher.verifyResponse(value, bytesDecode19)) {
                        Log.i("SunLock", "check5 成功");
                        if (bytesDecode19[0] == 0x01 && bytesDecode19[1] == 0x01) {
                            if (bytesDecode19[2] == 0) {
                                if (adminUnlockCallback != null) {
                                    adminUnlockCallback.onProgress(0, LockErrorMessages.getMessage(0), 0);
                                }
                            } else {
                                if (adminUnlockCallback != null) {
                                    adminUnlockCallback.onProgress(translateCode(bytesDecode19[2]), LockErrorMessages.getMessage(translateCode(bytesDecode19[2])), 0);
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendLongPacket, reported through commandHandler.
                case 20://收到普通用户开门的回调
                    Log.i("SunLock", "parseResponse: 收到普通用户开门的回调");
                    byte[] bytesDecode20 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode20);
                    if (cipher.verifyResponse(value, bytesDecode20)) {
                        Log.i("SunLock", "check6 成功");
                        if (bytesDecode20[0] == 0x01 && bytesDecode20[1] == 0x01) {
                            if (bytesDecode20[2] == 0) {
                                if (commandHandler != null) {
                                    commandHandler.onIdResult(0, LockErrorMessages.getMessage(0), 0);
                                }
                            } else {
                                if (commandHandler != null) {
                                    commandHandler.onIdResult(translateCode(bytesDecode20[2]), LockErrorMessages.getMessage(translateCode(bytesDecode20[2])), 0);
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendBytesData. On success the callback gets cipher.buildVerifyBlock
                // over the raw and decoded reply, and on failure null.
                case 21://收到请求进入发卡模式的回调
                    Log.i("SunLock", "requestEntryCard: 收到请求进入发卡模式的回调");
                    byte[] bytesDecode21 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode21);
                    if (cipher.verifyResponse(value, bytesDecode21)) {
                        Log.i("SunLock", "check7 成功");
                        if (bytesDecode21[0] == 0x08 && bytesDecode21[1] == 0x02) {
                            if (bytesDecode21[2] == 0) {
                                if (entryCardCallback2 != null) {
                                    entryCardCallback2.onData(0, LockErrorMessages.getMessage(0), cipher.buildVerifyBlock(value, bytesDecode21));
                                }
                            } else {
                                if (entryCardCallback2 != null) {
                                    entryCardCallback2.onData(translateCode(bytesDecode21[2]), LockErrorMessages.getMessage(translateCode(bytesDecode21[2])), null);
                                }
                            }

                        }
                    }
                    break;

                // Reply to sendBytesConfig, reported through entryCardModeCallback.
                case 22://收到验证发卡模式的回调
                    Log.i("SunLock", "responseEntryCard: 收到验证发卡模式的回调");
                    byte[] bytesDecode22 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode22);
                    if (cipher.verifyResponse(value, bytesDecode22)) {
                        Log.i("SunLock", "check8 成功");
                        if (bytesDecode22[0] == 0x08 && bytesDecode22[1] == 0x03) {
                            if (bytesDecode22[2] == 0) {
                                if (entryCardModeCallback != null) {
                                    entryCardModeCallback.onConfig(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (entryCardModeCallback != null) {
                                    entryCardModeCallback.onConfig(translateCode(bytesDecode22[2]), LockErrorMessages.getMessage(translateCode(bytesDecode22[2])));
                                }
                            }
                        }
                    }
                    break;

                // States 23, 24 and 45 parse the same 07 04 reply and share timeCallback. Only the
                // state number records which request was sent.
                case 23://修改10s时间
                    Log.i("SunLock", "parseResponse: 修改10s时间");
                    byte[] bytesDecode23 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode23);
                    if (cipher.verifyResponse(value, bytesDecode23)) {
                        Log.i("SunLock", "check9 成功");
                        if (bytesDecode23[0] == 0x07 && bytesDecode23[1] == 0x04) {
                            if (bytesDecode23[2] == 0) {
                                if (timeCallback != null) {
                                    timeCallback.onCheck(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (timeCallback != null) {
                                    timeCallback.onCheck(translateCode(bytesDecode23[2]), LockErrorMessages.getMessage(translateCode(bytesDecode23[2])));
                                }
                            }
                        }
                    }
                    break;

                case 24://修改240s时间
                    Log.i("SunLock", "parseResponse: 修改240s时间");
                    byte[] bytesDecode8 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode8);
                    if (cipher.verifyResponse(value, bytesDecode8)) {
                        Log.i("SunLock", "check10 成功");
                        if (bytesDecode8[0] == 0x07 && bytesDecode8[1] == 0x04) {
                            if (bytesDecode8[2] == 0) {
                                if (timeCallback != null) {
                                    timeCallback.onCheck(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (timeCallback != null) {
                                    timeCallback.onCheck(translateCode(bytesDecode8[2]), LockErrorMessages.getMessage(translateCode(bytesDecode8[2])));
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendEncryptedBytes, reported through addCardCallback.
                case 25://发卡的回调
                    Log.i("SunLock", "addCard: 发卡的回调");
                    byte[] bytesDecode4 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode4);
                    if (cipher.verifyResponse(value, bytesDecode4)) {
                        Log.i("SunLock", "check11 成功");
                        if (bytesDecode4[0] == 0x08 && bytesDecode4[1] == 0x07) {
                            if (bytesDecode4[2] == 0) {
                                if (addCardCallback != null) {
                                    addCardCallback.onStatus(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (addCardCallback != null) {
                                    addCardCallback.onStatus(translateCode(bytesDecode4[2]), LockErrorMessages.getMessage(translateCode(bytesDecode4[2])));
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendBytesToken, reported through clearCardCallback.
                case 26://清空卡的回调
                    Log.i("SunLock", "clearCard: 清空卡的回调");
                    byte[] bytesDecode5 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode5);
                    if (cipher.verifyResponse(value, bytesDecode5)) {
                        Log.i("SunLock", "check12 成功");
                        if (bytesDecode5[0] == 0x08 && bytesDecode5[1] == 0x06) {
                            if (bytesDecode5[2] == 0) {
                                if (clearCardCallback != null) {
                                    clearCardCallback.onToken(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (clearCardCallback != null) {
                                    clearCardCallback.onToken(translateCode(bytesDecode5[2]), LockErrorMessages.getMessage(translateCode(bytesDecode5[2])));
                                }
                            }
                        }
                    }
                    break;

                // Reply to the 1 s open-duration request.
                case 27://开锁持续1s的回调
                    Log.i("SunLock", "openLockDuration1S: 开锁持续1s的回调");
                    byte[] bytesDecode6 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode6);
                    if (cipher.verifyResponse(value, bytesDecode6)) {
                        Log.i("SunLock", "check13 成功");
                        if (bytesDecode6[0] == 0x07 && bytesDecode6[1] == 0x05) {
                            if (bytesDecode6[2] == 0) {
                                if (openDurationCallback != null) {
                                    openDurationCallback.onVersion(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (openDurationCallback != null) {
                                    openDurationCallback.onVersion(translateCode(bytesDecode6[2]), LockErrorMessages.getMessage(translateCode(bytesDecode6[2])));
                                }
                            }
                        }
                    }
                    break;

                // Reply to the 100 ms request, which carries 07 07 rather than the 07 05 of state
                // 27.
                case 28:
                    Log.i("SunLock", "openLockDuration100MS: 开锁持续100ms的回调");
                    byte[] bytesDecode9 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode9);
                    if (cipher.verifyResponse(value, bytesDecode9)) {
                        Log.i("SunLock", "check14 成功");
                        if (bytesDecode9[0] == 0x07 && bytesDecode9[1] == 0x07) {
                            if (bytesDecode9[2] == 0) {
                                if (openDurationCallback != null) {
                                    openDurationCallback.onVersion(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (openDurationCallback != null) {
                                    openDurationCallback.onVersion(translateCode(bytesDecode9[2]), LockErrorMessages.getMessage(translateCode(bytesDecode9[2])));
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendSecret.
                case 29:
                    Log.i("SunLock", "locationCode: 更改地址编号的回调");
                    byte[] bytesDecode10 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode10);
                    if (cipher.verifyResponse(value, bytesDecode10)) {
                        Log.i("SunLock", "check15 成功");
                        if (bytesDecode10[0] == 0x07 && bytesDecode10[1] == 0x08) {
                            if (bytesDecode10[2] == 0) {
                                if (configListener != null) {
                                    configListener.onSecret(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (configListener != null) {
                                    configListener.onSecret(translateCode(bytesDecode10[2]), LockErrorMessages.getMessage(translateCode(bytesDecode10[2])));
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendBytesUnlock.
                case 30:
                    Log.i("SunLock", "reset: 重启");
                    byte[] bytesDecode12 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode12);
                    if (cipher.verifyResponse(value, bytesDecode12)) {
                        Log.i("SunLock", "check16 成功");
                        if (bytesDecode12[0] == 0x07 && bytesDecode12[1] == 0x0B) {
                            if (bytesDecode12[2] == 0) {
                                if (resetCallback != null) {
                                    resetCallback.onUnlock(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (resetCallback != null) {
                                    resetCallback.onUnlock(translateCode(bytesDecode12[2]), LockErrorMessages.getMessage(translateCode(bytesDecode12[2])));
                                }
                            }
                        }
                    }
                    break;

                // Device info. Bytes 3 and 4 form the lock type. Bytes 5 and 6, and bytes 7 and 8,
                // each become a hex string with a dot after every character, and byte 9 is the use
                // state.
                case 31:
                    Log.i("SunLock", "getLockInfo: 获取锁设备信息的回调");
                    byte[] bytesDecode3 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode3);
                    if (cipher.verifyResponse(value, bytesDecode3)) {
                        Log.i("SunLock", "check17 成功");
                        if (bytesDecode3[0] == (byte) 0xF5 && bytesDecode3[1] == 0x01) {
                            if (bytesDecode3[2] == 0) {
                                byte[] lockType = new byte[2];
                                System.arraycopy(bytesDecode3, 3, lockType, 0, 2);
                                int lockTypeCode = ByteUtils.bytesToInt(lockType);
                                byte[] lockNum = new byte[2];
                                System.arraycopy(bytesDecode3, 5, lockNum, 0, 2);
                                String lockNumCode = ByteUtils.bytesToHex(lockNum);
                                String lock2 = "";
                                for (int i = 0; i < lockNumCode.length(); i++) {
                                    lock2 = lock2 + lockNumCode.charAt(i) + ".";
                                }
                                lock2 = lock2.substring(0, lock2.length() - 1);
                                byte[] dele = new byte[2];
                                System.arraycopy(bytesDecode3, 7, dele, 0, 2);
                                String deleteNumCode = ByteUtils.bytesToHex(dele);
                                String deleteNumCode2 = "";
                                for (int i = 0; i < deleteNumCode.length(); i++) {
                                    deleteNumCode2 = deleteNumCode2 + deleteNumCode.charAt(i) + ".";
                                }
                                deleteNumCode2 = deleteNumCode2.substring(0, deleteNumCode2.length() - 1);
                                // This local shadows the lockUseState field, which keeps the value
                                // sent by sendReset.
                                int lockUseState = bytesDecode3[9] & 0xFF;
                                if (lockInfoCallback != null) {
                                    lockInfoCallback.onRecord(0, LockErrorMessages.getMessage(0),
                                            lockTypeCode, lock2,
                                            deleteNumCode2, lockUseState
                                    );
                                }
                            } else {
                                if (lockInfoCallback != null) {
                                    lockInfoCallback.onRecord(translateCode(bytesDecode3[2]), LockErrorMessages.getMessage(translateCode(bytesDecode3[2])), 0, null, null, 0
                                    );
                                }
                            }
                        }
                    }
                    break;

                // Lock state. Reply bytes 3 to 6, read unsigned, become electricity, lock state,
                // open count and close count.
                case 32:
                    Log.i("SunLock", "getLockState: 获取锁设备状态的回调");
                    byte[] bytesDecode14 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode14);
                    if (cipher.verifyResponse(value, bytesDecode14)) {
                        Log.i("SunLock", "check18 成功");
                        if (bytesDecode14[0] == (byte) 0xF5 && bytesDecode14[1] == 0x02) {
                            if (bytesDecode14[2] == 0) {
                                int electricity = bytesDecode14[3] & 0xFF;
                                int lockState = bytesDecode14[4] & 0xFF;
                                int openTimes = bytesDecode14[5] & 0xFF;
                                int closeTimes = bytesDecode14[6] & 0xFF;
                                if (lockStateCallback != null) {
                                    lockStateCallback.onCode(0, LockErrorMessages.getMessage(0), electricity, lockState, openTimes, closeTimes);
                                }
                            } else {
                                if (lockStateCallback != null) {
                                    lockStateCallback.onCode(translateCode(bytesDecode14[2]), LockErrorMessages.getMessage(translateCode(bytesDecode14[2])), 0, 0, 0, 0);
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendLock.
                case 33://激活或取消常开的回调
                    Log.i("SunLock", "changeNormalOpen: 激活/取消常开的回调");
                    byte[] bytesDecode15 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode15);
                    if (cipher.verifyResponse(value, bytesDecode15)) {
                        Log.i("SunLock", "check19 成功");
                        if (bytesDecode15[0] == (byte) 0xF5 && bytesDecode15[1] == 0x03) {
                            if (bytesDecode15[2] == 0) {
                                if (normalOpenCallback != null) {
                                    normalOpenCallback.onLock(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (normalOpenCallback != null) {
                                    normalOpenCallback.onLock(translateCode(bytesDecode15[2]), LockErrorMessages.getMessage(translateCode(bytesDecode15[2])));
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendDelete.
                case 34:
                    Log.i("SunLock", "changeElectronicReverseLock: 激活/取消app电子锁定的回调");
                    byte[] bytesDecode16 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode16);
                    if (cipher.verifyResponse(value, bytesDecode16)) {
                        Log.i("SunLock", "check20 成功");
                        if (bytesDecode16[0] == (byte) 0xF5 && bytesDecode16[1] == 0x04) {
                            if (bytesDecode16[2] == 0) {
                                if (electronicLockCallback != null) {
                                    electronicLockCallback.onDelete(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (electronicLockCallback != null) {
                                    electronicLockCallback.onDelete(translateCode(bytesDecode16[2]), LockErrorMessages.getMessage(translateCode(bytesDecode16[2])));
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendSync.
                case 35:
                    Log.i("SunLock", "changeOpenTone: 设置开锁提示音的回调");
                    byte[] bytesDecode17 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode17);
                    if (cipher.verifyResponse(value, bytesDecode17)) {
                        Log.i("SunLock", "check21 成功");
                        if (bytesDecode17[0] == (byte) 0xF5 && bytesDecode17[1] == 0x05) {
                            if (bytesDecode17[2] == 0) {
                                if (sharedListener != null) {
                                    sharedListener.onSync(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (sharedListener != null) {
                                    sharedListener.onSync(translateCode(bytesDecode17[2]), LockErrorMessages.getMessage(translateCode(bytesDecode17[2])));
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendReset.
                case 36:
                    Log.i("SunLock", "changeLockUseState: 修改锁的使用状态的回调");
                    byte[] bytesDecode18 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode18);
                    if (cipher.verifyResponse(value, bytesDecode18)) {
                        Log.i("SunLock", "check22 成功");
                        if (bytesDecode18[0] == (byte) 0xF5 && bytesDecode18[1] == 0x06) {
                            if (bytesDecode18[2] == 0) {
                                if (lockUseStateCallback != null) {
                                    lockUseStateCallback.onReset(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (lockUseStateCallback != null) {
                                    lockUseStateCallback.onReset(translateCode(bytesDecode18[2]), LockErrorMessages.getMessage(translateCode(bytesDecode18[2])));
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendFlagsStringPacket. Byte 3 is read unsigned and passed as the third
                // argument.
                case 37:
                    Log.i("SunLock", "addLockPassword: 添加密码的回调");
                    byte[] bytesDecode24 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode24);
                    if (cipher.verifyResponse(value, bytesDecode24)) {
                        Log.i("SunLock", "check23 成功");
                        if (bytesDecode24[0] == (byte) 0xF5 && bytesDecode24[1] == 0x07) {
                            if (bytesDecode24[2] == 0) {
                                int resetCount = bytesDecode24[3] & 0xFF;
                                if (addPasswordCallback != null) {
                                    addPasswordCallback.onTimeStamp(0, LockErrorMessages.getMessage(0), resetCount);
                                }
                            } else {
                                if (addPasswordCallback != null) {
                                    addPasswordCallback.onTimeStamp(translateCode(bytesDecode24[2]), LockErrorMessages.getMessage(translateCode(bytesDecode24[2])), 0);
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendAuthFlagsPacket.
                case 38:
                    Log.i("SunLock", "changeAddCardMode: 进入/退出添加卡模式的回调");
                    byte[] bytesDecode25 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode25);
                    if (cipher.verifyResponse(value, bytesDecode25)) {
                        Log.i("SunLock", "check24 成功");
                        if (bytesDecode25[0] == (byte) 0xF5 && bytesDecode25[1] == 0x08) {
                            if (bytesDecode25[2] == 0) {
                                if (addCardModeCallback != null) {
                                    addCardModeCallback.onAuth(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (addCardModeCallback != null) {
                                    addCardModeCallback.onAuth(translateCode(bytesDecode25[2]), LockErrorMessages.getMessage(translateCode(bytesDecode25[2])));
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendSlotFlagsPacket. Byte 3 is read unsigned as the reported state.
                case 39:
                    Log.i("SunLock", "changeAddFingerprintManagement: 进入/退出添加指纹管理的回调");
                    byte[] bytesDecode26 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode26);
                    if (cipher.verifyResponse(value, bytesDecode26)) {
                        Log.i("SunLock", "check25 成功");
                        if (bytesDecode26[0] == (byte) 0xF5 && bytesDecode26[1] == 0x09) {
                            if (bytesDecode26[2] == 0) {
                                int state = bytesDecode26[3] & 0xFF;
                                if (fingerprintCallback != null) {
                                    fingerprintCallback.onSlot(0, LockErrorMessages.getMessage(0), state);
                                }
                            } else {
                                if (fingerprintCallback != null) {
                                    fingerprintCallback.onSlot(translateCode(bytesDecode26[2]), LockErrorMessages.getMessage(translateCode(bytesDecode26[2])), 0);
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendNotifyPacket.
                case 40:
                    Log.i("SunLock", "deleteKey: 删除钥匙的回调");
                    byte[] bytesDecode27 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode27);
                    if (cipher.verifyResponse(value, bytesDecode27)) {
                        Log.i("SunLock", "check26 成功");
                        if (bytesDecode27[0] == (byte) 0xF5 && bytesDecode27[1] == 0x0A) {
                            if (bytesDecode27[2] == 0) {
                                if (deleteKeyCallback != null) {
                                    deleteKeyCallback.onNotify(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (deleteKeyCallback != null) {
                                    deleteKeyCallback.onNotify(translateCode(bytesDecode27[2]), LockErrorMessages.getMessage(translateCode(bytesDecode27[2])));
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendBytesKeyCount. Bytes 3 to 5 are read unsigned.
                case 41:
                    Log.i("SunLock", "getKeyCount: 获取钥匙数量的回调");
                    byte[] bytesDecode28 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode28);
                    if (cipher.verifyResponse(value, bytesDecode28)) {
                        Log.i("SunLock", "check27 成功");
                        if (bytesDecode28[0] == (byte) 0xF5 && bytesDecode28[1] == 0x0B) {
                            if (bytesDecode28[2] == 0) {
                                int total = bytesDecode28[3] & 0xFF;
                                int user = bytesDecode28[4] & 0xFF;
                                int delete = bytesDecode28[5] & 0xFF;
                                if (keyCountCallback != null) {
                                    keyCountCallback.getKeyCountCallback(0, LockErrorMessages.getMessage(0), total, user, delete);
                                }
                            } else {
                                if (keyCountCallback != null) {
                                    keyCountCallback.getKeyCountCallback(translateCode(bytesDecode28[2]), LockErrorMessages.getMessage(translateCode(bytesDecode28[2])), 0, 0, 0);
                                }
                            }
                        }
                    }
                    break;

                // Key detail reply. cipher.buildCheckBlock yields a block whose first byte is the
                // total. The code then takes min(count, total) pairs of key code and property from
                // the bytes after it.
                case 42:
                    Log.i("SunLock", "getKeyInfo: 获取钥匙详细信息的回调");
                    byte[] bytesDecode29 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode29);
                    if (cipher.verifyResponse(value, bytesDecode29)) {
                        Log.i("SunLock", "check28 成功");
                        if (bytesDecode29[0] == (byte) 0xF5 && bytesDecode29[1] == 0x0C) {
                            if (bytesDecode29[2] == 0) {
                                byte[] buildCheckBlock = cipher.buildCheckBlock(value, bytesDecode29);
                                HexLogger.printHex("钥匙详情解析后==", buildCheckBlock);
                                int total = buildCheckBlock[0] & 0xFF;
                                // count 3 with total 5 copies bytes 1 to 6, three pairs. count 10
                                // with total 2 copies bytes 1 to 4, two pairs. count 0 gives an
                                // empty list.
                                byte[] infoCopyOfRange = count > total ? Arrays.copyOfRange(buildCheckBlock, 1, total * 2 + 1) : Arrays.copyOfRange(buildCheckBlock, 1, count * 2 + 1);

                                HexLogger.printHex("查询钥匙返回==", infoCopyOfRange);
                                List<KeyInfo> keyInfoList = new ArrayList<>();
                                int a = 0;
                                // Even positions hold a key code and odd positions its property.
                                // An entry is added at each odd position, so the KeyInfo made on
                                // an even pass is discarded.
                                for (int i = 0; i < infoCopyOfRange.length; i++) {
                                    KeyInfo keyInfo = new KeyInfo();
                                    if (i % 2 == 0) {
                                        a = infoCopyOfRange[i] & 0xff;
                                    } else {
                                        int b = infoCopyOfRange[i] & 0xff;
                                        keyInfo.setKeyCode(a);
                                        keyInfo.setKeyProperty(b);
                                        keyInfoList.add(keyInfo);
                                    }
                                }
                                if (keyInfoCallback != null) {
                                    keyInfoCallback.onKeyList(0, LockErrorMessages.getMessage(0), total, keyInfoList);
                                }
                            } else {
                                if (keyInfoCallback != null) {
                                    keyInfoCallback.onKeyList(translateCode(bytesDecode29[2]), LockErrorMessages.getMessage(translateCode(bytesDecode29[2])), 0, null);
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendBytesFlag.
                case 43:
                    Log.i("SunLock", "restoreFactorySetting: 恢复出厂设置的回调");
                    byte[] bytesDecode30 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode30);
                    if (cipher.verifyResponse(value, bytesDecode30)) {
                        Log.i("SunLock", "check29 成功");
                        if (bytesDecode30[0] == (byte) 0xF5 && bytesDecode30[1] == 0x0D) {
                            if (bytesDecode30[2] == 0) {
                                if (factoryResetCallback != null) {
                                    factoryResetCallback.onFlag(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (factoryResetCallback != null) {
                                    factoryResetCallback.onFlag(translateCode(bytesDecode30[2]), LockErrorMessages.getMessage(translateCode(bytesDecode30[2])));
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendBytesTimeSync.
                case 44:
                    Log.i("SunLock", "messageConfirm: app收到通知消息的确认的回调");
                    byte[] bytesDecode31 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode31);
                    if (cipher.verifyResponse(value, bytesDecode31)) {
                        Log.i("SunLock", "check30 成功");
                        if (bytesDecode31[0] == (byte) 0xF5 && bytesDecode31[1] == 0x0E) {
                            if (bytesDecode31[2] == 0) {
                                if (messageConfirmCallback != null) {
                                    messageConfirmCallback.onTimeSync(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (messageConfirmCallback != null) {
                                    messageConfirmCallback.onTimeSync(translateCode(bytesDecode31[2]), LockErrorMessages.getMessage(translateCode(bytesDecode31[2])));
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendCheck.
                case 45:
                    Log.i("SunLock", "updateTime: 修改断开连接时间的回调");
                    byte[] bytesDecode32 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode32);
                    if (cipher.verifyResponse(value, bytesDecode32)) {
                        Log.i("SunLock", "check31 成功");
                        if (bytesDecode32[0] == 0x07 && bytesDecode32[1] == 0x04) {
                            if (bytesDecode32[2] == 0) {
                                if (timeCallback != null) {
                                    timeCallback.onCheck(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (timeCallback != null) {
                                    timeCallback.onCheck(translateCode(bytesDecode32[2]), LockErrorMessages.getMessage(translateCode(bytesDecode32[2])));
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendStringPacket.
                case 46:
                    Log.i("SunLock", "changePassword: 修改密码的回调");
                    byte[] bytesDecode33 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode33);
                    if (cipher.verifyResponse(value, bytesDecode33)) {
                        Log.i("SunLock", "check32 成功");
                        if (bytesDecode33[0] == (byte) 0xF5 && bytesDecode33[1] == 0x11) {
                            if (bytesDecode33[2] == 0) {
                                if (changePasswordCallback != null) {
                                    changePasswordCallback.onPower(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (changePasswordCallback != null) {
                                    changePasswordCallback.onPower(translateCode(bytesDecode33[2]), LockErrorMessages.getMessage(translateCode(bytesDecode33[2])));
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendClock.
                case 47:
                    Log.i("SunLock", "changeAntiLockAlarm: 打开/关闭防撬报警的回调");
                    byte[] bytesDecode34 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode34);
                    if (cipher.verifyResponse(value, bytesDecode34)) {
                        Log.i("SunLock", "check33 成功");
                        if (bytesDecode34[0] == (byte) 0xF5 && bytesDecode34[1] == 0x12) {
                            if (bytesDecode34[2] == 0) {
                                if (antiLockAlarmCallback != null) {
                                    antiLockAlarmCallback.onClock(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (antiLockAlarmCallback != null) {
                                    antiLockAlarmCallback.onClock(translateCode(bytesDecode34[2]), LockErrorMessages.getMessage(translateCode(bytesDecode34[2])));
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendInfo.
                case 48:
                    Log.i("SunLock", "enableAddGateway: 使设备进入可被网关添加模式的回调");
                    byte[] bytesDecode35 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode35);
                    if (cipher.verifyResponse(value, bytesDecode35)) {
                        Log.i("SunLock", "check34 成功");
                        if (bytesDecode35[0] == (byte) 0xF5 && bytesDecode35[1] == 0x13) {
                            if (bytesDecode35[2] == 0) {
                                if (gatewayAddCallback != null) {
                                    gatewayAddCallback.onInfo(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (gatewayAddCallback != null) {
                                    gatewayAddCallback.onInfo(translateCode(bytesDecode35[2]), LockErrorMessages.getMessage(translateCode(bytesDecode35[2])));
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendPassword.
                case 49:
                    Log.i("SunLock", "enableAddGateway: 使网关进入搜索状态的回调");
                    byte[] bytesDecode36 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode36);
                    if (cipher.verifyResponse(value, bytesDecode36)) {
                        Log.i("SunLock", "check35 成功");
                        if (bytesDecode36[0] == (byte) 0xF5 && bytesDecode36[1] == 0x14) {
                            if (bytesDecode36[2] == 0) {
                                if (gatewaySearchCallback != null) {
                                    gatewaySearchCallback.onPassword(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (gatewaySearchCallback != null) {
                                    gatewaySearchCallback.onPassword(translateCode(bytesDecode36[2]), LockErrorMessages.getMessage(translateCode(bytesDecode36[2])));
                                }
                            }
                        }
                    }
                    break;

                // Single log entry. The decoded frame is joined with raw bytes 16 to 19 through
                // cipher.concat, and every field is read from that joined array.
                case 50:
                    Log.i("SunLock", "getLockLog: 获取锁日志的回调");
                    byte[] bytesDecode37 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode37);
                    if (cipher.verifyResponse(value, bytesDecode37)) {
                        Log.i("SunLock", "check36 成功");
                        if (bytesDecode37[0] == (byte) 0xF7 && bytesDecode37[1] == 0x01) {
                            if (bytesDecode37[2] == 0) {
                                byte[] testSm4 = cipher.concat(bytesDecode37, Arrays.copyOfRange(value, 16, 20));
                                LockLog lockLog = new LockLog();
                                // Byte 3 is the log type and bytes 4 to 7 the time. Types 0 and 2
                                // add key code, key type, a third byte (battery or operation) and
                                // a password, type 1 adds an error code, and other types carry
                                // only type and time.
                                lockLog.logType = ByteUtils.bytesToInt(new byte[]{testSm4[3]});
                                byte[] logTime = new byte[4];
                                System.arraycopy(testSm4, 4, logTime, 0, 4);
                                lockLog.logTime = ByteUtils.bytesToLong(logTime);
                                if (testSm4[3] == 0) {
                                    lockLog.keyCode = ByteUtils.bytesToInt(new byte[]{testSm4[8]});
                                    lockLog.keyType = ByteUtils.bytesToInt(new byte[]{testSm4[9]});
                                    lockLog.battery = ByteUtils.bytesToInt(new byte[]{testSm4[10]});
                                    lockLog.privatePwdLength = ByteUtils.bytesToInt(new byte[]{testSm4[11]});
                                    byte[] pwd = new byte[6];
                                    System.arraycopy(testSm4, 12, pwd, 0, 6);
                                    String pwdStr = new String(pwd);
                                    // The six password bytes are decoded as text and cut to
                                    // privatePwdLength characters whenever that length is under
                                    // 12.
                                    if (lockLog.privatePwdLength < 12) {
                                        pwdStr = pwdStr.substring(0, lockLog.privatePwdLength);
                                    }
                                    lockLog.privatePwd = pwdStr;
                                } else if (testSm4[3] == 1) {
                                    lockLog.errorCode = ByteUtils.bytesToInt(new byte[]{testSm4[8]});
                                } else if (testSm4[3] == 2) {
                                    lockLog.keyCode = ByteUtils.bytesToInt(new byte[]{testSm4[8]});
                                    lockLog.keyType = ByteUtils.bytesToInt(new byte[]{testSm4[9]});
                                    lockLog.keyOperation = ByteUtils.bytesToInt(new byte[]{testSm4[10]});
                                    lockLog.privatePwdLength = ByteUtils.bytesToInt(new byte[]{testSm4[11]});
                                    byte[] pwd = new byte[6];
                                    System.arraycopy(testSm4, 12, pwd, 0, 6);
                                    String pwdStr = new String(pwd);
                                    if (lockLog.privatePwdLength < 12) {
                                        pwdStr = pwdStr.substring(0, lockLog.privatePwdLength);
                                    }
                                    lockLog.privatePwd = pwdStr;
                                }
                                if (lockLogCallback != null) {
                                    lockLogCallback.onLockLog(0, LockErrorMessages.getMessage(0), lockLog);
                                }
                            } else {
                                if (lockLogCallback != null) {
                                    lockLogCallback.onLockLog(translateCode(bytesDecode37[2]), LockErrorMessages.getMessage(translateCode(bytesDecode37[2])), null);
                                }
                            }
                        }
                    }
                    break;

                // Start and end are read as longs from bytes 3 to 6 and 7 to 10.
                case 51://获取锁日志概览
                    Log.i("SunLock", "getLockLogOverview: 获取锁日志概览的回调");
                    byte[] bytesDecode38 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode38);
                    if (cipher.verifyResponse(value, bytesDecode38)) {
                        Log.i("SunLock", "check37 成功");
                        if (bytesDecode38[0] == (byte) 0xF7 && bytesDecode38[1] == 0x00) {
                            if (bytesDecode38[2] == 0) {
                                byte[] byteStart = new byte[4];
                                System.arraycopy(bytesDecode38, 3, byteStart, 0, 4);
                                long start = ByteUtils.bytesToLong(byteStart);
                                byte[] byteEnd = new byte[4];
                                System.arraycopy(bytesDecode38, 7, byteEnd, 0, 4);
                                long end = ByteUtils.bytesToLong(byteEnd);
                                if (lockLogOverviewCallback != null) {
                                    lockLogOverviewCallback.onRange(0, LockErrorMessages.getMessage(0), start, end);
                                }
                            } else {
                                if (lockLogOverviewCallback != null) {
                                    lockLogOverviewCallback.onRange(translateCode(bytesDecode38[2]), LockErrorMessages.getMessage(translateCode(bytesDecode38[2])), 0, 0);
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendRead.
                case 60:
                    Log.i("SunLock", "initCard: 初始化卡");
                    byte[] bytesDecode39 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode39);
                    if (cipher.verifyResponse(value, bytesDecode39)) {
                        Log.i("SunLock", "check38 成功");
                        if (bytesDecode39[0] == 0x08 && bytesDecode39[1] == 0x05) {
                            if (bytesDecode39[2] == 0) {
                                if (initCardCallback != null) {
                                    initCardCallback.onRead(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (initCardCallback != null) {
                                    initCardCallback.onRead(translateCode(bytesDecode39[2]), LockErrorMessages.getMessage(translateCode(bytesDecode39[2])));
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendReadPacket.
                case 61:
                    Log.i("SunLock", "initCardPartly: 部分初始化卡");
                    byte[] bytesDecode40 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode40);
                    if (cipher.verifyResponse(value, bytesDecode40)) {
                        Log.i("SunLock", "check39 成功");
                        if (bytesDecode40[0] == 0x08 && bytesDecode40[1] == 0x11) {
                            if (bytesDecode40[2] == 0) {
                                if (initCardCallback != null) {
                                    initCardCallback.onRead(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (initCardCallback != null) {
                                    initCardCallback.onRead(translateCode(bytesDecode40[2]), LockErrorMessages.getMessage(translateCode(bytesDecode40[2])));
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendEnable. Byte 3 is read unsigned.
                case 62:
                    Log.i("SunLock", "setFirstSectorNumber:设置首个扇区号");
                    byte[] bytesDecode55 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode55);
                    if (cipher.verifyResponse(value, bytesDecode55)) {
                        Log.i("SunLock", "check55 成功");
                        if (bytesDecode55[0] == 0x08 && bytesDecode55[1] == 0x12) {
                            if (bytesDecode55[2] == 0) {
                                if (firstSectorCallback != null) {
                                    firstSectorCallback.onEnable(0, LockErrorMessages.getMessage(0), bytesDecode55[3] & 0xff);
                                }
                            } else {
                                if (firstSectorCallback != null) {
                                    firstSectorCallback.onEnable(translateCode(bytesDecode55[2]), LockErrorMessages.getMessage(translateCode(bytesDecode55[2])), -1);
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendBytesEnable. Byte 3 is read unsigned.
                case 63:
                    Log.i("SunLock", "readFirstSectorNumber:读取首个扇区号");
                    byte[] bytesDecode56 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode56);
                    if (cipher.verifyResponse(value, bytesDecode56)) {
                        Log.i("SunLock", "check56 成功");
                        if (bytesDecode56[0] == 0x08 && bytesDecode56[1] == 0x13) {
                            if (bytesDecode56[2] == 0) {
                                if (firstSectorCallback != null) {
                                    firstSectorCallback.onEnable(0, LockErrorMessages.getMessage(0), bytesDecode56[3] & 0xff);
                                }
                            } else {
                                if (firstSectorCallback != null) {
                                    firstSectorCallback.onEnable(translateCode(bytesDecode56[2]), LockErrorMessages.getMessage(translateCode(bytesDecode56[2])), -1);
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendKeyCommand, reported through addCardCallback.
                case 64:
                    Log.i("SunLock", "addCard2: 发卡的回调");
                    byte[] bytesDecode41 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode41);
                    if (cipher.verifyResponse(value, bytesDecode41)) {
                        Log.i("SunLock", "check57 成功");
                        if (bytesDecode41[0] == 0x08 && bytesDecode41[1] == 0x14) {
                            if (bytesDecode41[2] == 0) {
                                if (addCardCallback != null) {
                                    addCardCallback.onStatus(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (addCardCallback != null) {
                                    addCardCallback.onStatus(translateCode(bytesDecode41[2]), LockErrorMessages.getMessage(translateCode(bytesDecode41[2])));
                                }
                            }
                        }
                    }
                    break;

                // Card read. Bytes 3 to 14 are copied into a new 12-byte array for the callback.
                case 65:
                    Log.i("SunLock", "readCard2: 读卡的回调");
                    byte[] bytesDecode42 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode42);
                    if (cipher.verifyResponse(value, bytesDecode42)) {
                        Log.i("SunLock", "check58 成功");
                        if (bytesDecode42[0] == 0x08 && bytesDecode42[1] == 0x15) {
                            if (bytesDecode42[2] == 0) {
                                byte[] cardInfoBytes = new byte[12];
                                System.arraycopy(bytesDecode42, 3, cardInfoBytes, 0, 12);
                                if (lockInfoCallback2 != null) {
                                    lockInfoCallback2.onBytes(0, LockErrorMessages.getMessage(0), cardInfoBytes);
                                }
                            } else {
                                if (lockInfoCallback2 != null) {
                                    lockInfoCallback2.onBytes(translateCode(bytesDecode42[2]), LockErrorMessages.getMessage(translateCode(bytesDecode42[2])), null);
                                }
                            }
                        }
                    }
                    break;
                // Reply to sendToken.
                case 66:
                    Log.i("SunLock", "clearCard2:清空卡内钥匙");
                    byte[] bytesDecode43 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode43);
                    if (cipher.verifyResponse(value, bytesDecode43)) {
                        Log.i("SunLock", "check59 成功");
                        if (bytesDecode43[0] == 0x08 && bytesDecode43[1] == 0x16) {
                            if (bytesDecode43[2] == 0) {
                                if (clearCardCallback != null) {
                                    clearCardCallback.onToken(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (clearCardCallback != null) {
                                    clearCardCallback.onToken(translateCode(bytesDecode43[2]), LockErrorMessages.getMessage(translateCode(bytesDecode43[2])));
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendAlarm, reported through cardWriteCallback.
                case 67:
                    Log.i("SunLock", "clearCard2:清空卡内钥匙");
                    byte[] bytesDecode44 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode44);
                    if (cipher.verifyResponse(value, bytesDecode44)) {
                        Log.i("SunLock", "check59 成功");
                        if (bytesDecode44[0] == 0x08 && bytesDecode44[1] == 0x17) {
                            if (bytesDecode44[2] == 0) {
                                if (cardWriteCallback != null) {
                                    cardWriteCallback.onAlarm(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (cardWriteCallback != null) {
                                    cardWriteCallback.onAlarm(translateCode(bytesDecode44[2]), LockErrorMessages.getMessage(translateCode(bytesDecode44[2])));
                                }
                            }
                        }
                    }
                    break;

                // Bytes 3 to 5 are converted with ByteUtils.bytesToInt and reported as a decimal
                // string.
                case 70:
                    Log.i("SunLock", "getLiftControllerId:读取第三方梯控的ID");
                    byte[] bytesDecode45 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode45);
                    if (cipher.verifyResponse(value, bytesDecode45)) {
                        Log.i("SunLock", "check40 成功");
                        if (bytesDecode45[0] == 0x0B && bytesDecode45[1] == 0x01) {
                            if (bytesDecode45[2] == 0) {
                                byte[] idBytes = new byte[3];
                                System.arraycopy(bytesDecode45, 3, idBytes, 0, 3);
                                String idCode = String.valueOf(ByteUtils.bytesToInt(idBytes));
                                if (liftControllerIdCallback != null) {
                                    liftControllerIdCallback.onName(0, LockErrorMessages.getMessage(0), idCode);
                                }
                            } else {
                                if (liftControllerIdCallback != null) {
                                    liftControllerIdCallback.onName(translateCode(bytesDecode45[2]), LockErrorMessages.getMessage(translateCode(bytesDecode45[2])), "");
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendBytesWrite.
                case 71:
                    Log.i("SunLock", "openLiftController:启用梯控");
                    byte[] bytesDecode46 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode46);
                    if (cipher.verifyResponse(value, bytesDecode46)) {
                        Log.i("SunLock", "check41 成功");
                        if (bytesDecode46[0] == 0x0B && bytesDecode46[1] == 0x02) {
                            if (bytesDecode46[2] == 0) {
                                if (keyCallback != null) {
                                    keyCallback.onWrite(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (keyCallback != null) {
                                    keyCallback.onWrite(translateCode(bytesDecode46[2]), LockErrorMessages.getMessage(translateCode(bytesDecode46[2])));
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendBytesPair.
                case 72:
                    Log.i("SunLock", "openLiftController:停用梯控");
                    byte[] bytesDecode47 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode47);
                    if (cipher.verifyResponse(value, bytesDecode47)) {
                        Log.i("SunLock", "check42 成功");
                        if (bytesDecode47[0] == 0x0B && bytesDecode47[1] == 0x02) {
                            if (bytesDecode47[2] == 0) {
                                if (closeLiftControllerCallback != null) {
                                    closeLiftControllerCallback.onPair(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (closeLiftControllerCallback != null) {
                                    closeLiftControllerCallback.onPair(translateCode(bytesDecode47[2]), LockErrorMessages.getMessage(translateCode(bytesDecode47[2])));
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendBytesSwitch. Byte 3 goes to onSwitch as a signed byte.
                case 73:
                    Log.i("SunLock", "openLiftController:停用梯控");
                    byte[] bytesDecode48 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode48);
                    if (cipher.verifyResponse(value, bytesDecode48)) {
                        Log.i("SunLock", "check43 成功");
                        if (bytesDecode48[0] == 0x0B && bytesDecode48[1] == 0x02) {
                            if (bytesDecode48[2] == 0) {
                                if (bondListener != null) {
                                    bondListener.onSwitch(0, LockErrorMessages.getMessage(0), bytesDecode48[3]);
                                }
                            } else {
                                if (bondListener != null) {
                                    bondListener.onSwitch(translateCode(bytesDecode48[2]), LockErrorMessages.getMessage(translateCode(bytesDecode48[2])), -1);
                                }
                            }
                        }
                    }
                    break;

                case 74:
                    Log.i("SunLock", "directFloorTest:直达命令（测试）");
                    byte[] bytesDecode49 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode49);
                    if (cipher.verifyResponse(value, bytesDecode49)) {
                        Log.i("SunLock", "check44 成功");
                        if (bytesDecode49[0] == 0x0B && bytesDecode49[1] == 0x03) {
                            if (bytesDecode49[2] == 0) {
                                if (directFloorCallback != null) {
                                    directFloorCallback.onRegister(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (directFloorCallback != null) {
                                    directFloorCallback.onRegister(translateCode(bytesDecode49[2]), LockErrorMessages.getMessage(translateCode(bytesDecode49[2])));
                                }
                            }
                        }
                    }
                    break;

                // Byte 3 is read unsigned. The same handler serves both the read and the set, and
                // rssiOperation is what tells them apart.
                case 75:
                    Log.i("SunLock", "operateLiftControllerRSSIThreshold:操作梯控扫描广播阈值");
                    byte[] bytesDecode50 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode50);
                    if (cipher.verifyResponse(value, bytesDecode50)) {
                        Log.i("SunLock", "check45 成功");
                        if (bytesDecode50[0] == 0x0B && bytesDecode50[1] == 0x04) {
                            if (bytesDecode50[2] == 0) {
                                int rssi = bytesDecode50[3] & 0xff;
                                if (rssiCallback != null) {
                                    rssiCallback.onConfirm(0, LockErrorMessages.getMessage(0), rssi);
                                }
                            } else {
                                if (rssiCallback != null) {
                                    rssiCallback.onConfirm(translateCode(bytesDecode50[2]), LockErrorMessages.getMessage(translateCode(bytesDecode50[2])), -1);
                                }
                            }
                        }
                    }
                    break;

                // Byte 3 is read unsigned, for both the read and the set of the open duration.
                case 76:
                    Log.i("SunLock", "operateOpenFloorDuration:操作梯控非直达按钮开放时长");
                    byte[] bytesDecode51 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode51);
                    if (cipher.verifyResponse(value, bytesDecode51)) {
                        Log.i("SunLock", "check46 成功");
                        if (bytesDecode51[0] == 0x0B && bytesDecode51[1] == 0x05) {
                            if (bytesDecode51[2] == 0) {
                                int mode = bytesDecode51[3] & 0xff;
                                if (openDurationCallback2 != null) {
                                    openDurationCallback2.onModeChange(0, LockErrorMessages.getMessage(0), mode);
                                }
                            } else {
                                if (openDurationCallback2 != null) {
                                    openDurationCallback2.onModeChange(translateCode(bytesDecode51[2]), LockErrorMessages.getMessage(translateCode(bytesDecode51[2])), -1);
                                }
                            }
                        }
                    }
                    break;

                // Byte 3 is read unsigned, for both the read and the set of the success duration.
                case 77:
                    Log.i("SunLock", "setDirectSuccessDuration:设置楼层执行成功后广播的时长");
                    byte[] bytesDecode52 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode52);
                    if (cipher.verifyResponse(value, bytesDecode52)) {
                        Log.i("SunLock", "check47 成功");
                        if (bytesDecode52[0] == 0x0B && bytesDecode52[1] == 0x06) {
                            if (bytesDecode52[2] == 0) {
                                int sendMode = bytesDecode52[3] & 0xff;
                                if (liftSuccessDurationCallback != null) {
                                    liftSuccessDurationCallback.onValueResult(0, LockErrorMessages.getMessage(0), sendMode);
                                }
                            } else {
                                if (liftSuccessDurationCallback != null) {
                                    liftSuccessDurationCallback.onValueResult(translateCode(bytesDecode52[2]), LockErrorMessages.getMessage(translateCode(bytesDecode52[2])), -1);
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendLiftControllerModePacket. Byte 3 is read unsigned.
                case 78:
                    Log.i("SunLock", "setLiftControllerExecutionMode:设置梯控直达和开放执行模式");
                    byte[] bytesDecode53 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode53);
                    if (cipher.verifyResponse(value, bytesDecode53)) {
                        Log.i("SunLock", "check48 成功");
                        if (bytesDecode53[0] == 0x0B && bytesDecode53[1] == 0x07) {
                            if (bytesDecode53[2] == 0) {
                                int liftModel = bytesDecode53[3] & 0xff;
                                if (factoryResetCallback2 != null) {
                                    factoryResetCallback2.liftControllerExecutionMode(0, LockErrorMessages.getMessage(0), liftModel);
                                }
                            } else {
                                if (factoryResetCallback2 != null) {
                                    factoryResetCallback2.liftControllerExecutionMode(translateCode(bytesDecode53[2]), LockErrorMessages.getMessage(translateCode(bytesDecode53[2])), -1);
                                }
                            }
                        }
                    }
                    break;

                // changeTime is byte 3 unsigned, and bytes 4 to 7 form the device time.
                case 79:
                    Log.i("SunLock", "readLiftControllerTime:梯控时间读取");
                    byte[] bytesDecode54 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode54);
                    if (cipher.verifyResponse(value, bytesDecode54)) {
                        Log.i("SunLock", "check49 成功");
                        if (bytesDecode54[0] == 0x0B && bytesDecode54[1] == 0x11) {
                            if (bytesDecode54[2] == 0) {
                                int changeTime = bytesDecode54[3] & 0xff;
                                byte[] nowTimeByte = new byte[4];
                                System.arraycopy(bytesDecode54, 4, nowTimeByte, 0, 4);
                                long nowTime = ByteUtils.bytesToLong(nowTimeByte);
                                // The fixed offset 946656000 is added in long arithmetic before
                                // reporting.
                                nowTime = nowTime + 946656000;
                                if (authCallback2 != null) {
                                    authCallback2.readLiftControllerTime(0, LockErrorMessages.getMessage(0), changeTime, nowTime);
                                }
                            } else {
                                if (authCallback2 != null) {
                                    authCallback2.readLiftControllerTime(translateCode(bytesDecode54[2]), LockErrorMessages.getMessage(translateCode(bytesDecode54[2])), -1, -1);
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendBytesFirmwareVersion.
                case 80:
                    Log.i("SunLock", "getFirmwareVersion:获取固件版本号");
                    byte[] bytesDecode57 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode57);
                    if (cipher.verifyResponse(value, bytesDecode57)) {
                        Log.i("SunLock", "check50 成功");
                        if (bytesDecode57[0] == 0x07 && bytesDecode57[1] == 0x0D) {
                            if (bytesDecode57[2] == 0) {
                                byte[] versionByte = new byte[4];
                                System.arraycopy(bytesDecode57, 3, versionByte, 0, 4);
                                String versionCode = ByteUtils.bytesToDotHex(versionByte);
                                if (cardEntryCallback != null) {
                                    cardEntryCallback.getFirmwareVersion(0, LockErrorMessages.getMessage(0), versionCode);
                                }
                            } else {
                                if (cardEntryCallback != null) {
                                    cardEntryCallback.getFirmwareVersion(translateCode(bytesDecode57[2]), LockErrorMessages.getMessage(translateCode(bytesDecode57[2])), "");
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendGroupId.
                case 90:
                    Log.i("SunLock", "setGroupId:设置小区ID");
                    byte[] bytesDecode58 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode58);
                    if (cipher.verifyResponse(value, bytesDecode58)) {
                        Log.i("SunLock", "check51 成功");
                        if (bytesDecode58[0] == 0x02 && bytesDecode58[1] == 0x06) {
                            if (bytesDecode58[2] == 0) {
                                if (groupIdCallback != null) {
                                    groupIdCallback.onGroupIdSet(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (groupIdCallback != null) {
                                    groupIdCallback.onGroupIdSet(translateCode(bytesDecode58[2]), LockErrorMessages.getMessage(translateCode(bytesDecode58[2])));
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendGroupIdRequest. Bytes 3 to 6 are read as a long.
                case 91:
                    Log.i("SunLock", "readGroupId:读取小区ID");
                    byte[] bytesDecode59 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode59);
                    if (cipher.verifyResponse(value, bytesDecode59)) {
                        Log.i("SunLock", "check52 成功");
                        if (bytesDecode59[0] == 0x02 && bytesDecode59[1] == 0x07) {
                            if (bytesDecode59[2] == 0) {
                                byte[] groupObjectByte = new byte[4];
                                System.arraycopy(bytesDecode59, 3, groupObjectByte, 0, 4);
                                long groupObjectCode = ByteUtils.bytesToLong(groupObjectByte);
                                if (readGroupIdCallback != null) {
                                    readGroupIdCallback.onGroupIdRead(0, LockErrorMessages.getMessage(0), groupObjectCode);
                                }
                            } else {
                                if (readGroupIdCallback != null) {
                                    readGroupIdCallback.onGroupIdRead(translateCode(bytesDecode59[2]), LockErrorMessages.getMessage(translateCode(bytesDecode59[2])), -1);
                                }
                            }
                        }
                    }
                    break;
                // Reply to sendDeviceGroupId.
                case 92:
                    Log.i("SunLock", "setDeviceGroupId:设置设备组ID");
                    byte[] bytesDecode60 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode60);
                    if (cipher.verifyResponse(value, bytesDecode60)) {
                        Log.i("SunLock", "check53 成功");
                        if (bytesDecode60[0] == 0x02 && bytesDecode60[1] == 0x08) {
                            if (bytesDecode60[2] == 0) {
                                if (deviceGroupCallback != null) {
                                    deviceGroupCallback.onDeviceGroupIdSet(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (deviceGroupCallback != null) {
                                    deviceGroupCallback.onDeviceGroupIdSet(translateCode(bytesDecode60[2]), LockErrorMessages.getMessage(translateCode(bytesDecode60[2])));
                                }
                            }
                        }
                    }
                    break;
                // Reply to sendBytesLimit. Bytes 3 and 4 are read as an int.
                case 93:
                    Log.i("SunLock", "gerDeviceGroupId:获取设备组ID");
                    byte[] bytesDecode61 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode61);
                    if (cipher.verifyResponse(value, bytesDecode61)) {
                        Log.i("SunLock", "check54 成功");
                        if (bytesDecode61[0] == 0x02 && bytesDecode61[1] == 0x09) {
                            if (bytesDecode61[2] == 0) {
                                byte[] groupObjectCodeByte = new byte[2];
                                System.arraycopy(bytesDecode61, 3, groupObjectCodeByte, 0, 2);
                                int groupCode = ByteUtils.bytesToInt(groupObjectCodeByte);
                                if (configCallback != null) {
                                    configCallback.onLimit(0, LockErrorMessages.getMessage(0), groupCode);
                                }
                            } else {
                                if (configCallback != null) {
                                    configCallback.onLimit(translateCode(bytesDecode61[2]), LockErrorMessages.getMessage(translateCode(bytesDecode61[2])), -1);
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendStatePacket.
                case 81://添加黑名单
                    Log.i("SunLock", "addBlacklist:添加黑名单");
                    byte[] bytesDecode63 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode63);
                    if (cipher.verifyResponse(value, bytesDecode63)) {
                        Log.i("SunLock", "check61 成功");
                        if (bytesDecode63[0] == 0x07 && bytesDecode63[1] == 0x0E) {
                            if (bytesDecode63[2] == 0) {
                                if (blacklistCallback != null) {
                                    blacklistCallback.onState(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (blacklistCallback != null) {
                                    blacklistCallback.onState(translateCode(bytesDecode63[2]), LockErrorMessages.getMessage(translateCode(bytesDecode63[2])));
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendStatePacketAlt.
                case 82://删除黑名单
                    Log.i("SunLock", "deleteBlacklist:删除黑名单");
                    byte[] bytesDecode64 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode64);
                    if (cipher.verifyResponse(value, bytesDecode64)) {
                        Log.i("SunLock", "check62 成功");
                        if (bytesDecode64[0] == 0x07 && bytesDecode64[1] == 0x0F) {
                            if (bytesDecode64[2] == 0) {
                                if (blacklistCallback != null) {
                                    blacklistCallback.onState(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (blacklistCallback != null) {
                                    blacklistCallback.onState(translateCode(bytesDecode64[2]), LockErrorMessages.getMessage(translateCode(bytesDecode64[2])));
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendBytesState.
                case 83://清空黑名单
                    Log.i("SunLock", "clearBlacklist:清空黑名单");
                    byte[] bytesDecode65 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode65);
                    if (cipher.verifyResponse(value, bytesDecode65)) {
                        Log.i("SunLock", "check63 成功");
                        if (bytesDecode65[0] == 0x07 && bytesDecode65[1] == 0x10) {
                            if (bytesDecode65[2] == 0) {
                                if (blacklistCallback != null) {
                                    blacklistCallback.onState(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (blacklistCallback != null) {
                                    blacklistCallback.onState(translateCode(bytesDecode65[2]), LockErrorMessages.getMessage(translateCode(bytesDecode65[2])));
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendGroupResult.
                case 1000://设置发现遥控RSSI阈值
                    Log.i("SunLock", "setDiscoverRemoteControlRssiThreshold:设置发现遥控RSSI阈值");
                    byte[] bytesDecode66 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode66);
                    if (cipher.verifyResponse(value, bytesDecode66)) {
                        Log.i("SunLock", "check65 成功");
                        if (bytesDecode66[0] == 0x0B && bytesDecode66[1] == 0x12) {
                            if (bytesDecode66[2] == 0) {
                                if (commandListenerA != null) {
                                    commandListenerA.onResult(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (commandListenerA != null) {
                                    commandListenerA.onResult(translateCode(bytesDecode66[2]), LockErrorMessages.getMessage(translateCode(bytesDecode66[2])));
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendEventResult.
                case 1001://设置断开遥控RSSI阈值
                    Log.i("SunLock", "setDiscoverRemoteControlRssiThreshold:设置断开遥控RSSI阈值");
                    byte[] bytesDecode67 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode67);
                    if (cipher.verifyResponse(value, bytesDecode67)) {
                        Log.i("SunLock", "check66 成功");
                        if (bytesDecode67[0] == 0x0B && bytesDecode67[1] == 0x13) {
                            if (bytesDecode67[2] == 0) {
                                if (disconnectRemoteRssiCallback != null) {
                                    disconnectRemoteRssiCallback.onResult(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (disconnectRemoteRssiCallback != null) {
                                    disconnectRemoteRssiCallback.onResult(translateCode(bytesDecode67[2]), LockErrorMessages.getMessage(translateCode(bytesDecode67[2])));
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendFirmwareResult.
                case 1002://设置发现呼梯模块RSSI阈值
                    Log.i("SunLock", "setDiscoverLiftCallerRssiThreshold:设置发现呼梯模块RSSI阈值");
                    byte[] bytesDecode68 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode68);
                    if (cipher.verifyResponse(value, bytesDecode68)) {
                        Log.i("SunLock", "check67 成功");
                        if (bytesDecode68[0] == 0x0B && bytesDecode68[1] == 0x14) {
                            if (bytesDecode68[2] == 0) {
                                if (discoverLiftCallerRssiCallback != null) {
                                    discoverLiftCallerRssiCallback.onResult(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (discoverLiftCallerRssiCallback != null) {
                                    discoverLiftCallerRssiCallback.onResult(translateCode(bytesDecode68[2]), LockErrorMessages.getMessage(translateCode(bytesDecode68[2])));
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendConnectResult.
                case 1003://设置断开呼梯模块RSSI阈值
                    Log.i("SunLock", "setDisconnectLiftCallerRssiThreshold:设置断开呼梯模块RSSI阈值");
                    byte[] bytesDecode69 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode69);
                    if (cipher.verifyResponse(value, bytesDecode69)) {
                        Log.i("SunLock", "check68 成功");
                        if (bytesDecode69[0] == 0x0B && bytesDecode69[1] == 0x15) {
                            if (bytesDecode69[2] == 0) {
                                if (disconnectLiftCallerRssiCallback != null) {
                                    disconnectLiftCallerRssiCallback.onResult(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (disconnectLiftCallerRssiCallback != null) {
                                    disconnectLiftCallerRssiCallback.onResult(translateCode(bytesDecode69[2]), LockErrorMessages.getMessage(translateCode(bytesDecode69[2])));
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendStatusResult.
                case 1004://设置发现梯控读头RSSI阈值
                    Log.i("SunLock", "setLiftControllerReadingHeadRssiThreshold:设置发现梯控读头RSSI阈值");
                    byte[] bytesDecode77 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode77);
                    if (cipher.verifyResponse(value, bytesDecode77)) {
                        Log.i("SunLock", "check69 成功");
                        if (bytesDecode77[0] == 0x0B && bytesDecode77[1] == 0x16) {
                            if (bytesDecode77[2] == 0) {
                                if (readingHeadRssiCallback != null) {
                                    readingHeadRssiCallback.onResult(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (readingHeadRssiCallback != null) {
                                    readingHeadRssiCallback.onResult(translateCode(bytesDecode77[2]), LockErrorMessages.getMessage(translateCode(bytesDecode77[2])));
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendTimeResult.
                case 1005://设置断开梯控读头RSSI阈值
                    Log.i("SunLock", "setDisconnectLiftControllerReadingHeadRssiThreshold:设置断开梯控读头RSSI阈值");
                    byte[] bytesDecode78 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode78);
                    if (cipher.verifyResponse(value, bytesDecode78)) {
                        Log.i("SunLock", "check70 成功");
                        if (bytesDecode78[0] == 0x0B && bytesDecode78[1] == 0x17) {
                            if (bytesDecode78[2] == 0) {
                                if (disconnectReadingHeadRssiCallback != null) {
                                    disconnectReadingHeadRssiCallback.onResult(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (disconnectReadingHeadRssiCallback != null) {
                                    disconnectReadingHeadRssiCallback.onResult(translateCode(bytesDecode78[2]), LockErrorMessages.getMessage(translateCode(bytesDecode78[2])));
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendFaultPacket.
                case 1006://设置 梯控楼层
                    Log.i("SunLock", "setLiftControllerFloors:设置 梯控楼层");
                    byte[] bytesDecode70 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode70);
                    if (cipher.verifyResponse(value, bytesDecode70)) {
                        Log.i("SunLock", "check71 成功");
                        if (bytesDecode70[0] == 0x0B && bytesDecode70[1] == 0x18) {
                            if (bytesDecode70[2] == 0) {
                                if (liftFloorsCallback != null) {
                                    liftFloorsCallback.onResult(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (liftFloorsCallback != null) {
                                    liftFloorsCallback.onResult(translateCode(bytesDecode70[2]), LockErrorMessages.getMessage(translateCode(bytesDecode70[2])));
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendLink.
                case 1007://设置 userid
                    Log.i("SunLock", "setRemotecontrolUserid:设置 userid");
                    byte[] bytesDecode71 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode71);
                    if (cipher.verifyResponse(value, bytesDecode71)) {
                        Log.i("SunLock", "check72 成功");
                        if (bytesDecode71[0] == 0x0D && bytesDecode71[1] == 0x01) {
                            if (bytesDecode71[2] == 0) {
                                if (configInfo != null) {
                                    configInfo.onLink(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (configInfo != null) {
                                    configInfo.onLink(translateCode(bytesDecode71[2]), LockErrorMessages.getMessage(translateCode(bytesDecode71[2])));
                                }
                            }
                        }
                    }
                    break;

                // Reply to sendBytesLockId. Bytes 3 to 6 are read as an int.
                case 1008://获取 userid
                    Log.i("SunLock", "readRemotecontrolUserid:获取 userid");
                    byte[] bytesDecode72 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode72);
                    if (cipher.verifyResponse(value, bytesDecode72)) {
                        Log.i("SunLock", "check73 成功");
                        if (bytesDecode72[0] == 0x0D && bytesDecode72[1] == 0x02) {
                            if (bytesDecode72[2] == 0) {
                                byte[] accountByte = new byte[4];
                                System.arraycopy(bytesDecode72, 3, accountByte, 0, 4);
                                int accountCode = ByteUtils.bytesToInt(accountByte);
                                if (readRemoteUseridCallback != null) {
                                    readRemoteUseridCallback.onLockId(0, LockErrorMessages.getMessage(0), accountCode);
                                }
                            } else {
                                if (readRemoteUseridCallback != null) {
                                    readRemoteUseridCallback.onLockId(translateCode(bytesDecode72[2]), LockErrorMessages.getMessage(translateCode(bytesDecode72[2])), -1);
                                }
                            }
                        }
                    }
                    break;

                // Reply to the list form of sendLiftKeys.
                case 1009://写入梯控钥匙
                    Log.i("SunLock", "setRemoteControlLiftKeys:写入梯控钥匙");
                    byte[] bytesDecode73 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode73);
                    if (cipher.verifyResponse(value, bytesDecode73)) {
                        Log.i("SunLock", "result74 成功");
                        if (bytesDecode73[0] == 0x0D && bytesDecode73[1] == 0x03) {
                            if (bytesDecode73[2] == 0) {
                                if (liftKeysCallback != null) {
                                    liftKeysCallback.onResult(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (liftKeysCallback != null) {
                                    liftKeysCallback.onResult(translateCode(bytesDecode73[2]), LockErrorMessages.getMessage(translateCode(bytesDecode73[2])));
                                }
                            }
                        }
                    }
                    break;

                // Lift keys. The count in byte 3 is capped by how many whole three-byte entries
                // follow byte 4 in the decoded array. With 15 bytes that is (15 - 4) / 3 = 3, so a
                // count of 5 yields three keys.
                case 1010://读取梯控钥匙
                    Log.i("SunLock", "readRemoteControlLiftKeys:读取梯控钥匙");
                    byte[] bytesDecode74 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode74);
                    if (cipher.verifyResponse(value, bytesDecode74)) {
                        Log.i("SunLock", "result75 成功");
                        if (bytesDecode74[0] == 0x0D && bytesDecode74[1] == 0x04) {
                            if (bytesDecode74[2] == 0) {
                                int num = Math.min(bytesDecode74[3] & 0xFF, (bytesDecode74.length - 4) / 3);
                                byte[] keys = new byte[num * 3];
                                System.arraycopy(bytesDecode74, 4, keys, 0, num * 3);
                                List<RemoteControlLiftKeyBean> liftKeyBeans = new ArrayList<>();
                                for (int i = 0; i < num; i++) {
                                    RemoteControlLiftKeyBean b = new RemoteControlLiftKeyBean();
                                    // The entry bytes go to the bean setters as signed bytes.
                                    b.setNumber(keys[i * 3]);
                                    b.setUpFloor(keys[i * 3 + 1]);
                                    b.setDownFloor(keys[i * 3 + 2]);
                                    liftKeyBeans.add(b);
                                }
                                if (liftKeysReadCallback != null) {
                                    liftKeysReadCallback.onRemoteLiftKeys(0, LockErrorMessages.getMessage(0), liftKeyBeans);
                                }

                            } else {
                                if (liftKeysReadCallback != null) {
                                    liftKeysReadCallback.onRemoteLiftKeys(translateCode(bytesDecode74[2]), LockErrorMessages.getMessage(translateCode(bytesDecode74[2])), null);
                                }

                            }
                        }
                    }
                    break;

                case 1011://写入门禁钥匙
                    Log.i("SunLock", "setRemoteControlEntranceKeys:写入门禁钥匙");
                    byte[] bytesDecode75 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode75);
                    if (cipher.verifyResponse(value, bytesDecode75)) {
                        Log.i("SunLock", "result76 成功");
                        if (bytesDecode75[0] == 0x0D && bytesDecode75[1] == 0x05) {
                            if (bytesDecode75[2] == 0) {
                                if (entranceKeysCallback != null) {
                                    entranceKeysCallback.onResult(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (entranceKeysCallback != null) {
                                    entranceKeysCallback.onResult(translateCode(bytesDecode75[2]), LockErrorMessages.getMessage(translateCode(bytesDecode75[2])));
                                }
                            }
                        }
                    }
                    break;

                // Entrance keys use the same cap as lift keys. Each key is one byte, taken from
                // keys[i].
                case 1012: //读取门禁钥匙
                    Log.i("SunLock", "readRemoteControlEntranceKeys: 读取门禁钥匙");
                    byte[] bytesDecode76 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode76);
                    if (cipher.verifyResponse(value, bytesDecode76)) {
                        Log.i("SunLock", "result77 成功");
                        if (bytesDecode76[0] == 0x0D && bytesDecode76[1] == 0x06) {
                            if (bytesDecode76[2] == 0) {
                                int num = Math.min(bytesDecode76[3] & 0xFF, (bytesDecode76.length - 4) / 3);
                                byte[] keys = new byte[num * 3];
                                System.arraycopy(bytesDecode76, 4, keys, 0, num * 3);
                                List<RemoteControlEntranceKeyBean> liftKeyBeans = new ArrayList<>();
                                for (int i = 0; i < num; i++) {
                                    RemoteControlEntranceKeyBean b = new RemoteControlEntranceKeyBean();
                                    b.setDeviceNumber(keys[i]);
                                    liftKeyBeans.add(b);
                                }
                                if (entranceKeysReadCallback != null) {
                                    entranceKeysReadCallback.onRemoteEntranceKeys(0, LockErrorMessages.getMessage(0), liftKeyBeans);
                                }

                            } else {
                                if (entranceKeysReadCallback != null) {
                                    entranceKeysReadCallback.onRemoteEntranceKeys(translateCode(bytesDecode76[2]), LockErrorMessages.getMessage(translateCode(bytesDecode76[2])), null);
                                }

                            }
                        }
                    }
                    break;


                default:
                    break;
            }
        } else if (characteristic.getUuid().toString().equals("0000fff3-0000-1000-8000-00805f9b34fb")) {
            // Status notifications. Only 20-byte frames are handled, dispatched on byte 0 and then
            // byte 1, with no regard to connectionState.
            HexLogger.printHex("蓝牙返回--status", value);
            if (value.length == 20) {
                switch (value[0]) {
                    case (byte) 0xF5:
                        // F5 0F. With status 0, byte 3 selects success or card error -14, -15 or
                        // -16. Success reports operation and action from bytes 4 and 5 and saves
                        // the frame head for acknowledgement, and other byte 3 values report
                        // nothing.
                        if (value[1] == 0x0F) {
                            if (value[2] == 0) {
                                int operation = value[4] & 0xFF;
                                int action = value[5] & 0xFF;
                                switch (value[3]) {
                                    case 0x00:
                                        // Only a successful notification refreshes lastData, so
                                        // sendBytesTimeSync acknowledges the latest such frame.
                                        lastData = Arrays.copyOfRange(value, 0, 12);
                                        if (fingerprintNotifier != null) {
                                            fingerprintNotifier.onSettings(0, CardErrorMessages.getMessage(0), operation, action);
                                        }
                                        break;

                                    case 0x01:
                                        if (fingerprintNotifier != null) {
                                            fingerprintNotifier.onSettings(-14, CardErrorMessages.getMessage(-14), -1, action);
                                        }
                                        break;

                                    case 0x02:
                                        if (fingerprintNotifier != null) {
                                            fingerprintNotifier.onSettings(-15, CardErrorMessages.getMessage(-15), -1, action);
                                        }
                                        break;

                                    case 0x03:
                                        if (fingerprintNotifier != null) {
                                            fingerprintNotifier.onSettings(-16, CardErrorMessages.getMessage(-16), -1, action);
                                        }
                                        break;
                                }
                            } else {
                                if (fingerprintNotifier != null) {
                                    fingerprintNotifier.onSettings(translateCode(value[2]), LockErrorMessages.getMessage(translateCode(value[2])), 0, 0);
                                }
                            }
                        }
                        // F5 10. A byte 3 of 0 reports byte 4 as the operation, and 1 to 6 map to
                        // -17 to -21 and -25.
                        if (value[1] == 0x10) {
                            if (value[2] == 0) {
                                int operation = value[4] & 0xFF;
                                switch (value[3]) {
                                    case 0x00:
                                        lastData = Arrays.copyOfRange(value, 0, 12);
                                        if (authListener != null) {
                                            authListener.onDoorStatus(0, LockErrorMessages.getMessage(0), operation);
                                        }
                                        break;

                                    case 0x01:
                                        if (authListener != null) {
                                            authListener.onDoorStatus(-17, CardErrorMessages.getMessage(-17), -1);
                                        }
                                        break;

                                    case 0x02:
                                        if (authListener != null) {
                                            authListener.onDoorStatus(-18, CardErrorMessages.getMessage(-18), -1);
                                        }
                                        break;

                                    case 0x03:
                                        if (authListener != null) {
                                            authListener.onDoorStatus(-19, CardErrorMessages.getMessage(-19), -1);
                                        }
                                        break;

                                    case 0x04:
                                        if (authListener != null) {
                                            authListener.onDoorStatus(-20, CardErrorMessages.getMessage(-20), -1);
                                        }
                                        break;

                                    case 0x05:
                                        if (authListener != null) {
                                            authListener.onDoorStatus(-21, CardErrorMessages.getMessage(-21), -1);
                                        }
                                        break;

                                    case 0x06:
                                        if (authListener != null) {
                                            authListener.onDoorStatus(-25, CardErrorMessages.getMessage(-25), -1);
                                        }
                                        break;
                                }
                            } else {
                                if (authListener != null) {
                                    authListener.onDoorStatus(translateCode(value[2]), LockErrorMessages.getMessage(translateCode(value[2])), 0);
                                }
                            }
                        }
                        // F5 15 with status 0. lastData is refreshed before byte 3 is checked,
                        // then bytes 4 to 9 and 12 to 17 become two hex strings. Byte 3 values 0
                        // to 3 map to 0, -22, -23 and -24.
                        if (value[1] == 0x15 && value[2] == 0) {
                            lastData = Arrays.copyOfRange(value, 0, 12);
                            byte[] codeBytes = new byte[6];
                            System.arraycopy(value, 4, codeBytes, 0, 6);
                            String code = ByteUtils.bytesToHex(codeBytes);
                            // The buffer is reused only after the first string has been built from
                            // it.
                            System.arraycopy(value, 12, codeBytes, 0, 6);
                            String code2 = ByteUtils.bytesToHex(codeBytes);
                            switch (value[3]) {
                                case 0x00:
                                    if (deviceCodeCallback != null) {
                                        deviceCodeCallback.onStringResult(0, LockErrorMessages.getMessage(0), code, code2);
                                    }
                                    break;

                                case 0x01:
                                    if (deviceCodeCallback != null) {
                                        deviceCodeCallback.onStringResult(-22, LockErrorMessages.getMessage(-22), code, code2);
                                    }
                                    break;

                                case 0x02:
                                    if (deviceCodeCallback != null) {
                                        deviceCodeCallback.onStringResult(-23, LockErrorMessages.getMessage(-23), code, code2);
                                    }
                                    break;

                                case 0x03:
                                    if (deviceCodeCallback != null) {
                                        deviceCodeCallback.onStringResult(-24, LockErrorMessages.getMessage(-24), code, code2);
                                    }
                                    break;
                            }
                        }
                        break;
                    // 0x08 status. With byte 1 equal to 0x04 and status 0, byte 3 from 0 to 5
                    // selects one of six codes, some of which carry fields from byte 4 onward.
                    // Otherwise byte 2 is translated and reported.
                    case (byte) 0x08:
                        if (value[1] == 0x04 && value[2] == 0) {
                            int operation;
                            switch (value[3]) {
                                case 0x00:
                                    operation = -11;

                                    if (alarmListener != null) {
                                        alarmListener.onKeyMaterial(operation, CardErrorMessages.getMessage(operation), 0, 0, null, null);
                                    }
                                    break;

                                case 0x01:
                                    operation = -12;
                                    if (alarmListener != null) {
                                        alarmListener.onKeyMaterial(operation, CardErrorMessages.getMessage(operation), 0, 0, null, null);
                                    }
                                    break;

                                case 0x02:
                                    operation = -13;
                                    if (alarmListener != null) {
                                        alarmListener.onKeyMaterial(operation, CardErrorMessages.getMessage(operation), 0, 0, null, null);
                                    }
                                    break;

                                // The card code comes from bytes 4 to 7 and the operation from
                                // byte 8.
                                case 0x03:
                                    operation = -26;
                                    byte[] cardByte = new byte[4];
                                    System.arraycopy(value, 4, cardByte, 0, 4);
                                    int cardCode = ByteUtils.bytesToInt(cardByte);
                                    int cardOperation = value[8] & 0xFF;
                                    if (alarmListener != null) {
                                        alarmListener.onKeyMaterial(operation, CardErrorMessages.getMessage(operation), cardCode, cardOperation, null, null);
                                    }
                                    break;

                                case 0x04:
                                    operation = -27;
                                    // Bytes 4 and 5 are passed as the last argument.
                                    byte[] endByte = Arrays.copyOfRange(value, 4, 6);
                                    if (alarmListener != null) {
                                        alarmListener.onKeyMaterial(operation, CardErrorMessages.getMessage(operation), 0, 0, null, endByte);
                                    }
                                    break;

                                case 0x05:
                                    operation = -28;
                                    // The time comes from bytes 4 to 7, the operation type from
                                    // byte 8, the material number from bytes 9 and 10, and the
                                    // auth code from bytes 11 and 12.
                                    int time = ByteUtils.bytesToInt(Arrays.copyOfRange(value, 4, 8));
                                    int operationType = value[8] & 0xFF;
                                    byte[] materialNo = Arrays.copyOfRange(value, 9, 11);
                                    byte[] authCode = Arrays.copyOfRange(value, 11, 13);
                                    if (alarmListener != null) {
                                        alarmListener.onKeyMaterial(operation, CardErrorMessages.getMessage(operation), time, operationType, materialNo, authCode);
                                    }
                                    break;
                            }
                        } else {
                            if (alarmListener != null) {
                                alarmListener.onKeyMaterial(translateCode(value[2]), LockErrorMessages.getMessage(translateCode(value[2])), 0, 0, null, null);
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Only the low byte of timeMs is sent, so 300 becomes 44. Used for the 100 ms variant,
     * answered in state 28 with 07 07.
     */
    void sendTime(long timeMs) {
        byte[] send = new byte[15];
        send[0] = (byte) 0x07;
        send[1] = (byte) 0x07;
        send[2] = (byte) (timeMs);
        enqueueWrite(cipher.encryptPayload(send,key),writeCharacteristic);
    }

    /**
     * F5 06 frame with the use state in byte 2. State 36 answers.
     */
    void sendMode(int lockStatus) {
        byte[] send = new byte[15];
        send[0] = (byte) 0xF5;
        send[1] = (byte) 0x06;
        send[2] = (byte) lockStatus;
        enqueueWrite(cipher.encryptPayload(send,key),writeCharacteristic);
    }

    /**
     * F5 12 frame with the alarm flag as 1 or 0. State 47 answers.
     */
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

    /**
     * F5 07 frame. Byte 2 packs the three flags the same way sendWeekBitmask does, and bytes 3 to
     * 8 carry the code.
     */
    void sendAuthCode(boolean getLockStatus, boolean setLockStatus, boolean modifySetting, String confirmCode) {
        byte[] send = new byte[15];
        String hintAuth = ByteUtils.joinInts(getLockStatus?1:0,setLockStatus?1:0,modifySetting?1:0);
        StringBuffer stringBuffer = new StringBuffer(hintAuth);
        for (int i = 0; i< 8-hintAuth.length();i++){
            stringBuffer.append(0);
        }
        String temp = stringBuffer.reverse().toString();
        byte b = ByteUtils.binaryStringToByte(temp);
        send[0] = (byte) 0xF5;
        send[1] = (byte) 0x07;
        send[2] = b;
        StringBuffer buffer = new StringBuffer(confirmCode);
        // confirmCode is padded with 'f' to 12 characters, so "123456" becomes "123456ffffff", and
        // the first 6 bytes of ByteUtils.asciiHexToBytes of that text are copied. A null
        // confirmCode makes the StringBuffer constructor throw.
        if(confirmCode.length()<12){
            for(int i = 0;i<12-confirmCode.length();i++){
                buffer.append('f');
            }
        }
        Log.i("SunLock", buffer.toString());
        byte[] bytes = ByteUtils.asciiHexToBytes(buffer.toString());
        System.arraycopy(bytes,0,send,3,6);
        enqueueWrite(cipher.encryptPayload(send,key),writeCharacteristic);
    }

    /**
     * F5 09 frame. openTone chooses between 1 plus the mask of the other three flags and 0 plus
     * 0xFF, the same scheme as sendWeekBitmask.
     */
    void sendOptions(boolean openTone, boolean autoLockSet, boolean autoLockAllowKeyOpen, boolean autoLockAllowCardOpen) {
        byte[] send = new byte[15];
        send[0] = (byte) 0xF5;
        send[1] = (byte) 0x09;
        String hintOption = ByteUtils.joinInts(
                autoLockSet?1:0,autoLockAllowKeyOpen?1:0,autoLockAllowCardOpen?1:0);
        StringBuffer stringBuffer = new StringBuffer(hintOption);
        for (int i = 0; i< 8-hintOption.length();i++){
            stringBuffer.append(0);
        }
        String temp = stringBuffer.reverse().toString();
        byte b = ByteUtils.binaryStringToByte(temp);
        if(openTone){
            send[2] = (byte) 1;
            send[3] = b;
        }else {
            send[2] = (byte) 0;
            send[3] = (byte) 0xFF;
        }
        enqueueWrite(cipher.encryptPayload(send,key),writeCharacteristic);
    }

    /**
     * F5 0C frame with three single bytes: key type, start index and count. State 42 answers.
     */
    void sendSettings(int modeJudge, int lockTime_, int setLockTime) {
        byte[] send = new byte[15];
        send[0] = (byte) 0xF5;
        send[1] = (byte) 0x0C;
        send[2] = (byte)modeJudge;
        send[3] = (byte) lockTime_;
        send[4] = (byte) setLockTime;
        enqueueWrite(cipher.encryptPayload(send,key),writeCharacteristic);
    }

    /**
     * Fills all 15 bytes: F5 11, the device number, six bytes of old password and six of new.
     */
    void changePassword(int deviceNumber, String oldPassword, String newPassword) {
        byte[] send = new byte[15];
        send[0] = (byte) 0xF5;
        send[1] = (byte) 0x11;
        send[2] = (byte) deviceNumber;
        // A null or empty old password is sent as the conversion of twelve zero characters.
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
        // newPassword is padded with 'f' to 12 characters like the old one, and a null newPassword
        // throws here.
        StringBuffer stringBuffer = new StringBuffer(newPassword);
        if(newPassword.length()<12){
            for(int i = 0;i<12-newPassword.length();i++){
                stringBuffer.append('f');
            }
        }
        byte[] newKeys = ByteUtils.asciiHexToBytes(stringBuffer.toString());
        System.arraycopy(newKeys,0,send,9,6);
        HexLogger.printHex("修改密码传入数据：",send);
        enqueueWrite(cipher.encryptPayload(send,key),writeCharacteristic);
    }

    /**
     * Direct-floor test frame, with the device number in byte 2 and the key number in bytes 3 to
     * 10. State 74 expects 0B 03.
     */
    void sendKeyNumber(int deviceNumber, String keyNumber) {
        byte[] send = new byte[15];

        send[0] = (byte) 0x0B;
        send[1] = (byte) 0x03;
        send[2] = (byte) deviceNumber;
        // keyNumber must be a decimal integer string, or BigInteger throws NumberFormatException.
        // longValue keeps only the low 64 bits of a larger number, and the first 8 bytes of
        // ByteUtils.longToBytes are copied.
        BigInteger bi = new BigInteger(keyNumber);
        Log.i("SunLock", bi.toString());
        byte[] keyNumberBytes = ByteUtils.longToBytes(bi.longValue());
        Log.i("SunLock", Arrays.toString(keyNumberBytes));
        System.arraycopy(keyNumberBytes,0,send,3,8);
        enqueueWrite(cipher.encryptPayload(send,key),writeCharacteristic);
    }

    /**
     * Copies all of sendData from byte 3, so it must hold at most 12 bytes or arraycopy throws,
     * and shorter data leaves the rest zero. State 64 expects 08 14.
     */
    void sendPayload(byte operationType,byte[] sendData) {
        byte[] send = new byte[15];
        send[0] = (byte) 0x08;
        send[1] = (byte) 0x14;
        send[2] = operationType;
        System.arraycopy(sendData,0,send,3,sendData.length);
        enqueueWrite(cipher.encryptPayload(send,key),writeCharacteristic);
    }


    /**
     * 07 0E frame with the device number in byte 2 and the duration big-endian in bytes 3 to 6, so
     * 65536 gives 00 01 00 00. State 81 answers.
     */
    void sendDuration(int deviceNumber, int duration) {
        byte[] send = new byte[15];
        send[0] = (byte) 0x07;
        send[1] = (byte) 0x0E;
        send[2] = (byte) deviceNumber;
        send[3] = (byte)(duration>>24 &0xFF);
        send[4] = (byte)(duration>>16 &0xFF);
        send[5] = (byte)(duration>>8 &0xFF);
        send[6] = (byte)(duration & 0xFF);
        enqueueWrite(cipher.encryptPayload(send,key),writeCharacteristic);
    }

    /**
     * 0D 05 frame with the count in byte 2 and one device number per byte from byte 3, room for
     * twelve. A thirteenth would index past the frame and throw. State 1011 answers.
     */
    void sendEntranceKeys(List<RemoteControlEntranceKeyBean> list) {
        byte[] send = new byte[15];
        send[0] = (byte) 0x0D;
        send[1] = (byte) 0x05;
        send[2] = (byte)list.size();
        for (int i = 0; i < list.size(); i++) {
            send[3+i] = (byte) list.get(i).getDeviceNumber();
        }
        enqueueWrite(cipher.encryptPayload(send,key),writeCharacteristic);
    }

    /**
     * Only clears connected. The session key, queue, in-flight flag and connectionState are
     * untouched, so the next request sends its identity packet again.
     */
    @Override
    public void disconnect() {
        connected = false;
    }

    /**
     * Entry point for every outgoing frame. It appends the frame and tries sendNext at once, so
     * the frame goes out immediately when nothing is in flight and otherwise waits for
     * onWriteComplete.
     */
    void enqueueWrite(byte[] value, BluetoothGattCharacteristic gattCharacteristic){
        Log.i("SunLock", "sendBytes: 准备写入数据");
        Pair<BluetoothGattCharacteristic, byte[]> objectMessage = new Pair<BluetoothGattCharacteristic, byte[]>(gattCharacteristic, value);
        //发送服务uuid对应消息
        writeQueue.offer(objectMessage);
        sendNext();
    }

    // Maps a status byte reported by the lock to the library's error code.
    int translateCode(byte c){
        // 0x01 to 0x08 map to -100 to -107, 0x09 maps to -101 like 0x02, 0x0A to 0x13 map to -117
        // to -126, and 0x80 to 0x89 map to -127 to -136. Any other byte, including 0, gives -116.
        // The (byte) casts let 0x80 and above match the negative values a Java byte holds.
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
            default:
                return -116;
        }
    }
}
