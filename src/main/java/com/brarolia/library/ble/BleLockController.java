/*
 * Drives one lock over a single GATT service. onGattConnected picks four write characteristics and
 * subscribes to two notifying ones. Every outgoing packet goes through enqueueWrite, which keeps a
 * FIFO so that only one characteristic write is outstanding until onWriteComplete starts the next.
 * Each request method stores its callback, builds a packet of a header byte plus an encoded
 * payload, and records in lastCommand which reply it expects. onCharacteristicWrite reads each
 * reply by characteristic and lastCommand, then either reports through the callback or sends the
 * next step of the chain. Because lastCommand, mode, pwdA, pwdB, startValue, endValue, adminFlag
 * and adminTag are single shared fields, one flow must finish before another starts.
 */
package com.brarolia.library.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.util.Log;
import android.util.Pair;

import com.brarolia.library.ble2.LockCommandListener;
import com.brarolia.library.callback.AckResultCallback;
import com.brarolia.library.callback.AlarmCallback;
import com.brarolia.library.callback.AuthCallback;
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
import com.brarolia.library.callback.BytesCallback;
import com.brarolia.library.callback.DoorStatusCallback;
import com.brarolia.library.module.RemoteControlEntranceKeyBean;
import com.brarolia.library.module.RemoteControlLiftKeyBean;
import com.brarolia.library.utils.ByteUtils;
import com.brarolia.library.utils.CodeUtils;
import com.brarolia.library.utils.LockErrorMessages;
import com.brarolia.library.utils.Epoch2000;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

/**
 * Holds one BluetoothGatt, one write queue and one expected-reply code at a time, so each instance
 * serves one lock connection and one request chain at once.
 */
public class BleLockController implements LockCommandListener {
    private final boolean enabled = true;
    /**
     * Default bounds of the user's validity window, used by sendLongPacket in place of a start or
     * end of 0; the initializer block below sets their date and time fields.
     */
    Calendar startTime = Calendar.getInstance();
    Calendar endTime = Calendar.getInstance();
    /**
     * Code of the reply expected next. The writers set it in hex (0x0a to 0x11) and
     * onCharacteristicWrite switches on the same values in decimal (10 to 17), so for example
     * sendAdminTime's 0x11 is case 17. The initial -1 matches no case, so data arriving before any
     * request is ignored.
     */
    int lastCommand = -1;
    /**
     * 100 marks the time-calibration flow started by setTimeCallback or sendStringIntPacket; case
     * 10 also tests 101, which routes the reply to sendAdminOpenKey.
     */
    int mode = -1;
    /**
     * Converted start and end of the user period, set by sendLongPacket and read only later by
     * sendUserPeriod, once the lock has accepted the identifier.
     */
    int startValue = 0;
    int endValue = 0;
    /**
     * String forms of the two random passwords made by sendBooleanStringPacket; both are reported
     * through authCallback, and pwdA is also BCD-encoded again by case 17 for resetPassword.
     */
    String pwdA = "";
    String pwdB = "";

    // Write queue management
    private LinkedList<Pair<BluetoothGattCharacteristic, byte[]>> sendQueue = new LinkedList<>();
    /**
     * Set by sendBooleanStringPacket: adminFlag decides whether a success continues into the time
     * and reset steps, and adminTag is the string that resetPassword compares with "0" and "1".
     */
    private boolean adminFlag;
    private String adminTag;
    /**
     * Null until onGattConnected; while it is null, sendNext and onWriteComplete return without
     * writing, and packets stay queued.
     */
    private BluetoothGatt gatt;
    BluetoothGattCharacteristic adminWriteChar; // f001
    BluetoothGattCharacteristic userWriteChar; // f003

    private BluetoothGattCharacteristic adminUnlockChar; // f005
    private BluetoothGattCharacteristic userUnlockChar; // f006
    /**
     * True while a write accepted by writeCharacteristic is waiting for onWriteComplete.
     */
    private boolean sending = false;
    /**
     * Notifying characteristic whose descriptor write must be retried by resubscribeNotify; null
     * when nothing is pending.
     */
    private BluetoothGattCharacteristic pendingNotifyChar;

    {
        // Calendar.MONTH is zero-based, so 0 is the first month; these calls fix the default start
        // and end used by sendLongPacket.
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
     * Starts the head of the queue only when no write is in flight; otherwise the packet waits for
     * onWriteComplete.
     */
    private void sendNext() {
        // 若正在发送，则稍后发送
        if (sending) {
            Log.i("AdamLock","appendSendData: 推迟发送");
            return;
        }
        // With no connection or an empty queue there is nothing to write; queued packets stay
        // until a later call finds a gatt.
        if (gatt == null || sendQueue.size() <= 0) return;

        Log.i("AdamLock","appendSendData: 直接写入");
        // The packet is removed before the write is attempted, so a write that returns false is
        // not tried again here, and the rest of the queue waits for the next enqueueWrite.
        Pair<BluetoothGattCharacteristic, byte[]> val = sendQueue.poll();
        BluetoothGattCharacteristic characteristic = val.first;
        // The value is stored on the characteristic object itself, so it is set just before the
        // write rather than when the packet is queued.
        characteristic.setValue(val.second);
        boolean result=gatt.writeCharacteristic(characteristic);
        Log.i("AdamLock","appendSendData: 写入数据成功"+result);
        // The flag is set only when writeCharacteristic accepts the packet, since no completion
        // follows a write that returns false.
        sending = result;
    }

    @Override
    public void onGattConnected(BluetoothGatt gatt) {
        if (gatt == null) throw new IllegalArgumentException();
        this.gatt = gatt;
        BluetoothGattService service = gatt.getService(UUID.fromString("00001910-0000-1000-8000-00805f9b34fb"));
        // Characteristics are matched by full UUID string, in the order the service lists them;
        // any other characteristic is skipped.
        for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
            if (c.getUuid().toString().equals("0000f001-0000-1000-8000-00805f9b34fb")) {
                //f001
                adminWriteChar = c;
                Log.i("AdamLock","getService: 找到UID_ADMIN_WRITE");

            }else if(c.getUuid().toString().equals("0000f003-0000-1000-8000-00805f9b34fb")) {
                //f003
                userWriteChar = c;
                Log.i("AdamLock","getService: 找到UUID_USER_WRITE");

            }else if (c.getUuid().toString().equals("0000f005-0000-1000-8000-00805f9b34fb")) {
                //f005
                adminUnlockChar = c;
                Log.i("AdamLock","getService: 找到UUID_ADMIN_UNLOCK");
            } else if (c.getUuid().toString().equals("0000f006-0000-1000-8000-00805f9b34fb")) {
                //f006
                userUnlockChar = c;
                Log.i("AdamLock","getService: 找到UUID_USER_UNLOCK");
            } else if (c.getUuid().toString().equals("0000f002-0000-1000-8000-00805f9b34fb")) {
                // setCharacteristicNotification only enables delivery on the phone; the descriptor
                // write that follows asks the lock to send the notifications.
                gatt.setCharacteristicNotification(c, true);
                BluetoothGattDescriptor desc = c.getDescriptor(ClientConfigUuids.descriptorUuid);
                desc.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE); // 设置为接收通知
                boolean result=gatt.writeDescriptor(desc);
                Log.i("AdamLock","getService: 找到UUID_ADMIN_NOTIFY 结果 "+result);
                // A refused descriptor write, for instance while an earlier GATT request is still
                // pending, is remembered so resubscribeNotify can try again. Only one
                // characteristic is kept, so a later refusal replaces this one.
                if (!result) {
                    pendingNotifyChar = c;
                }
            } else if (c.getUuid().toString().equals("0000f004-0000-1000-8000-00805f9b34fb")) {
                gatt.setCharacteristicNotification(c, true);
                BluetoothGattDescriptor desc = c.getDescriptor(ClientConfigUuids.descriptorUuid);
                desc.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                byte[] value=desc.getValue();
                System.out.print(value);
                boolean result=gatt.writeDescriptor(desc);
                // Above API level 19 (KITKAT), f004 is kept for a retry only when the write is
                // refused; at 19 or below it is always kept, so resubscribeNotify writes its
                // descriptor a second time.
                if (!result&&(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)) {
                    pendingNotifyChar = c;
                }
                if( (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)){
                    pendingNotifyChar = c;
                }
                Log.i("AdamLock","getService: 找到UUID_USER_NOTIFY 结果 "+result);
            }
        }
    }

    /**
     * Retries the single remembered subscription on the stored gatt and clears it whatever the
     * result, so each refusal gets exactly one retry. Does nothing when no retry is pending.
     */
    public void resubscribeNotify(BluetoothGatt gatt) {
        if (pendingNotifyChar == null) return;
        BluetoothGattCharacteristic c = pendingNotifyChar;
        this.gatt.setCharacteristicNotification(c, true);
        BluetoothGattDescriptor desc = c.getDescriptor(ClientConfigUuids.descriptorUuid);
        desc.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        byte[] value=desc.getValue();
        System.out.print(value);
        boolean result = this.gatt.writeDescriptor(desc);
        Log.i("AdamLock","第二次订阅 结果 "+result);
        pendingNotifyChar = null;
    }

    /**
     * Second step of the admin password chain. It sends 0x25 followed by
     * CodeUtils.settingDeviceTime of the current time in BCD on the admin channel. lastCommand
     * 0x11 sends the reply to case 17, which either goes on to resetPassword or reports the
     * passwords.
     */
    void sendAdminTime() {
        byte[] timeRaw = CodeUtils.settingDeviceTime(BcdUtils.dateToBcd(Calendar.getInstance().getTime()));
        byte[] timePacket = new byte[timeRaw.length + 1];
        timePacket[0] = 0x25;
        System.arraycopy(timeRaw, 0, timePacket, 1, timeRaw.length);
        enqueueWrite(timePacket, adminWriteChar);
        lastCommand = 0x11;
    }


    /**
     * Builds the same 0x25 time packet on the admin write channel, but sets lastCommand 0x0d, so
     * the reply goes to case 13 and is reported through timeCallback instead of continuing a
     * chain.
     */
    void sendUserTime() {
        byte[] timeRaw = CodeUtils.settingDeviceTime(BcdUtils.dateToBcd(Calendar.getInstance().getTime()));
        byte[] timePacket = new byte[timeRaw.length + 1];
        timePacket[0] = 0x25;
        System.arraycopy(timeRaw, 0, timePacket, 1, timeRaw.length);
        enqueueWrite(timePacket, adminWriteChar);
        lastCommand = 0x0d;
    }

    /**
     * Third step of the user flow. It sets lastCommand 0x0e so that the reply goes to case 14,
     * then sends 0x51 followed by CodeUtils.createUserTime of startValue and endValue, which
     * sendLongPacket must already have set.
     */
    void sendUserPeriod() {
        lastCommand = 0x0e;
        byte[] period = CodeUtils.createUserTime(startValue, endValue);
        byte[] packet = new byte[period.length + 1];
        packet[0] = 0x51;
        System.arraycopy(period, 0, packet, 1, period.length);
        enqueueWrite(packet, userWriteChar);
    }

    /**
     * Besides encoding with CodeUtils.checkCCPsd, this sets lastCommand to 0x0c; sendLongPacket
     * relies on that side effect so the identifier reply reaches case 12.
     */
    byte[] encryptPassword(byte[] password) {
        lastCommand = 0x0c;
        return CodeUtils.checkCCPsd(password);
    }

    /**
     * Writes CodeUtils.createUserOpenLockKey of the lock's 20-byte reply to the user unlock
     * characteristic. lastCommand stays 0x0e, so the lock's 0x51 answer is still read by case 14.
     */
    void sendUserOpenKey(byte[] rand) {
        byte[] data = CodeUtils.createUserOpenLockKey(rand);
        enqueueWrite(data, userUnlockChar);
    }

    /**
     * Must be called once for each completed characteristic write. It clears sending and starts
     * the next queued packet the same way sendNext does; without these calls, sending stays true
     * after the first accepted write and the queue stalls.
     */
    public void onWriteComplete() {
        Log.i("AdamLock","appendSendData: 发送完成");
        sending = false;

        if (gatt == null || sendQueue.size() <= 0) return;
        Pair<BluetoothGattCharacteristic, byte[]> val = sendQueue.poll();
        BluetoothGattCharacteristic characteristic = val.first;
        characteristic.setValue(val.second);
        boolean result = gatt.writeCharacteristic(characteristic);
        Log.i("AdamLock","appendSendData: 写入数据成功"+result);
        sending= result;
    }

    @Override
    public void sendBooleanStringPacket(boolean staff, String code, byte[] key, KeyDataResultCallback callback) {
        authCallback = callback;
        // Initialize random password A
        byte[] rawA = BcdUtils.randomBcd(8);
        pwdA = BcdUtils.bcdToString(rawA);
        byte[] encryptedA = CodeUtils.createAdminiRsaPwd(rawA);
        // Initialize random password B
        byte[] rawB = BcdUtils.randomBcd(8);
        pwdB = BcdUtils.bcdToString(rawB);
        byte[] encryptedB = CodeUtils.createAdminiRsaPwd(rawB);
        // Prepare new password packet
        byte[] packet = new byte[encryptedA.length + encryptedB.length + 3];
        packet[0] = 0x26;
        packet[1] = 8;
        packet[18] = 8;
        System.arraycopy(encryptedA, 0, packet, 2, encryptedA.length);
        System.arraycopy(encryptedB, 0, packet, 19, encryptedA.length);
        enqueueWrite(packet, adminWriteChar);
        // These are set after queueing; case 15 reads adminFlag to choose between sendAdminTime
        // and reporting the passwords at once.
        lastCommand = 0x0f;
        adminFlag = staff;
        adminTag = code;
    }

    @Override
    public void sendLongPacket(String identifier, long startTime, long endTime, int duration, byte[] seconds, IdResultCallback callback) {
        userCallback = callback;
        // A start or end of 0 falls back to the default bounds. Both values are converted with
        // Epoch2000.secondsSince2000 and held for sendUserPeriod.
        long start = startTime == 0 ? this.startTime.getTimeInMillis() : startTime;
        long end = endTime == 0 ? this.endTime.getTimeInMillis() : endTime;
        startValue = Epoch2000.secondsSince2000(start);
        endValue = Epoch2000.secondsSince2000(end);

        // The identifier is BCD-encoded and passed through encryptPassword, which also sets
        // lastCommand to 0x0c, and is then sent as a 0x40 packet on the user channel.
        byte[] data = BcdUtils.stringToBcd(identifier);
        byte[] encrypted = encryptPassword(data);
        byte[] packet = new byte[encrypted.length + 1];
        packet[0] = 0x40;
        System.arraycopy(encrypted, 0, packet, 1, encrypted.length);
        enqueueWrite(packet, userWriteChar);
    }

    @Override
    public void disconnect() {

    }

    @Override
    public void sendKeyCommand(byte command, byte[] trail, byte[] payload, StatusCallback callback) {

    }

    @Override
    public void sendPacketWithIndex(int id, int selector, int index, byte[] data, BytesCallback callback) {

    }

    @Override
    public void sendPacketWithIndexAlt(int id, int selector, int index, byte[] data, KeyListCallback callback) {

    }

    @Override
    public void sendFaultPacket(int id, int selector, byte[] data, FaultResultCallback callback) {

    }

    @Override
    public void sendStatePacket(int id, int selector, byte[] data, StateCallback callback) {

    }

    @Override
    public void sendReadPacket(int id, int selector, byte[] data, ReadCallback callback) {

    }

    @Override
    public void sendNotifyPacket(int id, int selector, byte[] data, NotifyCallback callback) {

    }

    @Override
    public void sendLiftControllerModePacket(int id, int selector, byte[] data, LiftControllerModeCallback callback) {

    }

    @Override
    public void sendStringPacket(int id, String label, String code, byte[] payload, PowerCallback callback) {

    }

    @Override
    public void sendNamedPacket(int id, String name, byte[] data, RegisterCallback callback) {

    }

    @Override
    public void sendTimedLockLogPacket(long id, byte[] data, LockLogCallback callback) {

    }

    @Override
    public void sendValue(int id, byte[] data, ValueResultCallback callback) {

    }

    @Override
    public void sendStatusResult(int id, byte[] data, StatusResultCallback callback) {

    }

    @Override
    public void sendLiftControllerSetId(int id, byte[] data, LiftControllerSetIdCallback callback) {

    }

    @Override
    public void sendConnectResult(int id, byte[] data, ConnectResultCallback callback) {

    }

    @Override
    public void sendSecret(int id, byte[] data, SecretCallback callback) {

    }

    @Override
    public void sendTimeResult(int id, byte[] data, TimeResultCallback callback) {

    }

    @Override
    public void sendEventResult(int id, byte[] data, EventResultCallback callback) {

    }

    @Override
    public void sendFirmwareResult(int id, byte[] data, FirmwareResultCallback callback) {

    }

    @Override
    public void sendGroupResult(int id, byte[] data, GroupResultCallback callback) {

    }

    @Override
    public void sendModeChange(int id, byte[] data, ModeChangeCallback callback) {

    }

    @Override
    public void sendInfo(int id, byte[] data, InfoCallback callback) {

    }

    @Override
    public void sendPassword(int id, byte[] data, PasswordCallback callback) {

    }

    @Override
    public void sendEnable(int id, byte[] data, EnableCallback callback) {

    }

    @Override
    public void sendLiftControllerTime(int id, byte[] data, LiftControllerTimeCallback callback) {

    }

    @Override
    public void sendReset(int id, byte[] data, ResetCallback callback) {

    }

    @Override
    public void sendToken(int id, byte[] data, TokenCallback callback) {

    }

    @Override
    public void sendGroupId(int id, byte[] data, ConnectionCallback callback) {

    }

    @Override
    public void sendLink(int id, byte[] data, LinkCallback callback) {

    }

    @Override
    public void sendAlarm(int id, byte[] data, AlarmCallback callback) {

    }

    @Override
    public void sendRead(int id, byte[] data, ReadCallback callback) {

    }

    @Override
    public void sendDeviceGroupId(int deviceGroupId, byte[] data, SetDeviceGroupIdCallback callback) {

    }

    @Override
    public void sendCheck(int id, byte[] data, CheckCallback callback) {

    }

    @Override
    public void sendTimedVersionPacket(long id, byte[] data, VersionCallback callback) {

    }

    @Override
    public void sendConfirm(int id, byte[] data, ConfirmCallback callback) {

    }

    @Override
    public void setConnectCallback(StringResultCallback callback) {

    }

    @Override
    public void setScanCallback(SettingsResultCallback callback) {

    }

    @Override
    public void setCallback(DoorStatusCallback callback) {

    }

    @Override
    public void sendBytesValue(byte[] data, ValueResultCallback callback) {

    }

    @Override
    public void sendBytesTimeSync(byte[] data, TimeSyncCallback callback) {

    }

    @Override
    public void sendBytesModeChange(byte[] data, ModeChangeCallback callback) {

    }

    @Override
    public void sendBytesState(byte[] data, StateCallback callback) {

    }

    @Override
    public void sendBytesFirmwareVersion(byte[] data, FirmwareVersionCallback callback) {

    }

    @Override
    public void sendBytesLimit(byte[] data, LimitCallback callback) {

    }

    @Override
    public void sendBytesEnable(byte[] data, EnableCallback callback) {

    }

    @Override
    public void sendGroupIdRequest(byte[] data, LongValueCallback callback) {

    }

    @Override
    public void sendBytesKeyMaterial(byte[] data, KeyMaterialCallback callback) {

    }

    @Override
    public void sendBytesRemoteEntranceKeys(byte[] data, RemoteEntranceKeysCallback callback) {

    }

    @Override
    public void sendBytesKeyCount(byte[] data, KeyCountCallback callback) {

    }

    @Override
    public void sendBytesRemoteLiftKeys(byte[] data, RemoteLiftKeysCallback callback) {

    }

    @Override
    public void sendBytesLockId(byte[] data, LockIdCallback callback) {

    }

    @Override
    public void sendBytesName(byte[] data, NameCallback callback) {

    }

    @Override
    public void sendBytesData(byte[] data, DataCallback callback) {

    }

    @Override
    public void sendBytesSwitch(byte[] data, SwitchCallback callback) {

    }

    @Override
    public void sendBytesUnlock(byte[] data, UnlockCallback callback) {

    }

    @Override
    public void sendBytesRecord(byte[] data, RecordCallback callback) {

    }

    @Override
    public void sendBytesConfig(byte[] data, ConfigCallback callback) {

    }

    @Override
    public void sendBytesFlag(byte[] data, FlagCallback callback) {

    }

    @Override
    public void sendBytesRange(byte[] data, RangeCallback callback) {

    }

    @Override
    public void sendBytesCode(byte[] data, CodeCallback callback) {

    }

    @Override
    public void sendBytesToken(byte[] data, TokenCallback callback) {

    }

    @Override
    public void sendBytesWrite(byte[] data, WriteCallback callback) {

    }

    @Override
    public void sendBytesPair(byte[] data, PairCallback callback) {

    }

    @Override
    public void sendBytesCheck(byte[] data, CheckCallback callback) {

    }

    @Override
    public void sendBytesConfirm(byte[] data, ConfirmCallback callback) {

    }

    @Override
    public void sendEncryptedBytes(byte[] data, byte[] iv, StatusCallback callback) {

    }


    @Override
    public void sendStatePacketAlt(int id, int selector, byte[] data, StateCallback callback) {

    }

    @Override
    public void sendTimedVersionPacketAlt(long id, byte[] data, VersionCallback callback) {

    }

    @Override
    public void sendBytesCheckAlt(byte[] data, CheckCallback callback) {

    }


    @Override
    public void sendEntranceKeys(List<RemoteControlEntranceKeyBean> keys, byte[] token, ScheduleResultCallback callback) {

    }

    @Override
    public void sendLiftKeys(List<RemoteControlLiftKeyBean> keys, byte[] token, AckResultCallback callback) {

    }

    @Override
    public void sendAuthFlagsPacket(boolean a, boolean b, boolean c, boolean d, byte[] e, AuthCallback callback) {

    }

    @Override
    public void sendSlotFlagsPacket(boolean a, boolean b, boolean c, boolean d, byte[] e, SlotCallback callback) {

    }

    /**
     * Unlike sendStringIntPacket, this variant has an empty body and starts no flow.
     */
    @Override
    public void sendStringIntPacketAlt(String password, int flag, byte[] raw, CalibrateTimeCallback callback) {

    }

    @Override
    public void sendFlagsStringPacket(boolean a, boolean b, boolean c, String payload, byte[] raw, TimeStampCallback callback) {

    }

    @Override
    public void sendClock(boolean a, byte[] data, ClockCallback callback) {

    }

    @Override
    public void sendDelete(boolean a, byte[] data, DeleteCallback callback) {

    }

    @Override
    public void sendLock(boolean a, byte[] data, LockCallback callback) {

    }

    @Override
    public void sendSync(boolean a, byte[] data, SyncCallback callback) {

    }

    /**
     * Sends 0x22, a flag byte and CodeUtils.checkCCPsd of the key on the admin channel;
     * lastCommand 0x0a sends the reply to case 10.
     */
    void verifyAdmin(byte[] key, int flags) {
        Log.i("AdamLock","验证管理员身份");
        lastCommand = 0x0a;
        byte[] encrypted = CodeUtils.checkCCPsd(key);
        byte[] packet = new byte[encrypted.length + 2];
        packet[0] = 0x22;
        // Only the low 8 bits of flags are kept, so for example 258 becomes 2.
        packet[1] = (byte) flags;
        System.arraycopy(encrypted, 0, packet, 2, encrypted.length);
        enqueueWrite(packet, adminWriteChar);
    }

    /**
     * Last admin step. It encodes data with CodeUtils.checkCCPsd and sends it after header 0x23
     * when flag is "0", or 0x27 when flag is "1". lastCommand 0x10 makes case 16 report the reply
     * bytes as hex text.
     */
    void resetPassword(byte[] data, String flag) {
        Log.i("AdamLock","重置密码");
        lastCommand = 0x10;
        data = CodeUtils.checkCCPsd(data);
        byte[] packet = new byte[data.length + 1];
        if (flag.equals("0")) {
            Log.i("AdamLock","短时效");
            packet[0] = 0x23;
        } else if (flag.equals("1")) {
            Log.i("AdamLock","长时效");
            packet[0] = 0x27;
        }
        // Any flag other than "0" or "1" leaves the header byte at 0.
        System.arraycopy(data, 0, packet, 1, data.length);
        enqueueWrite(packet, adminWriteChar);
    }

    /**
     * Turns the lock's reply bytes into an unlock key with CodeUtils.createAdminiOpenLockKey and
     * writes it to the admin unlock characteristic. lastCommand 0x0b makes the 0x22 parsing after
     * the switch read the result.
     */
    void sendAdminOpenKey(byte[] rand) {
        lastCommand = 0x0b;
        byte[] data = CodeUtils.createAdminiOpenLockKey(rand);
        enqueueWrite(data, adminUnlockChar);
    }

    /**
     * One callback per flow: authCallback serves cases 15 to 17, userCallback serves 12 and 14,
     * timeCallback serves 13, and lockCallback serves the 0x22 results of cases 10 and 11.
     */
    KeyDataResultCallback authCallback;
    IdResultCallback userCallback;
    CalibrateTimeCallback timeCallback;
    ProgressCallback lockCallback;


    /**
     * Stores the callback and sends the time at once, skipping the admin check that
     * sendStringIntPacket performs first.
     */
    public void setTimeCallback(CalibrateTimeCallback callback) {
        timeCallback = callback;
        mode = 100;
        sendUserTime();
    }

    @Override
    public void sendStringIntPacket(String password, int flag, byte[] raw, CalibrateTimeCallback callback) {
        timeCallback = callback;
        mode = 100;
        byte[] data = BcdUtils.stringToBcd(password);
        verifyAdmin(data, flag);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGattCharacteristic c, byte[] data) {

        BcdUtils.printHex("蓝牙返回",data);

        if (c.getUuid().toString().equals("0000f002-0000-1000-8000-00805f9b34fb")) {
            switch (lastCommand) {
                case 10:    // 验证管理员身份结果
                    // A two-byte 0x22 reply is a direct verdict. Statuses 1 to 6 become -30, -12,
                    // -32, -43, -44 and -45 for lockCallback, and any nonzero status then returns.
                    // Status 0 breaks out to the 0x22 parsing below, which reports success.
                    if (data.length == 2 && data[0] == 0x22) {
                        switch (data[1]) {
                            case 1:
                                if (lockCallback != null)
                                    lockCallback.onProgress(-30, LockErrorMessages.getMessage(-30), 0);
                                break;
                            case 2:
                                if (lockCallback != null)
                                    lockCallback.onProgress(-12, LockErrorMessages.getMessage(-12), 0);
                                break;
                            case 3:
                                if (lockCallback != null)
                                    lockCallback.onProgress(-32, LockErrorMessages.getMessage(-32), 0);
                                break;
                            case 4:
                                if (lockCallback != null)
                                    lockCallback.onProgress(-43, LockErrorMessages.getMessage(-43), 0);
                                break;
                            case 5:
                                if (lockCallback != null)
                                    lockCallback.onProgress(-44, LockErrorMessages.getMessage(-44), 0);
                                break;
                            case 6:
                                if (lockCallback != null)
                                    lockCallback.onProgress(-45, LockErrorMessages.getMessage(-45), 0);
                                break;
                        }
                        if (data[1] != 0) return;
                        break;
                    }
                    // The following steps run only when the reply is not the two-byte 0x22 form.
                    // Mode 101 hands the reply to sendAdminOpenKey as its rand, and mode 100 sends
                    // the time. Apart from mode 101, control then falls through to the 0x22
                    // parsing after the switch.
                    if (mode == 101) {
                        sendAdminOpenKey(data);
                        return;
                    }
                    if (mode == 100) sendUserTime();
                    break;
                // The unlock result is read by the 0x22 parsing after the switch.
                case 11://开锁結果
                    break;
                case 13:
                    // A reply of [0x25, status] is passed to timeCallback unchanged, so for
                    // example status 3 becomes calibrateTime(3, message for 3). Replies of any
                    // other shape are dropped.
                    if (data.length == 2) {
                        if (data[0] == 0x25) {
                            if (data[1] == 0) {
                                if (timeCallback != null)
                                    timeCallback.calibrateTime(0, LockErrorMessages.getMessage(0));
                            } else {
                                if (timeCallback != null)
                                    timeCallback.calibrateTime(data[1], LockErrorMessages.getMessage(data[1]));
                            }
                        }
                    }
                    return;
                case 17:
                    // Time step of the admin chain. On status 0, an admin continues to
                    // resetPassword with pwdA re-encoded as BCD and with adminTag, and anyone else
                    // gets both passwords. A nonzero status is reported with empty passwords.
                    if (data.length == 2) {
                        if (data[0] == 0x25) {
                            if (data[1] == 0) {
                                // This success path calls authCallback without a null check, as
                                // cases 15 and 16 do, so these flows need the non-null callback
                                // stored by sendBooleanStringPacket.
                                if (adminFlag) resetPassword(BcdUtils.stringToBcd(pwdA), adminTag);
                                else
                                    authCallback.onKeyData(0, LockErrorMessages.getMessage(0), pwdA, pwdB, null, "", -1);
                            } else {
                                if (authCallback != null)
                                    authCallback.onKeyData(data[1], LockErrorMessages.getMessage(data[1]), "", "", null, "", -1);
                            }
                        }
                    }
                    return;
                case 16: {
                    // The whole reply to the password reset, whatever its length, is passed on as
                    // hex text in the sixth argument, next to pwdA and pwdB.
                    String psd = ByteUtils.bytesToHex(data);
                    Log.i("AdamLock","密码已获取");
                    authCallback.onKeyData(0, LockErrorMessages.getMessage(0), pwdA, pwdB, null, psd, -1);
                    return;
                }
                case 15:
                    // Statuses 1 to 5 map to -30, -31, -32, -34 and -33 in that order. Other
                    // statuses, and replies of any other shape, end the chain with no callback.
                    if (data.length == 2) {
                        if (data[0] == 0x26) {
                            switch (data[1]) {
                                case 0:
                                    // Status 0 continues an admin to sendAdminTime; for anyone
                                    // else, the two new passwords are reported at once.
                                    if (adminFlag) sendAdminTime();
                                    else
                                        authCallback.onKeyData(0, LockErrorMessages.getMessage(0), pwdA, pwdB, null, "", -1);
                                    break;
                                case 1:
                                    authCallback.onKeyData(-30, LockErrorMessages.getMessage(-30), "", "", null, "", -1);
                                    break;
                                case 2:
                                    authCallback.onKeyData(-31, LockErrorMessages.getMessage(-31), "", "", null, "", -1);
                                    break;
                                case 3:
                                    authCallback.onKeyData(-32, LockErrorMessages.getMessage(-32), "", "", null, "", -1);
                                    break;
                                case 4:
                                    authCallback.onKeyData(-34, LockErrorMessages.getMessage(-34), "", "", null, "", -1);
                                    break;
                                case 5:
                                    authCallback.onKeyData(-33, LockErrorMessages.getMessage(-33), "", "", null, "", -1);
                                    break;
                            }
                        }
                    }
                    return;
                default:
                    return;
            }
            // 10 and 11 continue here to parse the unlock result
            if (data[0] == 0x22) {
                // The optional third byte is passed as the last argument of onProgress, and is 0
                // when the reply is only two bytes long.
                byte num = 0;
                if (data.length > 2) num = data[2];
                // Status 0 reports success; statuses 1 to 6 map to -90, -12, -32, -43, -44 and
                // -45, and any other status is ignored.
                switch (data[1]) {
                    case 0:
                        Log.i("AdamLock","parseResponse: !!!!开锁成功!!!!!");
                        if (lockCallback != null)
                            lockCallback.onProgress(0, LockErrorMessages.getMessage(0), num);
                        break;
                    case 1:
                        if (lockCallback != null)
                            lockCallback.onProgress(-90, LockErrorMessages.getMessage(-90), num);
                        break;
                    case 2:
                        if (lockCallback != null)
                            lockCallback.onProgress(-12, LockErrorMessages.getMessage(-12), num);
                        break;
                    case 3:
                        if (lockCallback != null)
                            lockCallback.onProgress(-32, LockErrorMessages.getMessage(-32), num);
                        break;
                    case 4:
                        if (lockCallback != null)
                            lockCallback.onProgress(-43, LockErrorMessages.getMessage(-43), num);
                        break;
                    case 5:
                        if (lockCallback != null)
                            lockCallback.onProgress(-44, LockErrorMessages.getMessage(-44), num);
                        break;
                    case 6:
                        if (lockCallback != null)
                            lockCallback.onProgress(-45, LockErrorMessages.getMessage(-45), num);
                        break;
                }
            }
        } else if (c.getUuid().toString().equals("0000f004-0000-1000-8000-00805f9b34fb")) {
            // Only cases 14 and 12 act on this data; any other value of lastCommand ignores it.
            switch (lastCommand) {
                case 14:
                    // Anything other than a two- or three-byte reply starting with 0x51 is either
                    // a 20-byte block, which is passed to sendUserOpenKey as its rand, or is
                    // dropped.
                    if ((data.length != 2 && data.length != 3) || data[0] != 0x51) {
                        if (data.length == 20) {
                            sendUserOpenKey(data);
                        }
                        return;
                    }
                    byte num = 0;
                    if (data.length == 3) num = data[2];
                    // Statuses 1 to 9 map to -40, -42, -41, -43, -44, -45, -46, -47 and -48, so
                    // for example status 7 gives -46. The third byte, if present, is passed as the
                    // last argument.
                    switch (data[1]) {
                        case 0:
                            if (userCallback != null)
                                userCallback.onIdResult(0, LockErrorMessages.getMessage(0), num);
                            break;
                        case 1:
                            if (userCallback != null)
                                userCallback.onIdResult(-40, LockErrorMessages.getMessage(-40), num);
                            break;
                        case 2:
                            if (userCallback != null)
                                userCallback.onIdResult(-42, LockErrorMessages.getMessage(-42), num);
                            break;
                        case 3:
                            if (userCallback != null)
                                userCallback.onIdResult(-41, LockErrorMessages.getMessage(-41), num);
                            break;
                        case 4:
                            if (userCallback != null)
                                userCallback.onIdResult(-43, LockErrorMessages.getMessage(-43), num);
                            break;
                        case 5:
                            if (userCallback != null)
                                userCallback.onIdResult(-44, LockErrorMessages.getMessage(-44), num);
                            break;
                        case 6:
                            if (userCallback != null)
                                userCallback.onIdResult(-45, LockErrorMessages.getMessage(-45), num);
                            break;
                        case 7:
                            if (userCallback != null)
                                userCallback.onIdResult(-46, LockErrorMessages.getMessage(-46), num);
                            break;
                        case 8:
                            if (userCallback != null)
                                userCallback.onIdResult(-47, LockErrorMessages.getMessage(-47), num);
                            break;
                        case 9:
                            if (userCallback != null)
                                userCallback.onIdResult(-48, LockErrorMessages.getMessage(-48), num);
                            break;
                    }
                    return;
                case 12:
                    // A reply of [0x40, status] to the identifier check is handled as follows:
                    // status 0 moves on to sendUserPeriod, and status 1 reports -12. Any other
                    // status, and any shorter reply or one with a different header, is ignored.
                    if (data.length < 2 || data[0] != 0x40) return;
                    if (data[1] == 0) {
                        sendUserPeriod();
                    } else if (data[1] == 1) {
                        if (userCallback != null)
                            userCallback.onIdResult(-12, LockErrorMessages.getMessage(-12), 0);
                    }
            }
        }

    }


    /**
     * The one path for outgoing packets in this class. It appends the packet to the FIFO and tries
     * to start it, so packets go out one at a time in call order.
     */
    void enqueueWrite(byte[] value, BluetoothGattCharacteristic characteristic) {
        Log.i("AdamLock","sendBytes: 准备写入数据");
        Pair<BluetoothGattCharacteristic, byte[]> pair = new Pair(characteristic, value);
        sendQueue.offer(pair);
        sendNext();
    }
}
