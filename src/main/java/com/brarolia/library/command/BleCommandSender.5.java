package com.brarolia.library.command;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;
import android.util.Pair;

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
import com.brarolia.library.callback.DataCallback;
import com.brarolia.library.callback.DeleteCallback;
import com.brarolia.library.callback.DoorStatusCallback;
import com.brarolia.library.callback.EnableCallback;
import com.brarolia.library.callback.EventResultCallback;
import com.brarolia.library.callback.FaultResultCallback;
import com.brarolia.library.callback.FirmwareResultCallback;
import com.brarolia.library.callback.FirmwareVersionCallback;
import com.brarolia.library.callback.FlagCallback;
import com.brarolia.library.callback.GroupIdCallback;
import com.brarolia.library.callback.GroupResultCallback;
import com.brarolia.library.callback.IdResultCallback;
import com.brarolia.library.callback.InfoCallback;
import com.brarolia.library.callback.KeyCountCallback;
import com.brarolia.library.callback.KeyDataResultCallback;
import com.brarolia.library.callback.KeyListCallback;
import com.brarolia.library.callback.KeyMaterialCallback;
import com.brarolia.library.callback.LimitCallback;
import com.brarolia.library.callback.LinkCallback;
import com.brarolia.library.callback.LiftControllerModeCallback;
import com.brarolia.library.callback.LiftControllerSetIdCallback;
import com.brarolia.library.callback.LiftControllerTimeCallback;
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
import com.brarolia.library.callback.ScanCallback2;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 命令发送类
 *
 */

public class BleCommandSender implements LockCommandListener {
    private int locationCode;
    private ConfigCallback entryCardModeCallback;
    private GroupResultCallback commandListenerA;
    private long lockTime;
    private CheckCallback timeCallback;
    private EventResultCallback disconnectRemoteRssiCallback;
    private StatusCallback addCardCallback;
    private FirmwareResultCallback discoverLiftCallerRssiCallback;
    private TokenCallback clearCardCallback;
    private ConnectResultCallback disconnectLiftCallerRssiCallback;
    private ReadCallback initCardCallback;
    private StatusResultCallback readingHeadRssiCallback;
    private KeyMaterialCallback alarmListener;
    private TimeResultCallback disconnectReadingHeadRssiCallback;
    private VersionCallback openDurationCallback;
    private FaultResultCallback liftFloorsCallback;
    private SecretCallback configListener;
    private LinkCallback configInfo;
    private UnlockCallback resetCallback;
    private LockIdCallback readRemoteUseridCallback;
    private RecordCallback lockInfoCallback;
    private AckResultCallback liftKeysCallback;
    private CodeCallback lockStateCallback;
    private RemoteLiftKeysCallback liftKeysReadCallback;
    private int keyType;
    private LockCallback normalOpenCallback;
    private ScheduleResultCallback entranceKeysCallback;
    private int keyStartIndex;
    private DeleteCallback electronicLockCallback;
    private RemoteEntranceKeysCallback entranceKeysReadCallback;
    private int count;
    private SyncCallback sharedListener;
    private int lockUseState;
    private ResetCallback lockUseStateCallback;
    private int keyId;
    private ClockCallback antiLockAlarmCallback;
    private TimeStampCallback addPasswordCallback;
    private int cardBlock;
    private AuthCallback addCardModeCallback;
    private String lockPassword;
    private SlotCallback fingerprintCallback;
    private int disconnectTime;
    private NotifyCallback deleteKeyCallback;
    private String oldPassword;
    private KeyCountCallback keyCountCallback;
    private String newPassword;
    private KeyListCallback keyInfoCallback;
    private int gatewayAddMode;
    private FlagCallback factoryResetCallback;
    private int gatewaySearchMode;
    private PowerCallback changePasswordCallback;
    private int floorCode;
    private SettingsResultCallback fingerprintNotifier;
    private String directFloorData;
    private DoorStatusCallback authListener;
    private int rssiOperation;
    private TimeSyncCallback messageConfirmCallback;
    private BluetoothGatt gatt;
    private int rssiThreshold;
    private InfoCallback gatewayAddCallback;
    CalibrateTimeCallback calibrateCallback;
    private int openFloorOperation;
    private PasswordCallback gatewaySearchCallback;
    BluetoothGattCharacteristic writeCharacteristic;
    private int openFloorDuration;
    private StringResultCallback deviceCodeCallback;
    BluetoothGattCharacteristic notifyCharacteristic;
    private int successDurationOperation;
    private RangeCallback lockLogOverviewCallback;
    KeyDataResultCallback addAdminCallback;
    private int successDuration;
    private LockLogCallback lockLogCallback;
    IdResultCallback commandHandler;
    private int directExecutionMode;
    private NameCallback liftControllerIdCallback;
    ProgressCallback adminUnlockCallback;
    private int openExecutionMode;
    private WriteCallback keyCallback;
    int connectionState;
    private int liftTimeOperation;
    private PairCallback closeLiftControllerCallback;
    int pendingCommand;
    private int blacklistStart;
    private SwitchCallback bondListener;
    private int blacklistEnd;
    private RegisterCallback directFloorCallback;
    private int groupId;
    private ConfirmCallback rssiCallback;
    private boolean needKeyExchange;
    private int deviceGroupId;
    private ModeChangeCallback openDurationCallback2;
    private int sectorNumber;
    private ValueResultCallback liftSuccessDurationCallback;
    private byte cardKeyType;
    private LiftControllerModeCallback factoryResetCallback2;
    private byte[] cardData;
    private LiftControllerTimeCallback authCallback2;
    private int cardReadOffset;
    private FirmwareVersionCallback cardEntryCallback;
    private int cardReadLength;
    private StateCallback blacklistCallback;
    private int liftControllerThirdId;
    private GroupIdCallback groupIdCallback;
    private int floorFrom;
    private LongValueCallback readGroupIdCallback;
    private byte[] keyPart1;
    private int floorCount;
    private ScanCallback2 deviceGroupCallback;
    private byte[] keyPart2;
    private int remoteControlUserId;
    private LimitCallback configCallback;
    private byte[] bindData;
    private List<RemoteControlLiftKeyBean> liftKeyBeans;
    private EnableCallback firstSectorCallback;
    private byte[] bindResponse;
    private List<RemoteControlEntranceKeyBean> entranceKeyBeans;
    private AlarmCallback cardWriteCallback;
    private byte[] lastData;
    BindCallback batteryCallback;
    private BytesCallback lockInfoCallback2;
    private DataCallback entryCardCallback2;
    private LiftControllerSetIdCallback liftControllerSetIdCallback;
    private final boolean enabled;
    private long openDuration;
    private boolean normalOpen;
    private boolean electronicLockEnabled;
    private boolean openToneEnabled;
    private boolean antiLockAlarmEnabled;
    private boolean addCardModeEnabled;
    private boolean addFingerprintModeEnabled;
    private boolean addModeFlagA;
    private boolean addModeFlagB;
    private boolean addModeFlagC;
    private int cardSector;
    private LinkedList<Pair<BluetoothGattCharacteristic, byte[]>> writeQueue;
    CommandCipher cipher;
    byte[] key;
    byte[] authKey;
    byte[] deviceToken;
    byte[] randomBytes;
    byte[] signature;
    private boolean processing;
    boolean authResponded;

    /**
     * Handles every notification from the device. Packets on the command characteristic are
     * decoded according to connectionState, which records which reply is awaited; packets on the
     * status characteristic are unsolicited events parsed without a session key.
     */
    @Override
    public void onCharacteristicWrite(BluetoothGattCharacteristic characteristic, byte[] value) {
        // Logs the raw packet before any check, so malformed or unexpected packets still show up
        // in the log.
        HexLogger.printHex("蓝牙返回", value);
        // Only replies on this characteristic go through the state machine and are decrypted with
        // the session key; the comparison uses the full lower-case UUID string, so the text must
        // match exactly.
        if (characteristic.getUuid().toString().equals("0000fff2-0000-1000-8000-00805f9b34fb")) {
            // connectionState is set by whoever sent the last command, and each case below expects
            // the reply to that command. A packet that arrives when no case matches the current
            // state is dropped silently by the default branch.
            switch (connectionState) {

                // State 10 is the reply to the identity check, which must succeed before any other
                // command can run. The command the caller asked for is held in pendingCommand and
                // only sent from here.
                case 10://收到验证身份的回调
                    // Set before the status is checked, so it records that the device answered at
                    // all, whether or not the check passed.
                    authResponded = true;
                    Log.i("SunLock", "parseResponse: 收到验证身份的回调");
                    // The status is parsed before the length test below. The session key is taken
                    // only when both the length is 20 and the status is 0.
                    int authStatus = cipher.parseAuthStatus(value);
                    // A short packet with status 0 still counts as a failure and goes to the error
                    // branch, so a session key is never pulled from a truncated reply.
                    if (value.length == 20 && authStatus == 0) {
                        // Every later reply in this session is decrypted with this key. It is
                        // replaced on each successful identity check.
                        key = cipher.extractSessionKey(value);
                        //身份验证通过后发送待执行的命令
                        switch (pendingCommand) {
                            // Adding an admin moves to state 11, whose reply may go on into the
                            // two-step key exchange.
                            case 110:
                                sendAddAdmin();
                                connectionState = 11;
                                break;
                            case 1701:
                                // The ID is read from a field filled in earlier by the caller; if
                                // it was never set, the default int value 0 is sent.
                                sendLiftControllerThirdId(liftControllerThirdId);
                                connectionState = 701;
                                break;
                            case 115:
                                // In this case the state is set before the send rather than after.
                                // The reply still lands in state 17 because the reply arrives
                                // later, through a separate notification.
                                connectionState = 17;
                                sendCalibrateTime();
                                break;
                            case 116:
                                sendGetBattery();
                                connectionState = 18;
                                break;
                            case 119:
                                // Both admin unlock (119) and normal-user unlock (120) send the
                                // same packet. Only the reply state differs, and that decides
                                // which callback gets the result.
                                sendUnlock();
                                connectionState = 19;
                                break;
                            case 120:
                                sendUnlock();
                                connectionState = 20;
                                break;
                            case 121:
                                sendRequestEntryCard();
                                connectionState = 21;
                                break;
                            case 122:
                                sendResponseEntryCard();
                                connectionState = 22;
                                break;
                            case 125:
                                sendAddCard();
                                connectionState = 25;
                                break;
                            case 126:
                                sendClearCard();
                                connectionState = 26;
                                break;
                            case 127:
                                // 127 and 128 both use openDuration but send it in different
                                // units; the reply states 27 and 28 check different reply codes.
                                sendOpenLockDuration1S(openDuration);
                                connectionState = 27;
                                break;
                            case 128:
                                sendOpenLockDuration100Ms(openDuration);
                                connectionState = 28;
                                break;
                            case 129:
                                sendLocationCode(locationCode);
                                connectionState = 29;
                                break;
                            case 130:
                                sendRestart();
                                connectionState = 30;
                                break;
                            case 131:
                                sendGetLockInfo();
                                connectionState = 31;
                                break;
                            case 132:
                                sendGetLockState();
                                connectionState = 32;
                                break;
                            case 133:
                                sendChangeNormalOpen(normalOpen);
                                connectionState = 33;
                                break;
                            case 134:
                                sendChangeElectronicLock(electronicLockEnabled);
                                connectionState = 34;
                                break;
                            case 135:
                                sendChangeOpenTone(openToneEnabled);
                                connectionState = 35;
                                break;
                            case 136:
                                sendChangeLockUseState(lockUseState);
                                connectionState = 36;
                                break;
                            case 137:
                                // The three addModeFlag fields are shared with cases 138 and 139,
                                // so they must be set again before each of these commands.
                                sendAddLockPassword(addModeFlagA, addModeFlagB, addModeFlagC, lockPassword);
                                connectionState = 37;
                                break;
                            case 138:
                                sendChangeAddCardMode(addCardModeEnabled, addModeFlagA, addModeFlagB, addModeFlagC);
                                connectionState = 38;
                                break;
                            case 139:
                                sendChangeAddFingerprintMode(addFingerprintModeEnabled, addModeFlagA, addModeFlagB, addModeFlagC);
                                connectionState = 39;
                                break;
                            case 140:
                                sendDeleteKey(keyId, keyType);
                                connectionState = 40;
                                break;
                            case 141:
                                sendGetKeyCount();
                                connectionState = 41;
                                break;
                            case 142:
                                // count is used again when the reply is parsed in state 42 to cap
                                // how many entries are read, so it must not change between sending
                                // and receiving.
                                sendGetKeyInfo(keyType, keyStartIndex, count);
                                connectionState = 42;
                                break;
                            case 143:
                                sendRestoreFactorySetting();
                                connectionState = 43;
                                break;
                            case 144:
                                sendMessageConfirm();
                                connectionState = 44;
                                break;
                            case 145:
                                sendUpdateDisconnectTime(disconnectTime);
                                connectionState = 45;
                                break;
                            case 146:
                                sendChangePassword(keyId, oldPassword, newPassword);
                                connectionState = 46;
                                break;
                            case 147:
                                sendChangeAntiLockAlarm(antiLockAlarmEnabled);
                                connectionState = 47;
                                break;
                            case 148:
                                sendEnableAddGateway(gatewayAddMode);
                                connectionState = 48;
                                break;
                            case 149:
                                sendGatewaySearch(gatewaySearchMode);
                                connectionState = 49;
                                break;
                            case 150:
                                sendGetLockLog();
                                connectionState = 50;
                                break;
                            case 151:
                                sendGetLockLogOverview();
                                connectionState = 51;
                                break;
                            case 160:
                                sendInitCard(cardSector);
                                connectionState = 60;
                                break;
                            case 161:
                                sendInitCardPartly(cardSector, cardBlock);
                                connectionState = 61;
                                break;
                            case 162:
                                sendSetFirstSectorNumber(sectorNumber);
                                connectionState = 62;
                                break;
                            case 163:
                                sendReadFirstSectorNumber();
                                connectionState = 63;
                                break;
                            case 164:
                                sendAddCard2(cardKeyType, cardData);
                                connectionState = 64;
                                break;
                            case 165:
                                // sectorNumber is shared by cases 162, 165, 166 and 167. Whichever
                                // command was queued last decides its value.
                                sendReadCard2(sectorNumber, cardReadOffset, cardReadLength);
                                connectionState = 65;
                                break;
                            case 166:
                                sendClearCard2(sectorNumber);
                                connectionState = 66;
                                break;
                            case 167:
                                sendCardAlarm(sectorNumber);
                                connectionState = 67;
                                break;
                            case 170:
                                sendGetLiftControllerId();
                                connectionState = 70;
                                break;
                            case 171:
                                // 171, 172 and 173 send the same switch command with operation
                                // values 1, 0 and 2. Their replies are told apart only by the
                                // state they put the machine in.
                                sendLiftControllerSwitch(1);
                                connectionState = 71;
                                break;
                            case 172:
                                sendLiftControllerSwitch(0);
                                connectionState = 72;
                                break;
                            case 173:
                                sendLiftControllerSwitch(2);
                                connectionState = 73;
                                break;
                            case 174:
                                sendDirectFloorTest(floorCode, directFloorData);
                                connectionState = 74;
                                break;
                            case 175:
                                sendLiftControllerRssiThreshold(rssiOperation, rssiThreshold);
                                connectionState = 75;
                                break;
                            case 176:
                                sendOpenFloorDuration(openFloorOperation, openFloorDuration);
                                connectionState = 76;
                                break;
                            case 177:
                                sendDirectSuccessDuration(successDurationOperation, successDuration);
                                connectionState = 77;
                                break;
                            case 178:
                                sendLiftControllerExecutionMode(directExecutionMode, openExecutionMode);
                                connectionState = 78;
                                break;
                            case 179:
                                sendReadLiftControllerTime(liftTimeOperation);
                                connectionState = 79;
                                break;
                            case 180:
                                sendGetFirmwareVersion();
                                connectionState = 80;
                                break;
                            case 181:
                                sendAddBlacklist(blacklistStart, blacklistEnd);
                                connectionState = 81;
                                break;
                            case 182:
                                sendDeleteBlacklist(blacklistStart, blacklistEnd);
                                connectionState = 82;
                                break;
                            case 183:
                                sendClearBlacklist();
                                connectionState = 83;
                                break;
                            case 190:
                                sendSetGroupId(groupId);
                                connectionState = 90;
                                break;
                            case 191:
                                sendReadGroupId();
                                connectionState = 91;
                                break;
                            case 192:
                                sendSetDeviceGroupId(deviceGroupId);
                                connectionState = 92;
                                break;
                            case 193:
                                sendReadDeviceGroupId();
                                connectionState = 93;
                                break;
                            case 1100:
                                // All six RSSI threshold commands in 1100 to 1105 read the same
                                // rssiThreshold field that case 175 also uses.
                                sendDiscoverRemoteControlRssiThreshold(rssiThreshold);
                                connectionState = 1000;
                                break;
                            case 1101:
                                sendDisconnectRemoteControlRssiThreshold(rssiThreshold);
                                connectionState = 1001;
                                break;
                            case 1102:
                                sendDiscoverLiftCallerRssiThreshold(rssiThreshold);
                                connectionState = 1002;
                                break;
                            case 1103:
                                sendDisconnectLiftCallerRssiThreshold(rssiThreshold);
                                connectionState = 1003;
                                break;
                            case 1104:
                                sendLiftControllerReadingHeadRssiThreshold(rssiThreshold);
                                connectionState = 1004;
                                break;
                            case 1105:
                                sendDisconnectReadingHeadRssiThreshold(rssiThreshold);
                                connectionState = 1005;
                                break;
                            case 1106:
                                sendLiftControllerFloors(floorFrom, floorCount);
                                connectionState = 1006;
                                break;
                            case 1107:
                                sendRemoteControlUserId(remoteControlUserId);
                                connectionState = 1007;
                                break;
                            case 1108:
                                sendReadRemoteControlUserId();
                                connectionState = 1008;
                                break;
                            case 1109:
                                sendRemoteControlLiftKeys(liftKeyBeans);
                                connectionState = 1009;
                                break;
                            case 1110:
                                sendReadRemoteControlLiftKeys();
                                connectionState = 1010;
                                break;
                            case 1111:
                                sendRemoteControlEntranceKeys(entranceKeyBeans);
                                connectionState = 1011;
                                break;
                            case 1112:
                                sendReadRemoteControlEntranceKeys();
                                connectionState = 1012;
                                break;
                            // An unknown pendingCommand leaves connectionState at 10, so the next
                            // reply would be treated as another identity-check reply.
                            default:
                                break;
                        }
                    } else {
                        // Reached on a non-zero status or a wrong length. On a wrong length,
                        // authStatus may still be 0, so the callback would receive code 0 even
                        // though nothing was sent.
                        Log.i("SunLock", "parseResponse: 身份验证失败");
                        //身份验证失败时通知待执行命令的回调
                        switch (pendingCommand) {
                            case 110:
                                if (addAdminCallback != null) {
                                    // The last argument -1 stands in for the slot number that a
                                    // successful bind reports from reply byte 2.
                                    addAdminCallback.onKeyDataResult(authStatus, LockErrorMessages.getMessage(authStatus), "", "", null, "", -1);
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
                            // 127 and 128 share one callback, so the caller cannot tell from the
                            // failure which of the two timings was asked for.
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
                            // Full and partial card initialization share initCardCallback.
                            case 160:
                            case 161:
                                if (initCardCallback != null) {
                                    initCardCallback.onRead(authStatus, LockErrorMessages.getMessage(authStatus));
                                }
                                break;
                            // Setting and reading the first sector share firstSectorCallback; on
                            // failure it gets -1 in place of a sector number.
                            case 162:
                            case 163:
                                if (firstSectorCallback != null) {
                                    firstSectorCallback.onEnable(authStatus, LockErrorMessages.getMessage(authStatus), -1);
                                }
                                break;
                            // Case 164 uses the same addCardCallback as case 125, so an old-style
                            // and a new-style card issue report to the same listener.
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
                            // Case 166 reports through clearCardCallback, the same listener as
                            // case 126.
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
                            // All three blacklist commands report to one callback with no payload.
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
                                    readGroupIdCallback.onLongValue(authStatus, LockErrorMessages.getMessage(authStatus), -1L);
                                }
                                break;
                            case 192:
                                if (deviceGroupCallback != null) {
                                    deviceGroupCallback.onAlarm(authStatus, LockErrorMessages.getMessage(authStatus));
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

                // State 11 is the bind reply. Every decrypted reply in this method has the layout:
                // byte 0 is the command group, byte 1 is the command, byte 2 is the status, and
                // the payload starts at byte 3.
                case 11://收到添加管理员之后的回调
                    Log.i("SunLock", "parseResponse: 收到添加管理员之后的回调");
                    // verifyResponse compares the raw packet with the decrypted one. Nothing is
                    // trusted until it passes, and a failed check here reports -115.
                    byte[] bytesDecode11 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode11);
                    if (cipher.verifyResponse(value, bytesDecode11)) {
                        Log.i("SunLock", "check 成功");
                        // A reply that passes the check but has a different command header is
                        // ignored with no callback, and the state stays at 11.
                        if (bytesDecode11[0] == 0x02 && bytesDecode11[1] == 0x01) {
                            // Byte 2 here is compared as a signed Java byte, so any value from
                            // 0x80 to 0xFF is negative, passes this test, and is reported as a
                            // success slot.
                            if (bytesDecode11[2] <= 16) {
                                Log.i("SunLock", "绑定成功");
                                // When a key exchange is wanted, the bind result is held back.
                                // bindData and bindResponse are saved, and they are only reported
                                // after both exchange steps finish in state 118.
                                if (needKeyExchange) {
                                    // The exchange request is written before the state changes to
                                    // 117. This relies on the reply arriving through a later
                                    // notification, not inside this call.
                                    sendKeyExchangeRequest();
                                    bindData = cipher.buildVerifyBlock(value, bytesDecode11);
                                    bindResponse = bytesDecode11;
                                    connectionState = 117;
                                } else {
                                    if (addAdminCallback != null) {
                                        // Without a key exchange, the caller is told about the
                                        // bind first and then the clock is set. The state is not
                                        // changed here, so the time-calibration reply is handled
                                        // by whatever state sendCalibrateTime leaves.
                                        addAdminCallback.onKeyDataResult(0, LockErrorMessages.getMessage(0), "", "", cipher.buildVerifyBlock(value, bytesDecode11), "", bytesDecode11[2]);
                                    }
                                    sendCalibrateTime();
                                }
                            } else {
                                // -100 is reported when the device accepts the command but gives a
                                // slot byte above 16.
                                notifyError(-100);
                                Log.i("SunLock", "绑定失败");
                            }
                        }
                    } else {
                        notifyError(-115);
                    }
                    break;

                // First step of the key exchange. The half of the key taken from this reply is
                // kept in keyPart1 until step two arrives.
                case 117://交换密钥第一步的回调
                    byte[] bytesDecode13 = cipher.decryptWithKey(value, key);
                    // A failed check here is dropped with no callback, unlike state 11, which
                    // reports -115.
                    if (cipher.verifyResponse(value, bytesDecode13)) {
                        if (bytesDecode13[0] == 0x05 && bytesDecode13[1] == 0x01) {
                            keyPart1 = cipher.buildVerifyBlock(value, bytesDecode13);
                            sendKeyExchangeConfirm();
                            connectionState = 118;
                        } else {
                            // A wrong header in either exchange step reports -117.
                            notifyError(-117);
                        }
                    }
                    break;

                // Second step of the key exchange. The callback gets the saved bind block, the two
                // key halves joined as a string, and the slot byte saved in state 11.
                case 118://交换密钥第二步的回调
                    byte[] bytesDecode7 = cipher.decryptWithKey(value, key);
                    if (cipher.verifyResponse(value, bytesDecode7)) {
                        if (bytesDecode7[0] == 0x05 && bytesDecode7[1] == 0x02) {
                            keyPart2 = cipher.buildVerifyBlock(value, bytesDecode7);
                            if (addAdminCallback != null) {
                                // bindResponse[2] is the slot byte saved from the bind reply in
                                // state 11. If this state were reached without passing through 11,
                                // bindResponse would be null.
                                addAdminCallback.onKeyDataResult(0, LockErrorMessages.getMessage(0), "", "", bindData, ByteUtils.bytesToString(cipher.concat(keyPart1, keyPart2)), bindResponse[2]);
                            }
                        } else {
                            notifyError(-117);
                        }
                    }
                    break;

                // Reply to setting the third-party lift controller ID.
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
                                    // Non-zero device statuses are always passed through
                                    // translateCode before being reported. Only status 0 is sent
                                    // as it is.
                                    liftControllerSetIdCallback.onLiftControllerSetIdCallback(translateCode(bytesDecode62[2]), LockErrorMessages.getMessage(translateCode(bytesDecode62[2])));
                                }
                            }
                        }
                    }
                    break;

                case 17://收到校验时间的回调
                    Log.i("SunLock", "parseResponse: 收到校验时间的回调");
                    byte[] bytesDecode = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode);
                    if (cipher.verifyResponse(value, bytesDecode)) {
                        Log.i("SunLock", "check 成功");
                        // Each reply state checks one command header. In this branch, a matching
                        // header with a wrong status byte still reaches the callback, but a wrong
                        // header reaches no callback at all.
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

                // Battery reply. The level is reply byte 3 as a signed byte, so a value above 127
                // would reach the callback as a negative number.
                case 18://收到获取带量的回调
                    Log.i("SunLock", "parseResponse: 收到获取电量的回调");
                    byte[] bytesDecode2 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode2);
                    if (cipher.verifyResponse(value, bytesDecode2)) {
                        Log.i("SunLock", "check 成功");
                        // The command byte here is written in decimal, 4, while the other cases
                        // use hexadecimal; it is the same value as 0x04.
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

                // Reply to the request to enter card-issuing mode. On success, the caller gets the
                // verify block built from this reply.
                case 21://收到请求进入发卡模式的回调
                    Log.i("SunLock", "requestEntryCard: 收到请求进入发卡模式的回调");
                    byte[] bytesDecode21 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode21);
                    if (cipher.verifyResponse(value, bytesDecode21)) {
                        Log.i("SunLock", "check7 成功");
                        if (bytesDecode21[0] == 0x08 && bytesDecode21[1] == 0x02) {
                            if (bytesDecode21[2] == 0) {
                                if (entryCardCallback2 != null) {
                                    // This block is built from both the raw and the decrypted
                                    // reply, so both must be the packet that just passed the
                                    // check.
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

                // States 23, 24 and 45 all expect header 07 04 and all report through
                // timeCallback, so their replies look the same to the caller.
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

                // The 100 ms variant expects reply code 07 07, not the 07 05 used by the 1 s
                // variant in state 27.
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

                // Lock info reply. Bytes 3 and 4 hold the lock type, bytes 5 and 6 the lock
                // number, bytes 7 and 8 a second code, and byte 9 the use state.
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
                                // Removes the dot added after the last digit.
                                lock2 = lock2.substring(0, lock2.length() - 1);
                                byte[] dele = new byte[2];
                                System.arraycopy(bytesDecode3, 7, dele, 0, 2);
                                String deleteNumCode = ByteUtils.bytesToHex(dele);
                                String deleteNumCode2 = "";
                                for (int i = 0; i < deleteNumCode.length(); i++) {
                                    deleteNumCode2 = deleteNumCode2 + deleteNumCode.charAt(i) + ".";
                                }
                                deleteNumCode2 = deleteNumCode2.substring(0, deleteNumCode2.length() - 1);
                                // This local variable shadows the lockUseState field, which holds
                                // the value the caller asked to set, not the one the device
                                // reports.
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

                // Lock state reply. Bytes 3 to 6 are each read as an unsigned value from 0 to 255.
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

                case 37:
                    Log.i("SunLock", "addLockPassword: 添加密码的回调");
                    byte[] bytesDecode24 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode24);
                    if (cipher.verifyResponse(value, bytesDecode24)) {
                        Log.i("SunLock", "check23 成功");
                        if (bytesDecode24[0] == (byte) 0xF5 && bytesDecode24[1] == 0x07) {
                            if (bytesDecode24[2] == 0) {
                                // The value is read from reply byte 3 as an unsigned number and
                                // reported through the time-stamp slot of the callback.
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

                case 39:
                    Log.i("SunLock", "changeAddFingerprintManagement: 进入/退出添加指纹管理的回调");
                    byte[] bytesDecode26 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode26);
                    if (cipher.verifyResponse(value, bytesDecode26)) {
                        Log.i("SunLock", "check25 成功");
                        if (bytesDecode26[0] == (byte) 0xF5 && bytesDecode26[1] == 0x09) {
                            if (bytesDecode26[2] == 0) {
                                // Byte 3 here carries a state value that is passed to the callback
                                // as an unsigned number.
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

                // Key list reply. The payload is rebuilt from both packets by buildCheckBlock. Its
                // byte 0 is the total number of keys, and after it come 2-byte pairs of key code
                // and key property.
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
                                // Reads at most the smaller of the count asked for and the total
                                // the device reports. For example, with total 5 and count 3, bytes
                                // 1 to 6 are read, giving 3 pairs; with total 2 and count 3, bytes
                                // 1 to 4 are read, giving 2 pairs.
                                byte[] infoCopyOfRange = count > total ? Arrays.copyOfRange(buildCheckBlock, 1, total * 2 + 1) : Arrays.copyOfRange(buildCheckBlock, 1, count * 2 + 1);

                                HexLogger.printHex("查询钥匙返回==", infoCopyOfRange);
                                List<KeyInfo> keyInfoList = new ArrayList<>();
                                int a = 0;
                                // Even positions store the code in a; odd positions pair it with
                                // the property and add the entry. A KeyInfo object is created on
                                // every pass, but only the ones made at odd positions are kept.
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
                                    // The total reported is the device's count, which can be
                                    // larger than the number of entries in the list.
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

                // Lock log reply. The 16 decrypted bytes are joined with bytes 16 to 19 of the raw
                // packet, so fields at index 16 and above come from the unencrypted tail of the
                // packet.
                case 50:
                    Log.i("SunLock", "getLockLog: 获取锁日志的回调");
                    byte[] bytesDecode37 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode37);
                    if (cipher.verifyResponse(value, bytesDecode37)) {
                        Log.i("SunLock", "check36 成功");
                        if (bytesDecode37[0] == (byte) 0xF7 && bytesDecode37[1] == 0x01) {
                            if (bytesDecode37[2] == 0) {
                                // The joined record has byte 3 as the log type and bytes 4 to 7 as
                                // the time. Types 0 and 2 carry the key code, the key type and a
                                // 6-byte password at bytes 12 to 17; type 1 carries an error code
                                // at byte 8.
                                byte[] testSm4 = cipher.concat(bytesDecode37, Arrays.copyOfRange(value, 16, 20));
                                LockLog lockLog = new LockLog();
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
                                    // Decodes the password with the platform default charset.
                                    String pwdStr = new String(pwd);
                                    // Cuts the string down only for lengths below 12. A length
                                    // from 6 to 11 is larger than the 6-byte buffer allows, so
                                    // substring would throw; any length of 12 or more leaves all 6
                                    // bytes as they are.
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
                                // Log types other than 0, 1 and 2 are still reported, with only
                                // the type and time filled in.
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

                // Bytes 3 to 6 hold the start of the log range and bytes 7 to 10 hold the end,
                // each as 4 bytes turned into a long.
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

                case 65:
                    Log.i("SunLock", "readCard2: 读卡的回调");
                    byte[] bytesDecode42 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode42);
                    if (cipher.verifyResponse(value, bytesDecode42)) {
                        Log.i("SunLock", "check58 成功");
                        if (bytesDecode42[0] == 0x08 && bytesDecode42[1] == 0x15) {
                            if (bytesDecode42[2] == 0) {
                                // Card data is always 12 bytes, taken from reply bytes 3 to 14.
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

                case 70:
                    Log.i("SunLock", "getLiftControllerId:读取第三方梯控的ID");
                    byte[] bytesDecode45 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode45);
                    if (cipher.verifyResponse(value, bytesDecode45)) {
                        Log.i("SunLock", "check40 成功");
                        if (bytesDecode45[0] == 0x0B && bytesDecode45[1] == 0x01) {
                            if (bytesDecode45[2] == 0) {
                                // The lift controller ID is 3 bytes, turned into an int and then
                                // reported as a decimal string.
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

                case 73:
                    Log.i("SunLock", "openLiftController:停用梯控");
                    byte[] bytesDecode48 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode48);
                    if (cipher.verifyResponse(value, bytesDecode48)) {
                        Log.i("SunLock", "check43 成功");
                        if (bytesDecode48[0] == 0x0B && bytesDecode48[1] == 0x02) {
                            if (bytesDecode48[2] == 0) {
                                if (bondListener != null) {
                                    // The mode byte is passed as a signed byte, so values above
                                    // 127 arrive as negative numbers.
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

                // Byte 3 is the change-time value. Bytes 4 to 7 are a count to which a fixed
                // offset is added before it is reported.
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
                                // The device value is shifted by this fixed offset before it goes
                                // to the callback. For example, a device value of 0 is reported as
                                // 946656000.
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
                                // The 4 version bytes are formatted as dotted hex by ByteUtils.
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
                                    readGroupIdCallback.onLongValue(0, LockErrorMessages.getMessage(0), groupObjectCode);
                                }
                            } else {
                                if (readGroupIdCallback != null) {
                                    readGroupIdCallback.onLongValue(translateCode(bytesDecode59[2]), LockErrorMessages.getMessage(translateCode(bytesDecode59[2])), -1);
                                }
                            }
                        }
                    }
                    break;
                case 92:
                    Log.i("SunLock", "setDeviceGroupId:设置设备组ID");
                    byte[] bytesDecode60 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode60);
                    if (cipher.verifyResponse(value, bytesDecode60)) {
                        Log.i("SunLock", "check53 成功");
                        if (bytesDecode60[0] == 0x02 && bytesDecode60[1] == 0x08) {
                            if (bytesDecode60[2] == 0) {
                                if (deviceGroupCallback != null) {
                                    deviceGroupCallback.onAlarm(0, LockErrorMessages.getMessage(0));
                                }
                            } else {
                                if (deviceGroupCallback != null) {
                                    deviceGroupCallback.onAlarm(translateCode(bytesDecode60[2]), LockErrorMessages.getMessage(translateCode(bytesDecode60[2])));
                                }
                            }
                        }
                    }
                    break;
                case 93:
                    Log.i("SunLock", "gerDeviceGroupId:获取设备组ID");
                    byte[] bytesDecode61 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode61);
                    if (cipher.verifyResponse(value, bytesDecode61)) {
                        Log.i("SunLock", "check54 成功");
                        if (bytesDecode61[0] == 0x02 && bytesDecode61[1] == 0x09) {
                            if (bytesDecode61[2] == 0) {
                                // The device group ID is 2 bytes, while the community group ID
                                // read in state 91 is 4 bytes.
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

                case 1010://读取梯控钥匙
                    Log.i("SunLock", "readRemoteControlLiftKeys:读取梯控钥匙");
                    byte[] bytesDecode74 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode74);
                    if (cipher.verifyResponse(value, bytesDecode74)) {
                        Log.i("SunLock", "result75 成功");
                        if (bytesDecode74[0] == 0x0D && bytesDecode74[1] == 0x04) {
                            if (bytesDecode74[2] == 0) {
                                // The count the device states is capped by the number of whole
                                // 3-byte entries actually in the reply. For example, in a 16-byte
                                // reply, (16 - 4) / 3 = 4, so a stated count of 10 yields only 4
                                // entries.
                                int num = Math.min(bytesDecode74[3] & 0xFF, (bytesDecode74.length - 4) / 3);
                                byte[] keys = new byte[num * 3];
                                System.arraycopy(bytesDecode74, 4, keys, 0, num * 3);
                                List<RemoteControlLiftKeyBean> liftKeyBeans = new ArrayList<>();
                                for (int i = 0; i < num; i++) {
                                    RemoteControlLiftKeyBean b = new RemoteControlLiftKeyBean();
                                    // Each lift key is 3 bytes: number, up floor and down floor.
                                    // They are stored as signed bytes.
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

                case 1012: //读取门禁钥匙
                    Log.i("SunLock", "readRemoteControlEntranceKeys: 读取门禁钥匙");
                    byte[] bytesDecode76 = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", bytesDecode76);
                    if (cipher.verifyResponse(value, bytesDecode76)) {
                        Log.i("SunLock", "result77 成功");
                        if (bytesDecode76[0] == 0x0D && bytesDecode76[1] == 0x06) {
                            if (bytesDecode76[2] == 0) {
                                // Uses the same 3-byte cap on the entry count as the lift-key
                                // reply in state 1010.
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
            HexLogger.printHex("蓝牙返回--status", value);
            if (value.length == 20) {
                // Byte 0 selects the event group, byte 1 the event, and byte 2 the status. When
                // byte 2 is non-zero, the event is reported as a translated lock error.
                switch (value[0]) {
                    case (byte) 0xF5:
                        // Fingerprint event. Byte 3 is the result, byte 4 the operation and byte 5
                        // the action. Results 1 to 3 map to card error codes -14 to -16.
                        if (value[1] == 0x0F) {
                            if (value[2] == 0) {
                                int operation = value[4] & 0xFF;
                                int action = value[5] & 0xFF;
                                // A result byte outside 0 to 3 produces no callback.
                                switch (value[3]) {
                                    case 0x00:
                                        // Only a successful event stores its first 12 bytes in
                                        // lastData. Failed events leave the earlier value in
                                        // place.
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
                        // Door status event. Result bytes 1 to 5 map to -17 to -21 and result byte
                        // 6 maps to -25. Since the event checks are separate ifs, only the value
                        // of byte 1 decides which of them runs.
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
                        // Device code event, used only when the status is 0. Two 6-byte codes are
                        // read, from bytes 4 to 9 and bytes 12 to 17.
                        if (value[1] == 0x15 && value[2] == 0) {
                            lastData = Arrays.copyOfRange(value, 0, 12);
                            byte[] codeBytes = new byte[6];
                            System.arraycopy(value, 4, codeBytes, 0, 6);
                            String code = ByteUtils.bytesToHex(codeBytes);
                            // The buffer is reused for the second code. This works because the
                            // first code has already been turned into a string.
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
                                        // Failure results here take their messages from
                                        // LockErrorMessages, while the other events above take
                                        // theirs from CardErrorMessages.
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
                    // Card event, group 08 04. Result values 0 to 5 map to codes -11, -12, -13,
                    // -26, -27 and -28, and each code carries a different payload.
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

                                // Result 3 reports a 4-byte card code from bytes 4 to 7 and an
                                // operation byte from byte 8.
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

                                // Result 4 reports the 2 bytes at positions 4 and 5 in the last
                                // argument of the callback.
                                case 0x04:
                                    operation = -27;
                                    byte[] endByte = Arrays.copyOfRange(value, 4, 6);
                                    if (alarmListener != null) {
                                        alarmListener.onKeyMaterial(operation, CardErrorMessages.getMessage(operation), 0, 0, null, endByte);
                                    }
                                    break;

                                // Result 5 reports a 4-byte time from bytes 4 to 7, an operation
                                // type from byte 8, and two 2-byte fields from bytes 9 to 10 and
                                // 11 to 12.
                                case 0x05:
                                    operation = -28;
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
}
