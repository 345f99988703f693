package com.syvevan.admin.apartment.presenter;

import com.google.gson.JsonObject;
import com.syvevan.admin.binding.WifiView;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.network.ZkApi;

/**
 * Presenter that binds a gateway, sending the Wi-Fi password it is given as "gateway_mac", and tells
 * the WifiView once the server accepts the change.
 */
public class GatewayBindPresenter {
    private WifiView view;
    private ZkApi api;

    public GatewayBindPresenter(WifiView view, ZkApi api) {
        this.view = view;
        this.api = api;
    }

    public void bindGateway(String networkPassword) {
        JsonObject params = new JsonObject();
        params.addProperty("gateway_mac", networkPassword);
        // setup_time is sent as whole seconds in a string, for example 1700000000123 ms becomes
        // "1700000000".
        params.addProperty("setup_time", String.valueOf(System.currentTimeMillis() / 1000));
        api.bindGateway(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp>(view.getContext()) {
                    @Override
                    public void onNext(Resp resp) {
                        view.onGatewayBound();
                    }
                });
    }

}
