/*
 * Lets the user pick a 2.4 GHz Wi-Fi network, enter its password and hand both to a
 * DeviceConfigDialog. initViews preselects the current connection if it is on 2.4 GHz, and
 * checkLocationAndScan gates scanWifiNetworks, which fills a chooser dialog. connectWifi checks
 * the SSID, then the password, before it opens the dialog. Through this fragment as its listener,
 * the dialog calls onRequestConfig, which asks the injected GatewayBindPresenter to bind, and
 * onConfigFinished, which broadcasts success and closes the activity.
 */
package com.syvevan.admin.apartment.bind;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.binding.BindingComponent;
import com.syvevan.admin.binding.BindingModule;
import com.syvevan.admin.binding.WifiView;
import com.syvevan.admin.apartment.presenter.GatewayBindPresenter;
import com.syvevan.admin.core.BaseBindingKeyboardFragment;
import com.syvevan.admin.databinding.AbstractFormBinding;
import com.syvevan.admin.widget.DeviceConfigDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 连接通信基站界面 Fragment
 *
 */

public class WifiFragment extends BaseBindingKeyboardFragment<AbstractFormBinding> implements WifiView, DeviceConfigDialog.DeviceConfigListener {

    /**
     * Package-private so WifiFragmentBinder can assign it; onRequestConfig relies on initPresenter
     * having run first.
     */
    GatewayBindPresenter presenter;

    /**
     * Starts false, meaning masked; togglePasswordVisibility flips it only after it updates the
     * field and the label.
     */
    private boolean passwordVisible;

    /**
     * SSID of the chosen network without quotes; when it is null or empty, connectWifi stops with
     * a toast.
     */
    private String selectedSsid;

    private WifiManager wifiManager;

    /**
     * Holds only the 2.4 GHz results, in the same order as the chooser's items, so a dialog row
     * index maps straight into this list.
     */
    private List<ScanResult> scanResults = new ArrayList<>();

    public static WifiFragment newInstance() {
        Bundle args = new Bundle();
        WifiFragment fragment = new WifiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apartment_gateway_add_second;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        try {
            // Any failure here leaves wifiManager null; the check below turns that into a toast,
            // and the binding's view model is set only when a manager exists.
            wifiManager = (WifiManager) activity.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        if (null != wifiManager) {
            binding.setViewModel(this);
            if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // Only a 2.4 GHz current connection is preselected; otherwise the hint stays unset
                // and the user has to scan.
                if (is24GHz(wifiInfo.getFrequency())) {
                    selectedSsid = wifiInfo.getSSID();
                    if (!TextUtils.isEmpty(selectedSsid)) {
                        // WifiInfo.getSSID wraps a UTF-8 name in double quotes; for example,
                        // "Home" with its quotes (6 characters) becomes Home through substring(1,
                        // 5), and a name without quotes is kept as it is.
                        if ("\"".equals(selectedSsid.substring(0, 1))) {
                            if ("\"".equals(selectedSsid.substring(selectedSsid.length() - 1))) {
                                selectedSsid = selectedSsid.substring(1, selectedSsid.length() - 1);
                            }
                        }
                    }
                    binding.hintText.setText(selectedSsid);
                }
            } else {
                ToastUtils.showShort("WiFi不可用，请检查WiFi状态重试");
            }
        } else {
            ToastUtils.showShort("WiFi获取错误，请检查WiFi状态");
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onGatewayBound() {

    }

    private void scanWifiNetworks() {
        if (null != wifiManager) {
            if (wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
                ToastUtils.showShort("WiFi不可用，请检查WiFi状态重试");
                return;
            }
            // startScan only requests a scan, which runs asynchronously, so getScanResults returns
            // the latest results the system already holds.
            wifiManager.startScan();
            List<ScanResult> wifiList = wifiManager.getScanResults();
            if (wifiList != null && wifiList.size() > 0) {
                List<String> items = new ArrayList<>();
                // Cleared only when results exist, so an empty result keeps the previous list and
                // shows a toast instead.
                scanResults.clear();
                for (int i = 0; i < wifiList.size(); i++) {
                    ScanResult scanResult = wifiList.get(i);
                    // Networks outside 2.4 GHz are dropped from both lists together, which keeps
                    // their indexes aligned; if all of them are dropped, the dialog opens with no
                    // rows.
                    if (is24GHz(scanResult.frequency)) {
                        scanResults.add(scanResult);
                        items.add(scanResult.SSID);
                    }
                }
                Activity dialogContext = getContext();
                Objects.requireNonNull(dialogContext);
                new AlertDialog.Builder(dialogContext)
                        .setItems(items.toArray(new String[items.size()]), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the clicked row index and is valid here because both
                                // lists were filled in the same loop; ScanResult.SSID needs no
                                // quote stripping.
                                ScanResult item = scanResults.get(which);
                                binding.hintText.setText(item.SSID);
                                selectedSsid = item.SSID;
                            }
                        })
                        .create().show();
            } else {
                ToastUtils.showShort("暂无可用WiFi");
            }
        }
    }

    public void connectWifi() {
        // The SSID is checked before the password, so only the first missing value is reported.
        if (TextUtils.isEmpty(selectedSsid)) {
            ToastUtils.showShort("请选择WiFi");
            return;
        }
        String networkPassword = binding.inputField.getText().toString();
        if (TextUtils.isEmpty(networkPassword)) {
            ToastUtils.showShort("请输入WiFi密码");
            return;
        }
        // The dialog receives the SSID and password directly and reports back through this
        // fragment as its DeviceConfigListener.
        final DeviceConfigDialog deviceConfigDialog = new DeviceConfigDialog(activity, selectedSsid, networkPassword);
        deviceConfigDialog.setListener(this);
        deviceConfigDialog.show();
    }

    public void togglePasswordVisibility() {
        if (passwordVisible) {
            binding.inputField.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.subtitleText.setText("显示密码");
        } else {
            binding.inputField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.subtitleText.setText("隐藏密码");
        }
        // Example: from the initial false, the first call unmasks the text, labels the toggle
        // 隐藏密码, and then sets the flag to true.
        passwordVisible = !passwordVisible;
    }

    @Override
    protected void initPresenter() {
        BindingComponent.builder()
                .wifiModule(new BindingModule(this))
                .appComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build()
                .injectWifiFragment(this);
    }

    @Override
    public void onConfigFinished() {
        // Posts a plain String event on the default EventBus for any subscriber, then closes the
        // host activity.
        EventBus.getDefault().post("BIND_GATEWAY_SUCCESS");
        activity.finish();
    }

    public void checkLocationAndScan() {
        // From API 23 the GPS provider must be on before scanning; if it is off, only an
        // informational dialog appears and no scan runs.
        if (Build.VERSION.SDK_INT >= 23) {
            LocationManager lm = (LocationManager) activity.getApplication().getSystemService(Context.LOCATION_SERVICE);
            if (lm != null) {
                if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    new AlertDialog.Builder(activity)
                            .setMessage("获取Wifi列表需要开启GPS，请打开GPS开关")
                            .setPositiveButton(R.string.ok, null)
                            .create().show();
                    return;
                } else {
                    scanWifiNetworks();
                }
            } else {
                // Reached only when the location service came back null.
                ToastUtils.showShort("请检查手机权限状态后重试");
            }
        } else {
            scanWifiNetworks();
        }
    }

    @Override
    public void onRequestConfig(String networkPassword) {
        // Passes on the password the dialog hands back; only the password goes to the presenter
        // here.
        presenter.bindGateway(networkPassword);
    }

    /**
     * 判断wifi频段是否为2.4GHz
     */
    private boolean is24GHz(int centerFrequency) {
        // 2.4GHz频率是 2400-2483.5
        return centerFrequency > 2400 && centerFrequency < 2500;
    }
}
