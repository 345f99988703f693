/*
 * Creates a group from a name with an optional description and code. It then tells the RefreshView
 * and posts a DataChangedEvent on the default EventBus to any subscribers.
 */
package com.syvevan.admin.di.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.di.component.RefreshView;
import com.syvevan.admin.holder.DataChangedEvent;
import com.syvevan.admin.network.ZkApi;

import org.greenrobot.eventbus.EventBus;

public class GroupAddPresenter {
    ZkApi api;
    RefreshView view;

    public GroupAddPresenter(RefreshView view, ZkApi api) {
        this.view = view;
        this.api = api;
    }

    public void addGroup(String name, String desc, String serialNum) {
        JsonObject params = new JsonObject();
        params.addProperty("name", name);
        // Blank optional fields, whether null or zero-length, are left out of the body rather than
        // sent.
        if (!TextUtils.isEmpty(desc)) {
            params.addProperty("description", desc);
        }
        if (!TextUtils.isEmpty(serialNum)) {
            params.addProperty("code", serialNum);
        }
        api.createAc(params).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Resp>(view.getContext()) {
            @Override
            public void onNext(Resp resp) {
                view.showGroupAdded();
                // The event is posted only on success, and only after the view has been told.
                EventBus.getDefault().post(new DataChangedEvent());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showAddGroupFailed();
            }
        });
    }
}
