/*
 * Fetches the token data from the prepareInitLock endpoint and passes it straight to a
 * SuperTokenView on the Android main thread, without a status check.
 */
package com.syvevan.admin.di.presenter;

import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataSuperToken;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.di.component.SuperTokenView;
import com.syvevan.admin.network.ZkApi;

public class SuperTokenPresenter {
    private SuperTokenView view;
    private ZkApi api;

    public SuperTokenPresenter(SuperTokenView view, ZkApi api) {
        this.view = view;
        this.api = api;
    }

    public void loadSuperToken() {
        // Only onNext is overridden, so a failed request gets no view callback here.
        api.prepareInitLock().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Resp<DataSuperToken>>(view.getContext()) {
            @Override
            public void onNext(Resp<DataSuperToken> resp) {
                view.showSuperToken(resp.getData());
            }
        });
    }
}
