/*
 * Scans for Bluetooth devices through the application's EdenApi, lists only those reporting lock
 * version "5", and binds a tapped device to a room. Scan callbacks are applied on the UI thread to
 * the parallel devices and addresses lists behind the RecyclerView adapter. Meanwhile refreshTask
 * re-arms a flag every 2000 ms that lets one changed row redraw. Tapping a row stops the scan,
 * connects, and hands the device to the injected presenter; the DeviceTokenView callbacks then
 * resolve a room id from the token and cipher id and ask the presenter to bind it. initViews
 * depends on the bluetoothAdapter that initData sets, and either prompts for Bluetooth or starts
 * scanning.
 */
package com.syvevan.admin.mvp.property.fragment;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarolia.library.EdenApi;
import com.brarolia.library.api.OnConnectCallback;
import com.brarolia.library.api.OnFoundDeviceListener;
import com.brarolia.library.api.OnGetRoomIdByCipherIdCallback;
import com.brarolia.library.module.Device;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.data.DataSuperToken;
import com.syvevan.admin.core.BaseBindingFragment;
import com.syvevan.admin.databinding.PropertyFragmentBinding;
import com.syvevan.admin.di.component.DeviceTokenView;
import com.syvevan.admin.di.component.PropertyComponentImpl;
import com.syvevan.admin.di.component.ViewModule;
import com.syvevan.admin.di.presenter.DeviceBindPresenter;
import com.syvevan.admin.holder.StopScanEvent;
import com.syvevan.admin.mvp.lock.adapter.DeviceAdapter;
import com.syvevan.admin.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddCardSenderFragment extends BaseBindingFragment<PropertyFragmentBinding> implements DeviceTokenView {

    /**
     * Obtained from ZkApplication in startScan and null when the application has none; toggleScan
     * and showDeviceToken check for that, and onDestroy nulls it after stopping the scan and
     * disconnecting.
     */
    private EdenApi edenApi;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * devices and addresses are parallel: addresses.get(i) is the Bluetooth address of
     * devices.get(i). Both are appended together and cleared together, so addresses.indexOf gives
     * the adapter position of a device.
     */
    private List<Device> devices = new ArrayList<>();
    private List<String> addresses = new ArrayList<>();

    private Handler handler;

    /**
     * Starts true because initViews begins scanning directly; found-device callbacks are dropped
     * while it is false, and toggleScan reads it to choose between stopping and starting.
     */
    private boolean scanning = true;
    /**
     * Set by refreshTask and consumed by the first row update after it, so at most one existing
     * row is redrawn per 2000 ms tick; new devices are inserted regardless.
     */
    private boolean refreshDue = false;
    private DeviceAdapter deviceAdapter;
    /**
     * Set on a successful connection and handed to disConnect in onDestroy.
     */
    private Device connectedDevice;

    /**
     * Not assigned anywhere in this class; initPresenter runs the component injection for this
     * fragment.
     */
    DeviceBindPresenter presenter;

    public static AddCardSenderFragment newInstance() {
        AddCardSenderFragment fragment = new AddCardSenderFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Applies one scan result: a new address appends a row, while a known address replaces the
     * stored Device only when its RSSI band or setting mode changed, and redraws that row only if
     * refreshDue is set.
     */
    private class DeviceFoundTask implements Runnable {
        private Device device;

        private DeviceFoundTask(Device device) {
            this.device = device;
        }

        @Override
        public void run() {
            // Devices with any other lock version, or none, are ignored.
            if ("5".equals(device.getLockVersion())) {
                String address = device.getBluetoothDevice().getAddress();
                if (!addresses.contains(address)) {
                    addresses.add(address);
                    devices.add(device);
                    if (devices.size() > 0) {
                        deviceAdapter.notifyItemInserted(devices.size() - 1);
                    }
                } else {
                    // Example: addresses [A, B] and a new report for B gives index 1, so
                    // devices.get(1) is the earlier report for B.
                    int index = addresses.indexOf(address);
                    Device existDevice = devices.get(index);
                    if (isRssiBucketChanged(existDevice.getRssi(), device.getRssi())
                            || existDevice.isSettingMode() != device.isSettingMode()) {
                        // The stored Device is replaced even when refreshDue is false, so the row
                        // shows the newest values the next time it is notified.
                        devices.set(index, device);
                        if (refreshDue) {
                            refreshDue = false;
                            if (devices.size() > index) {
                                deviceAdapter.notifyItemChanged(index);
                            }
                        }
                    }
                }
            }
        }
    }

    // allows one row refresh of an already listed device every 2 seconds
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            refreshDue = true;
            // Reposts itself, so the loop runs until removeCallbacks in toggleScan, stopScan or
            // onDestroy; toggleScan posts it again when scanning restarts.
            handler.postDelayed(this, 2000);
        }
    };

    /**
     * Called when a new scan starts so earlier results and a pending refresh flag don't carry
     * over.
     */
    private void clearDevices() {
        addresses.clear();
        devices.clear();
        deviceAdapter.notifyDataSetChanged();
        refreshDue = false;
    }

    private void connectDevice(Device device) {
        // Forcing scanning to true makes toggleScan take its stop branch whatever the current
        // state, so scanning and the refresh loop end before the connection starts.
        scanning = true;
        toggleScan();
        edenApi.connectDevice1(device, 8000, new OnConnectCallback() {
            @Override
            public void connectError(int errorCode, String errorMessage) {
                ToastUtils.showShort(errorMessage);
                progressDialog.dismiss();
            }

            @Override
            public void connectSuccess(Device device) {
                connectedDevice = device;
                presenter.loadTokenForDevice(device);
            }
        });
    }

    private void startScan() {
        binding.scanView.startScanAnimation();
        // Fetched on each call, so a scan started after the Bluetooth prompt uses the
        // application's current instance.
        edenApi = ZkApplication.getInstance(activity).getEdenApi();
        if (edenApi == null) {
            ToastUtils.showShort(R.string.eden_api_not_init);
            return;
        }
        edenApi.startScanDevice();
        // Reports are posted to the UI thread because DeviceFoundTask changes the adapter; reports
        // arriving while scanning is false are dropped.
        edenApi.setOnFoundDeviceListener(new OnFoundDeviceListener() {
            @Override
            public void foundDevice(Device device) {
                if (scanning) {
                    activity.runOnUiThread(new DeviceFoundTask(device));
                }
            }
        });
    }

    private void showBluetoothDialog() {
        new AlertDialog.Builder(activity)
                .setMessage("请打开蓝牙，否则程序将无法正常工作")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // enable() returning false falls back to the system enable request, whose
                        // answer reaches onActivityResult with request code 100; true starts
                        // scanning straight away.
                        if (!bluetoothAdapter.enable()) {
                            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivityForResult(intent, 100);
                        } else {
                            startScan();
                        }
                        dialog.cancel();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining leaves the screen, since scanning needs Bluetooth.
                        activity.finish();
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A refused request reopens the prompt, so the user ends either with Bluetooth on and a
        // scan running or with the activity finished.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                this.startScan();
            } else {
                showBluetoothDialog();
            }
        }
    }

    /**
     * Ends a successful bind: closes the activity and posts ADD_CARD_SENDER_SUCCESS_MSG.
     */
    @Override
    public void showDeviceBound() {
        progressDialog.dismiss();
        activity.finish();
        org.greenrobot.eventbus.EventBus.getDefault().post("ADD_CARD_SENDER_SUCCESS_MSG");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // handler is only created in initViews.
        if (handler != null) {
            handler.removeCallbacks(refreshTask);
        }
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        // Scanning is stopped and the connected device released before edenApi is dropped.
        if (edenApi != null) {
            edenApi.stopScanDevice();
            edenApi.disConnect(connectedDevice);
            edenApi = null;
        }
    }

    @Override
    protected void initData() {
        // A device without Bluetooth hardware returns null; the activity finishes and initViews
        // skips scanning by its own null check.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            ToastUtils.showLong("蓝牙模块初始化失败，请检查手机蓝牙设置");
            activity.finish();
        }
    }

    @Override
    protected void initViews() {
        binding.setLifecycleOwner(this);
        binding.setPresenter(this);

        handler = new Handler();
        // Starts the refresh loop together with the first scan, matching scanning's initial true.
        handler.postDelayed(refreshTask, 2000);

        deviceAdapter = new DeviceAdapter(devices);
        deviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                progressDialog.setMessage("正在连接设备中...");
                progressDialog.show();
                // position indexes devices directly because the adapter was built on the same
                // list.
                connectDevice(devices.get(position));
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new DividerDecoration(getContext(), LinearLayout.VERTICAL, 1, androidx.core.content.ContextCompat.getColor(activity, R.color.lineDrawer)));
        binding.recyclerView.setAdapter(deviceAdapter);
        if (bluetoothAdapter == null) {
            return;
        }
        if (!bluetoothAdapter.isEnabled()) {
            showBluetoothDialog();
        } else {
            startScan();
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initPresenter() {
        PropertyComponentImpl.builder()
                .module(new ViewModule(this))
                .appComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build()
                .injectPropertyDeviceTokenFragment(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_property_send_card_add;
    }

    @Override
    public void showBindFailed() {
        progressDialog.dismiss();
    }

    @Override
    public void showDeviceToken(DataSuperToken token, Device device) {
        // edenApi is null before a successful startScan and after onDestroy.
        if (edenApi == null) {
            return;
        }
        progressDialog.setMessage("连接成功，正在添加设备...");
        // Looks up a room from the super-user token and the device's cipher id; errorCode 0 passes
        // the room id to presenter.bindRoomDevice, any other code shows the message and closes the
        // progress dialog.
        edenApi.getRoomIdByCipherId(token.getSuperUserToken(), device.getCipherId(), new OnGetRoomIdByCipherIdCallback() {
            @Override
            public void onGetRoomIdByCipherIdCallback(int errorCode, String errorMessage, String roomId, String cipherId) {
                if (errorCode == 0) {
                    presenter.bindRoomDevice(roomId, device);
                } else {
                    ToastUtils.showShort(errorMessage);
                    progressDialog.dismiss();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopScan(StopScanEvent event) {
        scanning = false;
        binding.titleView.setText("重新扫描");
        handler.removeCallbacks(refreshTask);
        if (devices.size() <= 0) {
            View emptyView = activity.getLayoutInflater().inflate(R.layout.no_device_layout, null);
            TextView textView = emptyView.findViewById(R.id.text_view);
            textView.setText("暂未扫描到设备");
            deviceAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * Flips between stopped and scanning; starting clears the list first so rows come only from
     * the new scan. Without edenApi nothing can scan, so the activity finishes.
     */
    public void toggleScan() {
        if (edenApi == null) {
            ToastUtils.showShort(R.string.eden_api_not_init);
            activity.finish();
            return;
        }
        if (scanning) {
            scanning = false;
            binding.titleView.setText("开始扫描");
            binding.scanView.stopScanAnimation();
            edenApi.stopScanDevice();
            handler.removeCallbacks(refreshTask);
        } else {
            scanning = true;
            binding.titleView.setText("停止扫描");
            clearDevices();
            binding.scanView.startScanAnimation();
            edenApi.startScanDevice();
            handler.postDelayed(refreshTask, 2000);
        }
    }

    // true when the new RSSI falls into a different signal-strength band than the old one
    private boolean isRssiBucketChanged(int oldRssi, int newRssi) {
        // Bands are [-40, ∞), [-50, -40), [-60, -50), [-75, -60), [-90, -75) and below -90; each
        // branch returns true when newRssi leaves the old band. Example: old -45 lies in [-50,
        // -40); new -55 is below -50, so true, while new -48 gives false.
        if (oldRssi >= -40) {
            return newRssi < -40;
        } else if (oldRssi >= -50) {
            return newRssi < -50 || newRssi >= -40;
        } else if (oldRssi >= -60) {
            return newRssi < -60 || newRssi >= -50;
        } else if (oldRssi >= -75) {
            return newRssi < -75 || newRssi >= -60;
        } else if (oldRssi >= -90) {
            return newRssi < -90 || newRssi >= -75;
        } else {
            return oldRssi < -90 && newRssi >= -90;
        }
    }
}
