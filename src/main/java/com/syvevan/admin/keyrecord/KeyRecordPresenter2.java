/*
 * Drives a key's record list and key actions: it pages through the key's unlock records and sends
 * freeze, unfreeze and unbind requests. Each call gets an RxJava observable from the ZkApi
 * repository, runs it on the io scheduler and delivers results to the view on the Android main
 * thread. refreshRecords fetches without a page number and loadNextPage asks for numbered pages
 * after it. Both share nextPage and pageCount, which each successful response resets from the
 * server's pagination. The three key actions choose an endpoint by key type and, on success,
 * update the view and post a DataChangedEvent on the default EventBus.
 */
package com.syvevan.admin.keyrecord;

import com.google.gson.JsonObject;
import com.syvevan.admin.bean.Pagination;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataRecords;
import com.syvevan.admin.lock.di.UnlockRecordView;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.holder.DataChangedEvent;
import com.syvevan.admin.network.ZkApi;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for a key's unlock-record list and for freezing, unfreezing and unbinding that key;
 * results go back to the view and a DataChangedEvent.
 */
public class KeyRecordPresenter2 {

    /**
     * Receives every result; it also supplies the Context each ApiSubscriber is built with.
     */
    private UnlockRecordView view;
    /**
     * Source of every request observable, for key actions and record queries alike.
     */
    private ZkApi repository;

    /**
     * Page number loadNextPage requests next; each successful response sets it to the server's
     * page plus one. Before any response it is 2, so an early loadNextPage asks for page 2.
     */
    private int nextPage = 2;
    /**
     * Rounded-up page count reported by the server; loadNextPage stops once nextPage passes it.
     * Starting equal to nextPage, it lets the first loadNextPage pass the guard.
     */
    private int pageCount = 2;

    public KeyRecordPresenter2(UnlockRecordView view, ZkApi repository) {
        this.view = view;
        this.repository = repository;
    }

    /**
     * lockId and id identify the key and type picks the endpoint; the method returns at once and
     * the outcome reaches the view later.
     */
    public void freezeKey(String lockId, String id, String type) {
        JsonObject params = new JsonObject();
        params.addProperty("key_id", id);
        rx.Observable<Resp> observable = null;
        // Switching on a null type throws NullPointerException. "lock" and any unknown type use
        // the lock endpoint, passing lockId as a separate argument with only key_id in the body;
        // the other three types add lock_id to the body instead.
        switch (type) {
            case "lock":
                observable = repository.freezeLockKey(lockId, params);
                break;
            case "property":
                params.addProperty("lock_id", lockId);
                observable = repository.freezeAcKey(params);
                break;
            case "dorm":
                params.addProperty("lock_id", lockId);
                observable = repository.freezeDormKey(params);
                break;
            case "parking":
                params.addProperty("lock_id", lockId);
                observable = repository.freezeParkingKey(params);
                break;
            default:
                observable = repository.freezeLockKey(lockId, params);
                break;
        }
        // The request runs on the io scheduler and the callbacks on the main thread, so they can
        // touch the view directly.
        observable.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Resp>(view.getContext()) {
            @Override
            public void onNext(Resp resp) {
                view.showKeyFrozen();
                // Posted from the main thread after the view update, so other subscribers on the
                // default bus learn that key data changed.
                EventBus.getDefault().post(new DataChangedEvent());
            }

            @Override
            public void onError(Throwable e) {
                // The base handler runs first; the view then gets the same failure callback that
                // unfreeze and unbind use.
                super.onError(e);
                view.showKeyActionFailed();
            }
        });
    }

    /**
     * Fetches page nextPage of the key's unlock records and hands the items to the view to be
     * appended.
     */
    public void loadNextPage(String id) {
        // Example: after a response for page 3 of 3 pages, nextPage is 4, so this calls
        // showNoMorePages and sends no request.
        if (nextPage > pageCount) {
            view.showNoMorePages();
            return;
        }
        repository.getKeyUnlockRecordsPage(id, nextPage)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataRecords>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataRecords> resp) {
                        Pagination pagination = resp.getData().getUnlockRecord().getPagination();
                        // Follows the page the server reports rather than the page that was
                        // requested.
                        nextPage = pagination.getPage() + 1;
                        int total = pagination.getTotal();
                        int perPage = pagination.getPerPage();
                        // Ceiling division: total 45 with perPage 20 gives 45/20 = 2 with
                        // remainder 5, so pageCount is 3; total 0 gives 0 pages. perPage must be
                        // nonzero, because integer division by zero throws ArithmeticException.
                        pageCount = total / perPage;
                        if (total % perPage > 0) {
                            pageCount++;
                        }
                        view.appendUnlockRecords(resp.getData().getUnlockRecord().getItems());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // nextPage and pageCount stay unchanged on failure, so calling again asks
                        // for the same page.
                        view.showLoadError();
                    }
                });
    }

    /**
     * Reloads the records from the start; its pagination resets nextPage and pageCount, which also
     * reopens paging after showNoMorePages.
     */
    public void refreshRecords(String id) {
        repository.getKeyUnlockRecords(id)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataRecords>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataRecords> resp) {
                        Pagination pagination = resp.getData().getUnlockRecord().getPagination();

                        nextPage = pagination.getPage() + 1;
                        int total = pagination.getTotal();
                        int perPage = pagination.getPerPage();
                        // The same rounded-up page count as in loadNextPage.
                        pageCount = total / perPage;
                        if (total % perPage > 0) {
                            pageCount++;
                        }
                        // Refresh results go to showUnlockRecords while next pages go to
                        // appendUnlockRecords; the view's methods decide which one replaces the
                        // list.
                        view.showUnlockRecords(resp.getData().getUnlockRecord().getItems());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed refresh only stops the spinner; the records shown stay.
                        view.showRefreshFailed();
                    }
                });
    }

    /**
     * 解绑一个钥匙
     */
    public void unbindKey(String lockId, String id, String keyType) {
        // Builds the body the same way as freezeKey but sends it to the remove endpoints.
        JsonObject params = new JsonObject();
        params.addProperty("key_id", id);
        rx.Observable<Resp> observable = null;
        // As in freezeKey, a null keyType throws NullPointerException and an unknown one falls
        // back to removeLockKey.
        switch (keyType) {
            case "lock":
                observable = repository.removeLockKey(lockId, params);
                break;
            case "property":
                params.addProperty("lock_id", lockId);
                observable = repository.removeAcKey(params);
                break;
            case "dorm":
                params.addProperty("lock_id", lockId);
                observable = repository.removeDormKey(params);
                break;
            case "parking":
                params.addProperty("lock_id", lockId);
                observable = repository.removeParkingKey(params);
                break;
            default:
                observable = repository.removeLockKey(lockId, params);
                break;
        }
        observable.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp>(view.getContext()) {
                    @Override
                    public void onNext(Resp resp) {
                        // Success is reported as a deletion and then followed by a
                        // DataChangedEvent, as with the other key actions.
                        view.showKeyDeleted();
                        EventBus.getDefault().post(new DataChangedEvent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showKeyActionFailed();
                    }
                });
    }

    /**
     * Unfreezes a key, with the same type handling and fallback as freezeKey.
     */
    public void unfreezeKey(String lockId, String id, String type) {
        JsonObject params = new JsonObject();
        params.addProperty("key_id", id);
        rx.Observable<Resp> observable = null;
        switch (type) {
            case "lock":
                observable = repository.unfreezeLockKey(lockId, params);
                break;
            case "property":
                params.addProperty("lock_id", lockId);
                observable = repository.unfreezeAcKey(params);
                break;
            case "dorm":
                params.addProperty("lock_id", lockId);
                observable = repository.unfreezeDormKey(params);
                break;
            case "parking":
                params.addProperty("lock_id", lockId);
                observable = repository.unfreezeParkingKey(params);
                break;
            default:
                observable = repository.unfreezeLockKey(lockId, params);
                break;
        }
        observable.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Resp>(view.getContext()) {
            @Override
            public void onNext(Resp resp) {
                // A successful unfreeze calls showKeyUnfrozen, where freezeKey calls showKeyFrozen.
                view.showKeyUnfrozen();
                EventBus.getDefault().post(new DataChangedEvent());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showKeyActionFailed();
            }
        });
    }
}
