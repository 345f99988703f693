/*
 * Turns a Bluetooth LE scan result into a Parcelable description of an access device: its kind,
 * protocol version, brand, admin, setup and clock flags, feature versions, a cipher id and a list
 * of floor indices. A public newInstance factory creates the object and a fresh DeviceFeatures,
 * then parseDevice reads the advertised name, fixed offsets in the raw scan record and, for
 * six-character names starting with "IS", two manufacturer-specific data blocks. Only the
 * ScanResult factory fills those two blocks; names starting with "ISU" skip parseDevice
 * altogether. writeToParcel and CREATOR must read and write the same fields in the same order.
 */
package com.brarolia.library.module;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.brarolia.library.utils.BinaryUtils;
import com.brarolia.library.utils.ByteUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The constructor is private, so instances come only from the newInstance factories or CREATOR.
 * Most int state fields use 1, 0 or -1, where -1 means the advertisement did not settle the value.
 */
public class Device implements Parcelable {

    /**
     * These flags are set only from manufacturer data bytes 1 to 3 in the six-character "IS"
     * branch of parseDevice, or from a parcel; everywhere else they stay false.
     */
    private boolean isExistFactory;
    private boolean isInitPsd;
    private boolean isDoubleLock;
    private boolean isExitError;
    private boolean isLowPower;
    private boolean isTriggered;
    private boolean isBusinessLock;
    private boolean isFunctionBLE;
    private boolean isFunctionNFC;
    private boolean isFunctionPsd;
    private boolean isFunctionGateway;


    public static final String UNKNOWN_PROTOCOL_VERSION = "UNKNOWN_PROTOCOL_VERSION";
    public static final String UNKNOWN_LOCK_VERSION_VERSION = "UNKNOWN_LOCK_VERSION_VERSION";
    /**
     * The values 3 and 2 match what parseDevice stores in mParkLockState.
     */
    public final static int LOCK = 3;//已发布门锁
    public final static int UNLOCK = 2;//未发布门锁
    /**
     * NO and YES are the values parseDevice stores in mIsGeneralDiscovered and mIsPassword.
     */
    public final static int NO = 0;//否
    public final static int YES = 1;//是
    public static final int UNKNOWN = -1;//状态未知
    /**
     * parseDevice maps name prefixes, and the low nibble of manufacturer byte 0, onto these codes;
     * for "0" to "9" the nibble value equals the code. "10" is set only by the ScanResult factory
     * for names starting with "ISU".
     */
    public static final String LOCK_VERSION_DOOR = "0";//门锁
    public static final String LOCK_VERSION_ENTRANCE = "1";//门禁
    public static final String LOCK_VERSION_PARK_LOCK = "2";//车位锁
    public static final String LOCK_VERSION_BARRIER = "3";//道闸
    public static final String LOCK_VERSION_LIFE_CONTROLLER = "4";//生活控制器
    public static final String LOCK_VERSION_CARDREADER = "5";//读卡器
    public static final String LOCK_VERSION_HELMINTH = "6";//蠕虫天线
    public static final String LOCK_VERSION_MODULE = "7";//标准模块
    public static final String LOCK_VERSION_REMOTE_CONTROLLER = "8";
    public static final String LOCK_VERSION_GATEWAY = "9";
    public static final String LOCK_VERSION_UNIVERSAL = "10";

    /**
     * Default for mUniversalDeviceType; only the "ISU" path of the ScanResult factory replaces it
     * with a byte read from the record.
     */
    public static final int UNIVERSAL_DEVICE_UNKNOWN = -1;
    public static final int UNIVERSAL_DEVICE_LIFT_CALLER = 0x0A;//电梯呼叫器


    public static final String BROADCAST_NO_PASSWORD = "1";//广播类型（带密码）
    public static final String NO_BROADCAST_NO_PASSWORD = "0";//广播类型（不带密码）
    /**
     * getBrand returns BRAND_SUN, BRAND_DEFAULT or BRAND_OTHER; parseDevice writes BRAND_UNKNOWN
     * first and then replaces it with getBrand's result.
     */
    public static final String BRAND_DEFAULT = "0";//默认品牌
    public static final String BRAND_OTHER = "1";//其它品牌
    public static final String BRAND_UNKNOWN = "-1";//品牌未知
    public static final String BRAND_SUN = "2";//第四版三代 ISnnxx（xx为品牌）
    /**
     * Each mask has a single bit set and is tested as (byte)(data & mask) == mask. DOUBLE_LOCK
     * uses -128, which is 0x80 as a signed byte, so the byte cast makes the test match. Example:
     * byte 1 = 0xC2 gives admin 1 (bit 2 set), isInitPsd false (bit 64 set) and isDoubleLock true
     * ((byte) 0x80 == -128).
     */
    private static byte ADV_STATE_EXIST_FACTORY_BIT = 1;
    //首个管理员历史信息 0-Bit1 (密码初始化)
    private static byte ADV_STATE_EXIST_ADMIN_BIT = 2;
    //锁未配置 0-Bit2
    private static byte ADV_STATE_ADD_ADMIN_BIT = 4;
    //普发广播状态 0-Bit3
    private static byte ADV_STATE_GEN_ADV_BIT = 8;
    //车位锁 0-Bit4 1-Bit5
    private static byte ADV_STATE_PLOCK_UP_BIT = 16;
    //准确时间 0-Bit5
    private static byte ADV_STATE_CLOCK_SET_BIT = 32;
    //密码初始化状态 0-Bit7
    private static byte ADV_STATE_EXIST_PASSWORD_BIT = 64;
    //是否双锁 0-Bit8
    private static byte ADV_STATE_DOUBLE_LOCK_BIT = -128;
    //硬件故障 1-Bit1
    private static byte ADV_STATE_EXIST_ERROR_BIT = 1;
    //低电量状态 1-Bit2
    private static byte ADV_STATE_LOW_POWER_BIT = 2;
    //触发状态 1-Bit3
    private static byte ADV_STATE_TRIGGERED_BIT = 4;
    //锁的业务状态 1-Bit4
    private static byte ADV_STATE_TO_BUSINESS_BIT = 8;
    //BLE功能 2-Bit1
    private static byte ADV_FUNCTION_BLE_BIT = 1;
    //NFC功能 2-Bit2
    private static byte ADV_FUNCTION_NFC_BIT = 2;
    //Password功能 2-Bit3
    private static byte ADV_FUNCTION_PWD_BIT = 4;
    //Gateway功能 2-Bit4
    private static byte ADV_FUNCTION_GATEWAY_BIT = 8;

    /**
     * Set only on the "ISU" path and by CREATOR; getLockMac reads the address from
     * mBluetoothDevice instead.
     */
    private String mLockMac;
    private String mLockVersion;
    private BluetoothDevice mBluetoothDevice;
    private String mProtocolVersion;
    private String mCipherId;
    /**
     * Response bytes 8 and 9; stays null unless the response block has at least 16 bytes.
     */
    private byte[] mRandom;
    /**
     * Indices of the '1' characters in the binary string built from response bytes 10 to 15,
     * leaving out index 47.
     */
    private int[] mExecutedFloor;
    private int mIsHaveAdmin;
    private int mIsSettingMode;
    private int mIsNeedSettingTime;
    private int mParkLockState;
    private int mIsPassword;
    private int mIsGeneralDiscovered;
    private int mRssi;
    private String mLockBrand;
    private boolean isCommonAccess;
    private int mUniversalDeviceType = UNIVERSAL_DEVICE_UNKNOWN;

    /**
     * Filled only by the ScanResult factory before parseDevice runs. The byte[] factories leave
     * both blocks null, so parseDevice returns null for a six-character "IS" name reached through
     * them.
     */
    private byte[] mManufacturerSpecificData;
    private byte[] mRespondManufacturerSpecificData;
    /**
     * Must be assigned before parseDevice runs, since parseDevice writes feature flags and
     * versions into it.
     */
    private DeviceFeatures mDeviceFeatures;

    /**
     * Builds keys and arrays with no separator between entries; keys 1 and 2 holding {3} and {4}
     * give "{1=[3]2=[4]}". A null array gives "null" and an empty one gives "{}".
     */
    private static String bytesToStrings(SparseArray<byte[]> bytes) {
        if (null == bytes) {
            return "null";
        }
        if (bytes.size() == 0) {
            return "{}";
        }
        StringBuilder builder = new StringBuilder();
        builder.append('{');
        for (int i = 0; i < bytes.size(); i++) {
            builder.append(bytes.keyAt(i));
            builder.append("=");
            builder.append(Arrays.toString(bytes.valueAt(i)));
        }
        builder.append('}');
        return builder.toString();
    }

    /**
     * A name of exactly six characters starting with "IS" gives BRAND_SUN. A longer or shorter
     * name starting with "IS" gives BRAND_DEFAULT. A null or empty name, or any other name, gives
     * BRAND_OTHER. The byte-length test uses the platform default charset.
     */
    private static String getBrand(String deviceName) {
        if (!TextUtils.isEmpty(deviceName) && deviceName.getBytes().length >= 2) {
            if (deviceName.startsWith("IS") && deviceName.length() == 6) {
                return BRAND_SUN;//第四版三代锁
            }
            if (deviceName.charAt(0) == 'I' && deviceName.charAt(1) == 'S') {
                return BRAND_DEFAULT;
            }
        }
        return BRAND_OTHER;
    }

    /**
     * Callers check that the name has more than three characters before calling.
     */
    private static String getDeviceName(String deviceName) {
        return deviceName.substring(0, 3);
    }


    /**
     * Called only inside the "ISD" branch, where the name has exactly 11 characters.
     */
    private static String getDeviceName1(String deviceName) {
        return deviceName.substring(0, 6);
    }


    /**
     * Runs in three stages: raw-record offsets, then the name prefix, then the manufacturer data
     * for six-character "IS" names, which overwrites earlier results. Returns the same device, or
     * null when that last stage lacks a 15-byte manufacturer block or a response block of at least
     * 8 bytes.
     */
    private static Device parseDevice(Device device, BluetoothDevice sourceDevice, byte[] scanRecord) {
        // Defaults that later stages may replace; the park-lock state stays -1 for names that no
        // stage handles.
        device.mParkLockState = -1;
        device.mLockBrand = BRAND_UNKNOWN;
        // 设置锁是否有管理员状态
        if (scanRecord.length >= 11 && scanRecord[9] == 0x00) {
            // Raw-record byte 9: 0x00 gives 1, 0xFF gives 0, and any other value or a short record
            // gives -1.
            device.mIsHaveAdmin = 1;
        } else if (scanRecord.length > 11 && scanRecord[9] == (byte) 0xFF) {
            device.mIsHaveAdmin = 0;
        } else {
            device.mIsHaveAdmin = -1;
        }
        // 设置锁是否为设置模式
        if (scanRecord.length >= 11 && scanRecord[10] == 0x00) {
            // Byte 10 follows the same mapping: 0x00 gives 1 and 0xFF gives 0.
            device.mIsSettingMode = 1;

        } else if (scanRecord.length > 11 && scanRecord[10] == (byte) 0xFF) {
            device.mIsSettingMode = 0;
        } else {
            device.mIsSettingMode = -1;
        }
        // 设置锁是否为需要设置时间
        if (scanRecord.length >= 22 && scanRecord[20] == 0x02 && scanRecord[21] == 0x00) {
            // Needs a 0x02 marker at byte 20; a following 0x00 gives 0 and 0xFF gives 1. The
            // mapping runs the opposite way from the bytes above.
            device.mIsNeedSettingTime = 0;
        } else if (scanRecord.length >= 22 && scanRecord[20] == 0x02 && scanRecord[21] == (byte) 0xFF) {
            device.mIsNeedSettingTime = 1;
        } else {
            device.mIsNeedSettingTime = -1;
        }
        // 默认为未知协议版本
        device.mProtocolVersion = UNKNOWN_PROTOCOL_VERSION;
        // May be null. A null name, or one of three characters or fewer, skips the prefix branch
        // and leaves mLockVersion null unless the six-character stage sets it.
        String deviceName = sourceDevice.getName();

        if (!TextUtils.isEmpty(deviceName) && deviceName.length() > 3) {
            //初版门锁、二代门锁
            if (getDeviceName(deviceName).startsWith("ISD") && deviceName.length() == 11) {
                // The last digit packs two flags: its low bit sets mIsGeneralDiscovered and the
                // next bit sets mIsPassword. For example, '3' gives YES and YES, and '4' gives NO
                // and NO. Any other character keeps the field defaults, which are 0, equal to NO.
                device.mLockVersion = LOCK_VERSION_DOOR;
                switch (deviceName.charAt(deviceName.length() - 1)) {

                    case '0':
                        device.mIsGeneralDiscovered = NO;
                        device.mIsPassword = NO;
                        break;
                    case '1':
                        device.mIsGeneralDiscovered = YES;
                        device.mIsPassword = NO;
                        break;
                    case '2':
                        // Exception for digit '2': when characters 8 and 9 are "2D", the password
                        // flag stays NO.
                        if (deviceName.charAt(8) == '2' && deviceName.charAt(9) == 'D') {
                            device.mIsGeneralDiscovered = NO;
                            device.mIsPassword = NO;
                        } else {
                            device.mIsGeneralDiscovered = NO;
                            device.mIsPassword = YES;
                        }
                        break;
                    case '3':
                        device.mIsGeneralDiscovered = YES;
                        device.mIsPassword = YES;
                        break;
                    case '4':
                        device.mIsGeneralDiscovered = NO;
                        device.mIsPassword = NO;
                        break;
                    case '5':
                        device.mIsGeneralDiscovered = YES;
                        device.mIsPassword = NO;
                        break;
                    case '6':
                        device.mIsGeneralDiscovered = NO;
                        device.mIsPassword = YES;
                        break;
                    case '7':
                        device.mIsGeneralDiscovered = YES;
                        device.mIsPassword = YES;
                        break;
                    default:
                        break;
                }

                // In "ISD4" names, raw-record byte 14 overrides the clock flag using the same
                // mapping as bytes 20 and 21 (0x00 gives 0, 0xFF gives 1); other values keep the
                // earlier result.
                if (getDeviceName1(deviceName).startsWith("ISD4")) {

                    if (scanRecord.length > 14 && scanRecord[14] == 0x00) {
                        device.mIsNeedSettingTime = 0;
                    } else if (scanRecord.length > 14 && scanRecord[14] == (byte) 0xFF) {
                        device.mIsNeedSettingTime = 1;
                    }

                    // The digit at index 5 picks the password version: 2 to 4 give 0, 5 to 6 give
                    // 1, and other digits leave psdVersion unchanged. A non-digit there makes
                    // Integer.parseInt throw NumberFormatException.
                    if (device.mIsPassword == YES) {
                        device.mDeviceFeatures.hasPsdFunction = true;//表示有密码功能
                        if (Integer.parseInt(String.valueOf(deviceName.charAt(5))) >= 2
                                && Integer.parseInt(String.valueOf(deviceName.charAt(5))) <= 4) {
                            device.mDeviceFeatures.psdVersion = 0;//表示第一版
                        } else if (Integer.parseInt(String.valueOf(deviceName.charAt(5))) >= 5
                                && Integer.parseInt(String.valueOf(deviceName.charAt(5))) <= 6) {
                            device.mDeviceFeatures.psdVersion = 1;//表示第二版
                        }
                    }
                }
                //门禁
            } else if (getDeviceName(deviceName).startsWith("ISE")) {

                // The last character '0' or '1' becomes the protocol version; any other character
                // keeps UNKNOWN_PROTOCOL_VERSION.
                device.mLockVersion = LOCK_VERSION_ENTRANCE;
                if (deviceName.charAt(deviceName.length() - 1) == '0') {
                    device.mProtocolVersion = "0";
                } else if (deviceName.charAt(deviceName.length() - 1) == '1') {
                    device.mProtocolVersion = "1";
                }
                //蠕虫
            } else if (getDeviceName(deviceName).startsWith("ISH")) {

                device.mLockVersion = LOCK_VERSION_HELMINTH;
                if (deviceName.charAt(deviceName.length() - 1) == '0') {
                    device.mProtocolVersion = "0";
                } else if (deviceName.charAt(deviceName.length() - 1) == '1') {
                    device.mProtocolVersion = "1";
                }
                //车位锁
            } else if (getDeviceName(deviceName).startsWith("ISP")) {

                // Raw-record byte 22: 0x00 gives 2 and 0xFF gives 3; otherwise the -1 default
                // stays.
                device.mLockVersion = LOCK_VERSION_PARK_LOCK;
                if (scanRecord.length > 22 && scanRecord[22] == 0x00) {
                    device.mParkLockState = 2;
                } else if (scanRecord.length > 22 && scanRecord[22] == (byte) 0xFF) {
                    device.mParkLockState = 3;
                }
                //生活控制器
            } else if (getDeviceName(deviceName).startsWith("ISL")) {
                device.mLockVersion = LOCK_VERSION_LIFE_CONTROLLER;

            } else if (getDeviceName(deviceName).startsWith("ISC")) {

                device.mLockVersion = LOCK_VERSION_CARDREADER;
            } else if (getDeviceName(deviceName).startsWith("ISM")) {

                device.mLockVersion = LOCK_VERSION_MODULE;
                //远程控制器
            } else if (getDeviceName(deviceName).startsWith("ISR")) {

                device.mLockVersion = LOCK_VERSION_REMOTE_CONTROLLER;
                //网关
            } else if (getDeviceName(deviceName).startsWith("ISG")) {
                device.mLockVersion = LOCK_VERSION_GATEWAY;
            } else if (deviceName.charAt(0) == 'B' && deviceName.charAt(1) == 'L' && deviceName.charAt(2) == 'E') {
                device.mLockVersion = LOCK_VERSION_DOOR;
            } else {
                device.mLockVersion = UNKNOWN_LOCK_VERSION_VERSION;
            }
        }

        // Runs for every name, including null; getBrand turns a null name into BRAND_OTHER.
        device.mBluetoothDevice = sourceDevice;
        device.mLockBrand = getBrand(deviceName);

        //此处解析ISnnxx版本广播
        if (!TextUtils.isEmpty(deviceName) && deviceName.startsWith("IS") && deviceName.length() == 6) {

            // Fields already set on the device are discarded with it, since the caller receives
            // null.
            if (device.mManufacturerSpecificData == null || device.mManufacturerSpecificData.length != 15) {
                return null;
            }

            if ((byte) (device.mManufacturerSpecificData[0] & 0x0F) == 0) {
                device.mLockVersion = LOCK_VERSION_DOOR;
            } else if ((byte) (device.mManufacturerSpecificData[0] & 0x0F) == 1) {
                device.mLockVersion = LOCK_VERSION_ENTRANCE;
            } else if ((byte) (device.mManufacturerSpecificData[0] & 0x0F) == 2) {
                device.mLockVersion = LOCK_VERSION_PARK_LOCK;
            } else if ((byte) (device.mManufacturerSpecificData[0] & 0x0F) == 3) {
                device.mLockVersion = LOCK_VERSION_BARRIER;
            } else if ((byte) (device.mManufacturerSpecificData[0] & 0x0F) == 4) {
                device.mLockVersion = LOCK_VERSION_LIFE_CONTROLLER;
            } else if ((byte) (device.mManufacturerSpecificData[0] & 0x0F) == 5) {
                device.mLockVersion = LOCK_VERSION_CARDREADER;
            } else if ((byte) (device.mManufacturerSpecificData[0] & 0x0F) == 6) {
                device.mLockVersion = LOCK_VERSION_HELMINTH;
            } else if ((byte) (device.mManufacturerSpecificData[0] & 0x0F) == 7) {
                device.mLockVersion = LOCK_VERSION_MODULE;
            } else if ((byte) (device.mManufacturerSpecificData[0] & 0x0F) == 8) {
                device.mLockVersion = LOCK_VERSION_REMOTE_CONTROLLER;
            } else if ((byte) (device.mManufacturerSpecificData[0] & 0x0F) == 9) {
                device.mLockVersion = LOCK_VERSION_GATEWAY;
            } else {
                device.mLockVersion = UNKNOWN_LOCK_VERSION_VERSION;
            }
            // The shift acts on the sign-extended byte, so the & 0x0F still isolates the high
            // nibble: 0xA3 is -93, -93 >> 4 is -6, and -6 & 0x0F is 10, giving
            // "StandardVersion_10".
            device.mProtocolVersion = "StandardVersion_" + (byte) ((device.mManufacturerSpecificData[0] >> 4) & 0x0F);

            // Three flags here read the opposite way: isInitPsd is true when bit 64 is clear, the
            // clock flag is 0 when bit 32 is set, and the park state is 3 when bit 16 is set and 2
            // otherwise. The park state is set for every device kind.
            device.isExistFactory = (byte) (device.mManufacturerSpecificData[1] & ADV_STATE_EXIST_FACTORY_BIT) == ADV_STATE_EXIST_FACTORY_BIT;
            device.mIsHaveAdmin = (byte) (device.mManufacturerSpecificData[1] & ADV_STATE_EXIST_ADMIN_BIT) == ADV_STATE_EXIST_ADMIN_BIT ? 1 : 0;// 首个管理员历史信息 0-Bit1 (密码初始化)
            device.mIsSettingMode = (byte) (device.mManufacturerSpecificData[1] & ADV_STATE_ADD_ADMIN_BIT) == ADV_STATE_ADD_ADMIN_BIT ? 1 : 0;// 锁未配置 0-Bit2
            device.mIsGeneralDiscovered = (byte) (device.mManufacturerSpecificData[1] & ADV_STATE_GEN_ADV_BIT) == ADV_STATE_GEN_ADV_BIT ? 1 :0;// 普发广播状态 0-Bit3
            device.mParkLockState = (byte) (device.mManufacturerSpecificData[1] & ADV_STATE_PLOCK_UP_BIT) == ADV_STATE_PLOCK_UP_BIT ? 3 : 2;// 车位锁 0-Bit4 1-Bit5
            device.mIsNeedSettingTime = (byte) (device.mManufacturerSpecificData[1] & ADV_STATE_CLOCK_SET_BIT) == ADV_STATE_CLOCK_SET_BIT ? 0 : 1;// 准确时间 0-Bit5
            device.isInitPsd = (byte) (device.mManufacturerSpecificData[1] & ADV_STATE_EXIST_PASSWORD_BIT) != ADV_STATE_EXIST_PASSWORD_BIT;// 密码初始化状态 0-Bit7
            device.isDoubleLock = (byte) (device.mManufacturerSpecificData[1] & ADV_STATE_DOUBLE_LOCK_BIT) == ADV_STATE_DOUBLE_LOCK_BIT;// 是否双锁 0-Bit8

            // Byte 2 carries status bits and byte 3 carries function bits, each tested with the
            // same single-bit mask pattern.
            device.isExitError = (byte) (device.mManufacturerSpecificData[2] & ADV_STATE_EXIST_ERROR_BIT) == ADV_STATE_EXIST_ERROR_BIT;// 硬件故障 1-Bit1
            device.isLowPower = (byte) (device.mManufacturerSpecificData[2] & ADV_STATE_LOW_POWER_BIT) == ADV_STATE_LOW_POWER_BIT;// 低电量状态 1-Bit2
            device.isTriggered = (byte) (device.mManufacturerSpecificData[2] & ADV_STATE_TRIGGERED_BIT) == ADV_STATE_TRIGGERED_BIT;// 触发状态 1-Bit3
            device.isBusinessLock = (byte) (device.mManufacturerSpecificData[2] & ADV_STATE_TO_BUSINESS_BIT) == ADV_STATE_TO_BUSINESS_BIT;// 锁的业务状态 1-Bit4

            device.isFunctionBLE = (byte) (device.mManufacturerSpecificData[3] & ADV_FUNCTION_BLE_BIT) == ADV_FUNCTION_BLE_BIT;// BLE功能 2-Bit1
            device.isFunctionNFC = (byte) (device.mManufacturerSpecificData[3] & ADV_FUNCTION_NFC_BIT) == ADV_FUNCTION_NFC_BIT;// NFC功能 2-Bit2
            device.isFunctionPsd = (byte) (device.mManufacturerSpecificData[3] & ADV_FUNCTION_PWD_BIT) == ADV_FUNCTION_PWD_BIT;// Password功能 2-Bit3
            device.isFunctionGateway = (byte) (device.mManufacturerSpecificData[3] & ADV_FUNCTION_GATEWAY_BIT) == ADV_FUNCTION_GATEWAY_BIT;// Gateway功能 2-Bit4

            // Versions are stored only when the matching function bit is set. NFC uses the high
            // nibble of byte 4. Password uses the low nibble of byte 5 plus 2, so this path yields
            // 2 to 17 while the "ISD4" name path yields 0 or 1. Gateway uses the high nibble of
            // byte 5. Example: byte 5 = 0x31 gives password version 3 and gateway version 3.
            if (device.isFunctionNFC) {
                device.mDeviceFeatures.hasNfcFunction = true;
                device.mDeviceFeatures.nfcVersion = (byte) ((device.mManufacturerSpecificData[4] >> 4) & 0x0F);
            }
            if (device.isFunctionPsd) {
                device.mDeviceFeatures.hasPsdFunction = true;
                device.mDeviceFeatures.psdVersion = (byte) (device.mManufacturerSpecificData[5] & 0x0F) + 0x02;
            }
            if (device.isFunctionGateway) {
                device.mDeviceFeatures.hasGatewayFunction = true;
                device.mDeviceFeatures.gatewayVersion = (byte) ((device.mManufacturerSpecificData[5] >> 4) & 0x0F);
            }

            // The response block's first six bytes become the cipher id as hex; bytes 6 and 7 are
            // not read.
            if (device.mRespondManufacturerSpecificData == null || device.mRespondManufacturerSpecificData.length < 8) {
                return null;
            }

            device.mCipherId = ByteUtils.bytesToHex(Arrays.copyOfRange(device.mRespondManufacturerSpecificData, 0, 6));

            // With 8 to 15 bytes, the device comes back with a cipher id but with mRandom and
            // mExecutedFloor still null.
            if (device.mRespondManufacturerSpecificData == null || device.mRespondManufacturerSpecificData.length < 16) {
                return device;
            }
            device.mRandom = Arrays.copyOfRange(device.mRespondManufacturerSpecificData, 8, 10);


            // Each '1' records its index in the string as a floor, except index 47, which sets
            // isCommonAccess instead. For example, '1' characters at indices 0 and 5 give floors
            // [0, 5].
            char[] statusInfo = ByteUtils.bytesToBinary(Arrays.copyOfRange(device.mRespondManufacturerSpecificData, 10, 16)).toCharArray();
            List<Integer> list = new ArrayList<>();

            for (int i = 0; i < statusInfo.length; i++) {
                if (i == 47) {
                    device.isCommonAccess = statusInfo[i] == '1';
                    continue;
                }
                if (statusInfo[i] == '1') {
                    list.add(i);
                }

            }

            // Copies the boxed list into the int array; it is empty, not null, when no bits are
            // set.
            device.mExecutedFloor = new int[list.size()];
            for (int i = 0; i < list.size(); i++) {
                device.mExecutedFloor[i] = list.get(i);
            }
        }

        return device;
    }


    /**
     * Sees only the raw record, so the manufacturer blocks stay null and six-character "IS" names
     * produce null.
     */
    public static Device newInstance(BluetoothDevice sourceDevice, byte[] scanRecord) {
        Device device = new Device();

        device.mDeviceFeatures = new DeviceFeatures();
        return parseDevice(device, sourceDevice, scanRecord);

    }

    /**
     * 带rssi的解析广播
     *
     * @param sourceDevice 系统蓝牙设备
     * @param rssi         信号
     * @param scanRecord   广播数据
     * @return Device
     */
    public static Device newInstance(BluetoothDevice sourceDevice, int rssi, byte[] scanRecord) {

        // The signal strength is attached only when parsing produced a device.
        Device device = newInstance(sourceDevice, scanRecord);
        if (device != null) {
            device.mRssi = rssi;
        }
        return device;
    }

    /**
     * get system bluetoothDevice
     */
    public BluetoothDevice getBluetoothDevice() {
        return mBluetoothDevice;
    }

    public String getCipherId() {
        return mCipherId;
    }

    /**
     * if the lock is unDiscovery zero, otherwise one.
     */
    public int getIsGeneralDiscoverd() {
        return mIsGeneralDiscovered;
    }

    /**
     * 1 if the lock is generally discoverable, otherwise 0
     */
    public int getIsGeneralDiscovered() {
        return mIsGeneralDiscovered;
    }


    /**
     * 1 if lock has an admin, 0 if not, -1 if unknown
     */
    public int isHaveAdmin() {
        return mIsHaveAdmin;
    }

    public boolean isExistFactory() {
        return isExistFactory;
    }

    /**
     * Returns the same field as isExistFactory.
     */
    public boolean getExistFactory() {
        return isExistFactory;
    }

    public boolean isInitPsd() {
        return isInitPsd;
    }

    public boolean isDoubleLock() {
        return isDoubleLock;
    }
    /**
     * 1 if the lock needs its time set, 0 if not, -1 if unknown
     */
    public int isNeedSettingTime() {
        return mIsNeedSettingTime;
    }

    public boolean isExitError() {
        return isExitError;
    }

    public boolean isLowPower() {
        return isLowPower;
    }

    public boolean isTriggered() {
        return isTriggered;
    }

    public boolean isBusinessLock() {
        return isBusinessLock;
    }

    /**
     * 1 if lock is at setting mode, 0 if not, -1 if unknown
     */
    public int isSettingMode() {
        return mIsSettingMode;
    }

    /**
     * lock macAddress
     */
    public String getLockMac() {
        // Returns "" when no Bluetooth device was recorded, for example after the ScanResult
        // factory met a null scan record.
        if (mBluetoothDevice != null) {
            return mBluetoothDevice.getAddress();
        }else {
            return "";
        }
    }

    public DeviceFeatures getDeviceFeatures() {
        return mDeviceFeatures;
    }


    /**
     * protocol version
     */
    public String getProtocolVersion() {
        return mProtocolVersion;
    }

    /**
     * lock version, one of the LOCK_VERSION_* constants
     */
    public String getLockVersion() {
        return mLockVersion;
    }

    /**
     * park-lock position state
     *
     * @return 2 or 3 for a park-lock position, -1 if unknown
     */
    public int getParkLockState() {
        return mParkLockState;
    }

    public int getRssi() {
        return mRssi;
    }

    public String getLockBrand() {
        return mLockBrand;
    }

    public boolean isCommonAccess() {
        return isCommonAccess;
    }

    /**
     * Replaces the value parsed from response bit 47.
     */
    public void setCommonAccess(boolean commonAccess) {
        isCommonAccess = commonAccess;
    }

    public byte[] getRandom() {
        return mRandom;
    }

    public int[] getExecutedFloor() {
        return mExecutedFloor;
    }

    @Override
    public String toString() {
        // Reads the address directly from mBluetoothDevice, so it needs that field to be set.
        return "MAC: " + mBluetoothDevice.getAddress()
                + " LockVersion " + getLockVersion()
                + " IsHaveAdmin" + isHaveAdmin()
                + " IsNeedSettingTime " + isNeedSettingTime()
                + " IsSettingMode " + isSettingMode()
                + " mParkLockState " + getParkLockState();
    }

    /**
     * Fields start at Java defaults (0, false, null) apart from mUniversalDeviceType; callers must
     * assign mDeviceFeatures themselves.
     */
    private Device() {
    }

    public int getUniversalDeviceType() {
        return mUniversalDeviceType;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Device newInstance(ScanResult scanResult) {
        Device device = new Device();
        device.mDeviceFeatures = new DeviceFeatures();
        device.mRssi = scanResult.getRssi();

        // With no scan record, the device carries only the RSSI and an empty DeviceFeatures.
        if (scanResult.getScanRecord() != null) {
            if (scanResult.getScanRecord().getDeviceName() != null && scanResult.getScanRecord().getDeviceName().startsWith("ISU")) {
                device.mLockVersion = LOCK_VERSION_UNIVERSAL;
                device.mBluetoothDevice = scanResult.getDevice();
                device.mLockMac = scanResult.getDevice().getAddress();
                device.mLockBrand = getBrand(scanResult.getScanRecord().getDeviceName());

                byte[] bytes = scanResult.getScanRecord().getBytes();
                // Requires a record of at least 21 bytes and a zero high nibble in byte 6. Bytes 6
                // and 7 are copied into the last two slots of a zeroed four-byte buffer, and
                // BinaryUtils.readInt turns that into the id used to look up manufacturer data.
                if (bytes.length >= 21 && (((0xFF & bytes[6]) & 0xF0) >> 4) == 0) {
                    device.mUniversalDeviceType = bytes[7];

                    byte[] pre4Bytes = new byte[4];
                    System.arraycopy(bytes, 6, pre4Bytes, 2, 2);
                    int mId = BinaryUtils.readInt(pre4Bytes, 0);

                    device.mManufacturerSpecificData = scanResult.getScanRecord().getManufacturerSpecificData(mId);
                }
                // The response block is looked up even when the length check above fails.
                device.mRespondManufacturerSpecificData = scanResult.getScanRecord().getManufacturerSpecificData(0x4954);
            } else {
                device.mManufacturerSpecificData = scanResult.getScanRecord().getManufacturerSpecificData(0x4953);
                device.mRespondManufacturerSpecificData = scanResult.getScanRecord().getManufacturerSpecificData(0x4954);
                parseDevice(device, scanResult.getDevice(), scanResult.getScanRecord().getBytes());
            }
        }

        return device;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match createFromParcel exactly. The manufacturer blocks are not
        // written, so a copy read back has them null, and mDeviceFeatures must be non-null here.
        dest.writeString(mLockVersion);
        dest.writeParcelable(mBluetoothDevice, 0);
        dest.writeString(mCipherId);
        dest.writeInt(mIsGeneralDiscovered);
        dest.writeInt(mIsHaveAdmin);
        dest.writeInt(mIsNeedSettingTime);
        dest.writeInt(mIsPassword);
        dest.writeInt(mIsSettingMode);
        dest.writeString(mLockBrand);
        dest.writeString(mLockMac);
        dest.writeInt(mParkLockState);
        dest.writeString(mProtocolVersion);
        dest.writeInt(mRssi);
        // Null arrays are written with a marker that createByteArray and createIntArray read back
        // as null.
        dest.writeByteArray(mRandom);
        dest.writeIntArray(mExecutedFloor);
        dest.writeByte((byte) (isCommonAccess ? 1 : 0));
        dest.writeInt(mUniversalDeviceType);
        // All 14 flags go into one array, and CREATOR reads them by fixed index; changing the
        // order or count requires the same change in CREATOR.
        dest.writeBooleanArray(new boolean[]{isExistFactory, isInitPsd, isDoubleLock, isExitError, isLowPower,
                isTriggered, isBusinessLock, isFunctionBLE, isFunctionNFC, isFunctionPsd, isFunctionGateway,
                mDeviceFeatures.hasPsdFunction, mDeviceFeatures.hasNfcFunction, mDeviceFeatures.hasGatewayFunction});
        dest.writeInt(mDeviceFeatures.psdVersion);
        dest.writeInt(mDeviceFeatures.nfcVersion);
        dest.writeInt(mDeviceFeatures.gatewayVersion);
    }

    public static final Parcelable.Creator<Device> CREATOR = new Parcelable.Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel source) {
            Device device = new Device();

            device.mLockVersion = source.readString();
            // The context class loader is used to rebuild the parcelled BluetoothDevice, which may
            // come back null.
            device.mBluetoothDevice = source.readParcelable(Thread.currentThread().getContextClassLoader());
            device.mCipherId = source.readString();
            device.mIsGeneralDiscovered = source.readInt();
            device.mIsHaveAdmin = source.readInt();
            device.mIsNeedSettingTime = source.readInt();
            device.mIsPassword = source.readInt();
            device.mIsSettingMode = source.readInt();
            device.mLockBrand = source.readString();
            device.mLockMac = source.readString();
            device.mParkLockState = source.readInt();
            device.mProtocolVersion = source.readString();
            device.mRssi = source.readInt();
            device.mRandom = source.createByteArray();
            device.mExecutedFloor = source.createIntArray();
            device.isCommonAccess = source.readByte() != 0;
            device.mUniversalDeviceType = source.readInt();
            // Indices 0 to 10 are the device flags and 11 to 13 are the DeviceFeatures flags, in
            // the order writeToParcel used.
            boolean[] states = source.createBooleanArray();
            device.isExistFactory = states[0];
            device.isInitPsd = states[1];
            device.isDoubleLock = states[2];
            device.isExitError = states[3];
            device.isLowPower = states[4];
            device.isTriggered = states[5];
            device.isBusinessLock = states[6];
            device.isFunctionBLE = states[7];
            device.isFunctionNFC = states[8];
            device.isFunctionPsd = states[9];
            device.isFunctionGateway = states[10];
            // A new DeviceFeatures is created here because the private constructor does not create
            // one.
            device.mDeviceFeatures = new DeviceFeatures();
            device.mDeviceFeatures.hasPsdFunction = states[11];
            device.mDeviceFeatures.hasNfcFunction = states[12];
            device.mDeviceFeatures.hasGatewayFunction = states[13];
            device.mDeviceFeatures.psdVersion = source.readInt();
            device.mDeviceFeatures.nfcVersion = source.readInt();
            device.mDeviceFeatures.gatewayVersion = source.readInt();
            return device;

        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };
}
