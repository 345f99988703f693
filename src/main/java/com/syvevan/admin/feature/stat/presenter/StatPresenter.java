/*
 * Asks the API for the corp's statistics on an IO thread and returns the result to the StatView on
 * the main thread, as the totals plus the per-day list.
 */
package com.syvevan.admin.feature.stat.presenter;

import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataStat;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.feature.stat.StatView;
import com.syvevan.admin.network.ZkApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the corp's statistics: the totals and one row per day.
 */
public class StatPresenter {

    private StatView view;
    private ZkApi api;

    public StatPresenter(StatView view, ZkApi api) {
        this.view = view;
        this.api = api;
    }

    public void loadStats() {
        // Each call starts an independent request, and earlier requests are not cancelled.
        api.getStats()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataStat>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataStat> resp) {
                        // Passes the response's total as the summary and its daily list as the
                        // rows, in that order.
                        view.onStatsLoaded(resp.getData().getTotal(), resp.getData().getDaily());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Lets ApiSubscriber handle the error first, then tells the view so it can
                        // leave its loading state.
                        super.onError(e);
                        view.onStatsLoadFailed();
                    }
                });
    }
}
