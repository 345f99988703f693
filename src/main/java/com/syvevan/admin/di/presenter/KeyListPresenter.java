/*
 * Manages the keys of one lock for a KeyListView, plus a reset action. loadKeys fetches the first
 * page, replaces the list and derives totalPages from the reply's pagination, while loadMoreKeys
 * requests the page after the stored page and appends it. Both write page from the server's
 * answer, so loadMoreKeys depends on loadKeys having succeeded first to set totalPages, and both
 * should be given the same lockId. resetAccessControl shares no state with the list calls. All
 * requests run on the RxJava I/O scheduler with callbacks on the Android main thread.
 */
package com.syvevan.admin.di.presenter;

import com.google.gson.JsonObject;
import com.syvevan.admin.bean.Pagination;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataKeys;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.di.component.KeyListView;
import com.syvevan.admin.network.ZkApi;

public class KeyListPresenter {
    KeyListView view;
    ZkApi api;
    private int page;
    private int totalPages;

    public KeyListPresenter(KeyListView view, ZkApi api) {
        this.view = view;
        this.api = api;
    }

    public void loadKeys(String lockId) {
        // Uses the unpaged endpoint, so the first page is whatever the server returns by default;
        // page is then taken from its reply.
        api.getLockKeys(lockId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Resp<DataKeys>>(view.getContext()) {
            @Override
            public void onNext(Resp<DataKeys>  resp) {
                view.showKeys(resp.getData().getKeyList().getItems());
                Pagination pagination = resp.getData().getKeyList().getPagination();
                page = pagination.getPage();
                int total = pagination.getTotal();
                int per_page = pagination.getPerPage();
                // Ceiling division: for total 45 and per_page 20, 45 / 20 gives 2 and the
                // remainder of 5 adds one, so totalPages is 3.
                totalPages = total / per_page;
                if (total % per_page > 0) {
                    totalPages += 1;
                }
                // Once the last page is reached, the view is told through showNoMoreData.
                if (page >= totalPages) {
                    view.showNoMoreData();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure only the refresh is ended; the list and page are left as they were.
                view.finishRefresh();
            }
        });
    }

    public void loadMoreKeys(String lockId) {
        api.getLockKeysPage(lockId, page + 1).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Resp<DataKeys>>(view.getContext()) {
            @Override
            public void onNext(Resp<DataKeys> resp) {
                view.appendKeys(resp.getData().getKeyList().getItems());
                Pagination pagination = resp.getData().getKeyList().getPagination();
                page = pagination.getPage();
                if (page >= totalPages) {
                    view.showNoMoreData();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showLoadMoreFailed();
            }
        });
    }

    /**
     * The access-control id is sent under "ac_id". Success calls showAcReset and failure calls
     * showResetFailed.
     */
    public void resetAccessControl(String acId) {
        JsonObject params = new JsonObject();
        params.addProperty("ac_id", acId);
        api.resetAc(params).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Resp>(view.getContext()) {
            @Override
            public void onNext(Resp resp) {
                view.showAcReset();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showResetFailed();
            }
        });
    }
}
