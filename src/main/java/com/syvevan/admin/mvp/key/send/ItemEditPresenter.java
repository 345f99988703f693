/*
 * Saves edits to a named item through two endpoints and reports to a KeyListView. Each method
 * builds a JSON body and sends it on the io scheduler. Back on the main thread, it shows the save
 * result, and on success it also posts a DataChangedEvent on the default EventBus for other
 * subscribers.
 */
package com.syvevan.admin.mvp.key.send;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.apartment.mvp.component.KeyListView;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.holder.DataChangedEvent;
import com.syvevan.admin.network.ZkApi;

public class ItemEditPresenter {

    private KeyListView view;
    private ZkApi api;

    public ItemEditPresenter(KeyListView view, ZkApi api) {
        this.view = view;
        this.api = api;
    }

    /**
     * Edits the item under the given display id. The name is always sent, while code and
     * description go into the body only when non-empty, so null and "" both leave the key out.
     */
    public void editItem(String displayId, String name, String code, String description) {
        JsonObject object = new JsonObject();
        object.addProperty("name", name);
        if (!TextUtils.isEmpty(code)) {
            object.addProperty("code", code);
        }
        if (!TextUtils.isEmpty(description)) {
            object.addProperty("description", description);
        }
        api.verifyAc(displayId, object)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp>(view.getContext()) {
                    // This empty override replaces the base subscriber's completion handling.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Resp resp) {
                        // The view hears of the save before the event is posted, and nothing is
                        // posted on failure.
                        view.showSaved();
                        org.greenrobot.eventbus.EventBus.getDefault().post(new DataChangedEvent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first, then the view shows the failure; no
                        // DataChangedEvent is posted.
                        super.onError(e);
                        view.showSaveFailed();
                    }
                });
    }

    /**
     * Like editItem, but the body carries only name and an optional code, and the endpoint is
     * chosen by type and id.
     */
    public void editItemWithCode(String type, String id, String name, String code) {
        JsonObject object = new JsonObject();
        // Example: name "A" with code "" gives {"name":"A"}, while code "7" gives
        // {"name":"A","code":"7"}.
        object.addProperty("name", name);
        if (!TextUtils.isEmpty(code)) {
            object.addProperty("code", code);
        }
        // type and id choose the target entity; the body has the same form whatever the type.
        api.updateEntity(type, id, object)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp>(view.getContext()) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Resp resp) {
                        // Same success path as editItem: the view first, then the event.
                        view.showSaved();
                        org.greenrobot.eventbus.EventBus.getDefault().post(new DataChangedEvent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showSaveFailed();
                    }
                });
    }
}
