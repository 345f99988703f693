/*
 * Loads a lock's keys page by page for the key list and resets a parking, reporting each outcome
 * to the view on the main thread. loadKeys fetches the first result and records the current page
 * and the page count. loadMoreKeys asks for the page after the recorded one and checks it against
 * that count, so loadKeys must succeed before loadMoreKeys is used.
 */
package com.syvevan.admin.park.presenter;

import com.google.gson.JsonObject;
import com.syvevan.admin.bean.Pagination;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataKeys;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.park.di.KeyListView;
import com.syvevan.admin.network.ZkApi;

public class KeyPresenter {
    /**
     * page and pages start at 0 and are set only from server pagination inside the callbacks.
     */
    private int page;
    private int pages;
    private KeyListView view;
    private ZkApi api;

    public KeyPresenter(KeyListView view, ZkApi api) {
        this.view = view;
        this.api = api;
    }

    public void loadKeys(String id) {
        api.getLockKeys(id)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataKeys>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataKeys> resp) {
                        view.showKeys(resp.getData().getKeyList().getItems());
                        Pagination pagination = resp.getData().getKeyList().getPagination();
                        page = pagination.getPage();
                        int total = pagination.getTotal();
                        int perPage = pagination.getPerPage();
                        // Ceiling division. With total 45 and perPage 20, 45 / 20 is 2 and the
                        // remainder of 5 raises pages to 3. A perPage of 0 throws
                        // ArithmeticException after the keys are shown.
                        pages = total / perPage;
                        if (total % perPage > 0)
                            pages++;
                        // With total 0, pages stays 0. A reported page of 1 is already past it, so
                        // the view is told at once that there is nothing more.
                        if (page >= pages) {
                            view.onLastPage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onLoadError();
                    }
                });
    }

    public void loadMoreKeys(String id) {
        // Requests the page after the last one the server reported. If loadKeys has not yet
        // succeeded, page is still 0 and this asks for page 1.
        api.getLockKeysPage(id, page + 1)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataKeys>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataKeys> resp) {
                        view.appendKeys(resp.getData().getKeyList().getItems());
                        Pagination pagination = resp.getData().getKeyList().getPagination();
                        page = pagination.getPage();
                        // pages is not recomputed from this response, so the check uses the count
                        // from the last loadKeys.
                        if(page >= pages) {
                            view.onLastPage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onLoadMoreError();
                    }
                });
    }

    public void resetParking(String parkingId) {
        JsonObject properties = new JsonObject();
        properties.addProperty("parking_id", parkingId);

        api.resetParking(properties)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp>(view.getContext()) {
                    @Override
                    public void onNext(Resp resp) {
                        view.onParkingReset();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onResetError();
                    }
                });
    }
}
