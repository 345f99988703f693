/*
 * Fetches the corporation's card configuration and the floor list of one elevator controller
 * through ZkApi, and hands each result to the LiftControllerView. Each request subscribes on
 * RxJava's io scheduler and delivers its callbacks on the Android main thread, so view methods run
 * only on the UI thread. Errors go only to ApiSubscriber's own onError, and the view gets no
 * failure callback.
 */
package com.syvevan.admin.elevator.presenter;

import com.syvevan.admin.bean.DataFloor;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.CorpCardConfigBean;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.lift.inject.LiftControllerView;
import com.syvevan.admin.network.ZkApi;

public class CardConfigPresenter {

    private LiftControllerView view;
    private ZkApi apiService;

    public CardConfigPresenter(LiftControllerView liftCallerView, ZkApi apiService) {
        this.view = liftCallerView;
        this.apiService = apiService;
    }

    /**
     * The view's context is passed to ApiSubscriber, and showCardConfig receives the response data
     * after the base onNext has run.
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
     * Sends a single request with the fixed arguments 1 and 200 and passes the items of the
     * returned floor list to showFloors; no further page is ever requested.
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
}
