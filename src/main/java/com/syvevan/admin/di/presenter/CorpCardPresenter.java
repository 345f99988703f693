/*
 * Serves a CorpCardConfigView with two independent calls: one posts a card record built by the
 * caller, and the other fetches the corp card config. Requests run on the RxJava I/O scheduler and
 * results come back on the Android main thread, where the view and toasts are touched. Unlike
 * recordCard, loadCorpCardConfig checks the reply status itself and passes the data on only when
 * it equals 200.
 */
package com.syvevan.admin.di.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.CorpCardConfigBean;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.di.component.CorpCardConfigView;
import com.syvevan.admin.network.ZkApi;

public class CorpCardPresenter {

    private CorpCardConfigView view;
    private ZkApi api;

    public CorpCardPresenter(CorpCardConfigView view, ZkApi api) {
        this.view = view;
        this.api = api;
    }

    /**
     * The caller builds the whole request body. Success calls showCardRecorded and failure calls
     * dismissDialogs.
     */
    public void recordCard(JsonObject params) {
        api.recordCard(params).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Resp>(view.getContext()) {
            @Override
            public void onNext(Resp resp) {
                view.showCardRecorded();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.dismissDialogs();
            }
        });
    }

    /**
     * Every path that is not a success ends in dismissDialogs: a non-200 status, or a thrown
     * error with its message as a toast.
     */
    public void loadCorpCardConfig() {
        api.getCorpCardConfig().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Resp<CorpCardConfigBean>>(view.getContext()) {
            @Override
            public void onNext(Resp<CorpCardConfigBean> resp) {
                super.onNext(resp);
                // The status of a reply that did arrive is checked, so a status of 200 is the only
                // path to showCorpCardConfig.
                if (resp.getStatus() == 200) {
                    view.showCorpCardConfig(resp.getData());
                } else {
                    view.dismissDialogs();
                    // The server's message is shown as a short toast after the dialogs are
                    // dismissed.
                    ToastUtils.showShort(resp.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Here the toast comes before dismissDialogs, the reverse of the order in the
                // non-200 branch.
                ToastUtils.showShort(e.getMessage());
                view.dismissDialogs();
            }
        });
    }

}
