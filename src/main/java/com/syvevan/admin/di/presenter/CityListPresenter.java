/*
 * Loads the city list for a CityView. The request runs on the RxJava I/O scheduler, and the list
 * or an error signal is delivered on the Android main thread.
 */
package com.syvevan.admin.di.presenter;

import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataCities;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.di.component.CityView;
import com.syvevan.admin.network.ZkApi;

import java.util.List;

public class CityListPresenter {
    private CityView view;
    private ZkApi api;

    public CityListPresenter(CityView view, ZkApi api) {
        this.view = view;
        this.api = api;
    }

    public void loadCities() {
        api.getCities().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Resp<DataCities>>(view.getContext()) {
            @Override
            public void onNext(Resp<DataCities> dataProperty) {
                // A reply with no data still reaches the view, as a null list, rather than being
                // treated as an error.
                List cities = null;
                if (null != dataProperty.getData()) {
                    cities = dataProperty.getData().getCityList();
                }
                view.showCities(cities);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After the base handler has run, the view is told that the load failed.
                view.showError();
            }
        });
    }
}
