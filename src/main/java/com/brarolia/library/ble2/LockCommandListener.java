/*
 * Declares the contract for issuing commands to a Bluetooth LE device and routing their results
 * back. Two members take Android GATT objects and three setters register long-lived callbacks,
 * while every send method takes at least one byte array and ends with a typed callback. All
 * members return void, so a caller gets results only through a callback, either the one passed to
 * the send method or one registered earlier. Many send methods differ only in their leading
 * arguments or in the callback type they report to.
 */
package com.brarolia.library.ble2;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.brarolia.library.callback.AckResultCallback;
import com.brarolia.library.callback.AlarmCallback;
import com.brarolia.library.callback.AuthCallback;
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
import com.brarolia.library.module.RemoteControlEntranceKeyBean;
import com.brarolia.library.module.RemoteControlLiftKeyBean;

import java.util.List;

/**
 * Members are implicitly public and abstract, so every implementing class must provide all of
 * them. Adding a member without a default body breaks each existing implementation.
 */
public interface LockCommandListener {

  //连接
  void onGattConnected(BluetoothGatt gatt);
  /**
   * Takes an Android characteristic together with a separate value array rather than reading the
   * value from the characteristic.
   */
  void onCharacteristicWrite(BluetoothGattCharacteristic characteristic, byte[] value);
  /**
   * Unlike the send methods, the three setters register a callback that is not bound to a single
   * command; each takes a different callback type.
   */
  void setCallback(DoorStatusCallback doorStatusCallback);
  /**
   * Its parameter type is SettingsResultCallback, whatever the method name suggests.
   */
  void setScanCallback(SettingsResultCallback scanCallback);
  /**
   * Its parameter type is StringResultCallback.
   */
  void setConnectCallback(StringResultCallback connectCallback);
  /**
   * Takes no arguments and returns nothing, so any outcome must reach the caller through a
   * registered callback.
   */
  void disconnect();

  /**
   * Takes one byte and two byte arrays, and its callback is a StatusCallback even though the
   * parameter is named bytesCallback. sendEncryptedBytes reports to the same callback type.
   */
  void sendKeyCommand(byte b, byte[] bytes, byte[] bytes1, StatusCallback bytesCallback);

  /**
   * This method and sendPacketWithIndexAlt have the same three int arguments and byte array and
   * differ only in callback type: BytesCallback here, KeyListCallback there.
   */
  void sendPacketWithIndex(int i, int i1, int i2, byte[] bytes, BytesCallback bytesCallback);

  void sendPacketWithIndexAlt(int i, int i1, int i2, byte[] bytes, KeyListCallback keyListCallback);

  /**
   * sendStringIntPacketAlt has exactly the same parameter types, so callers choose between the two
   * only by name.
   */
  void sendStringIntPacket(String s, int i, byte[] bytes, CalibrateTimeCallback calibrateTimeCallback);

  void sendFaultPacket(int i, int i1, byte[] bytes, FaultResultCallback faultResultCallback);

  void sendNotifyPacket(int i, int i1, byte[] bytes, NotifyCallback notifyCallback);

  void sendReadPacket(int i, int i1, byte[] bytes, ReadCallback readCallback);

  /**
   * sendStatePacketAlt has identical parameter types, and sendBytesState reports to the same
   * StateCallback without the two int arguments.
   */
  void sendStatePacket(int i, int i1, byte[] bytes, StateCallback stateCallback);

  /**
   * Takes two strings ahead of the byte array and reports to a PowerCallback.
   */
  void sendStringPacket(int i, String s, String s1, byte[] bytes, PowerCallback powerCallback);

  void sendNamedPacket(int i, String s, byte[] bytes, RegisterCallback registerCallback);

  /**
   * From here through sendConfirm, each method takes one int, one byte array and one callback.
   * Several callback types recur elsewhere: ValueResultCallback, ModeChangeCallback,
   * EnableCallback, TokenCallback, CheckCallback and ConfirmCallback also appear in bytes-only
   * methods further down.
   */
  void sendValue(int i, byte[] bytes, ValueResultCallback valueResultCallback);

  void sendStatusResult(int i, byte[] bytes, StatusResultCallback statusResultCallback);

  void sendLiftControllerSetId(int i, byte[] bytes, LiftControllerSetIdCallback liftControllerSetIdCallback);

  void sendConnectResult(int i, byte[] bytes, ConnectResultCallback connectResultCallback);

  void sendSecret(int i, byte[] bytes, SecretCallback secretCallback);

  void sendTimeResult(int i, byte[] bytes, TimeResultCallback timeResultCallback);

  void sendEventResult(int i, byte[] bytes, EventResultCallback eventResultCallback);

  void sendFirmwareResult(int i, byte[] bytes, FirmwareResultCallback firmwareResultCallback);

  void sendGroupResult(int i, byte[] bytes, GroupResultCallback groupResultCallback);

  void sendModeChange(int i, byte[] bytes, ModeChangeCallback modeChangeCallback);

  void sendInfo(int i, byte[] bytes, InfoCallback infoCallback);

  void sendPassword(int i, byte[] bytes, PasswordCallback passwordCallback);

  void sendEnable(int i, byte[] bytes, EnableCallback enableCallback);

  void sendLiftControllerTime(int i, byte[] bytes, LiftControllerTimeCallback liftControllerTimeCallback);

  void sendReset(int i, byte[] bytes, ResetCallback resetCallback);

  void sendToken(int i, byte[] bytes, TokenCallback tokenCallback);

  void sendAlarm(int i, byte[] bytes, AlarmCallback alarmCallback);

  /**
   * The int is named groupId here and deviceGroupId in sendDeviceGroupId, but the two report to
   * different callback types.
   */
  void sendGroupId(int groupId, byte[] bytes, ConnectionCallback connectionCallback);

  void sendLink(int i, byte[] bytes, LinkCallback linkCallback);

  /**
   * sendReadPacket also reports to ReadCallback but takes two int arguments instead of one.
   */
  void sendRead(int i, byte[] bytes, ReadCallback readCallback);

  void sendDeviceGroupId(int deviceGroupId, byte[] bytes, SetDeviceGroupIdCallback setDeviceGroupIdCallback);

  void sendCheck(int i, byte[] bytes, CheckCallback checkCallback);

  void sendConfirm(int i, byte[] bytes, ConfirmCallback confirmCallback);

  /**
   * The two timed methods take a long ahead of the bytes; sendTimedVersionPacketAlt repeats this
   * signature exactly.
   */
  void sendTimedVersionPacket(long l, byte[] bytes, VersionCallback versionCallback);

  void sendTimedLockLogPacket(long l, byte[] bytes, LockLogCallback lockLogCallback);

  void sendLiftControllerModePacket(int i, int i1, byte[] bytes, LiftControllerModeCallback liftControllerModeCallback);

  /**
   * From here through sendFlagsStringPacket, boolean flags precede a String and the byte array.
   */
  void sendBooleanStringPacket(boolean b, String s, byte[] bytes, KeyDataResultCallback keyDataResultCallback);

  void sendFlagsStringPacket(boolean b, boolean b1, boolean b2, String s, byte[] bytes, TimeStampCallback timeStampCallback);

  /**
   * This method and sendSlotFlagsPacket both take four booleans and differ only in callback type.
   */
  void sendAuthFlagsPacket(boolean b, boolean b1, boolean b2, boolean b3, byte[] bytes, AuthCallback authCallback);

  void sendSlotFlagsPacket(boolean b, boolean b1, boolean b2, boolean b3, byte[] bytes, SlotCallback slotCallback);

  /**
   * From here through sendSync, each method takes a single boolean ahead of the bytes.
   */
  void sendClock(boolean b, byte[] bytes, ClockCallback clockCallback);

  void sendDelete(boolean b, byte[] bytes, DeleteCallback deleteCallback);

  void sendLock(boolean b, byte[] bytes, LockCallback lockCallback);

  void sendSync(boolean b, byte[] bytes, SyncCallback syncCallback);

  /**
   * Takes the most leading arguments of any send method: a String, two longs and an int.
   */
  void sendLongPacket(String s, long l, long l1, int i, byte[] bytes, IdResultCallback idResultCallback);

  /**
   * From here through sendBytesConfirm, each method takes only a byte array and a callback, so the
   * callback type alone distinguishes them by signature.
   */
  void sendBytesValue(byte[] bytes, ValueResultCallback valueResultCallback);

  void sendBytesTimeSync(byte[] bytes, TimeSyncCallback timeSyncCallback);

  void sendBytesModeChange(byte[] bytes, ModeChangeCallback modeChangeCallback);

  void sendBytesState(byte[] bytes, StateCallback stateCallback);

  void sendBytesFirmwareVersion(byte[] bytes, FirmwareVersionCallback firmwareVersionCallback);

  void sendBytesLimit(byte[] bytes, LimitCallback limitCallback);

  void sendBytesEnable(byte[] bytes, EnableCallback enableCallback);

  /**
   * Unlike the surrounding bytes-only methods, this one reports to a LongValueCallback.
   */
  void sendGroupIdRequest(byte[] bytes, LongValueCallback longValueCallback);

  void sendBytesKeyMaterial(byte[] bytes, KeyMaterialCallback keyMaterialCallback);

  void sendBytesRemoteEntranceKeys(byte[] bytes, RemoteEntranceKeysCallback remoteEntranceKeysCallback);

  void sendBytesKeyCount(byte[] bytes, KeyCountCallback keyCountCallback);

  void sendBytesRemoteLiftKeys(byte[] bytes, RemoteLiftKeysCallback remoteLiftKeysCallback);

  void sendBytesLockId(byte[] bytes, LockIdCallback lockIdCallback);

  void sendBytesName(byte[] bytes, NameCallback nameCallback);

  void sendBytesData(byte[] bytes, DataCallback dataCallback);

  void sendBytesSwitch(byte[] bytes, SwitchCallback switchCallback);

  void sendBytesUnlock(byte[] bytes, UnlockCallback unlockCallback);

  void sendBytesRecord(byte[] bytes, RecordCallback recordCallback);

  void sendBytesConfig(byte[] bytes, ConfigCallback configCallback);

  void sendBytesFlag(byte[] bytes, FlagCallback flagCallback);

  void sendBytesRange(byte[] bytes, RangeCallback rangeCallback);

  void sendBytesCode(byte[] bytes, CodeCallback codeCallback);

  void sendBytesToken(byte[] bytes, TokenCallback tokenCallback);

  void sendBytesWrite(byte[] bytes, WriteCallback writeCallback);

  void sendBytesPair(byte[] bytes, PairCallback pairCallback);

  void sendBytesCheck(byte[] bytes, CheckCallback checkCallback);

  void sendBytesConfirm(byte[] bytes, ConfirmCallback confirmCallback);

  /**
   * Takes two byte arrays, like sendKeyCommand but without the leading byte, and reports to the
   * same StatusCallback type.
   */
  void sendEncryptedBytes(byte[] bytes, byte[] bytes1, StatusCallback statusCallback);

  /**
   * The two list-taking methods pass typed key beans alongside the bytes. The entrance variant
   * reports to a ScheduleResultCallback and the lift variant to an AckResultCallback.
   */
  void sendEntranceKeys(List<RemoteControlEntranceKeyBean> list, byte[] bytes, ScheduleResultCallback scheduleResultCallback);

  void sendLiftKeys(List<RemoteControlLiftKeyBean> list, byte[] bytes, AckResultCallback ackResultCallback);

  /**
   * Same parameter types as sendStatePacket, with descriptive parameter names.
   */
  void sendStatePacketAlt(int protocolType, int protocolValue, byte[] encryptedPacket, StateCallback callback);

  /**
   * Same parameter types as sendTimedVersionPacket.
   */
  void sendTimedVersionPacketAlt(long timestamp, byte[] data, VersionCallback callback);

  /**
   * Same parameter types as sendStringIntPacket.
   */
  void sendStringIntPacketAlt(String packetType, int value, byte[] data, CalibrateTimeCallback callback);

  /**
   * Same parameter types as sendBytesCheck.
   */
  void sendBytesCheckAlt(byte[] data, CheckCallback callback);
}
