package com.syvevan.admin.mvp.key.send;

import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.SendKey;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.feature.key.KeySendView;
import com.syvevan.admin.holder.DataChangedEvent;
import com.syvevan.admin.network.ApiService;

public class KeySendPresenter {
    
    private KeySendView view;
    private ApiService api;
    
    public KeySendPresenter(KeySendView view, ApiService api){
        this.view = view;
        this.api = api;
    }
    
    /**
     * Only "property", "dorm" and "parking" are recognised. A null identity throws from the switch
     * rather than reaching onSendFailed.
     */
    public void sendKeys(String identity, SendKey key) {
        // Each identity has its own endpoint; an unknown identity fails right away.
        f.c_2<Resp> observable = null;
        switch (identity) {
            case "property":
                observable = api.sendPropertyKey(key);
                break;
            case "dorm":
                observable = api.sendDormKey(key);
                break;
            case "parking":
                observable = api.sendParkingKey(key);
                break;
        }
        if (observable == null) {
            this.view.onSendFailed();
            return;
        }
        observable.j(f.q.a_2.b())
                .d(f.k.b.a_2.b())
                .h(new ApiSubscriber<Resp>(this.view.getContext()) {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onNext(Resp response) {
                        // The event is posted before the view is told, the reverse of the order in
                        // ItemEditPresenter.
                        org.greenrobot.eventbus.c_2.c().m(new DataChangedEvent());
                        KeySendPresenter.this.view.onKeySent();
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        KeySendPresenter.this.view.onSendFailed();
                    }
                });
    }
}
