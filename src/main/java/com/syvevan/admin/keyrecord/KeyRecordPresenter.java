/*
 * Loads a lock's keys and unlock records for a KeyRecordView. Each list has a first load
 * (loadKeys, loadRecords) that replaces the view's list, and a load-more (loadKeyPage,
 * loadRecordPage) that appends the next page. Every successful response rewrites that list's next
 * page and page count from the server's pagination, so a first load also resets where load-more
 * continues. Requests run on the io scheduler and results arrive on the main thread, where the
 * paging fields are written. A failed first load calls showLoadFailure, and a failed load-more
 * calls showPageError.
 */
package com.syvevan.admin.keyrecord;

import com.syvevan.admin.bean.Pagination;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataKeys;
import com.syvevan.admin.bean.data.DataRecords;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.lock.di.KeyRecordView;
import com.syvevan.admin.network.ZkApi;

/**
 * Keys and unlock records keep separate paging state, so loading one list does not change the paging
 * of the other.
 */
public class KeyRecordPresenter {
    private KeyRecordView keyRecordView;
    private ZkApi dataRepository;
    // 钥匙列表分页状态
    private int nextPage = 2;
    /**
     * Starts equal to nextPage, so a load-more before any response still passes the check and asks
     * for page 2.
     */
    private int totalPages = 2;
    // 开门记录分页状态
    private int recordNextPage = 2;
    /**
     * Same starting values as the key paging, for the records list.
     */
    private int recordTotalPages = 2;

    public KeyRecordPresenter(KeyRecordView view, ZkApi dataRepository) {
        this.keyRecordView = view;
        this.dataRepository = dataRepository;
    }

    /**
     * 加载锁的钥匙列表
     * 更多数据
     */
    public void loadKeyPage(String lockId) {
        // Stops without a request once the next page is past the last one. For example, after page
        // 3 of 25 items at 10 per page, nextPage is 4 and totalPages is 3, so showNoMorePages is
        // called.
        if (nextPage > totalPages) {
            keyRecordView.showNoMorePages();
        } else {
            dataRepository.getLockKeysPage(lockId, nextPage)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<Resp<DataKeys>>(keyRecordView.getContext()) {
                        @Override
                        public void onNext(Resp<DataKeys> dataKeysResp) {
                            Pagination pagination = dataKeysResp.getData().getKeyList().getPagination();
                            // The next page follows the page the server says it returned, not the
                            // page that was requested.
                            nextPage = pagination.getPage() + 1;
                            int total = pagination.getTotal();
                            int perPage = pagination.getPerPage();
                            // This is ceiling division. For 25 items at 10 per page, 25 / 10 is 2
                            // and the remainder 5 adds one, giving 3. A total of 0 gives 0 pages.
                            // A perPage of 0 throws ArithmeticException inside onNext.
                            totalPages = total / perPage;
                            if (total % perPage > 0) {
                                totalPages++;
                            }
                            keyRecordView.appendKeys(dataKeysResp.getData().getKeyList().getItems());
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            keyRecordView.showPageError();
                        }
                    });
        }
    }

    /**
     * 加载锁的开门记录列表
     * 更多数据
     */
    public void loadRecordPage(String lockId) {
        // Uses the record counters only, so key paging is untouched.
        if (recordNextPage > recordTotalPages) {
            keyRecordView.showNoMorePages();
        } else {
            dataRepository.getLockUnlockRecordsPage(lockId, recordNextPage)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<Resp<DataRecords>>(keyRecordView.getContext()) {
                        @Override
                        public void onNext(Resp<DataRecords> dataRecordsResp) {
                            Pagination pagination = dataRecordsResp.getData().getUnlockRecord().getPagination();
                            // Derived the same way as the key page: page returned plus one.
                            recordNextPage = pagination.getPage() + 1;
                            int total = pagination.getTotal();
                            int perPage = pagination.getPerPage();
                            // The same ceiling division as for keys.
                            recordTotalPages = total / perPage;
                            if (total % perPage > 0) {
                                recordTotalPages++;
                            }
                            keyRecordView.appendUnlockRecords(dataRecordsResp.getData().getUnlockRecord().getItems());
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            keyRecordView.showPageError();
                        }
                    });
        }
    }

    /**
     * 加载锁的钥匙列表
     */
    public void loadKeys(String lockId) {
        dataRepository.getLockKeys(lockId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataKeys>>(keyRecordView.getContext()) {
                    @Override
                    public void onNext(Resp<DataKeys> dataKeysResp) {
                        Pagination pagination = dataKeysResp.getData().getKeyList().getPagination();
                        // A first load that returns page 1 sets nextPage to 2, so the next
                        // loadKeyPage continues after it.
                        nextPage = pagination.getPage() + 1;
                        int total = pagination.getTotal();
                        int perPage = pagination.getPerPage();
                        totalPages = total / perPage;
                        if (total % perPage > 0) {
                            totalPages++;
                        }
                        keyRecordView.showKeys(dataKeysResp.getData().getKeyList().getItems());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A first-load failure goes to showLoadFailure rather than the load-more
                        // error.
                        keyRecordView.showLoadFailure();
                    }
                });
    }

    /**
     * 加载锁的开门记录列表
     */
    public void loadRecords(String lockId) {
        dataRepository.getLockUnlockRecords(lockId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataRecords>>(keyRecordView.getContext()) {
                    @Override
                    public void onNext(Resp<DataRecords> dataRecordsResp) {
                        Pagination pagination = dataRecordsResp.getData().getUnlockRecord().getPagination();
                        // As for keys, a first load re-anchors record paging on the page the
                        // server returned.
                        recordNextPage = pagination.getPage() + 1;
                        int total = pagination.getTotal();
                        int perPage = pagination.getPerPage();
                        recordTotalPages = total / perPage;
                        if (total % perPage > 0) {
                            recordTotalPages++;
                        }
                        keyRecordView.showUnlockRecords(dataRecordsResp.getData().getUnlockRecord().getItems());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        keyRecordView.showLoadFailure();
                    }
                });
    }
}
