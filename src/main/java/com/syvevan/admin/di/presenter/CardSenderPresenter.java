/*
 * Fetches the list of card senders once and hands it to the CardSenderView. The request runs on
 * the RxJava I/O scheduler and the result is shown on the Android main thread.
 */
package com.syvevan.admin.di.presenter;

import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataCardSenderList;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.di.component.CardSenderView;
import com.syvevan.admin.network.ZkApi;

public class CardSenderPresenter {
    private CardSenderView view;
    private ZkApi api;

    public CardSenderPresenter(CardSenderView view, ZkApi api) {
        this.view = view;
        this.api = api;
    }

    public void loadCardSenders() {
        // Only onNext is overridden, so errors are left entirely to ApiSubscriber's own handling.
        api.getCardSenders().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Resp<DataCardSenderList>>(view.getContext()) {
            @Override
            public void onNext(Resp<DataCardSenderList> resp) {
                view.showCardSenders(resp.getData().getCardSenderList());
            }
        });
    }

}
