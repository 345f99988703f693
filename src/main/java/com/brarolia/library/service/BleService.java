/*
 * Runs an Android bound service that owns the phone's BLE work for lock devices: a repeating
 * low-latency scan limited to two service UUIDs, one GATT connection at a time, and short
 * non-connectable advertisements whose payload is packed into service UUIDs. Clients bind through
 * LocalBinder, call connectDevice, and then use the send and set methods, which forward to the
 * LockCommandListener that LockProtocolFactory picked for that Device. GATT callbacks pass write
 * completions, notifications and descriptor writes back to that handler, and they decide when a
 * connection counts as finished or failed. The shared flags connecting, connectFinished,
 * gattConnected, scanning and advertising decide which calls take effect. Because of this, the
 * order is connect, then subscribe, then send.
 */
package com.brarolia.library.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.ParcelUuid;
import android.util.Log;
import android.widget.Toast;

import com.brarolia.library.LockProtocolFactory;
import com.brarolia.library.api.OnStartAdvertisingCallback;
import com.brarolia.library.ble.BleLockController;
import com.brarolia.library.ble.SecureLockProtocol;
import com.brarolia.library.ble2.LockCommandListener;
import com.brarolia.library.callback.AckResultCallback;
import com.brarolia.library.callback.AlarmCallback;
import com.brarolia.library.callback.ApplyCallback;
import com.brarolia.library.callback.AuthCallback;
import com.brarolia.library.callback.BindCallback;
import com.brarolia.library.callback.BluetoothConnectCallback;
import com.brarolia.library.callback.BytesCallback;
import com.brarolia.library.callback.CalibrateTimeCallback;
import com.brarolia.library.callback.CheckCallback;
import com.brarolia.library.callback.ClockCallback;
import com.brarolia.library.callback.CodeCallback;
import com.brarolia.library.callback.ConfigCallback;
import com.brarolia.library.callback.ConfirmCallback;
import com.brarolia.library.callback.ConnectResultCallback;
import com.brarolia.library.callback.ConnectionCallback;
import com.brarolia.library.callback.CountCallback;
import com.brarolia.library.callback.DataCallback;
import com.brarolia.library.callback.DeleteCallback;
import com.brarolia.library.callback.DeviceDisconnectCallback;
import com.brarolia.library.callback.DeviceFoundCallback;
import com.brarolia.library.callback.DeviceScanFailedCallback;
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
import com.brarolia.library.command.AesUtil;
import com.brarolia.library.command.BleCommandSender;
import com.brarolia.library.command.ParkLockBleHandler;
import com.brarolia.library.frame.BleLockProtocol;
import com.brarolia.library.module.Device;
import com.brarolia.library.module.RemoteControlEntranceKeyBean;
import com.brarolia.library.module.RemoteControlLiftKeyBean;
import com.brarolia.library.utils.BinaryUtils;
import com.brarolia.library.utils.ByteUtils;
import com.brarolia.library.utils.LockErrorMessages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Ble相关的操作：扫描、建立连接、发送命令、广播
 */
public class BleService extends Service {

    private static final String TAG = "BleService";

    /**
     * Background looper started in onCreate; the scan loop runs on it through workHandler, and
     * onDestroy asks it to quit safely.
     */
    private HandlerThread handlerThread; //用于子线程
    private Handler workHandler;

    /**
     * Created in onCreate without a looper argument, so it is bound to the main thread that runs
     * onCreate. Connection timeouts and the advertising stop are posted here, so they must also be
     * removed through this handler.
     */
    private Handler mainHandler; //用于主线程

    /**
     * Single AdvertiseCallback created in initBluetooth and passed to every startAdvertising and
     * stopAdvertising call. The platform advertiser matches a stop to its start by this callback
     * object, so it must not be replaced between the two.
     */
    private AdvertiseResultCallback advertiseResultCallback;

    /**
     * Returned from onBind so that clients in the same process can reach this instance directly.
     */
    private BleService.LocalBinder binder = new BleService.LocalBinder();

    private BluetoothAdapter bluetoothAdapter;

    private BluetoothDevice bluetoothDevice;
    /**
     * The one active GATT client. connectDevice sets it, and it is set back to null once it is
     * closed by the disconnect callback, by disconnectDevice or by onDestroy.
     */
    private BluetoothGatt bluetoothGatt;


    /**
     * Set by connectDevice and cleared only when a connection ends. While it is true, the scan
     * runnable skips its work and further connectDevice calls return at once.
     */
    private boolean connecting; //正在连接
    /**
     * Set only after subscription completes in onDescriptorWrite. A disconnect is then taken as a
     * normal end instead of a connection error.
     */
    private boolean connectFinished; //连接完成
    private boolean scanning; //扫描开始

    /**
     * Set just before startAdvertising is called. It is cleared by stopAdvertising2 and by any
     * start failure except already-started. Both start methods read it to skip repeated calls.
     */
    private boolean advertising = false; //广播开始
    /**
     * Follows the link state reported by onConnectionStateChange. disconnectDevice uses it to
     * choose between a soft disconnect that waits for the callback and an immediate close.
     */
    private boolean gattConnected;

    /**
     * Counts descriptor writes for the two handler types that subscribe twice. It is reset to 0 by
     * connectDevice and after the second write. Example: the first write makes it 1 and triggers a
     * resubscription; the second makes it 2, completes the connection and resets it to 0.
     */
    public int descriptorWriteCount = -1;

    /**
     * Protocol handler chosen per device by connectDevice. Nearly every send and set method calls
     * it directly, so connectDevice must have run before them.
     */
    private LockCommandListener protocolHandler;

    /**
     * Listeners are plain fields that are read when their event fires; each may be null, and null
     * silences that event.
     */
    private DeviceFoundCallback scanListener;
    private BluetoothConnectCallback connectListener;
    private DeviceDisconnectCallback disconnectListener;
    private CountCallback bluetoothStateListener;
    private DeviceScanFailedCallback scanFailureListener;

    /**
     * Created in initState, registered in initBluetooth for adapter on and off changes, and
     * unregistered in onDestroy.
     */
    private BleService.BluetoothStateReceiver stateReceiver;

    /**
     * Replaced by each advertising start. A start result that arrives late is therefore reported
     * to the most recent caller.
     */
    private OnStartAdvertisingCallback advertisingCallback; //广播监听

    /**
     * Lock MAC and timeOut of the last startAdvertisingForDevice call. A repeat call is skipped
     * while advertising; -1 means no call has been made yet.
     */
    private String lastLockMac;
    private int lastAdvertiseIndex = -1;

    /**
     * Scanner, filters, settings and callback are built once in initScanCallback and reused by
     * every scan start and stop. The same scanCallback object must be passed to stopScan for the
     * stop to match the running scan.
     */
    private BluetoothLeScanner leScanner;
    private List<ScanFilter> scanFilters;
    private ScanSettings scanSettings;
    private ScanCallback scanCallback;
    /**
     * Device of the current or last connection. It is passed to disconnect listeners and to
     * disconnectDevice when the connection timeout fires.
     */
    private Device device;

    /**
     * Shared by both advertising methods: low latency, high transmit power, not connectable, and a
     * 10000 ms system timeout, which matches the 10-second stop posted in onStartSuccess.
     */
    private AdvertiseSettings advertiseSettings = new AdvertiseSettings.Builder()
            .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY) //设置广播模式
            .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)     //设置广播的发射功率级别
            .setTimeout(10000)  //设置广播的时长
            .setConnectable(false)  //设置广播不能连接
            .build();

    /**
     * lockMac and deviceId of the last startAdvertising2 call. While still advertising, a call
     * whose arrays are equal by content to these is ignored.
     */
    private byte[] advertiseId;
    private byte[] advertiseCheck;

    /**
     * 10秒后停止广播
     */
    private final Runnable stopAdvertisingRunnable = new Runnable() {
        // Posted on mainHandler by onStartSuccess. It clears the advertising flag even when the
        // system timeout has already ended the broadcast.
        @Override
        public void run() {
            stopAdvertising2();
        }
    };


    /**
     * 连接超时runnable
     */
    private final Runnable connectTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on mainHandler when neither onDescriptorWrite nor a disconnect has removed it
            // in time. disconnectDevice then waits for the disconnect callback or closes the GATT
            // at once, depending on gattConnected.
            Log.i(TAG, "连接设备超时");
            disconnectDevice(device);
        }
    };

    /**
     * 扫描runnable
     */
    private final Runnable scanRunnable = new Runnable() {
        @Override
        public void run() {
            // Returns without reposting itself, so a connection in progress ends the loop until
            // startScanLoop is called again.
            if (connecting) {
                return;
            }
            Log.i(TAG, "mBluetoothLeScanner:" + leScanner);
            if (isBluetoothEnabled()) {
                // The scanner is fetched lazily because getBluetoothLeScanner returns null while
                // Bluetooth is off, and the adapter may have been switched on since
                // initScanCallback ran.
                if (leScanner == null) {
                    leScanner = bluetoothAdapter.getBluetoothLeScanner();
                    Log.i(TAG, "开始扫描时mBluetoothLeScanner为空，重新创建");
                }
                // Stopping before starting restarts the scan each cycle with the same callback, so
                // that callback is not registered twice.
                leScanner.stopScan(scanCallback);
                leScanner.startScan(scanFilters, scanSettings, scanCallback);
            }
            // Reposts every 6000 ms on the worker thread even when Bluetooth is off, so scanning
            // resumes by itself once the adapter comes on.
            workHandler.postDelayed(this, 6000);
        }
    };

    /**
     * BLE回调
     */
    private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        // Called after discoverServices, which onConnectionStateChange requests. It passes the
        // GATT to the protocol handler without checking the status.
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            Log.i(TAG, "onServicesDiscovered: 发现服务");
            protocolHandler.onGattConnected(gatt);
        }

        // Forwards write completion to whichever of the three handler types is active:
        // BleLockProtocol also receives the characteristic, and the other two get onWriteComplete.
        // Any other handler type is not told, and the status is only logged.
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            Log.i(TAG, "onCharacteristicWrite: BLE 写入结果" + status);

            if (protocolHandler instanceof BleLockProtocol) {
                ((BleLockProtocol) protocolHandler).writeNextPacket(characteristic);
            } else if (protocolHandler instanceof BleLockController) {
                ((BleLockController) protocolHandler).onWriteComplete();
            } else if (protocolHandler instanceof BleCommandSender) {
                ((BleCommandSender) protocolHandler).onWriteComplete();
            }
        }

        // Notifications from the device reach the handler through its onCharacteristicWrite
        // method, with the raw bytes of the value.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            byte[] data = characteristic.getValue();
            //收到设备数据，让protocolHandler处理
            protocolHandler.onCharacteristicWrite(characteristic, data);
        }


        // On connect it starts service discovery. On disconnect it resets the connection state,
        // reports error -87 unless the connection had finished, cancels the timeout, tells the
        // disconnect listener and closes the GATT. Other states are only logged.
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Log.i(TAG, "onConnectionStateChange: status  " + status);
            // Starts as true, so every disconnect counts as an error unless the connection had
            // reached connectFinished.
            boolean isError = true;
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Log.i(TAG, "onConnectionStateChange: 连接成功");
                bluetoothGatt.discoverServices();
                gattConnected = true;
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Log.i(TAG, "onConnectionStateChange: 断开连接");
                protocolHandler.disconnect();
                gattConnected = false;
                // Only a disconnect that happens while connecting, with connectFinished already
                // set, is a normal end. A disconnect while connecting is false is also reported as
                // an error.
                if (connecting) {
                    if (!connectFinished) {
                        Log.i(TAG, "未完成所有连接操作，连接失败或超时");
                    } else {
                        isError = false;
                    }
                } else {
                    Log.i(TAG, "错误的isConnecting状态");
                }

                // Cleared before the listeners run, so that the next connectDevice call is
                // accepted.
                connecting = false;
                connectFinished = false;
                if (isError) {
                    if (connectListener != null) {
                        connectListener.connectError(-87, LockErrorMessages.getMessage(-87));
                    }
                }

                // The field is final, so this check always passes. The removal keeps a pending
                // timeout from calling disconnectDevice on a connection that has already ended.
                if (connectTimeoutRunnable != null) {
                    mainHandler.removeCallbacks(connectTimeoutRunnable);
                }

                // 连接断开回调
                if (disconnectListener != null) {
                    disconnectListener.disconnect(device, status, newState);
                }
                // The field GATT is closed when it is present. Otherwise the callback's own gatt
                // is closed, which covers a field already cleared by onDestroy or
                // disconnectDevice.
                if (bluetoothGatt != null) {
                    bluetoothGatt.disconnect();
                    bluetoothGatt.close();
                    bluetoothGatt = null;
                } else {
                    Log.i(TAG, "mBluetoothGatt为空");
                    gatt.disconnect();
                    gatt.close();
                }
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            //读取Characteristic（客户特征）
            gatt.readCharacteristic(descriptor.getCharacteristic());

            // The handler is tested once against each of the three types, because each type has
            // its own rule for when the connection is complete.
            BleCommandSender bleCommandSender = null;
            BleLockController bleLockController = null;
            BleLockProtocol bleLockProtocol = null;
            if (protocolHandler instanceof BleLockProtocol) {
                bleLockProtocol = (BleLockProtocol) protocolHandler;
            }
            if (protocolHandler instanceof BleLockController) {
                bleLockController = (BleLockController) protocolHandler;
            }
            if (protocolHandler instanceof BleCommandSender) {
                bleCommandSender = (BleCommandSender) protocolHandler;
            }

            // BleLockProtocol needs one descriptor write: the first one cancels the timeout, calls
            // onDeviceConnected and sets connectFinished. That happens only when a connect
            // listener exists, and connectFinished keeps later writes from reporting again.
            if (bleLockProtocol != null && !connectFinished && connectListener != null) {
                if (connectTimeoutRunnable != null) {
                    mainHandler.removeCallbacks(connectTimeoutRunnable);
                }
                connectListener.onDeviceConnected(bluetoothDevice);
                Log.i(TAG, "onDescriptorWrite: onDescriptorWrite .... CONNECT FINISH");
                connectFinished = true;
            }
            // BleLockController subscribes twice: after the first write it calls
            // resubscribeNotify, and the second write completes the connection. Unlike the first
            // branch, connectFinished is set even without a listener.
            if (bleLockController != null) {
                descriptorWriteCount++;   //连续写两次Descriptor
                if (descriptorWriteCount == 1) {
                    ((BleLockController) protocolHandler).resubscribeNotify(gatt);
                }
                if (descriptorWriteCount == 2) {
                    Log.i(TAG, "第二次订阅成功");
                    if (connectListener != null && !connectFinished) {
                        Log.i(TAG, "onDescriptorWrite: onDescriptorWrite .... CONNECT FINISH");
                        if (connectTimeoutRunnable != null) {
                            mainHandler.removeCallbacks(connectTimeoutRunnable);
                        }
                        connectListener.onDeviceConnected(bluetoothDevice);
                    }
                    connectFinished = true;
                    descriptorWriteCount = 0;
                }
            }
            // BleCommandSender follows the same two-write rule, using its resubscribe method after
            // the first write.
            if (bleCommandSender != null) {
                descriptorWriteCount++;   //连续写两次Descriptor
                if (descriptorWriteCount == 1) {
                    ((BleCommandSender) protocolHandler).resubscribe(gatt);
                }
                if (descriptorWriteCount == 2) {
                    Log.i(TAG, "第二次订阅成功");
                    if (connectListener != null && !connectFinished) {
                        if (connectTimeoutRunnable != null) {
                            mainHandler.removeCallbacks(connectTimeoutRunnable);
                        }
                        Log.i(TAG, "onDescriptorWrite: onDescriptorWrite .... CONNECT FINISH");
                        connectListener.onDeviceConnected(bluetoothDevice);
                    }
                    connectFinished = true;
                    descriptorWriteCount = 0;
                }
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handlerThread = new HandlerThread("handler_thread");
        handlerThread.start();
        workHandler = new Handler(handlerThread.getLooper());
        mainHandler = new Handler();
        initState();
        initBluetooth();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared first: disconnect may call onConnectionStateChange, which closes the field GATT.
        BluetoothGatt gatt = bluetoothGatt;
        bluetoothGatt = null;
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
        // Drops any pending connection timeout and advertising stop, so neither runs after the
        // service is gone.
        mainHandler.removeCallbacksAndMessages(null);
        bluetoothDevice = null;
        device = null;
        handlerThread.quitSafely();
        stopScan();
        unregisterReceiver(stateReceiver);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }


    /**
     * Lets a client in the same process get this service object from the binder that onBind
     * returns.
     */
    public class LocalBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }
    }

    /**
     * 判断蓝牙是否开启
     *
     * @return 是否开启
     */
    public boolean isBluetoothEnabled() {
        Log.i(TAG, "mBluetoothAdapter:" + bluetoothAdapter);
        // Returns false when initBluetooth found no adapter or returned before fetching it.
        if (bluetoothAdapter == null) {
            return false;
        }
        return bluetoothAdapter.isEnabled();
    }

    /**
     * 开启扫描runnable
     */
    public void startScanLoop() {
        // Guarded so that a second call while scanning, or any call while connecting, does not
        // queue another loop. scanning stays true until stopScan clears it.
        if (!scanning && !connecting) {
            workHandler.postDelayed(scanRunnable, 0);
            scanning = true;
        }
    }

    /**
     * 停止广播
     */
    public void stopAdvertising2() {
        // Cleared first, so that later start calls proceed even when no advertiser is available.
        // The stop affects only advertising that was started with advertiseResultCallback.
        advertising = false;
        if (bluetoothAdapter.getBluetoothLeAdvertiser() != null && advertiseResultCallback != null) {
            bluetoothAdapter.getBluetoothLeAdvertiser().stopAdvertising(advertiseResultCallback);
        }
    }

    /**
     * 停止扫描
     */
    public void stopScan() {
        // Clears scanning so startScanLoop can run again. It stops the current scan only while
        // Bluetooth is on, but always removes a queued loop iteration.
        scanning = false;
        if (isBluetoothEnabled()) {
            if (leScanner == null) {
                leScanner = bluetoothAdapter.getBluetoothLeScanner();
                Log.i(TAG, "停止扫描时mBluetoothLeScanner为空，重新创建");
            }
            leScanner.stopScan(scanCallback);
        }
        workHandler.removeCallbacks(scanRunnable);
    }


    /**
     * Builds the scan setup. ScanFilter entries in a list are alternatives, so a result matches if
     * it advertises either service UUID.
     */
    private void initScanCallback() {
        Log.i(TAG, "initScanCallback:mBluetoothAdapter.isEnabled " + bluetoothAdapter.isEnabled());
        leScanner = bluetoothAdapter.getBluetoothLeScanner();
        Log.i(TAG, "initScanCallback:mBluetoothLeScanner " + leScanner);
        scanFilters = new ArrayList<>();
        scanFilters.add(new ScanFilter.Builder()
                .setServiceUuid(ParcelUuid.fromString("0000fff0-0000-1000-8000-00805f9b34fb"))
                .build());
        scanFilters.add(new ScanFilter.Builder()
                .setServiceUuid(ParcelUuid.fromString("00001910-0000-1000-8000-00805f9b34fb"))
                .build());
        scanSettings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();
        scanCallback = new ScanCallback() {
            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                // Batch results are left unused. No report delay is set, so results arrive one by
                // one through onScanResult.
                super.onBatchScanResults(results);

            }

            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
                Log.e(TAG, "onScanFailed: " + errorCode);
                // The platform error code reaches the failure listener unchanged.
                if (scanFailureListener != null) {
                    scanFailureListener.deviceScanFailed(errorCode);
                }
            }

            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                super.onScanResult(callbackType, result);
                // Each result becomes a Device and is reported only when its lock brand string is
                // "2" or "0", and only when a scan listener is set. The same device may be
                // reported once per result.
                Device device = Device.newInstance(result);
                if (scanListener != null) {
                    if (device.getLockBrand().equals("2") || device.getLockBrand().equals("0")) {
                        scanListener.foundDevice(device);
                    }
                }

            }
        };
    }

    /**
     * 初始化蓝牙
     */
    private void initBluetooth() {
        // Shows a toast and returns early when the phone lacks BLE or has no adapter. Otherwise it
        // takes the adapter, prepares scanning, registers for adapter state changes and creates
        // the advertise callback.
        Log.i(TAG, "initializesBle: 蓝牙初始化");
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, "Ble is not supported", Toast.LENGTH_SHORT).show();
            return;
        }
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        initScanCallback();

        if (bluetoothAdapter == null) {
            Toast.makeText(this, "Bluetooth is not supported", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only ACTION_STATE_CHANGED is registered, and BluetoothStateReceiver handles it.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(stateReceiver, filter);

        // 初始化广播回调
        advertiseResultCallback = new BleService.AdvertiseResultCallback();
    }


    public boolean isAdvertising() {
        return advertising;
    }

    /**
     * Resets the connection and scan flags and creates the receiver that initBluetooth registers
     * next.
     */
    private void initState() {
        descriptorWriteCount = 0;
        connecting = false;
        connectFinished = false;
        gattConnected = false;
        scanning = false;
        stateReceiver = new BleService.BluetoothStateReceiver();

    }

    /**
     * 连接设备
     *
     * @param device  设备
     * @param timeout 超时
     * @param listener 连接事件回调
     */
    public void connectDevice(Device device, final long timeout, BluetoothConnectCallback listener) {
        // Returns without any callback while another connection is in progress. Otherwise it stops
        // scanning, resets the descriptor counter, picks the protocol for the device and starts a
        // GATT connection with autoConnect set to false.
        if (connecting) {
            return;
        }
        stopScan();
        descriptorWriteCount = 0;
        connecting = true;
        gattConnected = false;
        // Looks up the remote device by the MAC string of the Device; getRemoteDevice throws
        // IllegalArgumentException for an address that is not valid.
        bluetoothDevice = bluetoothAdapter.getRemoteDevice(device.getLockMac());
        this.device = device;

        // The handler and listener are set before connectGatt, because the GATT callbacks they
        // serve can start as soon as the connection begins.
        protocolHandler = LockProtocolFactory.createProtocol(device);
        connectListener = listener;

        bluetoothGatt = bluetoothDevice.connectGatt(this, false, gattCallback);
        Log.i(TAG, "connectDevice: 正在连接....");
        // A timeout of 0 means no timeout. Otherwise the timeout is posted from a main-thread
        // runnable and counts from when that runnable runs. Example: with timeout 10000,
        // disconnectDevice runs about 10 s later unless onDescriptorWrite or a disconnect removes
        // it first.
        if (timeout != 0) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mainHandler.postDelayed(connectTimeoutRunnable, timeout);
                }
            }, 0);
        }
    }

    /**
     * Only SecureLockProtocol and ParkLockBleHandler handle this call. For any other handler
     * nothing is sent, and applyListener is not called here.
     */
    public void sendTimedCommand(String lockMac, long currentTime, long timeStamp, int lockOpen, byte[] tokenId, ApplyCallback applyListener) {
        if (protocolHandler instanceof SecureLockProtocol) {
            ((SecureLockProtocol) protocolHandler).sendCommand(lockMac, currentTime, timeStamp, lockOpen, tokenId, applyListener);
        } else if (protocolHandler instanceof ParkLockBleHandler) {
            ((ParkLockBleHandler) protocolHandler).openLock(lockMac, currentTime, timeStamp, lockOpen, tokenId, applyListener);
        }

    }

    /**
     * Forwards unchanged to the Alt variant. Like the one-line methods below, it adds no checks:
     * it relies on connectDevice having set the handler, and on the handler for anything done with
     * the callback.
     */
    public void sendCommand(String timeStamp, int userId, byte[] clockDeviation, CalibrateTimeCallback callback) {
        protocolHandler.sendStringIntPacketAlt(timeStamp, userId, clockDeviation, callback);
    }

    /**
     * Uses sendBytesCheckAlt. sendCheckRequest uses sendBytesCheck with the same arguments.
     */
    public void sendCheck(byte[] bytes, CheckCallback callback) {
        protocolHandler.sendBytesCheckAlt(bytes, callback);
    }

    /**
     * Uses sendStatePacket with userId and type. sendConfigCommand uses the Alt variant with its
     * own arguments.
     */
    public void sendConfig(int userId, int type, byte[] bytes, StateCallback callback) {
        protocolHandler.sendStatePacket(userId, type, bytes, callback);
    }

    public void sendBooleanStringPacket(boolean offset, String tzId, byte[] mac, KeyDataResultCallback callback) {
        protocolHandler.sendBooleanStringPacket(offset, tzId, mac, callback);
    }

    /**
     * Unlike sendTimedCommand, this goes to every handler type through the common interface.
     */
    public void sendLongPacket(String lockMac, long currentTime, long timeStamp, int lockOpen, byte[] tokenId, IdResultCallback callback) {
        protocolHandler.sendLongPacket(lockMac, currentTime, timeStamp, lockOpen, tokenId, callback);
    }


    public void sendWithResult(byte[] bytes, BindCallback callback) {
        // Only BleCommandSender supports this call, through getBattery. Other handlers get an
        // immediate onBind with code -1 and its message.
        if (protocolHandler instanceof BleCommandSender) {
            ((BleCommandSender) protocolHandler).getBattery(bytes, callback);
        } else {
            callback.onBind(-1, LockErrorMessages.getMessage(-1), -1);
        }
    }

    public void sendData(String lockMac, long currentTime, long timeStamp, int n, byte[] i, ApplyCallback callback) {
        // Routed like sendTimedCommand: SecureLockProtocol gets sendTimedCommand and
        // ParkLockBleHandler gets closeLock. Other handlers ignore the call, and the callback is
        // not called.
        if(protocolHandler instanceof SecureLockProtocol){
            ((SecureLockProtocol) protocolHandler).sendTimedCommand(lockMac, currentTime, timeStamp, n, i, callback);
        }else if(protocolHandler instanceof ParkLockBleHandler){
            ((ParkLockBleHandler) protocolHandler).closeLock(lockMac, currentTime, timeStamp, n, i, callback);
        }
    }

    /**
     * Non-Alt counterpart of sendCommand; the same string, int and bytes shape goes through
     * sendStringIntPacket.
     */
    public void sendStringCommand(String type, int offset, byte[] data, CalibrateTimeCallback callback) {
        protocolHandler.sendStringIntPacket(type, offset, data, callback);
    }


    public void sendRaw(byte[] data, CalibrateTimeCallback callback) {
        // For BleLockController the data is not sent; only the callback is stored through
        // setTimeCallback. BleCommandSender gets the bytes through sendStringIntPacket with an
        // empty string and offset 0. Other handlers do nothing.
        if (protocolHandler instanceof BleLockController) {
            ((BleLockController) protocolHandler).setTimeCallback(callback);
        } else if (protocolHandler instanceof BleCommandSender) {
            protocolHandler.sendStringIntPacket("", 0, data, callback);
        }
    }


    /**
     * 断开蓝牙设备
     *
     * @param device 设备
     */
    public void disconnectDevice(Device device) {

        // Returns without callbacks when the adapter or the GATT is missing. It also does nothing
        // when neither connecting nor connectFinished is set.
        if ((bluetoothAdapter == null) || (bluetoothGatt == null)) {
            Log.i(TAG, "断开连接失败：BluetoothAdapter not initialized");
            return;
        }
        if (connecting || connectFinished) {
            Log.i(TAG, "disConnect: 断开或取消蓝牙连接");
            // When the link is up, only disconnect is requested, and onConnectionStateChange later
            // does the cleanup and callbacks. Otherwise the GATT is closed here, after which it
            // delivers no more events, so connectError -87 and disconnect(device, 0, 0) are
            // reported directly.
            if (gattConnected) {
                bluetoothGatt.disconnect();
            } else {
                Log.i(TAG, "尚未连接上设备");
                connecting = false;
                connectFinished = false;
                if (bluetoothGatt != null) {
                    bluetoothGatt.disconnect();
                    bluetoothGatt.close();
                    bluetoothGatt = null;
                }
                if (connectListener != null) {
                    connectListener.connectError(-87, LockErrorMessages.getMessage(-87));
                }
                if (disconnectListener != null) {
                    disconnectListener.disconnect(device, 0, 0);
                }
            }
        }
    }


    /**
     * Takes effect for the next disconnect, whichever path reports it.
     */
    public void setDisconnectListener(DeviceDisconnectCallback listener) {
        this.disconnectListener = listener;
    }

    public void setScanListener(DeviceFoundCallback listener) {
        this.scanListener = listener;
    }

    public void setScanFailureListener(DeviceScanFailedCallback listener) {
        this.scanFailureListener = listener;
    }

    public void sendDataRequest(byte[] bytes, DataCallback callback) {
        // Sends raw bytes through the handler's data path; as with the other sendBytes forwards,
        // the handler alone decides the framing.
        protocolHandler.sendBytesData(bytes, callback);
    }

    public void sendStateRequest(byte[] bytes, StateCallback callback) {
        protocolHandler.sendBytesState(bytes, callback);
    }

    public void sendCheckRequest(byte[] bytes, CheckCallback callback) {
        protocolHandler.sendBytesCheck(bytes, callback);
    }

    public void sendIndexedRead(int index, byte[] bytes, ReadCallback callback) {
        protocolHandler.sendRead(index, bytes, callback);
    }

    public void sendIndexedPairRead(int lockId, int lockType, byte[] bytes, ReadCallback callback) {
        protocolHandler.sendReadPacket(lockId, lockType, bytes, callback);
    }

    public void sendEncrypted(byte[] randomKey, byte[] bytes, StatusCallback callback) {
        protocolHandler.sendEncryptedBytes(randomKey, bytes, callback);
    }

    public void sendTokenRequest(byte[] bytes, TokenCallback callback) {
        protocolHandler.sendBytesToken(bytes, callback);
    }

    public void sendKeyMaterialRequest(byte[] bytes, KeyMaterialCallback callback) {
        protocolHandler.sendBytesKeyMaterial(bytes, callback);
    }

    public void sendAtTime(long delay, byte[] data, VersionCallback callback) {
        // Delays that are multiples of 10 are divided by 10 and sent through the Alt variant.
        // Example: 300 becomes 30 through sendTimedVersionPacketAlt, while 305 goes unchanged
        // through sendTimedVersionPacket. A delay of 0 counts as a multiple and goes to the Alt
        // variant as 0.
        if (delay % 10 == 0) {
            delay = delay / 10;
            protocolHandler.sendTimedVersionPacketAlt(delay, data, callback);
        } else {
            protocolHandler.sendTimedVersionPacket(delay, data, callback);
        }
    }

    public void sendIndexedSecret(int command, byte[] payload, SecretCallback callback) {
        protocolHandler.sendSecret(command, payload, callback);
    }

    public void sendUnlockRequest(byte[] bytes, UnlockCallback callback) {
        protocolHandler.sendBytesUnlock(bytes, callback);
    }

    public void sendRecordRequest(byte[] bytes, RecordCallback callback) {
        protocolHandler.sendBytesRecord(bytes, callback);
    }

    public void sendRangeRequest(byte[] bytes, RangeCallback callback) {
        protocolHandler.sendBytesRange(bytes, callback);
    }

    public void sendTimedLockLog(long time, byte[] data, LockLogCallback callback) {
        protocolHandler.sendTimedLockLogPacket(time, data, callback);
    }

    public void sendCodeRequest(byte[] bytes, CodeCallback callback) {
        protocolHandler.sendBytesCode(bytes, callback);
    }

    public void sendFlagLock(boolean offset, byte[] tzId, LockCallback callback) {
        // The four flag-and-bytes methods from here down to sendFlagClock share one shape and
        // differ only in the handler method and the callback type.
        protocolHandler.sendLock(offset, tzId, callback);
    }

    public void sendFlagDelete(boolean offset, byte[] tzId, DeleteCallback callback) {
        protocolHandler.sendDelete(offset, tzId, callback);
    }

    public void sendFlagSync(boolean offset, byte[] tzId, SyncCallback callback) {
        protocolHandler.sendSync(offset, tzId, callback);
    }

    public void sendFlagClock(boolean offset, byte[] tzId, ClockCallback callback) {
        protocolHandler.sendClock(offset, tzId, callback);
    }

    public void sendIndexedReset(int type, byte[] bytes, ResetCallback callback) {
        protocolHandler.sendReset(type, bytes, callback);
    }

    public void sendFlagsWithName(boolean code, boolean type, boolean mac, String deviceId, byte[] tzId, TimeStampCallback callback) {
        protocolHandler.sendFlagsStringPacket(code, type, mac, deviceId, tzId, callback);
    }

    public void sendFourFlagsAuth(boolean id, boolean code, boolean timestamp, boolean t, byte[] tzId, AuthCallback callback) {
        // sendFourFlagsAuth and sendFourFlagsSlot pass the same four flags and bytes to different
        // handler methods.
        protocolHandler.sendAuthFlagsPacket(id, code, timestamp, t, tzId, callback);
    }

    public void sendFourFlagsSlot(boolean id, boolean code, boolean timestamp, boolean t, byte[] tzId, SlotCallback callback) {
        protocolHandler.sendSlotFlagsPacket(id, code, timestamp, t, tzId, callback);
    }

    public void sendIndexedNotify(int offset, int tzId, byte[] mac, NotifyCallback callback) {
        protocolHandler.sendNotifyPacket(offset, tzId, mac, callback);
    }

    public void sendKeyCountRequest(byte[] offset, KeyCountCallback callback) {
        protocolHandler.sendBytesKeyCount(offset, callback);
    }

    public void sendTripleIndexed(int type, int offset, int tzId, byte[] mac, KeyListCallback callback) {
        // Uses the Alt packet variant with a KeyListCallback. sendTripleIndexedBytes uses the
        // plain variant with a BytesCallback.
        protocolHandler.sendPacketWithIndexAlt(type, offset, tzId, mac, callback);
    }

    public void sendFlagRequest(byte[] bytes, FlagCallback callback) {
        protocolHandler.sendBytesFlag(bytes, callback);
    }

    public void sendNamedPair(int userId, String bikeId, String locationId, byte[] data, PowerCallback callback) {
        protocolHandler.sendStringPacket(userId, bikeId, locationId, data, callback);
    }

    public void setSettingsResultCallback(SettingsResultCallback callback) {
        // Registers a callback on the handler through setScanCallback and sends nothing. The
        // handler must already exist, so this must be called after connectDevice.
        protocolHandler.setScanCallback(callback);
    }

    public void setDoorStatusCallback(DoorStatusCallback callback) {
        // Registers a door-status callback on the handler and sends nothing; it also needs
        // connectDevice to have run.
        protocolHandler.setCallback(callback);
    }

    public void sendTimeSyncRequest(byte[] bytes, TimeSyncCallback callback) {
        protocolHandler.sendBytesTimeSync(bytes, callback);
    }

    public void sendIndexedCheck(int type, byte[] bytes, CheckCallback callback) {
        protocolHandler.sendCheck(type, bytes, callback);
    }

    public void sendIndexedInfo(int type, byte[] bytes, InfoCallback callback) {
        protocolHandler.sendInfo(type, bytes, callback);
    }

    public void sendIndexedPassword(int type, byte[] bytes, PasswordCallback callback) {
        protocolHandler.sendPassword(type, bytes, callback);
    }

    public void setStringResultCallback(StringResultCallback callback) {
        // Registers the string-result callback through the handler's setConnectCallback and sends
        // nothing.
        protocolHandler.setConnectCallback(callback);
    }

    public void sendNameRequest(byte[] bytes, NameCallback callback) {
        protocolHandler.sendBytesName(bytes, callback);
    }

    public void sendWriteRequest(byte[] bytes, WriteCallback callback) {
        protocolHandler.sendBytesWrite(bytes, callback);
    }

    public void sendPairRequest(byte[] bytes, PairCallback callback) {
        protocolHandler.sendBytesPair(bytes, callback);
    }

    public void sendSwitchRequest(byte[] bytes, SwitchCallback callback) {
        protocolHandler.sendBytesSwitch(bytes, callback);
    }

    public void sendNamedIndexed(int type, String dataLen, byte[] bytes, RegisterCallback callback) {
        protocolHandler.sendNamedPacket(type, dataLen, bytes, callback);
    }

    public void sendConfirmRequest(byte[] bytes, ConfirmCallback callback) {
        protocolHandler.sendBytesConfirm(bytes, callback);
    }

    public void sendIndexedConfirm(int type, byte[] bytes, ConfirmCallback callback) {
        // Typed counterpart of sendConfirmRequest; the value pair and mode-change pair that follow
        // split the same way.
        protocolHandler.sendConfirm(type, bytes, callback);
    }

    public void sendModeChangeRequest(byte[] bytes, ModeChangeCallback callback) {
        protocolHandler.sendBytesModeChange(bytes, callback);
    }

    public void sendIndexedModeChange(int type, byte[] bytes, ModeChangeCallback callback) {
        protocolHandler.sendModeChange(type, bytes, callback);
    }

    public void sendValueRequest(byte[] bytes, ValueResultCallback callback) {
        protocolHandler.sendBytesValue(bytes, callback);
    }

    public void sendIndexedValue(int type, byte[] bytes, ValueResultCallback callback) {
        protocolHandler.sendValue(type, bytes, callback);
    }

    public void sendLiftControllerMode(int userId, int type, byte[] bytes, LiftControllerModeCallback callback) {
        protocolHandler.sendLiftControllerModePacket(userId, type, bytes, callback);
    }

    public void sendLiftControllerTime(int n, byte[] bytes, LiftControllerTimeCallback callback) {
        protocolHandler.sendLiftControllerTime(n, bytes, callback);
    }

    public void sendFirmwareVersionRequest(byte[] bytes, FirmwareVersionCallback callback) {
        protocolHandler.sendBytesFirmwareVersion(bytes, callback);
    }

    public void sendConfigCommand(int loc, int data, byte[] tzId, StateCallback callback) {
        // Alt counterpart of sendConfig. Here the two ints are loc and data, and the bytes are the
        // tzId argument.
        protocolHandler.sendStatePacketAlt(loc, data, tzId, callback);
    }

    public void sendConfigBytes(byte[] bytes, ConfigCallback callback) {
        protocolHandler.sendBytesConfig(bytes, callback);
    }

    public void sendGroupId(int groupId, byte[] bytes, ConnectionCallback callback) {
        protocolHandler.sendGroupId(groupId, bytes, callback);
    }

    public void sendGroupIdRequest(byte[] bytes, LongValueCallback callback) {
        protocolHandler.sendGroupIdRequest(bytes, callback);
    }

    public void sendDeviceGroupId(int deviceGroupId, byte[] bytes, SetDeviceGroupIdCallback callback) {
        protocolHandler.sendDeviceGroupId(deviceGroupId, bytes, callback);
    }

    public void sendLimitRequest(byte[] bytes, LimitCallback callback) {
        protocolHandler.sendBytesLimit(bytes, callback);
    }

    public void sendIndexedEnable(int type, byte[] bytes, EnableCallback callback) {
        protocolHandler.sendEnable(type, bytes, callback);
    }

    public void sendEnableRequest(byte[] bytes, EnableCallback callback) {
        protocolHandler.sendBytesEnable(bytes, callback);
    }

    public void sendTypedEncrypted(byte type, byte[] key, byte[] data, StatusCallback callback) {
        // Type, key and data are passed unchanged; any encryption is left to the handler.
        protocolHandler.sendKeyCommand(type, key, data, callback);
    }

    public void sendTripleIndexedBytes(int type, int offset, int tzId, byte[] mac, BytesCallback callback) {
        protocolHandler.sendPacketWithIndex(type, offset, tzId, mac, callback);
    }


    public void sendIndexedToken(int type, byte[] bytes, TokenCallback callback) {
        protocolHandler.sendToken(type, bytes, callback);
    }

    public void sendIndexedAlarm(int type, byte[] bytes, AlarmCallback callback) {
        protocolHandler.sendAlarm(type, bytes, callback);
    }

    public void sendLiftControllerSetId(int type, byte[] bytes, LiftControllerSetIdCallback callback) {
        protocolHandler.sendLiftControllerSetId(type, bytes, callback);
    }

    public void sendIndexedGroup(int type, byte[] bytes, GroupResultCallback callback) {
        protocolHandler.sendGroupResult(type, bytes, callback);
    }

    public void sendIndexedEvent(int type, byte[] bytes, EventResultCallback callback) {
        protocolHandler.sendEventResult(type, bytes, callback);
    }

    public void sendIndexedFirmware(int type, byte[] bytes, FirmwareResultCallback callback) {
        protocolHandler.sendFirmwareResult(type, bytes, callback);
    }

    public void sendIndexedConnectResult(int type, byte[] bytes, ConnectResultCallback callback) {
        protocolHandler.sendConnectResult(type, bytes, callback);
    }

    public void sendIndexedStatus(int type, byte[] bytes, StatusResultCallback callback) {
        protocolHandler.sendStatusResult(type, bytes, callback);
    }


    public void sendIndexedTime(int type, byte[] bytes, TimeResultCallback callback) {
        protocolHandler.sendTimeResult(type, bytes, callback);
    }

    public void sendIndexedPairFault(int lockId, int lockType, byte[] mac, FaultResultCallback callback) {
        protocolHandler.sendFaultPacket(lockId, lockType, mac, callback);
    }

    public void sendIndexedLink(int type, byte[] bytes, LinkCallback callback) {
        protocolHandler.sendLink(type, bytes, callback);
    }

    public void sendLockIdRequest(byte[] bytes, LockIdCallback callback) {
        protocolHandler.sendBytesLockId(bytes, callback);
    }

    public void sendLiftKeys(List<RemoteControlLiftKeyBean> liftList, byte[] lockId, AckResultCallback callback) {
        // The key list and lock id are passed as given; any encoding and the acknowledgement go
        // through the handler.
        protocolHandler.sendLiftKeys(liftList, lockId, callback);
    }

    public void sendAckRequest(byte[] bytes, RemoteLiftKeysCallback callback) {
        protocolHandler.sendBytesRemoteLiftKeys(bytes, callback);
    }

    public void sendEntranceKeys(List<RemoteControlEntranceKeyBean> keyList, byte[] id, ScheduleResultCallback callback) {
        protocolHandler.sendEntranceKeys(keyList, id, callback);
    }

    public void sendScheduleRequest(byte[] bytes, RemoteEntranceKeysCallback callback) {
        protocolHandler.sendBytesRemoteEntranceKeys(bytes, callback);
    }

    /**
     * 开启有效期广播
     *
     * @param operation      操作类型
     * @param lockMac        8字节设备信息
     * @param beginTimeStamp 开始时间
     * @param endTimeStamp   结束时间，不大于0表示不限时长
     * @param deviceId       2字节校验信息
     * @param tokenId        前4字节用于服务UUID，第16到32字节为加密密钥
     * @param callback       结果回调
     */
    public void startAdvertising2(int operation, byte[] lockMac, long beginTimeStamp, long endTimeStamp, byte[] deviceId, byte[] tokenId, OnStartAdvertisingCallback callback) {
        // While advertising, a call with the same deviceId and lockMac contents returns without
        // change. Any other call stops the current broadcast first.
        if (advertising) {
            if (Arrays.equals(deviceId, advertiseCheck) && Arrays.equals(lockMac, advertiseId)) {
                return;
            }
            stopAdvertising2();
        }
        this.advertisingCallback = callback;
        // 保存广播参数，防止重复调用
        advertiseId = lockMac;
        advertiseCheck = deviceId;

        //设置广播数据
        byte[] firstUuidBytes = Arrays.copyOfRange(tokenId, 0, 2);
        // tokenId bytes 0–1 and 2–3 become two 16-bit service UUIDs below, so tokenId must hold at
        // least 4 bytes.
        byte[] secondUuidBytes = Arrays.copyOfRange(tokenId, 2, 4);

        // Plain 16-byte block: byte 0 is 4, byte 1 is the operation, bytes 2–9 are lockMac, 10–11
        // the start, 12–13 the duration, and 14–15 deviceId. lockMac must hold 8 bytes and
        // deviceId 2, or arraycopy throws.
        byte[] original = new byte[16];
        original[0] = 4;
        original[1] = (byte) operation;
        System.arraycopy(lockMac, 0, original, 2, 8);
        long duration = 0;
        long startOffset;
        // The start is stored as an offset from the constant 1483200000; earlier or smaller values
        // become offset 0.
        if (beginTimeStamp < 1483200000) {
            startOffset = 0;
        } else {
            startOffset = beginTimeStamp - 1483200000;
        }
        // 时间以21600秒为单位
        System.arraycopy(ByteUtils.longToBytes(startOffset / 21600), 6, original, 10, 2);
        // Worked example: a begin 43200 past the base gives offset 43200, stored as 2 units, and
        // an end 86400 past the base gives duration 43200, also 2 units. Division truncates, so
        // 30000 becomes 1. An end not past the base or not past the start leaves the duration at
        // 0.
        if (endTimeStamp > 0) {
            if (endTimeStamp > 1483200000) {
                long endOffset = endTimeStamp - 1483200000;
                if (endOffset > startOffset) {
                    duration = endOffset - startOffset;
                }
            }
            System.arraycopy(ByteUtils.longToBytes(duration / 21600), 6, original, 12, 2); // 时长
        } else {
            // With no positive end, both duration bytes are 0xFF, meaning no time limit.
            System.arraycopy(new byte[]{(byte) 0xFF, (byte) 0xFF}, 0, original, 12, 2); // 时长
        }
        System.arraycopy(deviceId, 0, original, 14, 2);
        byte[] encrypted;
        // The block is encrypted with tokenId bytes 16 to 31 as the key. On any exception the
        // caller gets onStartFailure and nothing is advertised.
        try {
            encrypted = AesUtil.encrypt(original, Arrays.copyOfRange(tokenId, 16, 32));
        } catch (Exception e) {
            if (this.advertisingCallback != null) {
                this.advertisingCallback.onStartFailure("广播数据加密失败");
            }
            return;
        }
        // Four service UUIDs carry the payload: a fixed UUID, the two 16-bit values from tokenId
        // placed on the Bluetooth base UUID, and the 16 encrypted bytes as a full 128-bit UUID.
        // The device name and TX power are left out.
        AdvertiseData advertiseData = new AdvertiseData.Builder()
                .setIncludeDeviceName(false)
                .setIncludeTxPowerLevel(false)
                .addServiceUuid(new ParcelUuid(UUID.fromString("00004953-0000-1000-8000-00805F9B34FB")))
                .addServiceUuid(new ParcelUuid(UUID.fromString("0000" + ByteUtils.bytesToHex(firstUuidBytes) + "-0000-1000-8000-00805F9B34FB")))
                .addServiceUuid(new ParcelUuid(UUID.fromString("0000" + ByteUtils.bytesToHex(secondUuidBytes) + "-0000-1000-8000-00805F9B34FB")))
                .addServiceUuid(new ParcelUuid(BinaryUtils.bytesToUuid(encrypted)))
                .build();
        // advertising is set before startAdvertising. AdvertiseResultCallback clears it on most
        // failures, so a failed start does not block the next call.
        if (bluetoothAdapter.isEnabled()) {
            if (bluetoothAdapter.getBluetoothLeAdvertiser() != null) {
                advertising = true;
                bluetoothAdapter.getBluetoothLeAdvertiser().startAdvertising(advertiseSettings, advertiseData, advertiseResultCallback);
            } else {
                if (this.advertisingCallback != null) {
                    this.advertisingCallback.onStartFailure("该手机不支持BLE广播");
                }
            }
        } else {
            if (this.advertisingCallback != null) {
                this.advertisingCallback.onStartFailure("手机蓝牙未开启");
            }
        }
    }

    /**
     * 开启临时授权广播
     *
     * @param device                     开锁设备
     * @param tokenId                    广播自带设备码
     * @param timeOut                    广播自带期限
     * @param OnStartAdvertisingCallback 回调
     */
    public void startAdvertisingForDevice(Device device, String tokenId,int timeOut, OnStartAdvertisingCallback OnStartAdvertisingCallback) {
        // While advertising, the same lock MAC and timeOut skip the call; otherwise the current
        // broadcast stops first.
        if (advertising) {
            if (device.getLockMac().equals(lastLockMac) && lastAdvertiseIndex == timeOut) {
                return;
            }
            stopAdvertising2();
        }
        lastLockMac = device.getLockMac();
        lastAdvertiseIndex = timeOut;
        advertisingCallback = OnStartAdvertisingCallback;
        // 16-byte block: byte 0 is 0x0A, byte 1 is 0x01, bytes 2–5 are the first four bytes of
        // tokenId in the default charset, byte 6 is timeOut, and the rest are zero. tokenId must
        // encode to at least 4 bytes.
        byte[] manufacturerData = new byte[16];
        byte[] orgIDBytes = new byte[]{0x0A};
        byte[] deviceTypeData = new byte[]{0x01};
        byte[] directionBytes = tokenId.getBytes();
        // The cast keeps only the low 8 bits; for example, timeOut 300 is stored as 44.
        byte auto = (byte)timeOut;

        System.arraycopy(orgIDBytes, 0, manufacturerData, 0, 1);
        System.arraycopy(deviceTypeData, 0, manufacturerData, 1, 1);
        System.arraycopy(directionBytes, 0, manufacturerData, 2, 4);
        manufacturerData[6] = auto;
        // Same UUID layout as startAdvertising2, but the two middle UUIDs are fixed and the
        // 16-byte block is sent without encryption.
        AdvertiseData advertiseData = new AdvertiseData.Builder()
                .setIncludeDeviceName(false)
                .setIncludeTxPowerLevel(false)
                .addServiceUuid(new ParcelUuid(UUID.fromString("00004953-0000-1000-8000-00805F9B34FB")))
                .addServiceUuid(new ParcelUuid(UUID.fromString("00000000-0000-1000-8000-00805F9B34FB")))
                .addServiceUuid(new ParcelUuid(UUID.fromString("00000000-0000-1000-8000-00805F9B34FB")))
                .addServiceUuid(new ParcelUuid(BinaryUtils.bytesToUuid(manufacturerData)))
                .build();
        // Same start and failure handling as startAdvertising2, reporting through
        // advertisingCallback.
        if (bluetoothAdapter.isEnabled()) {
            if (bluetoothAdapter.getBluetoothLeAdvertiser() != null) {
                advertising = true;
                bluetoothAdapter.getBluetoothLeAdvertiser().startAdvertising(advertiseSettings, advertiseData, advertiseResultCallback);
            } else {
                if (advertisingCallback != null) {
                    advertisingCallback.onStartFailure("该手机不支持BLE广播");
                }
            }
        } else {
            if (advertisingCallback != null) {
                advertisingCallback.onStartFailure("手机蓝牙未开启");
            }
        }
    }

    public void setBluetoothStateListener(CountCallback listener) {
        bluetoothStateListener = listener;
    }

    /**
     * Reports only BluetoothAdapter.STATE_OFF (10) and STATE_ON (12), with the state as the code.
     * Transitional states and a missing extra, read as -1, are ignored.
     */
    public class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
            if (state == 10) {  //蓝牙关闭
                if (bluetoothStateListener != null) {
                    bluetoothStateListener.onCount(state, LockErrorMessages.getMessage(state));
                }
            }

            if (state == 12) { //蓝牙打开
                if (bluetoothStateListener != null) {
                    bluetoothStateListener.onCount(state, LockErrorMessages.getMessage(state));
                }
            }

        }
    }

    /**
     * Receives start results for both advertising methods and passes them to advertisingCallback
     * as text.
     */
    private class AdvertiseResultCallback extends AdvertiseCallback {
        @Override
        public void onStartFailure(int errorCode) {
            super.onStartFailure(errorCode);
            String status = "未知错误";
            // Codes not listed keep the message set as the default above.
            switch (errorCode) {
                case AdvertiseCallback.ADVERTISE_FAILED_ALREADY_STARTED:
                    status = "广播已开启";
                    break;
                case AdvertiseCallback.ADVERTISE_FAILED_DATA_TOO_LARGE:
                    status = "广播数据超出范围";
                    break;
                case AdvertiseCallback.ADVERTISE_FAILED_FEATURE_UNSUPPORTED:
                    status = "该设备不支持";
                    break;
                case AdvertiseCallback.ADVERTISE_FAILED_INTERNAL_ERROR:
                    status = "内部错误";
                    break;
                case AdvertiseCallback.ADVERTISE_FAILED_TOO_MANY_ADVERTISERS:
                    status = "广播数据为空";
                    break;
            }
            // After an already-started error a broadcast is still running, so the flag stays set.
            if (errorCode != ADVERTISE_FAILED_ALREADY_STARTED) {
                advertising = false;
            }
            if (advertisingCallback != null) {
                advertisingCallback.onStartFailure(status);
            }
        }

        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            super.onStartSuccess(settingsInEffect);
            // 10秒后停止广播
            mainHandler.removeCallbacks(stopAdvertisingRunnable);
            mainHandler.postDelayed(stopAdvertisingRunnable, 10000);

            if (advertisingCallback != null) {
                advertisingCallback.onStartSuccess();
            }

        }
    }
}
