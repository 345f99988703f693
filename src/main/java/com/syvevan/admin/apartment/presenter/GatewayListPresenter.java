/*
 * Fetches the gateway list once per loadGatewayList call and shows it on a GatewayListView; errors
 * fall to ApiSubscriber's default handling, with no view callback.
 */
package com.syvevan.admin.apartment.presenter;

import com.syvevan.admin.binding.GatewayListView;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataApartmentGateway;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.network.ZkApi;

public class GatewayListPresenter {
    private GatewayListView view;
    private ZkApi api;

    public GatewayListPresenter(GatewayListView view, ZkApi api) {
        this.view = view;
        this.api = api;
    }

    public void loadGatewayList() {
        api.getGateways()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataApartmentGateway>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataApartmentGateway> resp) {
                        // Runs on the Android main thread because of observeOn, so showGateways
                        // receives the response's gateway list directly.
                        view.showGateways(resp.getData().getGatewayList());
                    }
                });
    }
}
