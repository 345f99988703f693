/*
 * Sends an Ac key package built by the caller and reports success or failure to an ActionView. The
 * request runs on the RxJava I/O scheduler and the callbacks on the Android main thread.
 */
package com.syvevan.admin.di.presenter;

import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.SendKey;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.di.component.ActionView;
import com.syvevan.admin.network.ZkApi;

public class SendKeyPresenter {
    ZkApi api;
    ActionView view;

    public SendKeyPresenter(ActionView view, ZkApi api) {
        this.view = view;
        this.api = api;
    }

    /**
     * The SendKey object is passed as the request body without change. Success calls
     * showKeyPkgSent and failure calls showSendFailed.
     */
    public void sendKey(SendKey sendKey) {
        api.sendAcKeyPkg(sendKey).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Resp>(view.getContext()) {
            @Override
            public void onNext(Resp resp) {
                view.showKeyPkgSent();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The base handler runs first, then the view is told that the send failed; no
                // retry is made.
                view.showSendFailed();
            }
        });
    }
}
