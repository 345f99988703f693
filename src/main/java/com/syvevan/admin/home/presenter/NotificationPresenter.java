/*
 * Pages through notifications from the API for the NotificationView and answers key requests from
 * the list rows. The page field is set from the server's pagination after each successful load,
 * and loadNextPage asks for the page after it. Answers reuse KeyRequestPresenter's body builder
 * and report back by row position. Every request runs on an IO thread and calls back on the main
 * thread.
 */
package com.syvevan.admin.home.presenter;

import com.syvevan.admin.bean.Pagination;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataNotification;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.main.NotificationView;
import com.syvevan.admin.network.ZkApi;

/**
 * Pages through the notifications and agrees to key requests from the list; page is the last
 * page received.
 */
public class NotificationPresenter {
    private NotificationView view;
    private ZkApi api;
    /**
     * Starts at 0, so a loadNextPage made before any load asks for page 1.
     */
    private int page = 0;

    public NotificationPresenter(NotificationView view, ZkApi api) {
        this.view = view;
        this.api = api;
    }

    /**
     * True when the pagination shows a page after the one received.
     */
    private static boolean hasNextPage(Pagination pagination) {
        // Compares the items covered so far with the total. Page 2 of 10 per page with total 25
        // gives 20 < 25, so another page exists; page 3 gives 30 < 25, so none does. A total of
        // exactly 20 stops after page 2, since 20 < 20 is false.
        return pagination.getPage() * pagination.getPerPage() < pagination.getTotal();
    }

    public void loadFirstPage() {
        api.getNotifications(1)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataNotification>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataNotification> resp) {
                        DataNotification.NotificationBean notification = resp.getData().getNotification();
                        // Stores the page the server reports, which may differ from the 1 that was
                        // asked for.
                        page = notification.getPagination().getPage();
                        // The items are shown before the end check, so the view already has the
                        // rows when it is told nothing more follows.
                        view.showNotifications(notification.getItems());
                        if (!hasNextPage(notification.getPagination())) {
                            view.showNoMoreData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // page is left as it was, so a later loadNextPage continues from the last
                        // page that succeeded.
                        view.hideLoading();
                    }
                });
    }

    public void loadNextPage() {
        // Page numbers come only from responses, so two calls made before either returns both ask
        // for the same page.
        api.getNotifications(page + 1)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataNotification>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataNotification> resp) {
                        DataNotification.NotificationBean notification = resp.getData().getNotification();
                        // page advances only on success, so after a failure the next call retries
                        // the same page.
                        page = notification.getPagination().getPage();
                        view.appendNotifications(notification.getItems());
                        if (!hasNextPage(notification.getPagination())) {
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
     * Answers a key request; on success the row at position is marked agreed.
     */
    public void acceptRequest(String requestId, String answer, int position) {
        // The answer is passed through unchanged; the row's position travels only to the callback
        // and is not sent.
        handle(api.handleNotification(KeyRequestPresenter.requestBody(requestId, answer)), position);
    }

    /**
     * Answers a key request made by scanning a lock's code.
     */
    public void acceptRequestByScan(String requestId, String answer, int position) {
        // Same body as acceptRequest, sent to the scan endpoint instead.
        handle(api.handleNotifications(KeyRequestPresenter.requestBody(requestId, answer)), position);
    }

    /**
     * position is final so the callback can report the same row that started the request.
     */
    private void handle(rx.Observable<Resp> request, final int position) {
        request.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp>(view.getContext()) {
                    @Override
                    public void onNext(Resp resp) {
                        // Reported for any successful answer, whatever answer was sent.
                        view.showRequestAccepted(position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The row is not changed on failure, so the user can try the same request
                        // again.
                        view.showAcceptFailed();
                    }
                });
    }
}
