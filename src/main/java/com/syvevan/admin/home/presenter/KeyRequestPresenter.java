/*
 * Sends one yes-or-no answer to a key request, through either the regular endpoint or the scan
 * endpoint. Both build the same JSON body, and both report to the NotificationDetailsView on the
 * main thread. On success the view gets the numeric status that matches the answer; on failure the
 * view only leaves its loading state.
 */
package com.syvevan.admin.home.presenter;

import com.google.gson.JsonObject;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.main.NotificationDetailsView;
import com.syvevan.admin.network.ZkApi;

/**
 * Agrees to or refuses one key request from its details page.
 */
public class KeyRequestPresenter {
    /**
     * A request's status once answered: 1 agreed, 2 refused (0 is still pending).
     */
    private static final int STATUS_AGREED = 1;
    private static final int STATUS_REFUSED = 2;

    private NotificationDetailsView view;
    private ZkApi api;

    public KeyRequestPresenter(NotificationDetailsView view, ZkApi api) {
        this.view = view;
        this.api = api;
    }

    /**
     * The answer ("yes" or "no") goes under "answer", the request under "request_id".
     */
    static JsonObject requestBody(String requestId, String answer) {
        // Package-private and static so that NotificationPresenter can build identical bodies.
        JsonObject body = new JsonObject();
        body.addProperty("request_id", requestId);
        body.addProperty("answer", answer);
        return body;
    }

    public void answerRequest(String requestId, String answer) {
        // Uses the single-notification endpoint; answerRequestByScan sends the same body to the
        // plural endpoint.
        handle(api.handleNotification(requestBody(requestId, answer)), answer);
    }

    public void answerRequestByScan(String requestId, String answer) {
        handle(api.handleNotifications(requestBody(requestId, answer)), answer);
    }

    private void handle(rx.Observable<Resp> request, final String answer) {
        // answer is final so the subscriber can read it when the response arrives.
        request.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp>(view.getContext()) {
                    @Override
                    public void onNext(Resp resp) {
                        // The comparison is exact and case-sensitive, so only "yes" maps to 1.
                        // "no", "YES" and null all report 2.
                        view.showRequestAnswered("yes".equals(answer) ? STATUS_AGREED : STATUS_REFUSED);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The status is not reported on failure, so the view keeps showing the
                        // request as unanswered.
                        view.hideLoading();
                    }
                });
    }
}
