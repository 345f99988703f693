/*
 * Extends BleLockController with a passcode write and a reply parser keyed on the characteristic
 * UUID and on the inherited lastCommand. sendCommand wraps the caller's callback and delegates to
 * sendTimedCommand, which stores that callback, fills in default validity times, converts the
 * passcode digits and queues a 0x41-prefixed frame on the inherited userWriteChar. Replies arrive
 * in onCharacteristicWrite: on f002 they are unlock, handshake and time-calibration results, on
 * f004 session and passcode results. Status bytes become error codes whose text comes from
 * LockErrorMessages, and sessionMode, set by a 0x0c reply, decides which callback receives a later
 * 0x0e result.
 */
package com.brarolia.library.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.brarolia.library.callback.ApplyCallback;
import com.brarolia.library.callback.IdResultCallback;
import com.brarolia.library.callback.ModeResultCallback;
import com.brarolia.library.utils.LockErrorMessages;
import com.brarolia.library.utils.Epoch2000;

public class SecureLockProtocol extends BleLockController {

    private final boolean enabled2 = true;

    /**
     * Set by a 0x0c reply on f004: 1 after a 0x40 reply, 2 after 0x41. While it is 1, 0x0e results
     * go to userCallback; for 2 and for the initial 0 they go to responseCallback.
     */
    private int sessionMode;
    /**
     * The callback stored by sendTimedCommand; it receives 0x0e results whenever sessionMode is
     * not 1.
     */
    private ApplyCallback responseCallback;
    /**
     * Receives results of replies starting with 0x27 on f002; every call to it is guarded by a
     * null check.
     */
    private ModeResultCallback secondaryCallback;

    /**
     * Stores the callback before anything is written, so a reply can find it. A zero start or end
     * is replaced by the inherited startTime or endTime value, and both are converted by
     * Epoch2000.secondsSince2000 into the inherited startValue and endValue fields.
     */
    public void sendTimedCommand(String passcode, long validStartMillis, long validEndMillis,
                                 final int passcodeType, byte[] passcodeId, ApplyCallback callback) {
        responseCallback = callback;

        if (validStartMillis == 0) {
            validStartMillis = startTime.getTimeInMillis();
        }
        if (validEndMillis == 0) {
            validEndMillis = endTime.getTimeInMillis();
        }

        startValue = Epoch2000.secondsSince2000(validStartMillis);
        endValue = Epoch2000.secondsSince2000(validEndMillis);

        // Each passcode character is reduced by 0x30, so "1234" becomes {1, 2, 3, 4}, before
        // encryptPassword transforms it.
        byte[] bcdArray = BcdUtils.stringToBcd(passcode);
        byte[] data = encryptPassword(bcdArray);

        // For an encrypted block of n bytes the frame is n + 1 bytes, with the 0x41 opcode at
        // index 0 and the block copied from index 1.
        byte[] query = new byte[1 + data.length];
        query[0] = 0x41;
        System.arraycopy(data, 0, query, 1, data.length);
        // Nothing is returned; the stored responseCallback is invoked only from the 0x0e branch of
        // onCharacteristicWrite.
        enqueueWrite(query, userWriteChar);

    }

    /**
     * Wraps the caller's callback so a null callback is tolerated: the wrapper forwards error,
     * message and lock id only when callback is not null. passcodeNumber is passed on as
     * sendTimedCommand's passcodeId.
     */
    public void sendCommand(String passcode, long validStartMillis, long validEndMillis, final int passcodeType,
                            byte[] passcodeNumber, final ApplyCallback callback) {
        sendTimedCommand(passcode, validStartMillis, validEndMillis, passcodeType, passcodeNumber, new ApplyCallback() {
            @Override
            public void onApply(int error, String msg, int lockId) {

                if (callback != null) {
                    callback.onApply(error, msg, lockId);
                }
            }
        });
    }

    @Override
    public void onCharacteristicWrite(BluetoothGattCharacteristic characteristic, byte[] value) {
        // Every reply is printed as hex through BcdUtils.printHex before any parsing, including
        // replies that are later ignored.
        BcdUtils.printHex("蓝牙返回", value);
        String uuid = characteristic.getUuid().toString();
        // Matches by the full lowercase UUID string, as java.util.UUID.toString produces lowercase
        // hex.
        if (uuid.equals("0000f002-0000-1000-8000-00805f9b34fb")) {
            switch (lastCommand) {
                case 0x0f:
                    // Accepts only the two-byte reply 0x26 plus status. Status 0 passes the
                    // inherited pwdA and pwdB; statuses 1 to 5 pass empty strings with codes -30,
                    // -31, -32, -34 and -33, so 4 and 5 map out of numeric order. Other statuses
                    // return silently. authCallback is called directly, so it must be non-null
                    // when such a reply arrives.
                    if (value.length == 2 && value[0] == 0x26) {
                        int error;
                        switch (value[1]) {
                            case 0:
                                error = 0;
                                authCallback.onKeyData(error, LockErrorMessages.getMessage(error), pwdA, pwdB, null, "", -1);
                                break;
                            case 1:
                                error = -30;
                                authCallback.onKeyData(error, LockErrorMessages.getMessage(error), "", "", null, "", -1);
                                break;
                            case 2:
                                error = -31;
                                authCallback.onKeyData(error, LockErrorMessages.getMessage(error), "", "", null, "", -1);
                                break;
                            case 3:
                                error = -32;
                                authCallback.onKeyData(error, LockErrorMessages.getMessage(error), "", "", null, "", -1);
                                break;
                            case 4:
                                error = -34;
                                authCallback.onKeyData(error, LockErrorMessages.getMessage(error), "", "", null, "", -1);
                                break;
                            case 5:
                                error = -33;
                                authCallback.onKeyData(error, LockErrorMessages.getMessage(error), "", "", null, "", -1);
                                break;
                            default:
                                return;
                        }
                    }
                    return;
                // The default label sits before the 0x0a case, but Java takes it only when no case
                // label equals lastCommand, so 0x0a, 0x0d and 0x0b still reach their own cases.
                default:
                    return;
                case 0x0a:
                    // A two-byte 0x22 reply reports only failures: statuses 1 to 6 give -30, -12,
                    // -32, -43, -44 and -45 with lock id 0, while status 0 returns without any
                    // callback.
                    if (value.length == 2 && value[0] == (byte) 0x22) {
                        switch (value[1]) {
                            case 1:
                                if (lockCallback != null) {
                                    lockCallback.onProgress(-30, LockErrorMessages.getMessage(-30), 0);
                                }
                                break;
                            case 2:
                                if (lockCallback != null) {
                                    lockCallback.onProgress(-12, LockErrorMessages.getMessage(-12), 0);
                                }
                                break;
                            case 3:
                                if (lockCallback != null) {
                                    lockCallback.onProgress(-32, LockErrorMessages.getMessage(-32), 0);
                                }
                                break;
                            case 4:
                                if (lockCallback != null) {
                                    lockCallback.onProgress(-43, LockErrorMessages.getMessage(-43), 0);
                                }
                                break;
                            case 5:
                                if (lockCallback != null) {
                                    lockCallback.onProgress(-44, LockErrorMessages.getMessage(-44), 0);
                                }
                                break;
                            case 6:
                                if (lockCallback != null) {
                                    lockCallback.onProgress(-45, LockErrorMessages.getMessage(-45), 0);
                                }
                                break;
                        }
                        return;
                    } else if (value.length == 2 && value[0] == (byte) 0x27) {
                        switch (value[1]) {
                            case 1:
                                if (secondaryCallback != null) {
                                    secondaryCallback.onModeResult(-30, LockErrorMessages.getMessage(-30), 0);
                                }
                                break;
                            case 2:
                                if (secondaryCallback != null) {
                                    secondaryCallback.onModeResult(-12, LockErrorMessages.getMessage(-12), 0);
                                }
                                break;
                            case 3:
                                if (secondaryCallback != null) {
                                    secondaryCallback.onModeResult(-32, LockErrorMessages.getMessage(-32), 0);
                                }
                                break;
                            case 4:
                                if (secondaryCallback != null) {
                                    secondaryCallback.onModeResult(-43, LockErrorMessages.getMessage(-43), 0);
                                }
                                break;
                            case 5:
                                if (secondaryCallback != null) {
                                    secondaryCallback.onModeResult(-44, LockErrorMessages.getMessage(-44), 0);
                                }
                                break;
                            case 6:
                                if (secondaryCallback != null) {
                                    secondaryCallback.onModeResult(-45, LockErrorMessages.getMessage(-45), 0);
                                }
                                break;
                        }
                        return;
                    } else {
                        // Any other 0x0a reply is a handshake step chosen by the inherited mode:
                        // 101 passes the reply to sendAdminOpenKey and stops, 100 calls
                        // sendUserTime and then still falls to the result parsing below, and any
                        // other mode goes straight there.
                        if (this.mode == 101) {
                            sendAdminOpenKey(value);
                            return;
                        } else if (this.mode == 100) {
                            sendUserTime();
                        }
                    }

                    break;
                case 0x0d:
                    // Only a two-byte 0x25 reply is handled; anything else is dropped.
                    if (value.length != 2 || value[0] != (byte) 0x25) {
                        return;
                    }

                    // A non-zero status is passed on unchanged as the code, so status 3 reports
                    // code 3 with LockErrorMessages.getMessage(3), unlike the mapped codes
                    // elsewhere.
                    if (value[1] == 0) {
                        if (timeCallback != null) {
                            timeCallback.calibrateTime(0, LockErrorMessages.getMessage(0));
                        }
                    } else {
                        if (timeCallback != null) {
                            timeCallback.calibrateTime(value[1], LockErrorMessages.getMessage(value[1]));
                        }
                    }
                    return;
                // Command 0x0b has no reply handling of its own and goes straight to the shared
                // result parsing below.
                case 0x0b:
                    break;
            }
            // Reached after command 0x0b and after the 0x0a handshake branch; a reply shorter than two
            // bytes would throw here.
            if (value[0] == (byte) 0x22) {
                // The optional third byte is the lock id, read as a signed byte, so 0xC8 arrives
                // as -56; two-byte replies report id 0.
                int lockId = value.length > 2 ? value[2] : 0;
                // Statuses 0 to 6 map to 0, -90, -12, -32, -43, -44 and -45; status 1 gives -90
                // here but -30 in the two-byte 0x0a table above. Any other status is ignored.
                switch (value[1]) {
                    case 0:
                        Log.i("DemoParkLock", "parseResponse: !!!!开锁成功!!!!!");
                        if (lockCallback != null) {
                            lockCallback.onProgress(0, LockErrorMessages.getMessage(0), lockId);
                        }
                        break;
                    case 1:
                        if (lockCallback != null) {
                            lockCallback.onProgress(-90, LockErrorMessages.getMessage(-90), lockId);
                        }
                        break;
                    case 2:
                        if (lockCallback != null) {
                            lockCallback.onProgress(-12, LockErrorMessages.getMessage(-12), lockId);
                        }
                        break;
                    case 3:
                        if (lockCallback != null) {
                            lockCallback.onProgress(-32, LockErrorMessages.getMessage(-32), lockId);
                        }
                        break;
                    case 4:
                        if (lockCallback != null) {
                            lockCallback.onProgress(-43, LockErrorMessages.getMessage(-43), lockId);
                        }
                        break;
                    case 5:
                        if (lockCallback != null) {
                            lockCallback.onProgress(-44, LockErrorMessages.getMessage(-44), lockId);
                        }
                        break;
                    case 6:
                        if (lockCallback != null) {
                            lockCallback.onProgress(-45, LockErrorMessages.getMessage(-45), lockId);
                        }
                        break;
                }
            } else if (value[0] == (byte) 0x27) {
                int lockId = value.length > 2 ? value[2] : 0;
                switch (value[1]) {
                    case 0:
                        Log.i("DemoParkLock", "parseResponse: !!!!开锁成功!!!!!");
                        if (secondaryCallback != null) {
                            secondaryCallback.onModeResult(0, LockErrorMessages.getMessage(0), lockId);
                        }
                        break;
                    case 1:
                        if (secondaryCallback != null) {
                            secondaryCallback.onModeResult(-90, LockErrorMessages.getMessage(-90), lockId);
                        }
                        break;
                    case 2:
                        if (secondaryCallback != null) {
                            secondaryCallback.onModeResult(-12, LockErrorMessages.getMessage(-12), lockId);
                        }
                        break;
                    case 3:
                        if (secondaryCallback != null) {
                            secondaryCallback.onModeResult(-32, LockErrorMessages.getMessage(-32), lockId);
                        }
                        break;
                    case 4:
                        if (secondaryCallback != null) {
                            secondaryCallback.onModeResult(-43, LockErrorMessages.getMessage(-43), lockId);
                        }
                        break;
                    case 5:
                        if (secondaryCallback != null) {
                            secondaryCallback.onModeResult(-44, LockErrorMessages.getMessage(-44), lockId);
                        }
                        break;
                    case 6:
                        if (secondaryCallback != null) {
                            secondaryCallback.onModeResult(-45, LockErrorMessages.getMessage(-45), lockId);
                        }
                        break;
                }
            }

        } else if (uuid.equals("0000f004-0000-1000-8000-00805f9b34fb")) {


            // Replies on f004 are read only for commands 0x0c and 0x0e; other values of
            // lastCommand are ignored.
            switch (lastCommand) {
                case 0x0c:

                    // The reply's first byte picks the session kind and is stored in sessionMode;
                    // only status 0 continues by calling sendUserPeriod, and any other status or
                    // first byte ends silently.
                    if (value.length >= 2) {
                        if ((value[0] == (byte) 0x40) || (value[0] == (byte) 0x41)) {

                            if (value[0] == (byte) 0x40) {
                                sessionMode = 1;
                            } else {
                                sessionMode = 2;
                            }
                            if (value[1] == 0x00) {
                                sendUserPeriod();
                            }

                        }
                    }
                    break;
                case 0x0e:
                    // A reply that is not a 2- or 3-byte 0x51 result is treated as data: a 20-byte
                    // one goes to sendUserOpenKey, any other length is ignored.
                    if ((value.length != 2 && value.length != 3) || value[0] != (byte) 0x51) {
                        if (value.length == 20) {
                            sendUserOpenKey(value);
                        }
                        break;
                    }
                    // The lock id comes from the third byte of a 3-byte reply, otherwise 0.
                    int lockId = value.length == 3 ? value[2] : 0;
                    // Statuses 0 to 9 map to 0, -40, -42, -41, -43, -44, -45, -46, -47 and -48, so
                    // 2 and 3 map out of numeric order. For example 0x51 0x03 0x05 with
                    // sessionMode 1 calls userCallback.onIdResult(-41, message, 5), while the same
                    // reply with sessionMode 2 calls responseCallback.onApply instead. Statuses
                    // above 9 produce no callback.
                    switch (value[1]) {
                        case 0:
                            if (sessionMode == 1) {
                                if (userCallback != null) {
                                    userCallback.onIdResult(0, LockErrorMessages.getMessage(0), lockId);
                                }
                            } else {
                                if (responseCallback != null) {
                                    responseCallback.onApply(0, LockErrorMessages.getMessage(0), lockId);
                                }
                            }
                            break;
                        case 1:
                            if (sessionMode == 1) {
                                if (userCallback != null) {
                                    userCallback.onIdResult(-40, LockErrorMessages.getMessage(-40), lockId);
                                }
                            } else {
                                if (responseCallback != null) {
                                    responseCallback.onApply(-40, LockErrorMessages.getMessage(-40), lockId);
                                }
                            }
                            break;
                        case 2:
                            if (sessionMode == 1) {
                                if (userCallback != null) {
                                    userCallback.onIdResult(-42, LockErrorMessages.getMessage(-42), lockId);
                                }
                            } else {
                                if (responseCallback != null) {
                                    responseCallback.onApply(-42, LockErrorMessages.getMessage(-42), lockId);
                                }
                            }
                            break;
                        case 3:
                            if (sessionMode == 1) {
                                if (userCallback != null) {
                                    userCallback.onIdResult(-41, LockErrorMessages.getMessage(-41), lockId);
                                }
                            } else {
                                if (responseCallback != null) {
                                    responseCallback.onApply(-41, LockErrorMessages.getMessage(-41), lockId);
                                }
                            }
                            break;
                        case 4:
                            if (sessionMode == 1) {
                                if (userCallback != null) {
                                    userCallback.onIdResult(-43, LockErrorMessages.getMessage(-43), lockId);
                                }
                            } else {
                                if (responseCallback != null) {
                                    responseCallback.onApply(-43, LockErrorMessages.getMessage(-43), lockId);
                                }
                            }
                            break;
                        case 5:
                            if (sessionMode == 1) {
                                if (userCallback != null) {
                                    userCallback.onIdResult(-44, LockErrorMessages.getMessage(-44), lockId);
                                }
                            } else {
                                if (responseCallback != null) {
                                    responseCallback.onApply(-44, LockErrorMessages.getMessage(-44), lockId);
                                }
                            }
                            break;
                        case 6:
                            if (sessionMode == 1) {
                                if (userCallback != null) {
                                    userCallback.onIdResult(-45, LockErrorMessages.getMessage(-45), lockId);
                                }
                            } else {
                                if (responseCallback != null) {
                                    responseCallback.onApply(-45, LockErrorMessages.getMessage(-45), lockId);
                                }
                            }
                            break;
                        case 7:
                            if (sessionMode == 1) {
                                if (userCallback != null) {
                                    userCallback.onIdResult(-46, LockErrorMessages.getMessage(-46), lockId);
                                }
                            } else {
                                if (responseCallback != null) {
                                    responseCallback.onApply(-46, LockErrorMessages.getMessage(-46), lockId);
                                }
                            }
                            break;
                        case 8:
                            if (sessionMode == 1) {
                                if (userCallback != null) {
                                    userCallback.onIdResult(-47, LockErrorMessages.getMessage(-47), lockId);
                                }
                            } else {
                                if (responseCallback != null) {
                                    responseCallback.onApply(-47, LockErrorMessages.getMessage(-47), lockId);
                                }
                            }
                            break;
                        case 9:
                            if (sessionMode == 1) {
                                if (userCallback != null) {
                                    userCallback.onIdResult(-48, LockErrorMessages.getMessage(-48), lockId);
                                }
                            } else {
                                if (responseCallback != null) {
                                    responseCallback.onApply(-48, LockErrorMessages.getMessage(-48), lockId);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;

            }
        }


    }

}
