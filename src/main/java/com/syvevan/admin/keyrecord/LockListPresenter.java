/*
 * Pages through the lock list for a LockListView, either all locks or a keyword search. loadLocks
 * and searchLocks share currentPage, totalPages and refreshing. A refresh of either starts over at
 * page 1, and a load-more continues from the page reported by the last accepted response of either
 * call. handleLockPage updates the paging and chooses between replacing and appending, and
 * onLoadError picks the error callback from the same refreshing flag.
 */
package com.syvevan.admin.keyrecord;

import com.syvevan.admin.bean.Pagination;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataLocks;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.lock.di.LockListView;
import com.syvevan.admin.network.ZkApi;

public class LockListPresenter {
    private LockListView lockListView;
    private ZkApi dataRepository;

    /**
     * Holds the mode of the most recent call and is read only when a result arrives. A newer call
     * made before an older response comes back changes how that older response is shown.
     */
    private boolean refreshing;
    /**
     * 0 of 1 means nothing has been loaded yet, so the first call passes the page check and asks
     * for page 1.
     */
    private int currentPage = 0;
    private int totalPages = 1;

    public LockListPresenter(LockListView lockListView, ZkApi dataRepository) {
        this.lockListView = lockListView;
        this.dataRepository = dataRepository;
    }

    /**
     * Reports a refresh failure or a load-more failure, depending on the current mode.
     */
    private void onLoadError(Throwable e) {
        if (refreshing) {
            lockListView.showRefreshError();
        } else {
            lockListView.showLoadError();
        }
    }

    private void handleLockPage(Resp<DataLocks> dataLocksResp) {
        // A null response or any status other than 200 is dropped: the paging stays as it was and
        // the view gets no callback.
        if (dataLocksResp == null || dataLocksResp.getStatus() != 200) {
            return;
        }
        Pagination pagination = dataLocksResp.getData().getLockList().getPagination();
        currentPage = pagination.getPage();
        int total = pagination.getTotal();
        int perPage = pagination.getPerPage();
        // Ceiling division: 25 items at 10 per page gives 3 pages, and 0 items gives 0 pages.
        totalPages = total / perPage;
        if (total % perPage > 0) {
            totalPages++;
        }
        // A refresh calls showLocks while loading more calls appendLocks.
        if (refreshing) {
            lockListView.showLocks(dataLocksResp.getData().getLockList().getItems());
        } else {
            lockListView.appendLocks(dataLocksResp.getData().getLockList().getItems());
        }
    }

    public void loadLocks(boolean refresh) {
        refreshing = refresh;
        // Resetting to the initial 0-of-1 state makes the guard pass and requests page 1.
        if (refresh) {
            currentPage = 0;
            totalPages = 1;
        }
        // For example, with currentPage 3 and totalPages 3, no request is made and showNoMorePages
        // is called.
        if (currentPage < totalPages) {
            // Requests the page after the last one accepted.
            dataRepository.getLocks(currentPage + 1)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<Resp<DataLocks>>(lockListView.getContext()) {
                        @Override
                        public void onNext(Resp<DataLocks> dataLocksResp) {
                            handleLockPage(dataLocksResp);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            onLoadError(e);
                        }
                    });
        } else {
            lockListView.showNoMorePages();
        }
    }

    public void searchLocks(String keywords, boolean refresh) {
        refreshing = refresh;
        if (refresh) {
            currentPage = 0;
            totalPages = 1;
        }
        if (currentPage < totalPages) {
            // The keywords are sent with every page, but the paging state does not record them; a
            // load-more with other keywords continues from the old search's page.
            dataRepository.searchLocks(keywords, currentPage + 1)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<Resp<DataLocks>>(lockListView.getContext()) {
                        @Override
                        public void onNext(Resp<DataLocks> dataLocksResp) {
                            handleLockPage(dataLocksResp);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            onLoadError(e);
                        }
                    });
        } else {
            lockListView.showNoMorePages();
        }
    }
}
