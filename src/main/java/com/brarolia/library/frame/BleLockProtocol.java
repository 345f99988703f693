/*
 * Drives a Bluetooth LE lock over one GATT write characteristic and one notify characteristic. It
 * implements a few LockCommandListener operations and leaves most of the others with empty bodies.
 * Each implemented operation stores its callback, its key material and an operation code in
 * fields, then sends the first command of a chain. Outgoing packets get CR LF appended and are
 * split into 20-byte chunks; only the first chunk is written at once, and the rest wait for
 * writeNextPacket. Incoming bytes are gathered by onCharacteristicWrite until a frame ends, then
 * parseResponse decrypts the frame and, based on the reply's sequence and echoed command byte,
 * either sends the next command of the chain or reports to the stored callback. onGattConnected
 * must run before any send, because gatt and writeCharacteristic are only assigned there.
 */
package com.brarolia.library.frame;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.brarolia.library.ble.ClientConfigUuids;
import com.brarolia.library.ble2.LockCommandListener;
import com.brarolia.library.callback.AckResultCallback;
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
import com.brarolia.library.callback.AlarmCallback;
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
import com.brarolia.library.module.RemoteControlEntranceKeyBean;
import com.brarolia.library.module.RemoteControlLiftKeyBean;
import com.brarolia.library.utils.ByteUtils;
import com.brarolia.library.utils.LockErrorMessages;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * Util related to lock
 */

public class BleLockProtocol implements LockCommandListener{

    /**
     * Connection handle saved by onGattConnected; sendPacket and writeNextPacket skip the GATT
     * write while it is null.
     */
    private BluetoothGatt gatt;
    /**
     * Characteristic matched by UUID in onGattConnected that every outgoing chunk is written to;
     * sendPacket only sets the first chunk's value on it when it is non-null.
     */
    private BluetoothGattCharacteristic writeCharacteristic;

    /**
     * Chunks of the current outgoing packet that are not yet written. sendPacket replaces the
     * whole queue, so starting a new packet drops any chunks left over from the previous one.
     * writeNextPacket drains it one chunk per call.
     */
    private Queue<byte[]> pendingPackets;
    /**
     * Count of bytes gathered in receiveBuffer for the frame in progress; reset to zero after each
     * parsed frame and on overflow.
     */
    private int receivedLength = 0;
    /**
     * Reassembly buffer for incoming chunks, fixed at 256 bytes; a frame that would grow past that
     * is discarded rather than parsed.
     */
    private byte[] receiveBuffer = new byte[256];

    /**
     * Result callbacks for the flows. adminCallback receives the admin check plus time calibration
     * result, unlockListener the user time check plus unlock result, and callback the key setup
     * result. parseResponse reports only through the ones that are non-null.
     */
    private CalibrateTimeCallback adminCallback;
    private ProgressCallback lockCallback;
    private IdResultCallback unlockListener;
    private  KeyDataResultCallback callback;

    /**
     * Passed to every encryptPayload and decryptPayload call. Each flow start sets key and iv to
     * the same array, and a successful key reply replaces both with the bytes it carries.
     */
    private byte[] key;
    private byte[] iv;
    /**
     * Admin password and lock code. After a key reply they are filled from random bytes, sent by
     * sendAddAdmin and returned through onKeyData. lockCode is also added to the lock's timestamp
     * when the unlock value is built.
     */
    private String password = "";
    private String lockCode = "";

    /**
     * Default validity window that sendLongPacket uses when it is given a start or end of 0.
     */
    Calendar startTime = Calendar.getInstance();
    Calendar endTime = Calendar.getInstance();

    // 当前操作：4 用户校验时间后开锁，5 管理员校验后校准时间
    private int operation = 0;

    /**
     * Header shared by every packet built in this class, including the follow-up commands sent
     * from parseResponse.
     */
    private static HeaderParams defaultHeader = new HeaderParams((byte) 5, (byte) 4, (byte) 1, (short) 1, (short) 1);



    /**
     * Sets the year, month, day, hour, minute and second fields of both default calendars.
     * MILLISECOND keeps the value from Calendar.getInstance, so getTimeInMillis need not land on a
     * whole second.
     */
    public BleLockProtocol() {
        super();
        startTime.set(Calendar.YEAR, 2015);
        startTime.set(Calendar.MONTH, 0);
        startTime.set(Calendar.DAY_OF_MONTH, 1);
        startTime.set(Calendar.HOUR, 0);
        startTime.set(Calendar.MINUTE, 0);
        startTime.set(Calendar.SECOND, 0);
        endTime.set(Calendar.YEAR, 2030);
        endTime.set(Calendar.MONTH, 0);
        endTime.set(Calendar.DAY_OF_MONTH, 1);
        endTime.set(Calendar.HOUR, 0);
        endTime.set(Calendar.MINUTE, 0);
        endTime.set(Calendar.SECOND, 0);
    }


    /**
     * Starts the key setup flow. Both key and iv become BleConstants.DEFAULT_KEY, so the key
     * request is encrypted with that value. The reply is handled under sequence 25 in
     * parseResponse, which sends the add-admin command (86); its success reply then reaches
     * callback.onKeyData with code 0.
     */
    @Override
    public void sendBooleanStringPacket(boolean isNeedTime, String password,
                                        byte[] key, KeyDataResultCallback callback) {
        this.callback = callback;
        this.key = BleConstants.DEFAULT_KEY;
        this.iv = BleConstants.DEFAULT_KEY;
        requestAesKey(defaultHeader, "");
    }

    /**
     * Empty body: the connection stays open, and queued chunks and buffered bytes are left in
     * place.
     */
    @Override
    public void disconnect() {

    }


    /**
     * Starts the user unlock flow (operation 4). A start or end of 0 falls back to the default
     * window, the lock MAC string is stored as lockCode, and key2 serves as both key and iv. Both
     * times are formatted as yyMMddHHmm and sent by sendCheckUserTime with 0 as the random value.
     * A successful 85 reply leads to sendUnlockCommand, and the 71 reply reaches onIdResult.
     */
    @Override
    public void sendLongPacket(String lockMac, long startTime, long endTime, int timeOut,
                               byte[] key2, IdResultCallback callback) {
        if (startTime == 0) {
            startTime = this.startTime.getTimeInMillis();
        }
        if (endTime == 0) {
            endTime = this.endTime.getTimeInMillis();
        }
        this.unlockListener = callback;
        this.operation = 4;
        // parseResponse later passes this value to Long.valueOf while building the unlock value,
        // so the flow only continues if it holds decimal digits.
        this.lockCode = lockMac;
        this.key = key2;
        this.iv = key2;
        sendCheckUserTime(ByteUtil.formatDate(new Date(startTime),"yyMMddHHmm"), ByteUtil.formatDate(new Date(endTime),"yyMMddHHmm"),0);
    }
    /**
     * 校验管理员身份后校准时间
     */
    @Override
    public void sendStringIntPacket(String password, int timeOut, byte[] key2, CalibrateTimeCallback callback) {
        // Operation 5 makes a successful 65 reply go on to sendTimeCalibration, and the 67 reply
        // that follows reaches adminCallback.calibrateTime.
        this.adminCallback = callback;
        this.operation = 5;
        this.password = password;
        this.key = key2;
        this.iv = key2;
        // timeOut fills the three-byte lock code slot of the check-admin payload. The password's
        // bytes are turned into digit values there, so the password must consist of ASCII digits.
        sendCheckAdmin(defaultHeader, password.getBytes(), timeOut);
        Log.i("ZeusLock", "adminUnlock: admin unlock");

    }


    /**
     * Empty body, like most overrides down to sendLiftKeys: the call sends nothing and its
     * callback is never invoked.
     */
    @Override
    public void sendKeyCommand(byte Cmd, byte[] data, byte[] key2, StatusCallback callback) {

    }

    @Override
    public void sendStatePacket(int sequence, int len, byte[] data, StateCallback callback) {

    }

    @Override
    public void sendStatePacketAlt(int sequence, int len, byte[] data, StateCallback callback) {

    }

    @Override
    public void sendBytesState(byte[] data, StateCallback callback) {

    }

    @Override
    public void sendLiftControllerModePacket(int sequence, int len, byte[] data, LiftControllerModeCallback callback) {

    }

    @Override
    public void sendStringPacket(int sequence, String time, String password, byte[] key, PowerCallback callback) {

    }

    @Override
    public void sendNotifyPacket(int sequence, int len, byte[] data, NotifyCallback callback) {

    }

    @Override
    public void sendReadPacket(int sequence, int len, byte[] data, ReadCallback callback) {

    }

    @Override
    public void sendPacketWithIndex(int index, int sequence, int len, byte[] keys, BytesCallback callback) {

    }

    @Override
    public void sendPacketWithIndexAlt(int index, int sequence, int len, byte[] keys, KeyListCallback callback) {

    }


    @Override
    public void sendFaultPacket(int sequence, int len, byte[] data, FaultResultCallback callback) {

    }

    @Override
    public void sendTimedVersionPacket(long time, byte[] data, VersionCallback callback) {

    }

    @Override
    public void sendTimedLockLogPacket(long time, byte[] data, LockLogCallback callback) {

    }

    @Override
    public void sendEnable(int sequence, byte[] data, EnableCallback callback) {

    }

    @Override
    public void sendFlagsStringPacket(boolean clock, boolean reminder, boolean autoDrop, String password, byte[] key, TimeStampCallback callback) {

    }

    @Override
    public void sendSlotFlagsPacket(boolean force, boolean alarms, boolean items, boolean remoteGeofence, byte[] key, SlotCallback callback) {

    }
    @Override
    public void sendAuthFlagsPacket(boolean bt, boolean wintercircle, boolean emergency, boolean deadbolt, byte[] key, AuthCallback callback) {

    }

    @Override
    public void sendNamedPacket(int sequence, String opcode, byte[] key, RegisterCallback callback) {

    }

    @Override
    public void sendLock(boolean fromDB, byte[] data, LockCallback callback) {

    }

    @Override
    public void sendReset(int sequence, byte[] data, ResetCallback callback) {

    }

    @Override
    public void sendLiftControllerSetId(int sequence, byte[] data, LiftControllerSetIdCallback callback) {

    }

    @Override
    public void sendEventResult(int sequence, byte[] data, EventResultCallback callback) {

    }

    @Override
    public void sendConnectResult(int sequence, byte[] data, ConnectResultCallback callback) {

    }

    @Override
    public void sendFirmwareResult(int sequence, byte[] data, FirmwareResultCallback callback) {

    }

    @Override
    public void sendSecret(int sequence, byte[] data, SecretCallback callback) {

    }

    @Override
    public void sendPassword(int sequence, byte[] data, PasswordCallback callback) {

    }

    @Override
    public void sendStatusResult(int sequence, byte[] data, StatusResultCallback callback) {

    }

    @Override
    public void sendGroupId(int sequence, byte[] data, ConnectionCallback callback) {

    }

    @Override
    public void sendToken(int sequence, byte[] data, TokenCallback callback) {

    }

    @Override
    public void sendDeviceGroupId(int deviceGroupId, byte[] data, SetDeviceGroupIdCallback callback) {

    }

    @Override
    public void sendCheck(int sequence, byte[] data, CheckCallback callback) {

    }

    @Override
    public void sendModeChange(int sequence, byte[] data, ModeChangeCallback callback) {

    }

    @Override
    public void sendGroupResult(int sequence, byte[] data, GroupResultCallback callback) {

    }

    @Override
    public void sendLiftControllerTime(int sequence, byte[] data, LiftControllerTimeCallback callback) {

    }

    @Override
    public void sendAlarm(int sequence, byte[] data, AlarmCallback callback) {

    }

    @Override
    public void sendConfirm(int sequence, byte[] data, ConfirmCallback callback) {

    }

    @Override
    public void sendBytesValue(byte[] data, ValueResultCallback callback) {

    }

    @Override
    public void sendBytesKeyMaterial(byte[] data, KeyMaterialCallback callback) {

    }

    @Override
    public void sendBytesCheckAlt(byte[] data, CheckCallback callback) {

    }


    @Override
    public void sendTimedVersionPacketAlt(long time, byte[] data, VersionCallback callback) {

    }

    @Override
    public void sendValue(int sequence, byte[] data, ValueResultCallback callback) {

    }

    @Override
    public void sendTimeResult(int sequence, byte[] data, TimeResultCallback callback) {

    }

    @Override
    public void sendClock(boolean fromDB, byte[] data, ClockCallback callback) {

    }

    @Override
    public void sendDelete(boolean fromDB, byte[] data, DeleteCallback callback) {

    }

    @Override
    public void sendInfo(int sequence, byte[] data, InfoCallback callback) {

    }

    @Override
    public void sendSync(boolean fromDB, byte[] data, SyncCallback callback) {

    }

    @Override
    public void sendRead(int sequence, byte[] data, ReadCallback callback) {

    }

    @Override
    public void sendLink(int sequence, byte[] data, LinkCallback callback) {

    }

    @Override
    public void sendBytesConfirm(byte[] data, ConfirmCallback callback) {

    }

    @Override
    public void sendBytesCheck(byte[] data, CheckCallback callback) {

    }


    @Override
    public void sendBytesPair(byte[] data, PairCallback callback) {

    }

    @Override
    public void sendBytesWrite(byte[] data, WriteCallback callback) {

    }

    @Override
    public void sendBytesCode(byte[] data, CodeCallback callback) {

    }

    @Override
    public void sendBytesToken(byte[] data, TokenCallback callback) {

    }

    @Override
    public void sendBytesRange(byte[] data, RangeCallback callback) {

    }

    @Override
    public void sendBytesFlag(byte[] data, FlagCallback callback) {

    }

    @Override
    public void sendBytesConfig(byte[] data, ConfigCallback callback) {

    }

    @Override
    public void sendBytesRecord(byte[] data, RecordCallback callback) {

    }

    @Override
    public void sendBytesUnlock(byte[] data, UnlockCallback callback) {

    }

    @Override
    public void sendBytesSwitch(byte[] data, SwitchCallback callback) {

    }

    @Override
    public void sendBytesData(byte[] data, DataCallback callback) {

    }

    @Override
    public void sendBytesName(byte[] data, NameCallback callback) {

    }

    @Override
    public void sendBytesLockId(byte[] data, LockIdCallback callback) {

    }

    @Override
    public void sendBytesRemoteLiftKeys(byte[] data, RemoteLiftKeysCallback callback) {

    }

    @Override
    public void sendBytesKeyCount(byte[] data, KeyCountCallback callback) {

    }

    @Override
    public void sendBytesRemoteEntranceKeys(byte[] data, RemoteEntranceKeysCallback callback) {

    }

    @Override
    public void sendGroupIdRequest(byte[] data, LongValueCallback callback) {

    }

    @Override
    public void sendBytesEnable(byte[] data, EnableCallback callback) {

    }

    @Override
    public void sendBytesLimit(byte[] data, LimitCallback callback) {

    }

    @Override
    public void sendBytesFirmwareVersion(byte[] data, FirmwareVersionCallback callback) {

    }

    @Override
    public void sendBytesModeChange(byte[] data, ModeChangeCallback callback) {

    }

    @Override
    public void sendBytesTimeSync(byte[] data, TimeSyncCallback callback) {

    }

    @Override
    public void sendEncryptedBytes(byte[] key, byte[] data, StatusCallback callback) {

    }
    @Override
    public void sendStringIntPacketAlt(String mac, int index, byte[] keys, CalibrateTimeCallback callback) {

    }

    @Override
    public void sendEntranceKeys(List<RemoteControlEntranceKeyBean> detailsMap, byte[] keys, ScheduleResultCallback callback) {

    }

    @Override
    public void sendLiftKeys(List<RemoteControlLiftKeyBean> detailsMap, byte[] keys, AckResultCallback callback) {

    }


    /**
     * These three setters keep nothing, so parseResponse never reports to the callbacks passed in
     * here.
     */
    @Override
    public void setCallback(DoorStatusCallback doorStatusCallback) {

    }

    @Override
    public void setConnectCallback(  StringResultCallback powerCallback) {

    }

    @Override
    public void setScanCallback(final SettingsResultCallback scanCallback) {

    }



    /**
     * Must run after services are discovered. It stores gatt, picks the write characteristic, and
     * turns on notifications for the notify characteristic by setting the local flag and writing
     * ENABLE_NOTIFICATION_VALUE to its client configuration descriptor.
     */
    @Override
    public void onGattConnected(BluetoothGatt gatt) {
        // A null gatt is rejected immediately instead of failing later inside a send.
        if (gatt == null) {
            throw new IllegalArgumentException();
        }
        this.gatt = gatt;

        // BluetoothGatt.getService returns null when the device lacks the service, and the next
        // line dereferences the result, so the service must be present.
        BluetoothGattService service = gatt.getService(UUID.fromString("00001910-0000-1000-8000-00805f9b34fb"));

        List<BluetoothGattCharacteristic> allCharacteristics = service.getCharacteristics();

        // UUIDs are compared as lowercase strings, which matches UUID.toString. Other
        // characteristics are ignored, and if several match, the last one wins.
        for (BluetoothGattCharacteristic characteristic1 : allCharacteristics) {

            if (characteristic1.getUuid().toString().equals("0000fff2-0000-1000-8000-00805f9b34fb")) {
                this.writeCharacteristic = characteristic1;
                Log.i("ZeusLock", "getService: 找到UUID_WRITE");
            }
            else if (characteristic1.getUuid().toString().equals("0000fff4-0000-1000-8000-00805f9b34fb")) {
                // Both the local notification flag and the descriptor write are needed for reply
                // chunks to arrive. getDescriptor returns null when the descriptor is absent, so
                // it must exist.
                this.gatt.setCharacteristicNotification(characteristic1, true);
                BluetoothGattDescriptor descriptor = characteristic1.getDescriptor(ClientConfigUuids.descriptorUuid);
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                this.gatt.writeDescriptor(descriptor);
                Log.i("ZeusLock", "getService: 找到UUID_NOTIFY");
            }
        }

    }

    /**
     * 校准时间
     */
    private void sendTimeCalibration() {
        Log.i("ZeusLock", "calibrateTime: calibrate time");
        // Sends the current time as command 67, encrypted with the key set by the admin flow. The
        // yyMMddHHmm string goes through ByteUtils.hexToBytes before encryption.
        Packet packet =new Packet(defaultHeader);
        String time = ByteUtil.formatDate(new Date(),"yyMMddHHmm");
        byte[] data = ByteUtils.hexToBytes(time);
        packet.setSequence((byte) 67);
        packet.encryptPayload(2, data, this.key, this.iv);
        sendPacket(packet.toBytes());
    }

    /**
     * Frames and queues one packet. It appends CR LF, splits the result into chunks of at most 20
     * bytes, and writes only the first chunk. For a 45-byte packet the framed length is 47: the
     * loop takes 20 (length 27, offset 20), then 20 (length 7, offset 40), then 7 (length -13),
     * giving three chunks.
     */
    private void sendPacket(byte[] packetBytes) {
        pendingPackets = new LinkedList<>();

        byte advice=packetBytes[3];
        int payloadLength = packetBytes.length;
        byte[] dataWithCRLF = new byte[packetBytes.length + 2];

        System.arraycopy(packetBytes, 0, dataWithCRLF, 0, payloadLength);

        // CR LF goes after the encoded packet bytes and ends the frame.
        dataWithCRLF[payloadLength] = 0x0d;//CR
        dataWithCRLF[payloadLength + 1] = 0x0a;//LF

        int length = payloadLength + 2;
        byte[] sendData;
        int offset = 0;
        while (length > 0) {
            int sendLength = Math.min(length, 20);
            sendData = new byte[sendLength];
            System.arraycopy(dataWithCRLF, offset, sendData, 0,
                    sendData.length);
            pendingPackets.add(sendData);//分包

            // length drops by a full 20 even on a shorter last chunk; it then reaches zero or
            // below, which ends the loop.
            length -= 20;
            offset += sendLength;
        }

        // Polling removes the first chunk from the queue, so the next writeNextPacket call starts
        // with the second chunk.
        if (writeCharacteristic != null) {
            writeCharacteristic.setValue(pendingPackets.poll());
        }
        if (gatt != null) {
            gatt.writeCharacteristic(writeCharacteristic);
        }
        Log.i("ZeusLock", "sendCommand: 发送数据完成");

    }
    /**
     * Collects the bytes of one reply frame across calls. Each call appends to receiveBuffer; once
     * the frame is complete, it trims the frame, passes it to parseResponse, and starts a fresh
     * 256-byte buffer.
     */
    @Override
    public void onCharacteristicWrite(BluetoothGattCharacteristic characteristic, byte[] receivedData) {
        int receivedDataLength = receivedData.length;
        // Overflow rule: if this chunk does not fit in the space left, the partial frame and this
        // chunk are both discarded, and reassembly restarts with the next chunk.
        if (receivedDataLength > receiveBuffer.length - receivedLength) {
            receivedLength = 0;
            receiveBuffer = new byte[256];
            return;
        }
        System.arraycopy(receivedData, 0, receiveBuffer, receivedLength, receivedDataLength);
        receivedLength += receivedDataLength;

        // A frame ends either on a trailing CR LF, which is cut off, or when ByteUtil.isLastPacket
        // accepts this chunk, in which case nothing is cut from the end.
        if (receivedLength >= 2) {

            /**
             * 如果收到的数据以[0x0d][0x0a]结尾,
             * 去掉开头的0x00和结尾的0x0d 0x0a后解析
             */
            if (receiveBuffer[receivedLength - 2] == 0x0d && 
                    receiveBuffer[receivedLength - 1] == 0x0a) {
                // Leading zero bytes are skipped. For a buffer 00 00 AA BB 0D 0A, receivedLength
                // is 6, index stops at 2, and crcData holds 6 - 2 - 2 = 2 bytes, AA BB.
                byte[] crcData;
                int index = 0;
                while (index < receivedLength) {
                    if (receiveBuffer[index] == 0) {
                        index++;
                    } else {
                        break;
                    }
                }
                // 全为0时保留整个缓冲区
                if (index >= receivedLength) {
                    index = 0;
                }
                crcData = new byte[receivedLength - index - 2];
                System.arraycopy(receiveBuffer, index, crcData, 0, crcData.length);
                parseResponse(crcData);
                // The length and buffer are reset only after parseResponse returns, so the next
                // chunk starts a new frame.
                receivedLength = 0;
                receiveBuffer = null;
                receiveBuffer = new byte[256];
            }
            /**
             * 否则,若该包标志数据结束,同样去掉开头的0x00后解析
             */
            else {
                // Only the latest chunk is tested here, not the whole buffer, and an incomplete
                // frame simply stays buffered.
                if (ByteUtil.isLastPacket(receivedData)) {
                    byte[] crcData;
                    int index = 0;
                    byte[] byteArray = this.receiveBuffer;
                    while (index < receivedLength) {
                        if (byteArray[index] == 0) {
                            index++;
                        } else {
                            break;
                        }
                    }
                    // 全为0时保留整个缓冲区
                    if (index >= receivedLength) {
                        index = 0;
                    }
                    // Unlike the CR LF branch, every byte after the leading zeros is kept. For 00
                    // AA BB CC with receivedLength 4, index is 1 and the frame is AA BB CC.
                    crcData = new byte[receivedLength - index];
                    System.arraycopy(byteArray, index, crcData, 0,
                            crcData.length);
                    parseResponse(crcData);
                    receivedLength = 0;
                    receiveBuffer = null;
                    receiveBuffer = new byte[256];
                }
            }
        }



    }


    /**
     * Sends the key request as sequence 25 with sn's bytes as payload; the key setup flow passes
     * an empty string. The packet is encrypted with whatever key and iv hold at the time, which is
     * the default key in that flow.
     */
    private void requestAesKey(HeaderParams header, String sn) {
        Log.i("ZeusLock", "getAESKey");
        Packet packet =new Packet(header);
        packet.setSequence((byte) 25);
        byte[] data = sn.getBytes();
        packet.encryptPayload(2, data, key, iv);
        sendPacket(packet.toBytes());
    }


    /**
     * 添加管理员
     *
     * @param password
     * @param code
     */
    private void sendAddAdmin(HeaderParams header, String password, String code) {
        // Builds the 14-byte add-admin payload (command 86). Bytes 0 to 9 hold the password
        // characters as digit values, right-aligned with zeros in front; bytes 10 to 13 hold the
        // parsed code. With password 1234, bytes 6 to 9 are 1, 2, 3, 4 and bytes 0 to 5 are 0.
        Packet packet = new Packet(header);
        byte[] data = new byte[14];
        packet.setSequence((byte) 86);

        //密码右对齐,前面补0
        int j = 9;
        // The password may have at most 10 characters; an eleventh would drive j to -1 and throw
        // ArrayIndexOutOfBoundsException. Each character is stored as its offset from '0'.
        for (int i = password.length() - 1; i >= 0; i--, j--) {
            data[j] = (byte) (password.charAt(i) - '0');
        }
        for (; j >= 0; j--) {
            data[j] = 0;
        }

        //锁编号
        int lockCode = Integer.valueOf(code);
        Log.i("ZeusLock", "password: ***");
        Log.i("ZeusLock", "unlock:"+lockCode);
        // code was parsed with Integer.valueOf just above, so it must be a decimal int string, or
        // NumberFormatException is thrown. intToBytes must also return at least 4 bytes for this
        // copy.
        byte[] codeData = ByteUtil.intToBytes(lockCode);
        System.arraycopy(codeData, 0, data, 10, 4);

        packet.encryptPayload(2, data, key, iv);
        sendPacket(packet.toBytes());
    }



    /**
     * 校验管理员身份
     *
     * @param password 管理员密码
     */
    private void sendCheckAdmin(HeaderParams header, byte[] password, int lockCode) {
        Log.i("ZeusLock", "checkAdmin: 校验管理员身份");
        // Builds the 13-byte check-admin payload (command 65). Bytes 0 to 9 use the same
        // right-aligned digit layout as sendAddAdmin, taken here from raw bytes minus '0'; bytes
        // 10 to 12 hold lockCode.
        Packet packet =new Packet(header);
        byte[] data = new byte[13];
        packet.setSequence((byte) 65);

        //密码右对齐,前面补0
        int j = 9;
        // At most 10 password bytes fit; more would make j negative and throw
        // ArrayIndexOutOfBoundsException.
        for (int i = password.length - 1; i >= 0; i--, j--) {
            data[j] = (byte) (password[i] - '0');
        }
        for (; j >= 0; j--) {
            data[j] = 0;
        }

        // Only the low 24 bits of lockCode are sent, big-endian. 0x012345 gives 0x01, 0x23, 0x45,
        // and any value above 0xFFFFFF loses its top byte.
        data[10] = (byte) (lockCode >> 16);
        data[11] = (byte) (lockCode >> 8);
        data[12] = (byte) (lockCode);


        packet.encryptPayload(2, data, key, iv);
        sendPacket(packet.toBytes());
    }
    /**
     * 发送开锁指令(普通用户校验时间后)
     * @param timeStamp 时间戳
     */
    private void sendUnlockCommand(HeaderParams header, String timeStamp, byte smth) {
        // Builds the 5-byte unlock payload (command 71). Bytes from 0 hold timeStamp parsed as a
        // decimal int, and byte 4 holds smth, which every shown caller passes as 0.
        Packet packet = new Packet(header);
        packet.setSequence((byte) 71);
        byte[] data = new byte[5];
        // timeStamp must be a decimal string within int range, or Integer.valueOf throws
        // NumberFormatException. The copy uses the full length of the intToBytes result, and byte
        // 4 is then overwritten by the flag.
        byte[] timeBytes = ByteUtil.intToBytes(Integer.valueOf(timeStamp));
        System.arraycopy(timeBytes, 0, data, 0, timeBytes.length);
        data[4] = smth;

        packet.encryptPayload(2, data, key, iv);
        sendPacket(packet.toBytes());
    }

    /**
     * 发送开锁指令(管理员校验后)
     * @param timeStamp 时间戳
     */
    private void sendUnlockSetting(HeaderParams header, String timeStamp, byte smth) {
        // Same payload layout and command 71 as sendUnlockCommand. It is sent from the operation 3
        // branch after an admin check, and its reply is handled under case 71 too.
        Packet packet = new Packet(header);
        packet.setSequence((byte) 71);
        byte[] data = new byte[5];
        byte[] timeBytes = ByteUtil.intToBytes(Integer.valueOf(timeStamp));
        System.arraycopy(timeBytes, 0, data, 0, timeBytes.length);
        data[4] = smth;

        packet.encryptPayload(2, data, key, iv);
        sendPacket(packet.toBytes());
    }

    /**
     * 校验时间(普通用户)
     *
     * @param from
     * @param to
     */
    private void sendCheckUserTime(String from, String to,int random) {
        Log.i("ZeusLock", "checkUserTime: check User time");
        // Builds the 13-byte user time check (command 85). from and to are joined and converted by
        // ByteUtils.hexToBytes, and the first 10 bytes of the result fill bytes 0 to 9, so the
        // conversion must yield at least 10 bytes.
        Packet packet = new Packet(defaultHeader);
        packet.setSequence((byte) 85);
        byte[] _from = ByteUtils.hexToBytes(from + to);
        byte[] data = new byte[13];
        System.arraycopy(_from, 0, data, 0, 10);
        // random fills bytes 10 to 12 big-endian: 0x0A0B0C gives 0A 0B 0C, and the 0 passed by
        // sendLongPacket gives three zero bytes.
        data[10] = (byte) ((random >> 16) & 0xff);
        data[11] = (byte) ((random >> 8) & 0xff);
        data[12] = (byte) (random & 0xff);

        packet.encryptPayload(2, data, key, iv);
        sendPacket(packet.toBytes());
    }


    //发送队列中的下一个分包
    public  void writeNextPacket(BluetoothGattCharacteristic characteristic) {
        // Writes one queued chunk per call and does nothing once the queue is empty, so each call
        // after a finished write advances the packet by one chunk. sendPacket must have created
        // the queue first, or size() throws NullPointerException.
        if (pendingPackets.size() > 0) {
            byte[] pendingData = pendingPackets.poll();
            characteristic.setValue(pendingData);
            if (gatt != null) {
                gatt.writeCharacteristic(characteristic);
            }
        }
    }

    /**
     * Parses one frame. Packet validates it, and decryptPayload with the current key and iv yields
     * the reply, where byte 0 is the echoed command and byte 1 the success flag (1 means success).
     * Sequence 25 answers the key request; sequence 84 carries replies to commands 86, 65, 71, 67
     * and 85.
     */
    private void parseResponse(byte[] response) {
        Packet packet = new Packet(response);
        byte[] decryptedData = null;
        // When validation fails, decryptedData stays null. After the -11 report, the frame also
        // reaches the final else, so callback receives -12 as well.
        if (!packet.isValid()) {
            if (callback != null) {
                callback.onKeyData(-11, LockErrorMessages.getMessage(-11), password, lockCode, key, "",-1);
            }
            Log.i("ZeusLock", "parseData: LOCK_CRC_CHECK_FAIL");
        } else {
            decryptedData = packet.decryptPayload(key, iv);
        }

        //解析类别, 成功/失败, 数据/错误码
        if (null != decryptedData && 0 != decryptedData.length) {
            Log.i("ZeusLock", "反馈指令: " + ((char) decryptedData[0]));
            Log.i("ZeusLock", "成功失败: " + decryptedData[1]);
            Log.i("ZeusLock", "反馈data length: " + decryptedData.length);

            int seq = packet.getSequence();
            if (seq == 25) {
                // On success, the bytes after the two-byte head become both key and iv, so later
                // commands use the lock's key. A password and a lock code are then built from 10
                // random bytes each, and the add-admin command follows with them.
                if (decryptedData[0] == 25 && decryptedData[1]==1) {
                    Log.i("ZeusLock", "parseData: get AES key success");
                    key = Arrays.copyOfRange(decryptedData, 2, decryptedData.length);
                    iv = Arrays.copyOfRange(decryptedData, 2, decryptedData.length);
                    byte[] randomBytes = CryptoUtil.randomBytes(10);
                    byte[] codeByte = CryptoUtil.randomBytes(10);
                    password = new String(randomBytes);
                    lockCode = new String(codeByte);
                    sendAddAdmin(defaultHeader, password, lockCode);
                } else if (decryptedData[0] == 25) {
                    if (decryptedData[2] == 7) {
                        if (callback != null)  callback.onKeyData(-13, LockErrorMessages.getMessage(-13), password, lockCode, key, "",-1);
                        Log.i("ZeusLock", "parseData: LOCK_IS_NOT_SETTING_MODE");
                    } else if (decryptedData[2] == 1) {
                        if (callback != null)  callback.onKeyData(-14, LockErrorMessages.getMessage(-14), password, lockCode, key, "",-1);
                        Log.i("ZeusLock", "parseData: LOCK_GET_AESKEY_FAILED");
                    }
                }

            } else if (seq == 84) {
                // Success replies either send the next command of the flow recorded in operation
                // or report 0. A reply whose operation matches no branch is only logged.
                if (decryptedData[1] == 1) {

                    switch (decryptedData[0]) {
                        case 86:
                            if (callback != null) callback.onKeyData(0, LockErrorMessages.getMessage(0), password, lockCode, key, "",-1);
                            Log.i("ZeusLock", "parseData: Add admin success");

                            break;
                        case 65:
                            Log.i("ZeusLock", "parseData: check admin success");
                            if (operation == 3) {
                                // The lock's timestamp is read from the bytes after the head. Only
                                // a 4-byte value is used; any other length leaves it at 0 before
                                // it is combined with lockCode by NumberUtil.sumAsString.
                                int timeLength = decryptedData.length - 2;
                                byte[] timeData = new byte[timeLength];
                                System.arraycopy(decryptedData, 2, timeData, 0,
                                        timeLength);
                                long timeStamp = 0;
                                if (timeLength == 4) {
                                    timeStamp = ByteUtils.bytesToLong(timeData);
                                }
                                String password = NumberUtil.sumAsString(timeStamp,Long.valueOf(lockCode));
                                sendUnlockSetting(defaultHeader, password, (byte) 0);
                            } else if (operation == 5) {
                                sendTimeCalibration();
                            }
                            break;
                        case 71:
                            Log.i("ZeusLock", "parseData: unlock success");
                            // unlockType stays -1 when the reply has no byte 2. Operation 3
                            // reports it to lockCallback, operation 4 to unlockListener, and any
                            // other operation to no one.
                            byte unlockType = -1;
                            if (decryptedData.length > 2) {
                                unlockType = decryptedData[2];
                            }
                            if (operation == 3) {
                                if (lockCallback != null) lockCallback.onProgress(0, LockErrorMessages.getMessage(0), unlockType);
                            } else if (operation == 4) {
                                if (unlockListener != null) unlockListener.onIdResult(0, LockErrorMessages.getMessage(0), unlockType);
                            }
                            break;
                        // Calibration success goes to adminCallback regardless of the value of
                        // operation.
                        case 67:
                            Log.i("ZeusLock", "parseData: calibrate time success");
                            // 校准成功
                            if (adminCallback != null) adminCallback.calibrateTime(0, LockErrorMessages.getMessage(0));
                            break;
                        case 85:
                            Log.i("ZeusLock", "parseData: 普通用户校验时间成功");
                            if (operation == 4) {
                                // Same timestamp handling as the admin branch. lockCode goes
                                // through Long.valueOf here, so a non-numeric value throws
                                // NumberFormatException before any unlock is sent.
                                int timeLength = decryptedData.length - 2;
                                byte[] timeData = new byte[timeLength];
                                System.arraycopy(decryptedData, 2, timeData, 0,
                                        timeLength);
                                long timeStamp = 0;
                                if (timeLength == 4) {
                                    timeStamp = ByteUtils.bytesToLong(timeData);
                                }
                                String password = NumberUtil.sumAsString(timeStamp,Long.valueOf(lockCode));
                                sendUnlockCommand(defaultHeader, password, (byte) 0);
                            }
                            break;
                        default:
                            break;
                    }

                } else {
                    // Failure reasons are read from byte 2, so the reply must hold at least 3
                    // bytes. 65 with reason 3 gives -15; 71 with 8 gives -17 and with 10 gives
                    // -18; 85 with 14 gives -16. Any other reason is dropped without a callback.
                    switch (decryptedData[0]) {
                        case 65:
                            if (decryptedData[2] == 3) {
                                // -15 goes to both the progress and the calibration callbacks,
                                // whichever of them is set.
                                if (lockCallback != null) lockCallback.onProgress(-15, LockErrorMessages.getMessage(-15),(byte) -1);
                                if (adminCallback != null) adminCallback.calibrateTime(-15, LockErrorMessages.getMessage(-15));
                            }

                            break;
                        case 71:
                            if (decryptedData[2] == 8) {
                                if (unlockListener != null) unlockListener.onIdResult(-17, LockErrorMessages.getMessage(-17), (byte) -1);
                            } else if (decryptedData[2] == 10) {
                                // Reason 10 is also reported to lockCallback; reason 8 reaches
                                // only unlockListener.
                                if (unlockListener != null) unlockListener.onIdResult(-18, LockErrorMessages.getMessage(-18), (byte) -1);
                                if (lockCallback != null) lockCallback.onProgress(-18, LockErrorMessages.getMessage(-18),(byte) -1);
                            }
                            break;
                        case 85:
                            if (decryptedData[2] == 14) {
                                if (unlockListener != null) unlockListener.onIdResult(-16, LockErrorMessages.getMessage(-16), (byte) -1);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

        } else {
            // Reached for a null or empty decryption result, which includes the invalid-packet
            // case above.
            if (callback != null) callback.onKeyData(-12, LockErrorMessages.getMessage(-12), password, lockCode, key, "",-1);
            Log.i("ZeusLock", "parseData: KEY_INVALID");
        }

    }

}
