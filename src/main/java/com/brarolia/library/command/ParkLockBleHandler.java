/*
 * Drives a parking lock over Bluetooth as a state machine: openLock and closeLock either send the
 * lock command at once when already connected or first send an identity check, and
 * onCharacteristicWrite decodes each reply on the fff2 characteristic according to
 * connectionState. After a passing identity check the session key from the reply is stored,
 * connected is set, and commandCode decides which command follows and which state waits for its
 * answer. Each later reply is decrypted with that session key, checked, and reported to the
 * callback tied to its state. The connection state, key, cipher and remaining callbacks are
 * inherited from BleCommandSender.
 */
package com.brarolia.library.command;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.brarolia.library.callback.ApplyCallback;
import com.brarolia.library.callback.ModeResultCallback;
import com.brarolia.library.utils.LockErrorMessages;

/**
 *@Description: 地锁蓝牙指令的发送与返回解析
 */
public class ParkLockBleHandler extends BleCommandSender {

    /**
     * Set by openLock and closeLock; receives results for states 10, 13 and 14.
     */
    private ApplyCallback userCallback; //普通用户开锁/关锁回调
    /**
     * Receives results of admin open and close replies, states 15 and 16.
     */
    private ModeResultCallback adminCallback; //管理员开锁/关锁回调
    private final boolean enabled = true;

    /**
     * Replies on other characteristics are ignored, and a state with no case below falls through
     * the switch without effect.
     */
    @Override
    public void onCharacteristicWrite(BluetoothGattCharacteristic characteristic, byte[] value) {
        HexLogger.printHex("蓝牙返回", value);
        byte[] respFromLock = null;
        int ret;
        //只处理 fff2 特征的返回
        if (characteristic.getUuid().toString().equals("0000fff2-0000-1000-8000-00805f9b34fb")) {
            switch (connectionState) {
                case 10://验证身份
                    Log.i("SunParkLock", "parseResponse: 收到验证身份的回调");
                    // The identity reply is checked with the key from the identity command, then
                    // decodeResponse yields the session key used for every command below.
                    ret = cipher.checkResponse(value);
                    if ((value.length == 20) && (ret == 0)) {
                        key = cipher.decodeResponse(value);
                        connected = true;
                        // commandCode records what the caller asked for, so each case sends that
                        // command and moves to the state that will parse its reply; codes not
                        // listed send nothing.
                        switch (commandCode) {

                            case 110://添加管理员
                                enqueueWrite(cipher.encryptPayload(LockCommands.ADD_ADMIN, key), writeCharacteristic);
                                connectionState = 11;
                                break;
                            case 111://普通用户开锁
                                sendOpenLockCommand();
                                connectionState = 13;
                                break;
                            case 112://普通用户关锁
                                sendCloseLockCommand();
                                connectionState = 14;
                                break;
                            case 113://管理员开锁
                                sendOpenLockCommand();
                                connectionState = 15;
                                break;
                            case 114://管理员关锁
                                sendCloseLockCommand();
                                connectionState = 16;
                                break;
                            case 115://校准时间
                                connectionState = 17;
                                calibrateTimeNow();
                                break;
                            case 116://查询电量
                                sendQueryStatus();
                                connectionState = 18;
                                break;
                        }
                    } else {
                        // On a failed check only add-admin and user open or close requests are
                        // told; the code is the checkResponse value, e.g. -115 for a bad checksum.
                        if (commandCode == 110) {
                            if (authCallback != null) {
                                // Key data fields are empty and the last argument is -1 when
                                // identity fails.
                                authCallback.onKeyData(ret, LockErrorMessages.getMessage(ret), "", "", null, "", -1);

                            }
                        } else if (commandCode == 111 || commandCode == 112) {
                            if (userCallback != null) {
                                userCallback.onApply(ret, LockErrorMessages.getMessage(ret), 0);
                            }
                        }
                    }
                    break;
                case 11://添加管理员
                    Log.i("SunParkLock", "parseResponse: 收到添加管理员之后的回调");
                    // From here on replies are decrypted with the session key and accepted only if
                    // the XOR over the plaintext and clear tail matches.
                    respFromLock = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", respFromLock);
                    if (cipher.verifyResponse(value, respFromLock)) {
//                    调用方法,查看返回的信息
                        Log.i("SunParkLock", "check 成功");
                        // Header 2,1 marks an add-admin answer; byte 2 is passed to the callback
                        // as its last argument when it is at most 16, and a larger value reports
                        // -100.
                        if ((respFromLock[0] == 2) && (respFromLock[1] == 1)) {
                            if (respFromLock[2] <= 16) {
                                if (authCallback != null) {
                                    // The verify block built from the reply reaches the caller
                                    // before time calibration starts.
                                    authCallback.onKeyData(0, LockErrorMessages.getMessage(0), "", "", cipher.buildVerifyBlock(value, respFromLock), "", ((int) respFromLock[2]));
                                }

                                Log.i("SunParkLock", "绑定成功");
                                // After a successful bind the lock's clock is calibrated on the
                                // same connection.
                                calibrateTimeNow();
                            } else {
                                reportError(-100);
                                Log.i("SunParkLock", "绑定失败");
                            }
                        }
                    } else {
                        // A checksum mismatch here reports -115, the same code checkResponse uses
                        // for a bad checksum.
                        reportError(-115);
                    }

                    break;
                case 13://普通用户开锁
                    Log.i("SunParkLock", "parseResponse: 收到普通用户开地锁的回调");
                    respFromLock = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", respFromLock);
                    if (cipher.verifyResponse(value, respFromLock)) {
                        Log.i("SunParkLock", "check 成功");
                        // Header 1,1 marks an open-lock answer and byte 2 its status, 0 meaning
                        // success; a wrong header or failed checksum calls no callback.
                        if ((respFromLock[0] == 1) && (respFromLock[1] == 1)) {
                            if (respFromLock[2] == 0) {
                                if (userCallback != null) {
                                    // The battery argument is 0 for open and close answers.
                                    userCallback.onApply(0, LockErrorMessages.getMessage(0), 0);
                                }
                            } else {
                                if (userCallback != null) {
                                    userCallback.onApply(translateCode(respFromLock[2]), LockErrorMessages.getMessage(respFromLock[2]), 0);
                                }
                            }
                        }
                    }
                    break;
                case 14://普通用户关锁
                    Log.i("SunParkLock", "parseResponse: 收到普通用户关闭地锁的回调");
                    respFromLock = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", respFromLock);
                    if (cipher.verifyResponse(value, respFromLock)) {
                        Log.i("SunParkLock", "check 成功");
                        // Header 1,2 marks a close-lock answer, handled like the open case above.
                        if ((respFromLock[0] == 1) && (respFromLock[1] == 2)) {
                            if (respFromLock[2] == 0) {
                                if (userCallback != null) {
                                    userCallback.onApply(0, LockErrorMessages.getMessage(0), 0);
                                }
                            } else {
                                if (userCallback != null) {
                                    userCallback.onApply(translateCode(respFromLock[2]), LockErrorMessages.getMessage(respFromLock[2]), 0);
                                }
                            }
                        }
                    }
                    break;
                case 15://管理员开锁
                    Log.i("SunParkLock", "parseResponse: 收到管理员开锁地锁的回调");
                    respFromLock = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", respFromLock);
                    if (cipher.verifyResponse(value, respFromLock)) {
//                    调用方法,查看返回的信息
                        Log.i("SunParkLock", "check 成功");
                        // Admin open and close use the same headers as user open and close but
                        // report to adminCallback.
                        if ((respFromLock[0] == 1) && (respFromLock[1] == 1)) {
                            if (respFromLock[2] == 0) {
                                if (adminCallback != null) {
                                    adminCallback.onModeResult(0, LockErrorMessages.getMessage(0), 0);
                                }
                            } else {
                                if (adminCallback != null) {
                                    adminCallback.onModeResult(translateCode(respFromLock[2]), LockErrorMessages.getMessage(translateCode(respFromLock[2])), 0);
                                }
                            }
                        }
                    }
                    break;
                case 16://管理员关锁
                    Log.i("SunParkLock", "parseResponse: 收到管理员关闭地锁的回调");
                    respFromLock = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", respFromLock);
                    if (cipher.verifyResponse(value, respFromLock)) {
//                    调用方法,查看返回的信息
                        Log.i("SunParkLock", "check 成功");
                        // Header 1,2 here answers an admin close, with the status in byte 2.
                        if ((respFromLock[0] == 1) && (respFromLock[1] == 2)) {
                            if (respFromLock[2] == 0) {
                                if (adminCallback != null) {
                                    adminCallback.onModeResult(0, LockErrorMessages.getMessage(0), 0);
                                }
                            } else {
                                if (adminCallback != null) {
                                    adminCallback.onModeResult(translateCode(respFromLock[2]), LockErrorMessages.getMessage(respFromLock[2]), 0);
                                }
                            }
                        }
                    }
                    break;
                case 17://校准时间
                    Log.i("SunParkLock", "parseResponse: 收到校验时间的回调,手动调用校准");
                    respFromLock = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", respFromLock);
                    if (cipher.verifyResponse(value, respFromLock)) {
//                    调用方法,查看返回的信息
                        Log.i("SunParkLock", "check 成功");
                        // Header 3,1 marks the time calibration answer.
                        if ((respFromLock[0] == 3) && (respFromLock[1] == 1)) {
                            if (respFromLock[2] == 0) {
                                if (calibrateCallback != null) {
                                    calibrateCallback.calibrateTime(0, LockErrorMessages.getMessage(0));
                                }

                            } else {
                                if (calibrateCallback != null) {
                                    calibrateCallback.calibrateTime(translateCode(respFromLock[2]), LockErrorMessages.getMessage(respFromLock[2]));
                                }
                            }
                        }
                    }
                    break;
                case 18://查询电量
                    Log.i("SunParkLock", "parseResponse: 收到校验时间的回调,获取电量");
                    respFromLock = cipher.decryptWithKey(value, key);
                    HexLogger.printHex("蓝牙返回--解析后", respFromLock);
                    if (cipher.verifyResponse(value, respFromLock)) {
//                    调用方法,查看返回的信息
                        Log.i("SunParkLock", "check 成功");
                        // Header 1,4 marks a status answer; on success byte 3 is reported as the
                        // battery level, on failure -1.
                        if ((respFromLock[0] == 1) && (respFromLock[1] == 4)) {
                            if (respFromLock[2] == 0) {
                                if (batteryCallback != null) {
                                    batteryCallback.onBind(0, LockErrorMessages.getMessage(0), ((int) (respFromLock[3])));
                                }

                            } else {
                                if (batteryCallback != null) {
                                    batteryCallback.onBind(translateCode(respFromLock[2]), LockErrorMessages.getMessage(translateCode(respFromLock[2])), -1);
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 构造开锁指令 并且通过ble发送
     */
    private void sendOpenLockCommand() {
        // Encrypted with the session key and prefixed with the token from the identity reply, so
        // it needs a completed identity check.
        enqueueWrite(cipher.encryptPayload(LockCommands.OPEN_LOCK, key), writeCharacteristic);
    }

    /**
     * 构造关锁指令 并且通过ble发送
     */
    private void sendCloseLockCommand() {
        enqueueWrite(cipher.encryptPayload(LockCommands.CLOSE_LOCK, key), writeCharacteristic);
    }

    /**
     * mac, devId, groupTag and phone are not read here; token must be the 32-byte block
     * encryptCommand expects, otherwise encryptCommand returns an empty array.
     */
    public void openLock(String mac, long devId, long groupTag, int phone, byte[] token, ApplyCallback callback) {
        this.userCallback = callback;
        if (connected)//是否存在 连接通知  如果存在开始执行下个回调
        {
            // Already connected, so the session key is reused and the reply is parsed directly as
            // state 13.
            connectionState = 13;
            sendOpenLockCommand();
        } else {
            connectionState = 10;//验证身份
            enqueueWrite(cipher.encryptCommand(token, (byte) 0x02), writeCharacteristic);//构造验证身份指令
        }
        // commandCode is set after the write is queued; state 10 reads it to choose the open
        // command once identity passes.
        commandCode = 111;
    }

    /**
     * Same as openLock but for closing, with state 14 and commandCode 112.
     */
    public void closeLock(String mac, long devId, long groupTag, int phone, byte[] token, ApplyCallback callback) {
        this.userCallback = callback;
        if (connected)//是否存在 连接通知  如果存在开始执行下个回调
        {
            connectionState = 14;
            sendCloseLockCommand();
        } else {
            connectionState = 10;//验证身份
            enqueueWrite(cipher.encryptCommand(token, (byte) 0x02), writeCharacteristic);//构造验证身份指令
        }
        commandCode = 112;
    }

}
