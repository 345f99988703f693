/*
 * Drives the add-admin screen. loadPermissions fetches the company permission list and passes it
 * to the PermissionView. addAdmin posts the phone, notes and chosen permissions to create an
 * admin. Both requests run on the IO scheduler and deliver their results on the Android main
 * thread, where the view is told of success or failure.
 */
package com.syvevan.admin.admin.presenter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvevan.admin.admin.di.PermissionView;
import com.syvevan.admin.network.ZkApi;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataPermission;
import com.syvevan.admin.core.ApiSubscriber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddAdminPresenter {

    PermissionView view;
    ZkApi service;

    public AddAdminPresenter(PermissionView view, ZkApi service) {
        this.view = view;
        this.service = service;
    }

    /**
     * 保存信息
     */
    public void addAdmin(String phone, String note, HashMap<String, List<String>> havings) {
        // A null phone or note is written as JSON null by Gson's addProperty rather than being
        // left out.
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        body.addProperty("notes", note);

        // A null map omits the permission key entirely, and an empty map sends an empty object.
        // For example, a key "a" mapped to ["x","y"] becomes "permission":{"a":["x","y"]}. A null
        // list under any key throws NullPointerException in the inner loop.
        if (havings != null) {
            JsonObject permission = new JsonObject();
            for (Map.Entry<String, List<String>> entry : havings.entrySet()) {
                JsonArray array = new JsonArray();
                for (String codename : entry.getValue()) {
                    array.add(codename);
                }
                permission.add(entry.getKey(), array);
            }
            body.add("permission", permission);
        }

        // The request runs on the IO scheduler and the callbacks run on the main thread, so the
        // view may be touched directly inside them.
        service.createAdmin(body)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp>(view.getContext()) {
                    @Override
                    public void onNext(Resp resp) {
                        view.showSaveSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Lets ApiSubscriber's own error handling run before the view shows its
                        // save error.
                        super.onError(e);
                        view.showSaveError();
                    }
                });
    }

    /**
     * The result is not stored here; the view receives the list once, through showPermissions.
     */
    public void loadPermissions() {
        service.getCorpPermissions()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataPermission>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataPermission> resp) {
                        // The permission list from the response data is passed to the view
                        // unchanged.
                        view.showPermissions(resp.getData().getPermission());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showLoadError();
                    }
                });
    }
}
