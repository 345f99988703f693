/*
 * Backs the admin list screen. loadAdminList fetches all admins and hands them to the
 * AdminListView, and deleteAdmin posts a delete request for one admin id. Both requests run on the
 * IO scheduler and report back on the main thread, using the view's Context for ApiSubscriber.
 */
package com.syvevan.admin.admin.presenter;

import com.google.gson.JsonObject;
import com.syvevan.admin.admin.di.AdminListView;
import com.syvevan.admin.network.ZkApi;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataAdminManage;
import com.syvevan.admin.core.ApiSubscriber;

public class AdminListPresenter {

    AdminListView view;
    ZkApi service;

    public AdminListPresenter(AdminListView view, ZkApi service) {
        this.view = view;
        this.service = service;
    }

    /**
     * Sends a body of the form {"admin_id": id}. The list is not reloaded here, so onDeleteSuccess
     * is the only signal that the shown list is out of date.
     */
    public void deleteAdmin(String id) {
        JsonObject body = new JsonObject();
        body.addProperty("admin_id", id);

        service.deleteAdmin(body)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp>(view.getContext()) {
                    @Override
                    public void onNext(Resp resp) {
                        view.onDeleteSuccess();
                    }

                    // A failed delete goes only to ApiSubscriber's handling; the view receives no
                    // callback, unlike a failed load.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Takes no arguments; every call issues a fresh request, and the view replaces its list with
     * whatever arrives.
     */
    public void loadAdminList() {
        service.getAdmins()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataAdminManage>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataAdminManage> resp) {
                        // The view receives the admin list taken from the response data.
                        view.showAdminList(resp.getData().getAdminList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showLoadError();
                    }
                });
    }
}
