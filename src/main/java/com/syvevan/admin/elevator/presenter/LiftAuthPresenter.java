/*
 * Supports granting a user access to lifts: it loads a controller's floors, lists a group's
 * controllers filtered by status, and sends an authorization request. Each call is an RxJava chain
 * that runs on the io scheduler and reports to LiftSettingsView on the Android main thread. The
 * presenter keeps no state between calls.
 */
package com.syvevan.admin.elevator.presenter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvevan.admin.bean.DataFloor;
import com.syvevan.admin.bean.Lift;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataLift;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.lift.inject.LiftSettingsView;
import com.syvevan.admin.network.ZkApi;

import java.util.ArrayList;
import java.util.List;

public class LiftAuthPresenter {

    private LiftSettingsView view;
    private ZkApi apiService;

    public LiftAuthPresenter(LiftSettingsView settingsView, ZkApi apiService) {
        this.view = settingsView;
        this.apiService = apiService;
    }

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
     * Issues one request with the arguments 1 and 200 and filters the result locally, so only the
     * items in that single response are considered.
     */
    public void loadOnlineLifts(String ecGroupId) {
        apiService.getEcs(ecGroupId, 1, 200)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataLift>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataLift> resp) {
                        super.onNext(resp);
                        List<Lift> onlineLifts = new ArrayList<>();
                        List<Lift> lifts = resp.getData().getEcList().getItems();
                        // Keeps only lifts whose status equals 2, in the order the server returned
                        // them. If none match, showLifts still receives an empty list.
                        for (Lift lift : lifts) {
                            if (lift.getStatus() == 2) {
                                onlineLifts.add(lift);
                            }
                        }
                        view.showLifts(onlineLifts);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * pinCode is sent under the key auth_code, and ecIds becomes the JSON array ec_ids in array
     * order, so {"a","b"} gives ["a","b"]. An empty array sends an empty ec_ids list.
     */
    public void authorizeUser(String phone, String roleId, String[] ecIds, String validBegin, String validEnd, String pinCode) {
        JsonObject params = new JsonObject();
        params.addProperty("phone", phone);
        params.addProperty("role_id", roleId);

        JsonArray jsonArray = new JsonArray();
        for (String id : ecIds) {
            jsonArray.add(id);
        }
        params.add("ec_ids", jsonArray);
        params.addProperty("valid_begin", validBegin);
        params.addProperty("valid_end", validEnd);
        params.addProperty("auth_code", pinCode);

        apiService.sendEcKey(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp>(view.getContext()) {
                    @Override
                    public void onNext(Resp resp) {
                        super.onNext(resp);
                        // On success the server's message text is shown unchanged. Errors produce
                        // no view call beyond ApiSubscriber's own handling.
                        view.showMessage(resp.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
