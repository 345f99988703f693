/*
 * Gathers the lock-management calls for a CorpCardView: a city weather subscription, setting and
 * clearing the Xg QR code for a lock, and loading the corp card config and the token data. Each
 * method builds its own request, shares no state with the others and reports through its own view
 * callbacks. Most failure paths only dismiss the progress indicator. Requests run on the RxJava
 * I/O scheduler and results reach the view on the Android main thread.
 */
package com.syvevan.admin.di.presenter;

import com.google.gson.JsonObject;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.CorpCardConfigBean;
import com.syvevan.admin.bean.data.DataSuperToken;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.di.component.CorpCardView;
import com.syvevan.admin.network.ZkApi;

public class LockManagePresenter {
    private CorpCardView view;
    private ZkApi api;

    public LockManagePresenter(CorpCardView view, ZkApi api) {
        this.view = view;
        this.api = api;
    }

    /**
     * Sends the city id with status fixed at 1. Success calls showCityWeatherSubscribed and failure
     * calls showCityWeatherSubscribeFailed, after the base handler has run.
     */
    public void subscribeCityWeather(int cityId) {
        JsonObject params = new JsonObject();
        params.addProperty("city_id", cityId);
        // status is always sent as the number 1, and city_id also goes out as a number. The call
        // goes to the resetDeviceCityState endpoint.
        params.addProperty("status", 1);
        api.resetDeviceCityState(params).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Resp>(view.getContext()) {
            @Override
            public void onNext(Resp resp) {
                view.showCityWeatherSubscribed();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showCityWeatherSubscribeFailed();
            }
        });
    }

    /**
     * The lock id is sent under "lock_id". Success calls showQrcodeClosed and failure calls
     * dismissProgress.
     */
    public void closeQrcode(String lockId) {
        JsonObject params = new JsonObject();
        params.addProperty("lock_id", lockId);
        // Only the lock id is sent; the community and unit codes given to setQrcode are not
        // repeated here.
        api.cleanXgQrcode(params).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Resp>(view.getContext()) {
            @Override
            public void onNext(Resp resp) {
                view.showQrcodeClosed();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.dismissProgress();
            }
        });
    }

    /**
     * Shows the config with no status check, unlike CorpCardPresenter.loadCorpCardConfig. Its
     * error path adds nothing to the base handler, so the view gets no callback on failure.
     */
    public void loadCorpCardConfig() {
        api.getCorpCardConfig().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Resp<CorpCardConfigBean>>(view.getContext()) {
            @Override
            public void onNext(Resp<CorpCardConfigBean> resp) {
                super.onNext(resp);
                view.showCorpCardConfig(resp.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Hands the token data to the view without checking the status. Failure calls dismissProgress.
     */
    public void loadSuperToken() {
        // Uses the same prepareInitLock endpoint as SuperTokenPresenter and
        // DeviceBindPresenter.loadTokenForDevice.
        api.prepareInitLock().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Resp<DataSuperToken>>(view.getContext()) {
            @Override
            public void onNext(Resp<DataSuperToken> resp) {
                view.showSuperToken(resp.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.dismissProgress();
            }
        });
    }

    /**
     * The parameters are mapped in this order: lockId goes out as "lock_id", communityCode as
     * "community_code" and unitCode as "unit_code".
     */
    public void setQrcode(String lockId, String communityCode, String unitCode  ) {
        JsonObject params = new JsonObject();
        // All three values go out as JSON strings exactly as passed in, and none of them is
        // checked here for null or empty.
        params.addProperty("lock_id", lockId);
        params.addProperty("community_code", communityCode);
        params.addProperty("unit_code", unitCode);
        // Success calls showQrcodeSet. A failure only dismisses the progress indicator, as in
        // closeQrcode and loadSuperToken.
        api.setXgQrcode(params).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Resp>(view.getContext()) {
            @Override
            public void onNext(Resp resp) {
                view.showQrcodeSet();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.dismissProgress();
            }
        });
    }
}
