/*
 * Binds scanned Bluetooth devices into lock_item rows. The lock version string selects a type
 * label and icon. The row then shows the Bluetooth device name, the lock MAC, a signal icon chosen
 * by RSSI band, and a "可连接" (connectable) marker when setting mode is 1.
 */
package com.syvevan.admin.mvp.lock.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarolia.library.module.Device;
import com.syvevan.admin.R;

import java.util.List;

public class DeviceAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {


    public DeviceAdapter(List<Device> data) {
        super(R.layout.lock_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Device item) {

        // A null version returns before anything is bound, so the name, MAC, signal and mode views
        // of that row are not set either.
        String lockVersion = item.getLockVersion();
        if (lockVersion == null) {
            return;
        }
        // "1" and "6" share the access-control label and icon. "4" and "5" share the ic_ec icon
        // but differ in label. Any unlisted version falls back to the same door-lock label and
        // icon as "0".
        switch (lockVersion) {
            case "0":
                helper.setText(R.id.lock_name, "门锁").setImageResource(R.id.lock_icon, R.drawable.ic_lock_lock);
                break;
            case "1":
            case "6":
                helper.setText(R.id.lock_name, "门禁").setImageResource(R.id.lock_icon, R.drawable.ic_lock_control);
                break;
            case "2":
                helper.setText(R.id.lock_name, "地锁").setImageResource(R.id.lock_icon, R.drawable.ic_parking_lock);
                break;
            case "4":
                helper.setText(R.id.lock_name, "梯控").setImageResource(R.id.lock_icon, R.drawable.ic_ec);
                break;
            case "5":
                helper.setText(R.id.lock_name, "发卡器").setImageResource(R.id.lock_icon, R.drawable.ic_ec);
                break;
            case "8":
                helper.setText(R.id.lock_name, "蓝牙标签").setImageResource(R.id.lock_icon, R.drawable.ic_lock_lock);
                break;
            case "10":
                helper.setText(R.id.lock_name, "呼梯模组").setImageResource(R.id.lock_icon, R.drawable.ic_lock_control);
                break;
            default:
                helper.setText(R.id.lock_name, "门锁").setImageResource(R.id.lock_icon, R.drawable.ic_lock_lock);
                break;
        }
        // The mac_address view receives the Bluetooth device name, and the available view receives
        // the lock MAC.
        helper.setText(R.id.mac_address, item.getBluetoothDevice().getName()).setText(R.id.available, item.getLockMac());

        // 按信号强度(RSSI)选择信号图标
        if (item.getRssi() >= -40) {
            // Thresholds are tested from strongest to weakest and the first match wins. For
            // example, -55 fails >= -50 but passes >= -60, giving ic_power_2. Anything below -90
            // shows the off icon.
            helper.setImageResource(R.id.signal, R.drawable.ic_power_4);
        } else if (item.getRssi() >= -50) {
            helper.setImageResource(R.id.signal, R.drawable.ic_power_3);
        } else if (item.getRssi() >= -60) {
            helper.setImageResource(R.id.signal, R.drawable.ic_power_2);
        } else if (item.getRssi() >= -75) {
            helper.setImageResource(R.id.signal, R.drawable.ic_power_1);
        } else if (item.getRssi() >= -90) {
            helper.setImageResource(R.id.signal, R.drawable.ic_power_0);
        } else {
            helper.setImageResource(R.id.signal, R.drawable.ic_power_off);
        }
        // Any value other than 1 clears the text, so a recycled row does not keep an earlier
        // "connectable" label.
        if (item.isSettingMode() == 1) {
            helper.setText(R.id.setting_mode, "可连接");
        } else {
            helper.setText(R.id.setting_mode, "");
        }
    }
}
