/*
 * Loads the floor list of one elevator controller with a single request using the fixed arguments
 * 1 and 200. The request switches from the io scheduler to the Android main thread, and its items
 * are passed to LiftFloorView.showFloors. Failures go only to ApiSubscriber's onError, and the
 * view receives no error callback.
 */
package com.syvevan.admin.elevator.presenter;

import com.syvevan.admin.bean.DataFloor;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.lift.inject.LiftFloorView;
import com.syvevan.admin.network.ZkApi;

public class FloorPresenter {

    private LiftFloorView view;
    private ZkApi apiService;

    public FloorPresenter(LiftFloorView view, ZkApi apiService) {
        this.view = view;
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
}
