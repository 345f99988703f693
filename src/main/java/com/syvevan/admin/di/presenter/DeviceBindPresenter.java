/*
 * Binds a Bluetooth device to a room and fetches the token data needed for a device, reporting
 * each outcome to a DeviceTokenView. Requests run on the RxJava I/O scheduler and results reach
 * the view on the Android main thread.
 */
package com.syvevan.admin.di.presenter;

import com.google.gson.JsonObject;
import com.brarolia.library.module.Device;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataSuperToken;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.di.component.DeviceTokenView;
import com.syvevan.admin.network.ZkApi;

public class DeviceBindPresenter {
    private DeviceTokenView view;
    private ZkApi api;

    public DeviceBindPresenter(DeviceTokenView view, ZkApi api) {
        this.view = view;
        this.api = api;
    }

    public void bindRoomDevice(String roomId, Device device) {
        JsonObject params = new JsonObject();
        // roomId must hold a decimal integer. Otherwise Integer.valueOf throws
        // NumberFormatException before any request is sent.
        params.addProperty("room_id", Integer.valueOf(roomId));
        params.addProperty("name", device.getBluetoothDevice().getName());
        // Colons are stripped from the MAC, so a value such as AA:BB:CC:DD:EE:FF is sent as
        // AABBCCDDEEFF. The Bluetooth name is used for both name and model.
        params.addProperty("mac_address", device.getLockMac().replace(":", ""));
        params.addProperty("model", device.getBluetoothDevice().getName());
        api.initCardSender(params).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Resp>(view.getContext()) {
            @Override
            public void onNext(Resp resp) {
                view.showDeviceBound();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showBindFailed();
            }
        });
    }

    public void loadTokenForDevice(Device device) {
        api.prepareInitLock().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Resp<DataSuperToken>>(view.getContext()) {
            @Override
            public void onNext(Resp<DataSuperToken> resp) {
                // The same device is handed back to the view together with the token data.
                view.showDeviceToken(resp.getData(), device);
            }
        });
    }
}
