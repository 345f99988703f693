/*
 * Screen contract for showing a super token with its device, and whether binding the device
 * worked.
 */
package com.syvevan.admin.di.component;

import android.content.Context;

import com.brarolia.library.module.Device;
import com.syvevan.admin.bean.data.DataSuperToken;

public interface DeviceTokenView {
    Context getContext();
    void showDeviceToken(DataSuperToken dataSuperToken, Device device);
    void showDeviceBound();
    void showBindFailed();
}
