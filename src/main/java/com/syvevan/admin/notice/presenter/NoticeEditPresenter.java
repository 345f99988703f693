/*
 * Builds JSON bodies for creating or modifying a bulletin and sends them through the API,
 * reporting back to the add view on the main thread. Both methods use the same callback shape:
 * success calls onSaveSuccess, and failure runs the base error handling first and then
 * onSaveError.
 */
package com.syvevan.admin.notice.presenter;

import com.google.gson.JsonObject;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.notice.di.NoticeAddView;
import com.syvevan.admin.network.ZkApi;

public class NoticeEditPresenter {
    private NoticeAddView view;
    private ZkApi api;

    public NoticeEditPresenter(NoticeAddView view, ZkApi api) {
        this.view = view;
        this.api = api;
    }

    /**
     * A null argument goes out as a JSON null, because Gson's addProperty stores a null String as
     * JsonNull. The validity dates are sent exactly as given, with no format check here.
     */
    public void addNotice(String title, String content, String valid_begin, String valid_end) {
        JsonObject properties = new JsonObject();
        properties.addProperty("title", title);
        properties.addProperty("content", content);
        properties.addProperty("valid_begin", valid_begin);
        properties.addProperty("valid_end", valid_end);

        api.createBulletin(properties)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp>(view.getContext()) {
                    @Override
                    public void onNext(Resp resp) {
                        view.onSaveSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, so the base subscriber's own error handling
                        // happens before the view is told the save failed.
                        super.onError(e);
                        view.onSaveError();
                    }
                });

    }

    /**
     * Title, content and validity dates are sent for an edit, and the id goes both in the path
     * and as bulletin_id.
     */
    public void modifyNotice(int id, String title, String content, String valid_begin, String valid_end) {
        JsonObject properties = new JsonObject();
        // Unlike addNotice, the body carries a type of "modify" and is posted through
        // verifyBulletin rather than createBulletin.
        properties.addProperty("type", "modify");
        properties.addProperty("bulletin_id", id);
        properties.addProperty("title", title);
        properties.addProperty("content", content);
        properties.addProperty("valid_begin", valid_begin);
        properties.addProperty("valid_end", valid_end);

        api.verifyBulletin(id, properties)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp>(view.getContext()) {
                    @Override
                    public void onNext(Resp resp) {
                        view.onSaveSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The order matches addNotice: base error handling first, then the view's
                        // save-error callback.
                        super.onError(e);
                        view.onSaveError();
                    }
                });
    }
}
