/*
 * Scans for nearby Bluetooth devices, lists them, and binds the one the user taps to the target
 * given by the factory arguments (dorm, lift, parking, property, group, or remote-control info). A
 * tap goes through connectDevice, then the presenter's super token, then startBinding, which
 * branches on lock version and settings into presenter.addLock, presenter.replaceLock, or a
 * card-config write chain run by the callback classes in this package. Those callbacks read
 * package-visible fields such as edenApi, currentDevice, roomId and roomCipherId, so startBinding
 * must set them before the chain runs. The presenter reports back through the AddLockView methods,
 * which close the progress dialog and finish the activity on success.
 */
package com.syvevan.admin.mvp.lock.fragment;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.brarolia.library.EdenApi;
import com.brarolia.library.api.OnAddAdminCallback2;
import com.brarolia.library.api.OnCalibrateTimeCallback;
import com.brarolia.library.api.OnConnectCallback;
import com.brarolia.library.api.OnFoundDeviceListener;
import com.brarolia.library.api.OnGetRoomIdByCipherIdCallback;
import com.brarolia.library.api.OnGetUniversalKeyCallback;
import com.brarolia.library.api.OnSetGroupIdCallback;
import com.brarolia.library.api.OnSetRemoteControlEntranceKeysCallback;
import com.brarolia.library.api.OnSetRemoteControlLiftKeysCallback;
import com.brarolia.library.api.OnSetRemoteControlUseridCallback;
import com.brarolia.library.module.Device;
import com.brarolia.library.module.RemoteControlEntranceKeyBean;
import com.brarolia.library.module.RemoteControlLiftKeyBean;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.Dorm;
import com.syvevan.admin.bean.Lift;
import com.syvevan.admin.bean.Parking;
import com.syvevan.admin.bean.Property;
import com.syvevan.admin.bean.Settings;
import com.syvevan.admin.bean.data.CorpCardConfigBean;
import com.syvevan.admin.bean.data.DataSuperToken;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.holder.StopScanEvent;
import com.syvevan.admin.holder.DataChangedEvent;
import com.syvevan.admin.lock.di.AddLockView;
import com.syvevan.admin.lock.di.DaggerLockComponent;
import com.syvevan.admin.lock.di.LockViewModule;
import com.syvevan.admin.keyrecord.AddLockPresenter;
import com.syvevan.admin.mvp.lc.activity.LiftCallerManagerSettingsActivity;
import com.syvevan.admin.mvp.lock.adapter.DeviceAdapter;
import com.syvevan.admin.widget.DividerDecoration;
import com.syvevan.admin.widget.ScanView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lifecycle order: onAttach fetches edenApi, initPresenter injects the presenter, initViews builds
 * the list, and initData reads the arguments and starts scanning. onDestroyView stops the scan and
 * the timers and sets edenApi to null.
 */
public class AddLockFragment extends BaseFragment implements AddLockView {

    @BindView(R.id.device_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.scan_lock)
    TextView mScanLock;
    @BindView(R.id.scan_view)
    ScanView mScanView;

    @Inject
    AddLockPresenter presenter;
    /**
     * Package-visible so the helper callback classes can call the device API. It is set in
     * onAttach and set to null in onDestroyView; initData and scanDevice treat null as the lock
     * service being down and finish the activity.
     */
    EdenApi edenApi;

    private DeviceAdapter deviceAdapter;
    /**
     * devices and deviceAddresses are parallel lists: index i in one matches index i in the other.
     * Both grow only in the found-device listener and are cleared together in clearScanResults.
     */
    private List<Device> devices;
    private List<String> deviceAddresses;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Runs refreshTimer every 2 s while scanning; it is null after onDestroyView.
     */
    private Handler pollHandler;
    /**
     * A fresh pair is created for each binding attempt in startBinding and is cancelled in
     * onDestroyView.
     */
    private Runnable timeoutRunnable;
    private Handler timeoutHandler;

    // Arguments
    String targetId;
    String targetName;
    String codename;
    /**
     * Read for every codename. Bundle.getInt gives 0 when the key is absent, and
     * showCorpCardConfig rejects 0 in modes 0 and 1.
     */
    int ecGroupNumber;
    private String ecGroupId;
    /**
     * Set only for "bluetooth_rc". While it is non-null, the scan listener shows only devices with
     * lock version "8".
     */
    private String remoteControlInfo;
    /**
     * isAllow_send_card picks between the card-config path and a direct addLock in startBinding.
     */
    private Settings settings;

    /**
     * Created once and reused by every showErrorDialog call.
     */
    private AlertDialog.Builder alertDialogBuilder;

    /**
     * Starts true because initData starts scanning right away; the found-device listener drops
     * results while it is false.
     */
    private boolean scanning = true;
    /**
     * Only the "property" arguments set this. 0 binds a new device, and any other value replaces a
     * lock through presenter.replaceLock.
     */
    private int propertyType = 0;

    /**
     * currentDevice, roomId and roomCipherId are set in startBinding and read later by the helper
     * callbacks when they call addLock.
     */
    Device currentDevice;
    String roomId;
    String roomCipherId;

    /**
     * 控制已有设备更新时的刷新频率，最快每2秒刷新一次列表
     */
    private boolean refreshPending = false;
    /**
     * Only raises the flag. The found-device listener consumes it by posting a redraw that clears
     * it, so changed entries cause roughly one redraw per tick; newly found devices redraw without
     * waiting for the flag.
     */
    private Runnable refreshTimer = new Runnable() {
        @Override
        public void run() {
            refreshPending = true;
            // Re-posts itself so ticks continue until scanDevice, stopScan or onDestroyView
            // removes it.
            pollHandler.postDelayed(this, 2000L);
        }
    };

    /**
     * Called once the presenter supplies the super token. Lock version "0" goes straight to
     * addAdmin. Any other version first resolves a room ID and room cipher ID from the device's
     * cipher ID, then picks a path: a non-zero propertyType replaces the lock; version "4" fetches
     * a universal key and then starts card-config mode 1 or reads the lift controller ID; other
     * versions start card-config mode 0 or add the lock directly.
     */
    private void startBinding(final String superToken, final Device device) {
        if (edenApi == null) return;
        currentDevice = device;
        // If no first callback arrives within 12 s, the user gets a toast and the dialog closes.
        // Each first callback below removes this runnable; the later steps of the chain have no
        // such timeout.
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort("连接超时，请稍后再试");
                progressDialog.dismiss();
            }
        };
        timeoutHandler = new Handler();
        timeoutHandler.postDelayed(timeoutRunnable, 12000L);
        if ("0".equals(device.getLockVersion())) {
            edenApi.addAdmin(superToken, device, new OnAddAdminCallback2() {
                @Override
                public void onAddAdminCallback(int i, String s, String s1, String s2) {
                    timeoutHandler.removeCallbacks(timeoutRunnable);
                    if (i == 0) {
                        // addAdmin's s1 goes in the room-ID position, with empty cipher, key and
                        // firmware values.
                        presenter.addLock(targetId, codename, targetName, s1, "", "", "", device);
                    } else {
                        ToastUtils.showShort(s);
                        progressDialog.dismiss();
                    }
                }
            });
        } else {
            edenApi.getRoomIdByCipherId(superToken, device.getCipherId(), new OnGetRoomIdByCipherIdCallback() {
                @Override
                public void onGetRoomIdByCipherIdCallback(int i, String s, final String s1, final String s2) {
                    // Stored before the result code is checked, because the helper callbacks read
                    // these fields later when they call addLock.
                    roomId = s1;
                    roomCipherId = s2;
                    timeoutHandler.removeCallbacks(timeoutRunnable);
                    if (i == 0) {
                        if (propertyType == 0) {
                            if ("4".equals(device.getLockVersion())) {
                                edenApi.getUniversalKey(superToken, s1, new OnGetUniversalKeyCallback() {
                                    @Override
                                    public void OnGetUniversalKeyCallback(int i, String s) {
                                        if (i == 0) {
                                            // With card sending allowed, only device names
                                            // containing "ISLB" go on to card-config mode 1. Any
                                            // other name gets an error dialog, and the progress
                                            // dialog closes.
                                            if (settings.isAllow_send_card()) {
                                                if (device.getBluetoothDevice().getName().contains("ISLB")) {
                                                    // The calibrateTime result only produces a toast on
                                                    // failure; loadCorpCardConfig is called right away
                                                    // without waiting for it.
                                                    edenApi.calibrateTime(new OnCalibrateTimeCallback() {
                                                        @Override
                                                        public void calibrateTime(int i, String s) {
                                                            if (i != 0) {
                                                                ToastUtils.showShort(s);
                                                            }
                                                        }
                                                    });
                                                    presenter.loadCorpCardConfig(1);
                                                } else {
                                                    showErrorDialog("绑定失败", "小区配置不支持旧版本梯控进行绑定");
                                                    showError();
                                                }
                                            } else {
                                                if (device.getBluetoothDevice().getName().contains("ISLB")) {
                                                    // With card sending off, an "ISLB" name passes the
                                                    // fixed key string and any other name passes an
                                                    // empty key. For an empty key, LiftFirmwareCallback
                                                    // sends the controller ID instead.
                                                    fetchLiftController("FFFFFFFFFFFFFFFF");
                                                } else {
                                                    fetchLiftController("");
                                                }
                                            }
                                        } else {
                                            ToastUtils.showShort(s);
                                            progressDialog.dismiss();
                                        }
                                    }
                                });
                            } else {
                                if (settings.isAllow_send_card()) {
                                    // Names containing "ISHB" or "ISEB" go to card-config mode 0;
                                    // other names are refused with a dialog.
                                    if (device.getBluetoothDevice().getName().contains("ISHB") ||
                                            device.getBluetoothDevice().getName().contains("ISEB")) {
                                        presenter.loadCorpCardConfig(0);
                                    } else {
                                        showErrorDialog("绑定失败", "小区配置不支持旧版本门禁进行绑定");
                                        showError();
                                    }
                                } else {
                                    // Direct bind that passes the room ID and cipher ID but no key
                                    // and no firmware version.
                                    presenter.addLock(targetId, codename, targetName, s1, s2, "", "", device);
                                }
                            }
                        } else {
                            presenter.replaceLock(targetId, codename, targetName, s1, s2, device);
                        }
                    } else {
                        ToastUtils.showShort(s);
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void initViews() {
        requestLocationPermission();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DividerDecoration(getContext(), LinearLayoutManager.VERTICAL,
                1, ContextCompat.getColor(getContext(), R.color.line_primary)));
        deviceAddresses = new ArrayList<>();
        devices = new ArrayList<>();
        deviceAdapter = new DeviceAdapter(devices);
        mRecyclerView.setAdapter(deviceAdapter);
        // A tap takes one of three routes: "ht" lift-caller devices open a settings screen,
        // "bluetooth_rc" uploads the remote-control info, and everything else connects and binds.
        deviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                progressDialog.setMessage("正在连接设备中...");
                progressDialog.show();
                // This route opens the lift-caller settings screen instead of binding, so the
                // progress dialog is closed right after the activity starts.
                if ("ht".equals(codename) && "10".equals(devices.get(position).getLockVersion()) && devices.get(position).getUniversalDeviceType() == 10) {
                    Intent intent = new Intent(activity, LiftCallerManagerSettingsActivity.class);
                    intent.putExtra("device_mac", devices.get(position).getLockMac());
                    intent.putExtra("ec_group_id", ecGroupId);
                    intent.putExtra("ec_group_number", ecGroupNumber);
                    startActivity(intent);
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                } else if ("bluetooth_rc".equals(codename)) {
                    Device device = devices.get(position);
                    // remoteControlInfo is parsed again on each tap and handed to the presenter
                    // with the chosen device.
                    JsonObject info = new Gson().fromJson(remoteControlInfo, JsonObject.class);
                    presenter.uploadLock(info, device);
                } else {
                    connectDevice(devices.get(position));
                }
            }
        });
        // Started here to match scanning starting out true.
        mScanView.startScanAnimation();
    }

    @Override
    protected void initPresenter() {
        // Field injection fills presenter. It must complete before any click or callback uses the
        // presenter.
        DaggerLockComponent.builder().viewModule(new LockViewModule(this))
                .appComponent(ZkApplication.getInstance(activity).getAppComponent()).build().injectAddLockFragment(this);
    }

    @Override
    protected void initData() {
        // Settings come from the locally stored record for ZkApplication.currentCorpId.
        settings = ZkApplication.getDaoSession().getCorpDao().load(ZkApplication.currentCorpId).getSettings();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            ToastUtils.showLong("蓝牙模块初始化失败，请检查手机蓝牙设置");
            activity.finish();
            return;
        }
        // A disabled adapter only opens the enable dialog; the rest of initialisation and the scan
        // still go ahead.
        if (!bluetoothAdapter.isEnabled()) {
            requestEnableBluetooth();
        }

        pollHandler = new Handler();
        // The first tick comes 2 s after start, so changes to known devices cannot redraw before
        // then.
        pollHandler.postDelayed(refreshTimer, 2000L);

        // Arguments are read before scanning starts, so the remoteControlInfo filter already
        // applies to the first results.
        readArguments();

        if (edenApi == null) {
            ToastUtils.showShort(R.string.lock_service_down);
            activity.finish();
            return;
        }

        edenApi.startScanDevice();
        edenApi.setOnFoundDeviceListener(createFoundDeviceListener());
    }

    /**
     * A new address is appended and redrawn immediately. A known address is replaced only when its
     * RSSI moves into another band or its setting-mode flag changes, and is redrawn only when
     * refreshPending is set.
     */
    private OnFoundDeviceListener createFoundDeviceListener() {
        return new OnFoundDeviceListener() {
            @Override
            public void foundDevice(Device device) {
                if (!scanning) return;
                if (remoteControlInfo != null && !device.getLockVersion().equals("8")) {
                    return;
                }
                String address = device.getBluetoothDevice().getAddress();
                if (!deviceAddresses.contains(address)) {
                    deviceAddresses.add(address);
                    devices.add(device);
                    // Adapter notifications are posted to the UI thread rather than run in the
                    // listener.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            deviceAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    int index = deviceAddresses.indexOf(address);
                    Device oldDevice = devices.get(index);
                    // Example: an old RSSI of -45 and a new one of -48 fall in the same band, so
                    // the entry is not replaced; a new value of -55 crosses -50, so it is
                    // replaced.
                    if (shouldUpdateDevice(oldDevice.getRssi(), device.getRssi()) || oldDevice.isSettingMode() != device.isSettingMode()) {
                        devices.set(index, device);
                        if (refreshPending) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    refreshPending = false;
                                    deviceAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                }
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_lock;
    }

    @Override
    protected void initListeners() {
    }

    /**
     * No arguments, so codename stays null and every tap goes through connect and bind, with
     * targetId and targetName null.
     */
    public static AddLockFragment newInstance() {
        Bundle args = new Bundle();
        AddLockFragment fragment = new AddLockFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static AddLockFragment newDormInstance(String codename, Dorm dorm) {
        Bundle args = new Bundle();
        args.putString("codename", codename);
        args.putParcelable("dorm", dorm);
        AddLockFragment fragment = new AddLockFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static AddLockFragment newLiftInstance(String codename, Lift lift, int ecGroupNumber) {
        Bundle args = new Bundle();
        args.putString("codename", codename);
        args.putParcelable("lift", lift);
        args.putInt("ec_group_number", ecGroupNumber);
        AddLockFragment fragment = new AddLockFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static AddLockFragment newParkingInstance(String codename, Parking parking) {
        Bundle args = new Bundle();
        args.putString("codename", codename);
        args.putParcelable("parking", parking);
        AddLockFragment fragment = new AddLockFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * type becomes propertyType: 0 binds a new device, and any other value replaces a lock.
     */
    public static AddLockFragment newPropertyInstance(String codename, Property property, int type) {
        Bundle args = new Bundle();
        args.putString("codename", codename);
        args.putParcelable("property", property);
        args.putInt("type", type);
        AddLockFragment fragment = new AddLockFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The "yk_info" key is read into remoteControlInfo, which also switches the scan filter to
     * lock version "8".
     */
    public static AddLockFragment newBluetoothRcInstance(String codename, String ykInfo) {
        Bundle args = new Bundle();
        args.putString("codename", codename);
        args.putString("yk_info", ykInfo);
        AddLockFragment fragment = new AddLockFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The group ID is stored under "group_id", which readArguments reads only for "ht"; the item
     * click forwards it as "ec_group_id".
     */
    public static AddLockFragment newHtInstance(String codename, String ecGroupId, int ecGroupNumber) {
        Bundle args = new Bundle();
        args.putString("codename", codename);
        args.putString("group_id", ecGroupId);
        args.putInt("ec_group_number", ecGroupNumber);
        AddLockFragment fragment = new AddLockFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The bands are -40 and above, [-50,-40), [-60,-50), [-75,-60), [-90,-75), and below -90. The
     * method returns true only when newRssi lies in a different band from oldRssi. Example: an old
     * value of -62 is in [-75,-60); a new value of -70 returns false, while -58 returns true. This
     * keeps small fluctuations from replacing list entries.
     */
    private boolean shouldUpdateDevice(int oldRssi, int newRssi) {
        if (oldRssi >= -40) {
            if (newRssi < -40) return true;
        } else if (oldRssi >= -50) {
            if (newRssi < -50 || newRssi >= -40) return true;
        } else if (oldRssi >= -60) {
            if (newRssi < -60 || newRssi >= -50) return true;
        } else if (oldRssi >= -75) {
            if (newRssi < -75 || newRssi >= -60) return true;
        } else if (oldRssi >= -90) {
            if (newRssi < -90 || newRssi >= -75) return true;
        } else if (oldRssi < -90) {
            if (newRssi >= -90) return true;
        }
        return false;
    }

    /**
     * Runs only on API 23 and above. It asks only when the permission is missing and the platform
     * reports that no rationale is needed; when a rationale would be shown, no request is made.
     * The request code is 1.
     */
    private void requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                            && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. The positive button first tries to
     * switch the adapter on directly, and if that returns false it launches the system enable
     * request with code 100. The negative button finishes the activity.
     */
    private void requestEnableBluetooth() {
        new AlertDialog.Builder(activity)
                .setMessage("请打开蓝牙，否则程序将无法正常工作")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (!bluetoothAdapter.enable()) {
                            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivityForResult(intent, 100);
                        }
                        dialogInterface.cancel();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        activity.finish();
                    }
                }).show();
    }

    /**
     * Clears both lists together to keep them parallel, and drops any pending refresh so the next
     * update redraw waits for a tick.
     */
    public void clearScanResults() {
        deviceAddresses.clear();
        devices.clear();
        deviceAdapter.notifyDataSetChanged();
        refreshPending = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK for code 100 reopens the dialog, so the user either
        // enables Bluetooth or cancels and leaves.
        if (requestCode == 100) {
            if (resultCode != Activity.RESULT_OK) {
                requestEnableBluetooth();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fetched in onAttach so it is available before initData, which finishes the activity when
        // it is null.
        edenApi = ((ZkApplication) context.getApplicationContext()).getEdenApi();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard prevents double registration if onCreate runs again on a registered instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the refresh tick, the scan and any pending bind timeout. edenApi is null from here
        // on.
        refreshPending = false;
        if (pollHandler != null) {
            pollHandler.removeCallbacks(refreshTimer);
            pollHandler = null;
        }
        if (edenApi != null) {
            edenApi.stopScanDevice();
            edenApi = null;
        }
        mScanView = null;
        if (timeoutHandler != null) {
            if (timeoutRunnable != null) {
                timeoutHandler.removeCallbacks(timeoutRunnable);
            }
            timeoutHandler = null;
        }
    }

    /**
     * The label shows the next action. Stopping clears the flag, the animation and the tick but
     * keeps the list. Starting clears the list, restarts the scan and the animation, and schedules
     * the first tick 2 s later.
     */
    @OnClick(R.id.scan_lock)
    public void scanDevice(TextView textView) {
        if (edenApi == null) {
            ToastUtils.showShort(R.string.lock_service_down);
            activity.finish();
            return;
        }
        if (scanning) {
            scanning = false;
            textView.setText("开始扫描");
            mScanView.stopScanAnimation();
            pollHandler.removeCallbacks(refreshTimer);
        } else {
            scanning = true;
            textView.setText("停止扫描");
            clearScanResults();
            mScanView.startScanAnimation();
            edenApi.startScanDevice();
            pollHandler.postDelayed(refreshTimer, 2000L);
        }
    }

    /**
     * Delivered on the main thread. It stops accepting results and ticks like a manual stop, and
     * sets the label to the rescan text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopScan(StopScanEvent event) {
        scanning = false;
        mScanLock.setText("重新扫描");
        pollHandler.removeCallbacks(refreshTimer);
    }

    /**
     * Uses an 8000 ms connect timeout. On success the presenter loads the super token, which comes
     * back through showSuperToken.
     */
    private void connectDevice(Device device) {
        edenApi.connectDevice1(device, 8000L, new OnConnectCallback() {
            @Override
            public void connectError(int i, String s) {
                ToastUtils.showShort(s);
                progressDialog.dismiss();
            }

            @Override
            public void connectSuccess(Device device) {
                // Passes on the connected device that the callback supplies, not the list entry.
                presenter.loadSuperToken(device);
            }
        });
    }

    /**
     * The lift controller path runs LiftControllerCallback, then LiftFirmwareCallback, which
     * finally calls addLock.
     */
    private void fetchLiftController(final String key) {
        edenApi.getLiftControllerID(new LiftControllerCallback(this, key));
    }

    /**
     * DataChangedEvent lets subscribers reload, and RESULT_OK tells the caller that a device was
     * bound.
     */
    @Override
    public void onAddSuccess() {
        ToastUtils.showShort("绑定成功");
        EventBus.getDefault().post(new DataChangedEvent());
        progressDialog.dismiss();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void showSuperToken(DataSuperToken token, Device device) {
        // startBinding's callbacks arrive later, so the message set below is what the user sees
        // while binding runs.
        startBinding(token.getSuperUserToken(), device);
        progressDialog.setMessage("连接成功，正在绑定设备...");
    }

    @Override
    public void onDeviceBound(Device device) {
        edenApi.connectDevice1(device, 8000L, new OnConnectCallback() {
            @Override
            public void connectError(int i, String s) {
                progressDialog.dismiss();
                ToastUtils.showShort(s);
            }

            @Override
            public void connectSuccess(Device device) {
                progressDialog.setMessage("连接成功，正在写入小区ID...");
                presenter.loadCorpCardConfig(2);
            }
        });
    }

    @Override
    public void showCorpCardConfig(CorpCardConfigBean bean, final int mode) {
        switch (mode) {
            case 0:
            case 1:
                if (bean.getCommunity_id() == 0) {
                    ToastUtils.showShort("没有获取到小区ID信息，请返回上页面重新进入尝试");
                    showError();
                } else if (ecGroupNumber == 0) {
                    ToastUtils.showShort("没有获取到设备组ID信息，请确认设备组已配置组编号");
                    showError();
                } else if (!(currentDevice.getBluetoothDevice().getName().contains("ISHB")) && bean.getSector_number() == 0) {
                    ToastUtils.showShort("没有获取到首个扇区号信息，请返回上页面重新进入尝试");
                    showError();
                } else {
                    edenApi.setGroupId(bean.getCommunity_id(), new GroupIdCallback(this, bean, mode));
                }
                break;
            case 2:
                this.edenApi.setFloorGroupId(bean.getCommunity_id(), new OnSetGroupIdCallback() {
                    @Override
                    public void onSetGroupIdCallback(int i, String s) {
                        if (i == 0) {
                            progressDialog.setMessage("小区ID设置成功，正在写入钥匙...");
                            // Expects the keys remote_control_id, entrance_group_ids and
                            // lift_group in the stored JSON.
                            final JsonObject info = new Gson().fromJson(remoteControlInfo, JsonObject.class);
                            edenApi.setRemoteControlUserid(info.get("remote_control_id").getAsInt(),
                                    new OnSetRemoteControlUseridCallback() {
                                        @Override
                                        public void onRemoteControlUseridCallback(int i, String s) {
                                            if (i == 0) {
                                                JsonArray entranceGroupIds = info.get("entrance_group_ids").getAsJsonArray();
                                                // Entrance keys are written before lift keys. Either
                                                // list may be empty, but if both are empty the write
                                                // is reported as failed.
                                                if (entranceGroupIds.size() > 0) {
                                                    writeEntranceKeys(info);
                                                } else {
                                                    JsonArray liftGroup = info.get("lift_group").getAsJsonArray();
                                                    if (liftGroup.size() > 0) {
                                                        writeLiftKeys(info.get("lift_group").getAsJsonArray());
                                                    } else {
                                                        progressDialog.dismiss();
                                                        ToastUtils.showShort("钥匙写入失败");
                                                    }
                                                }
                                            } else {
                                                progressDialog.dismiss();
                                                ToastUtils.showShort(s);
                                            }
                                        }
                                    });
                        } else {
                            progressDialog.dismiss();
                            ToastUtils.showShort(s);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Builds one key bean per entrance group ID, with only the device number set. On success it
     * goes on to the lift keys if there are any; otherwise it reports success and finishes the
     * activity.
     */
    private void writeEntranceKeys(final JsonObject info) {
        JsonArray entranceGroupIds = info.get("entrance_group_ids").getAsJsonArray();
        List<RemoteControlEntranceKeyBean> entranceKeys = new ArrayList<>();
        for (JsonElement entranceGroupId : entranceGroupIds) {
            RemoteControlEntranceKeyBean entranceKey = new RemoteControlEntranceKeyBean();
            entranceKey.setDeviceNumber(entranceGroupId.getAsInt());
            entranceKeys.add(entranceKey);
        }
        edenApi.setRemoteControlEntranceKeys(entranceKeys, new OnSetRemoteControlEntranceKeysCallback() {
            @Override
            public void onSetRemoteControlEntranceKeysCallback(int i, String s) {
                if (i == 0) {
                    JsonArray liftGroup = info.get("lift_group").getAsJsonArray();
                    if (liftGroup.size() > 0) {
                        writeLiftKeys(liftGroup);
                    } else {
                        progressDialog.dismiss();
                        ToastUtils.showShort("钥匙写入成功");
                        activity.finish();
                    }
                } else {
                    progressDialog.dismiss();
                    ToastUtils.showShort(s);
                }
            }
        });
    }

    /**
     * 梯控写入开始
     */
    private void writeLiftKeys(JsonArray liftArray) {
        // Gson maps each lift_group element to a RemoteControlLiftKeyBean.
        Gson gson = new Gson();
        List<RemoteControlLiftKeyBean> liftKeys = gson.fromJson(liftArray, new TypeToken<List<RemoteControlLiftKeyBean>>() {
        }.getType());
        for (RemoteControlLiftKeyBean liftKey : liftKeys) {
            // Each up and down floor is raised by one before writing; for example, upFloor 2 and
            // downFloor 0 become 3 and 1.
            liftKey.setUpFloor(liftKey.getUpFloor() + 1);
            liftKey.setDownFloor(liftKey.getDownFloor() + 1);
        }
        edenApi.setRemoteControlLiftKeys(liftKeys, new OnSetRemoteControlLiftKeysCallback() {
            @Override
            public void onSetRemoteControlLiftKeysCallback(int i, String s) {
                // The dialog closes whatever the result, but the activity finishes only on
                // success.
                progressDialog.dismiss();
                if (i == 0) {
                    ToastUtils.showShort("钥匙写入成功");
                    activity.finish();
                } else {
                    ToastUtils.showShort(s);
                }
            }
        });
    }

    /**
     * Public so the helper callbacks can call it. It runs on the UI thread because it is called
     * from device callbacks. The shared builder is overwritten with the new title and message each
     * time, and every call shows a new dialog.
     */
    public void showErrorDialog(final String title, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (alertDialogBuilder == null) {
                    alertDialogBuilder = new AlertDialog.Builder(activity);
                }
                alertDialogBuilder
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton("确定", null)
                        .show();
            }
        });
    }

    @Override
    public void showError() {
        progressDialog.dismiss();
    }

    @Override
    public void onReplaceSuccess() {
        ToastUtils.showShort("换锁成功");
        EventBus.getDefault().post(new DataChangedEvent());
        progressDialog.dismiss();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * Copies the factory arguments into fields. The keys read here must match the ones the
     * newXxxInstance methods write.
     */
    private void readArguments() {
        // Starts null so a missing arguments bundle leaves codename null. The switch is then
        // skipped, and the item click falls through to connecting the device.
        String codename = null;
        if (getArguments() != null) {
            codename = getArguments().getString("codename");
            ecGroupNumber = getArguments().getInt("ec_group_number");
        }
        this.codename = codename;
        // For "ht", "bluetooth_rc" and unknown codenames, targetId and targetName stay null.
        if (!TextUtils.isEmpty(codename)) {
            switch (codename) {
                case "dorm":
                    // Each case reads its parcelable under the key its factory method used and
                    // assumes it is present.
                    Dorm dorm = getArguments().getParcelable("dorm");
                    targetId = dorm.getId();
                    targetName = dorm.getBuilding() + "-" + dorm.getName();
                    break;
                case "ec":
                    Lift lift = getArguments().getParcelable("lift");
                    targetId = lift.getId();
                    targetName = lift.getName();
                    break;
                case "ht":
                    ecGroupId = getArguments().getString("group_id");
                    break;
                case "parking":
                    Parking parking = getArguments().getParcelable("parking");
                    targetId = parking.getId();
                    targetName = parking.getParkingLotName() + "-" + parking.getName();
                    break;
                case "property":
                    Property property = getArguments().getParcelable("property");
                    targetId = property.getId();
                    targetName = property.getName();
                    propertyType = getArguments().getInt("type");
                    break;
                case "bluetooth_rc":
                    remoteControlInfo = getArguments().getString("yk_info");
                    break;
                default:
                    break;
            }
        }
    }
}
