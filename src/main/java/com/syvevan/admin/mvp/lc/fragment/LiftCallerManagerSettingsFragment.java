/*
 * Configures one lift-caller device over a Bluetooth-style device SDK: it sets remote-control and
 * lift RSSI thresholds, writes a floor, and reads or writes the community and device-group IDs.
 * Each button passes an action code to startOperation. That method scans for the device whose MAC
 * came in the arguments, connects, and hands over to performAction, which makes the one SDK call
 * the code selects and disconnects when that call reports back. The progress dialog follows this
 * chain, and after a connection disconnectDevice is where it is dismissed. Server data arrives
 * through the presenter: the card config supplies the community ID, and a floor list feeds a
 * choice dialog whose pick starts the floor action.
 */
package com.syvevan.admin.mvp.lc.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.brarolia.library.EdenApi;
import com.brarolia.library.api.OnConnectCallback;
import com.brarolia.library.api.OnDisconnectLiftControllerReadingHeadRssiThresholdCallback;
import com.brarolia.library.api.OnDisconnectRemoteControlRssiThresholdCallback;
import com.brarolia.library.api.OnDiscoverRemoteControlRssiThresholdCallback;
import com.brarolia.library.api.OnFoundDeviceListener;
import com.brarolia.library.api.OnLiftControllerFloorsCallback;
import com.brarolia.library.api.OnLiftControllerReadingHeadRssiThresholdCallback;
import com.brarolia.library.api.OnReadDeviceGroupIdCallback;
import com.brarolia.library.api.OnReadGroupIdCallback;
import com.brarolia.library.api.OnSetDeviceGroupIdCallback;
import com.brarolia.library.api.OnSetGroupIdCallback;
import com.brarolia.library.module.Device;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.Floor;
import com.syvevan.admin.bean.data.CorpCardConfigBean;
import com.syvevan.admin.core.KeyboardHideFragment;
import com.syvevan.admin.lift.inject.DaggerLiftControllerComponent;
import com.syvevan.admin.lift.inject.LiftControllerModule;
import com.syvevan.admin.lift.inject.LiftControllerView;
import com.syvevan.admin.elevator.presenter.CardConfigPresenter;
import com.syvevan.admin.widget.SelectFloorChoiceDialog;

import java.util.List;

import javax.inject.Inject;

/**
 * Keeps the target MAC and group values from newInstance, plus the last floor pick and the card
 * config, between a button press and the asynchronous SDK callback that uses them.
 */
public class LiftCallerManagerSettingsFragment extends KeyboardHideFragment implements LiftControllerView {

    @BindView(R.id.et_rssi_1)
    EditText etRssi1;
    @BindView(R.id.et_rssi_2)
    EditText etRssi2;
    @BindView(R.id.tv_house_description)
    TextView tvHouseDescription;
    @BindView(R.id.tv_device_group_description)
    TextView tvDeviceGroupDescription;

    /**
     * Stays null until initPresenter injects it, so nothing may call the presenter before that
     * injection has run.
     */
    @Inject
    CardConfigPresenter presenter;

    private EdenApi edenApi;

    /**
     * Set once in initData and never changed; only a found device whose lock MAC equals this
     * string is connected, so a null value, from missing arguments, matches no device.
     */
    private String deviceMac;
    private String ecGroupId;
    /**
     * Shown in the device-group label by initViews and written to the device by the
     * set-device-group action; it is 0 when the argument is missing.
     */
    private int ecGroupNumber;

    /**
     * These codes are the case labels in performAction. They are final with constant initialisers,
     * which makes them constants a switch can use. Every value must stay distinct, or two buttons
     * would run the same case.
     */
    private final int actionSetDiscoverRemoteRssi = 1;
    private final int actionSetDisconnectRemoteRssi = 2;
    private final int actionSetLiftDiscoverRssi = 3;
    private final int actionSetLiftDisconnectRssi = 4;
    private final int actionSetLiftFloors = 5;
    private final int actionReadFloorGroupId = 6; // 读取小区ID
    private final int actionSetFloorGroupId = 7; // 设置小区ID
    private final int actionReadDeviceGroupId = 8; // 读取设备组ID
    private final int actionSetDeviceGroupId = 9; // 设置设备组ID

    /**
     * Null until showCardConfig runs; the set-community action reads its community ID when the
     * device call is made.
     */
    private CorpCardConfigBean cardConfig;
    /**
     * One-based row index from the floor dialog; a pick at position 2 stores 3. The pair is read
     * only when actionSetLiftFloors reaches performAction after connecting.
     */
    private int selectedFloorNumber;
    private int selectedFloorValue;
    /**
     * Created on the first result dialog and reused for every later one.
     */
    private AlertDialog.Builder alertBuilder;

    /**
     * The three keys written here must match the keys initData reads, or the fragment falls back
     * to its defaults.
     */
    public static LiftCallerManagerSettingsFragment newInstance(String deviceMac, String deviceGroupId, int deviceGroupNumber) {
        Bundle args = new Bundle();
        args.putString("device_mac", deviceMac);
        args.putString("ec_group_id", deviceGroupId);
        args.putInt("ec_group_number", deviceGroupNumber);
        LiftCallerManagerSettingsFragment fragment = new LiftCallerManagerSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lift_caller_manager_settings;
    }

    @Override
    protected void initData() {
        // With no arguments the three fields keep their Java defaults, null, null and 0, not the
        // fallbacks given below.
        if (getArguments() != null) {
            deviceMac = getArguments().getString("device_mac", "");
            ecGroupId = getArguments().getString("ec_group_id", "");
            ecGroupNumber = getArguments().getInt("ec_group_number", 0);
        }
        // The same SDK instance serves scanning, connecting and every action, so listeners set on
        // it replace earlier ones.
        edenApi = ZkApplication.getInstance(activity).getEdenApi();
    }

    @Override
    protected void initViews() {
        // Shows the group number from the arguments before any device has been contacted.
        tvDeviceGroupDescription.setText("设备组ID：" + ecGroupNumber);
    }

    @Override
    protected void initListeners() {
        // Starts the config load; showCardConfig later stores the result and fills the community
        // label.
        presenter.loadCardConfig();
    }

    @Override
    public void onDestroy() {
        // A scan for a device that never showed up ends with the screen.
        if (edenApi != null) {
            edenApi.stopScanDevice();
        }
        super.onDestroy();
    }

    @Override
    public void showCardConfig(CorpCardConfigBean data) {
        cardConfig = data;
        // The label shows the ID the set-community action will later write, so the user can see it
        // before pressing the button.
        tvHouseDescription.setText("小区ID：" + cardConfig.getCommunity_id());
    }

    @Override
    protected void initPresenter() {
        // Builds the component with a module wrapping this fragment as its view and injects the
        // presenter field.
        DaggerLiftControllerComponent.builder()
                .setLiftControllerModule(new LiftControllerModule(this))
                .setAppComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build()
                .injectCallerManagerSettings(this);
    }

    @Override
    public void showFloors(List<Floor> data) {
        SelectFloorChoiceDialog dialog = new SelectFloorChoiceDialog(activity, data);
        dialog.setSelectedListener(new SelectFloorChoiceDialog.OnFloorSelectedListener() {
            @Override
            public void onFloorSelected(int position, int floor) {
                // The dialog position is zero-based, so the stored number is one more; the first
                // row gives 1.
                selectedFloorNumber = position + 1;
                selectedFloorValue = floor;
                // The device scan for the floor action starts only after a floor has been chosen.
                startOperation(actionSetLiftFloors);
            }
        });
        dialog.show();
    }

    @OnClick({R.id.btn_discover_remote, R.id.btn_disconnect_remote, R.id.btn_discover_lift, R.id.btn_disconnect_lift,
            R.id.btn_load_floors, R.id.btn_read_floor_group, R.id.btn_set_floor_group, R.id.btn_set_device_group, R.id.btn_read_device_group})
    public void onClick(View view) {
        // The RSSI buttons require text in their field and the set-ID buttons check their label.
        // Read buttons start directly, and the floor button only asks the server for floors.
        switch (view.getId()) {
            case R.id.btn_discover_remote:
                // Only emptiness is checked here. A value that is not a number reaches
                // Integer.parseInt in performAction, which drops the link and says so.
                if (TextUtils.isEmpty(etRssi1.getText().toString().trim())) {
                    ToastUtils.showShort("请输入内容");
                    return;
                }
                startOperation(actionSetDiscoverRemoteRssi);
                break;
            case R.id.btn_disconnect_remote:
                if (TextUtils.isEmpty(etRssi1.getText().toString().trim())) {
                    ToastUtils.showShort("请输入内容");
                    return;
                }
                startOperation(actionSetDisconnectRemoteRssi);
                break;
            case R.id.btn_discover_lift:
                if (TextUtils.isEmpty(etRssi2.getText().toString().trim())) {
                    ToastUtils.showShort("请输入内容");
                    return;
                }
                startOperation(actionSetLiftDiscoverRssi);
                break;
            case R.id.btn_disconnect_lift:
                if (TextUtils.isEmpty(etRssi2.getText().toString().trim())) {
                    ToastUtils.showShort("请输入内容");
                    return;
                }
                startOperation(actionSetLiftDisconnectRssi);
                break;
            case R.id.btn_load_floors:
                // Asks the presenter for this group's floors; showFloors turns a list into the
                // choice dialog that starts the floor action.
                presenter.loadFloors(ecGroupId);
                break;
            case R.id.btn_read_floor_group:
                startOperation(actionReadFloorGroupId);
                break;
            case R.id.btn_set_floor_group:
                if (tvHouseDescription.getText().toString().trim().isEmpty()) {
                    ToastUtils.showShort("接口请求失败，请重新进入该界面");
                    return;
                }
                startOperation(actionSetFloorGroupId);
                break;
            case R.id.btn_set_device_group:
                if (tvDeviceGroupDescription.getText().toString().trim().isEmpty()) {
                    ToastUtils.showShort("接口请求失败，请重新进入该界面");
                    return;
                }
                startOperation(actionSetDeviceGroupId);
                break;
            case R.id.btn_read_device_group:
                startOperation(actionReadDeviceGroupId);
                break;
        }
    }

    /**
     * Each call replaces the found-device listener, so only the most recent action is carried out.
     * The scan stops when the target MAC is seen or the screen is destroyed. If the device is never
     * found, the progress dialog stays up until the user cancels it.
     */
    public void startOperation(final int action) {
        // The same progress dialog is re-labelled at each stage: searching, connecting, then the
        // action itself.
        progressDialog.setMessage("正在寻找设备……");
        progressDialog.show();
        edenApi.setOnFoundDeviceListener(new OnFoundDeviceListener() {
            @Override
            public void foundDevice(Device device) {
                // The comparison is on the full MAC string, so the value from the arguments must
                // use the same format the SDK reports.
                if (device.getLockMac().equals(deviceMac)) {
                    // Scanning is stopped before connecting, so it does not keep running alongside
                    // the connection.
                    edenApi.stopScanDevice();
                    connectDevice(device, action);
                }
            }
        });
        edenApi.startScanDevice();
    }

    private void connectDevice(final Device device, final int action) {
        // A null device is ignored and the progress dialog keeps its searching message.
        if (device == null) return;
        progressDialog.setMessage("正在连接设备……");
        progressDialog.show();
        // Passes an 8000 ms connect timeout; connectError reports failure as a code and a message.
        edenApi.connectDevice1(device, 8000L, new OnConnectCallback() {
            @Override
            public void connectError(int code, String csg) {
                // No link exists on this path, so only the dialog is dismissed and the SDK message
                // is shown.
                progressDialog.dismiss();
                ToastUtils.showShort(csg);
            }

            @Override
            public void connectSuccess(Device device) {
                progressDialog.setMessage("设备连接成功,操作中……");
                // The action runs only inside the success callback, after the link is up.
                performAction(device, action);
            }
        });
    }

    /**
     * Each case starts one SDK call and returns. Its callback first calls disconnectDevice, then
     * shows a toast for code 0 or a dialog with the code and message for anything else.
     */
    private void performAction(Device device, int action) {
        // Only the parseInt calls in the four threshold cases can throw NumberFormatException
        // inside this block.
        try {
        switch (action) {
            case actionSetDiscoverRemoteRssi:
                progressDialog.setMessage("设置发现遥控阈值……");
                // The field is trimmed before parsing, as onClick trimmed the value before its
                // empty check. A value that is not a number is handled after the switch.
                edenApi.setDiscoverRemoteControlRssiThreshold(Integer.parseInt(etRssi1.getText().toString().trim()),
                        new OnDiscoverRemoteControlRssiThresholdCallback() {
                            @Override
                            public void onResult(int i, String s) {
                                disconnectDevice(device);
                                // Code 0 counts as success in every callback here; any other code
                                // is shown in full.
                                if (i == 0) {
                                    ToastUtils.showShort("设置发现遥控阈值成功");
                                } else {
                                    showResultDialog("设置发现遥控阈值", "code = " + i + " -- " + s);
                                }
                            }
                        });
                break;
            case actionSetDisconnectRemoteRssi:
                progressDialog.setMessage("设置断开遥控阈值……");
                edenApi.setDisconnectRemoteControlRssiThreshold(Integer.parseInt(etRssi1.getText().toString().trim()),
                        new OnDisconnectRemoteControlRssiThresholdCallback() {
                            @Override
                            public void onResult(int i, String s) {
                                disconnectDevice(device);
                                if (i == 0) {
                                    ToastUtils.showShort("设置断开遥控阈值成功");
                                } else {
                                    showResultDialog("设置断开遥控阈值", "code = " + i + " -- " + s);
                                }
                            }
                        });
                break;
            case actionSetLiftDiscoverRssi:
                progressDialog.setMessage("设置发现梯控阈值……");
                edenApi.setLiftControllerReadingHeadRssiThreshold(Integer.parseInt(etRssi2.getText().toString().trim()),
                        new OnLiftControllerReadingHeadRssiThresholdCallback() {
                            @Override
                            public void onResult(int i, String s) {
                                disconnectDevice(device);
                                if (i == 0) {
                                    ToastUtils.showShort("设置发现梯控阈值成功");
                                } else {
                                    showResultDialog("设置发现梯控阈值", "code = " + i + " -- " + s);
                                }
                            }
                        });
                break;
            case actionSetLiftDisconnectRssi:
                progressDialog.setMessage("设置断开梯控阈值……");
                edenApi.setDisconnectLiftControllerReadingHeadRssiThreshold(Integer.parseInt(etRssi2.getText().toString().trim()),
                        new OnDisconnectLiftControllerReadingHeadRssiThresholdCallback() {
                            @Override
                            public void onResult(int i, String s) {
                                disconnectDevice(device);
                                if (i == 0) {
                                    ToastUtils.showShort("设置断开梯控阈值成功");
                                } else {
                                    showResultDialog("设置断开梯控阈值", "code = " + i + " -- " + s);
                                }
                            }
                        });
                break;
            case actionSetLiftFloors:
                progressDialog.setMessage("设置楼层信息……");
                // Sends the one-based position and the floor value the dialog stored for this
                // pick.
                edenApi.setLiftControllerFloors(selectedFloorNumber, selectedFloorValue,
                        new OnLiftControllerFloorsCallback() {
                            @Override
                            public void onResult(int i, String s) {
                                disconnectDevice(device);
                                if (i == 0) {
                                    ToastUtils.showShort("设置楼层信息成功");
                                } else {
                                    showResultDialog("设置楼层信息", "code = " + i + " -- " + s);
                                }
                            }
                        });
                break;
            case actionReadFloorGroupId:
                progressDialog.setMessage("正在获取小区ID……");
                edenApi.readFloorGroupId(new OnReadGroupIdCallback() {
                    @Override
                    public void onReadGroupIdCallback(int resultCode, String msg, long groupId) {
                        disconnectDevice(device);
                        if (resultCode == 0) {
                            // A group ID of -1 gets its own message instead of the number.
                            if (groupId == -1) {
                                showResultDialog("获取小区ID", "设备未设置小区ID");
                            } else {
                                showResultDialog("获取小区ID", "设备内小区ID：" + groupId);
                            }
                        } else {
                            showResultDialog("获取小区ID", "code = " + resultCode + " -- " + msg);
                        }
                    }
                });
                break;
            case actionSetFloorGroupId:
                progressDialog.setMessage("正在设置小区ID……");
                // Requires showCardConfig to have run; the value written is the same community ID
                // shown in the label.
                edenApi.setFloorGroupId(cardConfig.getCommunity_id(), new OnSetGroupIdCallback() {
                    @Override
                    public void onSetGroupIdCallback(int errorCode, String msg) {
                        disconnectDevice(device);
                        if (errorCode == 0) {
                            ToastUtils.showShort("设置小区ID成功");
                        } else {
                            showResultDialog("设置小区ID", "code = " + errorCode + " -- " + msg);
                        }
                    }
                });
                break;
            case actionReadDeviceGroupId:
                progressDialog.setMessage("正在获取设备组ID……");
                edenApi.readFloorDeviceGroupId(new OnReadDeviceGroupIdCallback() {
                    @Override
                    public void readDeviceGroupId(int resultCode, String msg, int deviceGroupId) {
                        disconnectDevice(device);
                        if (resultCode == 0) {
                            // A device group ID of 65535 gets its own message instead of the
                            // number.
                            if (deviceGroupId == 65535) {
                                showResultDialog("获取设备组ID", "设备未设置设备组ID");
                            } else {
                                showResultDialog("获取设备组ID", "设备内设备组ID：" + deviceGroupId);
                            }
                        } else {
                            showResultDialog("获取设备组ID", "code = " + resultCode + " -- " + msg);
                        }
                    }
                });
                break;
            case actionSetDeviceGroupId:
                progressDialog.setMessage("正在设置设备组ID……");
                // Writes the group number from the arguments, the same value initViews shows.
                edenApi.setFloorDeviceGroupId(ecGroupNumber, new OnSetDeviceGroupIdCallback() {
                    @Override
                    public void OnSetDeviceGroupIdCallback(int errorCode, String msg) {
                        disconnectDevice(device);
                        if (errorCode == 0) {
                            ToastUtils.showShort("设置设备组ID成功");
                        } else {
                            showResultDialog("设置设备组ID", "code = " + errorCode + " -- " + msg);
                        }
                    }
                });
                break;
        }
        } catch (NumberFormatException e) {
            // The link is already open when parsing fails, so it is closed before the toast; input
            // such as "12a" ends here.
            disconnectDevice(device);
            ToastUtils.showShort("请输入有效数字");
        }
    }

    /**
     * Every result path after a successful connect ends here, closing the progress dialog and
     * releasing the link.
     */
    private void disconnectDevice(Device device) {
        progressDialog.dismiss();
        edenApi.disConnect(device);
    }

    /**
     * Posts to the UI thread, so any thread may call this. Each call sets a new title and message
     * on the shared builder and shows a fresh dialog whose button only closes it.
     */
    public void showResultDialog(final String title, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (alertBuilder == null) {
                    alertBuilder = new AlertDialog.Builder(activity);
                }
                alertBuilder.setTitle(title).setMessage(message).setPositiveButton("确定", null).show();
            }
        });
    }
}
