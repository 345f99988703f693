/*
 * Runs a settings screen that works on one lift controller, picked out by MAC, through the shared
 * EdenApi instance. Each button handler checks any typed value, stores it in a field when an
 * operation needs it, and calls scanAndExecute with an integer operation code. The scan listener
 * matches the device by MAC, stops scanning and hands it to connectDevice. connectDevice connects,
 * looks up a room by the device cipher id and fetches a universal key, and only then does
 * executeLiftOperation dispatch on the code. Values the presenter fetches (super token, card
 * config, floors) come back through the LiftCardConfigView callbacks. A floor choice comes back
 * through an EventBus StringHolder event and starts the direct or open test.
 */
package com.syvevan.admin.mvp.lc.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brarolia.library.EdenApi;
import com.brarolia.library.api.OnBlacklistCallback;
import com.brarolia.library.api.OnCalibrateTimeCallback;
import com.brarolia.library.api.OnConnectCallback;
import com.brarolia.library.api.OnDirectSuccessDurationCallback;
import com.brarolia.library.api.OnDisconnectLiftCallerRssiThresholdCallback;
import com.brarolia.library.api.OnDisconnectRemoteControlRssiThresholdCallback;
import com.brarolia.library.api.OnDiscoverLiftCallerRssiThresholdCallback;
import com.brarolia.library.api.OnDiscoverRemoteControlRssiThresholdCallback;
import com.brarolia.library.api.OnFirstSectorNumberCallback;
import com.brarolia.library.api.OnFoundDeviceListener;
import com.brarolia.library.api.OnGetFirmwareVersionCallback;
import com.brarolia.library.api.OnGetLiftControllerIdCallback;
import com.brarolia.library.api.OnGetLiftControllerStatus;
import com.brarolia.library.api.OnGetRoomIdByCipherIdCallback;
import com.brarolia.library.api.OnGetUniversalKeyCallback;
import com.brarolia.library.api.OnLiftControllerDirectTestCallback;
import com.brarolia.library.api.OnLiftControllerExecutionMode;
import com.brarolia.library.api.OnLiftControllerRSSIThresholdChangedCallback;
import com.brarolia.library.api.OnLiftControllerSetIdCallback;
import com.brarolia.library.api.OnOpenDurationChangedCallback;
import com.brarolia.library.api.OnReadDeviceGroupIdCallback;
import com.brarolia.library.api.OnReadFirstSectorNumberCallback;
import com.brarolia.library.api.OnReadGroupIdCallback;
import com.brarolia.library.api.OnReadLiftControllerTimeCallback;
import com.brarolia.library.api.OnSetDeviceGroupIdCallback;
import com.brarolia.library.api.OnSetGroupIdCallback;
import com.brarolia.library.api.OnStartLiftControllerCallback;
import com.brarolia.library.api.OnStopLiftControllerCallback;
import com.brarolia.library.module.Device;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.Floor;
import com.syvevan.admin.bean.Settings;
import com.syvevan.admin.bean.data.CorpCardConfigBean;
import com.syvevan.admin.core.KeyboardHideFragment;
import com.syvevan.admin.holder.StringHolder;
import com.syvevan.admin.lift.inject.DaggerLiftControllerComponent;
import com.syvevan.admin.lift.inject.LiftCardConfigView;
import com.syvevan.admin.lift.inject.LiftControllerModule;
import com.syvevan.admin.elevator.presenter.DevicePresenter;
import com.syvevan.admin.widget.SelectFloorDialog;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiftControllerSettingsFragment extends KeyboardHideFragment implements LiftCardConfigView {
    @BindView(R.id.tv_house_description)
    TextView tvHouseDescription;
    @BindView(R.id.tv_sector_description)
    TextView tvSectorDescription;
    @BindView(R.id.tv_device_group_description)
    TextView tvDeviceGroupDescription;

    /**
     * Compared with each scanned device's lock MAC in scanAndExecute. It is the empty string when
     * the argument is missing, and then only a device that reports an empty MAC would match.
     */
    private String deviceMac;
    /**
     * Filled only by showSuperToken. connectDevice reads it before connecting and passes it to
     * both the room lookup and the universal key fetch, so every device operation needs it.
     */
    String userToken;

    /**
     * Set by the Dagger component built in initPresenter. It stays null until that runs, so
     * initListeners and the click handlers that load floors depend on injection happening first.
     */
    @Inject
    DevicePresenter presenter;

    @BindView(R.id.ll_device_group)
    LinearLayout llDeviceGroup;
    @BindView(R.id.ll_house)
    LinearLayout llHouse;
    @BindView(R.id.ll_sector)
    LinearLayout llSector;
    @BindView(R.id.et_black_list_content)
    EditText etBlackListContent;
    // 选择楼层后执行直达测试（true）或开放测试（false）
    private boolean isDirectTest;

    @BindView(R.id.et_ya_rssi)
    EditText etYkRssi;

    @BindView(R.id.et_three_content)
    EditText etThreeContent;
    @BindView(R.id.et_ht_rssi)
    EditText etHtRssi;

    /**
     * Written by selectFloorEvent just before it starts operation 8 or 9, and read when the test
     * is sent. It therefore holds the floor from the latest selection, not one tied to a
     * particular button press.
     */
    private String selectedFloorId;
    /**
     * Loaded in initData from the stored corp record for ZkApplication.currentCorpId.
     * initListeners uses it to decide whether the card rows are shown and whether the card config
     * is requested.
     */
    private Settings settings;
    /**
     * Stays null until showCardConfig delivers it. Operations 19 and 23 check for null before
     * reading the community id or the sector number.
     */
    private CorpCardConfigBean corpCardConfig;
    /**
     * The floor list is loaded for this id when a floor test is started.
     */
    private String ecGroupId;
    /**
     * Written to the device by operation 21 and shown in the device group row. It defaults to 0
     * when the argument is missing, and operation 21 treats 0 as nothing to write.
     */
    private int ecGroupNumber;
    /**
     * Used only to report a freshly read firmware version to the presenter. An empty value skips
     * that report.
     */
    private String lockId;

    // 广播阈值
    private int broadcastRssiThreshold;

    /**
     * Set by setOpenDuration after a 5 to 60 check and sent by operation 13.
     */
    private int openDuration;

    /**
     * Set by setFeedbackDuration after its range check and sent by operation 15.
     */
    private int feedbackDuration;

    @BindView(R.id.et_rssi_thresholdView)
    EditText mRSSIThresholdView;
    @BindView(R.id.et_open_duration)
    EditText mOpenDurationView;
    @BindView(R.id.et_feedback_duration)
    EditText mFeedbackDurationView;

    /**
     * Built on first use inside showResultDialog and then reused. Each call overwrites the title
     * and message before show() creates a new dialog from it.
     */
    private AlertDialog.Builder resultDialogBuilder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lift_controller_settings;
    }

    @Override
    protected void initViews() {
    }

    /**
     * The four keys written here are the ones initData reads back, so a renamed key on one side
     * silently falls back to initData's defaults ("" or 0).
     */
    public static LiftControllerSettingsFragment newInstance(String deviceMac, String lockId, String ecGroupId,
                                                             int ecGroupNumber) {
        Bundle args = new Bundle();
        args.putString("device_mac", deviceMac);
        args.putString("lock_id", lockId);
        args.putString("ec_group_id", ecGroupId);
        args.putInt("ec_group_number", ecGroupNumber);
        LiftControllerSettingsFragment fragment = new LiftControllerSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registering here lets selectFloorEvent receive floor choices. The isRegistered check keeps a
     * second onCreate on the same instance from registering it twice.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters so that later floor events no longer reach a destroyed fragment. It also stops
     * any scan still running, because the found-device listener set in scanAndExecute keeps a
     * reference to this fragment and could otherwise start a connection after the screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (edenApi != null) {
            edenApi.stopScanDevice();
        }
    }


    /**
     * Assigned in initData from the application object. scanAndExecute replaces its found-device
     * listener on every call, so only the most recently requested operation is run when a device
     * is found.
     */
    EdenApi edenApi;

    /**
     * The token delivered here is stored as the one that connectDevice needs. Until it
     * arrives, every device action stops after the scan.
     */
    @Override
    public void showSuperToken(String token) {
        userToken = token;
    }

    /**
     * Called after the presenter finishes the unbind requested in showUnbindConfirmDialog.
     * Finishing the host activity closes this screen, because the controller is no longer bound to
     * it.
     */
    @Override
    public void showControllerUnbound() {
        ToastUtils.showShort("解绑成功");
        activity.finish();
    }

    /**
     * Reads the arguments written by newInstance, with "" and 0 as fallbacks. It then takes the
     * EdenApi instance and loads the corp Settings. getSettings is called directly on the loaded
     * record, so a stored corp for currentCorpId is expected before this screen opens.
     */
    @Override
    protected void initData() {
        if (getArguments() != null) {
            deviceMac = getArguments().getString("device_mac", "");
            ecGroupId = getArguments().getString("ec_group_id", "");
            lockId = getArguments().getString("lock_id", "");
            ecGroupNumber = getArguments().getInt("ec_group_number", 0);
        }
        edenApi = ZkApplication.getInstance(activity).getEdenApi();
        String currentCorpId = ZkApplication.currentCorpId;
        settings = ZkApplication.getDaoSession().getCorpDao().load(currentCorpId).getSettings();


    }

    /**
     * Operation 7 stops the controller after the scan, connection and key steps succeed.
     */
    @OnClick(R.id.btn_close_lift_controller)
    public void closeLiftController() {
        scanAndExecute(7);
    }

    /**
     * Only records that the open test (operation 9) is wanted and asks for floors. The device work
     * starts later, when a floor choice reaches selectFloorEvent.
     */
    @OnClick(R.id.btn_direct_open_test)
    public void directOpenTest() {
        isDirectTest = false;
        presenter.loadFloors(ecGroupId);
    }

    /**
     * Same path as directOpenTest, but the flag selects operation 8 (direct test).
     */
    @OnClick(R.id.btn_direct_test)
    public void directTest() {
        isDirectTest = true;
        presenter.loadFloors(ecGroupId);
    }

    /**
     * The super token is requested before anything else so that it is likely to have arrived by
     * the time a button is pressed. The community, device group and sector rows, and the card
     * config request, exist only for corps that allow card sending. Without that, operations 19
     * and 23 find corpCardConfig null.
     */
    @Override
    protected void initListeners() {
        presenter.loadSuperToken();
        if (settings.isAllow_send_card()) {
            llHouse.setVisibility(View.VISIBLE);
            llDeviceGroup.setVisibility(View.VISIBLE);
            llSector.setVisibility(View.VISIBLE);
            tvDeviceGroupDescription.setText("设备组ID：" + ecGroupNumber);
            presenter.loadCardConfig();
        }
    }


    /**
     * Keeps the config for operations 19 and 23 and shows the community id and first sector number
     * that those operations will write.
     */
    @Override
    public void showCardConfig(CorpCardConfigBean corpCardConfig) {
        this.corpCardConfig = corpCardConfig;
        tvHouseDescription.setText("小区ID：" + corpCardConfig.getCommunity_id());
        tvSectorDescription.setText("首个扇区号：" + corpCardConfig.getSector_number());
    }

    /**
     * Builds the component with this fragment as the view of LiftControllerModule and injects into
     * this fragment, which fills presenter.
     */
    @Override
    protected void initPresenter() {
        DaggerLiftControllerComponent.builder()
                .setLiftControllerModule(new LiftControllerModule(this))
                .setAppComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build()
                .injectControllerSettings(this);
    }

    /**
     * The dialog only lists the floors. The chosen floor comes back through the EventBus handler
     * selectFloorEvent, not as a return value.
     */
    @Override
    public void showFloors(List<Floor> floors) {
        new SelectFloorDialog(activity, floors).show();
    }

    @OnClick(R.id.btn_open_lift_controller)
    public void openLiftController() {
        scanAndExecute(6);
    }

    /**
     * executeType is captured by the listener and carried through connectDevice to
     * executeLiftOperation. Each call replaces any earlier listener, so pressing a second button
     * during a scan retargets the search to the new operation.
     */
    public void scanAndExecute(int executeType) {
        progressDialog.setMessage("正在寻找设备……");
        progressDialog.show();
        edenApi.setOnFoundDeviceListener(new OnFoundDeviceListener() {
            @Override
            public void foundDevice(Device device) {
                // This is an exact string comparison, so deviceMac must be in the same case and
                // format as the library's getLockMac. Devices that do not match are ignored and
                // the scan continues.
                if (device.getLockMac().equals(deviceMac)) {
                    // The scan is stopped before connecting so that further reports of the same
                    // device do not call connectDevice again and start a second connection chain.
                    edenApi.stopScanDevice();
                    connectDevice(device, executeType);
                }
            }
        });
        edenApi.startScanDevice();
    }

    /**
     * Runs connect, then a room lookup by the device cipher id, then a universal key fetch, and
     * only after all three succeed the requested operation. A null device returns at once, and an
     * empty userToken closes the progress dialog and says so. userToken is filled only through
     * showSuperToken after presenter.loadSuperToken().
     */
    private void connectDevice(Device device, int type) {
        if (device == null) {
            return;
        }

        if (TextUtils.isEmpty(userToken)){
            progressDialog.dismiss();
            ToastUtils.showShort("未获取到授权，请稍后重试");
            return;
        }

        progressDialog.setMessage("正在连接设备……");
        progressDialog.show();
        // Gives the connection attempt 8 s, as 8 * 1000 = 8000 ms. If it does not connect in time,
        // the connectError branch is expected to report it.
        long timeout = 8 * 1000L;
        edenApi.connectDevice1(device, timeout, new OnConnectCallback() {
            @Override
            public void connectSuccess(Device device) {
                progressDialog.setMessage("设备连接成功,操作中……");
                // connectSuccess supplies the connected Device, and its cipher id together with
                // the super token is used to look up a room. The roomId from that lookup is what
                // the universal key request needs, so the two calls must run in this order.
                edenApi.getRoomIdByCipherId(userToken, device.getCipherId(), new OnGetRoomIdByCipherIdCallback() {
                    @Override
                    public void onGetRoomIdByCipherIdCallback(int code, String message, String roomId, String addr) {
                        if (code == 0) {
                            edenApi.getUniversalKey(userToken, roomId, new OnGetUniversalKeyCallback() {
                                @Override
                                public void OnGetUniversalKeyCallback(int i, String message) {
                                    // A zero code from the key fetch is the only path to
                                    // executeLiftOperation. Every non-zero code closes the dialog,
                                    // drops the connection and shows the library's message.
                                    if (i == 0) {
                                        executeLiftOperation(device, type);
                                    } else {
                                        // 获取万能钥匙失败
                                        progressDialog.dismiss();
                                        edenApi.disConnect(device);
                                        ToastUtils.showShort(message);
                                    }
                                }
                            });
                        } else {
                            // Room lookup failed, so the key fetch and the operation are skipped.
                            // The link is closed here because the connection itself had already
                            // succeeded.
                            progressDialog.dismiss();
                            edenApi.disConnect(device);
                            ToastUtils.showShort(message);
                        }
                    }
                });
            }

            // There is no disConnect here, unlike the later failure paths, because this branch
            // reports that the connection was not made.
            @Override
            public void connectError(int i, String message) {
                progressDialog.dismiss();
                ToastUtils.showShort(message);
            }
        });

    }

    /**
     * Called only from connectDevice once the device is connected and the universal key has been
     * fetched. Every case follows one pattern: set the progress text, send one request, and in the
     * callback dismiss the dialog and disconnect before reporting. Read results go into an
     * AlertDialog and write results into a toast. A code outside 1 to 33 matches no case and
     * returns without sending anything.
     */
    final void executeLiftOperation(Device device, int type) {
        switch (type) {
            case 1: // 读取固件版本
                progressDialog.setMessage("正在读取固件版本……");
                edenApi.getFirmwareVersion(new OnGetFirmwareVersionCallback() {
                    @Override
                    public void getFirmwareVersion(int code, String message, String firmwareVersion) {
                        progressDialog.dismiss();
                        edenApi.disConnect(device);
                        if (code == 0) {
                            // The dialog is built inside runOnUiThread because the library
                            // callback may arrive off the main thread, and an AlertDialog must be
                            // created and shown on the UI thread.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new AlertDialog.Builder(activity)
                                            .setTitle("设备当前固件版本号")
                                            .setMessage(firmwareVersion)
                                            .setPositiveButton("确定", null)
                                            .show();
                                }
                            });

                            // Besides showing the version, the value just read is sent through the
                            // presenter for the lock, but only when a lockId argument was
                            // supplied.
                            if (!TextUtils.isEmpty(lockId)){
                                // 更新固件版本号
                                presenter.updateFirmwareVersion(lockId,firmwareVersion);
                            }
                        } else {
                            ToastUtils.showShort(message);
                        }
                    }
                });
                break;
            case 2: // 读取梯控实时时间
                progressDialog.setMessage("正在读取实时时间……");
                // The first argument picks which time is read: 0 here for the real-time clock, 1
                // in operation 3 for the boot time. In the callback, status 0 is shown as a
                // successful sync and any other value as a failed one.
                edenApi.readLiftControllerTime(0, new OnReadLiftControllerTimeCallback() {
                    @Override
                    public void readLiftControllerTime(int code, String message, int status, long seconds) {
                        progressDialog.dismiss();
                        edenApi.disConnect(device);
                        if (code == 0) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The device reports seconds, and seconds * 1000 turns them
                                    // into the milliseconds that TimeUtils.millis2String formats.
                                    // For example, 90 s becomes 90000 ms. seconds is a long, so
                                    // the product does not overflow int.
                                    new AlertDialog.Builder(activity)
                                            .setTitle("设备实时时间")
                                            .setMessage((status == 0 ? "时间同步成功" : "时间同步失败")
                                                    + "\n"
                                                    + TimeUtils.millis2String(seconds * 1000))
                                            .setPositiveButton("确定", null)
                                            .show();
                                }
                            });


                        } else {
                            ToastUtils.showShort(message);
                        }
                    }
                });
                break;
            case 3: // 读取梯控开机时间
                progressDialog.setMessage("正在读取开机时间……");
                edenApi.readLiftControllerTime(1, new OnReadLiftControllerTimeCallback() {
                    @Override
                    public void readLiftControllerTime(int code, String message, int status, long seconds) {
                        progressDialog.dismiss();
                        edenApi.disConnect(device);

                        if (code == 0) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new AlertDialog.Builder(activity)
                                            .setTitle("设备开机时间")
                                            .setMessage((status == 0 ? "时间同步成功" : "时间同步失败")
                                                    + "\n"
                                                    + TimeUtils.millis2String(seconds * 1000))
                                            .setPositiveButton("确定", null)
                                            .show();
                                }
                            });

                        } else {
                            ToastUtils.showShort(message);
                        }
                    }
                });
                break;
            case 4: // 同步时间
                progressDialog.setMessage("正在同步时间……");
                // Time calibration repeats the room lookup and universal key fetch with the same
                // token and cipher id, on top of the pair already done in connectDevice.
                // calibrateTime is sent only after both succeed again, and each failure level
                // closes the dialog and the link itself.
                edenApi.getRoomIdByCipherId(userToken, device.getCipherId(), new OnGetRoomIdByCipherIdCallback() {
                    @Override
                    public void onGetRoomIdByCipherIdCallback(int code, String message, String roomId, String addr) {
                        if (code == 0) {
                            edenApi.getUniversalKey(userToken, roomId, new OnGetUniversalKeyCallback() {
                                @Override
                                public void OnGetUniversalKeyCallback(int code, String message) {
                                    if (code == 0) {
                                        edenApi.calibrateTime(new OnCalibrateTimeCallback() {
                                            @Override
                                            public void calibrateTime(int code, String message) {
                                                progressDialog.dismiss();
                                                edenApi.disConnect(device);
                                                if (code == 0) {
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            new AlertDialog.Builder(activity)
                                                                    .setMessage("同步时间成功")
                                                                    .setPositiveButton("确定", null)
                                                                    .show();
                                                        }
                                                    });
                                                } else {
                                                    ToastUtils.showShort(message);
                                                }
                                            }
                                        });
                                    } else {
                                        progressDialog.dismiss();
                                        edenApi.disConnect(device);
                                        ToastUtils.showShort(message);
                                    }
                                }
                            });
                        } else {
                            progressDialog.dismiss();
                            edenApi.disConnect(device);
                            ToastUtils.showShort(message);
                        }
                    }
                });
                break;
            case 5: // 读取梯控状态
                progressDialog.setMessage("正在读取梯控状态……");
                edenApi.getLiftControllerStatus(new OnGetLiftControllerStatus() {
                    @Override
                    public void getLiftControllerStatus(int code, String message, int status) {
                        progressDialog.dismiss();
                        edenApi.disConnect(device);

                        if (code == 0) {
                            // A status of 0 is shown as disabled, and any other value as enabled.
                            final String statusString = status == 0 ? "已停用" : "已启用";
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new AlertDialog.Builder(activity)
                                            .setTitle("设备当前状态")
                                            .setMessage(statusString)
                                            .setPositiveButton("确定", null)
                                            .show();
                                }
                            });

                        } else {
                            ToastUtils.showShort(message);
                        }
                    }
                });
                break;
            case 6: // 开启梯控
                progressDialog.setMessage("正在启动梯控……");
                edenApi.startLiftController(new OnStartLiftControllerCallback() {
                    @Override
                    public void onStartLiftController(int code, String message) {
                        progressDialog.dismiss();
                        edenApi.disConnect(device);
                        if (code == 0) {
                            ToastUtils.showShort("梯控已开启");
                        } else {
                            ToastUtils.showShort(message);
                        }
                    }
                });
                break;
            case 7: // 关闭梯控
                progressDialog.setMessage("正在关闭梯控……");
                edenApi.stopLiftController(new OnStopLiftControllerCallback() {
                    @Override
                    public void onStopLiftController(int code, String message) {
                        progressDialog.dismiss();
                        edenApi.disConnect(device);
                        if (code == 0) {
                            ToastUtils.showShort("梯控已关闭");
                        } else {
                            ToastUtils.showShort(message);
                        }
                    }
                });
                break;
            case 8: // 直达测试
                progressDialog.setMessage("正在进行直达测试……");
                // The first argument picks the test: 0 for the direct test here, 1 in operation 9
                // for the open test. Both send the floor set by the last selectFloorEvent.
                edenApi.directLiftControllerTest(0, selectedFloorId, new OnLiftControllerDirectTestCallback() {
                    @Override
                    public void directLiftControllerTest(int code, String message) {
                        progressDialog.dismiss();
                        edenApi.disConnect(device);
                        if (code == 0) {
                            ToastUtils.showShort("直达测试成功");
                        } else {
                            ToastUtils.showShort(message);
                        }
                    }
                });
                break;
            case 9: // 开放测试
                progressDialog.setMessage("正在进行开放测试……");
                edenApi.directLiftControllerTest(1, selectedFloorId, new OnLiftControllerDirectTestCallback() {
                    @Override
                    public void directLiftControllerTest(int code, String message) {
                        progressDialog.dismiss();
                        edenApi.disConnect(device);
                        if (code == 0) {
                            ToastUtils.showShort("开放测试成功");
                        } else {
                            ToastUtils.showShort(message);
                        }
                    }
                });
                break;
            case 10: // 读取扫描广播阈值
                progressDialog.setMessage("正在读取当前扫描广播阈值……");
                edenApi.readLiftControllerRSSIThreshold(new OnLiftControllerRSSIThresholdChangedCallback() {
                    @Override
                    public void onLiftControllerRSSIThresholdChanged(int code, String message, int rssiThreshold) {
                        progressDialog.dismiss();
                        edenApi.disConnect(device);
                        if (code == 0) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The reading is shown with a minus sign added, so a reported
                                    // 70 is displayed as "-70dB". This matches the positive 30 to
                                    // 105 range that setRSSIThreshold accepts for writing.
                                    new AlertDialog.Builder(activity)
                                            .setTitle("设备当前扫描广播阈值")
                                            .setMessage("-" + rssiThreshold + "dB")
                                            .setPositiveButton("确定", null)
                                            .show();
                                }
                            });

                        } else {
                            ToastUtils.showShort(message);
                        }
                    }
                });
                break;
            case 11:
                progressDialog.setMessage("正在设置当前扫描广播阈值……");
                // broadcastRssiThreshold was range-checked and stored by setRSSIThreshold before
                // the scan started. The rssiThreshold passed back to the callback is not used.
                edenApi.setLiftControllerRSSIThreshold(broadcastRssiThreshold, new OnLiftControllerRSSIThresholdChangedCallback() {
                    @Override
                    public void onLiftControllerRSSIThresholdChanged(int code, String message, int rssiThreshold) {
                        progressDialog.dismiss();
                        edenApi.disConnect(device);

                        if (code == 0) {
                            ToastUtils.showShort("扫描广播阈值设置成功");
                        } else {
                            ToastUtils.showShort(message);
                        }
                    }
                });
                break;
            case 12:
                progressDialog.setMessage("正在读取当前非直达按钮开放时长……");
                edenApi.readLiftControllerOpenDuration(new OnOpenDurationChangedCallback() {
                    @Override
                    public void onOpenDurationChanged(int code, String message, int seconds) {
                        progressDialog.dismiss();
                        edenApi.disConnect(device);
                        if (code == 0) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new AlertDialog.Builder(activity)
                                            .setTitle("设备当前非直达按钮放开时长")
                                            .setMessage(seconds + "秒")
                                            .setPositiveButton("确定", null)
                                            .show();
                                }
                            });

                        } else {
                            ToastUtils.showShort(message);
                        }
                    }
                });
                break;
            case 13:
                progressDialog.setMessage("正在设置当前非直达按钮开放时长……");
                // openDuration was stored by setOpenDuration after its 5 to 60 check. The seconds
                // value in the callback is ignored.
                edenApi.setLiftControllerOpenDuration(openDuration, new OnOpenDurationChangedCallback() {
                    @Override
                    public void onOpenDurationChanged(int code, String message, int seconds) {
                        progressDialog.dismiss();
                        edenApi.disConnect(device);
                        if (code == 0) {
                            ToastUtils.showShort("非直达按钮开放时长设置成功");
                        } else {
                            ToastUtils.showShort(message);
                        }
                    }
                });
                break;
            case 14:
                progressDialog.setMessage("正在读取楼层执行成功后广播时长……");
                edenApi.readLiftControllerDirectSuccessDuration(new OnDirectSuccessDurationCallback() {
                    @Override
                    public void onDirectFloorSuccessDurationChanged(int code, String message, int seconds) {
                        progressDialog.dismiss();
                        edenApi.disConnect(device);
                        if (code == 0) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new AlertDialog.Builder(activity)
                                            .setTitle("设备当前楼层执行成功后广播时长")
                                            .setMessage(seconds + "秒")
                                            .setPositiveButton("确定", null)
                                            .show();
                                }
                            });

                        } else {
                            ToastUtils.showShort(message);
                        }
                    }
                });
                break;
            case 15:
                progressDialog.setMessage("正在设置楼层执行成功后广播时长……");

                // feedbackDuration comes from setFeedbackDuration, which already applied its range
                // check.
                edenApi.setLiftControllerDirectSuccessDuration(feedbackDuration, new OnDirectSuccessDurationCallback() {
                    @Override
                    public void onDirectFloorSuccessDurationChanged(int code, String message, int seconds) {
                        progressDialog.dismiss();
                        edenApi.disConnect(device);
                        if (code == 0) {
                            ToastUtils.showShort("楼层执行成功后广播时长设置成功");
                        } else {
                            ToastUtils.showShort(message);
                        }
                    }
                });
                break;
            case 16:
                progressDialog.setMessage("正在读取梯控执行模式……");
                edenApi.readLiftControllerExecutionMode(new OnLiftControllerExecutionMode() {
                    @Override
                    public void liftControllerExecutionMode(int code, String message, int mode) {
                        progressDialog.dismiss();
                        edenApi.disConnect(device);
                        if (code == 0) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Mode 0 is shown as direct mode and any other value as open
                                    // mode, matching the 0 and 1 written by operations 17 and 18.
                                    String modeString = mode == 0 ? "直达模式" : "开放模式";
                                    new AlertDialog.Builder(activity)
                                            .setTitle("设备当前梯控执行模式")
                                            .setMessage(modeString)
                                            .setPositiveButton("确定", null)
                                            .show();
                                }
                            });

                        } else {
                            ToastUtils.showShort(message);
                        }
                    }
                });
                break;
            case 17:
                progressDialog.setMessage("正在设置执行模式……");
                // Writes mode 0, which operation 16 shows as direct mode. Operation 18 writes 1
                // for open mode.
                edenApi.setLiftControllerExecutionMode(0, new OnLiftControllerExecutionMode() {
                    @Override
                    public void liftControllerExecutionMode(int code, String message, int mode) {
                        progressDialog.dismiss();
                        edenApi.disConnect(device);

                        if (code == 0) {
                            ToastUtils.showShort("已设置为直达模式");
                        } else {
                            ToastUtils.showShort(message);
                        }
                    }
                });
                break;
            case 18:
                progressDialog.setMessage("正在设置执行模式……");
                edenApi.setLiftControllerExecutionMode(1, new OnLiftControllerExecutionMode() {
                    @Override
                    public void liftControllerExecutionMode(int code, String message, int mode) {
                        progressDialog.dismiss();
                        edenApi.disConnect(device);

                        if (code == 0) {
                            ToastUtils.showShort("已设置为开放模式");
                        } else {
                            ToastUtils.showShort(message);
                        }
                    }
                });
                break;
            case 19:
                // corpCardConfig is set only by showCardConfig, and loadCardConfig runs only when
                // the corp allows card sending. Without that data there is nothing to write, so
                // this closes the progress dialog and the connection and returns.
                if (corpCardConfig == null) {
                    progressDialog.dismiss();
                    edenApi.disConnect(device);
                    ToastUtils.showShort("接口请求失败，请重新进入该界面");
                    return;
                }
                progressDialog.setMessage("正在设置小区ID……");
                // Writes the community id from the server card config to the device. Operation 20
                // reads it back.
                edenApi.setGroupId(corpCardConfig.getCommunity_id(), new OnSetGroupIdCallback() {
                    @Override
                    public void onSetGroupIdCallback(int code, String message) {
                        progressDialog.dismiss();
                        edenApi.disConnect(device);
                        if (code == 0) {
                            ToastUtils.showShort("设置小区ID成功");
                        } else {
                            ToastUtils.showShort(message);
                        }
                    }
                });
                break;
            case 20:
                progressDialog.setMessage("正在获取小区ID……");
                edenApi.readGroupId(new OnReadGroupIdCallback() {
                    @Override
                    public void onReadGroupIdCallback(int code, String message, long groupId) {
                        progressDialog.dismiss();
                        edenApi.disConnect(device);
                        System.out.println("内容打印-11-" + code + "--" + message + "--" + groupId);
                        if (code == 0) {
                            // The code treats -1 as a device with no community id set. Any other
                            // value, for example 1024, is shown as the stored id.
                            if (groupId == -1) {
                                showResultDialog("获取小区ID", "设备未设置小区ID");
                            } else {
                                showResultDialog("获取小区ID", "设备内小区ID：" + groupId);
                            }

                        } else {
                            ToastUtils.showShort(message);
                        }
                    }
                });
                break;
            case 21:
                // 0 is the fallback initData uses when no ec_group_number argument was passed. In
                // that case nothing is written and the link is closed before any request is sent.
                if (ecGroupNumber == 0) {
                    progressDialog.dismiss();
                    edenApi.disConnect(device);
                    showResultDialog("获取设备组ID", "设备未设置设备组ID");
                    return;
                }
                progressDialog.setMessage("正在设置设备组ID……");
                edenApi.setDeviceGroupId(ecGroupNumber, new OnSetDeviceGroupIdCallback() {
                    @Override
                    public void OnSetDeviceGroupIdCallback(int code, String message) {
                        progressDialog.dismiss();
                        edenApi.disConnect(device);
                        if (code == 0) {
                            ToastUtils.showShort("设置设备组ID成功");
                        } else {
                            ToastUtils.showShort(message);
                        }
                    }
                });
                break;
            case 22:
                progressDialog.setMessage("正在获取设备组ID……");
                edenApi.readDeviceGroupId(new OnReadDeviceGroupIdCallback() {
                    @Override
                    public void readDeviceGroupId(int code, String message, int groupId) {
                        progressDialog.dismiss();
                        edenApi.disConnect(device);
                        System.out.println("内容打印-22-" + code + "--" + message + "--" + groupId);
                        if (code == 0) {
                            // The code treats 65535 as a device with no device group id set. Any
                            // other value is shown as the stored group id.
                            if (groupId == 65535) {
                                showResultDialog("获取设备组ID", "设备未设置设备组ID");
                            } else {
                                showResultDialog("获取设备组ID", "设备内设备组ID：" + groupId);
                            }
                        } else {
                            ToastUtils.showShort(message);
                        }
                    }
                });
                break;
            case 23:
                if (corpCardConfig == null) {
                    progressDialog.dismiss();
                    edenApi.disConnect(device);
                    ToastUtils.showShort("接口请求失败，请重新进入该界面");
                    return;
                }
                progressDialog.setMessage("正在设置首个扇区号……");
                // Writes the first sector number from the server card config. The null guard above
                // covers a config that never arrived.
                edenApi.setFirstSectorNumber(corpCardConfig.getSector_number(), new OnFirstSectorNumberCallback() {
                    @Override
                    public void onFirstSectorNumberCallback(int code, String message, int sectorNumber) {
                        System.out.println("内容打印-设置-33-" + code + "--" + message + "--" + sectorNumber);
                        progressDialog.dismiss();
                        edenApi.disConnect(device);
                        if (code == 0) {
                            ToastUtils.showShort("设置首个扇区号成功");
                        } else {
                            ToastUtils.showShort(message);
                        }
                    }
                });
                break;
            case 24:
                progressDialog.setMessage("正在获取首个扇区号……");
                edenApi.readFirstSectorNumber(new OnReadFirstSectorNumberCallback() {
                    @Override
                    public void onReadFirstSectorNumberCallback(int code, String message, int creatorNumber) {
                        progressDialog.dismiss();
                        edenApi.disConnect(device);
                        System.out.println("内容打印-33-" + code + "--" + message + "--" + creatorNumber);
                        if (code == 0) {
                            // The code treats 255 as a device with no first sector number set. Any
                            // other value is shown as the stored number.
                            if (creatorNumber == 255) {
                                showResultDialog("获取首个扇区号", "设备未设置首个扇区号");
                            } else {
                                showResultDialog("获取首个扇区号", "设备内首个扇区号：" + creatorNumber);
                            }

                        } else {
                            ToastUtils.showShort(message);
                        }
                    }
                });
                break;
            case 25:
                progressDialog.setMessage("正在设置第三方ID……");

                // The field is parsed again at this point. setThreeId has already checked that its
                // text is an integer from 1 to 16777214.
                edenApi.setLiftControllerId(Integer.parseInt(etThreeContent.getText().toString()), new OnLiftControllerSetIdCallback() {
                    @Override
                    public void onLiftControllerSetIdCallback(int code, String message) {
                        System.out.println("内容打印-设置-44-" + code + "--" + message);
                        progressDialog.dismiss();
                        edenApi.disConnect(device);
                        if (code == 0) {
                            ToastUtils.showShort("设置第三方ID成功");
                        } else {
                            ToastUtils.showShort(message);
                        }
                    }
                });
                break;
            case 26:
                progressDialog.setMessage("正在获取第三方ID……");
                edenApi.getLiftControllerID(new OnGetLiftControllerIdCallback() {
                    @Override
                    public void getLiftControllerId(int code, String message, String id) {
                        System.out.println("内容打印-设置-55-" + code + "--" + message + "--" + id);
                        progressDialog.dismiss();
                        edenApi.disConnect(device);
                        if (code == 0) {
                            // A reply equal to this fixed id string is shown with the not-set
                            // dialog text. Any other id is shown as reported.
                            if (id.equals("124697")) {
                                showResultDialog("获取第三方ID", "设备未设置首个扇区号");
                            } else {
                                showResultDialog("获取第三方ID", "设备第三方ID：" + id);
                            }
                        } else {
                            ToastUtils.showShort(message);
                        }
                    }
                });
                break;
            case 27:
                progressDialog.setMessage("正在添加至黑名单……");
                // The list type is kept as the string "1" and parsed to the int 1 in the call.
                // Operation 28 passes the same type for deletion.
                String addType = "1";
                // The click handler has already checked that the id text parses as an int.
                edenApi.addBlacklist(Integer.parseInt(addType), Integer.parseInt(etBlackListContent.getText().toString()), new OnBlacklistCallback() {
                    @Override
                    public void onBlacklistResult(int i, String message) {
                        progressDialog.dismiss();
                        edenApi.disConnect(device);
                        System.out.println("i--" + i + "--" + message);
                        if (i == 0) {
                            ToastUtils.showShort("添加成功");
                        } else {
                            ToastUtils.showShort(message);
                        }
                    }
                });
                break;
            case 28:
                progressDialog.setMessage("正在删除黑名单……");
                String deletetype = "1";

                edenApi.deleteBlacklist(Integer.parseInt(deletetype), Integer.parseInt(etBlackListContent.getText().toString()), new OnBlacklistCallback() {
                    @Override
                    public void onBlacklistResult(int i, String message) {
                        progressDialog.dismiss();
                        edenApi.disConnect(device);
                        System.out.println("i--" + i + "--" + message);
                        if (i == 0) {
                            ToastUtils.showShort("删除成功");
                        } else if (i == -124) {
                            showResultDialog("删除黑名单", "参数错误或用户id不存在");
                        } else {
                            ToastUtils.showShort(message);
                        }

                    }
                });
                break;
            case 29:
                progressDialog.setMessage("正在清空至黑名单……");
                // Clearing needs no id, which is why setBlackList starts this operation without
                // checking the text field.
                edenApi.clearBlacklist(new OnBlacklistCallback() {
                    @Override
                    public void onBlacklistResult(int i, String message) {
                        progressDialog.dismiss();
                        edenApi.disConnect(device);
                        System.out.println("i--" + i + "--" + message);
                        if (i == 0) {
                            ToastUtils.showShort("清空黑名单成功");
                        } else {
                            ToastUtils.showShort(message);
                        }
                    }
                });
                break;
            case 30:
                progressDialog.setMessage("设置发现呼梯模块阈值……");
                // The lift caller field supplies the value for both the discover threshold
                // (operation 30) and the disconnect threshold (operation 31). On failure the raw
                // code and message are shown in a dialog rather than a toast, so the numeric code
                // stays visible.
                edenApi.setDiscoverLiftCallerRssiThreshold(Integer.parseInt(etHtRssi.getText().toString()), new OnDiscoverLiftCallerRssiThresholdCallback() {
                    @Override
                    public void onResult(int i, String s) {
                        progressDialog.dismiss();
                        edenApi.disConnect(device);
                        if (i == 0) {
                            ToastUtils.showShort("设置发现呼梯模块阈值成功");
                        } else {
                            showResultDialog("设置发现呼梯模块阈值", "code = " + i + " -- " + s);
                        }
                    }
                });
                break;
            case 31:
                progressDialog.setMessage("设置断开呼梯模块阈值……");
                edenApi.setDisconnectLiftCallerRssiThreshold(Integer.parseInt(etHtRssi.getText().toString()), new OnDisconnectLiftCallerRssiThresholdCallback() {
                    @Override
                    public void onResult(int i, String s) {
                        progressDialog.dismiss();
                        edenApi.disConnect(device);
                        if (i == 0) {
                            ToastUtils.showShort("设置断开呼梯模块阈值成功");
                        } else {
                            showResultDialog("设置断开呼梯模块阈值", "code = " + i + " -- " + s);
                        }
                    }
                });
                break;
            case 32:
                progressDialog.setMessage("设置发现遥控阈值……");
                // The remote control field supplies both the discover threshold (operation 32) and
                // the disconnect threshold (operation 33). The click handlers check only that the
                // text is an integer, not its range.
                edenApi.seLctDiscoverRemoteControlRssiThreshold(Integer.parseInt(etYkRssi.getText().toString()), new OnDiscoverRemoteControlRssiThresholdCallback() {
                    @Override
                    public void onResult(int i, String s) {
                        progressDialog.dismiss();
                        edenApi.disConnect(device);
                        if (i == 0) {
                            ToastUtils.showShort("设置发现遥控阈值成功");
                        } else {
                            showResultDialog("设置发现遥控阈值", "code = " + i + " -- " + s);
                        }
                    }
                });
                break;
            case 33:
                progressDialog.setMessage("设置断开遥控阈值……");
                edenApi.setLcDisconnectRemoteControlRssiThreshold(Integer.parseInt(etYkRssi.getText().toString()), new OnDisconnectRemoteControlRssiThresholdCallback() {
                    @Override
                    public void onResult(int i, String s) {
                        progressDialog.dismiss();
                        edenApi.disConnect(device);
                        if (i == 0) {
                            ToastUtils.showShort("设置断开遥控阈值成功");
                        } else {
                            showResultDialog("设置断开遥控阈值阈值", "code = " + i + " -- " + s);
                        }
                    }
                });
                break;

        }
    }


    /**
     * Delivered on the main thread, so scanAndExecute can show the progress dialog directly.
     * isDirectTest, set by whichever test button last loaded floors, picks operation 8 when true
     * and 9 when false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectFloorEvent(StringHolder stringHolder) {
        selectedFloorId = stringHolder.getValue();
        if (isDirectTest) {
            scanAndExecute(8);
        } else {
            scanAndExecute(9);
        }
    }

    @OnClick(R.id.btn_read_firmware_version)
    public void readFirmwareVersion() {
        scanAndExecute(1);
    }

    @OnClick(R.id.btn_read_lift_controller_status)
    public void readLiftControllerStatus() {
        scanAndExecute(5);
    }

    @OnClick(R.id.btn_lift_controller_real_time)
    public void readLiftControllerRealTime() {
        scanAndExecute(2);
    }


    @OnClick(R.id.btn_lift_controller_open_time)
    public void readLiftControllerOpenTime() {
        scanAndExecute(3);
    }

    @OnClick(R.id.btn_set_execution_mode)
    public void setDirectMode() {
        scanAndExecute(17);
    }

    @OnClick(R.id.btn_set_open_mode)
    public void setOpenMode() {
        scanAndExecute(18);
    }

    @OnClick(R.id.btn_read_execution_mode)
    public void readExecutionMode() {
        scanAndExecute(16);
    }




    @OnClick(R.id.btn_read_open_duration)
    public void readOpenDuration() {
        scanAndExecute(12);
    }

    @OnClick(R.id.btn_sync_lift_controller_time)
    public void syncLiftControllerTime() {
        scanAndExecute(4);
    }

    /**
     * Both buttons share one field and one check. The text only has to parse as an int, with no
     * range limit, before the matching operation (30 or 31) starts.
     */
    @OnClick({
            R.id.btn_discover_lift_caller,
            R.id.btn_disconnect_lift_caller
    })
    public void setHtRssi(View view) {
        switch (view.getId()) {
            case R.id.btn_discover_lift_caller:
                //设置发现呼梯模块阈值
                if (parseIntOrNull(etHtRssi.getText().toString()) == null) {
                    ToastUtils.showShort("请输入呼梯模块RSSI阈值");
                    return;
                }
                scanAndExecute(30);
                break;
            case R.id.btn_disconnect_lift_caller:
                //设置断开呼梯模块阈值
                if (parseIntOrNull(etHtRssi.getText().toString()) == null) {
                    ToastUtils.showShort("请输入呼梯模块RSSI阈值");
                    return;
                }
                scanAndExecute(31);

                break;

        }
    }

    /**
     * Same shape as setHtRssi, for the remote control field and operations 32 and 33.
     */
    @OnClick({
            R.id.btn_discover_remote_control,
            R.id.btn_disconnect_remote_control
    })
    public void setYkRssi(View view) {
        switch (view.getId()) {
            case R.id.btn_discover_remote_control:
                //设置发现遥控阈值
                if (parseIntOrNull(etYkRssi.getText().toString()) == null) {
                    ToastUtils.showShort("请输入遥控RSSI阈值");
                    return;
                }
                scanAndExecute(32);

                break;
            case R.id.btn_disconnect_remote_control:
                //设置断开遥控阈值
                if (parseIntOrNull(etYkRssi.getText().toString()) == null) {
                    ToastUtils.showShort("请输入遥控RSSI阈值");
                    return;
                }
                scanAndExecute(33);

                break;

        }
    }


    @OnClick(R.id.btn_read_current_rssi_threshold)
    public void readCurrentRSSI() {
        scanAndExecute(10);
    }

    @OnClick(R.id.btn_read_feedback_duration)
    public void readFeedbackDuration() {
        scanAndExecute(14);
    }

    @OnClick(R.id.btn_set_feedback_duration)
    public void setFeedbackDuration() {
        // The text is checked and parsed here, at click time, and the result is kept in a field.
        // Operation 15 runs only after the asynchronous scan and connection, so the value it sends
        // is the one stored here.
        String feedbackDurationString = mFeedbackDurationView.getText().toString();
        if (parseIntOrNull(feedbackDurationString) == null) {
            ToastUtils.showShort("请输入执行成功后广播时长");
            return;
        }

        // Accepts 2 to 60 inclusive.
        if (Integer.parseInt(feedbackDurationString) < 2 || Integer.parseInt(feedbackDurationString) > 60) {
            ToastUtils.showShort("广播时长范围在2-60");
            return;
        }

        feedbackDuration = Integer.parseInt(feedbackDurationString);
        scanAndExecute(15);
    }


    /**
     * Maps the read button to operation 20 and the set button to operation 19. The set path
     * depends on corpCardConfig having been delivered.
     */
    @OnClick({
            R.id.btn_read_house_id,
            R.id.btn_set_house_id,
    })
    public void setHouseId(View view) {
        switch (view.getId()) {
            case R.id.btn_read_house_id:
                scanAndExecute(20);
                break;
            case R.id.btn_set_house_id:
                scanAndExecute(19);
                break;
        }
    }

    /**
     * Maps the read button to operation 22 and the set button to operation 21. Operation 21 writes
     * ecGroupNumber from the arguments, not any typed value.
     */
    @OnClick({
            R.id.btn_read_device_group_id,
            R.id.btn_set_device_group_id,
    })
    public void setDeviceGroupId(View view) {
        switch (view.getId()) {
            case R.id.btn_read_device_group_id:
                scanAndExecute(22);
                break;
            case R.id.btn_set_device_group_id:
                scanAndExecute(21);
                break;
        }
    }

    /**
     * Maps the read button to operation 24 and the set button to operation 23. Operation 23 writes
     * the sector number from the card config.
     */
    @OnClick({
            R.id.btn_read_sector_id,
            R.id.btn_set_sector_id,
    })
    public void setSectorId(View view) {
        switch (view.getId()) {
            case R.id.btn_read_sector_id:
                scanAndExecute(24);
                break;
            case R.id.btn_set_sector_id:
                scanAndExecute(23);
                break;
        }
    }

    @OnClick({
            R.id.btn_read_three_id,
            R.id.btn_set_three_id,
    })
    public void setThreeId(View view) {
        switch (view.getId()) {
            case R.id.btn_read_three_id:
                scanAndExecute(26);
                break;
            case R.id.btn_set_three_id:
                if (parseIntOrNull(etThreeContent.getText().toString()) == null) {
                    ToastUtils.showShort("请输入有效的第三方ID");
                    return;
                }
                // Accepts 1 through 16777214. For example, 16777215 and 0 are rejected with the
                // same toast, while 16777214 starts operation 25.
                if (Integer.parseInt(etThreeContent.getText().toString()) >= 16777215
                        || Integer.parseInt(etThreeContent.getText().toString()) <= 0) {
                    ToastUtils.showShort("请输入有效的第三方ID");
                    return;
                }
                scanAndExecute(25);
                break;
        }
    }

    /**
     * Add and delete both need an integer id in the field, which operations 27 and 28 parse again
     * after connecting. Clear needs no id.
     */
    @OnClick({
            R.id.btn_add_black_list,
            R.id.btn_delete_black_list,
            R.id.btn_clear_black_list,
    })
    public void setBlackList(View view) {
        switch (view.getId()) {
            case R.id.btn_add_black_list:
                if (parseIntOrNull(etBlackListContent.getText().toString()) == null) {
                    ToastUtils.showShort("请输入要添加的黑名单ID");
                    return;
                }
                scanAndExecute(27);
                break;
            case R.id.btn_delete_black_list:
                if (parseIntOrNull(etBlackListContent.getText().toString()) == null) {
                    ToastUtils.showShort("请输入要删除的黑名单ID");
                    return;
                }
                scanAndExecute(28);
                break;
            case R.id.btn_clear_black_list:
                scanAndExecute(29);
                break;
        }
    }


    @OnClick(R.id.btn_set_rssi_threshold)
    public void setRSSIThreshold() {
        String rssiThresholdString = mRSSIThresholdView.getText().toString();
        if (parseIntOrNull(rssiThresholdString) == null) {
            ToastUtils.showShort("请输入要设置的阈值");
            return;
        }
        // Accepts 30 through 105 inclusive. For example, 29 and 106 are rejected, while 30 and 105
        // are stored and sent by operation 11.
        if (Integer.parseInt(rssiThresholdString) < 30 || Integer.parseInt(rssiThresholdString) > 105) {
            ToastUtils.showShort("广播阈值范围在30-105");
            return;
        }
        broadcastRssiThreshold = Integer.parseInt(rssiThresholdString);
        scanAndExecute(11);
    }

    @OnClick(R.id.btn_set_open_duration)
    public void setOpenDuration() {
        String openDurationString = mOpenDurationView.getText().toString();
        if (parseIntOrNull(openDurationString) == null) {
            ToastUtils.showShort("请输入非直达按钮开放时长");
            return;
        }

        // Accepts 5 through 60 inclusive. For example, 4 is rejected, while 5 is stored for
        // operation 13.
        if (Integer.parseInt(openDurationString) < 5 || Integer.parseInt(openDurationString) > 60) {
            ToastUtils.showShort("开放时长范围在5-60");
            return;
        }
        openDuration = Integer.parseInt(openDurationString);
        scanAndExecute(13);
    }



    /**
     * Returns null for any text Integer.parseInt rejects. Examples are "" (an empty field), "12a",
     * " 5" (parseInt does not trim) and "2147483648" (beyond int range), while "+5" and "-3"
     * parse. Callers use it as a yes-or-no check and then call parseInt on the same string, which
     * then cannot throw.
     */
    private Integer parseIntOrNull(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // 显示结果 Dialog
    public void showResultDialog(final String title, final String message) {
        // Called from library callbacks that may run off the main thread, so the builder is
        // created and shown inside runOnUiThread. Every call shows a new dialog from the shared
        // builder with the title and message passed in.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (resultDialogBuilder == null) {
                    resultDialogBuilder = new AlertDialog.Builder(activity);
                }
                resultDialogBuilder.setTitle(title)
                        .setMessage(message)
                        .setPositiveButton("确定", null)
                        .show();
            }
        });
    }

    /**
     * Asks for confirmation before unbinding the device with the given MAC through the presenter.
     */
    public void showUnbindConfirmDialog(final String mac) {
        new AlertDialog.Builder(activity)
                .setMessage("确定要解绑当前梯控？（重置当前门禁锁会删除已发送的钥匙）")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The unbind itself is left to the presenter. When it finishes, it reaches
                        // showControllerUnbound, which shows a toast and finishes the activity.
                        // The cancel button has a null listener, so it only closes the dialog.
                        presenter.unbindDevice(mac);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }


}
