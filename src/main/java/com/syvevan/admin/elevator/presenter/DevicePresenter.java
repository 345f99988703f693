/*
 * Backs a device screen through LiftCardConfigView: it loads the card configuration and floor
 * list, fetches a super-user token, sends a firmware version update, and resets a controller.
 * Every method builds its own RxJava chain that subscribes on the io scheduler and observes on the
 * Android main thread, so view callbacks arrive on the UI thread. The methods share no state
 * besides the view and API fields, so they can be called in any order and each issues an
 * independent request.
 */
package com.syvevan.admin.elevator.presenter;

import com.google.gson.JsonObject;
import com.syvevan.admin.bean.DataFloor;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.CorpCardConfigBean;
import com.syvevan.admin.bean.data.DataSuperToken;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.lift.inject.LiftCardConfigView;
import com.syvevan.admin.network.ZkApi;

public class DevicePresenter {

    private LiftCardConfigView view;
    private ZkApi apiService;

    public DevicePresenter(LiftCardConfigView liftCallerView, ZkApi apiService) {
        this.view = liftCallerView;
        this.apiService = apiService;
    }

    /**
     * Same flow as CardConfigPresenter.loadCardConfig, but the data goes to
     * LiftCardConfigView.showCardConfig.
     */
    public void loadCardConfig() {
        apiService.getCorpCardConfig()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<CorpCardConfigBean>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<CorpCardConfigBean> resp) {
                        super.onNext(resp);
                        view.showCardConfig(resp.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * The fixed arguments 1 and 200 make this a single request, and the items of that one floor
     * page go straight to showFloors.
     */
    public void loadFloors(String ecId) {
        apiService.getEcFloors(ecId, 1, 200)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataFloor>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataFloor> resp) {
                        super.onNext(resp);
                        view.showFloors(resp.getData().getEcFloorList().getItems());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * This onNext does not call super.onNext, so whatever the base ApiSubscriber does there is
     * skipped. With no onError override, failures are handled by ApiSubscriber alone. Only the
     * token string is passed on to showSuperToken.
     */
    public void loadSuperToken() {
        apiService.prepareInitLock()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataSuperToken>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataSuperToken> resp) {
                        view.showSuperToken(resp.getData().getSuperUserToken());
                    }
                });
    }

    /**
     * The body pairs a "type" of modify_firmware_version with the version, e.g.
     * {"type":"modify_firmware_version","firmware_version":"1.2"}. The subscriber has no
     * overrides, so the view gets no callback on either success or failure.
     */
    public void updateFirmwareVersion(String ecId, String version) {
        JsonObject params = new JsonObject();
        params.addProperty("type", "modify_firmware_version");
        params.addProperty("firmware_version", version);
        apiService.updateLock(ecId, params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(view.getContext()));
    }

    /**
     * Resets (unbinds) the controller through reset-ec; the view is called only on success.
     */
    public void unbindDevice(String ecId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ec_id", ecId);
        apiService.resetEc(jsonObject)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp>(view.getContext()) {
                    @Override
                    public void onNext(Resp resp) {
                        super.onNext(resp);
                        view.showControllerUnbound();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
