/*
 * Backs a PropertyView with a card record call and a single paged loader for the Ac list.
 * loadProperties takes any page number, chooses between replacing and appending from the page the
 * server reports, and recomputes totalPages on every reply. Unlike the other list presenters, it
 * therefore needs no separate first-page call. page is public, starts at 1 and is overwritten from
 * each reply. Requests run on the RxJava I/O scheduler and results on the Android main thread.
 */
package com.syvevan.admin.di.presenter;

import com.google.gson.JsonObject;
import com.syvevan.admin.bean.Pagination;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataProperty;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.di.component.PropertyView;
import com.syvevan.admin.network.ZkApi;

public class PropertyPresenter {
    public int page = 1;
    private int totalPages;
    private PropertyView view;
    private ZkApi api;

    public PropertyPresenter(PropertyView view, ZkApi api) {
        this.view = view;
        this.api = api;
    }

    /**
     * Posts the same record request as CorpCardPresenter.recordCard.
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
                // On failure the view gets showRecordFailed, whereas CorpCardPresenter dismisses
                // its dialogs instead.
                view.showRecordFailed();
            }
        });
    }

    /**
     * The target view method depends on the page number in the reply. Page 1 goes to
     * showProperties and every later page to appendProperties.
     */
    public void loadProperties(int pageNo) {
        api.getAcs(pageNo).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Resp<DataProperty>>(view.getContext()) {
            @Override
            public void onNext(Resp<DataProperty> resp) {
                Pagination pagination = resp.getData().getAcList().getPagination();
                page = pagination.getPage();
                if (page == 1) {
                    view.showProperties(resp.getData().getAcList().getItems());
                } else {
                    view.appendProperties(resp.getData().getAcList().getItems());
                }

                int total = pagination.getTotal();
                int per_page = pagination.getPerPage();
                // Ceiling division: total 41 and per_page 20 give 2, plus one for the remainder,
                // so 3 pages; a reply for page 3 then triggers showNoMoreData.
                totalPages = total / per_page;
                if (total % per_page > 0) {
                    totalPages += 1;
                }
                if (page >= totalPages) {
                    view.showNoMoreData();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideLoading();
            }
        });
    }
}
