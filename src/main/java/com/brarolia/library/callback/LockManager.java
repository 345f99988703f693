/*
 * Forwards lock, card, lift-controller and remote-control operations to a bound BleService, and
 * handles admin registration, card ids and key fetching through the HTTP ApiService. Callers get
 * the single instance with getInstance and then call setInitListener, which binds BleService.
 * Until onServiceConnected has stored the service, most methods check bleService first and return
 * with no callback. Commands for one lock find the LocalKey saved under the lock's MAC and use its
 * AES key, refusing with an error code when the key is missing or its state is 1 or 2; other
 * commands use the universalKey or aesKey fields that earlier HTTP calls fill in, or
 * CommandConstants.EMPTY_KEY. Each call wraps the caller's callback in a service callback,
 * multi-step flows start each next command from inside the previous callback, and card writes and
 * reads keep their progress in instance fields shared by all callers.
 */
package com.brarolia.library.callback;

import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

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
import com.brarolia.library.api.OnGetCardReaderModeKeyCallback;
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
import com.brarolia.library.api.callback.ApiCallback;
import com.brarolia.library.api2.ApiService;
import com.brarolia.library.api2.ApiServiceImpl;
import com.brarolia.library.command.CommandConstants;
import com.brarolia.library.http.model.AddAdministratorResponse;
import com.brarolia.library.http.model.AddAdministratorSunProtocolResponse;
import com.brarolia.library.http.model.GetCardReaderModeKeyResponse;
import com.brarolia.library.http.model.GetCardReaderPublicKeyResponse;
import com.brarolia.library.http.model.GetEntranceGuardCardIDResponse;
import com.brarolia.library.http.model.GetManyEntranceUniqueIdResponse;
import com.brarolia.library.http.model.GetRoomIdByCipherIdResponse;
import com.brarolia.library.http.model.GetUniversalKeyResponse;
import com.brarolia.library.http.model.UnauthorizedLoginResponse;
import com.brarolia.library.module.Device;
import com.brarolia.library.module.ISNfcV2Key;
import com.brarolia.library.module.KeyInfo;
import com.brarolia.library.module.LocalKey;
import com.brarolia.library.module.LockLog;
import com.brarolia.library.module.RemoteControlEntranceKeyBean;
import com.brarolia.library.module.RemoteControlLiftKeyBean;
import com.brarolia.library.service.BleService;
import com.brarolia.library.utils.BinaryUtils;
import com.brarolia.library.utils.ByteUtils;
import com.brarolia.library.utils.LocalKeyDao;
import com.brarolia.library.utils.LocalKeyDaoImpl;
import com.brarolia.library.utils.LockErrorMessages;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LockManager {
    //Service
    BleService bleService;

    //单例
    private static LockManager instance;

    /**
     * Hex string stored by getCardReaderPublicKey from a successful server response. The card
     * commands (entryCardReaderMode, initCard, initCardWithSector, addNextCardFromList,
     * addNextCard, readCard, clearCardWithId, clearCardEncrypt) decode it with
     * ByteUtils.hexToBytes on every call, so getCardReaderPublicKey must have succeeded before any
     * of them.
     */
    String aesKey;
    /**
     * Room id from the same getCardReaderPublicKey response; addCards sends it to
     * getManyEntranceUniqueId along with the target room list.
     */
    String roomId;

    //Http Client
    ApiService httpClient;

    //上下文环境
    Context context;

    /**
     * Persistent LocalKey records keyed by lock MAC. The per-lock commands read the AES key, user
     * password and start and end dates from the record for the device they are given.
     */
    private LocalKeyDao localKeyStore;

    //初始化服务回调
    private InitCallback initListener;

    /**
     * Hex key stored by getUniversalKey2 on a successful response. Group, blacklist, threshold and
     * lift-controller commands decode it with ByteUtils.hexToBytes on each call, so
     * getUniversalKey2 has to succeed before them; the WithDefault variants use
     * CommandConstants.EMPTY_KEY instead and do not need it.
     */
    private String universalKey;

    /**
     * A zero-length array made once per instance and passed as the key by getCardStatus and
     * clearCard.
     */
    byte[] emptyKey = new byte[0];


    /**
     * Private, so getInstance is the only way to build one. The HTTP client gets the application
     * id and the key store is created from the same context.
     */
    private LockManager(Context context, String appId){
        this.context = context;
        this.httpClient = new ApiServiceImpl(context, appId);
        this.localKeyStore = new LocalKeyDaoImpl(context);
    }

    /**
     * Reports false while no service is bound instead of dereferencing a null service.
     */
    public boolean isAdvertising() {
        if(bleService == null)
            return false;
        return bleService.isAdvertising();
    }

    /**
     * False when no service is bound, otherwise whatever the service reports for the Bluetooth
     * adapter.
     */
    public boolean isBleEnabled() {
        return bleService != null && bleService.isBluetoothEnabled();
    }

    public boolean isLocalKeyStoreEmpty() {
        return localKeyStore.isEmpty();
    }

    /**
     * Starts the service's scan loop only when a service is bound and Bluetooth is on.
     * onServiceConnected calls this right after binding, so scanning starts as soon as the service
     * becomes available; with Bluetooth off the call does nothing and has to be repeated later.
     */
    public void resumeScan() {
        if(bleService != null && bleService.isBluetoothEnabled())
            bleService.startScanLoop();
    }

    public void stopScan() {
        if(bleService != null)
            bleService.stopScan();
    }

    public void stopAdvertising() {
        if(bleService != null)
            bleService.stopAdvertising2();
    }

    /**
     * Unbinds only while a service is held, then drops the reference so later calls become no-ops.
     * Because setInitListener binds whenever bleService is null, calling it after release binds a
     * fresh connection.
     */
    public void release() {
        if(bleService != null) {
            // unbindService must receive the same ServiceConnection object that was used in
            // bindService, which is why the one serviceConnection field serves both.
            context.unbindService(serviceConnection);
            bleService = null;
        }
    }

    public ArrayList<LocalKey> getLocalKeys() {
        return localKeyStore.findAll();
    }

    /**
     * Connects without consulting the key store, unlike connectDeviceChecked. When no service is
     * bound the callback is never called.
     */
    public void connectDevice(final Device device, long timeout, final OnConnectCallback callback) {
        if(bleService != null){
            bleService.connectDevice(device, timeout, new BluetoothConnectCallback() {
                @Override
                public void onDeviceConnected(BluetoothDevice mDevice) {
                    // The caller's Device is reported back rather than the BluetoothDevice the
                    // service passes, so the caller gets the same object it handed in.
                    callback.connectSuccess(device);
                }

                @Override
                public void connectError(int errorCode, String errorMsg) {
                    callback.connectError(errorCode, errorMsg);
                }
            });
        }
    }

    /**
     * Park-lock command gated on the stored key. A missing key, or a key state of 1 or 2, is
     * answered at once with -92 and an id of 0.
     */
    public void userOptParkLockWithCheck(String value, final Device device, final OnUserOptParkLockCallback callback) {
        // A null device or an unbound service leaves the callback uncalled.
        if(bleService!= null && device!=null) {
            String lockMac = device.getBluetoothDevice().getAddress();
            // The stored key is looked up by the Bluetooth address of the scanned device, so the
            // key store has to hold records under that same address format.
            final LocalKey key = localKeyStore.findByLockMac(lockMac);
            if(key == null || key.getState()==1||key.getState()==2){
                callback.userOptParkLockCallback(-92,
                        LockErrorMessages.getMessage(-92),0);
            }else{
                // Two orders: when the device asks for time setting, sendRaw runs first and only
                // its success lets the timed command follow; otherwise the timed command goes
                // first and sendRaw is sent after the bind step.
                if(device.isNeedSettingTime() == 1){
                    bleService.sendRaw(key.getAesKey(), new CalibrateTimeCallback() {
                        @Override
                        public void calibrateTime(int status, String msg) {
                            if(status == 0){
                                // Sends the key's user password and its start and end dates, with
                                // 0 in the fourth slot; the id from onApply is kept for the final
                                // result.
                                bleService.sendTimedCommand(key.getUserPWD(), key.getStartDate(), key.getEndDate(), 0, key.getAesKey(), new ApplyCallback() {
                                    @Override
                                    public void onApply(int status, String msg, final int id) {
                                        if(status == 0){
                                            // Final step. The reported id is the bind code unless
                                            // that code is -1, in which case the id from onApply
                                            // is used: code 7 reports 7, while code -1 with an
                                            // apply id of 3 reports 3.
                                            bleService.sendWithResult(key.getAesKey(), new BindCallback() {
                                                @Override
                                                public void onBind(int status, String msg, int code) {
                                                    if(callback != null){
                                                        callback.userOptParkLockCallback(0,
                                                                LockErrorMessages.getMessage(0), code == -1 ? id : code);
                                                    }
                                                }
                                            });
                                        }else{
                                            if(callback != null){
                                                // A failed timed command reports its own status and
                                                // message with -1 as the id.
                                                callback.userOptParkLockCallback(status, msg, -1);
                                            }
                                        }
                                    }
                                });
                            }else {
                                if(callback != null){
                                    callback.userOptParkLockCallback(status, msg, -1);
                                }
                            }
                        }
                    });
                }else {
                    // Path for devices that do not ask for time setting.
                    bleService.sendTimedCommand(key.getUserPWD(), key.getStartDate(), key.getEndDate(), 0, key.getAesKey(), new ApplyCallback() {
                        @Override
                        public void onApply(int status, String msg, final int id) {
                            if(status == 0){
                                bleService.sendWithResult(key.getAesKey(), new BindCallback() {
                                    @Override
                                    public void onBind(int status, String msg, int code) {
                                        // sendRaw is started without waiting for it. The success
                                        // report below runs straight away, with status 0 whatever
                                        // status onBind received, and the sendRaw result is
                                        // discarded.
                                        bleService.sendRaw(key.getAesKey(), new CalibrateTimeCallback() {
                                            @Override
                                            public void calibrateTime(int status, String msg) {
                                            }
                                        });
                                        if(callback != null){
                                            callback.userOptParkLockCallback(0,
                                                    LockErrorMessages.getMessage(0), code == -1 ? id : code);
                                        }
                                    }
                                });
                            }else{
                                if(callback != null){
                                    callback.userOptParkLockCallback(status, msg, -1);
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 获取实例
     */
    public static LockManager getInstance(Context context, String apiKey){
        // Lazily creates the instance on the first call; later calls return that instance and
        // ignore the context and key they pass.
        if(instance ==null){
            instance = new LockManager(context, apiKey);
        }
        return instance;
    }

    /**
     * 初始化sdk
     */
    public void setInitListener(InitCallback listener) {
        // The listener is stored before binding so onServiceConnected can find it.
        this.initListener = listener;
        // When a service is already bound no new bind happens, so initSuccess is not called again
        // for this listener.
        if(bleService == null)
            bindService();
    }

    /**
     * BIND_AUTO_CREATE starts the service if it is not running; the binding result arrives later
     * through serviceConnection, not on return from this call.
     */
    private void bindService() {
        Intent intent = new Intent(context, BleService.class);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Binder callbacks that own the bleService reference: it is set when the connection is made
     * and cleared when it is lost.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Casts the binder to BleService.LocalBinder to get the service object directly.
            bleService = ((BleService.LocalBinder) service).getService();
            // initSuccess fires before scanning resumes, so a listener that calls startScan here
            // registers its scan listener before the first scan results.
            if(initListener != null)
                initListener.initSuccess();
            // Begins scanning immediately after binding, if Bluetooth is enabled.
            resumeScan();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Later calls become no-ops until onServiceConnected runs again.
            bleService = null;
        }
    };

    /**
     * 扫描锁
     */
    public void startScan(final OnFoundDeviceListener listener) {
        // Only registers the found-device listener; scanning itself is started by resumeScan.
        // Calling this before the service is bound does nothing, so the listener would have to be
        // set again after initSuccess.
        if(bleService != null) {
            bleService.setScanListener(new DeviceFoundCallback() {
                @Override
                public void foundDevice(Device device) {
                    if(listener != null)
                        listener.foundDevice(device);
                }
            });
        }
    }

    /**
     * Removes every stored LocalKey, after which per-lock commands report their missing-key error
     * codes.
     */
    public void clearLocalKeys() {
        localKeyStore.clear();
    }

    /**
     * 扫描锁失败的监听
     */
    public void setScanFailedListener(final OnDeviceScanFailedCallback listener) {
        // Like startScan, this only registers while a service is bound.
        if(bleService != null){
            bleService.setScanFailureListener(new DeviceScanFailedCallback() {
                @Override
                public void deviceScanFailed(int error) {
                    if(listener != null)
                        listener.deviceScanFailed(error);
                }
            });
        }
    }

    /**
     * action and id go to sendConfigCommand as given, under the universal key from
     * getUniversalKey2.
     */
    public void setBlacklist(int action, int id, final OnBlacklistCallback callback) {
        if(bleService != null){
            bleService.sendConfigCommand(action, id,  ByteUtils.hexToBytes(universalKey), new StateCallback() {
                @Override
                public void onState(int status, String error) {
                    if(callback != null)
                        callback.onBlacklistResult(status, error);
                }
            });
        }
    }

    /**
     * Unlike connectDevice, refuses with -94 when a stored key for this lock has state 1 or 2. A
     * lock with no stored key still connects.
     */
    public void connectDeviceChecked(final Device device, long timeout, final OnConnectCallback callback) {
        // device must not be null: its Bluetooth address is read before any check.
        LocalKey key = localKeyStore.findByLockMac(device.getBluetoothDevice().getAddress());
        if(key !=null){
            // This refusal is reported even when no service is bound.
            if(key.getState()==1||key.getState()==2){
                callback.connectError(-94, LockErrorMessages.getMessage(-94));
            }else{
                if(bleService != null){
                    bleService.connectDevice(device, timeout, new BluetoothConnectCallback() {
                        @Override
                        public void onDeviceConnected(BluetoothDevice mDevice) {
                            callback.connectSuccess(device);
                        }

                        @Override
                        public void connectError(int errorCode, String errorMsg) {
                            callback.connectError(errorCode, errorMsg);
                        }
                    });
                }
            }
        }else{
            // No stored key: the connection is made as in connectDevice.
            if(bleService != null){
                bleService.connectDevice(device, timeout, new BluetoothConnectCallback() {
                    @Override
                    public void onDeviceConnected(BluetoothDevice mDevice) {
                        callback.connectSuccess(device);
                    }

                    @Override
                    public void connectError(int errorCode, String errorMsg) {
                        callback.connectError(errorCode, errorMsg);
                    }
                });
            }
        }
    }

    /**
     * Sends the group id under the universal key; setGroupIdWithDefault sends the same command
     * under CommandConstants.EMPTY_KEY.
     */
    public void setGroupId(int groupId, final OnSetGroupIdCallback callback){
        if(bleService != null){
            bleService.sendGroupId(groupId, ByteUtils.hexToBytes(universalKey), new ConnectionCallback() {
                @Override
                public void onGroupIdSet(int status, String error) {
                    if(callback != null)
                        callback.onSetGroupIdCallback(status, error);
                }
            });
        }
    }

    /**
     * Reads the group id as a long under the universal key and passes status, message and value on
     * unchanged.
     */
    public void readGroupId(final OnReadGroupIdCallback callback) {
        if(bleService != null){
            bleService.sendGroupIdRequest(ByteUtils.hexToBytes(universalKey), new LongValueCallback() {
                @Override
                public void onGroupIdRead(int status, String msg, long value) {
                    if(callback != null)
                        callback.onReadGroupIdCallback(status, msg, value);
                }
            });
        }
    }

    /**
     * Writes the device group id under the universal key; see setDeviceGroupIdWithDefault for the
     * EMPTY_KEY form.
     */
    public void setDeviceGroupId(int deviceGroupId, final OnSetDeviceGroupIdCallback callback){
        if(bleService != null){
            bleService.sendDeviceGroupId(deviceGroupId, ByteUtils.hexToBytes(universalKey), new SetDeviceGroupIdCallback() {
                @Override
                public void onDeviceGroupIdSet(int status, String msg) {
                    if(callback != null)
                        callback.OnSetDeviceGroupIdCallback(status, msg);
                }
            });
        }
    }

    /**
     * Registers a standing disconnect listener on the service. callback is called without a null
     * check, so it must be non-null.
     */
    public void setDisconnectListener(final OnDisconnectCallback callback) {
        if(bleService != null)
            bleService.setDisconnectListener(new DeviceDisconnectCallback() {
                @Override
                public void disconnect(Device device, int status, int error) {
                    callback.disconnect(device, status, error);
                }
            });
    }

    /**
     * Reads the device group id through sendLimitRequest, whose single int result is passed on as
     * the id.
     */
    public void readDeviceGroupId(final OnReadDeviceGroupIdCallback callback) {
        if(bleService != null){
            bleService.sendLimitRequest(ByteUtils.hexToBytes(universalKey), new LimitCallback() {
                @Override
                public void onLimit(int status, String msg, int lim) {
                    if(callback != null)
                        callback.readDeviceGroupId(status, msg, lim);
                }
            });
        }
    }

    public void disconnectDevice(Device device) {
        if(bleService != null)
            bleService.disconnectDevice(device);
    }

    /**
     * Writes the segments queued by addCardKey one at a time from the head. Each success removes
     * the head of both lists and starts the next write from inside the callback, so writes never
     * overlap; the last success reports status 0. Requires a bound service and a non-empty queue,
     * as addCardKey ensures.
     */
    private void addNextCard(final OnAddCardCallback callback) {
        // cardIndexes and cardDataParts are parallel lists: entry 0 of each forms one write,
        // encrypted under the card AES key from getCardReaderPublicKey.
        bleService.sendTypedEncrypted(cardIndexes.get(0), cardDataParts.get(0), ByteUtils.hexToBytes(aesKey), new StatusCallback() {
            @Override
            public void onStatus(int status, String msg) {
                if(status == 0){
                    cardIndexes.remove(0);
                    cardDataParts.remove(0);
                    // Both queues empty means every segment was written.
                    if(cardIndexes.size() == 0 && cardDataParts.size() == 0){
                        callback.onAddCardCallback(status, LockErrorMessages.getMessage(status));
                    }else{
                        addNextCard(callback);
                    }
                }else{
                    // A failed write drops every remaining segment, so a retry has to queue the
                    // whole key again through addCardKey.
                    cardIndexes.clear();
                    cardDataParts.clear();
                    if(callback != null)
                        callback.onAddCardCallback(status, msg);
                }
            }
        });
    }

    /**
     * Delegates to addAdminWithCallback2 and hands the caller only the status and message,
     * dropping the room id and key id.
     */
    public void addAdmin(String companyid, String cipherId, Device device, final OnAddAdminCallback callback) {
        addAdminWithCallback2(companyid, cipherId, device, new OnAddAdminCallback2() {
            @Override
            public void onAddAdminCallback(int status, String error, String mRoomId, String mKeyId) {
                if(callback != null)
                    callback.onAddAdminCallback(status, error);
            }
        });
    }

    /**
     * Sends the threshold under the universal key; discoverRemoteControlRssiWithDefault sends it
     * under CommandConstants.EMPTY_KEY.
     */
    public void discoverRemoteControlRssi(int threshold, final OnDiscoverRemoteControlRssiThresholdCallback callback) {
        if(bleService != null){
            bleService.sendIndexedGroup(threshold, ByteUtils.hexToBytes(universalKey), new GroupResultCallback() {
                @Override
                public void onResult(int status, String msg) {
                    if (callback != null)
                        callback.onResult(status, msg);
                }
            });
        }
    }

    /**
     * Registers the phone as administrator: the lock first produces key material over Bluetooth,
     * then the server records it and returns the room id and key id. Nothing happens when no
     * service is bound.
     */
    public void addAdminWithCallback2(String companyid, String cipherId, final Device device, final OnAddAdminCallback2 callback) {
        if(this.bleService!= null){
            if(TextUtils.isEmpty(companyid) || TextUtils.isEmpty(cipherId)){
                IllegalArgumentException argumentException = new IllegalArgumentException();
            }
            // No stored key is used here; the admin packet goes out under
            // CommandConstants.EMPTY_KEY.
            final byte[] bt = CommandConstants.EMPTY_KEY;
            // A null device returns with no callback.
            if(device == null)
                return;
            // Lock brand "2" splits the flow: business locks go through AddAdminStep after a
            // factory-key request, other brand-2 locks use addAdministratorSunProtocol, and every
            // other brand uses addAdministrator.
            if(device.getLockBrand().equals("2")){
                if(device.isBusinessLock()){
                    // AddAdminStep is given this manager, the device, both ids and the caller's
                    // callback, and carries the flow on after getBindFactoryKey answers; the
                    // current time is sent in milliseconds here, not seconds.
                    httpClient.getBindFactoryKey(context, companyid, cipherId, device.getLockMac(), System.currentTimeMillis(), new AddAdminStep(this, device, companyid, cipherId, callback));
                }else {
                    // Sent with optimize false and an empty password. onKeyData supplies the
                    // cipher data, AES key, MAC bytes and role needed for registration.
                    this.bleService.sendBooleanStringPacket(false, "", bt, new KeyDataResultCallback() {
                        @Override
                        public void onKeyData(int status, String error, String cipherData, String aesKey, byte[] macArray, String roomID, int role) {
                            if(status == 0){
                                BluetoothDevice bleDevice = device.getBluetoothDevice();
                                // The MAC bytes are sent as lowercase hex and the lock's role is
                                // forwarded, together with the fixed "StandardVersion_0" and empty
                                // strings and zeros for the remaining fields.
                                httpClient.addAdministratorSunProtocol(context, companyid,
                                        cipherId, device.getLockVersion(), aesKey, cipherData, bleDevice.getAddress(), bleDevice.getName(),
                                        "StandardVersion_0", ByteUtils.bytesToHexLower(macArray), "", "", 0, 0, 0, role, new ApiCallback<AddAdministratorSunProtocolResponse>() {
                                            @Override
                                            public void onSuccess(AddAdministratorSunProtocolResponse response) {
                                                // On success the callback gets the room id and key
                                                // id from the response data.
                                                if(response.isSuccess()){
                                                    if(callback != null)
                                                        callback.onAddAdminCallback(0, response.getMsg(), response.getData().getRoomId(),
                                                                response.getData().getKeyId());
                                                }else{
                                                    // A server-side refusal passes the server's code and
                                                    // message with empty ids.
                                                    if(callback != null)
                                                        callback.onAddAdminCallback(response.getCode(), response.getMsg(), "",
                                                                "");
                                                }
                                            }

                                            @Override
                                            public void onFailure(Throwable t) {
                                                // A transport failure is reported as -88 with its
                                                // LockErrorMessages text, whatever the Throwable
                                                // was.
                                                if(callback != null)
                                                    callback.onAddAdminCallback(-88, LockErrorMessages.getMessage(-88),
                                                            "", "");
                                            }
                                        });
                            }else{
                                if(callback != null)
                                    callback.onAddAdminCallback(status, error, "", "");
                            }
                        }
                    });
                }
            }else {
                // Same first step as the brand-2 path: optimize false, empty password, EMPTY_KEY.
                this.bleService.sendBooleanStringPacket(false, "", bt, new KeyDataResultCallback() {
                    @Override
                    public void onKeyData(int status, String error, String cipherData, String aesKey, byte[] macArray, String roomID, int role) {
                        if(status == 0){
                            BluetoothDevice bleDevice = device.getBluetoothDevice();
                            // Unlike the brand-2 path, the MAC bytes are formatted with
                            // bytesToCommaHex, the device's own protocol version is sent and no
                            // role is passed.
                            httpClient.addAdministrator(context, companyid, cipherId,device.getLockVersion(), aesKey, cipherData,bleDevice.getAddress(), bleDevice.getName(), device.getProtocolVersion(), ByteUtils.bytesToCommaHex(macArray),  "", "", 0, 0, 0, new ApiCallback<AddAdministratorResponse>() {
                                @Override
                                public void onSuccess(AddAdministratorResponse response) {
                                    if(response.isSuccess()){
                                        if(callback != null)
                                            callback.onAddAdminCallback(0, response.getMsg(), response.getData().getRoomId(),
                                                    response.getData().getKeyId());
                                    }else{
                                        if(callback != null)
                                            callback.onAddAdminCallback(response.getCode(), response.getMsg(), "",
                                                    "");
                                    }
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                    if(callback != null)
                                        callback.onAddAdminCallback(-88, LockErrorMessages.getMessage(-88),
                                                "", "");
                                }
                            });
                        }else{
                            if(callback != null)
                                callback.onAddAdminCallback(status, error, "", "");
                        }
                    }
                });
            }
        }
    }

    /**
     * Sends the threshold under the universal key; disconnectRemoteControlRssiWithDefault is the
     * EMPTY_KEY form.
     */
    public void disconnectRemoteControlRssi(int threshold, final OnDisconnectRemoteControlRssiThresholdCallback callback) {
        if(bleService != null){
            bleService.sendIndexedEvent(threshold, ByteUtils.hexToBytes(universalKey), new EventResultCallback() {
                @Override
                public void onResult(int status, String msg) {
                    if (callback != null)
                        callback.onResult(status, msg);
                }
            });
        }
    }

    /**
     * Like addAdminWithCallback2, but the lock is asked for a keyboard password as well, and the
     * callback receives that password along with the device.
     */
    public void addAdminPassword(String companyid, String cipherId, Device device, final boolean optimize, final String password, final OnAddAdminPasswordCallback callback) {
        if(this.bleService!= null){
            if(TextUtils.isEmpty(companyid) || TextUtils.isEmpty(cipherId)){
                IllegalArgumentException argumentException = new IllegalArgumentException();
            }
            // A null device returns with no callback.
            if(device == null)
                return;
            final byte[] bt = CommandConstants.EMPTY_KEY;
            // For brand "2", only business locks are handled, through AddAdminPasswordStep and a
            // factory-key request.
            if(device.getLockBrand().equals("2")){
                if(device.isBusinessLock())
                    this.httpClient.getBindFactoryKey(context, companyid, cipherId, device.getLockMac(), System.currentTimeMillis(), new AddAdminPasswordStep(this, device, companyid, cipherId, callback));
            }else {
                // optimize and password go to the lock with EMPTY_KEY; the roomId passed back by
                // the lock is forwarded to the server.
                this.bleService.sendBooleanStringPacket(optimize, password, bt, new KeyDataResultCallback() {
                    @Override
                    public void onKeyData(int status, String error, String cipherData, String aesKey, byte[] macArray, String roomId, int role) {
                        if(status == 0){
                            BluetoothDevice bleDevice = device.getBluetoothDevice();
                            // Besides the lock's room id and the password, this registration sends
                            // the current time in seconds (a time of 12345678 ms becomes 12345)
                            // and 0 and 1 in the last two numeric slots.
                            httpClient.addAdministrator(context,  companyid, cipherId,device.getLockVersion(), aesKey, cipherData,bleDevice.getAddress(), bleDevice.getName(), device.getProtocolVersion(), ByteUtils.bytesToCommaHex(macArray), roomId, password, System.currentTimeMillis()/1000, 0, 1, new ApiCallback<AddAdministratorResponse>() {
                                @Override
                                public void onSuccess(AddAdministratorResponse response) {
                                    if(response.isSuccess()){
                                        // Success passes the keyboard password from the response;
                                        // the last two strings are always empty on this path.
                                        if(callback != null)
                                            callback.onAddAdminPasswordCallback(0, response.getMsg(), device, response.getData().getAdminKeyboardPassword(), "", "");
                                    }else{
                                        if(callback != null)
                                            callback.onAddAdminPasswordCallback(response.getCode(), response.getMsg(), device, "", "", "");
                                    }
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                    // Transport failures become -88 with empty strings, still
                                    // passing the device.
                                    if(callback != null)
                                        callback.onAddAdminPasswordCallback(-88, LockErrorMessages.getMessage(-88),device,"", "", "");
                                }
                            });
                        }else{
                            if(callback != null)
                                callback.onAddAdminPasswordCallback(status, error, device, "", "", "");
                        }
                    }
                });
            }
        }
    }

    /**
     * Same key check and the same two command orders as userOptParkLockWithCheck, but the middle
     * step is sendLongPacket and the result goes to OnUserUnlockCallback.
     */
    public void userUnlock(String mac, final Device device, final OnUserUnlockCallback callback) {
        if(bleService!= null && device!=null){
            String lockMac = device.getBluetoothDevice().getAddress();
            final LocalKey key = localKeyStore.findByLockMac(lockMac);
            // A missing key, or a key state of 1 or 2, is answered at once with -92 and an id of
            // 0, without touching Bluetooth.
            if(key == null || key.getState()==1||key.getState()==2){
                callback.OnUserUnlockCallback(-92,
                        LockErrorMessages.getMessage(-92),0);
            }else{
                // Time-setting devices run sendRaw first and stop there on failure, reporting that
                // status with id -1.
                if(device.isNeedSettingTime() == 1){
                    bleService.sendRaw(key.getAesKey(), new CalibrateTimeCallback() {
                        @Override
                        public void calibrateTime(int status, String msg) {
                            if(status == 0){
                                // Sends the key's user password and validity window with 0 in the
                                // fourth slot; the returned id is the fallback for the final
                                // result.
                                bleService.sendLongPacket(key.getUserPWD(), key.getStartDate(), key.getEndDate(), 0, key.getAesKey(), new IdResultCallback() {
                                    @Override
                                    public void onIdResult(int status, String msg, final int id) {
                                        if(status == 0){
                                            // The result id is code unless code is -1, in which
                                            // case the sendLongPacket id is used: code -1 with id
                                            // 12 reports 12.
                                            bleService.sendWithResult(key.getAesKey(), new BindCallback() {
                                                @Override
                                                public void onBind(int status, String msg, int code) {
                                                    if(callback != null){
                                                        callback.OnUserUnlockCallback(0,
                                                                LockErrorMessages.getMessage(0),code == -1 ? id : code);
                                                    }
                                                }
                                            });
                                        }else{
                                            if(callback != null){
                                                callback.OnUserUnlockCallback(status, msg, -1);
                                            }
                                        }
                                    }
                                });
                            }else {
                                if(callback != null){
                                    callback.OnUserUnlockCallback(status, msg, -1);
                                }
                            }
                        }
                    });
                }else {
                    // Devices that do not ask for time setting send the packet first.
                    bleService.sendLongPacket(key.getUserPWD(), key.getStartDate(), key.getEndDate(), 0, key.getAesKey(), new IdResultCallback() {
                        @Override
                        public void onIdResult(int status, String msg, final int id) {
                            if(status == 0){
                                bleService.sendWithResult(key.getAesKey(), new BindCallback() {
                                    @Override
                                    public void onBind(int status, String msg, int code) {
                                        // sendRaw runs without waiting for it: success with status
                                        // 0 is reported right after it is sent, whatever the bind
                                        // status.
                                        bleService.sendRaw(key.getAesKey(), new CalibrateTimeCallback() {
                                            @Override
                                            public void calibrateTime(int status, String msg) {
                                            }
                                        });
                                        if(callback != null){
                                            callback.OnUserUnlockCallback(0,
                                                    LockErrorMessages.getMessage(0),code == -1 ? id : code);
                                        }
                                    }
                                });
                            }else{
                                if(callback != null){
                                    callback.OnUserUnlockCallback(status, msg, -1);
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Same sequence as userOptParkLockWithCheck, built on sendData.
     */
    public void optParkLock(String mac, final Device device, final OnUserOptParkLockCallback callback) {
        if(bleService!= null && device!=null){
            String lockMac = device.getBluetoothDevice().getAddress();
            final LocalKey key = localKeyStore.findByLockMac(lockMac);
            if(key == null || key.getState()==1||key.getState()==2){
                callback.userOptParkLockCallback(-92,
                        LockErrorMessages.getMessage(-92),0);
            }else{
                if(device.isNeedSettingTime() == 1){
                    bleService.sendRaw(key.getAesKey(), new CalibrateTimeCallback() {
                        @Override
                        public void calibrateTime(int status, String msg) {
                            if(status == 0){
                                bleService.sendData(key.getUserPWD(), key.getStartDate(), key.getEndDate(), 0, key.getAesKey(), new ApplyCallback() {
                                    @Override
                                    public void onApply(int status, String msg, final int id) {
                                        if(status == 0){
                                            bleService.sendWithResult(key.getAesKey(), new BindCallback() {
                                                @Override
                                                public void onBind(int status, String msg, int code) {
                                                    if(callback != null){
                                                        callback.userOptParkLockCallback(0,
                                                                LockErrorMessages.getMessage(0),code == -1 ? id : code);
                                                    }
                                                }
                                            });
                                        }else{
                                            if(callback != null){
                                                callback.userOptParkLockCallback(status, msg, -1);
                                            }
                                        }
                                    }
                                });
                            }else {
                                if(callback != null){
                                    callback.userOptParkLockCallback(status, msg, -1);
                                }
                            }
                        }
                    });
                }else {
                    bleService.sendData(key.getUserPWD(), key.getStartDate(), key.getEndDate(), 0, key.getAesKey(), new ApplyCallback() {
                        @Override
                        public void onApply(int status, String msg, final int id) {
                            if(status == 0){
                                // In this order the bind step, and so any success report, happens
                                // only when a callback was supplied.
                                if(callback != null){
                                    bleService.sendWithResult(key.getAesKey(), new BindCallback() {
                                        @Override
                                        public void onBind(int status, String msg, int code) {
                                            bleService.sendRaw(key.getAesKey(), new CalibrateTimeCallback() {
                                                @Override
                                                public void calibrateTime(int status, String msg) {
                                                }
                                            });
                                            if(callback != null){
                                                callback.userOptParkLockCallback(0,
                                                        LockErrorMessages.getMessage(0),code == -1 ? id : code);
                                            }
                                        }
                                    });
                                }
                            }else{
                                if(callback != null){
                                    // Here a failed sendData reports the id it returned, rather
                                    // than the -1 used on the time-setting path.
                                    callback.userOptParkLockCallback(status, msg, id);
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Sends an empty string with 0 under the universal key. callback is called without a null
     * check, so it must be non-null.
     */
    public void calibrateTime2(final OnCalibrateTimeCallback callback) {
        if(bleService != null){
            bleService.sendCommand("", 0, ByteUtils.hexToBytes(universalKey), new CalibrateTimeCallback() {
                @Override
                public void calibrateTime(int status, String msg) {
                    callback.calibrateTime(status, msg);
                }
            });
        }
    }

    /**
     * Looks the key up by the given MAC string rather than a Device, and does not consult the
     * key's state.
     */
    public void calibrateTimeByMac(String mac, final OnCalibrateTimeCallback callback){
        final LocalKey key = localKeyStore.findByLockMac(mac);
        // A missing key reports -92 only while a service is bound; with no service neither branch
        // runs.
        if(bleService != null && key == null){
            callback.calibrateTime(-92, LockErrorMessages.getMessage(-92));
        }else if(bleService != null){
            // The stored AES key is passed to sendRaw as is, with the result forwarded unchanged.
            bleService.sendRaw(key.getAesKey(), new CalibrateTimeCallback() {
                @Override
                public void calibrateTime(int status, String msg) {
                    callback.calibrateTime(status, msg);
                }
            });
        }
    }

    /**
     * Each Bluetooth state change counted by the service is passed on as state and message;
     * callback must be non-null.
     */
    public void setBluetoothStateListener(final OnSetBluetoothStateListener callback) {
        if(bleService != null){
            bleService.setBluetoothStateListener(new CountCallback() {
                @Override
                public void onCount(int state, String msg) {
                    callback.onBluetoothState(state, msg);
                }
            });
        }
    }

    /**
     * A pure HTTP call, so it works without a bound service.
     */
    public void unauthorizedLogin(String userName, String password, String cipherId, final OnUnauthorizedLoginCallback callback){
        httpClient.authorizeLogin(context, userName,password,cipherId, new ApiCallback<UnauthorizedLoginResponse>() {
            @Override
            public void onSuccess(UnauthorizedLoginResponse response) {
                // Success passes the response data; server refusals and transport failures pass
                // null data.
                if(response.isSuccess()){
                    if(callback != null)
                        callback.unauthorizedLogin(0, LockErrorMessages.getMessage(0), response.getData());
                }else{
                    if(callback != null)
                        callback.unauthorizedLogin(response.getCode(), response.getMsg(), null);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if(callback != null)
                    callback.unauthorizedLogin(-88, LockErrorMessages.getMessage(-88), null);
            }
        });
    }

    /**
     * HTTP only. The current time goes in whole seconds, so 12345678 ms is sent as 12345.
     */
    public void getRoomIdByCipherId(String companyId, String cipherId, String mac, final OnGetRoomIdByCipherIdCallback callback){
        httpClient.getRoomIdByCipherId(context, companyId, cipherId, mac, System.currentTimeMillis()/1000, new ApiCallback<GetRoomIdByCipherIdResponse>() {
            @Override
            public void onSuccess(GetRoomIdByCipherIdResponse response) {
                if(response.isSuccess()){
                    if(callback != null){
                        GetRoomIdByCipherIdResponse.DataBean bean = response.getData();
                        // Success passes room id and key id; both failure paths pass empty
                        // strings.
                        callback.onGetRoomIdByCipherIdCallback(0, LockErrorMessages.getMessage(0),bean.getRoomId(), bean.getKeyId());
                    }
                }else{
                    if(callback != null)
                        callback.onGetRoomIdByCipherIdCallback(response.getCode(), response.getMsg(),"","");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if(callback != null)
                    callback.onGetRoomIdByCipherIdCallback(-88, LockErrorMessages.getMessage(-88),"","");
            }
        });
    }

    /**
     * Replaces or adds records through saveKeys; per-lock commands see the new keys on their next
     * lookup.
     */
    public void updateLocalKeys(ArrayList<LocalKey> keys) {
        localKeyStore.saveKeys(keys);
    }

    /**
     * The lock MAC argument is passed to deleteByKeyId as is.
     */
    public void deleteLocalKey(String lockMac) {
        localKeyStore.deleteByKeyId(lockMac);
    }

    public void getCardReaderPublicKey(String companyId, String cipherId, String mac, final OnGetCardReaderPublicKeyCallback callback){
        if(bleService != null){
            if(TextUtils.isEmpty(companyId) || TextUtils.isEmpty(cipherId) || TextUtils.isEmpty(mac)){
                IllegalArgumentException argumentException = new IllegalArgumentException();
            }
            // Fetches the card AES key and room id for this lock; every card command depends on
            // the fields this fills.
            httpClient.getCardReaderPublicKey(context, companyId, cipherId, mac, System.currentTimeMillis()/1000, new ApiCallback<GetCardReaderPublicKeyResponse>() {
                @Override
                public void onSuccess(final GetCardReaderPublicKeyResponse response) {
                    if(response.isSuccess()){
                        final GetCardReaderPublicKeyResponse.DataBean bean = response.getData();
                        // The fields are updated and success reported only when the hex string
                        // decodes to non-null bytes.
                        byte[] aes = ByteUtils.hexToBytes(bean.getAesKey());
                        if(aes != null){
                            // The hex string is stored, not the decoded bytes; each card command
                            // decodes it again.
                            aesKey = bean.getAesKey();
                            roomId = bean.getRoomId();
                            if(callback != null){
                                callback.onGetCardReaderPublicKeyCallback(0, LockErrorMessages.getMessage(0));
                            }
                        }
                    }else{
                        if(callback != null){
                            // A server refusal forwards its code and message and leaves aesKey and
                            // roomId as they were.
                            callback.onGetCardReaderPublicKeyCallback(response.getCode(), response.getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if(callback != null){
                        callback.onGetCardReaderPublicKeyCallback(-88, LockErrorMessages.getMessage(-88));
                    }
                }
            });
        }
    }

    /**
     * Starts card-reader mode in two stages: this empty command under the card AES key, then
     * CalibrateTimeStep, which holds the company and cipher ids for the next request.
     */
    public void entryCardReaderMode(final String companyId, final String cipherId, final OnEntryCardReaderModeCallback callback){
        if(bleService != null){
            if(TextUtils.isEmpty(companyId) || TextUtils.isEmpty(cipherId)){
                IllegalArgumentException argumentException = new IllegalArgumentException();
            }
            // aesKey must already be set by getCardReaderPublicKey, since it is decoded here.
            bleService.sendStringCommand("", 0, ByteUtils.hexToBytes(aesKey), new CalibrateTimeStep(this,companyId, cipherId, callback));
        }
    }

    /**
     * Sends modeKey to the server as lowercase hex, then on success verifies the lock with
     * sendCheck and writes the server's card-reader mode key with sendConfigBytes, reporting the
     * first failure met.
     */
    public void getCardReaderModeKey(String companyId, String cipherId, String mac, final byte[] modeKey, final OnGetCardReaderModeKeyCallback callback){
        if(bleService != null){
            if(TextUtils.isEmpty(companyId) || TextUtils.isEmpty(cipherId) || TextUtils.isEmpty(mac)){
                IllegalArgumentException argumentException = new IllegalArgumentException();
            }
            // The timestamp is in whole seconds.
            httpClient.getCardReaderModeKey(context, companyId, cipherId, mac, ByteUtils.bytesToHexLower(modeKey),
                    System.currentTimeMillis()/1000, new ApiCallback<GetCardReaderModeKeyResponse>() {
                        @Override
                        public void onSuccess(GetCardReaderModeKeyResponse response) {
                            if(response.isSuccess()){
                                final GetCardReaderModeKeyResponse.DataBean bean = response.getData();
                                // The server's mode key is decoded only to test that it is valid
                                // hex.
                                byte[] modekey = ByteUtils.hexToBytes(bean.getCardReaderModeKey());
                                if(modekey != null){
                                    Log.i("okhttp:", "即将验证发卡模式");
                                    // The check sends the caller's modeKey argument, not the
                                    // decoded server key.
                                    bleService.sendCheck(modeKey, new CheckCallback() {
                                        @Override
                                        public void onCheck(int status, String msg) {
                                            if(status == 0){
                                                Log.i("okhttp:更改240s:","status为"+status);
                                                // The server key is decoded again here and written
                                                // to the lock.
                                                bleService.sendConfigBytes(ByteUtils.hexToBytes(bean.getCardReaderModeKey()), new ConfigCallback() {
                                                    @Override
                                                    public void onConfig(int status, String msg) {
                                                        if(status == 0){
                                                            Log.i("okhttp验证发卡模式:","status为"+status);
                                                            if(callback != null){
                                                                callback.onGetCardReaderModeKeyCallback(0, LockErrorMessages.getMessage(0));
                                                            }
                                                        }else{
                                                            Log.i("okhttp验证发卡模式:","status为"+status);
                                                            if(callback != null){
                                                                callback.onGetCardReaderModeKeyCallback(status, msg);
                                                            }
                                                        }
                                                    }
                                                });
                                            }else {
                                                // A failure of the first step is logged and
                                                // reported to the callback.
                                                Log.i("okhttp:更改240s:","status为"+status);
                                                if(callback != null){
                                                    callback.onGetCardReaderModeKeyCallback(status, msg);
                                                }
                                            }
                                        }
                                    });
                                }
                            }else{
                                // A server refusal passes its code and message without touching
                                // the lock.
                                if(callback != null){
                                    callback.onGetCardReaderModeKeyCallback(response.getCode(), response.getMsg());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            if(callback != null){
                                callback.onGetCardReaderModeKeyCallback(-88,
                                        LockErrorMessages.getMessage(-88));
                            }
                        }
                    });
        }
    }

    /**
     * Asks the server for an entrance card id, then writes it with sendIndexedRead under the card
     * AES key. Requires getCardReaderPublicKey to have set aesKey.
     */
    public void initCard(String companyId, String cipherId, final OnInitCardCallback callback){
        if(bleService != null){
            // Current time in seconds, as for the other HTTP requests.
            httpClient.getEntranceGuardCardId(context, companyId, cipherId, System.currentTimeMillis()/1000, new ApiCallback<GetEntranceGuardCardIDResponse>() {
                @Override
                public void onSuccess(GetEntranceGuardCardIDResponse response) {
                    if(response.isSuccess()){
                        GetEntranceGuardCardIDResponse.DataBean bean = response.getData();
                        // The card id from the response goes to the lock unchanged; success is
                        // reported with status 0 and its message.
                        bleService.sendIndexedRead(bean.getCardID(), ByteUtils.hexToBytes(aesKey), new ReadCallback() {
                            @Override
                            public void onRead(int status, String msg) {
                                if(status == 0){
                                    if(callback != null){
                                        callback.onInitCardCallback(status, LockErrorMessages.getMessage(0));
                                    }
                                }else{
                                    if(callback != null){
                                        callback.onInitCardCallback(status, msg);
                                    }
                                }
                            }
                        });
                    }else{
                        if(callback != null){
                            callback.onInitCardCallback(response.getCode(), response.getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if(callback != null){
                        callback.onInitCardCallback(-88,
                                LockErrorMessages.getMessage(-88));
                    }
                }
            });
        }
    }

    /**
     * Same as initCard, but the sector number travels with the card id in sendIndexedPairRead.
     */
    public void initCardWithSector(String companyId, final int sector, String cipherId, final OnInitCardCallback callback){
        if(bleService != null){
            httpClient.getEntranceGuardCardId(context, companyId, cipherId, System.currentTimeMillis()/1000, new ApiCallback<GetEntranceGuardCardIDResponse>() {
                @Override
                public void onSuccess(GetEntranceGuardCardIDResponse response) {
                    if(response.isSuccess()){
                        GetEntranceGuardCardIDResponse.DataBean bean = response.getData();
                        // sector comes from the caller; the card id comes from the server
                        // response.
                        bleService.sendIndexedPairRead(bean.getCardID(), sector, ByteUtils.hexToBytes(aesKey), new ReadCallback() {
                            @Override
                            public void onRead(int status, String msg) {
                                if(status == 0){
                                    if(callback != null){
                                        callback.onInitCardCallback(status, LockErrorMessages.getMessage(0));
                                    }
                                }else{
                                    if(callback != null){
                                        callback.onInitCardCallback(status, msg);
                                    }
                                }
                            }
                        });
                    }else{
                        if(callback != null){
                            callback.onInitCardCallback(response.getCode(), response.getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if(callback != null){
                        callback.onInitCardCallback(-88,
                                LockErrorMessages.getMessage(-88));
                    }
                }
            });
        }
    }

    /**
     * Queue of hex entrance ids: addCards appends to it, addNextCardFromList removes one per
     * successful write, and any failed write clears it.
     */
    private final ArrayList<String> entranceUniqueIds = new ArrayList<>();
    /**
     * Segment tags queued by addCardKey, kept in step with cardDataParts.
     */
    private final ArrayList<Byte> cardIndexes = new ArrayList<>();
    /**
     * 12-byte segments of the card key, one per tag in cardIndexes.
     */
    private final ArrayList<byte[]> cardDataParts = new ArrayList<>();

    /**
     * Room ids are joined with commas before the request; for example {"101","102"} becomes
     * "101,102". An empty array gives an empty string.
     */
    public void addCards(String companyId, String cipherId, String[] rommIds, final OnAddCardCallback callback){
        if(bleService != null){
            if(TextUtils.isEmpty(companyId) || TextUtils.isEmpty(cipherId)){
                IllegalArgumentException argumentException = new IllegalArgumentException();
            }
            String codes = "";
            for (int i = 0; i < rommIds.length; i++) {
                codes = codes +rommIds[i] +",";
            }
            if(codes.length() > 0)
                codes = codes.substring(0, codes.length() - 1);
            Log.i("okhttp发卡targetRoom:",codes);
            // roomId comes from getCardReaderPublicKey; codes is the comma-joined list of target
            // rooms.
            httpClient.getManyEntranceUniqueId(context, companyId, cipherId, roomId, codes, System.currentTimeMillis()/1000, new ApiCallback<GetManyEntranceUniqueIdResponse>() {
                @Override
                public void onSuccess(GetManyEntranceUniqueIdResponse response) {
                    if(response.isSuccess()){
                        List<GetManyEntranceUniqueIdResponse.DataBean> cardDatas = response.getData();
                        // Every returned id is appended to the shared queue; an empty list leaves
                        // it empty, and addNextCardFromList then returns without sending anything.
                        for (int i = 0; i < cardDatas.size(); i++) {
                            String entranceid = cardDatas.get(i).getEntranceUniqueId();
                            entranceUniqueIds.add(entranceid);
                        }
                        Log.i("okhttp发卡:","cardData==="+entranceUniqueIds.size());
                        // Starts the chained writes, which run one id at a time.
                        addNextCardFromList(callback);
                    }else{
                        if(callback != null){
                            callback.onAddCardCallback(response.getCode(), response.getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if(callback != null){
                        callback.onAddCardCallback(-88,
                                LockErrorMessages.getMessage(-88));
                    }
                }
            });
        }
    }

    /**
     * Sends the head of entranceUniqueIds under the card AES key and calls itself from the
     * callback until the queue is empty. With an empty queue it returns at once; it assumes a
     * bound service.
     */
    public void addNextCardFromList(final OnAddCardCallback callback) {
        if(!entranceUniqueIds.isEmpty()){
            // Each queued id is a hex string decoded to bytes just before sending.
            byte[] data = ByteUtils.hexToBytes(entranceUniqueIds.get(0));
            bleService.sendEncrypted(data, ByteUtils.hexToBytes(aesKey), new StatusCallback() {
                @Override
                public void onStatus(int status, String msg) {
                    if(status == 0){
                        // Only a successful write removes the id, so the queue always holds
                        // exactly the ids still to send.
                        entranceUniqueIds.remove(0);
                        Log.i("okhttp发卡:","size=="+entranceUniqueIds.size());
                        if(entranceUniqueIds.size() == 0){
                            if(callback != null)
                                callback.onAddCardCallback(status, LockErrorMessages.getMessage(status));
                        }else{
                            addNextCardFromList(callback);
                        }
                    }else{
                        // One failure drops every remaining id; a retry needs a new addCards call.
                        entranceUniqueIds.clear();
                        if(callback != null)
                            callback.onAddCardCallback(status, msg);
                    }
                }
            });
        }
    }

    /**
     * Calls the service without checking that it is bound, so a bound service and a non-null
     * callback are preconditions. All values, including the two byte arrays, are passed on as
     * received.
     */
    public void getCardStatus(final OnCardStatusCallback callback){
        bleService.sendKeyMaterialRequest(emptyKey, new KeyMaterialCallback() {
            @Override
            public void onKeyMaterial(int status, String error, int backLockState, int totalKeyCount, byte[] totalNumber, byte[] freeNumber) {
                callback.onCardStatusCallback(status, error, backLockState, totalKeyCount, totalNumber, freeNumber);
            }
        });
    }

    /**
     * Sent with the zero-length emptyKey; compare clearCardWithId, which takes a sector and uses
     * the card AES key.
     */
    public void clearCard(final OnClearCardCallback callback){
        if(bleService != null){
            bleService.sendTokenRequest(emptyKey, new TokenCallback() {
                @Override
                public void onToken(int status, String msg) {
                    if(status == 0){
                        if(callback != null)
                            callback.onClearCardCallback(0, LockErrorMessages.getMessage(0));
                    }else{
                        if(callback != null)
                            callback.onClearCardCallback(status, msg);
                    }
                }
            });
        }
    }

    /**
     * HTTP only; on success stores the universal key that the group, blacklist and lift-controller
     * commands depend on.
     */
    public void getUniversalKey2(String comapnyId, String cipherId, String mac, final OnGetUniversalKeyCallback callback){
        httpClient.getUniversalKey(context, comapnyId, cipherId, mac, System.currentTimeMillis()/1000, new ApiCallback<GetUniversalKeyResponse>() {
            @Override
            public void onSuccess(GetUniversalKeyResponse response) {
                if(response.isSuccess()){
                    GetUniversalKeyResponse.DataBean bean = response.getData();
                    // Overwrites any earlier universal key, so commands after this call use the
                    // new one.
                    universalKey = bean.getUniversalKey();
                    if(callback != null)
                        callback.OnGetUniversalKeyCallback(0, LockErrorMessages.getMessage(0));
                }else{
                    if(callback != null)
                        callback.OnGetUniversalKeyCallback(response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if(callback != null)
                    callback.OnGetUniversalKeyCallback(-88, LockErrorMessages.getMessage(-88));
            }
        });
    }

    /**
     * Two steps under the universal key: the empty command first, and sendAtTime with the duration
     * only if that returned 0; the first failure is reported.
     */
    public void setOpenLockDurationTime(final long time, final OnOpenLockDurationTimeCallback callback){
        if(bleService != null){
            // The same empty command opens setLocationCode, resetDevice and getLiftControllerId.
            bleService.sendCommand("", 0, ByteUtils.hexToBytes(universalKey), new CalibrateTimeCallback() {
                @Override
                public void calibrateTime(int status, String msg) {
                    if(status == 0){
                        Log.i("okhttp:校验时间:","status为"+status);
                        // time is passed as given; success reports 0 and its message.
                        bleService.sendAtTime(time, ByteUtils.hexToBytes(universalKey), new VersionCallback() {
                            @Override
                            public void onVersion(int status, String msg) {
                                if(status == 0){
                                    Log.i("okhttp:更改开门时间:","status为"+status);
                                    if(callback != null)
                                        callback.OnOpenLockDurationTimeCallback(0, LockErrorMessages.getMessage(0));
                                }else{
                                    if(callback != null)
                                        callback.OnOpenLockDurationTimeCallback(status, msg);
                                    Log.i("okhttp:更改开门时间:","status为"+status);
                                }
                            }
                        });
                    }else {
                        if(callback != null)
                            callback.OnOpenLockDurationTimeCallback(status, msg);
                        Log.i("okhttp:校验时间:","status为"+status);
                    }
                }
            });
        }
    }

    /**
     * Same two-step order as setOpenLockDurationTime, with sendIndexedSecret carrying the code.
     */
    public void setLocationCode(final int code, final OnLocationCodeCallback callback){
        if(bleService != null){
            bleService.sendCommand("", 0, ByteUtils.hexToBytes(universalKey), new CalibrateTimeCallback() {
                @Override
                public void calibrateTime(int status, String msg) {
                    if(status == 0){
                        Log.i("okhttp:校验时间:","status为"+status);
                        // Sent only after the first command returned 0.
                        bleService.sendIndexedSecret(code, ByteUtils.hexToBytes(universalKey), new SecretCallback() {
                            @Override
                            public void onSecret(int status, String msg) {
                                if(status == 0){
                                    if(callback != null)
                                        callback.OnLocationCodeCallback(0, LockErrorMessages.getMessage(0));
                                }else{
                                    if(callback != null)
                                        callback.OnLocationCodeCallback(status, msg);
                                    Log.i("okhttp:更改地理编号:","status为"+status);
                                }
                            }
                        });
                    }else {
                        if(callback != null)
                            callback.OnLocationCodeCallback(status, msg);
                        Log.i("okhttp:校验时间:","status为"+status);
                    }
                }
            });
        }
    }

    /**
     * Same two-step order, ending with sendUnlockRequest under the universal key.
     */
    public void resetDevice(final OnDeviceResetCallback callback){
        if(bleService != null){
            bleService.sendCommand("", 0, ByteUtils.hexToBytes(universalKey), new CalibrateTimeCallback() {
                @Override
                public void calibrateTime(int status, String msg) {
                    if(status == 0){
                        Log.i("okhttp:校验时间:","status为"+status);
                        // Only runs after the first command succeeded; its status decides the
                        // reported result.
                        bleService.sendUnlockRequest(ByteUtils.hexToBytes(universalKey), new UnlockCallback() {
                            @Override
                            public void onUnlock(int status, String msg) {
                                if(status == 0){
                                    if(callback != null)
                                        callback.OnDeviceResetCallback(0, LockErrorMessages.getMessage(0));
                                }else{
                                    if(callback != null)
                                        callback.OnDeviceResetCallback(status, msg);
                                    Log.i("okhttp:设备重启:","status为"+status);
                                }
                            }
                        });
                    }else {
                        if(callback != null)
                            callback.OnDeviceResetCallback(status, msg);
                        Log.i("okhttp:校验时间:","status为"+status);
                    }
                }
            });
        }
    }

    /**
     * Uses CommandConstants.EMPTY_KEY, so no stored key or fetched key is needed. Capability,
     * versions and edition are forwarded even when the status is not 0.
     */
    public void getLockInfo(final OnGetLockInfoCallback callback){
        if(bleService != null){
            bleService.sendRecordRequest(CommandConstants.EMPTY_KEY, new RecordCallback() {
                @Override
                public void onRecord(int status, String msg, int capability, String swVersion, String hwVersion, int edition) {
                    if(status == 0){
                        if(callback != null)
                            callback.onGetLockInfoCallback(0, LockErrorMessages.getMessage(0), capability, swVersion, hwVersion, edition);
                    }else{
                        if(callback != null)
                            callback.onGetLockInfoCallback(status, msg, capability, swVersion, hwVersion, edition);
                    }
                }
            });
        }
    }

    /**
     * Reads lock state with the stored AES key. Unlike the unlock methods, a missing or state-1/2
     * key reports -12 here, with all four values 0.
     */
    public void getLockState(final Device device, final OnGetLockStateCallback callback){
        if(bleService!= null && device!=null){
            String lockMac = device.getBluetoothDevice().getAddress();
            final LocalKey key = localKeyStore.findByLockMac(lockMac);
            // The key must exist and have a state other than 1 or 2; the same test gates every
            // per-lock setting below.
            if(key!=null && key.getState()!=1&&key.getState()!=2){
                bleService.sendCodeRequest(key.getAesKey(), new CodeCallback() {
                    @Override
                    public void onCode(int status, String msg, int lockingState, int batteryLevel, int doorState, int buttonState) {
                        if(status == 0){
                            if(callback != null)
                                callback.onGetLockStateCallback(0, LockErrorMessages.getMessage(0), lockingState, batteryLevel, doorState, buttonState);
                        }else{
                            if(callback != null)
                                callback.onGetLockStateCallback(status, msg, lockingState, batteryLevel, doorState, buttonState);
                        }
                    }
                });
            }else{
                // This refusal calls callback without a null check, so callback must be non-null.
                callback.onGetLockStateCallback(-12, LockErrorMessages.getMessage(-12), 0, 0,0,0);
            }
        }
    }

    /**
     * Toggles a setting with sendFlagLock under the stored AES key; refusal reports -12 and
     * callback must be non-null.
     */
    public void changeNormalOpen(final Device device, final boolean isNormal, final OnChangeNormalOpenCallback callback){
        if(bleService!= null && device!=null){
            String lockMac = device.getBluetoothDevice().getAddress();
            final LocalKey key = localKeyStore.findByLockMac(lockMac);
            if(key!=null && key.getState()!=1 && key.getState()!=2){
                bleService.sendFlagLock(isNormal, key.getAesKey(), new LockCallback() {
                    @Override
                    public void onLock(int status, String msg) {
                        if(status == 0){
                            if(callback != null)
                                callback.onChangeNormalOpenCallback(0, LockErrorMessages.getMessage(0));
                        }else{
                            if(callback != null)
                                callback.onChangeNormalOpenCallback(status, msg);
                        }
                    }
                });
            }else{
                callback.onChangeNormalOpenCallback(-12, LockErrorMessages.getMessage(-12));
            }
        }
    }

    /**
     * Same key check as changeNormalOpen; the flag goes through sendFlagDelete.
     */
    public void changeElectronicLock(final Device device, final boolean isNormal, final OnChangeElectronicLockCallback callback){
        if(bleService!= null && device!=null){
            String lockMac = device.getBluetoothDevice().getAddress();
            final LocalKey key = localKeyStore.findByLockMac(lockMac);
            if(key!=null && key.getState()!=1 && key.getState()!=2){
                bleService.sendFlagDelete(isNormal, key.getAesKey(), new DeleteCallback() {
                    @Override
                    public void onDelete(int status, String msg) {
                        if(status == 0){
                            if(callback != null)
                                callback.onChangeElectronicLockCallback(0, LockErrorMessages.getMessage(0));
                        }else{
                            if(callback != null)
                                callback.onChangeElectronicLockCallback(status, msg);
                        }
                    }
                });
            }else{
                callback.onChangeElectronicLockCallback(-12, LockErrorMessages.getMessage(-12));
            }
        }
    }

    /**
     * Same key check; the flag goes through sendFlagSync.
     */
    public void changeOpenTone(final Device device, final boolean isNormal, final OnChangeOpenToneCallback callback){
        if(bleService!= null && device!=null){
            String lockMac = device.getBluetoothDevice().getAddress();
            final LocalKey key = localKeyStore.findByLockMac(lockMac);
            if(key!=null && key.getState()!=1 && key.getState()!=2){
                bleService.sendFlagSync(isNormal, key.getAesKey(), new SyncCallback() {
                    @Override
                    public void onSync(int status, String msg) {
                        if(status == 0){
                            if(callback != null)
                                callback.onChangeOpenToneCallback(0, LockErrorMessages.getMessage(0));
                        }else{
                            if(callback != null)
                                callback.onChangeOpenToneCallback(status, msg);
                        }
                    }
                });
            }else{
                callback.onChangeOpenToneCallback(-12, LockErrorMessages.getMessage(-12));
            }
        }
    }

    /**
     * Same key check; the flag goes through sendFlagClock.
     */
    public void changeAntiLockAlarm(final Device device, final boolean isNormal, final OnChangeAntiLockAlarmCallback callback){
        if(bleService!= null && device!=null){
            String lockMac = device.getBluetoothDevice().getAddress();
            final LocalKey key = localKeyStore.findByLockMac(lockMac);
            if(key!=null && key.getState()!=1 && key.getState()!=2){
                bleService.sendFlagClock(isNormal, key.getAesKey(), new ClockCallback() {
                    @Override
                    public void onClock(int status, String msg) {
                        if(status == 0){
                            if(callback != null)
                                callback.onChangeAntiLockAlarmCallback(0, LockErrorMessages.getMessage(0));
                        }else{
                            if(callback != null)
                                callback.onChangeAntiLockAlarmCallback(status, msg);
                        }
                    }
                });
            }else{
                callback.onChangeAntiLockAlarmCallback(-12, LockErrorMessages.getMessage(-12));
            }
        }
    }

    /**
     * Sends an int value through sendIndexedReset and reports through the same callback type as
     * changeOpenTone.
     */
    public void changeOpenToneByValue(final Device device, final int time, final OnChangeOpenToneCallback callback){
        if(bleService!= null && device!=null){
            String lockMac = device.getBluetoothDevice().getAddress();
            final LocalKey key = localKeyStore.findByLockMac(lockMac);
            if(key!=null && key.getState()!=1 && key.getState()!=2){
                bleService.sendIndexedReset(time, key.getAesKey(), new ResetCallback() {
                    @Override
                    public void onReset(int status, String msg) {
                        if(status == 0){
                            if(callback != null)
                                callback.onChangeOpenToneCallback(0, LockErrorMessages.getMessage(0));
                        }else{
                            if(callback != null)
                                callback.onChangeOpenToneCallback(status, msg);
                        }
                    }
                });
            }else{
                callback.onChangeOpenToneCallback(-12, LockErrorMessages.getMessage(-12));
            }
        }
    }

    /**
     * Picks the key before sending: with optimize, CommandConstants.EMPTY_KEY and device may be
     * null; without it, the stored AES key is required.
     */
    public void addLockPassword(final Device device, boolean optimize, boolean isNormal, boolean isRemote, String name, final OnAddLockPasswordCallback callback){
        if(bleService != null){
            final byte[] bt;
            // With optimize the key store is not consulted at all.
            if(optimize){
                bt = CommandConstants.EMPTY_KEY;
            }else{
                if(device == null)
                    return;
                String lockMac = device.getBluetoothDevice().getAddress();
                LocalKey key = localKeyStore.findByLockMac(lockMac);
                if(key!=null && key.getState()!=1 && key.getState()!=2){
                    bt = key.getAesKey();
                }else{
                    // The password value is 0 on refusal.
                    callback.onAddLockPasswordCallback(-12, LockErrorMessages.getMessage(-12), 0);
                    // The return is needed because bt is final and would otherwise reach the send
                    // unassigned, which Java's definite-assignment rule rejects.
                    return;
                }
            }
            // The lock returns the password as an int; it is forwarded on failure as well.
            bleService.sendFlagsWithName(optimize, isNormal, isRemote, name, bt, new TimeStampCallback() {
                @Override
                public void onTimeStamp(int status, String msg, int password) {
                    if(status == 0){
                        if(callback != null)
                            callback.onAddLockPasswordCallback(0, LockErrorMessages.getMessage(0), password);
                    }else{
                        if(callback != null)
                            callback.onAddLockPasswordCallback(status, msg, password);
                    }
                }
            });
        }
    }

    /**
     * Sends four flags with sendFourFlagsAuth under the stored AES key; refusal reports -12.
     */
    public void changeAddCardMode(final Device device, boolean isOn, boolean isCheck, boolean isIndex, boolean withoutCheck, final OnChangeAddCardModeCallback callback){
        if(bleService!= null && device!=null){
            String lockMac = device.getBluetoothDevice().getAddress();
            final LocalKey key = localKeyStore.findByLockMac(lockMac);
            if(key!=null && key.getState()!=1 && key.getState()!=2){
                bleService.sendFourFlagsAuth(isOn, isCheck, isIndex, withoutCheck, key.getAesKey(), new AuthCallback() {
                    @Override
                    public void onAuth(int status, String msg) {
                        if(status == 0){
                            if(callback != null)
                                callback.onChangeAddCardModeCallback(0, LockErrorMessages.getMessage(0));
                        }else{
                            if(callback != null)
                                callback.onChangeAddCardModeCallback(status, msg);
                        }
                    }
                });
            }else{
                callback.onChangeAddCardModeCallback(-12, LockErrorMessages.getMessage(-12));
            }
        }
    }

    /**
     * Same four-flag shape through sendFourFlagsSlot; the slot number from the lock is passed on,
     * and is 0 on refusal.
     */
    public void changeAddFingerprintManagement(final Device device, boolean isOn, boolean isCheck, boolean isIndex, boolean withoutCheckPSW, final OnChangeAddFingerprintManagementCallback callback){
        if(bleService!= null && device!=null){
            String lockMac = device.getBluetoothDevice().getAddress();
            final LocalKey key = localKeyStore.findByLockMac(lockMac);
            if(key!=null && key.getState()!=1 && key.getState()!=2){
                bleService.sendFourFlagsSlot(isOn, isCheck, isIndex, withoutCheckPSW, key.getAesKey(), new SlotCallback() {
                    @Override
                    public void onSlot(int status, String msg, int cardSlotNumber) {
                        if(status == 0){
                            if(callback != null)
                                callback.onChangeAddFingerprintManagementCallback(0, LockErrorMessages.getMessage(0), cardSlotNumber);
                        }else{
                            if(callback != null)
                                callback.onChangeAddFingerprintManagementCallback(status, msg, cardSlotNumber);
                        }
                    }
                });
            }else{
                callback.onChangeAddFingerprintManagementCallback(-12, LockErrorMessages.getMessage(-12), 0);
            }
        }
    }

    /**
     * deleteType and id go to sendIndexedNotify under the stored AES key.
     */
    public void deleteKey(final Device device, int deleteType, int id, final OnDeleteKeyCallback callback){
        if(bleService!= null && device!=null){
            String lockMac = device.getBluetoothDevice().getAddress();
            final LocalKey key = localKeyStore.findByLockMac(lockMac);
            if(key!=null && key.getState()!=1 && key.getState()!=2){
                bleService.sendIndexedNotify(deleteType, id, key.getAesKey(), new NotifyCallback() {
                    @Override
                    public void onNotify(int status, String msg) {
                        if(status == 0){
                            if(callback != null)
                                callback.onDeleteKeyCallback(0, LockErrorMessages.getMessage(0));
                        }else{
                            if(callback != null)
                                callback.onDeleteKeyCallback(status, msg);
                        }
                    }
                });
            }else{
                callback.onDeleteKeyCallback(-12, LockErrorMessages.getMessage(-12));
            }
        }
    }

    /**
     * Returns keypad, card and fingerprint counts; refusal reports -12 and three zeros.
     */
    public void getKeyCount(final Device device, final OnGetKeyCountCallback callback){
        if(bleService!= null && device!=null){
            String lockMac = device.getBluetoothDevice().getAddress();
            final LocalKey key = localKeyStore.findByLockMac(lockMac);
            if(key!=null && key.getState()!=1 && key.getState()!=2){
                bleService.sendKeyCountRequest(key.getAesKey(), new KeyCountCallback() {
                    @Override
                    public void getKeyCountCallback(int status, String msg, int keypadCount, int cardCount, int fpCount) {
                        if(status == 0){
                            if(callback != null)
                                callback.getKeyCountCallback(0, LockErrorMessages.getMessage(0), keypadCount, cardCount, fpCount);
                        }else{
                            if(callback != null)
                                callback.getKeyCountCallback(status, msg, keypadCount, cardCount, fpCount);
                        }
                    }
                });
            }else{
                callback.getKeyCountCallback(-12, LockErrorMessages.getMessage(-12), 0,0,0);
            }
        }
    }

    /**
     * keyType, count and offset page through the lock's keys; total and the list are passed on
     * even on failure.
     */
    public void getKeyInfo(final Device device, final int keyType, final int count, final int offset, final OnGetKeyInfoCallback callback){
        if(bleService!= null && device!=null){
            String lockMac = device.getBluetoothDevice().getAddress();
            final LocalKey key = localKeyStore.findByLockMac(lockMac);
            if(key!=null && key.getState()!=1 && key.getState()!=2){
                bleService.sendTripleIndexed(keyType, count, offset, key.getAesKey(), new KeyListCallback() {
                    @Override
                    public void onKeyList(int status, String msg, int total, List<KeyInfo> keys) {
                        if(status == 0){
                            if(callback != null)
                                callback.onGetKeyInfoCallback(0, LockErrorMessages.getMessage(0), total, keys);
                        }else{
                            if(callback != null)
                                callback.onGetKeyInfoCallback(status, msg, total, keys);
                        }
                    }
                });
            }else{
                // Refusal passes a null list, so callers must handle null as well as empty.
                callback.onGetKeyInfoCallback(-12, LockErrorMessages.getMessage(-12), 0, null);
            }
        }
    }

    /**
     * Sends sendFlagRequest under the stored AES key; refusal reports -12.
     */
    public void restoreFactorySetting(final Device device, final OnRestoreFactorySettingCallback callback){
        if(bleService!= null && device!=null){
            String lockMac = device.getBluetoothDevice().getAddress();
            final LocalKey key = localKeyStore.findByLockMac(lockMac);
            if(key!=null && key.getState()!=1 && key.getState()!=2){
                bleService.sendFlagRequest(key.getAesKey(), new FlagCallback() {
                    @Override
                    public void onFlag(int status, String msg) {
                        if(status == 0){
                            if(callback != null)
                                callback.onRestoreFactorySettingCallback(0, LockErrorMessages.getMessage(0));
                        }else{
                            if(callback != null)
                                callback.onRestoreFactorySettingCallback(status, msg);
                        }
                    }
                });
            }else{
                callback.onRestoreFactorySettingCallback(-12, LockErrorMessages.getMessage(-12));
            }
        }
    }

    /**
     * id with the old and new password strings go to sendNamedPair under the stored AES key.
     */
    public void changePassword(final Device device, int id, String oldPwd, String newPwd, final OnChangePasswordCallback callback){
        if(bleService!= null && device!=null){
            String lockMac = device.getBluetoothDevice().getAddress();
            final LocalKey key = localKeyStore.findByLockMac(lockMac);
            if(key!=null && key.getState()!=1 && key.getState()!=2){
                bleService.sendNamedPair(id, oldPwd, newPwd, key.getAesKey(), new PowerCallback() {
                    @Override
                    public void onPower(int status, String msg) {
                        if(status == 0){
                            if(callback != null)
                                callback.onChangePasswordCallback(0, LockErrorMessages.getMessage(0));
                        }else{
                            if(callback != null)
                                callback.onChangePasswordCallback(status, msg);
                        }
                    }
                });
            }else{
                callback.onChangePasswordCallback(-12, LockErrorMessages.getMessage(-12));
            }
        }
    }

    /**
     * Registers a standing listener: every fingerprint notification the service raises is
     * forwarded with its two values until another listener replaces it.
     */
    public void setAddFingerprintNotifyListener(final OnAddFingerprintNotifyCallback callback){
        if(bleService != null){
            bleService.setSettingsResultCallback(new SettingsResultCallback() {
                @Override
                public void onSettings(int status, String msg, int small, int big) {
                    if(status == 0){
                        if(callback != null)
                            callback.onAddFingerprintNotifyCallback(0, LockErrorMessages.getMessage(0), small,big);
                    }else{
                        if(callback != null)
                            callback.onAddFingerprintNotifyCallback(status, msg, small,big);
                    }
                }
            });
        }
    }

    /**
     * Standing listener for card notifications, backed by the service's door-status callback.
     */
    public void setAddCardNotifyListener(final OnAddCardNotifyCallback callback){
        if(bleService != null){
            bleService.setDoorStatusCallback(new DoorStatusCallback() {
                @Override
                public void onDoorStatus(int status, String msg, int doorStatus) {
                    if(status == 0){
                        if(callback != null)
                            callback.onAddCardNotifyCallback(0, LockErrorMessages.getMessage(0), doorStatus);
                    }else{
                        if(callback != null)
                            callback.onAddCardNotifyCallback(status, msg, doorStatus);
                    }
                }
            });
        }
    }

    /**
     * Confirms through sendTimeSyncRequest under the stored AES key; refusal reports -12.
     */
    public void confirmMessage(final Device device, final OnMessageConfirmCallback callback){
        if(bleService!= null && device!=null){
            String lockMac = device.getBluetoothDevice().getAddress();
            final LocalKey key = localKeyStore.findByLockMac(lockMac);
            if(key!=null && key.getState()!=1 && key.getState()!=2){
                bleService.sendTimeSyncRequest(key.getAesKey(), new TimeSyncCallback() {
                    @Override
                    public void onTimeSync(int status, String msg) {
                        if(status == 0){
                            if(callback != null)
                                callback.onMessageConfirmCallback(0, LockErrorMessages.getMessage(0));
                        }else{
                            if(callback != null)
                                callback.onMessageConfirmCallback(status, msg);
                        }
                    }
                });
            }else{
                callback.onMessageConfirmCallback(-12, LockErrorMessages.getMessage(-12));
            }
        }
    }

    /**
     * Takes the key as a hex string from the caller instead of the key store, so no key-state test
     * applies.
     */
    public void confirmMessageByData(final String key, final OnMessageConfirmCallback callback){
        if(bleService!= null){
            bleService.sendTimeSyncRequest(ByteUtils.hexToBytes(key), new TimeSyncCallback() {
                @Override
                public void onTimeSync(int status, String msg) {
                    if(status == 0){
                        if(callback != null)
                            callback.onMessageConfirmCallback(0, LockErrorMessages.getMessage(0));
                    }else{
                        if(callback != null)
                            callback.onMessageConfirmCallback(status, msg);
                    }
                }
            });
        }
    }

    /**
     * time goes to sendIndexedCheck under the stored AES key; refusal reports -12.
     */
    public void updateTime(final Device device, final int time, final OnUpdateTimeCallback callback){
        if(bleService!= null && device!=null){
            String lockMac = device.getBluetoothDevice().getAddress();
            final LocalKey key = localKeyStore.findByLockMac(lockMac);
            if(key!=null && key.getState()!=1 && key.getState()!=2){
                bleService.sendIndexedCheck(time, key.getAesKey(), new CheckCallback() {
                    @Override
                    public void onCheck(int status, String msg) {
                        if(status == 0){
                            if(callback != null)
                                callback.onUpdateTimeCallback(0, LockErrorMessages.getMessage(0));
                        }else{
                            if(callback != null)
                                callback.onUpdateTimeCallback(status, msg);
                        }
                    }
                });
            }else{
                callback.onUpdateTimeCallback(-12, LockErrorMessages.getMessage(-12));
            }
        }
    }

    /**
     * Same command with a caller-supplied hex key and no key-store lookup.
     */
    public void updateTimeWithValue(final int time, final String key, final OnUpdateTimeCallback callback){
        if(bleService!= null){
            bleService.sendIndexedCheck(time, ByteUtils.hexToBytes(key), new CheckCallback() {
                @Override
                public void onCheck(int status, String msg) {
                    if(status == 0){
                        if(callback != null)
                            callback.onUpdateTimeCallback(0, LockErrorMessages.getMessage(0));
                    }else{
                        if(callback != null)
                            callback.onUpdateTimeCallback(status, msg);
                    }
                }
            });
        }
    }

    /**
     * enable goes to sendIndexedInfo under the stored AES key; refusal reports -12.
     */
    public void enableAddGateway(final Device device, final int enable, final OnEnableAddGatewayCallback callback){
        if(bleService!= null && device!=null){
            String lockMac = device.getBluetoothDevice().getAddress();
            final LocalKey key = localKeyStore.findByLockMac(lockMac);
            if(key!=null && key.getState()!=1 && key.getState()!=2){
                bleService.sendIndexedInfo(enable, key.getAesKey(), new InfoCallback() {
                    @Override
                    public void onInfo(int status, String msg) {
                        if(status == 0){
                            if(callback != null)
                                callback.onEnableAddGatewatCallback(0, LockErrorMessages.getMessage(0));
                        }else{
                            if(callback != null)
                                callback.onEnableAddGatewatCallback(status, msg);
                        }
                    }
                });
            }else{
                callback.onEnableAddGatewatCallback(-12, LockErrorMessages.getMessage(-12));
            }
        }
    }

    /**
     * time goes to sendIndexedPassword under the stored AES key.
     */
    public void enableGatewaySearch(final Device device, final int time, final OnEnableGatewaySearchCallback callback){
        if(bleService!= null && device!=null){
            String lockMac = device.getBluetoothDevice().getAddress();
            final LocalKey key = localKeyStore.findByLockMac(lockMac);
            if(key!=null && key.getState()!=1 && key.getState()!=2){
                bleService.sendIndexedPassword(time, key.getAesKey(), new PasswordCallback() {
                    @Override
                    public void onPassword(int status, String msg) {
                        if(status == 0){
                            if(callback != null)
                                callback.onEnableGatewaySearchCallback(0, LockErrorMessages.getMessage(0));
                        }else{
                            if(callback != null)
                                callback.onEnableGatewaySearchCallback(status, msg);
                        }
                    }
                });
            }else{
                callback.onEnableGatewaySearchCallback(-12, LockErrorMessages.getMessage(-12));
            }
        }
    }

    /**
     * Same command with a caller-supplied hex key.
     */
    public void enableGatewaySearchWithValue(final int time, final String key, final OnEnableGatewaySearchCallback callback){
        if(bleService!= null){
            bleService.sendIndexedPassword(time, ByteUtils.hexToBytes(key), new PasswordCallback() {
                @Override
                public void onPassword(int status, String msg) {
                    if(status == 0){
                        if(callback != null)
                            callback.onEnableGatewaySearchCallback(0, LockErrorMessages.getMessage(0));
                    }else{
                        if(callback != null)
                            callback.onEnableGatewaySearchCallback(status, msg);
                    }
                }
            });
        }
    }

    /**
     * Standing listener: each gateway log string and MAC from the service is forwarded.
     */
    public void setAddGatewayLogListener(final OnAddGatewayLogCallback callback){
        if(bleService != null){
            bleService.setStringResultCallback(new StringResultCallback() {
                @Override
                public void onStringResult(int status, String msg, String log, String mac) {
                    if(status == 0){
                        if(callback != null)
                            callback.onAddGatewayLogCallback(0, LockErrorMessages.getMessage(0), log, mac);
                    }else{
                        if(callback != null)
                            callback.onAddGatewayLogCallback(status, msg, log, mac);
                    }
                }
            });
        }
    }

    /**
     * Looks the key up by device.getLockMac() rather than the Bluetooth address, so device must be
     * non-null. An empty MAC and an unusable key both report -19 with a zero range.
     */
    public void getLockLogOverview(final Device device, final OnGetLockLogOverviewCallback callback){
        if(bleService!= null){
            // TextUtils.isEmpty treats null and "" alike.
            if(!TextUtils.isEmpty(device.getLockMac())){
                final LocalKey key = localKeyStore.findByLockMac(device.getLockMac());
                if(key!=null && key.getState()!=1 && key.getState()!=2){
                    // start and end are forwarded as received, whatever the status.
                    bleService.sendRangeRequest(key.getAesKey(), new RangeCallback() {
                        @Override
                        public void onRange(int status, String msg, long start, long end) {
                            callback.onGetLockLogOverviewCallback(status, msg, start,end);
                        }
                    });
                }else {
                    callback.onGetLockLogOverviewCallback(-19,
                            LockErrorMessages.getMessage(-19), 0,0);
                }
            }else{
                callback.onGetLockLogOverviewCallback(-19,
                        LockErrorMessages.getMessage(-19), 0,0);
            }
        }
    }

    /**
     * Same MAC and key checks as getLockLogOverview; date selects the log requested through
     * sendTimedLockLog.
     */
    public void getLockLog(final Device device, long date, final OnGetLockLogCallback callback){
        if(bleService!= null){
            if(!TextUtils.isEmpty(device.getLockMac())){
                final LocalKey key = localKeyStore.findByLockMac(device.getLockMac());
                if(key!=null && key.getState()!=1 && key.getState()!=2){
                    // The LockLog is forwarded as received; refusals pass null.
                    bleService.sendTimedLockLog(date, key.getAesKey(), new LockLogCallback() {
                        @Override
                        public void onLockLog(int status, String msg, LockLog lockLogs) {
                            callback.onGetLockLogCallback(status, msg, lockLogs);
                        }
                    });
                }else{
                    callback.onGetLockLogCallback(-19,
                            LockErrorMessages.getMessage(-19), null);
                }
            }else{
                callback.onGetLockLogCallback(-19,
                        LockErrorMessages.getMessage(-19), null);
            }
        }
    }

    /**
     * Two steps under the universal key: the empty command, then sendNameRequest, whose name is
     * reported as the id.
     */
    public void getLiftControllerId(final OnGetLiftControllerIdCallback callback){
        if(bleService != null){
            bleService.sendCommand("", 0, ByteUtils.hexToBytes(universalKey), new CalibrateTimeCallback() {
                @Override
                public void calibrateTime(int status, String msg) {
                    if(status == 0){
                        Log.i("okhttp:校验时间:","status为"+status);
                        // Runs only after the first command returned 0; a failure here reports an
                        // empty id.
                        bleService.sendNameRequest(ByteUtils.hexToBytes(universalKey), new NameCallback() {
                            @Override
                            public void onName(int status, String msg, String name) {
                                if(status == 0)
                                    callback.getLiftControllerId(0, LockErrorMessages.getMessage(0), name);
                                else
                                    callback.getLiftControllerId(status, msg, "");
                            }
                        });
                    }else {
                        if(callback != null)
                            callback.getLiftControllerId(status, msg, "");
                        Log.i("okhttp:校验时间:","status为"+status);
                    }
                }
            });
        }
    }

    /**
     * One command, sendWriteRequest, under the universal key.
     */
    public void startLiftController(final OnStartLiftControllerCallback callback){
        if(bleService != null){
            bleService.sendWriteRequest(ByteUtils.hexToBytes(universalKey), new WriteCallback() {
                @Override
                public void onWrite(int status, String msg) {
                    if(status == 0)
                        callback.onStartLiftController(0, LockErrorMessages.getMessage(0));
                    else
                        callback.onStartLiftController(status, msg);
                }
            });
        }
    }

    /**
     * sendPairRequest under the universal key; i is the status, s the message.
     */
    public void stopLiftController(final OnStopLiftControllerCallback callback){
        if(bleService != null)
            bleService.sendPairRequest(ByteUtils.hexToBytes(universalKey), new PairCallback() {
                @Override
                public void onPair(int i, String s) {
                    if (i == 0)
                        callback.onStopLiftController(0, LockErrorMessages.getMessage(0));
                    else
                        callback.onStopLiftController(i, s);
                }
            });
    }

    /**
     * On failure the reported status value is -1.
     */
    public void getLiftControllerStatus(final OnGetLiftControllerStatus callback){
        if(bleService != null)
            bleService.sendSwitchRequest(ByteUtils.hexToBytes(universalKey), new SwitchCallback() {
                @Override
                public void onSwitch(int i, String s, int status) {
                    if (i == 0)
                        callback.getLiftControllerStatus(0, LockErrorMessages.getMessage(0), status);
                    else
                        callback.getLiftControllerStatus(i, s, -1);
                }
            });
    }

    /**
     * floor and the caller's timestamp string go to sendNamedIndexed under the universal key.
     */
    public void directLiftControllerTest(int floor, String timeStamp, final OnLiftControllerDirectTestCallback callback){
        if(bleService != null)
            bleService.sendNamedIndexed(floor, timeStamp, ByteUtils.hexToBytes(universalKey), new RegisterCallback() {
                @Override
                public void onRegister(int i, String s) {
                    if (i == 0)
                        callback.directLiftControllerTest(0, LockErrorMessages.getMessage(0));
                    else
                        callback.directLiftControllerTest(i, s);
                }
            });
    }

    /**
     * Sends the request without a value and reports the value the controller returns, or -1 on
     * failure.
     */
    public void setLiftControllerRssiThreshold(final OnLiftControllerRSSIThresholdChangedCallback callback){
        if(bleService != null)
            bleService.sendConfirmRequest(ByteUtils.hexToBytes(universalKey), new ConfirmCallback() {
                @Override
                public void onConfirm(int i, String s, int time) {
                    if (i == 0)
                        callback.onLiftControllerRSSIThresholdChanged(0, LockErrorMessages.getMessage(0), time);
                    else
                        callback.onLiftControllerRSSIThresholdChanged(i, s, -1);
                }
            });
    }

    /**
     * Sends time as the new threshold; the returned value, or -1, is reported.
     */
    public void setLiftControllerRssiThresholdWithValue(int time, final OnLiftControllerRSSIThresholdChangedCallback callback){
        if(bleService != null)
            bleService.sendIndexedConfirm(time, ByteUtils.hexToBytes(universalKey), new ConfirmCallback() {
                @Override
                public void onConfirm(int i, String s, int key) {
                    if (i == 0)
                        callback.onLiftControllerRSSIThresholdChanged(0, LockErrorMessages.getMessage(0), key);
                    else
                        callback.onLiftControllerRSSIThresholdChanged(i, s, -1);
                }
            });
    }

    /**
     * Request without a value; the controller's current value is reported, or -1.
     */
    public void setOpenDuration(final OnOpenDurationChangedCallback callback){
        if(bleService != null){
            bleService.sendModeChangeRequest(ByteUtils.hexToBytes(universalKey), new ModeChangeCallback() {
                @Override
                public void onModeChange(int i, String s, int mode) {
                    if (i == 0)
                        callback.onOpenDurationChanged(0, LockErrorMessages.getMessage(0), mode);
                    else
                        callback.onOpenDurationChanged(i, s, -1);
                }
            });
        }
    }

    /**
     * Sends duration; the returned value, or -1, is reported.
     */
    public void setOpenDurationWithValue(int duration, final OnOpenDurationChangedCallback callback){
        if(bleService != null){
            bleService.sendIndexedModeChange(duration, ByteUtils.hexToBytes(universalKey), new ModeChangeCallback() {
                @Override
                public void onModeChange(int i, String s, int time) {
                    if (i == 0)
                        callback.onOpenDurationChanged(0, LockErrorMessages.getMessage(0), time);
                    else
                        callback.onOpenDurationChanged(i, s, -1);
                }
            });
        }
    }

    /**
     * Request without a value; the returned time, or -1, is reported.
     */
    public void setDirectSuccessDuration(final OnDirectSuccessDurationCallback callback){
        if(bleService != null)
            bleService.sendValueRequest(ByteUtils.hexToBytes(universalKey), new ValueResultCallback() {
                @Override
                public void onValueResult(int i, String s, int time) {
                    if (i == 0)
                        callback.onDirectFloorSuccessDurationChanged(0, LockErrorMessages.getMessage(0), time);
                    else
                        callback.onDirectFloorSuccessDurationChanged(i, s, -1);
                }
            });
    }

    /**
     * Sends valid; the returned time, or -1, is reported.
     */
    public void setDirectSuccessDurationWithValue(int valid, final OnDirectSuccessDurationCallback callback){
        if(bleService != null)
            bleService.sendIndexedValue(valid, ByteUtils.hexToBytes(universalKey), new ValueResultCallback() {
                @Override
                public void onValueResult(int i, String s, int time) {
                    if (i == 0)
                        callback.onDirectFloorSuccessDurationChanged(0, LockErrorMessages.getMessage(0), time);
                    else
                        callback.onDirectFloorSuccessDurationChanged(i, s, -1);
                }
            });
    }

    /**
     * Passes 1 and -1 where setLiftControllerExecutionMode passes 0 and the mode; code, message
     * and mode are forwarded unchanged.
     */
    public void getLiftControllerExecutionMode(final OnLiftControllerExecutionMode callback){
        if(bleService != null)
            bleService.sendLiftControllerMode(1, -1, ByteUtils.hexToBytes(universalKey), new LiftControllerModeCallback() {
                @Override
                public void liftControllerExecutionMode(int code, String msg, int mode) {
                    if (callback != null) {
                        callback.liftControllerExecutionMode(code, msg, mode);
                    }
                }
            });
    }

    /**
     * Passes 0 and the new mode to the same sendLiftControllerMode call.
     */
    public void setLiftControllerExecutionMode(int mode, final OnLiftControllerExecutionMode callback){
        if(bleService != null)
            bleService.sendLiftControllerMode(0, mode, ByteUtils.hexToBytes(universalKey), new LiftControllerModeCallback() {
                @Override
                public void liftControllerExecutionMode(int code, String msg, int mode) {
                    if (callback != null) {
                        callback.liftControllerExecutionMode(code, msg, mode);
                    }
                }
            });
    }

    /**
     * statistics goes out and comes back with the time; both are forwarded unchanged.
     */
    public void readLiftControllerTime(int statistics, final OnReadLiftControllerTimeCallback callback){
        if(bleService != null)
            bleService.sendLiftControllerTime(statistics, ByteUtils.hexToBytes(universalKey), new LiftControllerTimeCallback() {
                @Override
                public void readLiftControllerTime(int code, String msg, int statistics,long time) {
                    if (callback != null)
                        callback.readLiftControllerTime(code, msg, statistics,time);
                }
            });
    }

    /**
     * Firmware version under the universal key, forwarded unchanged.
     */
    public void getFirmwareVersion2(final OnGetFirmwareVersionCallback callback){
        if(bleService != null)
            bleService.sendFirmwareVersionRequest(ByteUtils.hexToBytes(universalKey), new FirmwareVersionCallback() {
                @Override
                public void getFirmwareVersion(int code, String msg, String version) {
                    if (callback != null)
                        callback.getFirmwareVersion(code, msg, version);
                }
            });
    }

    /**
     * Sends a start and end pair through sendConfig, reporting through the same callback as
     * setBlacklist.
     */
    public void setBlacklistWithRange(int start, int end, final OnBlacklistCallback callback){
        if(bleService != null)
            bleService.sendConfig(start, end, ByteUtils.hexToBytes(universalKey), new StateCallback() {
                @Override
                public void onState(int status, String error) {
                    if(callback != null)
                        callback.onBlacklistResult(status, error);
                }
            });
    }

    /**
     * Reads through sendStateRequest; only status and message come back.
     */
    public void getBlacklist(final OnBlacklistCallback callback){
        if(bleService != null)
            bleService.sendStateRequest(ByteUtils.hexToBytes(universalKey), new StateCallback() {
                @Override
                public void onState(int status, String error) {
                    if(callback != null)
                        callback.onBlacklistResult(status, error);
                }
            });
    }

    /**
     * Same command as setGroupId but under CommandConstants.EMPTY_KEY, so getUniversalKey2 need
     * not have run.
     */
    public void setGroupIdWithDefault(int groupId, final OnSetGroupIdCallback callback){
        if(bleService != null){
            bleService.sendGroupId(groupId, CommandConstants.EMPTY_KEY, new ConnectionCallback() {
                @Override
                public void onGroupIdSet(int status, String error) {
                    if(callback != null)
                        callback.onSetGroupIdCallback(status, error);
                }
            });
        }
    }

    /**
     * EMPTY_KEY form of readGroupId.
     */
    public void readGroupIdWithDefault(final OnReadGroupIdCallback callback) {
        if(bleService != null){
            bleService.sendGroupIdRequest(CommandConstants.EMPTY_KEY, new LongValueCallback() {
                @Override
                public void onGroupIdRead(int status, String msg, long value) {
                    if(callback != null)
                        callback.onReadGroupIdCallback(status, msg, value);
                }
            });
        }
    }

    /**
     * EMPTY_KEY form of setDeviceGroupId.
     */
    public void setDeviceGroupIdWithDefault(int deviceGroupId, final OnSetDeviceGroupIdCallback callback){
        if(bleService != null){
            bleService.sendDeviceGroupId(deviceGroupId, CommandConstants.EMPTY_KEY, new SetDeviceGroupIdCallback() {
                @Override
                public void onDeviceGroupIdSet(int status, String msg) {
                    if(callback != null)
                        callback.OnSetDeviceGroupIdCallback(status, msg);
                }
            });
        }
    }

    /**
     * EMPTY_KEY form of readDeviceGroupId.
     */
    public void readDeviceGroupIdWithDefault(final OnReadDeviceGroupIdCallback callback) {
        if(bleService != null){
            bleService.sendLimitRequest(CommandConstants.EMPTY_KEY, new LimitCallback() {
                @Override
                public void onLimit(int status, String msg, int lim) {
                    if(callback != null)
                        callback.readDeviceGroupId(status, msg, lim);
                }
            });
        }
    }

    /**
     * The sector the device reports back is forwarded, not the argument.
     */
    public void setFirstSectorNumber(int sector, final OnFirstSectorNumberCallback callback) {
        if(bleService != null)
            bleService.sendIndexedEnable(sector, ByteUtils.hexToBytes(universalKey), new EnableCallback() {
                @Override
                public void onEnable(int status, String msg, int sector) {
                    if(callback != null)
                        callback.onFirstSectorNumberCallback(status, msg, sector);
                }
            });
    }

    /**
     * Reads the first sector number through sendEnableRequest under the universal key.
     */
    public void readFirstSectorNumber(final OnReadFirstSectorNumberCallback callback) {
        if(bleService != null)
            bleService.sendEnableRequest(ByteUtils.hexToBytes(universalKey), new EnableCallback() {
                @Override
                public void onEnable(int status, String msg, int sector) {
                    if(callback != null)
                        callback.onReadFirstSectorNumberCallback(status, msg, sector);
                }
            });
    }


    /**
     * Splits the key into 12 tagged segments, appends them to the shared queues and starts the
     * chained writes in addNextCard.
     */
    public void addCardKey(int keyGroup, ISNfcV2Key key, final OnAddCardCallback callback) {
        if(bleService != null){
            // Arrays.copyOfRange pads with zeros when the range runs past the end, so a key
            // shorter than 144 bytes still yields 12 full segments.
            byte[] keyData = key.toByteArray();
            // 12 segments; each tag holds the key group in the high nibble and the segment index in the low nibble
            for (int i = 0; i < 12; ++i) {
                // Copies bytes i*12 up to but not including i*12+12, which is 12 bytes per
                // segment. For example, i = 1 copies bytes 12 to 23.
                byte[] part = Arrays.copyOfRange(keyData, i * 12, i * 12 + 12);
                // Tag example: keyGroup 3 and i 5 give 0x05 | 0x30 = 0x35. Only the low four bits
                // of keyGroup survive the mask: keyGroup 16 gives (16 << 4) & 0xFF = 0.
                cardIndexes.add((byte) ((i & 0xFF) | (((keyGroup << 4) & 0xFF))));
                cardDataParts.add(part);
            }
            // Segments still queued from an earlier call would be written first, since this call
            // only appends.
            addNextCard(callback);
        }
    }

    /**
     * Frame of the next packet to request, counting 0 to 2.
     */
    private int frameIndex = 0;
    /**
     * Packet within the frame, counting 1 to 4.
     */
    private int packetIndex = 1;
    /**
     * Holds 3 frames of 4 packets; with 12-byte packets the 12 packets fill all 144 bytes, and
     * more data than that makes put throw BufferOverflowException.
     */
    private ByteBuffer frameBuffer = ByteBuffer.allocate(12 * 12);

    /**
     * Reads the key one packet per request, calling itself from the callback; frameIndex and
     * packetIndex carry the position between requests, so only one read may run at a time.
     */
    public void readCard(final int sectorNumber, final OnReadCardCallback callback) {
        if(bleService != null)
            bleService.sendTripleIndexedBytes(sectorNumber, frameIndex, packetIndex, ByteUtils.hexToBytes(aesKey), new BytesCallback() {
                @Override
                public void onBytes(int status, String msg, byte[] data) {
                    if(status == 0){
                        // The buffer position is rewound at the first packet of each read.
                        if(frameIndex == 0 && packetIndex == 1)
                            frameBuffer.clear();
                        // Appends at the buffer's current position.
                        frameBuffer.put(data);
                        packetIndex += 1;
                        // After packet 4 the next frame starts at packet 1: frame 0 packet 4 moves
                        // to frame 1 packet 1.
                        if(packetIndex > 4){
                            packetIndex = 1;
                            frameIndex += 1;
                            // After frame 2 is complete frameIndex resets to 0, and the full
                            // buffer is handed over.
                            if(frameIndex > 2){
                                frameIndex = 0;
                                // frameBuffer.array() is the whole 144-byte backing array,
                                // whatever the position.
                                if(callback != null)
                                    callback.onReadCardCallback(status, LockErrorMessages.getMessage(0), new ISNfcV2Key(frameBuffer.array()));
                            }else{
                                // Next frame, same sector.
                                readCard(sectorNumber, callback);
                            }
                        }else{
                            readCard(sectorNumber, callback);
                        }
                    }else{
                        // Resetting the counters makes the next readCard start at frame 0 packet
                        // 1, where the buffer is cleared again.
                        frameIndex = 0;
                        packetIndex = 1;
                        if(callback != null){
                            callback.onReadCardCallback(status, msg, null);
                        }
                    }
                }
            });
    }

    /**
     * Sends the sector under the card AES key through sendIndexedToken; status and message are
     * passed on unchanged.
     */
    public void clearCardWithId(int sectorNumber, final OnClearCardCallback callback){
        if(bleService != null)
            bleService.sendIndexedToken(sectorNumber, ByteUtils.hexToBytes(aesKey), new TokenCallback() {
                @Override
                public void onToken(int status, String msg) {
                    if(callback != null)
                        callback.onClearCardCallback(status, msg);
                }
            });
    }

    /**
     * Sector under the card AES key through sendIndexedAlarm.
     */
    public void clearCardEncrypt(int sectorNumber, final OnClearCardEncryptCallback callback){
        if(bleService != null)
            bleService.sendIndexedAlarm(sectorNumber, ByteUtils.hexToBytes(aesKey), new AlarmCallback() {
                @Override
                public void onAlarm(int status, String msg) {
                    if(callback != null)
                        callback.onClearCardEncryptCallback(status, msg);
                }
            });
    }

    /**
     * Writes the controller id under the universal key.
     */
    public void setLiftControllerId(int liftControllerId, final OnLiftControllerSetIdCallback callback){
        if(bleService != null)
            bleService.sendLiftControllerSetId(liftControllerId, ByteUtils.hexToBytes(universalKey), new LiftControllerSetIdCallback() {
                @Override
                public void onLiftControllerSetIdCallback(int status, String error) {
                    if(callback != null)
                        callback.onLiftControllerSetIdCallback(status, error);
                }
            });
    }

    /**
     * EMPTY_KEY form of discoverRemoteControlRssi.
     */
    public void discoverRemoteControlRssiWithDefault(int threshold, final OnDiscoverRemoteControlRssiThresholdCallback callback){
        if(bleService != null){
            bleService.sendIndexedGroup(threshold, CommandConstants.EMPTY_KEY, new GroupResultCallback() {
                @Override
                public void onResult(int status, String msg) {
                    if (callback != null)
                        callback.onResult(status, msg);
                }
            });
        }
    }

    /**
     * EMPTY_KEY form of disconnectRemoteControlRssi.
     */
    public void disconnectRemoteControlRssiWithDefault(int threshold, final OnDisconnectRemoteControlRssiThresholdCallback callback){
        if(bleService != null){
            bleService.sendIndexedEvent(threshold, CommandConstants.EMPTY_KEY, new EventResultCallback() {
                @Override
                public void onResult(int status, String msg) {
                    if (callback != null)
                        callback.onResult(status, msg);
                }
            });
        }
    }

    /**
     * Threshold through sendIndexedFirmware under the universal key.
     */
    public void discoverLiftCallerRssi(int threshold, final OnDiscoverLiftCallerRssiThresholdCallback callback){
        if(bleService != null){
            bleService.sendIndexedFirmware(threshold, ByteUtils.hexToBytes(universalKey), new FirmwareResultCallback() {
                @Override
                public void onResult(int status, String msg) {
                    if (callback != null)
                        callback.onResult(status, msg);
                }
            });
        }
    }

    /**
     * Threshold through sendIndexedConnectResult under the universal key.
     */
    public void disconnectLiftCallerRssi(int threshold, final OnDisconnectLiftCallerRssiThresholdCallback callback){
        if(bleService != null){
            bleService.sendIndexedConnectResult(threshold, ByteUtils.hexToBytes(universalKey), new ConnectResultCallback() {
                @Override
                public void onResult(int status, String msg) {
                    if (callback != null)
                        callback.onResult(status, msg);
                }
            });
        }
    }

    /**
     * Unlike the lift-caller thresholds, this one goes under CommandConstants.EMPTY_KEY.
     */
    public void liftReadingHeadRssi(int threshold, final OnLiftControllerReadingHeadRssiThresholdCallback callback){
        if(bleService != null){
            bleService.sendIndexedStatus(threshold, CommandConstants.EMPTY_KEY, new StatusResultCallback() {
                @Override
                public void onResult(int status, String msg) {
                    if (callback != null)
                        callback.onResult(status, msg);
                }
            });
        }
    }

    /**
     * EMPTY_KEY, through sendIndexedTime.
     */
    public void disconnectLiftReadingHeadRssi(int threshold, final OnDisconnectLiftControllerReadingHeadRssiThresholdCallback callback){
        if(bleService != null){
            bleService.sendIndexedTime(threshold, CommandConstants.EMPTY_KEY, new TimeResultCallback() {
                @Override
                public void onResult(int status, String msg) {
                    if (callback != null)
                        callback.onResult(status, msg);
                }
            });
        }
    }

    /**
     * Start and end floor under EMPTY_KEY.
     */
    public void setLiftControllerFloors(int startFloor, int endFloor, final OnLiftControllerFloorsCallback callback){
        if(bleService != null){
            bleService.sendIndexedPairFault(startFloor, endFloor, CommandConstants.EMPTY_KEY, new FaultResultCallback() {
                @Override
                public void onResult(int status, String msg) {
                    if (callback != null)
                        callback.onResult(status, msg);
                }
            });
        }
    }

    /**
     * Advertises for the given device using its stored key. Each failure is reported through
     * onStartFailure with a fixed message: no device, unusable key, or no bound service.
     */
    public void startAdvertising(Device device, int[] controllerIds, boolean notify, final OnStartAdvertisingCallback callback) {
        if (bleService != null) {
            // Checked before the address is read, so a null device reports a failure instead of
            // throwing.
            if (device == null) {
                if (callback != null) {
                    callback.onStartFailure("未找到设备");
                }
                return;
            }
            String lockMac = device.getBluetoothDevice().getAddress();
            LocalKey key = localKeyStore.findByLockMac(lockMac);
            // Same key test as the per-lock commands, but reported as a message rather than a
            // code.
            if (key == null || key.getState() == 1 || key.getState() == 2) {
                if (callback != null) {
                    callback.onStartFailure("钥匙不存在或钥匙已失效");
                }
                return;
            }
            // notify selects mode 5, otherwise 4.
            int mode;
            if(notify)
                mode = 5;
            else
                mode = 4;
            // The key's start and end dates are divided by 1000 with integer division, so 1234567
            // becomes 1234; controllerIds are packed by BinaryUtils.indicesToBytes and the
            // caller's callback goes to the service directly.
            bleService.startAdvertising2(mode, BinaryUtils.indicesToBytes(controllerIds), key.getStartDate() / 1000, key.getEndDate() / 1000, device.getRandom(), key.getAesKey(), callback);
        } else if (callback != null) {
            callback.onStartFailure("未启动BLE服务");
        }
    }

    /**
     * Passes the caller's key string and mode straight to the service, with no key-store lookup.
     */
    public void startAdvertisingWithKey(Device device, String key, int mode, OnStartAdvertisingCallback callback){
        if (bleService != null){
            bleService.startAdvertisingForDevice(device, key, mode, callback);
        }else if(callback != null){
            callback.onStartFailure("未启动BLE服务");
        }
    }

    /**
     * Remote-control commands from here on all use CommandConstants.EMPTY_KEY.
     */
    public void setRemoteControlUserid(int userid, final OnSetRemoteControlUseridCallback callback){
        if(bleService != null){
            bleService.sendIndexedLink(userid, CommandConstants.EMPTY_KEY, new LinkCallback() {
                @Override
                public void onLink(int status, String msg) {
                    if(callback != null)
                        callback.onRemoteControlUseridCallback(status, msg);
                }
            });
        }
    }

    /**
     * The user id read back is forwarded with status and message.
     */
    public void readRemoteControlUserid(final OnReadRemoteControlUseridCallback callback){
        if(bleService != null){
            bleService.sendLockIdRequest(CommandConstants.EMPTY_KEY, new LockIdCallback() {
                @Override
                public void onLockId(int status, String msg, int userid) {
                    if(callback != null)
                        callback.onReadRemoteControlUseridCallback(status, msg, userid);
                }
            });
        }
    }

    /**
     * The whole list goes in one sendLiftKeys call; status and message come back.
     */
    public void setRemoteControlLiftKeys(List<RemoteControlLiftKeyBean> keyList, final OnSetRemoteControlLiftKeysCallback callback){
        if(bleService != null){
            bleService.sendLiftKeys(keyList, CommandConstants.EMPTY_KEY, new AckResultCallback() {
                @Override
                public void onResult(int status, String msg) {
                    if(callback != null)
                        callback.onSetRemoteControlLiftKeysCallback(status, msg);
                }
            });
        }
    }

    /**
     * The service's list of lift keys is forwarded as received.
     */
    public void readRemoteControlLiftKeys(final OnReadRemoteControlLiftKeysCallback callback){
        if(bleService != null){
            bleService.sendAckRequest(CommandConstants.EMPTY_KEY, new RemoteLiftKeysCallback() {
                @Override
                public void onRemoteLiftKeys(int status, String msg, List<RemoteControlLiftKeyBean> lifts) {
                    if(callback != null)
                        callback.onReadRemoteControlLiftKeysCallback(status, msg, lifts);
                }
            });
        }
    }

    /**
     * The whole entrance key list goes in one sendEntranceKeys call.
     */
    public void setRemoteControlEntranceKeys(List<RemoteControlEntranceKeyBean> keyList, final OnSetRemoteControlEntranceKeysCallback callback){
        if(bleService != null){
            bleService.sendEntranceKeys(keyList, CommandConstants.EMPTY_KEY, new ScheduleResultCallback() {
                @Override
                public void onResult(int status, String msg) {
                    if(callback != null)
                        callback.onSetRemoteControlEntranceKeysCallback(status, msg);
                }
            });
        }
    }

    /**
     * The entrance key list read back is forwarded as received.
     */
    public void readRemoteControlEntranceKeys(final OnReadRemoteControlEntranceKeysCallback callback){
        if(bleService != null){
            bleService.sendScheduleRequest(CommandConstants.EMPTY_KEY, new RemoteEntranceKeysCallback() {
                @Override
                public void onRemoteEntranceKeys(int status, String msg, List<RemoteControlEntranceKeyBean> keys) {
                    if(callback != null)
                        callback.onReadRemoteControlEntranceKeysCallback(status, msg, keys);
                }
            });
        }
    }
}
