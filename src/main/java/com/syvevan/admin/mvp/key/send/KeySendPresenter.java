/*
 * Sends a key to the endpoint that matches the holder's identity and reports the outcome to a
 * KeyDetailView. A recognised identity issues one request on the io scheduler. On success a
 * DataChangedEvent is posted and then onSendSuccess runs on the main thread. Any failure,
 * including an unrecognised identity, ends in onSendFailure.
 */
package com.syvevan.admin.mvp.key.send;

import com.syvevan.admin.apartment.mvp.component.KeyDetailView;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.SendKey;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.holder.DataChangedEvent;
import com.syvevan.admin.network.ZkApi;

public class KeySendPresenter {
    
    private KeyDetailView view;
    private ZkApi api;
    
    public KeySendPresenter(KeyDetailView view, ZkApi api){
        this.view = view;
        this.api = api;
    }
    
    /**
     * Only "property", "dorm" and "parking" are recognised. A null identity throws from the switch
     * rather than reaching onSendFailure.
     */
    public void sendKeys(String identity, SendKey key) {
        // Each identity has its own endpoint; an unknown identity fails right away.
        rx.Observable<Resp> observable = null;
        switch (identity) {
            case "property":
                observable = api.sendAcKey(key);
                break;
            case "dorm":
                observable = api.sendDormKey(key);
                break;
            case "parking":
                observable = api.sendParkingKey(key);
                break;
        }
        // The switch is case-sensitive, so an identity such as "Dorm" matches no case, leaves
        // observable null, and no request is made.
        if (observable == null) {
            this.view.onSendFailure();
            return;
        }
        observable.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp>(this.view.getContext()) {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onNext(Resp response) {
                        // The event is posted before onSendSuccess, the reverse of
                        // ItemEditPresenter's order.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new DataChangedEvent());
                        KeySendPresenter.this.view.onSendSuccess();
                    }
                    @Override
                    public void onError(Throwable e) {
                        // No event is posted on failure.
                        super.onError(e);
                        KeySendPresenter.this.view.onSendFailure();
                    }
                });
    }
}
