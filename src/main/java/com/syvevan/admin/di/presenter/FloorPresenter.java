/*
 * Loads one page of floors for an Ec id into a FloorView, checking the reply status. The view's
 * loading state is ended in every case: success, a non-200 reply or an error.
 */
package com.syvevan.admin.di.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.syvevan.admin.bean.DataFloor;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.di.component.FloorView;
import com.syvevan.admin.network.ZkApi;

public class  FloorPresenter {
    private FloorView view;
    private ZkApi api;

    public FloorPresenter(FloorView view, ZkApi api) {
        this.view = view;
        this.api = api;
    }

    public void loadFloors(String ecId, int page) {
        // The page size is fixed at 30 rows per request.
        api.getEcFloors(ecId + "", page, 30).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Resp<DataFloor>>(view.getContext()) {
            @Override
            public void onNext(Resp<DataFloor> resp) {
                super.onNext(resp);
                if (resp.getStatus() == 200) {
                    view.showFloor(resp.getData());
                } else {
                    // A non-200 reply shows the server message as a toast and leaves the current
                    // floor list as it is.
                    ToastUtils.showShort(resp.getMessage());
                }
                view.finishLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showShort(e.getMessage());
                view.finishLoading();
            }
        });
    }

}
