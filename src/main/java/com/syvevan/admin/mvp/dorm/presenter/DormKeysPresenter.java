/*
 * Loads a lock's key list page by page and resets a dorm's lock, reporting each result to a
 * DormKeysView. Requests run on the io scheduler, and their results arrive on the Android main
 * thread. loadKeys fetches the first page and, like loadMoreKeys, rewrites nextPage and totalPages
 * from the response's pagination, so loadMoreKeys should follow a completed loadKeys for the same
 * id. resetLock does not touch that paging state.
 */
package com.syvevan.admin.mvp.dorm.presenter;

import com.google.gson.JsonObject;
import com.syvevan.admin.bean.Key;
import com.syvevan.admin.bean.Pagination;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataKeys;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.mvp.dorm.di.DormKeysView;
import com.syvevan.admin.network.ZkApi;

import java.util.List;

public class DormKeysPresenter {

    private DormKeysView view;
    private ZkApi api;

    /**
     * The next page for loadMoreKeys to request, and the page count it is checked against. Both
     * start at 2, so a loadMoreKeys made before any response asks for page 2.
     */
    private int nextPage = 2;
    private int totalPages = 2;

    public DormKeysPresenter(DormKeysView view, ZkApi api) {
        this.view = view;
        this.api = api;
    }

    public void loadMoreKeys(String id) {
        // Stops once paging has passed the last page; after page 3 of 3, for example, nextPage is
        // 4, which is greater than 3. With zero items the total is 0, so every later call lands
        // here.
        if (nextPage > totalPages) {
            view.showNoMoreKeys();
            return;
        }
        api.getLockKeysPage(id, nextPage)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataKeys>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataKeys> response) {
                        Pagination pagination = response.getData().getKeyList().getPagination();
                        nextPage = pagination.getPage() + 1;
                        int total = pagination.getTotal();
                        int perPage = pagination.getPerPage();
                        // Ceiling division: a total of 25 with perPage 10 gives 2, and the
                        // remainder 5 raises it to 3. perPage must be non-zero because it is the
                        // divisor here.
                        totalPages = total / perPage;
                        if (total % perPage > 0) {
                            totalPages++;
                        }
                        // Only the items of the page just fetched are passed to the view.
                        view.showMoreKeys(response.getData().getKeyList().getItems());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber handles the error first. The paging state is left
                        // unchanged, so the next call asks for the same page again.
                        super.onError(e);
                        view.showLoadMoreError();
                    }
                });
    }

    public void loadKeys(String id) {
        api.getLockKeys(id)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataKeys>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataKeys> response) {

                        // Same paging update as in loadMoreKeys, taken from the first page's
                        // pagination, so a fresh load resets the point where paging continues.
                        Pagination pagination = response.getData().getKeyList().getPagination();
                        nextPage = pagination.getPage() + 1;
                        int total = pagination.getTotal();
                        int perPage = pagination.getPerPage();
                        totalPages = total / perPage;
                        if (total % perPage > 0) {
                            totalPages++;
                        }
                        List<Key> keys = response.getData().getKeyList().getItems();
                        view.showKeys(keys);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showLoadKeysError();
                    }
                });
    }

    /**
     * Resets the dorm's lock by sending only the dorm_id. On success no DataChangedEvent is
     * posted, so only this view is told.
     */
    public void resetLock(String dormId) {
        JsonObject object = new JsonObject();
        object.addProperty("dorm_id", dormId);
        api.resetDorm(object)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp>(view.getContext()) {
                    @Override
                    public void onNext(Resp response) {
                        view.onLockReset();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showResetFailed();
                    }
                });
    }
}
