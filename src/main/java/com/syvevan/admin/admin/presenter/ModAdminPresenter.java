/*
 * Backs the edit-permissions screen for an existing admin. loadPermissions fetches that admin's
 * permission tree and derives a map from each granted group codename to its granted child
 * codenames. The view gets both the tree and the map. savePermissions serialises such a map back
 * to JSON and sends it with the admin id. Requests run on the IO scheduler and report to the
 * ModAdminView on the main thread.
 */
package com.syvevan.admin.admin.presenter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvevan.admin.admin.di.ModAdminView;
import com.syvevan.admin.network.ZkApi;
import com.syvevan.admin.bean.Permission;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataPermission;
import com.syvevan.admin.core.ApiSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModAdminPresenter {

    ModAdminView view;

    ZkApi service;

    public ModAdminPresenter(ModAdminView view, ZkApi service) {
        this.view = view;
        this.service = service;
    }

    /**
     * The admin is looked up by phone number, while savePermissions takes an id.
     */
    public void loadPermissions(String phone) {
        service.getAdmin(phone)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataPermission>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataPermission> resp) {
                        // The initial capacity is the number of top-level groups, which is the
                        // largest number of entries the map can receive.
                        HashMap<String, List<String>> permissionMap = new HashMap<>(resp.getData().getPermission().size());
                        for (Permission permission : resp.getData().getPermission()) {
                            // Groups that are not granted are left out entirely, so their keys are
                            // absent from the map rather than mapped to empty lists.
                            if (permission.isHave()) {
                                List<String> strings = new ArrayList<>();
                                for (Permission codename : permission.getPermission()) {
                                    // For a granted group A with children a1 (granted) and a2 (not
                                    // granted), plus an ungranted group B, the result is {A:
                                    // [a1]}. A granted group with no granted children maps to an
                                    // empty list.
                                    if (codename.isHave()) {
                                        strings.add(codename.getCodename());
                                    }
                                }
                                // Duplicate group codenames overwrite each other, and the last one
                                // wins.
                                permissionMap.put(permission.getCodename(), strings);
                            }
                        }
                        // The full tree is passed alongside the derived map, so the view can show
                        // ungranted entries as well.
                        view.showPermissionDetail(resp.getData().getPermission(), permissionMap);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showLoadError();
                    }
                });
    }

    /**
     * Unlike AddAdminPresenter.addAdmin, havings must be non-null, because entrySet is called
     * without a check. An empty map sends "permission":{}.
     */
    public void savePermissions(String id, HashMap<String, List<String>> havings) {
        JsonObject body = new JsonObject();

        JsonObject permission = new JsonObject();
        // Same shape as the load result: each key becomes a JSON array of its codenames, for
        // example {A:[a1]} becomes {"A":["a1"]}.
        for (Map.Entry<String, List<String>> entry : havings.entrySet()) {
            JsonArray array = new JsonArray();
            for (String codename : entry.getValue()) {
                array.add(codename);
            }
            permission.add(entry.getKey(), array);
        }
        body.add("permission", permission);

        // The body holds only the permission object; the admin id travels as a separate argument
        // to updateAdmin.
        service.updateAdmin(id, body)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp>(view.getContext()) {
                    @Override
                    public void onNext(Resp resp) {
                        view.onUpdateSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onUpdateError();
                    }
                });
    }
}
