/*
 * Exposes the library's lock, card, lift-controller, gateway and remote-control operations through
 * one lazily created singleton. Each instance method forwards its call to a LockManager that the
 * constructor obtains once. Most methods return nothing and instead hand a callback interface to
 * the middle layer, so results arrive through that callback rather than as return values. The
 * stored app key is added as an extra leading argument for the account, card, admin and unlock
 * operations, and the app secret is passed only to unauthorizedLogin. init registers a readiness
 * listener, and unBindBleService calls release on the middle layer.
 */
package com.brarolia.library;

import android.content.Context;

import com.brarolia.library.api.OnAddAdminCallback;
import com.brarolia.library.api.OnAddAdminCallback2;
import com.brarolia.library.api.OnAddAdminPasswordCallback;
import com.brarolia.library.api.OnAddCardCallback;
import com.brarolia.library.api.OnAddCardNotifyCallback;
import com.brarolia.library.api.OnAddFingerprintNotifyCallback;
import com.brarolia.library.api.OnAddGatewayLogCallback;
import com.brarolia.library.api.OnAddLockPasswordCallback;
import com.brarolia.library.api.OnBlacklistCallback;
import com.brarolia.library.api.OnCalibrateTimeCallback;
import com.brarolia.library.api.OnCardStatusCallback;
import com.brarolia.library.api.OnChangeAddCardModeCallback;
import com.brarolia.library.api.OnChangeAddFingerprintManagementCallback;
import com.brarolia.library.api.OnChangeAntiLockAlarmCallback;
import com.brarolia.library.api.OnChangeElectronicLockCallback;
import com.brarolia.library.api.OnChangeNormalOpenCallback;
import com.brarolia.library.api.OnChangeOpenToneCallback;
import com.brarolia.library.api.OnChangePasswordCallback;
import com.brarolia.library.api.OnClearCardCallback;
import com.brarolia.library.api.OnClearCardEncryptCallback;
import com.brarolia.library.api.OnConnectCallback;
import com.brarolia.library.api.OnDeleteKeyCallback;
import com.brarolia.library.api.OnDeviceResetCallback;
import com.brarolia.library.api.OnDeviceScanFailedCallback;
import com.brarolia.library.api.OnDirectSuccessDurationCallback;
import com.brarolia.library.api.OnDisconnectCallback;
import com.brarolia.library.api.OnDisconnectLiftCallerRssiThresholdCallback;
import com.brarolia.library.api.OnDisconnectLiftControllerReadingHeadRssiThresholdCallback;
import com.brarolia.library.api.OnDisconnectRemoteControlRssiThresholdCallback;
import com.brarolia.library.api.OnDiscoverLiftCallerRssiThresholdCallback;
import com.brarolia.library.api.OnDiscoverRemoteControlRssiThresholdCallback;
import com.brarolia.library.api.OnEnableAddGatewayCallback;
import com.brarolia.library.api.OnEnableGatewaySearchCallback;
import com.brarolia.library.api.OnEntryCardReaderModeCallback;
import com.brarolia.library.api.OnFirstSectorNumberCallback;
import com.brarolia.library.api.OnFoundDeviceListener;
import com.brarolia.library.api.OnGetCardReaderPublicKeyCallback;
import com.brarolia.library.api.OnGetFirmwareVersionCallback;
import com.brarolia.library.api.OnGetKeyCountCallback;
import com.brarolia.library.api.OnGetKeyInfoCallback;
import com.brarolia.library.api.OnGetLiftControllerIdCallback;
import com.brarolia.library.api.OnGetLiftControllerStatus;
import com.brarolia.library.api.OnGetLockInfoCallback;
import com.brarolia.library.api.OnGetLockLogCallback;
import com.brarolia.library.api.OnGetLockLogOverviewCallback;
import com.brarolia.library.api.OnGetLockStateCallback;
import com.brarolia.library.api.OnGetRoomIdByCipherIdCallback;
import com.brarolia.library.api.OnGetUniversalKeyCallback;
import com.brarolia.library.api.OnInitCardCallback;
import com.brarolia.library.api.OnInitSuccessCallback;
import com.brarolia.library.api.OnLiftControllerDirectTestCallback;
import com.brarolia.library.api.OnLiftControllerExecutionMode;
import com.brarolia.library.api.OnLiftControllerFloorsCallback;
import com.brarolia.library.api.OnLiftControllerRSSIThresholdChangedCallback;
import com.brarolia.library.api.OnLiftControllerReadingHeadRssiThresholdCallback;
import com.brarolia.library.api.OnLiftControllerSetIdCallback;
import com.brarolia.library.api.OnLocationCodeCallback;
import com.brarolia.library.api.OnMessageConfirmCallback;
import com.brarolia.library.api.OnOpenDurationChangedCallback;
import com.brarolia.library.api.OnOpenLockDurationTimeCallback;
import com.brarolia.library.api.OnReadCardCallback;
import com.brarolia.library.api.OnReadDeviceGroupIdCallback;
import com.brarolia.library.api.OnReadFirstSectorNumberCallback;
import com.brarolia.library.api.OnReadGroupIdCallback;
import com.brarolia.library.api.OnReadLiftControllerTimeCallback;
import com.brarolia.library.api.OnReadRemoteControlEntranceKeysCallback;
import com.brarolia.library.api.OnReadRemoteControlLiftKeysCallback;
import com.brarolia.library.api.OnReadRemoteControlUseridCallback;
import com.brarolia.library.api.OnRestoreFactorySettingCallback;
import com.brarolia.library.api.OnSetBluetoothStateListener;
import com.brarolia.library.api.OnSetDeviceGroupIdCallback;
import com.brarolia.library.api.OnSetGroupIdCallback;
import com.brarolia.library.api.OnSetRemoteControlEntranceKeysCallback;
import com.brarolia.library.api.OnSetRemoteControlLiftKeysCallback;
import com.brarolia.library.api.OnSetRemoteControlUseridCallback;
import com.brarolia.library.api.OnStartAdvertisingCallback;
import com.brarolia.library.api.OnStartLiftControllerCallback;
import com.brarolia.library.api.OnStopLiftControllerCallback;
import com.brarolia.library.api.OnUnauthorizedLoginCallback;
import com.brarolia.library.api.OnUpdateTimeCallback;
import com.brarolia.library.api.OnUserOptParkLockCallback;
import com.brarolia.library.api.OnUserUnlockCallback;
import com.brarolia.library.callback.InitCallback;
import com.brarolia.library.callback.LockManager;
import com.brarolia.library.module.Device;
import com.brarolia.library.module.ISNfcV2Key;
import com.brarolia.library.module.LocalKey;
import com.brarolia.library.module.RemoteControlEntranceKeyBean;
import com.brarolia.library.module.RemoteControlLiftKeyBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Keeps no per-device state: methods without a Device argument pass no target, so any device they
 * act on is chosen inside LockManager.
 */
public class EdenApi {
    /**
     * Created on the first getInstance call and then reused, so the arguments of that first call
     * fix the key, secret and room for the life of the process.
     */
    private static EdenApi instance;
    /**
     * Passed to the middle layer only by unauthorizedLogin.
     */
    private String mAppSecret;
    /**
     * Added as an extra leading argument to the middle layer for initCard, getUniversalKey,
     * unauthorizedLogin, the addAdmin overloads, getCardReaderPublicKey, getRoomIdByCipherId,
     * entryCardReaderMode, userUnlock, userParkLock, userParkUnlock, initCardPartly and addCard.
     */
    private final String mAppKey;

    /**
     * 10 and 12 are the same values as android.bluetooth.BluetoothAdapter.STATE_OFF and STATE_ON,
     * so a platform Bluetooth state int can be compared against them directly.
     */
    public static final int STATE_OFF = 10;
    public static final int STATE_ON = 12;

    /**
     * Holds whichever callback the latest init call supplied; the listener registered in init
     * reads this field only when it fires, so a later init call redirects the notification.
     */
    private OnInitSuccessCallback mInitSuccessCallback;
    /**
     * Assigned once in the constructor and used by every instance method.
     */
    private LockManager mMiddleLayer;

    /**
     * Private so that instances come only from getInstance; the roomId goes only to
     * LockManager.getInstance and is not stored here.
     */
    private EdenApi(Context context, String appKey, String appSecret, String roomId) {
        this.mMiddleLayer = LockManager.getInstance(context, roomId);
        this.mAppKey = appKey;
        this.mAppSecret = appSecret;
    }

    /**
     * Only the first call uses its arguments. For example, getInstance(ctx, "k1", "s1", "r1")
     * followed by getInstance(ctx, "k2", "s2", "r2") returns the same object, still holding "k1"
     * and "s1" and the LockManager obtained for "r1".
     */
    public static EdenApi getInstance(Context context, String appKey, String appSecret, String roomId) {
        if (instance == null) {
            instance = new EdenApi(context, appKey, appSecret, roomId);
        }
        return instance;
    }

    /**
     * 修改设备属性
     * @param height
     * @param device
     * @param onElectronicLockCallback
     */
    public void changeElectronicLock(Device device,boolean height,OnChangeElectronicLockCallback onElectronicLockCallback){
        // Passes the device, the boolean and the callback through unchanged, in that order.
        mMiddleLayer.changeElectronicLock(device,height, onElectronicLockCallback);
    }

    /**
     * 开启/关闭开锁声音
     * @param isOpen
     * @param device
     * @param callback
     */
    public void changeOpenTone(Device device,boolean isOpen,OnChangeOpenToneCallback callback){
        // Forwards the on/off flag as a boolean; changeLockUseState reaches a related middle-layer
        // method with an int instead.
        mMiddleLayer.changeOpenTone(device,isOpen,callback);
    }

    /**
     * 开启/关闭常开功能
     * @param device
     * @param callback
     */
    public void changeNormalOpen(Device device,boolean isOpen,OnChangeNormalOpenCallback callback){
        mMiddleLayer.changeNormalOpen(device,isOpen,callback);
    }

    /**
     * 开启/关闭防撬功能
     * @param device
     * @param open
     * @param callback
     */
    public void changeAntiLockAlarm(Device device,boolean open, OnChangeAntiLockAlarmCallback callback){
        mMiddleLayer.changeAntiLockAlarm(device,open,callback);
    }

    /**
     * 重置门锁
     * @param device
     * @param callback
     */
    public void restoreFactorySetting(Device device,OnRestoreFactorySettingCallback callback){
        // Takes a Device, unlike deviceReset, which passes only a callback and so carries no
        // target from here.
        mMiddleLayer.restoreFactorySetting(device,callback);
    }

    /**
     * 设备复位
     * @param callback
     */
    public void deviceReset(OnDeviceResetCallback callback){
        // The public name deviceReset maps to the middle layer's resetDevice.
        mMiddleLayer.resetDevice(callback);
    }

    /**
     * 获取设备信息
     * @param callback
     */
    public void getLockInfo(OnGetLockInfoCallback callback){
        // No Device is passed, unlike getLockState below.
        mMiddleLayer.getLockInfo(callback);
    }

    /**
     * 获取门锁状态
     * @param device
     * @param callback
     */
    public void getLockState(Device device, OnGetLockStateCallback callback){
        mMiddleLayer.getLockState(device, callback);
    }


    /**
     * 用户常开接口
     * @param type
     * @param device
     * @param callback
     */

    public void changeLockUseState(Device device,int type,OnChangeOpenToneCallback callback){
        // Uses the same OnChangeOpenToneCallback type as changeOpenTone, but calls
        // changeOpenToneByValue with an int type in place of a boolean.
        mMiddleLayer.changeOpenToneByValue(device,type,callback);
    }

    /**
     * 初始化
     */
    public void init(OnInitSuccessCallback callback) {
        // Stored before the listener is registered, so a readiness signal that arrives during
        // setInitListener still finds the new callback.
        this.mInitSuccessCallback=callback;
        // Wraps the stored callback in an InitCallback instead of passing it directly, so the
        // target can change later without registering again.
        mMiddleLayer.setInitListener(new InitCallback() {
            @Override
            public void initSuccess() {
                // The null check lets init(null) register the listener while keeping initSuccess
                // from throwing.
                if (mInitSuccessCallback!=null){
                    mInitSuccessCallback.initSuccess();
                }
            }
        });
    }

    /**
     * 停止服务
     */
    public void unBindBleService(){
        // Unlike the other methods here, this does not clear the singleton, so a later getInstance
        // returns this same object and its mMiddleLayer.
        mMiddleLayer.release();
    }


    /**
     * 获取蓝牙状态改变的回调
     *
     * @param callback
     */
    public void setOnBluetoothStateCallback(OnSetBluetoothStateListener callback){
        // Only registers the listener; use isBleEnable to read the current state.
        mMiddleLayer.setBluetoothStateListener(callback);
    }

    /**
     * 蓝牙是否可用
     */
    public boolean isBleEnable(){
        return mMiddleLayer.isBleEnabled();
    }

    /**
     * 开启扫描功能
     */
    public void startScanDevice() {
        // Delegates to resumeScan, not startScan; startScan is reached only through
        // setOnFoundDeviceListener.
        mMiddleLayer.resumeScan();
    }

    /**
     * 关闭扫描功能
     */
    public void stopScanDevice() {
        mMiddleLayer.stopScan();
    }
    /**
     * 扫描失败的回调
     */
    public void setOnDeviceScanFailedCallback(OnDeviceScanFailedCallback callback){
        mMiddleLayer.setScanFailedListener(callback);
    }
    /**
     * 设置找到设备的回调
     *
     * @param callback
     */
    public void setOnFoundDeviceListener(OnFoundDeviceListener callback) {
        // Passing the listener goes through the middle layer's startScan, so this setter also
        // drives the scan-start path rather than only storing a reference.
        mMiddleLayer.startScan(callback);
    }

    /**
     * 设置断开连接的回调
     * @param callback
     */
    public void setOnDisconnectCallback(OnDisconnectCallback callback){
        mMiddleLayer.setDisconnectListener(callback);
    }

    /**
     * 连接设备
     * @param device
     * @param callback
     */
    public void connectDevice(Device device, long liftTime,OnConnectCallback callback){
        // Fails fast with NullPointerException before the middle layer is reached. liftTime is
        // passed through unchanged to connectDeviceChecked.
        Objects.requireNonNull(device);
        mMiddleLayer.connectDeviceChecked(device,liftTime, callback);
    }
    public void connectDevice1(Device device, long liftTime,OnConnectCallback callback){
        // Same null guard as connectDevice, but routes to the middle layer's plain connectDevice
        // instead of connectDeviceChecked.
        Objects.requireNonNull(device);
        mMiddleLayer.connectDevice(device,liftTime,callback);
    }

    /**
     * 断开设备
     * @param device
     */
    public void disConnect(Device device){
        // Has no null guard, unlike the connect methods; the device goes straight to
        // disconnectDevice.
        mMiddleLayer.disconnectDevice(device);
    }

    /**
     * 获取门锁时间
     * @param callback
     */
    public void updateTime(Device device,int sign, OnUpdateTimeCallback callback){
        // The Device overload forwards to updateTime; the (int, String) overload below calls
        // updateTimeWithValue instead.
        mMiddleLayer.updateTime(device,sign, callback);
    }

    /**
     * 设置门锁时间
     *
     * @param sign
     * @param callback
     */
    public void updateTime(int sign, String power, OnUpdateTimeCallback callback) {
        // Takes no Device; sign and power go to updateTimeWithValue.
        mMiddleLayer.updateTimeWithValue(sign, power, callback);
    }

    /**
     * 初始化门锁
     * @param strList
     * @param callback
     */
    public void initCard(String strList, OnInitCardCallback callback){
        // The stored app key goes in front of the caller's string list.
        mMiddleLayer.initCard(mAppKey, strList, callback);
    }

    /**
     * 获取普遍权限
     * @param deviceCipherId
     * @param circleId
     * @param callback
     */
    public void getUniversalKey(String deviceCipherId, String circleId,OnGetUniversalKeyCallback callback){
        // Routes to getUniversalKey2 with the app key added in front of the cipher id and circle
        // id.
        mMiddleLayer.getUniversalKey2(mAppKey, deviceCipherId, circleId, callback);
    }

    /**
     * 免授权登录
     * @param account
     * @param callback
     */
    public void unauthorizedLogin(String account, OnUnauthorizedLoginCallback callback){
        // The only call that passes both the stored key and the secret.
        mMiddleLayer.unauthorizedLogin(mAppKey, mAppSecret, account, callback);
    }


    /**
     * 管理员删除卡
     */
    public void deleteKey(Device device,int typeInput,int index, OnDeleteKeyCallback callback){
        // typeInput and index select the key to remove and are passed through unchanged.
        mMiddleLayer.deleteKey(device,typeInput,index, callback);
    }

    /**
     * 获取钥匙数量
     * @param device
     * @param callback
     */
    public void getKeyCount(Device device, OnGetKeyCountCallback callback){
        mMiddleLayer.getKeyCount(device, callback);
    }

    /**
     * 获取钥匙信息
     * @param device
     * @param callback
     */
    public void getKeyInfo(Device device, int type, int index, int count, OnGetKeyInfoCallback callback){
        // type, index and count are forwarded in order, so they can page through key records.
        mMiddleLayer.getKeyInfo(device, type, index, count, callback);
    }

    /**
     * 清除门锁的所有钥匙
     */
    public void clearCard(OnClearCardCallback callback){
        // Takes only a callback; clearCardV2 is the variant that passes an int.
        mMiddleLayer.clearCard(callback);
    }

    /**
     * 读取呼梯控制器的id
     * @param callback
     */
    public void getLiftControllerID(OnGetLiftControllerIdCallback callback){
        mMiddleLayer.getLiftControllerId(callback);
    }

    /**
     * 设置需要访问的楼层
     * @param levels
     * @param deviceId
     * @param callback
     */
    public void setLiftControllerFloors(int levels, int deviceId, OnLiftControllerFloorsCallback callback){
        // The floor value comes before deviceId in the middle-layer call as well.
        mMiddleLayer.setLiftControllerFloors(levels, deviceId, callback);
    }

    /**
     * 设置直达按钮成功时长
     * @param time
     * @param callback
     */
    public void setLiftControllerDirectSuccessDuration(int time, OnDirectSuccessDurationCallback callback){
        // Writing uses setDirectSuccessDurationWithValue; reading uses the no-value overload
        // below.
        mMiddleLayer.setDirectSuccessDurationWithValue(time, callback);
    }
    /**
     * 查询直达按钮成功保持时长
     * @param callback
     */
    public void readLiftControllerDirectSuccessDuration(OnDirectSuccessDurationCallback callback){
        // Reading uses the middle layer's setDirectSuccessDuration overload that takes no value,
        // sharing the callback type with the setter.
        mMiddleLayer.setDirectSuccessDuration(callback);
    }

    /**
     * 设置梯控开门保持的时间
     * @param time
     * @param callback
     */
    public void setLiftControllerOpenDuration(int time, OnOpenDurationChangedCallback callback){
        // Same write/read split as the direct-success duration: the value variant writes.
        mMiddleLayer.setOpenDurationWithValue(time, callback);
    }

    /**
     * 查询梯控开门保持的时间
     */
    public void readLiftControllerOpenDuration( OnOpenDurationChangedCallback callback){
        // The no-value setOpenDuration overload is the read path.
        mMiddleLayer.setOpenDuration(callback);
    }

    /**
     * 设置梯控RSSI阈值
     * @param rssi
     * @param callback
     */
    public void setLiftControllerRSSIThreshold(int rssi, OnLiftControllerRSSIThresholdChangedCallback callback){
        // Writes through the WithValue variant; the read method below uses
        // setLiftControllerRssiThreshold with only the callback.
        mMiddleLayer.setLiftControllerRssiThresholdWithValue(rssi, callback);
    }

    /**
     * 读取梯控RSSI阈值
     */
    public void readLiftControllerRSSIThreshold(OnLiftControllerRSSIThresholdChangedCallback callback){
        // The read path shares OnLiftControllerRSSIThresholdChangedCallback with the setter.
        mMiddleLayer.setLiftControllerRssiThreshold(callback);
    }

    /**
     * 设置梯控ID
     * @param deviceId
     * @param callback
     */
    public void setLiftControllerId(int deviceId, OnLiftControllerSetIdCallback callback){
        mMiddleLayer.setLiftControllerId(deviceId, callback);
    }

    /**
     * 读取梯控时间
     * @param sign
     * @param callback
     */
    public void readLiftControllerTime(int sign, OnReadLiftControllerTimeCallback callback){
        // sign is forwarded unchanged and is the only input besides the callback.
        mMiddleLayer.readLiftControllerTime(sign, callback);
    }

    /**
     * 查询梯控当前执行的模式
     * @param callback
     */
    public void readLiftControllerExecutionMode(OnLiftControllerExecutionMode callback){
        // Reading maps to getLiftControllerExecutionMode; both read and write report through
        // OnLiftControllerExecutionMode.
        mMiddleLayer.getLiftControllerExecutionMode(callback);
    }

    /**
     * 设置梯控当前执行的模式
     * @param mode
     * @param callback
     */
    public void setLiftControllerExecutionMode(int mode, OnLiftControllerExecutionMode callback){
        mMiddleLayer.setLiftControllerExecutionMode(mode, callback);
    }

    /**
     * 启动梯控
     * @param callback
     */
    public void startLiftController(OnStartLiftControllerCallback callback){
        mMiddleLayer.startLiftController(callback);
    }

    /**
     * 停止梯控
     * @param callback
     */
    public void stopLiftController(OnStopLiftControllerCallback callback){
        mMiddleLayer.stopLiftController(callback);
    }

    /**
     * 设置呼梯控制器 读头的RSSI阈值
     * @param callback
     */
    public void setLiftControllerReadingHeadRssiThreshold(int time,OnLiftControllerReadingHeadRssiThresholdCallback callback){
        // The int parameter is named time but is forwarded to liftReadingHeadRssi as the threshold
        // argument.
        mMiddleLayer.liftReadingHeadRssi(time,callback);
    }

    /**
     * 设置读头断开的RSSI阈值
     */
    public void setDisconnectLiftControllerReadingHeadRssiThreshold(int time,OnDisconnectLiftControllerReadingHeadRssiThresholdCallback callback){
        // Forwards the int to disconnectLiftReadingHeadRssi.
        mMiddleLayer.disconnectLiftReadingHeadRssi(time,callback);
    }

    /**
     * 门锁校准时间
     * @param callback
     */
    public void calibrateTime(OnCalibrateTimeCallback callback){
        // The no-data overload calls calibrateTime2; the String overload calls calibrateTimeByMac.
        mMiddleLayer.calibrateTime2(callback);
    }

    /**
     * 门锁校准时间
     * @param callback
     */
    public void calibrateTime( String data,OnCalibrateTimeCallback callback){
        // data is passed to calibrateTimeByMac unchanged.
        mMiddleLayer.calibrateTimeByMac(data,callback);
    }

    /**
     *
     * @param device
     * @param callback
     */
    public void messageConfirm(Device device,OnMessageConfirmCallback callback){
        // The Device overload calls confirmMessage; the String overload below calls
        // confirmMessageByData.
        mMiddleLayer.confirmMessage(device,callback);
    }

    /**
     * 确认消息
     * @param data
     * @param callback
     */
    public void messageConfirm(String data,OnMessageConfirmCallback callback){
        mMiddleLayer.confirmMessageByData(data,callback);
    }

    /**
     *
     * @param sign
     * @param callback
     */
    public void directLiftControllerTest(int sign,String type,OnLiftControllerDirectTestCallback callback){
        // sign and type are forwarded in order.
        mMiddleLayer.directLiftControllerTest(sign,type,callback);
    }

    /**
     * 设置呼梯器断开的RSSI阈值
     */
    public void setDisconnectLiftCallerRssiThreshold(int ThresholdID,OnDisconnectLiftCallerRssiThresholdCallback callback){
        // ThresholdID is forwarded as-is to disconnectLiftCallerRssi.
        mMiddleLayer.disconnectLiftCallerRssi(ThresholdID,callback);
    }

    /**
     * 设置呼梯器发现的RSSI阈值
     * @param ThresholdID
     */
    public void setDiscoverLiftCallerRssiThreshold(int ThresholdID,OnDiscoverLiftCallerRssiThresholdCallback callback){
        // Pairs with the disconnect threshold above; this one reaches discoverLiftCallerRssi.
        mMiddleLayer.discoverLiftCallerRssi(ThresholdID,callback);
    }

    /**
     *
     * @param id
     * @param callback
     */
    public void startCallLift(Device device, String id,int numberOfResultsDeviceWantsReceived, OnStartAdvertisingCallback callback){
        // Forwards the device, the id and the requested result count to startAdvertisingWithKey.
        mMiddleLayer.startAdvertisingWithKey(device,id,numberOfResultsDeviceWantsReceived,callback);
    }

    public void startLCAdvertising(Device device,int[] Group,boolean isChecked,OnStartAdvertisingCallback callback){
        // The int array and flag reach startAdvertising unchanged; both advertising starts report
        // through OnStartAdvertisingCallback.
        mMiddleLayer.startAdvertising(device,Group,isChecked,callback);
    }
    public void stopAdvertising(){
        // Takes no callback, so the end of advertising is reported only through isAdvertising.
        mMiddleLayer.stopAdvertising();
    }

    /**
     * 是否正在广播
     */
    public boolean isAdvertising(){
        // Returns the middle layer's flag directly.
        return mMiddleLayer.isAdvertising();
    }

    /**
     * 获取梯控状态
     * @param callback
     */
    public void getLiftControllerStatus(OnGetLiftControllerStatus callback){
        mMiddleLayer.getLiftControllerStatus(callback);
    }

    /**
     * 添加管理员
     * @param phone
     * @param device
     */
    public void addAdmin(final String phone, final Device device, final OnAddAdminCallback callback2){
        // The static type of the callback selects the overload: OnAddAdminCallback leads to
        // addAdmin, OnAddAdminCallback2 to addAdminWithCallback2.
        mMiddleLayer.addAdmin(mAppKey, phone, device, callback2);
    }

    /**
     * 添加管理员密码
     * @param cipherId
     * @param device
     * @param enable
     * @param pwd
     * @param callback2
     */
    public void addAdmin(final String cipherId, final Device device, final boolean enable,
                         final String pwd, final OnAddAdminPasswordCallback callback2){
        // This five-argument form is the password variant and calls addAdminPassword with the app
        // key first.
        mMiddleLayer.addAdminPassword(mAppKey, cipherId, device, enable, pwd, callback2);
    }

/**
     * 添加管理员
     * @param userId
     * @param device
     * @param callback
     */
    public void addAdmin(final String userId, final Device device, final OnAddAdminCallback2 callback){
        // Only the callback type tells this from the phone overload; here the string is passed as
        // a user id.
        mMiddleLayer.addAdminWithCallback2(mAppKey, userId, device, callback);
    }
    /**
     * 添加门锁密码
     * @param device
     */
    public void addLockPassword(final Device device, boolean isMain,boolean short_time,boolean long_time,final String password,
                                final OnAddLockPasswordCallback callback){
        // The three booleans and the password keep their declared order in the forwarded call.
        mMiddleLayer.addLockPassword(device,isMain,short_time,long_time,password,callback);
    }

    /**
     * 更改门锁密码
     * @param device
     * @param keyId
     * @param oldPasswors
     * @param newPassword
     * @param callback
     */
    public void changePassword(final Device device,int keyId,String oldPasswors,String newPassword,final OnChangePasswordCallback callback){
        // keyId, the old password and the new password are forwarded in that order.
        mMiddleLayer.changePassword(device,keyId,oldPasswors,newPassword,callback);
    }
    /**
     * 向网关发送一条指令
     * @param device
     * @param callback
     */
    public void enableAddGateway(Device device,int sign,OnEnableAddGatewayCallback callback){
        // sign goes through unchanged with the device.
        mMiddleLayer.enableAddGateway(device,sign,callback);
    }

    public void enableGatewaySearch(Device device,int sign,OnEnableGatewaySearchCallback callback){
        // The Device overload calls enableGatewaySearch; the mac overload calls
        // enableGatewaySearchWithValue.
        mMiddleLayer.enableGatewaySearch(device,sign,callback);
    }

    public void enableGatewaySearch(int sign, String mac,OnEnableGatewaySearchCallback callback){
        // Takes no Device; the mac string is passed instead.
        mMiddleLayer.enableGatewaySearchWithValue(sign,mac,callback);
    }

    /**
     * 读指定设备所在的组ID
     * @param callback
     */
    public void readGroupId(OnReadGroupIdCallback callback){
        // Calls readGroupId directly; readFloorGroupId uses readGroupIdWithDefault and the same
        // callback type.
        mMiddleLayer.readGroupId(callback);
    }

    /**
     * 设置开锁的时间
     * @param time
     */
    public void openLockDuration(long time,OnOpenLockDurationTimeCallback callback){
        // The duration is a long and is passed unconverted to setOpenLockDurationTime.
        mMiddleLayer.setOpenLockDurationTime(time,callback);
    }

    /**
     * 门锁写入扇区号
     * @param sign
     */
    public void setFirstSectorNumber(int sign,OnFirstSectorNumberCallback callback){
        // Writes with an int; readFirstSectorNumber below reads with a different callback type.
        mMiddleLayer.setFirstSectorNumber(sign,callback);
    }

    /**
     * 门锁读取扇区号
     * @param callback
     */
    public void readFirstSectorNumber(OnReadFirstSectorNumberCallback callback){
        mMiddleLayer.readFirstSectorNumber(callback);
    }

    /**
     * 设置遥控器发现的RSSI阈值
     * @param sign
     */
    public void seLctDiscoverRemoteControlRssiThreshold(int sign,OnDiscoverRemoteControlRssiThresholdCallback callback){
        // This Lc-named method calls discoverRemoteControlRssi, while
        // setDiscoverRemoteControlRssiThreshold calls the WithDefault variant.
        mMiddleLayer.discoverRemoteControlRssi(sign,callback);
    }

    /**
     * 设置遥控器断开的RSSI阈值
     * @param sign
     */
    public void setLcDisconnectRemoteControlRssiThreshold(int sign,OnDisconnectRemoteControlRssiThresholdCallback callback){
        // Calls the plain disconnectRemoteControlRssi; the method below calls the WithDefault
        // variant.
        mMiddleLayer.disconnectRemoteControlRssi(sign,callback);
    }

    /**
     * 设置遥控器断开的RSSI阈值
     * @param sign
     */
    public void setDisconnectRemoteControlRssiThreshold(int sign,OnDisconnectRemoteControlRssiThresholdCallback callback){
        // Same signature as the Lc method above, but routes to
        // disconnectRemoteControlRssiWithDefault.
        mMiddleLayer.disconnectRemoteControlRssiWithDefault(sign,callback);
    }

    /**
     * 阙值
     * @param sign
     * @param callback
     */
    public void setDiscoverRemoteControlRssiThreshold(int sign,OnDiscoverRemoteControlRssiThresholdCallback callback){
        // Routes to discoverRemoteControlRssiWithDefault, unlike the Lc-named discover method.
        mMiddleLayer.discoverRemoteControlRssiWithDefault(sign,callback);
    }

    /**
     * 读取遥控器的门禁钥匙
     * @param callback
     */
    public void readRemoteControlEntranceKeys(OnReadRemoteControlEntranceKeysCallback callback){
        // The entrance and lift key reads use separate middle-layer methods and callback types.
        mMiddleLayer.readRemoteControlEntranceKeys(callback);
    }
    public void readRemoteControlLiftKeys(OnReadRemoteControlLiftKeysCallback callback){
        // Counterpart of readRemoteControlEntranceKeys for lift keys.
        mMiddleLayer.readRemoteControlLiftKeys(callback);
    }
    public void setRemoteControlEntranceKeys(List<RemoteControlEntranceKeyBean> info,OnSetRemoteControlEntranceKeysCallback callback){
        // The list is handed over as-is; any size or content checks happen in the middle layer.
        mMiddleLayer.setRemoteControlEntranceKeys(info, callback);
    }
    public void setRemoteControlLiftKeys(List<RemoteControlLiftKeyBean> info,OnSetRemoteControlLiftKeysCallback callback){
        // Takes a list of RemoteControlLiftKeyBean, kept separate from entrance keys.
        mMiddleLayer.setRemoteControlLiftKeys(info, callback);
    }
    public void readRemoteControlUserid( OnReadRemoteControlUseridCallback callback){
        // Reads the user id; setRemoteControlUserid writes an int.
        mMiddleLayer.readRemoteControlUserid(callback);
    }
    public void setRemoteControlUserid(int sign,OnSetRemoteControlUseridCallback callback){
        // sign is forwarded unchanged as the new user id value.
        mMiddleLayer.setRemoteControlUserid(sign, callback);
    }
    /**
     * 获取读卡器公钥
     * @param data
     * @param callback
     */
    public void getCardReaderPublicKey(String data, String mac, OnGetCardReaderPublicKeyCallback callback){
        // The app key comes first, then data and mac.
        mMiddleLayer.getCardReaderPublicKey(mAppKey, data, mac, callback);
    }

    /**
     * 根据id获取房间号
     * @param cardCipherId
     * @param data
     * @param callback
     */
    public void getRoomIdByCipherId(String cardCipherId, String data, OnGetRoomIdByCipherIdCallback callback){
        // The app key is added in front of the card cipher id and data.
        mMiddleLayer.getRoomIdByCipherId(mAppKey, cardCipherId,data, callback);
    }

    /**
     * 进入读卡器模式
     * @param data
     * @param callback
     */
    public void entryCardReaderMode(String data, OnEntryCardReaderModeCallback callback){
        // The app key is added in front of data.
        mMiddleLayer.entryCardReaderMode(mAppKey, data, callback);
    }

    public  void setFloorGroupId(int floor,OnSetGroupIdCallback sign){
        // The floor variant calls setGroupIdWithDefault; setGroupId below calls the plain method.
        mMiddleLayer.setGroupIdWithDefault(floor, sign);
    }
    public  void setGroupId(int groupId,OnSetGroupIdCallback sign){
        // Direct setGroupId with the caller's group id.
        mMiddleLayer.setGroupId(groupId,sign);
    }
    public  void readDeviceGroupId(OnReadDeviceGroupIdCallback sign){
        // Plain read; readFloorDeviceGroupId uses the WithDefault variant.
        mMiddleLayer.readDeviceGroupId(sign);
    }
    public void readFloorGroupId(OnReadGroupIdCallback sign){
        // The floor read maps to readGroupIdWithDefault.
        mMiddleLayer.readGroupIdWithDefault(sign);

    }

    public void setDeviceGroupId(int deviceGroupID, OnSetDeviceGroupIdCallback callback){
        // Plain write of the device group id.
        mMiddleLayer.setDeviceGroupId(deviceGroupID, callback);
    }
    public  void setFloorDeviceGroupId(int deviceGroupID, OnSetDeviceGroupIdCallback callback){
        // The floor variant maps to setDeviceGroupIdWithDefault.
        mMiddleLayer.setDeviceGroupIdWithDefault(deviceGroupID, callback);
    }

    /**
     * 电梯读取设备所在的组ID
     */
    public void readFloorDeviceGroupId(OnReadDeviceGroupIdCallback sign){
        // Reads through readDeviceGroupIdWithDefault, pairing with setFloorDeviceGroupId.
        mMiddleLayer.readDeviceGroupIdWithDefault(sign);
    }
    /**
     * 读取固件版本号
     * @param callback
     */
    public void getFirmwareVersion(OnGetFirmwareVersionCallback callback){
        // Forwards to getFirmwareVersion2.
        mMiddleLayer.getFirmwareVersion2(callback);
    }

    /**
     * 用户开锁
     */
    public void userUnlock(Device device, OnUserUnlockCallback callback){
        // The app key is added in front of the device.
        mMiddleLayer.userUnlock(mAppKey, device, callback);
    }

    /**
     * 用户上锁
     * @param device
     * @param callback
     */
    public void userParkLock(Device device, OnUserOptParkLockCallback callback){
        // Calls optParkLock; userParkUnlock calls userOptParkLockWithCheck, and both use
        // OnUserOptParkLockCallback.
        mMiddleLayer.optParkLock(mAppKey, device, callback);
    }

    /**
     * 用户开锁
     * @param device
     * @param callback
     */
    public void userParkUnlock(Device device, OnUserOptParkLockCallback callback){
        // Shares the callback type with userParkLock but reaches the WithCheck middle-layer
        // method.
        mMiddleLayer.userOptParkLockWithCheck(mAppKey, device, callback);
    }

    /**
     * 卡初始化分区号
     * @param data
     * @param callback
     */
    public void initCardPartly(int data, String appkey, OnInitCardCallback callback){
        // Passes two keys: the stored mAppKey first, then the caller's appkey argument after the
        // int.
        mMiddleLayer.initCardWithSector(mAppKey, data, appkey, callback);
    }


    /**
     * 获取Lift_Controller的log总览
     * @param device
     * @param callback
     */
    public void getLockLogOverview(Device device, OnGetLockLogOverviewCallback callback){
        // Returns an overview before getLockLog is used with a long sign.
        mMiddleLayer.getLockLogOverview(device, callback);
    }
    /**
     * 获取Lift_Controller的log内容
     * @param device
     * @param sign
     * @param callback
     */
    public void getLockLog(Device device, long sign, OnGetLockLogCallback callback){
        // The long sign is forwarded unchanged to getLockLog.
        mMiddleLayer.getLockLog(device, sign, callback);
    }
    /**
     * 清除所有的黑名单
     * @param callback
     */
    public void clearBlacklist(OnBlacklistCallback callback){
        // Delegates to getBlacklist with only the callback; no range is passed, unlike
        // addBlacklist and deleteBlacklist.
        mMiddleLayer.getBlacklist(callback);
    }

    /**
     * 查看卡状态
     */
    public void cardStatus(OnCardStatusCallback callback){
        // Takes no card id; only the callback is passed.
        mMiddleLayer.getCardStatus(callback);
    }
    /**
     * 数据库是否为空
     * @return
     */
    public boolean isDatabaseEmpty(){
        // Returns the middle layer's isLocalKeyStoreEmpty result directly.
        return mMiddleLayer.isLocalKeyStoreEmpty();
    }

    /**
     * 获取usr存在的钥匙
     */
    public ArrayList<LocalKey> getLocalKeys(){
        // Returns whatever list getLocalKeys gives back, without wrapping or filtering it here.
        return mMiddleLayer.getLocalKeys();
    }

    /**
     * 更新本地钥匙
     * @param keys
     */
    public void updateLocalKey(ArrayList<LocalKey> keys){
        // The whole list is passed to updateLocalKeys in one call.
        mMiddleLayer.updateLocalKeys(keys);
    }

    /**
     * 删除本地钥匙
     * @param keyName
     */
    public void deleteLocalKey(String keyName){
        // The key is identified by name only.
        mMiddleLayer.deleteLocalKey(keyName);
    }

    /***
     * 清除本地钥匙
     */
    public void clearLocalKey(){
        // Takes no argument, unlike deleteLocalKey.
        mMiddleLayer.clearLocalKeys();
    }

    /**
     * 添加卡
     */
    public void addCard(String cardIds,String[] sectorIds,OnAddCardCallback sign){
        // The app key leads, then the card id string, the sector id array and the callback.
        mMiddleLayer.addCards(mAppKey, cardIds, sectorIds, sign);
    }
    /**
     * 设置添加卡的通知回调
     */
    public void addCardNotify(OnAddCardNotifyCallback sign){
        // Only registers the listener; the card is added by addCard or addCardV2.
        mMiddleLayer.setAddCardNotifyListener(sign);
    }



    /**
     * 增加梯控log
     * @param callback
     */
    public void addGatewayLog(OnAddGatewayLogCallback callback){
        // Passes only the callback, to setAddGatewayLogListener.
        mMiddleLayer.setAddGatewayLogListener(callback);
    }

    /**
     * 设置位置码
     * @param sign
     * @param callback
     */
    public void locationCode(int sign,OnLocationCodeCallback callback){
        // Forwards the int code to setLocationCode.
        mMiddleLayer.setLocationCode(sign, callback);
    }


    /**
     * 读取普通卡
     */
    public void readCardV2(int sectorID,OnReadCardCallback callback){
        // sectorID chooses which sector readCard targets.
        mMiddleLayer.readCard(sectorID, callback);
    }
    /**
     * 清除普通卡的指定扇区
     */
    public void clearCardV2(int sign,OnClearCardCallback callback){
        // Calls clearCardWithId with the int, unlike clearCard.
        mMiddleLayer.clearCardWithId(sign, callback);
    }

    /**
     * 清除智能门禁卡
     */
    public void clearCardEncrypt(int sign,OnClearCardEncryptCallback callback){
        // Forwards sign to clearCardEncrypt.
        mMiddleLayer.clearCardEncrypt(sign,callback);
    }

    /**
     * 添加普通新卡
     */
    public void addCardV2(int index,ISNfcV2Key key,OnAddCardCallback callback){
        // index and the ISNfcV2Key go to addCardKey; the app key is not added here, unlike
        // addCard.
        mMiddleLayer.addCardKey(index, key, callback);
    }

    /**
     * 添加黑名单
     */
    public void addBlacklist(int start, int end,OnBlacklistCallback callback){
        // The range goes to setBlacklistWithRange; all three blacklist methods share
        // OnBlacklistCallback.
        mMiddleLayer.setBlacklistWithRange(start, end, callback);
    }

    /**
     * 删除黑名单
     * @param sign
     * @param callback
     */
    public void deleteBlacklist(int sign,int end,OnBlacklistCallback callback){
        // sign and end are forwarded to setBlacklist in the same order.
        mMiddleLayer.setBlacklist(sign,end, callback);
    }
    /**
     * 获取指纹nfc添加状态回调
     */
    public void addFingerprintNotify(OnAddFingerprintNotifyCallback callback){
        // Only registers the status listener for fingerprint and NFC additions.
        mMiddleLayer.setAddFingerprintNotifyListener(callback);
    }
    /**
     * 修改添加卡的模式
     */
    public void changeAddCardMode(Device device,boolean a,boolean b,boolean d,boolean c,OnChangeAddCardModeCallback callback){
        // The four flags are declared in the order a, b, d, c and forwarded in that same order, so
        // each argument keeps its position.
        mMiddleLayer.changeAddCardMode(device,a,b,d,c,callback);
    }

    /**
     * change fingerprint manage
     * @param device
     * @param callback
     */
    public void changeAddFingerprintManagement(Device device, boolean a, boolean b, boolean d, boolean c, OnChangeAddFingerprintManagementCallback callback){
        // Same pattern as changeAddCardMode: the flags are forwarded as a, b, d, c in their
        // declared positions.
        mMiddleLayer.changeAddFingerprintManagement(device,a,b,d,c,callback);
    }
}
