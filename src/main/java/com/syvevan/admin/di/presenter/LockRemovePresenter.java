/*
 * Removes a card sender by id and tells the view once the server accepts the request. The request
 * runs on the RxJava I/O scheduler and the callback runs on the Android main thread.
 */
package com.syvevan.admin.di.presenter;

import com.google.gson.JsonObject;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.di.component.BaseView;
import com.syvevan.admin.network.ZkApi;

/**
 * Presenter for removing a card sender through a plain BaseView.
 */
public class LockRemovePresenter {
    private ZkApi api;
    private BaseView view;


    public LockRemovePresenter(BaseView view, ZkApi api) {
        this.view = view;
        this.api = api;
    }

    public void removeCardSender(String cardSenderId) {
        JsonObject params = new JsonObject();
        params.addProperty("id", cardSenderId);
        // There is no onError override, so failures are left wholly to ApiSubscriber and the view
        // gets no callback of its own.
        api.resetCardSender(params).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Resp>(view.getContext()) {
            @Override
            public void onNext(Resp resp) {
                view.showCardSenderRemoved();
            }
        });
    }
}
