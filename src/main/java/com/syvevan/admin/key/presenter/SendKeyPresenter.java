/*
 * Sends a key for a lock through the API and reports the outcome to a SendKeyView. On success it
 * also broadcasts a DataChangedEvent on the default EventBus.
 */
package com.syvevan.admin.key.presenter;

import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.SendKey;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.holder.DataChangedEvent;
import com.syvevan.admin.key.inject.SendKeyView;
import com.syvevan.admin.network.ZkApi;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SendKeyPresenter {
    private SendKeyView view;
    private ZkApi service;

    public SendKeyPresenter(SendKeyView view, ZkApi service) {
        this.view = view;
        this.service = service;
    }


    /**
     * On any successful response the view is notified and a DataChangedEvent is posted, so
     * subscribers listening for it can refresh.
     */
    public void sendKey(String lockId, SendKey sendKey) {
        // The request runs on the io scheduler and callbacks arrive on the main thread, so both
        // the view update and the EventBus post happen there.
        service.sendLockKey(lockId, sendKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp>(view.getContext()) {
                    // The empty override replaces ApiSubscriber's completion handling, so nothing
                    // happens here when the stream ends.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Resp resp) {
                        view.showSendSuccess();
                        EventBus.getDefault().post(new DataChangedEvent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Super runs first so ApiSubscriber handles the error before the view
                        // shows the failure.
                        super.onError(e);
                        view.showSendError();
                    }
                });
    }
}
