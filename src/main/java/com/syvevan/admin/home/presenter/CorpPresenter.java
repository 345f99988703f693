/*
 * Fetches the account's corp list for the CorpListView and switches the session to a chosen corp.
 * A successful switch updates three places in turn: the common_preferences store, the static
 * current-corp fields on ZkApplication and the DAO session. Only then does it broadcast
 * SwitchCorpEvent on the default EventBus. All API calls run on an IO thread and report back to
 * the view on the main thread.
 */
package com.syvevan.admin.home.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.Corp;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataCorpList;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.event.SwitchCorpEvent;
import com.syvevan.admin.main.CorpListView;
import com.syvevan.admin.network.ZkApi;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists the account's corps and switches the current one.
 */
public class CorpPresenter {
    private CorpListView view;
    private ZkApi api;

    public CorpPresenter(CorpListView view, ZkApi api) {
        this.view = view;
        this.api = api;
    }

    public void loadCorpList() {
        api.getCorpList()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataCorpList>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataCorpList> resp) {
                        // The list is passed to the view as the response holds it, with no
                        // filtering or sorting.
                        view.showCorpList(resp.getData().getCorpList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // getMessage may be null for exceptions created without a message.
                        view.showError(e.getMessage());
                    }
                });
    }

    /**
     * Sends the corp id under "corp_id". On success the new corp becomes the session's corp, the
     * way login stores it, and SwitchCorpEvent is posted.
     */
    public void switchCorp(final Corp corp) {
        // The loading state is shown before the request is built, so it covers the whole round
        // trip.
        view.showLoading();
        JsonObject body = new JsonObject();
        body.addProperty("corp_id", corp.getId());
        api.switchCorp(body)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp>(view.getContext()) {
                    @Override
                    public void onNext(Resp resp) {
                        // The preferences keep the choice across restarts, while the static fields
                        // below serve the running process.
                        SPUtils.getInstance("common_preferences").put("current_corp", corp.getId());
                        SPUtils.getInstance("common_preferences").put("current_corp_name", corp.getName());
                        ZkApplication.currentCorpId = corp.getId();
                        ZkApplication.currentCorpName = corp.getName();
                        // insertOrReplace makes a corp that is already stored overwrite its row
                        // instead of adding a duplicate.
                        ZkApplication.getDaoSession().insertOrReplace(corp);
                        // Posted last, so subscribers find the preferences, the static fields and
                        // the database already holding the new corp.
                        EventBus.getDefault().post(new SwitchCorpEvent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError(e.getMessage());
                    }
                });
    }
}
